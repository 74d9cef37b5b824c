/*
 * Stores favourite channels in the SQLite table cowcowfav, with id, title, rating, view count in
 * column liat, and image path, and reads them back as ChannelItem objects. Rows go in through the
 * generic insertRow, whose caller must supply the table name and matching column names.
 * getFavorites, isFavorite and removeFavorite each open the database and close it before
 * returning.
 */
package com.dalnezo.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalnezo.model.ChannelItem;

import java.util.ArrayList;

public class FavoriteDatabase extends SQLiteOpenHelper {
    public FavoriteDatabase(Context context) {
        // Schema version 1; raising it runs onUpgrade, which drops every saved favourite.
        super(context, "cowcow.db", null, 1);
    }

    public long insertRow(String table, ContentValues values, String nullColumnHack) {
        // Returns the new row id, or -1 if the insert fails; the database is not closed here.
        return getWritableDatabase().insert(table, nullColumnHack, values);
    }

    public ArrayList<ChannelItem> getFavorites() {
        ArrayList<ChannelItem> favorites = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT *  FROM cowcowfav", null);
        // moveToFirst is false on an empty table, so the loop is skipped and an empty list is
        // returned.
        if (cursor.moveToFirst()) {
            do {
                ChannelItem item = new ChannelItem();
                item.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                item.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
                item.setRating(cursor.getString(cursor.getColumnIndexOrThrow("rating")));
                // The view count comes from the column named liat.
                item.setViews(cursor.getString(cursor.getColumnIndexOrThrow("liat")));
                item.setImage(cursor.getString(cursor.getColumnIndexOrThrow("image")));
                favorites.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return favorites;
    }

    public boolean isFavorite(String id) {
        SQLiteDatabase db = getWritableDatabase();
        // The named parameter :id is bound by position to the one argument in the array.
        Cursor cursor = db.rawQuery("SELECT id FROM  cowcowfav  WHERE id = :id ", new String[]{
                id
        });
        // True when at least one row has this id.
        boolean found = cursor.moveToFirst();
        cursor.close();
        db.close();
        return found;
    }

    public void removeFavorite(String id) {
        SQLiteDatabase db = getWritableDatabase();
        // id has no unique constraint, so this deletes every row that shares the id.
        db.execSQL("DELETE FROM  cowcowfav  WHERE id = ?", new Object[]{id});
        db.close();
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE cowcowfav(id INTEGER,title TEXT,rating TEXT,liat TEXT,image TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Upgrading discards all stored favourites and recreates an empty table.
        database.execSQL("DROP TABLE IF EXISTS cowcowfav");
        onCreate(database);
    }
}
