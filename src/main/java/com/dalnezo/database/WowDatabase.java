/*
 * Keeps pairs of a type string (Tipe) and an id (IDIkeh) in the SQLite table wowone and looks up
 * the id recorded for a type. Rows are written through the generic insertRow, and getIdByType
 * opens and closes the database for each lookup.
 */
package com.dalnezo.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class WowDatabase extends SQLiteOpenHelper {
    public WowDatabase(Context context) {
        super(context, "itswow.db", null, 1);
    }

    public long insertRow(String table, ContentValues values, String nullColumnHack) {
        // Returns the new row id, or -1 on failure; the database stays open.
        return getWritableDatabase().insert(table, nullColumnHack, values);
    }

    // Returns the id of the last row stored for the given type, or "" if there is none
    public String getIdByType(String type) {
        String id = "";
        String str = "SELECT * FROM wowone WHERE Tipe = ?";
        SQLiteDatabase db = getWritableDatabase();
        // String.valueOf on a null type gives the text "null", so it only matches rows storing
        // that exact text.
        Cursor cursor = db.rawQuery(str, new String[]{String.valueOf(type)});
        // Every matching row is read and the kept id is from the final row the cursor yields;
        // without ORDER BY, SQL sets no order for duplicates.
        if (cursor.moveToFirst())
            do {
                id = cursor.getString(cursor.getColumnIndexOrThrow("IDIkeh"));
            } while (cursor.moveToNext());
        cursor.close();
        db.close();
        return id;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE wowone(Tipe TEXT,IDIkeh TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Upgrading drops every stored pair and recreates an empty table.
        database.execSQL("DROP TABLE IF EXISTS wowone");
        onCreate(database);
    }
}
