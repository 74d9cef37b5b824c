/*
 * Checks three pieces on their own, without MainActivity or a server: the settings database's
 * lookup by type, the quality list's single-choice radio buttons, and HorizontalListFragment's
 * orientation and contents. Lists are measured and laid out by hand at 480 by 800 so that view
 * holders exist to be queried.
 */
package com.movies.hotmovie18plus;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ContentValues;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.dalnezo.adapters.QualityListAdapter;
import com.dalnezo.database.WowDatabase;
import com.dalnezo.home.HorizontalListFragment;
import com.dalnezo.model.ChannelItem;
import com.dalnezo.model.QualityItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The settings store, the quality list and the horizontal list. */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {

    @Test
    public void settingsStoreGivesLastIdForTypeOrEmpty() {
        WowDatabase settings = new WowDatabase(RuntimeEnvironment.getApplication());
        // An empty table must give the empty string rather than null.
        assertEquals("", settings.getIdByType("BANNER"));
        // Two BANNER rows with a different type between them: the lookup must skip INTERSTITIAL
        // and return the later BANNER value, last, not first.
        for (String[] row : new String[][]{{"BANNER", "first"}, {"INTERSTITIAL", "other"}, {"BANNER", "last"}}) {
            ContentValues values = new ContentValues();
            values.put("Tipe", row[0]);
            values.put("IDIkeh", row[1]);
            settings.insertRow("wowone", values, null);
        }
        assertEquals("last", settings.getIdByType("BANNER"));
    }

    /**
     * Forcing a 480 by 800 pass binds the rows, so findViewHolderForAdapterPosition can return
     * their holders.
     */
    static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    static View radio(RecyclerView list, int position) {
        // Gives null if the row was not laid out, which is why every click below is followed by
        // another layout pass.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rbQlt);
    }

    @Test
    public void tappingQualityChecksOnlyThatRow() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        String[] names = {"480p", "720p", "1080p"};
        list.setAdapter(new QualityListAdapter(Arrays.asList(new QualityItem(names[0]), new QualityItem(names[1]),
                new QualityItem(names[2])), activity));
        activity.setContentView(list);
        layout(list);
        radio(list, 0).performClick();
        // Laying out again after each tap lets the changed check state rebind before the next
        // lookup.
        layout(list);
        radio(list, 2).performClick();
        layout(list);
        // After tapping row 0 and then row 2, only row 2 may stay checked, so a new pick clears
        // the earlier one; names keep their given order.
        for (int i = 0; i < names.length; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(names[i], TestServer.text(row, R.id.tvName));
            assertEquals(i == 2, ((RadioButton) radio(list, i)).isChecked());
        }
    }

    @Test
    public void horizontalListShowsGivenChannelsInOneRow() {
        ChannelItem channel = new ChannelItem();
        // Only the title is set, since it is the one field this test reads back.
        channel.setChannelTitle("One");
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // commitNow adds the fragment synchronously, so its views can be found on the very next
        // line.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, HorizontalListFragment.newInstance(new ArrayList<>(Arrays.asList(channel))))
                .commitNow();
        RecyclerView list = activity.findViewById(R.id.recycleView);
        // The list must lay out sideways and hold exactly the one given channel.
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) list.getLayoutManager()).getOrientation());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("One", TestServer.text(TestServer.row(list, 0), R.id.text));
    }
}
