/*
 * Shows the latest daily gas, WTI and Brent prices, each fetched as JSON over Volley, with a chart
 * page under each price loaded into its own WebView. onCreateView checks for a Wi-Fi or mobile
 * connection first; offline it only shows a dialog, online it creates the queue, queues three
 * requests, loads three charts and wires the show/hide labels. The queue field doubles as the
 * loaded marker: onDestroyView stops and clears it, and onResume rebuilds the view when it is
 * still null and a network is back.
 */
package com.IxsaLia.gasadvancedcalculations.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.IxsaLia.gasadvancedcalculations.R;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PriceFragment extends Fragment {
    /**
     * Views for one series: price text, date text, the tappable show/hide label and the chart
     * WebView; the WTI and Brent groups below follow the same pattern.
     */
    TextView gasprice, gasdate, gasshouwhidechart;
    WebView gaschart;

    TextView wtiprice, wtidate, wtishouwhidechart;
    WebView wtichart;

    TextView brentprice, brentdate, brentshouwhidechart;
    WebView brentchart;

    /**
     * Overlay made visible as soon as the view is built; only the connected branch of onCreateView
     * hides it again, so offline it stays up.
     */
    RelativeLayout priceprogressbar;
    /**
     * Created only on the connected path and cleared in onDestroyView; onResume reads null here as
     * meaning the prices were never loaded for the current view.
     */
    RequestQueue myQueue;
    /**
     * Chart visibility flags, 1 for shown and 0 for hidden; each starts at 1, so the first tap on
     * a label hides its chart.
     */
    int gastest=1, wtitest=1, brenttest=1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView=inflater.inflate(R.layout.fragment_price,container,false);

        //gas
        gasprice=rootView.findViewById(R.id.fgasprice);
        gasdate=rootView.findViewById(R.id.fgasdate);
        gasshouwhidechart=rootView.findViewById(R.id.fgasshowhidchart);
        gaschart=rootView.findViewById(R.id.fgaschart);
        //wti
        wtiprice=rootView.findViewById(R.id.fwtiprice);
        wtidate=rootView.findViewById(R.id.fwtidate);
        wtishouwhidechart=rootView.findViewById(R.id.fwtishowhidchart);
        wtichart=rootView.findViewById(R.id.fwtichart);
        //brent
        brentprice=rootView.findViewById(R.id.fbrentprice);
        brentdate=rootView.findViewById(R.id.fbrentdate);
        brentshouwhidechart=rootView.findViewById(R.id.fbrentshowhidchart);
        brentchart=rootView.findViewById(R.id.fbrentchart);

        priceprogressbar=rootView.findViewById(R.id.fprice_progressbar);
        priceprogressbar.setVisibility(View.VISIBLE);
        // Offline, only the dialog is shown: no queue exists, the labels get no click listeners
        // and the progress overlay stays visible until the view is rebuilt.
        if(!isconnected()) {
            showcustomdialog();
        }
        else{
             myQueue = Volley.newRequestQueue(getContext());

            // The three requests are only queued here; Volley runs them in the background and
            // delivers each response on the main thread in whatever order they finish, each
            // listener filling in only its own series.
            gasjsonparse();
            brentjsonparse();
            wtijsonparse();

            showgaschart();
            showbrentchart();
            showwtichart();
            // This runs right after the loads are started, not after they finish; the requests and
            // chart pages keep loading after the overlay is gone.
            priceprogressbar.setVisibility(View.GONE);

            // Each label flips its chart between VISIBLE and GONE and swaps its own text and
            // colour: from 1, a tap shows "Show The Chart" in green and hides the chart; from 0,
            // "Hide The Chart" in red and shows it again.
            gasshouwhidechart.setOnClickListener(new View.OnClickListener(){
                public void onClick(View view){
                    if (gastest == 1) {
                        gasshouwhidechart.setText("Show The Chart");
                        gasshouwhidechart.setTextColor(ContextCompat.getColor(getContext(), R.color.Green));
                        gaschart.setVisibility(View.GONE);

                        gastest = 0;
                    } else if (gastest == 0) {
                        gasshouwhidechart.setText("Hide The Chart");
                        gasshouwhidechart.setTextColor(ContextCompat.getColor(getContext(), R.color.Red));
                        gaschart.setVisibility(View.VISIBLE);

                        gastest = 1;
                    }
                }
            });

            // Same toggle as the gas label, driven by brenttest.
            brentshouwhidechart.setOnClickListener(new View.OnClickListener(){
                public void onClick(View view){
                    if (brenttest == 1) {
                        brentshouwhidechart.setText("Show The Chart");
                        brentshouwhidechart.setTextColor(ContextCompat.getColor(getContext(), R.color.Green));
                        brentchart.setVisibility(View.GONE);

                        brenttest = 0;
                    } else if (brenttest == 0) {
                        brentshouwhidechart.setText("Hide The Chart");
                        brentshouwhidechart.setTextColor(ContextCompat.getColor(getContext(),R.color.Red));
                        brentchart.setVisibility(View.VISIBLE);

                        brenttest = 1;
                    }
                }
            });

            // Same toggle again for the WTI label, driven by wtitest.
            wtishouwhidechart.setOnClickListener(new View.OnClickListener(){
                public void onClick(View view){
                    if (wtitest == 1) {
                        wtishouwhidechart.setText("Show The Chart");
                        wtishouwhidechart.setTextColor(ContextCompat.getColor(getContext(),R.color.Green));
                        wtichart.setVisibility(View.GONE);

                        wtitest = 0;
                    } else if (wtitest == 0) {
                        wtishouwhidechart.setText("Hide The Chart");
                        wtishouwhidechart.setTextColor(ContextCompat.getColor(getContext(), R.color.Red));
                        wtichart.setVisibility(View.VISIBLE);

                        wtitest = 1;
                    }
                }
            });

        }

        return rootView;
    }
    /**
     * Builds and queues the gas request; the base URL is the eia.base system property, or the
     * default API host when that property is unset, and the series is picked by the series_id
     * query parameter.
     */
    private void gasjsonparse() {

        priceprogressbar.setVisibility(View.VISIBLE);



        String gasUrl = System.getProperty("eia.base", "https://api.eia.gov") + "/series/?api_key=YOUR_EIA_API_KEY&series_id=NG.RNGWHHD.D";

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, gasUrl, null,

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {

                            // Expected shape: an object whose series array holds an object with a
                            // data array of rows, each row being [date, price]; row 0 is taken as
                            // the newest, so a row whose second element is 3.5 shows "3.5" and its
                            // first element follows "Latest Update :". A missing key or wrong type
                            // throws JSONException.
                            JSONArray mainData = response.getJSONArray("series");
                            JSONObject obj = mainData.getJSONObject(0);

                            double newprice;
                            String newpricedate;

                            // getString returns the data array as JSON text, which is parsed back
                            // into a JSONArray on the next line.
                            String datajson = obj.getString("data");
                            JSONArray array = new JSONArray(datajson);
                            JSONArray latest = array.getJSONArray(0);

                            newprice = latest.getDouble(1);
                            newpricedate = latest.getString(0);

                            gasprice.setText(String.valueOf(newprice));

                            gasdate.setText("Latest Update :" + newpricedate);


                        } catch (JSONException e) {


                            // A malformed body replaces the price with "error" in red; the date
                            // text is left as it was.
                            e.printStackTrace();
                            gasprice.setText("error");
                            gasprice.setTextColor(ContextCompat.getColor(gasprice.getContext(), R.color.Red));

                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // Network or HTTP failures are only logged, so the price and date keep whatever
                // text they had before.
                error.printStackTrace();
            }
        });

        myQueue.add(request);
        priceprogressbar.setVisibility(View.GONE);

    }
    /**
     * Same request and parsing as gasjsonparse with a different series_id, writing to the WTI
     * views; unlike the gas version it leaves the progress overlay alone.
     */
    private void wtijsonparse() {

        String wtiUrl = System.getProperty("eia.base", "https://api.eia.gov") + "/series/?api_key=YOUR_EIA_API_KEY&series_id=PET.RWTC.D";


        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, wtiUrl, null,

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {


                        try {
                            JSONArray mainData = response.getJSONArray("series");
                            JSONObject obj = mainData.getJSONObject(0);

                            double newprice;
                            String newpricedate;

                            String datajson = obj.getString("data");
                            JSONArray array = new JSONArray(datajson);
                            JSONArray latest = array.getJSONArray(0);

                            newprice = latest.getDouble(1);
                            newpricedate = latest.getString(0);

                            wtiprice.setText(String.valueOf(newprice));

                            wtidate.setText("Latest Update :" + newpricedate);


                        } catch (JSONException e) {


                            e.printStackTrace();
                            wtiprice.setText("error");
                            wtiprice.setTextColor(ContextCompat.getColor(wtiprice.getContext(), R.color.Red));

                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                error.printStackTrace();
            }
        });

        myQueue.add(request);

    }
    /**
     * Brent counterpart of the same request and parsing, writing to the Brent views.
     */
    private void brentjsonparse() {


        String brentUrl = System.getProperty("eia.base", "https://api.eia.gov") + "/series/?api_key=YOUR_EIA_API_KEY&series_id=PET.RBRTE.D";



        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, brentUrl, null,

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            JSONArray mainData = response.getJSONArray("series");
                            JSONObject obj = mainData.getJSONObject(0);

                            double newprice;
                            String newpricedate;

                            String datajson = obj.getString("data");
                            JSONArray array = new JSONArray(datajson);
                            JSONArray latest = array.getJSONArray(0);

                            newprice = latest.getDouble(1);
                            newpricedate = latest.getString(0);

                            brentprice.setText(String.valueOf(newprice));

                            brentdate.setText("Latest Update :" + newpricedate);


                        } catch (JSONException e) {


                            e.printStackTrace();
                            brentprice.setText("error");
                            brentprice.setTextColor(ContextCompat.getColor(brentprice.getContext(), R.color.Red));

                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                error.printStackTrace();
            }
        });

        myQueue.add(request);

    }
    /**
     * Configures the gas WebView and starts loading its chart page; setting a plain WebViewClient
     * keeps page navigation inside the view instead of handing links to a browser app, and
     * JavaScript, DOM storage and the database API are switched on for the page.
     */
    private void showgaschart(){
        priceprogressbar.setVisibility(View.VISIBLE);
        gaschart.setWebViewClient(new WebViewClient());

        gaschart.getSettings().setJavaScriptEnabled(true);
        gaschart.getSettings().setAllowContentAccess(true);
        gaschart.getSettings().setDomStorageEnabled(true);
        gaschart.getSettings().setAllowFileAccess(true);
        gaschart.getSettings().setDatabaseEnabled(true);
        gaschart.loadUrl("https://oilprice.com/freewidgets/get_oilprices_chart/51/4");

        priceprogressbar.setVisibility(View.GONE);



    }
    /**
     * Same WebView setup as showgaschart for the Brent chart, without touching the overlay.
     */
    private void showbrentchart(){
        brentchart.setWebViewClient(new WebViewClient());

        brentchart.getSettings().setJavaScriptEnabled(true);
        brentchart.getSettings().setAllowContentAccess(true);
        brentchart.getSettings().setDomStorageEnabled(true);
        brentchart.getSettings().setAllowFileAccess(true);
        brentchart.getSettings().setDatabaseEnabled(true);
        brentchart.loadUrl("https://oilprice.com/freewidgets/get_oilprices_chart/46/4");

    }
    /**
     * Same WebView setup for the WTI chart.
     */
    private void showwtichart(){
        wtichart.setWebViewClient(new WebViewClient());

        wtichart.getSettings().setJavaScriptEnabled(true);
        wtichart.getSettings().setAllowContentAccess(true);
        wtichart.getSettings().setDomStorageEnabled(true);
        wtichart.getSettings().setAllowFileAccess(true);
        wtichart.getSettings().setDatabaseEnabled(true);
        wtichart.loadUrl("https://oilprice.com/freewidgets/get_oilprices_chart/45/4");

    }
    /**
     * Returns true when either the Wi-Fi or the mobile network is connected; a null NetworkInfo
     * counts as not connected, and no other network type is checked.
     */
    private boolean isconnected() {

        ConnectivityManager connectivityManager= (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo wifiConnection=connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileConnection= connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);


        if( (wifiConnection!=null && wifiConnection.isConnected()) || (mobileConnection!=null && mobileConnection.isConnected()) ){

            return true;



        }else{

            return false;
        }

    }
    // Back from the Wi-Fi settings with the prices never loaded and a network now connected: the
    // view is built again, which loads them.
    @Override
    public void onResume() {
        super.onResume();
        if (myQueue == null && isconnected()) {
            // Detaching and re-attaching this fragment destroys and rebuilds its view, so
            // onDestroyView and then onCreateView run again and, being online now, start the
            // loads.
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
        }
    }

    @Override
    public void onDestroyView() {
        // Stopping the queue halts its dispatchers, and clearing the field lets the next
        // onCreateView make a fresh queue and lets onResume see that nothing is loaded.
        super.onDestroyView();
        if (myQueue != null) {
            myQueue.stop();
            myQueue = null;
        }
    }

    /**
     * The dialog is not cancelable, so only its two buttons close it. Returning from Wi-Fi
     * settings retries the load in onResume.
     */
    private void showcustomdialog(){
        AlertDialog.Builder builder=new AlertDialog.Builder(getContext());
        builder.setMessage("Please connect to the internet")

                .setCancelable(false)
                .setPositiveButton("Connect", new DialogInterface.OnClickListener() {
                    // Opens the system Wi-Fi settings screen; this fragment is paused meanwhile
                    // and its onResume runs when the user comes back.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //start the wifi setting activity
                        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    // Cancel only dismisses the dialog; the overlay stays visible and nothing
                    // retries until the fragment is resumed again with a connection.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });


        builder.show();
    }



}
