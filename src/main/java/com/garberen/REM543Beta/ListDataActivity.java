/*
 * Shows a list of text rows for the value it was started with. The intent carries an int under
 * "dec" and a decoding name under "dropdown". DatabaseHelper.getData turns these into a cursor.
 * The COL2_TABLE2 column of each row is copied into a list, which feeds a one-line-per-item
 * adapter.
 */
package com.garberen.REM543Beta;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists the texts, in the decoding chosen in MainActivity, of the set bits of the value it sent,
 * lowest bit first.
 */
public class ListDataActivity extends AppCompatActivity {

    DatabaseHelper mDatabaseHelper;
    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_data);
        mListView = findViewById(R.id.listView);
        mDatabaseHelper = new DatabaseHelper(this);

        // A missing "dec" extra reads as 0 and a missing "dropdown" as null. Row order is whatever
        // getData returns.
        Cursor data = mDatabaseHelper.getData(getIntent().getIntExtra("dec", 0),
                getIntent().getStringExtra("dropdown"));
        ArrayList<String> listData = new ArrayList<>();
        while (data.moveToNext()) {
            listData.add(data.getString(data.getColumnIndex(DatabaseHelper.COL2_TABLE2)));
        }
        // The cursor can be closed here because the adapter holds the copied strings, not the
        // cursor.
        data.close();
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, listData));
    }
}
