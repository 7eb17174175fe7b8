/*
 * Acts as a menu screen: every tile in the layout gets a click listener that starts one calculator
 * activity, and a back icon and an upgrade icon handle leaving the screen and opening a store
 * popup. Tiles that share one target activity differ only by a "method" string extra: "panhandle"
 * or "velocity" for PanhadleBAFlowrate, and "nfpa" or "pressure" for PurgingClynderActivity. All
 * wiring happens in onCreate after setContentView. The dialog is created there once and filled
 * again each time showupgradepopup runs.
 */
package com.IxsaLia.gasadvancedcalculations;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class allCalculation extends AppCompatActivity {
    /**
     * Clickable tiles, one per menu entry; each is bound once in onCreate and holds no state
     * beyond its listener.
     */
    LinearLayout allcalcaga32,allcalcaga817,allcalcagagerg,allcalcaga10,allcalcaga7,allcalcaga8,allcalcaga9,
            allcalcaganx,allcalcaga5,allcalciso5167,allcalciso6976,allcalciso122132,allcalciso13443,allcalcastmd3588,
            allcalcgpa2172,allcalcpanhandle,allcalcvelocity,allcalcvent,allcalcpig,allcalcprice,allcalccalculator,allcalcconverter,
            allcalcnfpa,allcalcpurge;

    /**
     * Toolbar icons: back closes this screen, and upgrade opens the store popup.
     */
    ImageView allcalcback,allcalcupgrade;


    //for popup
    ImageView popupclose;
    /**
     * Looked up afresh from the dialog each time the popup opens, so they point at the views of
     * the latest setContentView.
     */
    TextView popupupgrade,popupcancel;
    /**
     * Created in onCreate, so showupgradepopup can run only after onCreate has finished.
     */
    Dialog upgradedialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Every findViewById below depends on this layout; a tile id missing from it would leave
        // its field null and the following setOnClickListener would throw.
        setContentView(R.layout.activity_all_calculation);

        // The AGA tiles each start their own activity with an explicit intent and no extras.
        allcalcaga32=findViewById(R.id.allcalcaga32);
        allcalcaga32.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentaga32=new Intent(allCalculation.this,AGA32OrficeFlowrate.class);
                startActivity(intentaga32);
            }
        });

        allcalcaga817=findViewById(R.id.allcalcaga817);
        allcalcaga817.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentaga817dc=new Intent(allCalculation.this,AGA82017dc.class);
                startActivity(intentaga817dc);
            }
        });


        allcalcagagerg=findViewById(R.id.allcalcagagerg);
        allcalcagagerg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentaga817gerg=new Intent(allCalculation.this,AGA82017GERGActivity.class);
                startActivity(intentaga817gerg);
            }
        });

        allcalcaga10=findViewById(R.id.allcalcaga10);
        allcalcaga10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentaga10=new Intent(allCalculation.this,AGA10SOSActivity.class);
                startActivity(intentaga10);
            }
        });

        allcalcaga7=findViewById(R.id.allcalcaga7);
        allcalcaga7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentaga7=new Intent(allCalculation.this,AGA7TurbineVolumeFlowrate.class);
                startActivity(intentaga7);
            }
        });

        allcalcaga8=findViewById(R.id.allcalcaga8);
        allcalcaga8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentaga8=new Intent(allCalculation.this,AGA8ZFactor.class);
                startActivity(intentaga8);
            }
        });

        allcalcaga9=findViewById(R.id.allcalcaga9);
        allcalcaga9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentaga9=new Intent(allCalculation.this,AGA9UltraSonicFlowrate.class);
                startActivity(intentaga9);
            }
        });

        allcalcaganx=findViewById(R.id.allcalcaganx);
        allcalcaganx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentaganx=new Intent(allCalculation.this,AGANX19SuperCompressibility.class);
                startActivity(intentaganx);
            }
        });

        allcalcaga5=findViewById(R.id.allcalcaga5);
        allcalcaga5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentaga5=new Intent(allCalculation.this,AGA5HeatingValueActivity.class);
                startActivity(intentaga5);
            }
        });

        // The ISO and ASTM tiles follow the same pattern: one explicit intent per tile, no extras.
        allcalciso5167=findViewById(R.id.allcalciso5167);
        allcalciso5167.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentiso5167=new Intent(allCalculation.this,ISO5167OrficeFlowrate.class);
                startActivity(intentiso5167);
            }
        });

        allcalciso6976=findViewById(R.id.allcalciso6976);
        allcalciso6976.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentiso6976=new Intent(allCalculation.this,ISO69762016calorificvalue.class);
                startActivity(intentiso6976);
            }
        });

        allcalciso122132=findViewById(R.id.allcalciso122132);
        allcalciso122132.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This tile starts AGA8ZFactor, the same activity as the aga8 tile, and adds no
                // extra, so both tiles open an identical screen.
                Intent intentiso122132=new Intent(allCalculation.this,AGA8ZFactor.class);
                startActivity(intentiso122132);
            }
        });

        allcalciso13443=findViewById(R.id.allcalciso13443);
        allcalciso13443.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentiso13443=new Intent(allCalculation.this,IsoBaseConditionsActivity.class);
                startActivity(intentiso13443);
            }
        });

        allcalcastmd3588=findViewById(R.id.allcalcastmd3588);
        allcalcastmd3588.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentastmd3588=new Intent(allCalculation.this,ASTMD358892HeatingValueZ.class);
                startActivity(intentastmd3588);
            }
        });

        allcalcgpa2172=findViewById(R.id.allcalcgpa2172);
        allcalcgpa2172.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentgpa2172=new Intent(allCalculation.this,GPA2172HeatingValueActivity.class);
                startActivity(intentgpa2172);
            }
        });

        // Panhandle and velocity share one activity; "panhandle" versus "velocity" under the
        // "method" key is the only difference between the two intents.
        allcalcpanhandle=findViewById(R.id.allcalcpanhandle);
        allcalcpanhandle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Built from the application context rather than the activity. With an explicit
                // class, the context only supplies the package, so the target resolves the same
                // way.
                Intent intentpanhandle=new Intent(getApplicationContext(),PanhadleBAFlowrate.class);
                intentpanhandle.putExtra("method","panhandle");
                startActivity(intentpanhandle);
            }
        });

        allcalcvelocity=findViewById(R.id.allcalcvelocity);
        allcalcvelocity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentvelocity=new Intent(getApplicationContext(),PanhadleBAFlowrate.class);
                intentvelocity.putExtra("method","velocity");
                startActivity(intentvelocity);
            }
        });

        // Opens the vent time screen, which takes no extras.
        allcalcvent=findViewById(R.id.allcalcvent);
        allcalcvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentvent=new Intent(allCalculation.this,VentTimeActivity.class);
                startActivity(intentvent);
            }
        });

        allcalcpig=findViewById(R.id.allcalcPig);
        allcalcpig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentpig=new Intent(allCalculation.this,PigTimeActivity.class);
                startActivity(intentpig);
            }
        });

        // NFPA and pressure purging share PurgingClynderActivity in the same way, with "nfpa" or
        // "pressure" under the "method" key.
        allcalcnfpa=findViewById(R.id.allcalcnfpa);
        allcalcnfpa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentnfpa=new Intent(getApplicationContext(),PurgingClynderActivity.class);
                intentnfpa.putExtra("method","nfpa");
                startActivity(intentnfpa);
            }
        });

        allcalcpurge=findViewById(R.id.allcalcpurging);
        allcalcpurge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentpurging=new Intent(getApplicationContext(),PurgingClynderActivity.class);
                intentpurging.putExtra("method","pressure");
                startActivity(intentpurging);
            }
        });

        // The calculator, converter and price tiles are plain utilities started without extras.
        allcalccalculator=findViewById(R.id.allcalccalculator);
        allcalccalculator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentcalculator=new Intent(allCalculation.this,CalculatorActivity.class);
                startActivity(intentcalculator);
            }
        });

        allcalcconverter=findViewById(R.id.allcalcconverter);
        allcalcconverter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentconverter=new Intent(allCalculation.this,ConverterActivity.class);
                startActivity(intentconverter);
            }
        });
        allcalcprice=findViewById(R.id.allcalcprice);
        allcalcprice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentprice=new Intent(allCalculation.this,PricesActivity.class);
                startActivity(intentprice);
            }
        });

        // The back icon defers to the system back handling, so it closes this screen the same way
        // the hardware back button does.
        allcalcback=findViewById(R.id.allcalcback);
        allcalcback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Created before the upgrade listener is attached, so a tap can never reach
        // showupgradepopup while the dialog is null.
        upgradedialog=new Dialog(allCalculation.this);
        allcalcupgrade=findViewById(R.id.allcalcupgrade);
        allcalcupgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showupgradepopup();
            }
        });

    }

    /**
     * Same popup logic as VentTimeActivity. Setting the content first and showing the dialog makes
     * the popup views available to findViewById on the dialog, and the three listeners are
     * attached to those fresh views.
     */
    public void showupgradepopup(){

        upgradedialog.setContentView(R.layout.upgrade_pop_up);
        upgradedialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        upgradedialog.show();

        popupclose = upgradedialog.findViewById(R.id.closepopup);
        popupupgrade=upgradedialog.findViewById(R.id.popupupgrade);
        popupcancel=upgradedialog.findViewById(R.id.popupcancel);
        // The close icon and the cancel text both just dismiss the dialog; neither changes
        // anything on this screen.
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
                try {
                    // The market: URI needs an installed store app; if none handles it,
                    // ActivityNotFoundException sends the same listing over http to a browser.
                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.IxsaLia.gasadvancedcalculationspro")));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id=com.IxsaLia.gasadvancedcalculationspro")));
                }
            }
        });


    }

}
