/*
 * Stores a fixed table of fifteen status texts in SQLite and decodes an integer bit mask against
 * it. onCreate builds a main table, where each row holds one text in each of three columns, plus a
 * scratch table, and seeds rows 1 to 15. addData appends extra rows that fill only the Status
 * column. getData clears the scratch table, copies the chosen column of each row whose bit is set
 * into it, and returns a cursor over the result, so each call replaces what the previous call left
 * there.
 */
package com.garberen.REM543Beta;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String TAG = "DatabaseHelper";

    /**
     * The database file name and table names are used literally as SQLite names.
     */
    private static final String DATABASE_NAME = "DATABASE_NAME";
    private static final String TABLE_NAME = "TABLE_NAME";
    /**
     * Scratch table that getData empties and refills on each call; nothing else here writes to it.
     */
    private static final String TABLE2 = "DECOD_TABLE";

    public static final String COL1 = "ID";
    /**
     * Both tables use the same ID column name, so COL1 and COL1_TABLE2 name the same thing in the
     * SQL below.
     */
    public static final String COL1_TABLE2 = "ID";

    public static final String COL2 = "Status";
    public static final String COL2_TABLE2 = "DECOD";

    public static final String COL3 = "Intertravamento";
    public static final String COL4 = "Trip";



    /**
     * Version 1 is passed to the superclass, so onUpgrade runs only when that number is raised.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // ID is AUTOINCREMENT, so on a fresh table the fifteen seeded rows get IDs 1 to 15 in the
        // order they are executed below; getData relies on that numbering, with row k standing for
        // bit value 2^(k-1).
        String createTable = " CREATE TABLE " + TABLE_NAME + " (" + COL1 +
                " INTEGER PRIMARY KEY AUTOINCREMENT, " + COL2 + " TEXT, " + COL3 + " TEXT, " + COL4 + " TEXT);";

        String createTable2 = " CREATE TABLE " + TABLE2 + " (" + COL1_TABLE2 +
                " INTEGER PRIMARY KEY AUTOINCREMENT, " + COL2_TABLE2 + " TEXT);";

        // Each seed row holds the texts for one bit position in all three columns; double quotes
        // inside the single-quoted SQL literals are stored as plain characters.
        String AddData1 = "insert into " + TABLE_NAME + " ( " + COL2 + " , " + COL3 + ", " + COL4 + ") values" +
                "('Pulso de rede em zero \"0\"','SEM PERMISSÃO PARA FECHAR','Trip Geral ATUADO');";

        String AddData2 = "insert into " + TABLE_NAME + " ( " + COL2 + " , " + COL3 + ", " + COL4 + ") values" +
                "('Pulso de rede em um \"1\"','Botão emergência (BI8*) - Atuado','Bloqueio 86 ATUADO');";

        String AddData3 = "insert into " + TABLE_NAME + " ( " + COL2 + " , " + COL3 + ", " + COL4 + ") values" +
                "('Saída liga contator fechado','Função termica NÃO \"liberada\"','Sem 86 (Aguardar tempo)');";

        String AddData4 = "insert into " + TABLE_NAME + " ( " + COL2 + " , " + COL3 + ", " + COL4 + ") values" +
                "('1 evento - contador falha de rede','Função partida longa NÃO \"liberada\"','Trip Número de partidas');";

        String AddData5 = "insert into " + TABLE_NAME + " ( " + COL2 + " , " + COL3 + ", " + COL4 + ") values" +
                "('2 eventos - contador falha de rede','Próxima Partida liberada','Trip Térmico');";

        String AddData6 = "insert into " + TABLE_NAME + " ( " + COL2 + " , " + COL3 + ", " + COL4 + ") values" +
                "('4 eventos - contador falha de rede','\"Comandos\" NÃO pronto (PS1.1*)','Trip fuga a terra');";

        String AddData7 = "insert into " + TABLE_NAME + " ( " + COL2 + " , " + COL3 + ", " + COL4 + ") values" +
                "('8 eventos - contador falha de rede','\"Disjuntor\" NÃO pronto (PS1.3*)','Trip Partida longa');";

        String AddData8 = "insert into " + TABLE_NAME + " ( " + COL2 + " , " + COL3 + ", " + COL4 + ") values" +
                "('Partida nº1 realizada','Relé Não Remoto','Trip Desbalanço 1');";

        String AddData9 = "insert into " + TABLE_NAME + " ( " + COL2 + " , " + COL3 + ", " + COL4 + ") values" +
                "('Partida nº2 realizada','Fusível NÃO OK','Trip Desbalanço 2');";

        String AddData10 = "insert into " + TABLE_NAME + " ( " + COL2 + " , " + COL3 + ", " + COL4 + ") values" +
                "('Partida nº3 realizada','Contator Não Aberto (BI3*)','Trip Subtensão 1');";

        String AddData11 = "insert into " + TABLE_NAME + " ( " + COL2 + " , " + COL3 + ", " + COL4 + ") values" +
                "('Painel - Led (branco) Local \"acesso\"','Contator Fechado (BI4*)','Trip Subtensão 2');";

        String AddData12 = "insert into " + TABLE_NAME + " ( " + COL2 + " , " + COL3 + ", " + COL4 + ") values" +
                "('Painel - Led (amarelo) Pronto \"apagado\"','Contator Não Inserido (BI1*)','Trip Sobrecorrente High');";

        String AddData13 = "insert into " + TABLE_NAME + " ( " + COL2 + " , " + COL3 + ", " + COL4 + ") values" +
                "('Falha nos elementos dos RTDs (Fase R,S ou T)','Contator em posição de Teste (BI2*)','Trip Sobrecorrente Low');";

        String AddData14 = "insert into " + TABLE_NAME + " ( " + COL2 + " , " + COL3 + ", " + COL4 + ") values" +
                "('Trip_50BF (falha disjuntor)','Chave terra Não aberta (BI5*)','Trip Diferencial');";

        String AddData15 = "insert into " + TABLE_NAME + " ( " + COL2 + " , " + COL3 + ", " + COL4 + ") values" +
                "('Contador de falha de rede \"resetado\"','Chave terra fechada (BI6*)','Watchdog (Falha de rede)');";


        // Tables must exist before the inserts run, and reordering the AddData calls would change
        // which text each bit selects.
        db.execSQL(createTable);
        db.execSQL(createTable2);
        db.execSQL(AddData1);
        db.execSQL(AddData2);
        db.execSQL(AddData3);
        db.execSQL(AddData4);
        db.execSQL(AddData5);
        db.execSQL(AddData6);
        db.execSQL(AddData7);
        db.execSQL(AddData8);
        db.execSQL(AddData9);
        db.execSQL(AddData10);
        db.execSQL(AddData11);
        db.execSQL(AddData12);
        db.execSQL(AddData13);
        db.execSQL(AddData14);
        db.execSQL(AddData15);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops and rebuilds both tables, so rows added through addData are lost on an upgrade.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME + ";");
        db.execSQL("DROP TABLE IF EXISTS " + TABLE2);
        onCreate(db);
    }

    /**
     * Inserts a row with only Status set, leaving Intertravamento and Trip null; returns true when
     * insert yields a new row ID.
     */
    public boolean addData(String item) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL2, item);

        Log.d(TAG, "addData: Adding " + item + " to " + TABLE_NAME);

        long result = db.insert(TABLE_NAME, null, contentValues);

        //if the data was not inserted it will return -1
        if (result == -1) {
            return false;
        } else {
            return true;
        }

    }


    public Cursor getData(Integer id, String dropdown) {

        // The first two characters of the dropdown text are dropped and the rest is pasted into
        // the SQL as a column of TABLE_NAME, so it must name one of its columns or execSQL throws.
        String column = dropdown.substring(2);

        // Bits are read from the most significant end: for id 5 the string is "101", length 3, so
        // i = 0 selects row 3 and i = 2 selects row 1. For id 0 the string is "0" and the cursor
        // comes back empty.
        String binary = Integer.toBinaryString(id);

        SQLiteDatabase db = this.getWritableDatabase();

        // Clears the previous call's results before the new rows are copied in.
        db.execSQL("DELETE FROM " + TABLE2);

        //procurar quais casas valem "1" no valor e inserir as respectivas linhas da tabela

        for (int i = 0; i < binary.length(); i++) {
            if (binary.charAt(i) == '1') {
                String decod = "INSERT INTO " + TABLE2 + "(" + COL2_TABLE2 + ")" + " SELECT " + column + " FROM " + TABLE_NAME + " WHERE "+COL1+" = " + (binary.length() - i);
                db.execSQL(decod);
            }
        }

        // Scratch rows are numbered in insertion order, highest bit first, so descending order
        // returns the lowest bit first; for id 5 the row 1 text comes before the row 3 text. The
        // caller receives the open cursor.
        String query = "SELECT * FROM " + TABLE2 + " ORDER BY "+COL1_TABLE2+" DESC";
        return db.rawQuery(query, null);
    }

}
