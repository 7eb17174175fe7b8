/*
 * Shows a form of a title and 21 text fields for one composition record, opened either to create a
 * record or to edit one, chosen by the "Method" extra. In both modes the fields are prefilled from
 * the intent extras "title" and "c1" to "c21". Save checks only the title, then passes all 22
 * texts in order to MyDatabaseHelper.addComposition or, with the "id" extra, to updateData. Delete
 * asks for confirmation first and then calls deleteOneRow with that same id. Every completed
 * action opens MyDatabaseManageActivity and finishes this screen.
 */
package com.IxsaLia.gasadvancedcalculations;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The form has no local state beyond its views and the launch intent, which is read again on every
 * save or delete rather than copied once.
 */
public class MydadtabaseAddNewActivity extends AppCompatActivity {

    String _title, _c1, _c2, _c3, _c4, _c5, _c6, _c7, _c8, _c9, _c10, _c11, _c12, _c13, _c14, _c15, _c16, _c17, _c18, _c19, _c20, _c21;
    /**
     * Read once in onCreate and again on each save click, so the button labels and the database
     * call always follow the same mode. A value other than "edit" or "addnew" matches no case: the
     * buttons keep their layout defaults, and save makes no database call but still navigates
     * away.
     */
    String _method;
    /**
     * One TextInputLayout per field; text is always read through getEditText() at click time, so
     * whatever the user typed last is what gets saved.
     */
    TextInputLayout addtitle, addc1, addc2, addc3, addc4, addc5, addc6, addc7, addc8, addc9 , addc10, addc11, addc12, addc13, addc14, addc15, addc16, addc17, addc18, addc19, addc20, addc21;
    Button addsave, adddelete;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mydadtabase_add_new);

        //get method ( edit / addnew)
        _method = getIntent().getStringExtra("Method");

        //Buttons
        addsave = findViewById(R.id.addsave);
        adddelete = findViewById(R.id.adddelete);
        // Edit mode shows delete and labels save "Update"; addnew hides delete with GONE, so the
        // button also takes no layout space.
        switch (_method){
            case "edit":
                adddelete.setVisibility(View.VISIBLE);
                addsave.setText("Update");
                break;
            case "addnew":
                adddelete.setVisibility(View.GONE);
                addsave.setText("Save");
                break;
        }

        //variables
        addtitle = findViewById(R.id.addcompositiontitle);
        addc1 = findViewById(R.id.addC1);
        addc2 =  findViewById(R.id.addC2);
        addc3 =  findViewById(R.id.add10C3);
        addc4 =  findViewById(R.id.addC4);
        addc5 =  findViewById(R.id.addC5);
        addc6 =  findViewById(R.id.addC6);
        addc7 =  findViewById(R.id.addC7) ;
        addc8 =  findViewById(R.id.addC8) ;
        addc9 =  findViewById(R.id.addC9);
        addc10 = findViewById(R.id.addC10) ;
        addc11 = findViewById(R.id.addC11) ;
        addc12 = findViewById(R.id.addC12) ;
        addc13 = findViewById(R.id.addC13) ;
        addc14 = findViewById(R.id.addC14) ;
        addc15 = findViewById(R.id.addC15) ;
        addc16 = findViewById(R.id.addC16) ;
        addc17 = findViewById(R.id.addC17) ;
        addc18 = findViewById(R.id.addC18);
        addc19 = findViewById(R.id.addC19) ;
        addc20 = findViewById(R.id.addC20) ;
        addc21 = findViewById(R.id.addC21);

        //get view old data
        addtitle.getEditText().setText(getIntent().getStringExtra("title"));
        addc1.getEditText().setText(getIntent().getStringExtra("c1"));
        addc2.getEditText().setText(getIntent().getStringExtra("c2"));
        addc3.getEditText().setText(getIntent().getStringExtra("c3"));
        addc4.getEditText().setText(getIntent().getStringExtra("c4"));
        addc5.getEditText().setText(getIntent().getStringExtra("c5"));
        addc6.getEditText().setText(getIntent().getStringExtra("c6"));
        addc7.getEditText().setText(getIntent().getStringExtra("c7"));
        addc8.getEditText().setText(getIntent().getStringExtra("c8"));
        addc9.getEditText().setText(getIntent().getStringExtra("c9"));
        addc10.getEditText().setText(getIntent().getStringExtra("c10"));
        addc11.getEditText().setText(getIntent().getStringExtra("c11"));
        addc12.getEditText().setText(getIntent().getStringExtra("c12"));
        addc13.getEditText().setText(getIntent().getStringExtra("c13"));
        addc14.getEditText().setText(getIntent().getStringExtra("c14"));
        addc15.getEditText().setText(getIntent().getStringExtra("c15"));
        addc16.getEditText().setText(getIntent().getStringExtra("c16"));
        addc17.getEditText().setText(getIntent().getStringExtra("c17"));
        addc18.getEditText().setText(getIntent().getStringExtra("c18"));
        addc19.getEditText().setText(getIntent().getStringExtra("c19"));
        addc20.getEditText().setText(getIntent().getStringExtra("c20"));
        addc21.getEditText().setText(getIntent().getStringExtra("c21"));

        // Every save builds all its values from the fields at that moment, so edits made after an
        // earlier failed title check are included.
        addsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the title is required; empty c fields are passed on as empty strings. On
                // error the form stays open with the message under the title.
                if(addtitle.getEditText().getText().toString().isEmpty())
                    addtitle.setError("enter title");
                else {
                    // A new helper is created per click, with this activity as its context.
                    MyDatabaseHelper myDatabaseHelper = new MyDatabaseHelper(MydadtabaseAddNewActivity.this);

                    switch (_method){
                        case "addnew":
                            // Arguments go as title followed by c1 to c21; all are Strings, so the
                            // compiler cannot catch a swapped position against the helper's
                            // parameter order.
                            myDatabaseHelper.addComposition(addtitle.getEditText().getText().toString(),
                                    addc1.getEditText().getText().toString(),
                                    addc2.getEditText().getText().toString(),
                                    addc3.getEditText().getText().toString(),
                                    addc4.getEditText().getText().toString(),
                                    addc5.getEditText().getText().toString(),
                                    addc6.getEditText().getText().toString(),
                                    addc7.getEditText().getText().toString(),
                                    addc8.getEditText().getText().toString(),
                                    addc9.getEditText().getText().toString(),
                                    addc10.getEditText().getText().toString(),
                                    addc11.getEditText().getText().toString(),
                                    addc12.getEditText().getText().toString(),
                                    addc13.getEditText().getText().toString(),
                                    addc14.getEditText().getText().toString(),
                                    addc15.getEditText().getText().toString(),
                                    addc16.getEditText().getText().toString(),
                                    addc17.getEditText().getText().toString(),
                                    addc18.getEditText().getText().toString(),
                                    addc19.getEditText().getText().toString(),
                                    addc20.getEditText().getText().toString(),
                                    addc21.getEditText().getText().toString());
                            break;

                        case "edit":
                            // The row key comes from the "id" extra, not from any field, so an
                            // edit always writes back to the row it was opened for.
                            myDatabaseHelper.updateData(getIntent().getStringExtra("id"),
                                    addtitle.getEditText().getText().toString(),
                                    addc1.getEditText().getText().toString(),
                                    addc2.getEditText().getText().toString(),
                                    addc3.getEditText().getText().toString(),
                                    addc4.getEditText().getText().toString(),
                                    addc5.getEditText().getText().toString(),
                                    addc6.getEditText().getText().toString(),
                                    addc7.getEditText().getText().toString(),
                                    addc8.getEditText().getText().toString(),
                                    addc9.getEditText().getText().toString(),
                                    addc10.getEditText().getText().toString(),
                                    addc11.getEditText().getText().toString(),
                                    addc12.getEditText().getText().toString(),
                                    addc13.getEditText().getText().toString(),
                                    addc14.getEditText().getText().toString(),
                                    addc15.getEditText().getText().toString(),
                                    addc16.getEditText().getText().toString(),
                                    addc17.getEditText().getText().toString(),
                                    addc18.getEditText().getText().toString(),
                                    addc19.getEditText().getText().toString(),
                                    addc20.getEditText().getText().toString(),
                                    addc21.getEditText().getText().toString());
                            break;
                    }

                    // Finishing after starting the manage screen removes this form from the back
                    // stack, so Back does not return to the saved form.
                    startActivity(new Intent(MydadtabaseAddNewActivity.this, MyDatabaseManageActivity.class));
                    finish();
                }
            }
        });

        adddelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog();
            }
        });
    }

    /**
     * The dialog names the record by the original "title" extra, not by the possibly edited text
     * in the title field.
     */
    void confirmDialog(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MydadtabaseAddNewActivity.this);
        alertDialog.setTitle("Delete " + getIntent().getStringExtra("title")+ " ?");
        alertDialog.setMessage("Are you sure you want to delete " + getIntent().getStringExtra("title")+ " ?");
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //delete one row
                MyDatabaseHelper myDatabaseHelper = new MyDatabaseHelper(MydadtabaseAddNewActivity.this);
                // Uses the same "id" extra as updateData, so delete and update always target the
                // same row.
                myDatabaseHelper.deleteOneRow(getIntent().getStringExtra("id"));

                // Same exit as save: a fresh manage screen, then this form is finished.
                startActivity(new Intent(MydadtabaseAddNewActivity.this, MyDatabaseManageActivity.class));
                finish();
            }
        });
        // No does nothing beyond the dialog closing, so the form stays open with any unsaved edits
        // intact.
        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog.create().show();
    }
}
