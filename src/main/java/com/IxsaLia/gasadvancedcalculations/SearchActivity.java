/*
 * Full-screen search screen listing the app's calculation tools as plain strings; typing narrows
 * the list, and tapping an entry opens the matching activity. onCreate builds the string list and
 * wraps it in an ArrayAdapter. Three handlers share that adapter: the query listener filters it,
 * the item click listener reads the clicked string back and switches on that exact text to choose
 * the target, and the back icon closes the screen. A single upgrade dialog is created in onCreate
 * and refilled each time showupgradepopup runs.
 */
package com.IxsaLia.gasadvancedcalculations;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class SearchActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    SearchView searchview;
    ListView listview;
    ArrayList<String> list;
    ArrayAdapter<String>adapter;
    ImageView searchupgrade,popupclose,backicon;
    TextView popupcancel,popupupgrade;
    Dialog upgradedialog;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before setContentView, hiding the status bar for this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_search);
        searchview=findViewById(R.id.searchview);
        // Iconified by default but then expanded with setIconified(false), so the search field
        // opens ready for input and takes focus without a tap.
        searchview.setIconifiedByDefault(true);
        searchview.setFocusable(true);
        searchview.setIconified(false);
        searchview.requestFocusFromTouch();
        listview=findViewById(R.id.listview);

        // Each entry's text doubles as its key in the click switch below, so editing an entry here
        // needs the same edit to its case label, including the trailing space on the AGA 7 and AGA
        // 9 entries. An entry with no matching case does nothing when clicked. The extra words in
        // each entry are what the filter can match.
        list=new ArrayList<>();
        list.add("AGA 8 DC 1994- Compressibility Factor Density Relative Density Molar Mass");
        list.add("AGA 8 DC 2017 Part 1- Compressibility Factor Density Relative Density Molar Mass");
        list.add("AGA 8 2017 Part 2 GERG 2008 - Compressibility Factor Density Relative Density Molar Mass");
        list.add("AGA 7 - Turbine meter corrected volume flow rate ");
        list.add("AGA 9 - Ultra sonic meter corrected volume flow rate ");
        list.add("AGA 3 - Orifice Plate meter mass flow rate discharge coefficient reynolds number");
        list.add("AGA NX19 - gas compressibility turbine meter volume corrector");
        list.add("ASTM D3588 - Gross heating value net hv relative density compressibility calorific value");
        list.add("ISO 6976 - Gross heating value net hv relative density compressibility wobbe index calorific value");
        list.add("ISO 5167 - Orifice Plate meter mass flow rate discharge coefficient reynolds number");
        list.add("Panhandle A B - volume Flow rate mass flow rate");
        list.add("GPA 2172 - Gross heating value net hv relative density compressibility calorific value");
        list.add("AGA 5 Gross Heating value calorific value density using gravity");
        list.add("AGA 10 Speed of sound sos Isentropic Exponent");
        list.add("ISO 13443 Standard Base Conditions");
        list.add("Gas Average , erosional and outlet Velocity");
        list.add("Venting time Calculation of natural gas pipeline");
        list.add("Pigging time Calculation of natural gas pipeline , Pig Velocity");
        list.add("NFPA 56 Number of Nitrogen N2 / Carbon dioxide co2 required for purging");
        list.add("Number of Nitrogen N2 / Carbon dioxide co2 required for Pipe line purging");
        list.add("Natural gas Henry hub Brent Wti crude oil Price");
        list.add("Calculator");
        list.add("Unit Converter");
        list.add("Help");


        // simple_list_item_1 shows each string in a single TextView; the adapter displays whatever
        // subset its filter last produced.
        adapter=new ArrayAdapter<String>(SearchActivity.this,android.R.layout.simple_list_item_1,list);
        listview.setAdapter(adapter);


        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // getItemAtPosition reads the adapter's current, possibly filtered contents, so i
                // resolves to the visible string. After typing "iso", for example, row 0 is the
                // ISO 6976 entry, not the first AGA 8 one.
                String itemAtPosition = (String) listview.getItemAtPosition(i);
                // A String switch compares with equals, so the match is exact and case-sensitive.
                switch (itemAtPosition) {
                    case "AGA 8 DC 1994- Compressibility Factor Density Relative Density Molar Mass":
                        startActivity(new Intent(SearchActivity.this, AGA8ZFactor.class));
                        break;
                    case "AGA 8 DC 2017 Part 1- Compressibility Factor Density Relative Density Molar Mass":
                        startActivity(new Intent(SearchActivity.this, AGA82017dc.class));
                        break;
                    case "AGA 8 2017 Part 2 GERG 2008 - Compressibility Factor Density Relative Density Molar Mass":
                        startActivity(new Intent(SearchActivity.this, AGA82017GERGActivity.class));
                        break;
                    case "AGA 7 - Turbine meter corrected volume flow rate ":
                        startActivity(new Intent(SearchActivity.this, AGA7TurbineVolumeFlowrate.class));
                        break;
                    case "AGA 9 - Ultra sonic meter corrected volume flow rate ":
                        startActivity(new Intent(SearchActivity.this, AGA9UltraSonicFlowrate.class));
                        break;
                    case "AGA 3 - Orifice Plate meter mass flow rate discharge coefficient reynolds number":
                        startActivity(new Intent(SearchActivity.this, AGA32OrficeFlowrate.class));
                        break;
                    case "AGA NX19 - gas compressibility turbine meter volume corrector":
                        startActivity(new Intent(SearchActivity.this, AGANX19SuperCompressibility.class));
                        break;
                    case "ASTM D3588 - Gross heating value net hv relative density compressibility calorific value":
                        startActivity(new Intent(SearchActivity.this, ASTMD358892HeatingValueZ.class));
                        break;
                    case "ISO 6976 - Gross heating value net hv relative density compressibility wobbe index calorific value":
                        startActivity(new Intent(SearchActivity.this, ISO69762016calorificvalue.class));
                        break;
                    case "ISO 5167 - Orifice Plate meter mass flow rate discharge coefficient reynolds number":
                        startActivity(new Intent(SearchActivity.this, ISO5167OrficeFlowrate.class));
                        break;
                    case "Panhandle A B - volume Flow rate mass flow rate":
                        // Panhandle and the velocity entry open the same PanhadleBAFlowrate
                        // activity and differ only in the method extra: panhandle here, velocity
                        // below.
                        Intent phandle = new Intent(getApplicationContext(), PanhadleBAFlowrate.class);
                        phandle.putExtra("method", "panhandle");
                        startActivity(phandle);
                        break;
                    case "GPA 2172 - Gross heating value net hv relative density compressibility calorific value":
                        startActivity(new Intent(SearchActivity.this, GPA2172HeatingValueActivity.class));
                        break;
                    case "AGA 5 Gross Heating value calorific value density using gravity":
                        startActivity(new Intent(SearchActivity.this, AGA5HeatingValueActivity.class));
                        break;
                    case "AGA 10 Speed of sound sos Isentropic Exponent":
                        startActivity(new Intent(SearchActivity.this, AGA10SOSActivity.class));
                        break;
                    case "ISO 13443 Standard Base Conditions":
                        startActivity(new Intent(SearchActivity.this, IsoBaseConditionsActivity.class));
                        break;
                    case "Gas Average , erosional and outlet Velocity":
                        Intent velocity = new Intent(getApplicationContext(), PanhadleBAFlowrate.class);
                        velocity.putExtra("method", "velocity");
                        startActivity(velocity);
                        break;
                    case "Pigging time Calculation of natural gas pipeline , Pig Velocity":
                        startActivity(new Intent(getApplicationContext(), PigTimeActivity.class));
                        break;
                    case "Venting time Calculation of natural gas pipeline":
                        startActivity(new Intent(getApplicationContext(), VentTimeActivity.class));
                        break;
                    case "NFPA 56 Number of Nitrogen N2 / Carbon dioxide co2 required for purging":
                        // Both purging entries open PurgingClynderActivity and differ only in the
                        // method extra, nfpa or pressure.
                        Intent nfpa = new Intent(getApplicationContext(), PurgingClynderActivity.class);
                        nfpa.putExtra("method", "nfpa");
                        startActivity(nfpa);
                        break;
                    case "Number of Nitrogen N2 / Carbon dioxide co2 required for Pipe line purging":
                        Intent pipeline = new Intent(getApplicationContext(), PurgingClynderActivity.class);
                        pipeline.putExtra("method", "pressure");
                        startActivity(pipeline);
                        break;
                    case "Natural gas Henry hub Brent Wti crude oil Price":
                        startActivity(new Intent(SearchActivity.this, PricesActivity.class));
                        break;
                    case "Calculator":
                        startActivity(new Intent(SearchActivity.this, CalculatorActivity.class));
                        break;
                    case "Unit Converter":
                        startActivity(new Intent(SearchActivity.this, ConverterActivity.class));
                        break;
                    case "Help":
                        startActivity(new Intent(SearchActivity.this, AboutAppActivity.class));
                        break;

                }
            }
        });

        searchview.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit handling to the SearchView's default behaviour;
                // the list is already filtered as the user types.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // ArrayAdapter's filter runs asynchronously. It keeps entries whose lowercased
                // text starts with the lowercased query or has a space-separated word starting
                // with it. Typing "heat" keeps the four entries containing "heating", and an empty
                // query restores the full list.
                adapter.getFilter().filter(s);

                // Returning true marks the text change as handled.
                return true;
            }
        });

        // back arrow click

        backicon=findViewById(R.id.searchbackicon);
        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With default back handling this finishes the activity and returns to the
                // previous screen.
                onBackPressed();
            }
        });

        // upgrade popup dialog

        upgradedialog=new Dialog(this);

        searchupgrade=findViewById(R.id.searchupgrade);
        // Every tap on the upgrade icon reuses the one dialog created just above.
        searchupgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showupgradepopup();
            }
        });
    }


    public void showupgradepopup() {

        // Setting the content view on every call inflates fresh views, so the lookups and
        // listeners below are redone each time rather than kept from an earlier showing.
        upgradedialog.setContentView(R.layout.upgrade_pop_up);
        // A transparent window background lets only the layout's own drawing show, without the
        // dialog's default background.
        upgradedialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        upgradedialog.show();
        // findViewById on the dialog searches the content view set above, so these lookups depend
        // on setContentView having run first in this call.
        popupclose=upgradedialog.findViewById(R.id.closepopup);
        popupupgrade=upgradedialog.findViewById(R.id.popupupgrade);
        popupcancel=upgradedialog.findViewById(R.id.popupcancel);

        // Close icon and cancel text both only dismiss the dialog; the same Dialog object stays
        // available to be shown again.
        popupclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                upgradedialog.dismiss();
            }
        });
        popupcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                upgradedialog.dismiss();
            }
        });
        popupupgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tries an app-store URI scheme first. If no installed app handles it,
                // ActivityNotFoundException is caught and the same listing is opened through a web
                // URI instead. The dialog stays open in either case.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.IxsaLia.gasadvancedcalculationspro")));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.IxsaLia.gasadvancedcalculationspro")));
                }
            }
        });

    }




    /**
     * Empty body: list taps are handled by the item click listener set in onCreate, not by
     * selection events.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
