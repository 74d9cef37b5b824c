/*
 * Test helpers that run a local HTTP server, poll the Robolectric main looper and read list rows.
 * The server answers each request from a map keyed by the first path segment, records every path
 * and can stall every reply. start writes the server's address into the "server" system property,
 * so it must run before the app builds its addresses.
 */
package com.movies.hotmovie18plus;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Semaphore;

/** Serves each key's answer on 127.0.0.1 and points the app's server setting at it. */
class TestServer {
    /** The paths asked for, in order. */
    static final List<String> requests = new CopyOnWriteArrayList<>();
    /** A test that acquires it holds every answer back until it releases it. */
    static final Semaphore hold = new Semaphore(1);

    static HttpServer start(final Map<String, String> answers) throws Exception {
        // Port 0 lets the system choose a free port, which is read back below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath());
            // Taking and returning the permit at once passes straight through unless a test holds
            // it, which blocks every handler until that test releases it.
            hold.acquireUninterruptibly();
            hold.release();
            // Index 1 is the first segment: "/movies/x" splits to ["", "movies", "x"], giving the
            // key "movies".
            String key = exchange.getRequestURI().getPath().split("/")[1];
            byte[] body = answers.getOrDefault(key, "").getBytes(StandardCharsets.UTF_8);
            // An unknown key gets 404 with no body; -1 tells HttpServer that no body follows,
            // whereas 0 would mean chunked.
            exchange.sendResponseHeaders(answers.containsKey(key) ? 200 : 404, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        return server;
    }

    /** Runs the main looper until the condition holds: AsyncTask work runs on a real thread. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // 500 rounds with a 10 ms sleep cap the wait at roughly five seconds.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        // One final check, so the test fails only if the condition still does not hold.
        assertTrue("timed out", condition.call());
    }

    /** The row that the list's adapter binds at position. */
    static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
