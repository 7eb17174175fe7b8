/*
 * Shows the latest gas, WTI and Brent prices, each with a chart. onCreate binds the views through
 * init and checks for a connection. Only when Wi-Fi or mobile data is connected does it create the
 * Volley queue, queue one GET request per series and load a chart page into each WebView;
 * otherwise it shows a dialog the user must answer. Each request's listener parses the first data
 * row of its response and writes the price and date into that series' text views. A label per
 * series toggles its chart's visibility, and an int flag per series holds that state.
 */
package com.IxsaLia.gasadvancedcalculations;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PricesActivity extends AppCompatActivity {
    TextView gasprice, gasdate, gasshouwhidechart;
    TextView wtiprice, wtidate, wtishouwhidechart;
    TextView brentprice, brentdate, brentshouwhidechart;
    WebView gaschart, wtichart, brentchart;
    /**
     * Created in onCreate only after the connectivity check passes, so it stays null when the
     * screen opened offline; onRestart and onDestroy both test for that null.
     */
    RequestQueue myQueue;
    /**
     * Overlay shown while loading; the layout decides what it covers.
     */
    RelativeLayout priceprogressbar;

    /**
     * Chart toggle state per series: 1 means the chart is shown, which is the starting state, and
     * 0 means it is hidden. Each click on the matching label flips the flag and changes the label
     * to match.
     */
    int gastest =1,wtitest=1,brenttest=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag is set on the window before the content view is inflated, so the
        // layout never appears with the status bar showing.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prices);

        // Views must be bound here, before the progress bar, parsers, charts and listeners below
        // use the fields.
        init();

        // check the connectivity
        if (!isconnected(this)) {
            // The dialog gives the user a way to reach Wi-Fi settings or to leave this screen.
            showcustomdialog();
            // Returning here leaves myQueue null and attaches no toggle listeners. It also queues
            // no requests and loads no charts. onRestart reloads the screen when the user comes
            // back.
            return;
        }

        else {

            priceprogressbar.setVisibility(View.VISIBLE);

        // get the prices
        myQueue = Volley.newRequestQueue(this);
        // The requests are asynchronous: these calls return at once. The text views fill in later
        // on the main thread as each response arrives, in no fixed order.
        gasjsonparse();
        brentjsonparse();
        wtijsonparse();

        // chart
        showgaschart();
        showbrentchart();
        showwtichart();
            // This runs right after the requests are queued and the pages start loading, not when
            // they finish.
            priceprogressbar.setVisibility(View.GONE);
        }

        // Registered only on the connected path, so the labels do nothing after the offline
        // return.
        gasshouwhidechart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: the first click sees gastest 1, hides the chart, sets a green "Show The
                // Chart" and stores 0. The next click sees 0, shows the chart again in red and
                // stores 1.
                if(gastest==1){
                    gasshouwhidechart.setText("Show The Chart");
                    gasshouwhidechart.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.Green));
                    gaschart.setVisibility(View.GONE);
                    gastest =0;
                }
                else if(gastest==0){
                    gasshouwhidechart.setText("Hide The Chart");
                    gasshouwhidechart.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.Red));
                    gaschart.setVisibility(View.VISIBLE);
                    gastest =1;
                }
            }
        });

        // Same two-state toggle as the gas label, driven by brenttest and applied to the Brent
        // chart.
        brentshouwhidechart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(brenttest==1){
                    brentshouwhidechart.setText("Show The Chart");
                    brentshouwhidechart.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.Green));
                    brentchart.setVisibility(View.GONE);
                    brenttest =0;
                }
                else if(brenttest==0){
                    brentshouwhidechart.setText("Hide The Chart");
                    brentshouwhidechart.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.Red));
                    brentchart.setVisibility(View.VISIBLE);
                    brenttest =1;
                }
            }
        });

        // Same two-state toggle as the gas label, driven by wtitest and applied to the WTI chart.
        wtishouwhidechart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(wtitest==1){
                    wtishouwhidechart.setText("Show The Chart");
                    wtishouwhidechart.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.Green));
                    wtichart.setVisibility(View.GONE);
                    wtitest =0;
                }
                else if(wtitest==0){
                    wtishouwhidechart.setText("Hide The Chart");
                    wtishouwhidechart.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.Red));
                    wtichart.setVisibility(View.VISIBLE);
                    wtitest =1;
                }
            }
        });

    }

    // Back from the Wi-Fi settings, or any other screen, with no prices loaded: this screen starts
    // again, so it checks the connection once more and loads them.
    @Override
    protected void onRestart() {
        super.onRestart();
        // The queue is null only when onCreate took the offline return, so a screen that already
        // loaded is not reloaded.
        if (myQueue == null) {
            // Starting the same intent and then finishing runs a fresh onCreate, connectivity
            // check included, and removes this instance from the back stack.
            startActivity(getIntent());
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a screen opened offline. stop() halts the queue's dispatchers, so
        // no further queued requests are processed once the activity is gone.
        if (myQueue != null) myQueue.stop();
    }

    /**
     * Looks up every view this screen uses. The toggle-label ids are spelled "showhid", which
     * differs from the field names, so changes to the ids must follow the layout.
     */
    private void init() {
        gasprice = findViewById(R.id.gasprice);
        gasdate = findViewById(R.id.gasdate);
        gasshouwhidechart = findViewById(R.id.gasshowhidchart);
        gaschart = findViewById(R.id.gaschart);

        wtiprice = findViewById(R.id.wtiprice);
        wtidate = findViewById(R.id.wtidate);
        wtishouwhidechart = findViewById(R.id.wtishowhidchart);
        wtichart = findViewById(R.id.wtichart);

        brentprice = findViewById(R.id.brentprice);
        brentdate = findViewById(R.id.brentdate);
        brentshouwhidechart = findViewById(R.id.brentshowhidchart);
        brentchart = findViewById(R.id.brentchart);

        priceprogressbar = findViewById(R.id.price_progressbar);
    }

    /**
     * Returns true when the Wi-Fi or the mobile network info exists and reports connected. A null
     * info, for a device without that network type, counts as not connected. Other transports are
     * not checked at all.
     */
    private boolean isconnected(PricesActivity pricesActivity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) pricesActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiinfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileinfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if ((wifiinfo != null && wifiinfo.isConnected()) || (mobileinfo != null && mobileinfo.isConnected())) {
            return true;
        } else
            return false;
    }

    private void showcustomdialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // setCancelable(false) stops back presses and outside taps from dismissing the dialog, so
        // the user must pick one of the two buttons.
        builder.setMessage("Please connect to the internet").setCancelable(false).setPositiveButton("Connect", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the system Wi-Fi settings with this activity left underneath. Coming back
                // then triggers onRestart, which reloads the screen.
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel sends the user to HomeActivity and finishes this screen, so back does not
                // return to the empty price view.
                startActivity(new Intent(PricesActivity.this, HomeActivity.class));
                finish();
            }
        });
        builder.show();
    }

    /**
     * Queues the gas request. The base URL comes from the "eia.base" system property if set,
     * otherwise from the fixed host, and the series id is appended to it.
     */
    private  void gasjsonparse(){
        priceprogressbar.setVisibility(View.VISIBLE);
        String url = System.getProperty("eia.base", "https://api.eia.gov") + "/series/?api_key=YOUR_EIA_API_KEY&series_id=NG.RNGWHHD.D";
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                url, null, new Response.Listener<JSONObject>(){

                    @Override
                    public void onResponse(JSONObject response){
                        JSONArray series;
                        try {
                            // The response must hold a "series" array. Its first element's "data"
                            // value is read as text and parsed again as a JSONArray, whose first
                            // row is [date, price]. For a first row of [t, 2.5], the price view
                            // shows "2.5" and the date view shows "Latest Update :t".
                            series = response.getJSONArray("series");
                            String datajson = series.getJSONObject(0).getString("data");
                            JSONArray jsonArray = new JSONArray(datajson);
                            JSONArray jsonArray1 = jsonArray.getJSONArray(0);
                            double price = jsonArray1.getDouble(1);
                            String date = jsonArray1.getString(0);
                            gasprice.setText(String.valueOf(price));
                            gasdate.setText("Latest Update :" + date);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            gasprice.setText("error");
                            gasprice.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                        }
                    }
                }, new Response.ErrorListener(){

            // Network and HTTP failures are only printed, so both views keep whatever text the
            // layout gave them.
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        });
        // Adding the request schedules it. Volley delivers the response or error to the listeners
        // above on the main thread later.
        myQueue.add(request);
        priceprogressbar.setVisibility(View.GONE);
    }

    /**
     * Same request and parsing as gasjsonparse, but with the WTI series id, and it writes into the
     * WTI views. It does not touch the progress bar.
     */
    private  void wtijsonparse(){
        String url = System.getProperty("eia.base", "https://api.eia.gov") + "/series/?api_key=YOUR_EIA_API_KEY&series_id=PET.RWTC.D";
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                url, null, new Response.Listener<JSONObject>(){

            @Override
            public void onResponse(JSONObject response){
                JSONArray series;
                try {
                    series = response.getJSONArray("series");
                    String datajson = series.getJSONObject(0).getString("data");
                    JSONArray jsonArray = new JSONArray(datajson);
                    JSONArray jsonArray1 = jsonArray.getJSONArray(0);
                    double price = jsonArray1.getDouble(1);
                    String date = jsonArray1.getString(0);
                    wtiprice.setText(String.valueOf(price));
                    wtidate.setText("Latest Update :" + date);
                } catch (JSONException e) {
                    e.printStackTrace();
                    wtiprice.setText("error");
                    wtiprice.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }
        }, new Response.ErrorListener(){

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        });
        myQueue.add(request);
    }

    /**
     * Same request and parsing as gasjsonparse, but with the Brent series id, and it writes into
     * the Brent views.
     */
    private  void brentjsonparse(){
        String url = System.getProperty("eia.base", "https://api.eia.gov") + "/series/?api_key=YOUR_EIA_API_KEY&series_id=PET.RBRTE.D";
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                url, null, new Response.Listener<JSONObject>(){

            @Override
            public void onResponse(JSONObject response){
                JSONArray series;
                try {
                    series = response.getJSONArray("series");
                    String datajson = series.getJSONObject(0).getString("data");
                    JSONArray jsonArray = new JSONArray(datajson);
                    JSONArray jsonArray1 = jsonArray.getJSONArray(0);
                    double price = jsonArray1.getDouble(1);
                    String date = jsonArray1.getString(0);
                    brentprice.setText(String.valueOf(price));
                    brentdate.setText("Latest Update :" + date);
                } catch (JSONException e) {
                    e.printStackTrace();
                    brentprice.setText("error");
                    brentprice.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                }
            }
        }, new Response.ErrorListener(){

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        });
        myQueue.add(request);
    }

    /**
     * Setting a WebViewClient keeps navigation from the chart page inside this view instead of
     * handing it to a browser. The settings are applied before loadUrl so they take effect for the
     * page being loaded.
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
     * Same WebView setup as showgaschart, loading the chart path for Brent.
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
     * Same WebView setup as showgaschart, loading the chart path for WTI.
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
}
