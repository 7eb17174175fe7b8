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
 * Activity holding the pressure, temperature and 21 composition inputs. It also receives the
 * chosen row from the load-composition list through the selecteditem callback.
 */
public class AGA8ZFactor extends AppCompatActivity implements AdapterView.OnItemSelectedListener, RecyclerViewAdapter.selecteditem {
    TextInputLayout aga8P, aga8T, aga8C1, aga8C2, aga8C3, aga8C4, aga8C5, aga8C6, aga8C7, aga8C8, aga8C9, aga8C10, aga8C11, aga8C12, aga8C13, aga8C14, aga8C15, aga8C16, aga8C17, aga8C18, aga8C19, aga8C20, aga8C21;
    Dialog popupload;

    /**
     * Converts a molar density between units by passing through kmol/m3, which equals mol/l. For
     * example, 500 mol/m3 becomes 0.5 kmol/m3, and converting that to mol/cm3 gives 0.0005. The
     * first switch has no default, so an unknown source unit leaves b at 0. An unknown target unit
     * also returns 0, never the input.
     */
    private static double molardensity(double MDensityValue, String MDensityUnitValue1, String MDensityUnitValue2) {
        double b = 0;
        switch (MDensityUnitValue1) {
            case "kmol/m3":
            case "mol/l":
                b = MDensityValue;
                break;
            case "mol/m3":
                b = MDensityValue / 1000;
                break;
            case "kmol/l":
            case "mol/cm3":
            case "Mmol/m3":
                b = MDensityValue * 1000;
                break;
            case "kmol/cm3":
            case "Mmol/l":
                b = MDensityValue * 1000000;
        }
        // The factors here are the inverse of the first switch, so converting a value to its own
        // unit returns it unchanged.
        switch (MDensityUnitValue2) {
            case "kmol/m3":
            case "mol/l":
                break;
            case "mol/m3":
                b = b * 1000;
                break;
            case "kmol/l":
            case "mol/cm3":
            case "Mmol/m3":
                b = b / 1000;
                break;
            case "kmol/cm3":
            case "Mmol/l":
                b = b / 1000000;
                break;
            default:
                b = 0;
        }
        return b;
    }

    /**
     * Mass density conversion through kg/m3. For example, 1 lb/ft3 becomes 16.0184633739601 kg/m3,
     * which is about 0.0160185 g/cm3. Unknown units on either side give 0.
     */
    private static double density(double valueF, String txtunit, String to_unit) {
        double value = 0;
        switch (txtunit) {
            case "kg/m3":
                value = valueF;
                break;
            case "g/m3":
                value = valueF / 1000;
                break;
            case "mg/m3":
                value = valueF / 1000 / 1000;
                break;
            case "g/cm3":
            case "tonne/m3":
                value = valueF * 1000;
                break;
            case "lb/ft3":
                value = valueF * 16.0184633739601;
                break;
            case "lb/in3":
                value = valueF * 27679.9047102031;
        }
        // Reset before the second switch so an unmatched target unit returns 0 rather than the
        // untouched input.
        valueF = 0;
        switch (to_unit) {
            case "kg/m3":
                valueF = value;
                break;
            case "g/m3":
                valueF = value * 1000;
                break;
            case "mg/m3":
                valueF = value * 1000 * 1000;
                break;
            case "g/cm3":
            case "tonne/m3":
                valueF = value / 1000;
                break;
            case "lb/ft3":
                valueF = value / 16.0184633739601;
                break;
            case "lb/in3":
                valueF = value / 27679.9047102031;
        }
        return valueF;
    }

    /**
     * Builds a new dialog on every call and re-reads the database each time, so rows added on the
     * manage screen show up the next time the dialog opens.
     */
    public void aga8showloaddialog(View v) {
        popupload = new Dialog(this);
        MyDatabaseHelper myDB = new MyDatabaseHelper(AGA8ZFactor.this);

        // The transparent window background lets the layout's own background show. The layout call
        // stretches the dialog to full screen width.
        popupload.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupload.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupload.setContentView(R.layout.load_composition_dialog);
        // Tapping outside the dialog or pressing back closes it without loading anything.
        popupload.setCanceledOnTouchOutside(true);
        popupload.setCancelable(true);
        popupload.show();

        // Views are looked up on the dialog, not the activity, because they live in the dialog's
        // content view set above.
        RecyclerView recyclerView = popupload.findViewById(R.id.popuprecyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The built-in Default row is always first and has an empty id. Its 21 component values
        // sum to exactly 1.0000.
        ArrayList<RecyclerViewHelper> recyList = new ArrayList<>();
        RecyclerViewHelper whel = new RecyclerViewHelper("", "Default", "0.9650", "0.003", "0.006", "0.018", "0.0045", "0", "0", "0", "0", "0", "0.001", "0.001", "0.0005", "0.0003", "0.0007", "0", "0", "0", "0", "0", "0");
        recyList.add(whel);
        Cursor cursor = myDB.readAllData();
        while (cursor.moveToNext()) {
            // Column order is assumed to be id, title, then c1 to c21 in columns 2 to 22. This
            // must match the constructor order used for the Default row.
            RecyclerViewHelper helper = new RecyclerViewHelper(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4),
                    cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11),
                    cursor.getString(12), cursor.getString(13), cursor.getString(14), cursor.getString(15), cursor.getString(16), cursor.getString(17),
                    cursor.getString(18), cursor.getString(19), cursor.getString(20), cursor.getString(21), cursor.getString(22));
            recyList.add(helper);
        }

        // Passing this activity as the listener routes a row tap back to selecteditem.
        RecyclerViewAdapter adapter = new RecyclerViewAdapter(recyList, AGA8ZFactor.this);
        recyclerView.setAdapter(adapter);

        ImageView load_composition_dialog_close = popupload.findViewById(R.id.loadpopupclose);
        TextView load_composition_dialog_return = popupload.findViewById(R.id.loadpopupreturn);
        TextView load_composition_dialog_Manage = popupload.findViewById(R.id.loadpopupManage);

        load_composition_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupload.dismiss();
            }
        });
        load_composition_dialog_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupload.dismiss();
            }
        });
        load_composition_dialog_Manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AGA8ZFactor.this, MyDatabaseManageActivity.class);
                startActivity(intent);
                // The dialog is dismissed after starting the manage screen, so returning lands on
                // the calculator form and not on a stale list.
                popupload.dismiss();
            }
        });
    }

    @Override
    public void selecteditem(RecyclerViewHelper helper) {
        aga8C1.getEditText().setText((helper.getc1()));
        aga8C2.getEditText().setText((helper.getc2()));
        aga8C3.getEditText().setText((helper.getc3()));
        aga8C4.getEditText().setText((helper.getc4()));
        aga8C5.getEditText().setText((helper.getc5()));
        aga8C6.getEditText().setText((helper.getc6()));
        aga8C7.getEditText().setText((helper.getc7()));
        aga8C8.getEditText().setText((helper.getc8()));
        aga8C9.getEditText().setText((helper.getc9()));
        aga8C10.getEditText().setText((helper.getc10()));
        aga8C11.getEditText().setText((helper.getc11()));
        aga8C12.getEditText().setText((helper.getc12()));
        aga8C13.getEditText().setText((helper.getc13()));
        aga8C14.getEditText().setText((helper.getc14()));
        aga8C15.getEditText().setText((helper.getc15()));
        aga8C16.getEditText().setText((helper.getc16()));
        aga8C17.getEditText().setText((helper.getc17()));
        aga8C18.getEditText().setText((helper.getc18()));
        aga8C19.getEditText().setText((helper.getc19()));
        aga8C20.getEditText().setText((helper.getc20()));
        aga8C21.getEditText().setText((helper.getc21()));

        Toast.makeText(this, (helper.getTitle() + " Composition Successfully Loaded"), Toast.LENGTH_SHORT).show();
        popupload.dismiss();
    }

    /**
     * Pressure must be present and not negative. Zero is accepted.
     */
    private boolean aga8Pvalid() {
        String a = aga8P.getEditText().getText().toString();
        if (a.isEmpty() || Double.parseDouble(a) < 0) {
            aga8P.setError("P!");
            return false;
        } else {
            aga8P.setError(null);
            return true;
        }
    }

    /**
     * Temperature is only checked for presence. Any sign is accepted, so negative values pass.
     */
    private boolean aga8Tvalid() {
        String a = aga8T.getEditText().getText().toString();
        if (a.isEmpty()) {
            aga8T.setError("!");
            return false;
        } else {
            aga8T.setError(null);
            return true;
        }
    }

    /**
     * Each component validator accepts 0 to 100 inclusive. Both fraction-style values such as the
     * Default row and percentage-style values pass. The total across components is not checked
     * here.
     */
    private boolean aga8C1valid() {
        String a = aga8C1.getEditText().getText().toString();
        if (a.isEmpty() || Double.parseDouble(a) > 100 || Double.parseDouble(a) < 0) {
            aga8C1.setError("!");
            return false;
        } else {
            aga8C1.setError(null);
            return true;
        }
    }

    private boolean aga8C2valid() {
        String a = aga8C2.getEditText().getText().toString();
        if (a.isEmpty() || Double.parseDouble(a) > 100 || Double.parseDouble(a) < 0) {
            aga8C2.setError("!");
            return false;
        } else {
            aga8C2.setError(null);
            return true;
        }
    }

    private boolean aga8C3valid() {
        String a = aga8C3.getEditText().getText().toString();
        if (a.isEmpty() || Double.parseDouble(a) > 100 || Double.parseDouble(a) < 0) {
            aga8C3.setError("!");
            return false;
        } else {
            aga8C3.setError(null);
            return true;
        }
    }

    private boolean aga8C4valid() {
        String a = aga8C4.getEditText().getText().toString();
        if (a.isEmpty() || Double.parseDouble(a) > 100 || Double.parseDouble(a) < 0) {
            aga8C4.setError("!");
            return false;
        } else {
            aga8C4.setError(null);
            return true;
        }
    }

    private boolean aga8C5valid() {
        String a = aga8C5.getEditText().getText().toString();
        if (a.isEmpty() || Double.parseDouble(a) > 100 || Double.parseDouble(a) < 0) {
            aga8C5.setError("!");
            return false;
        } else {
            aga8C5.setError(null);
            return true;
        }
    }

    private boolean aga8C6valid() {
        String a = aga8C6.getEditText().getText().toString();
        if (a.isEmpty() || Double.parseDouble(a) > 100 || Double.parseDouble(a) < 0) {
            aga8C6.setError("!");
            return false;
        } else {
            aga8C6.setError(null);
            return true;
        }
    }

    private boolean aga8C7valid() {
        String a = aga8C7.getEditText().getText().toString();
        if (a.isEmpty() || Double.parseDouble(a) > 100 || Double.parseDouble(a) < 0) {
            aga8C7.setError("!");
            return false;
        } else {
            aga8C7.setError(null);
            return true;
        }
    }

    private boolean aga8C8valid() {
        String a = aga8C8.getEditText().getText().toString();
        if (a.isEmpty() || Double.parseDouble(a) > 100 || Double.parseDouble(a) < 0) {
            aga8C8.setError("!");
            return false;
        } else {
            aga8C8.setError(null);
            return true;
        }
    }

    private boolean aga8C9valid() {
        String a = aga8C9.getEditText().getText().toString();
        if (a.isEmpty() || Double.parseDouble(a) > 100 || Double.parseDouble(a) < 0) {
            aga8C9.setError("!");
            return false;
        } else {
            aga8C9.setError(null);
            return true;
        }
    }

    private boolean aga8C10valid() {
        String a = aga8C10.getEditText().getText().toString();
        if (a.isEmpty() || Double.parseDouble(a) > 100 || Double.parseDouble(a) < 0) {
            aga8C10.setError("!");
            return false;
        } else {
            aga8C10.setError(null);
            return true;
        }
    }

    private boolean aga8C11valid() {
        String a = aga8C11.getEditText().getText().toString();
        if (a.isEmpty() || Double.parseDouble(a) > 100 || Double.parseDouble(a) < 0) {
            aga8C11.setError("!");
            return false;
        } else {
            aga8C11.setError(null);
            return true;
        }
    }

    private boolean aga8C12valid() {
        String a = aga8C12.getEditText().getText().toString();
        if (a.isEmpty() || Double.parseDouble(a) > 100 || Double.parseDouble(a) < 0) {
            aga8C12.setError("!");
            return false;
        } else {
            aga8C12.setError(null);
            return true;
        }
    }

    private boolean aga8C13valid() {
        String a = aga8C13.getEditText().getText().toString();
        if (a.isEmpty() || Double.parseDouble(a) > 100 || Double.parseDouble(a) < 0) {
            aga8C13.setError("!");
            return false;
        } else {
            aga8C13.setError(null);
            return true;
        }
    }

    private boolean aga8C14valid() {
        String a = aga8C14.getEditText().getText().toString();
        if (a.isEmpty() || Double.parseDouble(a) > 100 || Double.parseDouble(a) < 0) {
            aga8C14.setError("!");
            return false;
        } else {
            aga8C14.setError(null);
            return true;
        }
    }

    private boolean aga8C15valid() {
        String a = aga8C15.getEditText().getText().toString();
        if (a.isEmpty() || Double.parseDouble(a) > 100 || Double.parseDouble(a) < 0) {
            aga8C15.setError("!");
            return false;
        } else {
            aga8C15.setError(null);
            return true;
        }
    }

    private boolean aga8C16valid() {
        String a = aga8C16.getEditText().getText().toString();
        if (a.isEmpty() || Double.parseDouble(a) > 100 || Double.parseDouble(a) < 0) {
            aga8C16.setError("!");
            return false;
        } else {
            aga8C16.setError(null);
            return true;
        }
    }

    private boolean aga8C17valid() {
        String a = aga8C17.getEditText().getText().toString();
        if (a.isEmpty() || Double.parseDouble(a) > 100 || Double.parseDouble(a) < 0) {
            aga8C17.setError("!");
            return false;
        } else {
            aga8C17.setError(null);
            return true;
        }
    }

    private boolean aga8C18valid() {
        String a = aga8C18.getEditText().getText().toString();
        if (a.isEmpty() || Double.parseDouble(a) > 100 || Double.parseDouble(a) < 0) {
            aga8C18.setError("!");
            return false;
        } else {
            aga8C18.setError(null);
            return true;
        }
    }

    private boolean aga8C19valid() {
        String a = aga8C19.getEditText().getText().toString();
        if (a.isEmpty() || Double.parseDouble(a) > 100 || Double.parseDouble(a) < 0) {
            aga8C19.setError("!");
            return false;
        } else {
            aga8C19.setError(null);
            return true;
        }
    }

    private boolean aga8C20valid() {
        String a = aga8C20.getEditText().getText().toString();
        if (a.isEmpty() || Double.parseDouble(a) > 100 || Double.parseDouble(a) < 0) {
            aga8C20.setError("!");
            return false;
        } else {
            aga8C20.setError(null);
            return true;
        }
    }

    private boolean aga8C21valid() {
        String a = aga8C21.getEditText().getText().toString();
        if (a.isEmpty() || Double.parseDouble(a) > 100 || Double.parseDouble(a) < 0) {
            aga8C21.setError("!");
            return false;
        } else {
            aga8C21.setError(null);
            return true;
        }
    }

    /**
     * Uses its own unit labels, such as "Kg/m3", "gm/cm3" and "Ib/ft3", not the ones in density.
     * String switches are case-sensitive and exact, so callers must pass these labels exactly. The
     * factors are rounded (16.018 and 27679.905), so results differ slightly from density for the
     * same pound-based units.
     */
    private double convertmassdensity(double valueF, final String txtunit, final String to_unit) {
        double value = 0;
        switch (txtunit) {
            case "Kg/m3":
                value = valueF;
                break;
            case "gm/cm3":
                value = valueF * 1000;
                break;
            case "Ib/ft3":
                value = valueF * 16.018;
                break;
            case "Ib/in3":
                value = valueF * 27679.905;
        }
        // Reset so an unmatched target unit yields 0.
        valueF = 0;
        switch (to_unit) {
            case "Kg/m3":
                valueF = value;
                break;
            case "gm/cm3":
                valueF = value / 1000;
                break;
            case "Ib/ft3":
                valueF = value / 16.018;
                break;
            case "Ib/in3":
                valueF = value / 27679.905;
        }
        return valueF;
    }

    /**
     * Only "Kmol/m3" is recognised. Any other source unit leaves value at 0, and any other target
     * unit returns 0, so this returns the input only for Kmol/m3 to Kmol/m3.
     */
    private double convertmolardensity(double valueF, final String txtunit, final String to_unit) {
        double value = 0;
        switch (txtunit) {
            case "Kmol/m3":
                value = valueF;
                break;
        }
        switch (to_unit) {
            case "Kmol/m3":
                valueF = value;
                break;
            default:
                valueF = 0;
        }
        return valueF;
    }

    /**
     * Only "Kg/Kmol" is recognised. Any other unit on either side returns 0. For Kg/Kmol to
     * Kg/Kmol the input comes back unchanged.
     */
    private double convertmolarmass(double valueF, final String txtunit, final String to_unit) {
        double value = 0;
        switch (txtunit) {
            case "Kg/Kmol":
                value = valueF;
                break;
        }
        switch (to_unit) {
            case "Kg/Kmol":
                valueF = value;
                break;
            default:
                valueF = 0;
        }
        return valueF;
    }

}
