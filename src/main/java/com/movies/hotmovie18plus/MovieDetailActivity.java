/*
 * Sets only the window title, from the name extra, and builds no content view of its own.
 */
package com.movies.hotmovie18plus;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * A category's screen: shows the name of the category it was opened for.
 */
public class MovieDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("name"));
    }
}
