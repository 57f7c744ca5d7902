/*
 * Robolectric tests that drive MainActivity's form the way a user would. @Before builds a fresh
 * MainActivity and its text field for each test. clickView fills the field, picks a decoding in
 * the spinner and presses the view button. decode then takes the intent MainActivity started,
 * launches ListDataActivity with it and reads the adapter's strings. Further tests check the
 * toasts and the missing launch for rejected input.
 */
package com.garberen.REM543Beta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListDataActivityTest {

    private MainActivity main;
    private EditText editText;

    @Before
    public void startMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        editText = main.findViewById(R.id.editText);
    }

    private void clickView(String value, int decoding) {
        editText.setText(value);
        ((Spinner) main.findViewById(R.id.spinner1)).setSelection(decoding);
        main.findViewById(R.id.btnView).performClick();
    }

    /** Decodes value as a user would and returns what the opened ListDataActivity lists. */
    private List<String> decode(String value, int decoding) {
        clickView(value, decoding);
        // getNextStartedActivity removes the intent it returns and gives null when nothing was
        // started, which the assertNull checks below rely on.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ListDataActivity.class.getName(), started.getComponent().getClassName());
        ListDataActivity list = Robolectric.buildActivity(ListDataActivity.class, started).setup().get();
        ListAdapter adapter = ((ListView) list.findViewById(R.id.listView)).getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            texts.add((String) adapter.getItem(i));
        }
        return texts;
    }

    @Test
    public void listsTheChosenTextsOfTheSetBitsLowestFirst() {
        assertEquals(Arrays.asList("SEM PERMISSÃO PARA FECHAR", "Função termica NÃO \"liberada\""),
                decode("5", 1));
        // After a successful view, MainActivity empties the field.
        assertEquals("", editText.getText().toString());
    }

    @Test
    public void eachDecodeListsOnlyItsOwnRows() {
        // 5 sets bits 0 and 2 (1+4) and 10 sets bits 1 and 3 (2+8). Decoding 5 first checks that
        // its rows do not leak into the second list.
        decode("5", 1);
        assertEquals(Arrays.asList("Bloqueio 86 ATUADO", "Trip Número de partidas"), decode("10", 2));
    }

    @Test
    public void decodingStillWorksAfterASchemaUpgrade() {
        DatabaseHelper helper = new DatabaseHelper(main);
        // onUpgrade is called directly from version 1 to 2 on the live database, then decoding
        // must still find the same texts.
        helper.onUpgrade(helper.getWritableDatabase(), 1, 2);
        assertEquals(Arrays.asList("SEM PERMISSÃO PARA FECHAR", "Função termica NÃO \"liberada\""),
                decode("5", 1));
    }

    @Test
    public void anEmptyOrNonNumericFieldStartsNothing() {
        clickView("", 0);
        assertEquals("Campo em branco, favor preenchê-lo!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        clickView("abc", 0);
        assertEquals("Valor inválido, digite um número decimal: abc", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aValueOver32767StartsNothingAndStaysInTheField() {
        // 32768 is one above the 32767 limit named in the toast.
        clickView("32768", 0);
        // The expected toast starts with the selected decoding name "1-Status" joined to the
        // message.
        assertEquals("1-StatusValor máximo permitido é 32767, valor digitado: 32768",
                ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        // Rejected input stays in the field instead of being cleared.
        assertEquals("32768", editText.getText().toString());
    }
}
