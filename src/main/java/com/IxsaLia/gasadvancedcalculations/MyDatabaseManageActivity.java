/*
 * Builds the saved-composition list once, when the screen is created: every row of readAllData
 * becomes a RecyclerViewHelper, and the adapter reports taps back through selecteditem. A tap
 * sends the row's id, title and 21 component values as extras, with Method set to edit. The add
 * control sends only Method set to addnew. Either way this screen finishes, so the list is never
 * refreshed in place.
 */
package com.IxsaLia.gasadvancedcalculations;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Lists every saved composition; a tapped row opens MydadtabaseAddNewActivity to edit or delete
 * it, the add control opens it empty. That screen comes back to a fresh list, so this one finishes.
 */
public class MyDatabaseManageActivity extends AppCompatActivity implements RecyclerViewAdapter.selecteditem {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_database_manage);

        RecyclerView recyclerView = findViewById(R.id.managerecyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ArrayList<RecyclerViewHelper> compositions = new ArrayList<>();
        // Columns come back as _id, title, c1..c21, so index 0 is the id and indexes 2..22 are the
        // components.
        Cursor cursor = new MyDatabaseHelper(this).readAllData();
        while (cursor.moveToNext()) {
            compositions.add(new RecyclerViewHelper(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7),
                    cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(12),
                    cursor.getString(13), cursor.getString(14), cursor.getString(15), cursor.getString(16), cursor.getString(17),
                    cursor.getString(18), cursor.getString(19), cursor.getString(20), cursor.getString(21), cursor.getString(22)));
        }
        // Closed as soon as the rows are copied out, since the list keeps only its own
        // RecyclerViewHelper objects.
        cursor.close();
        // this is both the context and the listener the adapter calls on a tap.
        recyclerView.setAdapter(new RecyclerViewAdapter(compositions, this));

        findViewById(R.id.manageaddnew).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyDatabaseManageActivity.this, MydadtabaseAddNewActivity.class).putExtra("Method", "addnew"));
                finish();
            }
        });
    }

    @Override
    public void selecteditem(RecyclerViewHelper h) {
        Intent intent = new Intent(this, MydadtabaseAddNewActivity.class);
        intent.putExtra("Method", "edit");
        intent.putExtra("id", h.getComposition_id());
        intent.putExtra("title", h.getTitle());
        String[] c = {h.getc1(), h.getc2(), h.getc3(), h.getc4(), h.getc5(), h.getc6(), h.getc7(), h.getc8(), h.getc9(),
                h.getc10(), h.getc11(), h.getc12(), h.getc13(), h.getc14(), h.getc15(), h.getc16(), h.getc17(), h.getc18(),
                h.getc19(), h.getc20(), h.getc21()};
        // Extra names mirror the column names, e.g. c[0] goes out as c1 and c[20] as c21.
        for (int i = 0; i < c.length; i++) intent.putExtra("c" + (i + 1), c[i]);
        startActivity(intent);
        finish();
    }
}
