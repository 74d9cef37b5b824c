package com.movies.hotmovie18plus;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    static final int[] TITLES = {R.id.txt_one, R.id.txt_two, R.id.txt_three, R.id.txt_four,
            R.id.txt_five, R.id.txt_six, R.id.txt_seven, R.id.txt_eight};
    static final int[] ROWS = {R.id.rv_one, R.id.rv_two, R.id.rv_three, R.id.rv_four,
            R.id.rv_five, R.id.rv_six, R.id.rv_seven, R.id.rv_eight};
    final Map<String, String> answers = new HashMap<>();
    HttpServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    static JSONObject channel(int id, String title) throws Exception {
        return new JSONObject().put("id", id).put("channel_title", title).put("channel_rating", "4")
                .put("Counter", "9").put("channel_thumbnail", "red.png");
    }

    /** A home answer: two categories, eight titled rows of one channel each, a message. */
    static String home(String url) throws Exception {
        JSONObject home = new JSONObject();
        home.put("cate", new JSONArray().put(new JSONObject().put("cid", 1).put("category_name", "Drama"))
                .put(new JSONObject().put("cid", 2).put("category_name", "Comedy")));
        JSONArray titles = new JSONArray();
        String key = "HOMEE";
        for (int row = 0; row < 8; row++, key += "E") {
            titles.put(new JSONObject().put("nama_text", "Row " + row));
            home.put(key, new JSONArray().put(channel(10 + row, "Channel " + row)));
        }
        home.put("TXTUP", titles).put("SLIDEME", new JSONArray());
        home.put("msgs_home", new JSONArray().put(new JSONObject().put("msg", "Hello").put("url", url)));
        return new JSONObject().put("HOTMOV", home).toString();
    }

    MainActivity startHome(String answer) throws Exception {
        answers.put("_ssaa48a5f4f57136_", answer);
        server = TestServer.start(answers);
        final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TestServer.waitFor(() -> ((RecyclerView) activity.findViewById(R.id.rv_eight)).getAdapter() != null);
        return activity;
    }

    @Test
    public void homeShowsRowTitlesAndChannelsFromServer() throws Exception {
        MainActivity activity = startHome(home("http://example.org/"));
        for (int row = 0; row < 8; row++) {
            assertEquals("Row " + row, ((TextView) activity.findViewById(TITLES[row])).getText().toString());
            RecyclerView list = activity.findViewById(ROWS[row]);
            assertEquals(1, list.getAdapter().getItemCount());
            assertEquals("Channel " + row, TestServer.text(TestServer.row(list, 0), R.id.text));
        }
    }
}
