/*
 * Builds the home screen: four horizontal card lists of calculation methods, a row of shortcut
 * tiles, a navigation drawer and an upgrade dialog. Each tap opens another screen or a store
 * listing. onCreateView does all the wiring in one pass. Each lookup then listener pair needs its
 * id to exist in fragment_home, or setOnClickListener is called on null. Card taps from all four
 * lists come back through the one selecteditem callback, which picks the screen by the card's
 * title text, not by list or position. Drawer taps come through onNavigationItemSelected and are
 * keyed by menu item id.
 */
package com.IxsaLia.gasadvancedcalculations.fragments;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.IxsaLia.gasadvancedcalculations.AGA10SOSActivity;
import com.IxsaLia.gasadvancedcalculations.AGA32OrficeFlowrate;
import com.IxsaLia.gasadvancedcalculations.AGA5HeatingValueActivity;
import com.IxsaLia.gasadvancedcalculations.AGA7TurbineVolumeFlowrate;
import com.IxsaLia.gasadvancedcalculations.AGA82017GERGActivity;
import com.IxsaLia.gasadvancedcalculations.AGA82017dc;
import com.IxsaLia.gasadvancedcalculations.AGA8GrossActivity;
import com.IxsaLia.gasadvancedcalculations.AGA8ZFactor;
import com.IxsaLia.gasadvancedcalculations.AGA9UltraSonicFlowrate;
import com.IxsaLia.gasadvancedcalculations.AGANX19SuperCompressibility;
import com.IxsaLia.gasadvancedcalculations.ASTMD358892HeatingValueZ;
import com.IxsaLia.gasadvancedcalculations.AboutAppActivity;
import com.IxsaLia.gasadvancedcalculations.AllAGAMethods;
import com.IxsaLia.gasadvancedcalculations.AllISOMethods;
import com.IxsaLia.gasadvancedcalculations.CalculatorActivity;
import com.IxsaLia.gasadvancedcalculations.ContactDevoloperActivity;
import com.IxsaLia.gasadvancedcalculations.ConverterActivity;
import com.IxsaLia.gasadvancedcalculations.GPA2172HeatingValueActivity;
import com.IxsaLia.gasadvancedcalculations.ISO5167OrficeFlowrate;
import com.IxsaLia.gasadvancedcalculations.ISO69762016calorificvalue;
import com.IxsaLia.gasadvancedcalculations.IsoBaseConditionsActivity;
import com.IxsaLia.gasadvancedcalculations.LoginSignupActivity;
import com.IxsaLia.gasadvancedcalculations.MyDatabaseManageActivity;
import com.IxsaLia.gasadvancedcalculations.PanhadleBAFlowrate;
import com.IxsaLia.gasadvancedcalculations.PigTimeActivity;
import com.IxsaLia.gasadvancedcalculations.PricesActivity;
import com.IxsaLia.gasadvancedcalculations.ProfileActivity;
import com.IxsaLia.gasadvancedcalculations.PurgingClynderActivity;
import com.IxsaLia.gasadvancedcalculations.R;
import com.IxsaLia.gasadvancedcalculations.RecycleCardHelper.RecycleCardAdapter;
import com.IxsaLia.gasadvancedcalculations.RecycleCardHelper.RecycleCardHelper;
import com.IxsaLia.gasadvancedcalculations.SearchActivity;
import com.IxsaLia.gasadvancedcalculations.VentTimeActivity;
import com.IxsaLia.gasadvancedcalculations.allCalculation;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

/**
 * Acts as its own drawer listener and its own card-tap callback, so both kinds of selection land
 * in methods of this fragment.
 */
public class HomeFragment extends Fragment implements NavigationView.OnNavigationItemSelectedListener, RecycleCardAdapter.selecteditem
{

    LinearLayout homecalculator;
    RecyclerView zRecycleView;

    RecyclerView flowRateRecycView;
    CardView inst_manager;
    RecyclerView otherRecycView;
    RecyclerView heatingValueRecycView;
    /**
     * Reused by all four list builders; after onCreateView it refers to the last adapter built,
     * for the other-tools list. Each RecyclerView keeps its own adapter through setAdapter.
     */
    RecyclerView.Adapter adapter;
    TextView homeallcal;
    LinearLayout AGAMethods,ISOMethods,ASTMMethods,atexpert,homeconverter,homeprice;
    RelativeLayout searchbar;
    ImageView homeupgrade;
    TextView popupupgrade,popupcancel;
    /**
     * Created once each time the view is created, then reused by showupgradepopup, which resets
     * its content on every show.
     */
    Dialog upgradedialog;
    ImageView popupclose;
    ImageView menuicon;
    NavigationView navigationView;
    DrawerLayout drawerLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Forces light mode for the whole app process, not just this fragment, every time the view
        // is created; AppCompat may recreate running activities when the mode changes.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View root = inflater.inflate(R.layout.fragment_home, container, false);

        //calling recycle method on onCreat
        flowRateRecycView=root.findViewById(R.id.flowRateRecycView);
        // Each list field must be assigned before its builder runs, since the builder reads that
        // field rather than taking a parameter.
        flowRateRecycView();

        zRecycleView=root.findViewById(R.id.zRecycleView);
        zRecycleView();

        heatingValueRecycView=root.findViewById(R.id.heatingValueRecycView);
        heatingValueRecycView();

        otherRecycView=root.findViewById(R.id.otherRecycView);
        otherRecycView();

        //calling method on on create
        drawerLayout=root.findViewById(R.id.drawerlayout);
        navigationView=root.findViewById(R.id.navigationview);
        menuicon=root.findViewById(R.id.menuicon);
        // navigationDrawer reads drawerLayout, navigationView and menuicon, so the three lookups
        // above must come first.
        navigationDrawer();

        //if selected for AGA methods
        AGAMethods=root.findViewById(R.id.AGAMethods);

        AGAMethods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), AllAGAMethods.class);
                startActivity(intent);
            }
        });

        //if selectded for ISO Methods
        ISOMethods=root.findViewById(R.id.ISOMethods);
        ISOMethods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getActivity(), AllISOMethods.class);
                startActivity(intent);
            }
        });

        ASTMMethods=root.findViewById(R.id.ASTMMethods);

        //if selected for ASTM Methods
        ASTMMethods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ASTM tile opens the single ASTM D3588 screen, the same one its card in the
                // heating-value list opens.
                Intent intent = new Intent(getActivity(), ASTMD358892HeatingValueZ.class);
                startActivity(intent);
            }
        });

        //if selected for Search method
        searchbar=root.findViewById(R.id.searchbar);

        searchbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });

        //if selected for home calculator
        homecalculator =root.findViewById(R.id.homecalculator);

        homecalculator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The calculator, converter, all-calculations and prices tiles open the same
                // screens as the matching drawer items.
                Intent intent = new Intent(getActivity(), CalculatorActivity.class);
                startActivity(intent);
            }
        });

        //if selected for home converter
        homeconverter=root.findViewById(R.id.homeconverter);

        homeconverter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ConverterActivity.class);
                startActivity(intent);
            }
        });

        //if selected for all cal..
        homeallcal=root.findViewById(R.id.homeallcalc);
        homeallcal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), allCalculation.class);
                startActivity(intent);
            }
        });

        //if selecteded f0r prices
        homeprice=root.findViewById(R.id.homeprice);

        homeprice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PricesActivity.class);
                startActivity(intent);
            }
        });

        //if selected for upgraded
        upgradedialog=new Dialog(getContext());

        homeupgrade=root.findViewById(R.id.homeupgrade);

        // The dialog was built just above; each tap fills it and shows it again.
        homeupgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showupgradepopup();
            }
        });

        //if selected for At expert
        atexpert=root.findViewById(R.id.atexpert);
        atexpert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tries the store app's market URI first. When no installed activity handles it,
                // startActivity throws ActivityNotFoundException and the web listing is opened
                // instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.hisa.atexpert")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.hisa.atexpert")));
                }
            }
        });

        //instrumentation manager
        inst_manager= root.findViewById(R.id.inst_manager);

        inst_manager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same store-then-web fallback as the tile above, for a different listing.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.hisa.plantinstrumentationmanager")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.hisa.plantinstrumentationmanager")));
                }
            }
        });

        return root;
    }

    //upgrade pop up
    public void showupgradepopup()
    {
        // setContentView runs on every show, so the views are inflated again and the lookups below
        // find the new instances; that is why the listeners are attached afresh each time.
        upgradedialog.setContentView(R.layout.upgrade_pop_up);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        upgradedialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        upgradedialog.show();

        // Lookups work here, after show, because the content view has already been set on the
        // dialog.
        popupclose=upgradedialog.findViewById(R.id.closepopup);
        popupupgrade=upgradedialog.findViewById(R.id.popupupgrade);
        popupcancel=upgradedialog.findViewById(R.id.popupcancel);

        // The close icon and the cancel text both only dismiss; the dialog object is kept for the
        // next show.
        popupclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upgradedialog.dismiss();
            }
        });
        popupcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upgradedialog.dismiss();
            }
        });

        // Uses the same store-then-web fallback as the drawer's upgrade item, and for the same
        // listing.
        popupupgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.IxsaLia.gasadvancedcalculationspro")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.IxsaLia.gasadvancedcalculationspro")));
                }
            }
        });

    }
    //navigation bar
    private void navigationDrawer() {

        //Navigation Drawer
        navigationView.bringToFront();
        // Sends drawer taps to onNavigationItemSelected below.
        navigationView.setNavigationItemSelectedListener(this);
        menuicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isDrawerVisible is also true for a partly open drawer, so a tap during the slide
                // closes it; only a fully hidden drawer is opened.
                if(drawerLayout.isDrawerVisible(Gravity.START))
                    drawerLayout.closeDrawer(Gravity.START);
                else drawerLayout.openDrawer(Gravity.START);
            }
        });

    }

    //navigation drawer selection
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Only the home item closes the drawer. The other items start a screen and leave the
        // drawer as it is underneath. An id with no case does nothing.
        switch (item.getItemId())
        {
            case R.id.drawerhome:
                drawerLayout.closeDrawer(Gravity.START);
                break;
            case R.id.drawercalculator:
                Intent i1=new Intent(getActivity(), CalculatorActivity.class);
                startActivity(i1);
                break;
            case R.id.drawerconveter:
                Intent i2=new Intent(getActivity(), ConverterActivity.class);
                startActivity(i2);
                break;
            case R.id.drawerallcalc:
                Intent i3=new Intent(getActivity(), allCalculation.class);
                startActivity(i3);
                break;
            case R.id.drawerdatabase:
                Intent i4=new Intent(getActivity(), MyDatabaseManageActivity.class);
                startActivity(i4);
                break;
            case R.id.drawerprfile:
                SharedPreferences profileshared= PreferenceManager.getDefaultSharedPreferences(getContext());
                // A missing key reads as the empty string, so a user with no stored flag is sent
                // to login; only the exact value yes opens the profile.
                if(profileshared.getString("validprofile","").equals("yes")) {
                    Intent i5 = new Intent(getActivity(), ProfileActivity.class);
                    startActivity(i5);
                }else {Intent i5 = new Intent(getActivity(), LoginSignupActivity.class);
                    startActivity(i5);
                }
                break;
            case R.id.drawerpeice:
                Intent i6=new Intent(getActivity(),PricesActivity.class);
                startActivity(i6);
                break;
            case R.id.drawercontact:
                Intent i7 =new Intent(getActivity(),ContactDevoloperActivity.class);
                startActivity(i7);
                break;
            case R.id.drawerabout:
                Intent i8 =new Intent(getActivity(),AboutAppActivity.class);
                startActivity(i8);
                break;
            case R.id.drawerrate:
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.IxsaLia.gasadvancedcalculations")));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.IxsaLia.gasadvancedcalculations")));
                }
                break;
            case R.id.drawerupgrade:
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.IxsaLia.gasadvancedcalculationspro")));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.IxsaLia.gasadvancedcalculationspro")));
                }
                break;
        }
        // Returning true for every id, handled or not, tells NavigationView to show the tapped
        // item as selected.
        return true;
    }

    /**
     * Builds the flow-rate list. The titles here are the keys selecteditem switches on, so
     * renaming a title means changing its case label too, or the card stops responding.
     */
    private void flowRateRecycView()
    {

        // Tells RecyclerView that item changes won't resize it, so it can skip full relayouts; the
        // list never changes after this method.
        flowRateRecycView.setHasFixedSize(true);
        flowRateRecycView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        ArrayList<RecycleCardHelper> recycleFlowRate=new ArrayList<>();
        recycleFlowRate.add(new RecycleCardHelper(R.drawable.iso5167rrr2,"ISO 5167","Used For Orifice Plate Calculations"));
        recycleFlowRate.add(new RecycleCardHelper(R.drawable.aga7rrr2,"AGA-7","Used For Flow Rate Measurement Using Turbine Meter"));
        recycleFlowRate.add(new RecycleCardHelper(R.drawable.aga32rrr2,"AGA-3.2","Used For Flow Rate Measurement Using Orifice Plate"));
        recycleFlowRate.add(new RecycleCardHelper(R.drawable.aga9rrr2,"AGA-9","Used For Flow Rate Measurement Using Ultra Sonic Meter"));
        recycleFlowRate.add(new RecycleCardHelper(R.drawable.panhandleeqrrr,"Panhandle Eqs","Flow Rate Measurement by Pressure difference between 2 points"));

        // The method reference satisfies the adapter's callback interface; it calls the
        // selecteditem override below.
        adapter=new RecycleCardAdapter(recycleFlowRate, this::selecteditem);
        flowRateRecycView.setAdapter(adapter);
    }

    /**
     * Builds the gas-properties list, in the same way as the flow-rate list.
     */
    private void zRecycleView()
    {
        zRecycleView.setHasFixedSize(true);
        zRecycleView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        ArrayList<RecycleCardHelper> recycleCardHelpers=new ArrayList<>();
        recycleCardHelpers.add(new RecycleCardHelper(R.drawable.aga8rrr2,"AGA-8 2017 DC","Calculation of Hydrocarbon Gases Properties"));
        recycleCardHelpers.add(new RecycleCardHelper(R.drawable.agalogo,"AGA-8 Gross","Calculation of Compressibility Factor of Hydrocarbon Gases"));
        recycleCardHelpers.add(new RecycleCardHelper(R.drawable.agagergrrr,"AGA-8 GERG 2008","Calculation of Hydrocarbon Gases Properties"));
        // This 1994 card opens AGA8ZFactor and the 2017 DC card opens AGA82017dc, though both use
        // the same image.
        recycleCardHelpers.add(new RecycleCardHelper(R.drawable.aga8rrr2,"AGA-8 1994 DC","Calculation of Compressibility Factor of Hydrocarbon Gases"));
        recycleCardHelpers.add(new RecycleCardHelper(R.drawable.aganxrrr2,"AGA NX19","Calculation of Super compressibility for natural gas"));
        recycleCardHelpers.add(new RecycleCardHelper(R.drawable.aga10rrr,"AGA 10","Calculation of the Speed of Sound (SOS) of Natural Gas"));
        // ISO 13443 is also in the heating-value list; both cards carry the same title and so open
        // the same screen.
        recycleCardHelpers.add(new RecycleCardHelper(R.drawable.iso13443,"ISO 13443","Standard Base Conditions"));

        adapter=new RecycleCardAdapter(recycleCardHelpers, this::selecteditem);
        zRecycleView.setAdapter(adapter);
    }

    /**
     * Builds the heating-value list; its ASTM D3588 and GPA 2172 cards open different screens
     * despite identical descriptions.
     */
    private void heatingValueRecycView()
    {
        heatingValueRecycView.setHasFixedSize(true);
        heatingValueRecycView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        ArrayList<RecycleCardHelper> recycleCardHelpers=new ArrayList<>();
        recycleCardHelpers.add(new RecycleCardHelper(R.drawable.iso6976rrr2,"ISO 6976-2016","Calculation of Calorific Values and Density from composition"));
        recycleCardHelpers.add(new RecycleCardHelper(R.drawable.astmd3588rrr2,"ASTM D3588","Calculation of Heat Value , Z factor and Density "));
        recycleCardHelpers.add(new RecycleCardHelper(R.drawable.iso13443,"ISO 13443","Standard Base Conditions"));
        recycleCardHelpers.add(new RecycleCardHelper(R.drawable.gpa2172,"GPA 2172","Calculation of Heat Value , Z factor and Density "));
        // Trailing spaces in descriptions only affect display; matching uses titles alone.
        recycleCardHelpers.add(new RecycleCardHelper(R.drawable.aga5rrr,"AGA-5","Calculation of Heat Value  "));

        adapter=new RecycleCardAdapter(recycleCardHelpers, this::selecteditem);
        heatingValueRecycView.setAdapter(adapter);

    }

    /**
     * Builds the list of pipeline tools; like the other builders it takes the adapter field, which
     * is why that field ends on this adapter.
     */
    private void otherRecycView()
    {
        otherRecycView.setHasFixedSize(true);
        otherRecycView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        ArrayList<RecycleCardHelper> recycleCardHelpers=new ArrayList<>();
        recycleCardHelpers.add(new RecycleCardHelper(R.drawable.venttime,"Venting Time","Calculating the required time for venting a Natural Gas Pipeline"));
        recycleCardHelpers.add(new RecycleCardHelper(R.drawable.pigtime,"Pig Run Time","Calculating the Estimated Run time for Pig in Pipeline"));
        recycleCardHelpers.add(new RecycleCardHelper(R.drawable.purging,"Purging","Calculating the Number of Cylinders required for purging pipeline"));
        // Purging and NFPA 56:Purging open the same activity and differ only in the method extra,
        // pressure or nfpa.
        recycleCardHelpers.add(new RecycleCardHelper(R.drawable.nfpa56,"NFPA 56:Purging","Calculating the Number of Cylinders required for purging pipeline"));
        recycleCardHelpers.add(new RecycleCardHelper(R.drawable.velocity,"Gas Velocity","Gas Average , Outlet and Erosional Velocity in PipeLine "));
        // Panhandle Eqs also appears in the flow-rate list; both cards open the same screen with
        // the same extra.
        recycleCardHelpers.add(new RecycleCardHelper(R.drawable.panhandleeqrrr,"Panhandle Eqs","Flow Rate Measurement by Pressure difference between 2 points"));

        adapter=new RecycleCardAdapter(recycleCardHelpers, this::selecteditem);
        otherRecycView.setAdapter(adapter);
    }

    //recycleview selecte
    @Override
    public void selecteditem(RecycleCardHelper recycleCardHelper) {
        // A switch on a String compares with equals, so a title must match a case label exactly,
        // including case, spaces and punctuation; a title with no case label does nothing, and a
        // null title would throw NullPointerException. For example, the card titled Gas Velocity
        // matches its case and opens PanhadleBAFlowrate with method set to velocity.
        switch (recycleCardHelper.getTitle())
        {
            case "AGA-7":
                Intent i1= new Intent(getActivity(), AGA7TurbineVolumeFlowrate.class);
                startActivity(i1);
                break;
            case "AGA-3.2":
                Intent i5=new Intent(getActivity(),AGA32OrficeFlowrate.class);
                startActivity(i5);
                break;
            case "AGA-9":
                Intent i8=new Intent(getActivity(),AGA9UltraSonicFlowrate.class);
                startActivity(i8);
                break;
            case "ISO 5167":
                Intent i2= new Intent(getActivity(), ISO5167OrficeFlowrate.class);
                startActivity(i2);
                break;
            case "AGA-8 1994 DC":
                Intent i3=new Intent(getActivity(), AGA8ZFactor.class);
                startActivity(i3);
                break;
            case "AGA-8 Gross":
                Intent i4=new Intent(getActivity(),AGA8GrossActivity.class);
                startActivity(i4);
                break;
            case "AGA-8 GERG 2008":
                Intent i6=new Intent(getActivity(), AGA82017GERGActivity.class);
                startActivity(i6);
                break;
            case "AGA-8 2017 DC":
                Intent i9=new Intent(getActivity(), AGA82017dc.class);
                startActivity(i9);
                break;
            case "ISO 6976-2016":
                Intent i7=new Intent(getActivity(), ISO69762016calorificvalue.class);
                startActivity(i7);
                break;
            case "ASTM D3588":
                Intent i24=new Intent(getActivity(), ASTMD358892HeatingValueZ.class);
                startActivity(i24);
                break;
            case "GPA 2172":
                Intent i30=new Intent(getActivity(), GPA2172HeatingValueActivity.class);
                startActivity(i30);
                break;
            case "Pig Run Time":
                Intent i11=new Intent(getActivity(),PigTimeActivity.class);
                startActivity(i11);
                break;

            // PanhadleBAFlowrate is shared with the Gas Velocity case below; the method extra,
            // panhandle here and velocity there, is the only difference between the two intents.
            case "Panhandle Eqs":
                Intent i15=new Intent(getActivity(), PanhadleBAFlowrate.class);
                i15.putExtra("method","panhandle");
                startActivity(i15);
                break;

            case "Purging":
                Intent i16=new Intent(getActivity(), PurgingClynderActivity.class);
                i16.putExtra("method","pressure");
                startActivity(i16);
                break;
            case "Gas Velocity":
                Intent i17=new Intent(getActivity(), PanhadleBAFlowrate.class);
                i17.putExtra("method","velocity");
                startActivity(i17);
                break;
            case "Venting Time":
                Intent i20=new Intent(getActivity(), VentTimeActivity.class);
                startActivity(i20);
                break;
            // The colon and the missing spaces must match the card title exactly for this case to
            // be reached.
            case "NFPA 56:Purging":
                Intent i28=new Intent(getActivity(), PurgingClynderActivity.class);
                i28.putExtra("method","nfpa");
                startActivity(i28);
                break;
            case "AGA-5":
                Intent i33=new Intent(getActivity(), AGA5HeatingValueActivity.class);
                startActivity(i33);
                break;
            case "ISO 13443":
                Intent i34=new Intent(getActivity(), IsoBaseConditionsActivity.class);
                startActivity(i34);
                break;
            case "AGA 10":
                Intent i45=new Intent(getActivity(),AGA10SOSActivity.class);
                startActivity(i45);
                break;
            case "AGA NX19":
                Intent i46=new Intent(getActivity(),AGANX19SuperCompressibility.class);
                startActivity(i46);
                break;
        }
    }

}
