/*
 * Shows nothing but a window title taken from the which extra; the home tests pass the row index
 * as text.
 */
package com.movies.hotmovie18plus;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * A home row's screen: shows which row ("0" to "7") it was opened for.
 */
public class RowListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("which"));
    }
}
