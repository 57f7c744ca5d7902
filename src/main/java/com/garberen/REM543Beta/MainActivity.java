/*
 * Reads a decimal number and a spinner choice from the screen, then either opens a list screen
 * with them or stores the typed text as a new status row. The view button parses and range-checks
 * the number before passing it and the spinner text on as Intent extras. The add button hands the
 * raw text to DatabaseHelper.addData. The helper is created in onCreate, before either listener
 * can run, and both listeners share the one EditText, clearing it after a successful action.
 */
package com.garberen.REM543Beta;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

public class MainActivity extends AppCompatActivity {

        /**
         * Holds the last value parsed by the view button; it is overwritten on each valid click
         * and passed on as the "dec" extra.
         */
        public int dec;
        private static final String TAG = "MainActivity";

        DatabaseHelper mDatabaseHelper;
        private EditText editText;
        private Button btnAdd, btnViewData;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_main);
            editText = findViewById(R.id.editText);
            btnAdd = findViewById(R.id.btnAdd);
            btnViewData = findViewById(R.id.btnView);
            mDatabaseHelper = new DatabaseHelper(this);



            btnViewData.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                                             // length counts characters, so a field holding only
                                                                             // spaces passes this check and then fails parsing.
                                                                             if (editText.length() != 0) {
                                                                                 Spinner spinner = findViewById(R.id.spinner1);
                                                                                 // The spinner item's text is sent on unchanged;
                                                                                 // DatabaseHelper.getData drops its first two
                                                                                 // characters to get a column name.
                                                                                 String dropdown = spinner.getSelectedItem().toString();
                                                                                 String newEntry = editText.getText().toString();
                                                                                 // parseInt accepts only a decimal int; any other
                                                                                 // text, including spaces or numbers beyond int
                                                                                 // range, is refused with a toast.
                                                                                 try {
                                                                                     dec = Integer.parseInt(newEntry);
                                                                                 } catch (NumberFormatException e) {
                                                                                     toastMessage("Valor inválido, digite um número decimal: " + newEntry);
                                                                                     return;
                                                                                 }
                                                                                 // 32767 is 2^15 - 1, the largest value whose bits
                                                                                 // all map to the 15 seeded rows; a negative value
                                                                                 // would set bits beyond them.
                                                                                 if (dec > 32767 || dec < 0) {
                                                                                     // The message begins with the spinner text, with no
                                                                                     // separator before it.
                                                                                     toastMessage(dropdown+"Valor máximo permitido é 32767, valor digitado: "+dec);
                                                                                 } else {
                                                                                     Intent intent = new Intent(MainActivity.this, ListDataActivity.class);
                                                                                     // The number travels under the key "dec" and the
                                                                                     // spinner text under "dropdown"; for 5, the set bits
                                                                                     // correspond to seeded rows 1 and 3 in
                                                                                     // DatabaseHelper.getData.
                                                                                     intent.putExtra("dec", dec);
                                                                                     intent.putExtra("dropdown", dropdown);
                                                                                     startActivity(intent);
                                                                                     // The field is cleared only after a valid number
                                                                                     // opens the next screen, so on either error the
                                                                                     // typed text stays for correction.
                                                                                     editText.setText("");
                                                                                 }
                                                                             } else {
                                                                                 toastMessage("Campo em branco, favor preenchê-lo!");
                                                                             }

                                               }
                                           });

                // Any nonblank text, numeric or not, is stored as a new Status value.
                btnAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String newEntry = editText.getText().toString();
                        if (editText.length() != 0){
                            AddData(newEntry);
                            editText.setText("");
                        }else {
                            toastMessage("You must put something in the text field!");
                        }
                    }

                });

        }



        /**
         * Reports the outcome of DatabaseHelper.addData with a toast that echoes the entry.
         */
        public void AddData(String newEntry) {
            boolean insertData = mDatabaseHelper.addData(newEntry);

            if (insertData) {
                toastMessage("Data: " + newEntry + " was Successfully Inserted!");
            } else {
                toastMessage("Something went wrong, Data: " + newEntry);
            }
        }

        /**
         * Shows a short toast with the given message.
         */
        private void toastMessage(String message){
            Toast.makeText(this,message, Toast.LENGTH_SHORT).show();
        }

    }
