package com.IxsaLia.gasadvancedcalculations;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import java.util.ArrayList;

/**
 * ASTM D3588 heating value calculator activity. Includes unit conversion helpers for molar
 * weight, density, energy per volume and pressure, plus the clear, default, save and load
 * actions for the gas composition input fields.
 */
public class ASTMD358892HeatingValueZ extends AppCompatActivity implements AdapterView.OnItemSelectedListener, RecyclerViewAdapter.selecteditem {

    //Custom Composition Variables
    Dialog popupload;
    /**
     * Converts through kg/mol: the input is scaled to kg/mol, then scaled to the target unit. For
     * example, 16.04 g/mol becomes 0.01604 kg/mol, which becomes 16.04 Kg/kmol. Unit names must
     * match exactly, including case. An unknown source unit gives 0, and so does an unknown target
     * unit.
     */
    private static double molarweight(double Mass, String m1,String m2 ){
        double result=0;
        switch(m1) {
            case "Kg/kmol":
            // Kg/kmol and g/mol are numerically equal, so both share one factor.
            case "g/mol":
                Mass = Mass/1000;
                break;
            case "Kg/Mmol":
                Mass = Mass/1000/1000;
                break;
            case "kg/mol":
                break;
            default:
                Mass = 0;
        }
        switch(m2) {
            case "Kg/kmol":
            case "g/mol":
                result = Mass*1000;
                break;
            case "Kg/Mmol":
                result = Mass*1000*1000;
                break;
            case "kg/mol":
                result = Mass;
                break;
        }
        return result;
    }

    /**
     * Converts through kg/m3. For example, 1 lb/ft3 becomes 16.0184633739601 kg/m3, which becomes
     * 16018.46 g/m3. Any unit name not listed here gives 0, whether it is the source or the
     * target.
     */
    private static double density(double Density, String m1,String m2) {
        double result=0;
        switch(m1) {
            case "g/m3":
                Density = Density/1000;
                break;
            case "mg/m3":
                Density = Density /1000/1000;
                break;
            case "g/cm3":
            // g/cm3 and tonne/m3 both equal 1000 kg/m3, so they share one case here and in the
            // reverse switch.
            case "tonne/m3":
                Density = Density*1000;
                break;
            case "lb/in3":
                Density = Density*27679.9047102031;
                break;
            case "lb/ft3":
                Density = Density*16.0184633739601;
                break;
            case "kg/m3":
                break;
            default:
                Density = 0;
        }
        switch(m2) {
            case "g/m3":
                result = Density*1000;
                break;
            case "mg/m3":
                result = Density*1000*1000;
                break;
            case "g/cm3":
            case "tonne/m3":
                result = Density/1000;
                break;
            case "lb/in3":
                result = Density/27679.9047102031;
                break;
            case "lb/ft3":
                result = Density/16.0184633739601;
                break;
            case "kg/m3":
                result = Density;
                break;
        }
        return result;
    }

    /**
     * Converts through J/m3. For example, 1 Btu/ft3 becomes 37258.9458078313 J/m3, which becomes
     * about 37.26 kJ/m3. An unlisted unit on either side gives 0.
     */
    private static double energypervolume(double EnergyPerVolume, String m1, String m2) {
        double result = 0;
        switch(m1) {
            case "MJ/m3":
                EnergyPerVolume = EnergyPerVolume*1000000;
                break;
            case "kJ/m3":
                EnergyPerVolume = EnergyPerVolume*1000;
                break;
            case "J/m3":
                break;
            case "Btu/ft3":
                EnergyPerVolume = EnergyPerVolume*37258.9458078313;
                break;
            default:
                EnergyPerVolume = 0;
        }
        switch(m2) {
            case "MJ/m3":
                result = EnergyPerVolume/1000000;
                break;
            case "kJ/m3":
                result = EnergyPerVolume/1000;
                break;
            case "J/m3":
                result = EnergyPerVolume;
                break;
            case "Btu/ft3":
                result = EnergyPerVolume/37258.9458078313;
                break;
        }
        return result;
    }
    //Define Composition Type Variables
    String textcompositiontype;


    //Define Input Variables

    TextInputLayout astmc1,astmc2,astmc3,astmc4,astmc5,astmc6,astmc7,astmc8,astmc9,astmc10,astmc11,astmc12,astmc13,astmc14,astmc15,astmc16,astmc17,astmc18,astmc19,astmc20,astmc21;

    public void astmclearfunction(View view) {
        astmc1.getEditText().setText("");
        astmc2.getEditText().setText("");
        astmc3.getEditText().setText("");
        astmc4.getEditText().setText("");
        astmc5.getEditText().setText("");
        // astmc6 is cleared only for wet gas. For dry gas it keeps whatever text it holds, such as
        // "N/A" after a load. textcompositiontype must be set before this runs, because equals is
        // called on it.
        if(textcompositiontype.equals("Wet Gas (Composition includes Water)")) {
            astmc6.getEditText().setText("");
        }
            astmc7.getEditText().setText("");
            astmc8.getEditText().setText("");
            astmc9.getEditText().setText("");
            astmc10.getEditText().setText("");
            astmc11.getEditText().setText("");
            astmc12.getEditText().setText("");
            astmc13.getEditText().setText("");
            astmc14.getEditText().setText("");
            astmc15.getEditText().setText("");
            astmc16.getEditText().setText("");
            astmc17.getEditText().setText("");
            astmc18.getEditText().setText("");
            astmc19.getEditText().setText("");
            astmc20.getEditText().setText("");
            astmc21.getEditText().setText("");
        }

    public void astmsetdefaultfunction(View view) {
        astmc1.getEditText().setText("0.9650");
        astmc2.getEditText().setText("0.0030");
        astmc3.getEditText().setText("0.0060");
        astmc4.getEditText().setText("0.0180");
        astmc5.getEditText().setText("0.0045");
        // The water field gets its default only for wet gas, matching the clear and load actions.
        if(textcompositiontype.equals("Wet Gas (Composition includes Water)")) {
            astmc6.getEditText().setText("0");
        }
        astmc7.getEditText().setText("0");
        astmc8.getEditText().setText("0");
        astmc9.getEditText().setText("0");
        astmc10.getEditText().setText("0");
        astmc11.getEditText().setText("0.0010");
        astmc12.getEditText().setText("0.0010");
        astmc13.getEditText().setText("0.0005");
        astmc14.getEditText().setText("0.0003");
        astmc15.getEditText().setText("0.0007");
        astmc16.getEditText().setText("0");
        astmc17.getEditText().setText("0");
        astmc18.getEditText().setText("0");
        astmc19.getEditText().setText("0");
        astmc20.getEditText().setText("0");
        astmc21.getEditText().setText("0");
    }

    //Function To Convert To PSIA
    private double convertPtopsia(double value,String unit){
        // Returns 0 for any unit other than the three exact strings below. The match is
        // case-sensitive, so "kPa" falls to 0.
        double result;
        switch (unit){
            case "Kpa":
                result = value /6.89475729;
                break;
            case "Bara":
                // 1 bar is 100 kPa and 1 psi is 6.89475729 kPa, so 1 Bara gives about 14.5038
                // psia.
                result = value*100/6.89475729;
                break;
            case "Psia":
                result = value;
                break;
            default:
                result = 0;
        }
        return result;
    }

    public void astmd3588showsavedialog(View view) {
        //Save Composition Dialog Box

        Dialog savepopupdialog = new Dialog(this);
        savepopupdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        savepopupdialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        savepopupdialog.setContentView(R.layout.save_composition_dialog);
        savepopupdialog.setCanceledOnTouchOutside(true);
        savepopupdialog.setCancelable(true);
        savepopupdialog.show();

        //Dialog box Variables
        TextInputLayout popupsavetitle = savepopupdialog.findViewById(R.id.popupsavetitle);
        TextView savepopupsave = savepopupdialog.findViewById(R.id.savepopupsave);
        ImageView savepopupclose = savepopupdialog.findViewById(R.id.savepopupclose);
        TextView savepopupcancel = savepopupdialog.findViewById(R.id.savepopupcancel);

        savepopupsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty title shows the error and leaves the dialog open, so nothing is saved.
                if(popupsavetitle.getEditText().getText().toString().isEmpty()) {
                    popupsavetitle.setError("enter title");
                } else {
                    String c6;
                    // For dry gas, "0" is stored in place of the field text, so a saved row never
                    // holds the "N/A" placeholder.
                    if(textcompositiontype.equals("Wet Gas (Composition includes Water)")) {
                        c6 = astmc6.getEditText().getText().toString();
                    }else {
                        c6 = "0";
                    }
                    MyDatabaseHelper myDB = new MyDatabaseHelper(ASTMD358892HeatingValueZ.this);
                    // The argument order is title, then c1 to c21. It must match the parameter
                    // order of addComposition, because every argument is a plain String.
                    myDB.addComposition(popupsavetitle.getEditText().getText().toString(),
                            astmc1.getEditText().getText().toString(),
                            astmc2.getEditText().getText().toString(),
                            astmc3.getEditText().getText().toString(),
                            astmc4.getEditText().getText().toString(),
                            astmc5.getEditText().getText().toString(),
                            c6,
                            astmc7.getEditText().getText().toString(),
                            astmc8.getEditText().getText().toString(),
                            astmc9.getEditText().getText().toString(),
                            astmc10.getEditText().getText().toString(),
                            astmc11.getEditText().getText().toString(),
                            astmc12.getEditText().getText().toString(),
                            astmc13.getEditText().getText().toString(),
                            astmc14.getEditText().getText().toString(),
                            astmc15.getEditText().getText().toString(),
                            astmc16.getEditText().getText().toString(),
                            astmc17.getEditText().getText().toString(),
                            astmc18.getEditText().getText().toString(),
                            astmc19.getEditText().getText().toString(),
                            astmc20.getEditText().getText().toString(),
                            astmc21.getEditText().getText().toString()
                    );
                    Toast.makeText(ASTMD358892HeatingValueZ.this, "Saved Successfully", Toast.LENGTH_SHORT).show();
                    savepopupdialog.dismiss();
                }
            }
        });
        savepopupclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savepopupdialog.dismiss();
            }
        });
        savepopupcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savepopupdialog.dismiss();
            }
        });
    }

    //Show Load Composition Dialog Function
    public void astmd3588showloaddialog(View view) {
        // Kept in a field so selecteditem can dismiss this dialog when a row is picked.
        popupload = new Dialog(this);
        MyDatabaseHelper myDB = new MyDatabaseHelper(ASTMD358892HeatingValueZ.this);
        popupload.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupload.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        popupload.setContentView(R.layout.load_composition_dialog);
        popupload.setCanceledOnTouchOutside(true);
        popupload.setCancelable(true);
        popupload.show();

        //Recycler View
        RecyclerView loadrecyclerView;
        loadrecyclerView = popupload.findViewById(R.id.popuprecyclerview);
        loadrecyclerView.setHasFixedSize(true);
        loadrecyclerView.setLayoutManager(new LinearLayoutManager(this));

        ArrayList<RecyclerViewHelper> recyclerViewHelper = new ArrayList<>();
        // The first row is a built-in "Default" entry with an empty id. Its values match
        // astmsetdefaultfunction numerically, so both should be changed together.
        recyclerViewHelper.add(new RecyclerViewHelper("","Default","0.9650","0.003","0.006","0.018","0.0045","0","0","0","0","0","0.001","0.001","0.0005","0.0003","0.0007","0","0","0","0","0","0"));
        Cursor cursor = myDB.readAllData();
        while(cursor.moveToNext()) {
            // Column 0 is read as the id, column 1 as the title and columns 2 to 22 as c1 to c21.
            // The query's column order must keep this layout.
            recyclerViewHelper.add(new RecyclerViewHelper(cursor.getString(0),cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4),cursor.getString(5),cursor.getString(6),cursor.getString(7),cursor.getString(8),cursor.getString(9),cursor.getString(10),cursor.getString(11),cursor.getString(12),cursor.getString(13),cursor.getString(14),cursor.getString(15),cursor.getString(16),cursor.getString(17),cursor.getString(18),cursor.getString(19),cursor.getString(20),cursor.getString(21),cursor.getString(22)));
        }

        // Passing this activity lets the adapter call back into selecteditem.
        RecyclerViewAdapter adapter = new RecyclerViewAdapter(recyclerViewHelper,this);
        loadrecyclerView.setAdapter(adapter);


        ImageView loadpopupclose = popupload.findViewById(R.id.loadpopupclose);
        TextView loadpopupreturn = popupload.findViewById(R.id.loadpopupreturn);
        TextView loadpopupManage = popupload.findViewById(R.id.loadpopupManage);
        loadpopupclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupload.dismiss();
            }
        });

        loadpopupreturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupload.dismiss();
            }
        });

        loadpopupManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The load dialog is closed after the manage screen opens, so its list is rebuilt
                // on the next open.
                Intent intent = new Intent(ASTMD358892HeatingValueZ.this,MyDatabaseManageActivity.class);
                startActivity(intent);
                popupload.dismiss();
            }
        });
    }

    @Override
    public void selecteditem(RecyclerViewHelper recyclerViewHelper) {
        astmc1.getEditText().setText(recyclerViewHelper.getc1());
        astmc2.getEditText().setText(recyclerViewHelper.getc2());
        astmc3.getEditText().setText(recyclerViewHelper.getc3());
        astmc4.getEditText().setText(recyclerViewHelper.getc4());
        astmc5.getEditText().setText(recyclerViewHelper.getc5());
        if(textcompositiontype.equals("Wet Gas (Composition includes Water)")) {
            astmc6.getEditText().setText(recyclerViewHelper.getc6());
        } else {
            astmc6.getEditText().setText("N/A");
        }
        astmc7.getEditText().setText(recyclerViewHelper.getc7());
        astmc8.getEditText().setText(recyclerViewHelper.getc8());
        astmc9.getEditText().setText(recyclerViewHelper.getc9());
        astmc10.getEditText().setText(recyclerViewHelper.getc10());
        astmc11.getEditText().setText(recyclerViewHelper.getc11());
        astmc12.getEditText().setText(recyclerViewHelper.getc12());
        astmc13.getEditText().setText(recyclerViewHelper.getc13());
        astmc14.getEditText().setText(recyclerViewHelper.getc14());
        astmc15.getEditText().setText(recyclerViewHelper.getc15());
        astmc16.getEditText().setText(recyclerViewHelper.getc16());
        astmc17.getEditText().setText(recyclerViewHelper.getc17());
        astmc18.getEditText().setText(recyclerViewHelper.getc18());
        astmc19.getEditText().setText(recyclerViewHelper.getc19());
        astmc20.getEditText().setText(recyclerViewHelper.getc20());
        astmc21.getEditText().setText(recyclerViewHelper.getc21());
        // The title comes from the row, so the built-in entry reports "Default Composition
        // Successfully Loaded".
        Toast.makeText(this, recyclerViewHelper.getTitle() +" Composition Successfully Loaded", Toast.LENGTH_SHORT).show();
        popupload.dismiss();
        popupload.onBackPressed();
    }
}
