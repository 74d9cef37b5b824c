/*
 * Prints the home screen as plain text: each row title with its channels' names indented, then the
 * categories, then the dialog's message. It waits for the message dialog rather than the scroll
 * view, so it ends only once the answer has brought one. It makes no assertions.
 */
package com.movies.hotmovie18plus;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Not a test: opens MainActivity against the server that the "server" property names and prints
 * what the home screen shows (README, "Run").
 */
@RunWith(RobolectricTestRunner.class)
public class ShowHome {
    @Test
    public void show() throws Exception {
        final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        for (int row = 0; row < 8; row++) {
            // TITLES and ROWS come from HomeTest, so both files share one order of rows.
            System.out.println(((TextView) activity.findViewById(HomeTest.TITLES[row])).getText() + ":");
            RecyclerView list = activity.findViewById(HomeTest.ROWS[row]);
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                System.out.println("  " + TestServer.text(TestServer.row(list, i), R.id.text));
            }
        }
        System.out.println("Categories:");
        RecyclerView categories = activity.findViewById(R.id.cat_home);
        for (int i = 0; i < categories.getAdapter().getItemCount(); i++) {
            System.out.println("  " + TestServer.text(TestServer.row(categories, i), R.id.cat_text));
        }
        System.out.println("Message: " + ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_msg)).getText());
    }
}
