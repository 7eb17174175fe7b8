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
 * Acts as the RecyclerViewAdapter selecteditem callback, so a composition picked in the load
 * dialog is written into the C fields.
 */
public class AGA8GrossActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener,RecyclerViewAdapter.selecteditem{

    /**
     * aga8C1 to aga8C21 are the 21 composition inputs. Save, load, clear and the range checks all
     * handle them in this same order.
     */
    TextInputLayout aga8P, aga8T, aga8C1, aga8C2, aga8C3, aga8C4, aga8C5, aga8C6, aga8C7, aga8C8;
    TextInputLayout aga8C9, aga8C10, aga8C11, aga8C12, aga8C13, aga8C14, aga8C15, aga8C16, aga8C17;
    TextInputLayout aga8C18, aga8C19, aga8C20, aga8C21;
    /**
     * The clear action sets this back to 0.
     */
    int testcalculate = 0;
    /**
     * Kept as a field so selecteditem can close the load dialog after a row is picked. It stays
     * null until aga8showloaddialog has run, and each call replaces it with a new dialog.
     */
    Dialog popupload;

    /**
     * Opens the save dialog. A valid title stores the current C1 to C21 text as one composition
     * and closes the dialog, while the close icon and cancel text just dismiss it.
     */
    public void aga8grossshowsavedialog(View view) {
        Dialog savepopupdialog = new Dialog(this);
        savepopupdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        savepopupdialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        savepopupdialog.setContentView(R.layout.save_composition_dialog);
        savepopupdialog.setCanceledOnTouchOutside(true);
        savepopupdialog.setCancelable(true);
        savepopupdialog.show();

        TextInputLayout popupsavetitle = savepopupdialog.findViewById(R.id.popupsavetitle);
        TextView popupsavesave = savepopupdialog.findViewById(R.id.savepopupsave);
        ImageView popupsavecancel = savepopupdialog.findViewById(R.id.savepopupclose);
        TextView popupreturn = savepopupdialog.findViewById(R.id.savepopupcancel);

        popupsavesave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Only an empty title is rejected, so a title of spaces passes. The dialog stays
                // open until a title is entered.
                if (popupsavetitle.getEditText().getText().toString().isEmpty()) {
                    popupsavetitle.setError("enter title");
                } else {
                    MyDatabaseHelper myDB = new MyDatabaseHelper(AGA8GrossActivity.this);
                    // Arguments go title first, then C1 to C21 in order, and must match the
                    // parameter order of addComposition and the columns that readAllData later
                    // returns. The values are stored as typed, without the range checks below, so
                    // empty or out-of-range text can be saved.
                    myDB.addComposition(popupsavetitle.getEditText().getText().toString(), aga8C1.getEditText().getText().toString(),
                            aga8C2.getEditText().getText().toString(), aga8C3.getEditText().getText().toString(),
                            aga8C4.getEditText().getText().toString(), aga8C5.getEditText().getText().toString(),
                            aga8C6.getEditText().getText().toString(), aga8C7.getEditText().getText().toString(),
                            aga8C8.getEditText().getText().toString(), aga8C9.getEditText().getText().toString(),
                            aga8C10.getEditText().getText().toString(), aga8C11.getEditText().getText().toString(),
                            aga8C12.getEditText().getText().toString(), aga8C13.getEditText().getText().toString(),
                            aga8C14.getEditText().getText().toString(), aga8C15.getEditText().getText().toString(),
                            aga8C16.getEditText().getText().toString(), aga8C17.getEditText().getText().toString(),
                            aga8C18.getEditText().getText().toString(), aga8C19.getEditText().getText().toString(),
                            aga8C20.getEditText().getText().toString(), aga8C21.getEditText().getText().toString());

                    // Shown whenever addComposition returns, since no result from it is read.
                    Toast.makeText(AGA8GrossActivity.this, "Saved Successfully", Toast.LENGTH_SHORT).show();
                    savepopupdialog.dismiss();
                }
            }
        });
        popupsavecancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                savepopupdialog.dismiss();
            }
        });
        popupreturn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                savepopupdialog.dismiss();
            }
        });
    }

    /**
     * Opens the load dialog. The built-in default is listed first, followed by every saved
     * composition, and picking one calls selecteditem.
     */
    public void aga8showloaddialog(View view) {
        popupload = new Dialog(this);

        MyDatabaseHelper myDB = new MyDatabaseHelper(this);

        popupload.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupload.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupload.setContentView(R.layout.load_composition_dialog);
        popupload.setCanceledOnTouchOutside(true);
        popupload.setCancelable(true);
        popupload.show();

        RecyclerView recyclerView = popupload.findViewById(R.id.popuprecyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // A fresh list is built on every call, so each opening re-reads the database.
        ArrayList<RecyclerViewHelper> recyclerViewHelperArrayList = new ArrayList<>();
        // Built-in default composition listed before the saved ones
        recyclerViewHelperArrayList.add(new RecyclerViewHelper("","Default","0.9650","0.003","0.006","0.018","0.0045",
                "0","0","0","0","0","0.001","0.001","0.0005","0.0003","0.0007",
                "0","0","0","0","0","0"));
        // Each row's column 0 fills the slot the default entry leaves empty, column 1 is the title
        // and columns 2 to 22 are C1 to C21, so readAllData must return its columns in that order.
        // With no saved rows only the default entry is listed.
        Cursor cursor = myDB.readAllData();
        while (cursor.moveToNext()) {
            recyclerViewHelperArrayList.add(new RecyclerViewHelper(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7),
                    cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(12),
                    cursor.getString(13), cursor.getString(14), cursor.getString(15), cursor.getString(16), cursor.getString(17),
                    cursor.getString(18), cursor.getString(19), cursor.getString(20), cursor.getString(21), cursor.getString(22)));
        }
        // Passing this makes the activity the adapter's selecteditem listener, so choosing a row
        // lands in selecteditem below.
        RecyclerViewAdapter recyclerViewAdapter = new RecyclerViewAdapter(recyclerViewHelperArrayList, this);
        recyclerView.setAdapter(recyclerViewAdapter);

        ImageView popupclose = popupload.findViewById(R.id.loadpopupclose);
        TextView popupreturn = popupload.findViewById(R.id.loadpopupreturn);
        TextView popupmanage = popupload.findViewById(R.id.loadpopupManage);

        popupclose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                popupload.dismiss();
            }
        });

        popupreturn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                popupload.dismiss();
            }
        });

        // The list is read once when the dialog opens, so changes made in the manage screen appear
        // only when this dialog is opened again.
        popupmanage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(AGA8GrossActivity.this, MyDatabaseManageActivity.class);
                startActivity(intent);
                popupload.dismiss();
            }
        });
    }

    /**
     * Empties C1 to C21 and resets testcalculate to 0, but leaves P and T unchanged.
     */
    public void aga8grossclearfunction (View view) {
        aga8C1.getEditText().setText("");
        aga8C2.getEditText().setText("");
        aga8C3.getEditText().setText("");
        aga8C4.getEditText().setText("");
        aga8C5.getEditText().setText("");
        aga8C6.getEditText().setText("");
        aga8C7.getEditText().setText("");
        aga8C8.getEditText().setText("");
        aga8C9.getEditText().setText("");
        aga8C10.getEditText().setText("");
        aga8C11.getEditText().setText("");
        aga8C12.getEditText().setText("");
        aga8C13.getEditText().setText("");
        aga8C14.getEditText().setText("");
        aga8C15.getEditText().setText("");
        aga8C16.getEditText().setText("");
        aga8C17.getEditText().setText("");
        aga8C18.getEditText().setText("");
        aga8C19.getEditText().setText("");
        aga8C20.getEditText().setText("");
        aga8C21.getEditText().setText("");
        testcalculate = 0;
    }

    /**
     * P must be non-empty and not negative, so zero is accepted. Its error text is "P!", unlike
     * the other fields, which show "!".
     */
    private boolean aga8Pvalid() {
        String inputaga8P = aga8P.getEditText().getText().toString();
        if (inputaga8P.isEmpty() || Double.parseDouble(inputaga8P)<0) {
            aga8P.setError("P!");
            return false;
        } else {
            aga8P.setError(null);
            return true;
        }
    }

    /**
     * T is only checked for being empty, so any number, including a negative one, passes.
     */
    private boolean aga8Tvalid() {
        String inputaga8T = aga8T.getEditText().getText().toString();
        if (inputaga8T.isEmpty()) {
            aga8T.setError("!");
            return false;
        } else {
            aga8T.setError(null);
            return true;
        }
    }

    /**
     * Each C field must be non-empty and lie between 0 and 100, both ends included, so 0 and 100
     * pass and 100.01 fails. C2 to C21 below use the same rule and error text.
     */
    private boolean aga8C1valid() {
        String inputaga8C1 = aga8C1.getEditText().getText().toString();
        if (inputaga8C1.isEmpty() || Double.parseDouble(inputaga8C1)>100||Double.parseDouble(inputaga8C1)<0) {
            aga8C1.setError("!");
            return false;
        } else {
            aga8C1.setError(null);
            return true;
        }
    }

    private boolean aga8C2valid() {
        String inputaga8C2 = aga8C2.getEditText().getText().toString();
        if (inputaga8C2.isEmpty() || Double.parseDouble(inputaga8C2)>100||Double.parseDouble(inputaga8C2)<0) {
            aga8C2.setError("!");
            return false;
        } else {
            aga8C2.setError(null);
            return true;
        }
    }

    private boolean aga8C3valid() {
        String inputaga8C3 = aga8C3.getEditText().getText().toString();
        if (inputaga8C3.isEmpty() || Double.parseDouble(inputaga8C3)>100||Double.parseDouble(inputaga8C3)<0) {
            aga8C3.setError("!");
            return false;
        } else {
            aga8C3.setError(null);
            return true;
        }
    }

    private boolean aga8C4valid() {
        String inputaga8C4= aga8C4.getEditText().getText().toString();
        if (inputaga8C4.isEmpty() || Double.parseDouble(inputaga8C4)>100||Double.parseDouble(inputaga8C4)<0) {
            aga8C4.setError("!");
            return false;
        } else {
            aga8C4.setError(null);
            return true;
        }
    }

    private boolean aga8C5valid() {
        String inputaga8C5 = aga8C5.getEditText().getText().toString();
        if (inputaga8C5.isEmpty() || Double.parseDouble(inputaga8C5)>100||Double.parseDouble(inputaga8C5)<0) {
            aga8C5.setError("!");
            return false;
        } else {
            aga8C5.setError(null);
            return true;
        }
    }

    private boolean aga8C6valid() {
        String inputaga8C6 = aga8C6.getEditText().getText().toString();
        if (inputaga8C6.isEmpty() || Double.parseDouble(inputaga8C6)>100||Double.parseDouble(inputaga8C6)<0) {
            aga8C6.setError("!");
            return false;
        } else {
            aga8C6.setError(null);
            return true;
        }
    }

    private boolean aga8C7valid() {
        String inputaga8C7 = aga8C7.getEditText().getText().toString();
        if (inputaga8C7.isEmpty() || Double.parseDouble(inputaga8C7)>100||Double.parseDouble(inputaga8C7)<0) {
            aga8C7.setError("!");
            return false;
        } else {
            aga8C7.setError(null);
            return true;
        }
    }

    private boolean aga8C8valid() {
        String inputaga8C8 = aga8C8.getEditText().getText().toString();
        if (inputaga8C8.isEmpty() || Double.parseDouble(inputaga8C8)>100||Double.parseDouble(inputaga8C8)<0) {
            aga8C8.setError("!");
            return false;
        } else {
            aga8C8.setError(null);
            return true;
        }
    }

    private boolean aga8C9valid() {
        String inputaga8C9 = aga8C9.getEditText().getText().toString();
        if (inputaga8C9.isEmpty() || Double.parseDouble(inputaga8C9)>100||Double.parseDouble(inputaga8C9)<0) {
            aga8C9.setError("!");
            return false;
        } else {
            aga8C9.setError(null);
            return true;
        }
    }

    private boolean aga8C10valid() {
        String inputaga8C10 = aga8C10.getEditText().getText().toString();
        if (inputaga8C10.isEmpty() || Double.parseDouble(inputaga8C10)>100||Double.parseDouble(inputaga8C10)<0) {
            aga8C10.setError("!");
            return false;
        } else {
            aga8C10.setError(null);
            return true;
        }
    }

    private boolean aga8C11valid() {
        String inputaga8C11 = aga8C11.getEditText().getText().toString();
        if (inputaga8C11.isEmpty() || Double.parseDouble(inputaga8C11)>100||Double.parseDouble(inputaga8C11)<0) {
            aga8C11.setError("!");
            return false;
        } else {
            aga8C11.setError(null);
            return true;
        }
    }

    private boolean aga8C12valid() {
        String inputaga8C12 = aga8C12.getEditText().getText().toString();
        if (inputaga8C12.isEmpty() || Double.parseDouble(inputaga8C12)>100||Double.parseDouble(inputaga8C12)<0) {
            aga8C12.setError("!");
            return false;
        } else {
            aga8C12.setError(null);
            return true;
        }
    }

    private boolean aga8C13valid() {
        String inputaga8C13 = aga8C13.getEditText().getText().toString();
        if (inputaga8C13.isEmpty() || Double.parseDouble(inputaga8C13)>100||Double.parseDouble(inputaga8C13)<0) {
            aga8C13.setError("!");
            return false;
        } else {
            aga8C13.setError(null);
            return true;
        }
    }

    private boolean aga8C14valid() {
        String inputaga8C14 = aga8C14.getEditText().getText().toString();
        if (inputaga8C14.isEmpty() || Double.parseDouble(inputaga8C14)>100||Double.parseDouble(inputaga8C14)<0) {
            aga8C14.setError("!");
            return false;
        } else {
            aga8C14.setError(null);
            return true;
        }
    }

    private boolean aga8C15valid() {
        String inputaga8C15 = aga8C15.getEditText().getText().toString();
        if (inputaga8C15.isEmpty() || Double.parseDouble(inputaga8C15)>100||Double.parseDouble(inputaga8C15)<0) {
            aga8C15.setError("!");
            return false;
        } else {
            aga8C15.setError(null);
            return true;
        }
    }

    private boolean aga8C16valid() {
        String inputaga8C16 = aga8C16.getEditText().getText().toString();
        if (inputaga8C16.isEmpty() || Double.parseDouble(inputaga8C16)>100||Double.parseDouble(inputaga8C16)<0) {
            aga8C16.setError("!");
            return false;
        } else {
            aga8C16.setError(null);
            return true;
        }
    }

    private boolean aga8C17valid() {
        String inputaga8C17 = aga8C17.getEditText().getText().toString();
        if (inputaga8C17.isEmpty() || Double.parseDouble(inputaga8C17)>100||Double.parseDouble(inputaga8C17)<0) {
            aga8C17.setError("!");
            return false;
        } else {
            aga8C17.setError(null);
            return true;
        }
    }

    private boolean aga8C18valid() {
        String inputaga8C18 = aga8C18.getEditText().getText().toString();
        if (inputaga8C18.isEmpty() || Double.parseDouble(inputaga8C18)>100||Double.parseDouble(inputaga8C18)<0) {
            aga8C18.setError("!");
            return false;
        } else {
            aga8C18.setError(null);
            return true;
        }
    }

    private boolean aga8C19valid() {
        String inputaga8C19 = aga8C19.getEditText().getText().toString();
        if (inputaga8C19.isEmpty() || Double.parseDouble(inputaga8C19)>100||Double.parseDouble(inputaga8C19)<0) {
            aga8C19.setError("!");
            return false;
        } else {
            aga8C19.setError(null);
            return true;
        }
    }

    private boolean aga8C20valid() {
        String inputaga8C20 = aga8C20.getEditText().getText().toString();
        if (inputaga8C20.isEmpty() || Double.parseDouble(inputaga8C20)>100||Double.parseDouble(inputaga8C20)<0) {
            aga8C20.setError("!");
            return false;
        } else {
            aga8C20.setError(null);
            return true;
        }
    }

    private boolean aga8C21valid() {
        String inputaga8C21 = aga8C21.getEditText().getText().toString();
        if (inputaga8C21.isEmpty() || Double.parseDouble(inputaga8C21)>100||Double.parseDouble(inputaga8C21)<0) {
            aga8C21.setError("!");
            return false;
        } else {
            aga8C21.setError(null);
            return true;
        }
    }

    /**
     * Fills only C1 to C21 from the picked row and leaves P and T as they are. Unlike the clear
     * action, it does not reset testcalculate. The loaded text is not range-checked here.
     */
    @Override
    public void selecteditem(RecyclerViewHelper recyclerViewHelper) {
        aga8C1.getEditText().setText(recyclerViewHelper.getc1());
        aga8C2.getEditText().setText(recyclerViewHelper.getc2());
        aga8C3.getEditText().setText(recyclerViewHelper.getc3());
        aga8C4.getEditText().setText(recyclerViewHelper.getc4());
        aga8C5.getEditText().setText(recyclerViewHelper.getc5());
        aga8C6.getEditText().setText(recyclerViewHelper.getc6());
        aga8C7.getEditText().setText(recyclerViewHelper.getc7());
        aga8C8.getEditText().setText(recyclerViewHelper.getc8());
        aga8C9.getEditText().setText(recyclerViewHelper.getc9());
        aga8C10.getEditText().setText(recyclerViewHelper.getc10());
        aga8C11.getEditText().setText(recyclerViewHelper.getc11());
        aga8C12.getEditText().setText(recyclerViewHelper.getc12());
        aga8C13.getEditText().setText(recyclerViewHelper.getc13());
        aga8C14.getEditText().setText(recyclerViewHelper.getc14());
        aga8C15.getEditText().setText(recyclerViewHelper.getc15());
        aga8C16.getEditText().setText(recyclerViewHelper.getc16());
        aga8C17.getEditText().setText(recyclerViewHelper.getc17());
        aga8C18.getEditText().setText(recyclerViewHelper.getc18());
        aga8C19.getEditText().setText(recyclerViewHelper.getc19());
        aga8C20.getEditText().setText(recyclerViewHelper.getc20());
        aga8C21.getEditText().setText(recyclerViewHelper.getc21());
        Toast.makeText(this, recyclerViewHelper.getTitle()+" Composition Successfully Loaded", Toast.LENGTH_SHORT).show();
        // Closes the dialog built by the most recent aga8showloaddialog call.
        popupload.dismiss();
    }
}
