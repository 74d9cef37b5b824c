/*
 * Runs MainActivity against a fresh local server for each test and walks its menu. Each test
 * stores answers under request keys, opens a screen and waits for its grid to load or its empty
 * view to show. It then checks the rows, the extras of started intents, back-key handling, and the
 * favourites round trip with ChannelDetailActivity. No home answer is ever stored, so home
 * finishes loading empty before every menu click.
 */
package com.movies.hotmovie18plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dalnezo.home.CategoryFragment;
import com.dalnezo.home.ChannelFragment;
import com.dalnezo.home.GridFragment;
import com.dalnezo.home.HomeFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

/** The Categories, Latest and Favourites screens, opened from MainActivity's menu. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Filled before the activity starts; the server is given the map itself.
     */
    final Map<String, String> answers = new HashMap<>();
    HttpServer server;

    @Before
    public void start() throws Exception {
        server = TestServer.start(answers);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Whatever fragment now fills Container, the slot MainActivity replaces on each menu pick.
     */
    static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.Container);
    }

    /** Waits for Home to finish loading (no home answer here), then opens the menu item. */
    static void open(final MainActivity activity, int item) throws Exception {
        TestServer.waitFor(() -> shown(activity) instanceof HomeFragment
                && activity.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        // clickMenuItem goes through onOptionsItemSelected; idling the main looper lets the
        // asynchronous commit from show run before the caller looks.
        shadowOf(activity).clickMenuItem(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Categories, Latest and Favourites use the same vertical_courses_list and lyt_not_found ids,
     * so one wait serves all three: it ends once an adapter is set or the empty view appears.
     */
    static RecyclerView loadedGrid(final MainActivity activity) throws Exception {
        final RecyclerView grid = activity.findViewById(R.id.vertical_courses_list);
        TestServer.waitFor(() -> grid.getAdapter() != null
                || activity.findViewById(R.id.lyt_not_found).getVisibility() == View.VISIBLE);
        return grid;
    }

    @Test
    public void categoriesListsServerCategoriesAndOpensOne() throws Exception {
        answers.put("_jlsjak4a3d65bd_", "{\"HOTMOV\":[{\"cid\":3,\"category_name\":\"Drama\",\"category_image\":\"red.png\"}]}");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        open(activity, R.id.menu_categories);
        RecyclerView grid = loadedGrid(activity);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.lyt_not_found).getVisibility());
        View row = TestServer.row(grid, 0);
        assertEquals("Drama", TestServer.text(row, R.id.text));
        // The row's image must be requested as /asd00_00asd/red.png before the click; the request
        // log is polled for that path.
        TestServer.waitFor(() -> TestServer.requests.contains("/asd00_00asd/red.png"));
        row.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MovieDetailActivity.class.getName(), started.getComponent().getClassName());
        // cid 3 arrives as the string "3" in Id, and the name both in the name extra and as the
        // detail screen's title.
        assertEquals("3", started.getStringExtra("Id"));
        assertEquals("Drama", started.getStringExtra("name"));
        assertEquals("Drama", Robolectric.buildActivity(MovieDetailActivity.class, started).setup().get().getTitle());
    }

    @Test
    public void latestListsServerChannelsAndOpensOne() throws Exception {
        // Two channels in answer order with id 8 first, so row 0 being Eight shows the list keeps
        // server order and does not sort ascending by id.
        answers.put("_asawaaec509_", "{\"HOTMOV\":[" + HomeTest.channel(8, "Eight") + "," + HomeTest.channel(2, "Two") + "]}");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        open(activity, R.id.menu_latest);
        RecyclerView grid = loadedGrid(activity);
        assertEquals(2, grid.getAdapter().getItemCount());
        View row = TestServer.row(grid, 0);
        assertEquals("Eight", TestServer.text(row, R.id.text));
        assertEquals("\u26054", TestServer.text(row, R.id.rating));
        assertEquals("9", TestServer.text(row, R.id.view_counter));
        row.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChannelDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("8", started.getStringExtra("Id"));
        assertEquals("Eight", started.getStringExtra("ChannelName"));
        // The thumbnail name passes through unchanged as Image, which ChannelDetailActivity stores
        // when the channel is favourited.
        assertEquals("red.png", started.getStringExtra("Image"));
    }

    /** An empty list (Categories) and no answer at all (Latest) both show the empty view. */
    @Test
    public void emptyOrMissingAnswerShowsEmptyView() throws Exception {
        // Only Categories gets an answer, an empty list; the Latest key stays unset in answers.
        answers.put("_jlsjak4a3d65bd_", "{\"HOTMOV\":[]}");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        for (int item : new int[]{R.id.menu_categories, R.id.menu_latest}) {
            open(activity, item);
            loadedGrid(activity);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.lyt_not_found).getVisibility());
            // Back to home before the next item, since open waits for home to be shown and loaded.
            shadowOf(activity).clickMenuItem(R.id.menu_home);
        }
    }

    @Test
    public void menuOpensEachScreenAndBackKeyReturnsHome() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Class<?>[] screens = {CategoryFragment.class, ChannelFragment.class, GridFragment.class};
        int[] items = {R.id.menu_categories, R.id.menu_latest, R.id.menu_favourites};
        for (int i = 0; i < items.length; i++) {
            open(activity, items[i]);
            loadedGrid(activity);
            assertEquals(screens[i], shown(activity).getClass());
            View screen = shown(activity).getView();
            // The down event alone must not leave the screen; only the up event of back returns
            // home, and the same screen view receives both events.
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i], shown(activity).getClass());
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(shown(activity) instanceof HomeFragment);
        }
        // Favourites again, then home straight from the menu without using back.
        open(activity, R.id.menu_favourites);
        shadowOf(activity).clickMenuItem(R.id.menu_home);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof HomeFragment);
    }

    /** Home's answer comes after the menu has left it: it is dropped, and Home loads again. */
    @Test
    public void answerAfterLeavingHomeIsDropped() throws Exception {
        // The release comes after the switch to Favourites is committed, so the late answer meets
        // a home fragment no longer shown; the scroll view turning visible afterwards shows the
        // new home finished its own load.
        TestServer.hold.acquire();
        final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(activity).clickMenuItem(R.id.menu_favourites);
        shadowOf(Looper.getMainLooper()).idle();
        TestServer.hold.release();
        shadowOf(activity).clickMenuItem(R.id.menu_home);
        TestServer.waitFor(() -> activity.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        assertTrue(shown(activity) instanceof HomeFragment);
    }

    @Test
    public void channelAddedFromItsScreenIsListedInFavouritesUntilRemoved() throws Exception {
        // The detail screen gets only extras; favouriting touches the database and no server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelDetailActivity.class)
                .putExtra("Id", "5").putExtra("ChannelName", "Five").putExtra("Image", "red.png");
        ChannelDetailActivity detail = Robolectric.buildActivity(ChannelDetailActivity.class, intent).setup().get();
        assertEquals("Five", detail.getTitle().toString());
        // The button is the whole content view, so it is the first child of android.R.id.content.
        Button button = (Button) ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(detail.getString(R.string.fav_add), button.getText().toString());
        button.performClick();
        assertEquals(detail.getString(R.string.fav_remove), button.getText().toString());

        // A separate activity reads the same database, so the saved row shows in Favourites under
        // the title Five.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        open(main.get(), R.id.menu_favourites);
        RecyclerView grid = main.get().findViewById(R.id.vertical_courses_list);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals("Five", TestServer.text(TestServer.row(grid, 0), R.id.text));

        button.performClick();
        assertEquals(detail.getString(R.string.fav_add), button.getText().toString());
        // Pause and resume make Favourites read the database again; the removed row drops out and
        // the empty view shows.
        main.pause().resume();
        assertEquals(0, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.lyt_not_found).getVisibility());
    }
}
