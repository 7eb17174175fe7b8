/*
 * Saves, lists, edits and deletes gas compositions in one SQLite table. onCreate builds the table
 * with 21 generated component columns. The shared values helper maps positional arguments onto
 * c1..c21 for both insert and update, so the argument order in callers decides which column gets
 * each value. Each call opens the database through the helper's getters, and readAllData hands its
 * cursor to the caller, who must close it.
 */
package com.IxsaLia.gasadvancedcalculations;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local store of saved gas compositions: one table, columns _id, title, c1..c21, every value kept
 * as TEXT so it comes back exactly as typed.
 */
public class MyDatabaseHelper extends SQLiteOpenHelper {

    private static final String TABLE_NAME = "compositions";

    public MyDatabaseHelper(Context context) {
        // Version 1: raising it runs onUpgrade, which drops the table with every saved composition
        // and recreates it empty.
        super(context, "compositions.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE " + TABLE_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT");
        // Appends ", c1 TEXT" through ", c21 TEXT", giving 23 columns in all; readAllData's
        // callers rely on this order for their getString indexes.
        for (int i = 1; i <= 21; i++) sql.append(", c").append(i).append(" TEXT");
        db.execSQL(sql.append(")").toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    private static ContentValues values(String title, String... c) {
        ContentValues cv = new ContentValues();
        cv.put("title", title);
        // Argument i goes to column c(i+1), so the first value lands in c1 and the 21st in c21;
        // fewer values leave the later columns out of the row or update.
        for (int i = 0; i < c.length; i++) cv.put("c" + (i + 1), c[i]);
        return cv;
    }

    public void addComposition(String title, String c1, String c2, String c3, String c4, String c5, String c6, String c7,
                               String c8, String c9, String c10, String c11, String c12, String c13, String c14, String c15,
                               String c16, String c17, String c18, String c19, String c20, String c21) {
        getWritableDatabase().insert(TABLE_NAME, null, values(title, c1, c2, c3, c4, c5, c6, c7, c8, c9, c10, c11, c12, c13,
                c14, c15, c16, c17, c18, c19, c20, c21));
    }

    /** Rows in the order saved, columns _id, title, c1..c21 (getString(0..22)). */
    public Cursor readAllData() {
        return getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_NAME, null);
    }

    public void updateData(String id, String title, String c1, String c2, String c3, String c4, String c5, String c6, String c7,
                           String c8, String c9, String c10, String c11, String c12, String c13, String c14, String c15,
                           String c16, String c17, String c18, String c19, String c20, String c21) {
        // Matches on _id passed as text; an id with no row updates nothing and raises no error.
        getWritableDatabase().update(TABLE_NAME, values(title, c1, c2, c3, c4, c5, c6, c7, c8, c9, c10, c11, c12, c13,
                c14, c15, c16, c17, c18, c19, c20, c21), "_id=?", new String[]{id});
    }

    public void deleteOneRow(String id) {
        // An id with no matching row deletes nothing.
        getWritableDatabase().delete(TABLE_NAME, "_id=?", new String[]{id});
    }
}
