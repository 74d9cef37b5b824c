/*
 * Builds a one-button screen in code, with no layout. The button's label and its action both
 * depend on whether the intent's id is in FavoriteDatabase. Each tap asks the database afresh,
 * then either removes the row or inserts the id, title and image under cowcowfav, and relabels
 * from the new state.
 */
package com.movies.hotmovie18plus;

import android.content.ContentValues;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.dalnezo.database.FavoriteDatabase;

/**
 * A channel's screen: its name as the title and one button that adds the channel to the
 * favourites or removes it.
 */
public class ChannelDetailActivity extends AppCompatActivity {
    private FavoriteDatabase database;
    private Button favouriteButton;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("ChannelName"));
        id = getIntent().getStringExtra("Id");
        database = new FavoriteDatabase(this);
        favouriteButton = new Button(this);
        favouriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (database.isFavorite(id)) {
                    database.removeFavorite(id);
                } else {
                    ContentValues values = new ContentValues();
                    values.put("id", id);
                    values.put("title", getIntent().getStringExtra("ChannelName"));
                    values.put("image", getIntent().getStringExtra("Image"));
                    // The row is built from the intent's extras at tap time; ScreensTest later
                    // sees this channel listed on the Favourites screen.
                    database.insertRow("cowcowfav", values, null);
                }
                // Relabelling from a fresh isFavorite query keeps the word matched to what is
                // stored, not to what was attempted.
                showFavourite();
            }
        });
        setContentView(favouriteButton);
        // Sets the first label, so a channel saved earlier opens showing the remove word.
        showFavourite();
    }

    // The button's word tells what a tap will do
    private void showFavourite() {
        favouriteButton.setText(database.isFavorite(id) ? R.string.fav_remove : R.string.fav_add);
    }
}
