/*
 * Robolectric tests for MainActivity's launch and its add button. start resolves the app's
 * launcher intent, asserts it points at MainActivity and builds the activity from it. The add
 * tests type into the field, press add and check the toast. They then query through
 * DatabaseHelper.getData with 32768 under "1-Status", the value whose only set bit is bit 15.
 */
package com.garberen.REM543Beta;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity start() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    private static Cursor rowsOfBit16(MainActivity activity) {
        // Row ID 16 stands for bit 15, so this value lists the first added row alone.
        return new DatabaseHelper(activity).getData(32768, "1-Status");
    }

    @Test
    public void launcherOpensTheForm() {
        MainActivity activity = start();
        Spinner spinner = activity.findViewById(R.id.spinner1);
        // The spinner offers three decodings, and "1-Status" is selected first.
        assertEquals(3, spinner.getCount());
        assertEquals("1-Status", spinner.getSelectedItem());
        assertEquals("", ((EditText) activity.findViewById(R.id.editText)).getText().toString());
    }

    @Test
    public void addStoresTheTextAsStatusOfRow16() {
        MainActivity activity = start();
        EditText editText = activity.findViewById(R.id.editText);
        editText.setText("Novo status");
        activity.findViewById(R.id.btnAdd).performClick();

        assertEquals("Data: Novo status was Successfully Inserted!", ShadowToast.getTextOfLatestToast());
        assertEquals("", editText.getText().toString());
        // getData runs on a new DatabaseHelper, so this also checks that the row was written to
        // the database.
        Cursor rows = rowsOfBit16(activity);
        assertEquals(1, rows.getCount());
        rows.moveToFirst();
        // Column 1 of the returned row holds the text that was added.
        assertEquals("Novo status", rows.getString(1));
    }

    @Test
    public void addWithAnEmptyFieldStoresNothing() {
        MainActivity activity = start();
        activity.findViewById(R.id.btnAdd).performClick();

        assertEquals("You must put something in the text field!", ShadowToast.getTextOfLatestToast());
        // A count of 0 shows the empty field added no row for bit 15.
        assertEquals(0, rowsOfBit16(activity).getCount());
    }
}
