/*
 * Walks the composition database screens end to end. The manage screen lists saved rows in a
 * RecyclerView, and tapping add-new or a row starts the editor, which saves or deletes and starts
 * the manage screen again. Robolectric does not launch started activities, so each step takes the
 * Intent the previous screen started and builds the next activity from it by hand. Rows persist
 * through the database between these separate activity instances within a test. addTwo expects
 * exactly two rows and emptyTitleIsRefused expects none, so each test relies on an empty store at
 * its start.
 */
package com.IxsaLia.gasadvancedcalculations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MyDatabaseManageTest {

    private static MyDatabaseManageActivity manage() {
        MyDatabaseManageActivity a = Robolectric.buildActivity(MyDatabaseManageActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.managerecyclerview);
        // RecyclerView binds rows only during layout, so measuring and laying out at 1080×1920 is
        // what makes findViewHolderForAdapterPosition return holders instead of null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return a;
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.managerecyclerview);
    }

    private static String row(Activity a, int position, int id) {
        // Fails with a NullPointerException if that position has not been laid out.
        return ((TextView) list(a).findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((TextInputLayout) a.findViewById(id)).getEditText().setText(text);
    }

    /** Opens the editor the way the given click does, fills title and methane, saves, returns the next manage screen. */
    private static MyDatabaseManageActivity save(Activity from, View click, String title, String methane) {
        // The same helper adds or edits, depending on which view is clicked, because the clicked
        // view decides the extras the editor receives.
        click.performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        MydadtabaseAddNewActivity add = Robolectric.buildActivity(MydadtabaseAddNewActivity.class, intent).setup().get();
        type(add, R.id.addcompositiontitle, title);
        type(add, R.id.addC1, methane);
        add.findViewById(R.id.addsave).performClick();
        // Saving must start the manage screen. A fresh one is then built, so the list is read
        // again from storage and not from the old adapter.
        assertEquals(MyDatabaseManageActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        return manage();
    }

    private static MyDatabaseManageActivity addTwo() {
        MyDatabaseManageActivity m = manage();
        // The methane text "0.9650" must come back unchanged in the row, so its trailing zero is
        // kept.
        m = save(m, m.findViewById(R.id.manageaddnew), "Field A", "0.9650");
        return save(m, m.findViewById(R.id.manageaddnew), "Field B", "0.8800");
    }

    @Test
    public void addTwoListsBoth() {
        MyDatabaseManageActivity m = addTwo();
        assertEquals(2, list(m).getAdapter().getItemCount());
        assertEquals("Field A", row(m, 0, R.id.composition_title_txt));
        assertEquals("0.9650", row(m, 0, R.id.recyclerec1));
        assertEquals("Field B", row(m, 1, R.id.composition_title_txt));
        assertEquals("0.8800", row(m, 1, R.id.recyclerec1));
    }

    @Test
    public void editChangesTheRow() {
        MyDatabaseManageActivity m = addTwo();
        // The count stays 2 after saving from row 1, so an edit must update that row rather than
        // add a new one.
        m = save(m, list(m).findViewHolderForAdapterPosition(1).itemView, "Field B2", "0.9000");
        assertEquals(2, list(m).getAdapter().getItemCount());
        assertEquals("Field B2", row(m, 1, R.id.composition_title_txt));
        assertEquals("0.9000", row(m, 1, R.id.recyclerec1));
        assertEquals("Field A", row(m, 0, R.id.composition_title_txt));
    }

    @Test
    public void deleteRemovesTheRow() {
        MyDatabaseManageActivity m = addTwo();
        list(m).findViewHolderForAdapterPosition(0).itemView.performClick();
        MydadtabaseAddNewActivity edit = Robolectric.buildActivity(MydadtabaseAddNewActivity.class,
                shadowOf(m).getNextStartedActivity()).setup().get();
        edit.findViewById(R.id.adddelete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirmation message must name the row's title, "Field A".
        assertEquals("Are you sure you want to delete Field A ?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs pending main-looper work from the button before a new manage screen reads the data.
        ShadowLooper.idleMainLooper();
        m = manage();
        assertEquals(1, list(m).getAdapter().getItemCount());
        // After the delete, the remaining row moves up to position 0.
        assertEquals("Field B", row(m, 0, R.id.composition_title_txt));
    }

    @Test
    public void emptyTitleIsRefused() {
        // The editor is opened directly with the "Method" extra set to "addnew"; the key is
        // capitalised here, unlike the "method" extra checked in NavigationTest.
        MydadtabaseAddNewActivity add = Robolectric.buildActivity(MydadtabaseAddNewActivity.class,
                new Intent().putExtra("Method", "addnew")).setup().get();
        type(add, R.id.addC1, "0.9650");
        add.findViewById(R.id.addsave).performClick();
        assertEquals("enter title", ((TextInputLayout) add.findViewById(R.id.addcompositiontitle)).getError().toString());
        assertNull(shadowOf(add).getNextStartedActivity());
        // A fresh helper reads the stored rows; zero rows proves the refused save wrote nothing.
        assertEquals(0, new MyDatabaseHelper(add).readAllData().getCount());
    }
}
