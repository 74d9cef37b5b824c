/*
 * Hosts every main screen as a fragment in the Container view, swapping them with replace so only
 * one is shown at a time. Home is added on a fresh start only, and each menu pick builds a new
 * fragment instance.
 */
package com.movies.hotmovie18plus;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.dalnezo.home.CategoryFragment;
import com.dalnezo.home.ChannelFragment;
import com.dalnezo.home.GridFragment;
import com.dalnezo.home.HomeFragment;

/**
 * The start: shows the home screen in Container, and the other screens from the options menu.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After recreation the fragment manager brings back whatever screen was in Container;
        // showing a new home here would throw that screen away.
        if (savedInstanceState == null) {
            show(new HomeFragment());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_home:
                show(new HomeFragment());
                return true;
            case R.id.menu_categories:
                show(new CategoryFragment());
                return true;
            case R.id.menu_latest:
                show(new ChannelFragment());
                return true;
            case R.id.menu_favourites:
                show(new GridFragment());
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void show(Fragment fragment) {
        // Nothing goes on the back stack, so each replace discards the previous screen and its
        // state instead of keeping it for back.
        getSupportFragmentManager().beginTransaction().replace(R.id.Container, fragment).commit();
    }
}
