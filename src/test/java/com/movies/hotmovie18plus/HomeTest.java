/*
 * Drives MainActivity's home screen under Robolectric against a local HTTP server fed from the
 * answers map, with home answers built as JSON in code. Each test stores an answer, starts the
 * activity and waits until the scroll view turns visible. It then checks the rows, categories,
 * message dialog, slider and row buttons, along with the intents their taps start. The server
 * starts on first need within a test and is stopped after it.
 */
package com.movies.hotmovie18plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.dalnezo.home.SliderFragment;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Row title views and their lists in display order, indexed alike so TITLES[i] heads ROWS[i];
     * ShowHome reads both arrays too.
     */
    static final int[] TITLES = {R.id.txt_one, R.id.txt_two, R.id.txt_three, R.id.txt_four,
            R.id.txt_five, R.id.txt_six, R.id.txt_seven, R.id.txt_eight};
    static final int[] ROWS = {R.id.rv_one, R.id.rv_two, R.id.rv_three, R.id.rv_four,
            R.id.rv_five, R.id.rv_six, R.id.rv_seven, R.id.rv_eight};
    /**
     * Server answers keyed by request string; the same map is handed to the server, and
     * startHome's second call relies on a later put reaching a server that is already running.
     */
    final Map<String, String> answers = new HashMap<>();
    HttpServer server;

    @After
    public void stop() {
        // Null when a test never got as far as starting the server.
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * One channel under the JSON keys the channel parsers read; ScreensTest reuses it and checks
     * its rating 4, counter 9 and thumbnail red.png.
     */
    static JSONObject channel(int id, String title) throws Exception {
        return new JSONObject().put("id", id).put("channel_title", title).put("channel_rating", "4")
                .put("Counter", "9").put("channel_thumbnail", "red.png");
    }

    /** A home answer: two categories, eight titled rows of one channel each, a message; a null url leaves the url out. */
    static String home(String url) throws Exception {
        return home(url, new JSONArray());
    }

    /**
     * Answer layout: categories under cate, row titles under TXTUP, slides under SLIDEME and one
     * message under msgs_home, all wrapped in HOTMOV.
     */
    static String home(String url, JSONArray slides) throws Exception {
        JSONObject home = new JSONObject();
        home.put("cate", new JSONArray().put(new JSONObject().put("cid", 1).put("category_name", "Drama"))
                .put(new JSONObject().put("cid", 2).put("category_name", "Comedy")));
        JSONArray titles = new JSONArray();
        String key = "HOMEE";
        // Each row key gains one E: row 0 is HOMEE, row 1 HOMEEE, and row 7 is HOMEE with seven
        // more E's; channel ids run 10 to 17.
        for (int row = 0; row < 8; row++, key += "E") {
            titles.put(new JSONObject().put("nama_text", "Row " + row));
            home.put(key, new JSONArray().put(channel(10 + row, "Channel " + row)));
        }
        home.put("TXTUP", titles).put("SLIDEME", slides);
        // In org.json, put with a null value drops the key, which is how home(null) gives a
        // message with no url.
        home.put("msgs_home", new JSONArray().put(new JSONObject().put("msg", "Hello").put("url", url)));
        return new JSONObject().put("HOTMOV", home).toString();
    }

    /**
     * Registers the home answer under its request key and starts the server at most once per test,
     * so a second call only swaps the answer. It then blocks until home has drawn.
     */
    MainActivity startHome(String answer) throws Exception {
        answers.put("_ssaa48a5f4f57136_", answer);
        if (server == null) {
            server = TestServer.start(answers);
        }
        final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Setup returns before the answer arrives, so the scroll view turning visible is the sign
        // that loading has finished.
        TestServer.waitFor(() -> activity.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void homeShowsRowTitlesAndChannelsFromServer() throws Exception {
        MainActivity activity = startHome(home(null));
        // A message without a url brings no dialog, unlike the "*" and real-url cases below.
        assertNull(ShadowDialog.getLatestDialog());
        for (int row = 0; row < 8; row++) {
            assertEquals("Row " + row, ((TextView) activity.findViewById(TITLES[row])).getText().toString());
            RecyclerView list = activity.findViewById(ROWS[row]);
            assertEquals(1, list.getAdapter().getItemCount());
            assertEquals("Channel " + row, TestServer.text(TestServer.row(list, 0), R.id.text));
        }
        RecyclerView categories = activity.findViewById(R.id.cat_home);
        assertEquals(2, categories.getAdapter().getItemCount());
        // Position 1 is the second category, Comedy with cid 2, so the extras checked below must
        // come from that row and not the first.
        View category = TestServer.row(categories, 1);
        assertEquals("Comedy", TestServer.text(category, R.id.cat_text));
        category.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MovieDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("2", started.getStringExtra("Id"));
        assertEquals("Comedy", started.getStringExtra("name"));
    }

    @Test
    public void offlineHidesHomeAndEmptyAnswerToasts() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // The original network info is kept so it can be restored below, because the shadow keeps
        // the null for the rest of the test.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(View.GONE, activity.findViewById(R.id.layhome).getVisibility());
        assertEquals(activity.getString(R.string.conne_msg1), ShadowToast.getTextOfLatestToast());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // An empty body counts as no data: the nodata toast shows and no dialog opens, yet the
        // scroll view still turns visible, so startHome returns.
        activity = startHome("");
        assertEquals(activity.getString(R.string.nodata), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void messageDialogOpensItsUrlUnlessStar() throws Exception {
        MainActivity activity = startHome(home("http://example.org/news"));
        // getRootView climbs from the message text to the dialog's whole view, where the OK button
        // also lives.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.text_msg).getRootView();
        assertEquals("Hello", TestServer.text(dialog, R.id.text_msg));
        dialog.findViewById(R.id.ok).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://example.org/news", started.getDataString());

        // Same server and a replaced answer; a url of "*" keeps the dialog but hides its OK
        // button.
        startHome(home("*"));
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.ok).getVisibility());
    }

    /** The answer comes after the activity saved its state; after the process is killed the slider comes back. */
    @Test
    public void sliderShowsEachSlideAndOpensItsLink() throws Exception {
        JSONArray slides = new JSONArray();
        for (int i = 0; i < 2; i++) {
            slides.put(new JSONObject().put("home_title", "Slide " + i).put("home_banner", "blue.png")
                    .put("home_url", "http://example.org/" + i));
        }
        // Stored before the server starts, since this test starts the server itself instead of
        // going through startHome.
        answers.put("_ssaa48a5f4f57136_", home("*", slides));
        server = TestServer.start(answers);
        // While the permit is held the answer waits, so it arrives only after the pause, save and
        // stop below.
        TestServer.hold.acquire();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Bundle state = new Bundle();
        controller.pause().saveInstanceState(state).stop();
        TestServer.hold.release();
        final MainActivity activity = controller.get();
        TestServer.waitFor(() -> activity.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        // The answer was handled while stopped, after the state was saved; after restart the
        // slider fragment must still sit in ContainerSlider.
        controller.restart().resume();
        assertEquals(SliderFragment.class, activity.getSupportFragmentManager()
                .findFragmentById(R.id.ContainerSlider).getClass());
        SliderLayout slider = activity.findViewById(R.id.slider);
        // Each slide shows its title as description and its banner under the server property's
        // address plus asd00_00asd/, and a tap opens its own home_url.
        for (int i = 0; i < 2; i++) {
            slider.setCurrentPosition(i);
            assertEquals("Slide " + i, slider.getCurrentSlider().getDescription());
            assertEquals(System.getProperty("server") + "asd00_00asd/blue.png", slider.getCurrentSlider().getUrl());
            slider.getCurrentSlider().getView().performClick();
            assertEquals("http://example.org/" + i, shadowOf(activity).getNextStartedActivity().getDataString());
        }
        controller.pause().saveInstanceState(state).stop();
        // A static field outlives activities within a process, so nulling it mimics a killed
        // process; rebuilding from the saved Bundle must still end with slide 0 shown.
        Field images = SliderFragment.class.getDeclaredField("images");
        images.setAccessible(true);
        images.set(null, null); // as when the process was killed
        final MainActivity recreated = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        TestServer.waitFor(() -> recreated.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        assertEquals("Slide 0", ((SliderLayout) recreated.findViewById(R.id.slider)).getCurrentSlider().getDescription());
    }

    @Test
    public void eachRowButtonOpensItsRow() throws Exception {
        MainActivity activity = startHome(home("*"));
        // Buttons in the same order as ROWS; the row index reaches RowListActivity as text and
        // becomes its title, so row 3's button yields title "3".
        int[] buttons = {R.id.btn_one, R.id.btn_two, R.id.btn_three, R.id.btn_four, R.id.btn_five,
                R.id.btn_six, R.id.btn_seven, R.id.btn_eight};
        for (int row = 0; row < 8; row++) {
            activity.findViewById(buttons[row]).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(RowListActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(String.valueOf(row), Robolectric.buildActivity(RowListActivity.class, started)
                    .setup().get().getTitle());
        }
    }
}
