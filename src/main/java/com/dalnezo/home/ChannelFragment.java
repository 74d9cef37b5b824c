/*
 * Loads a grid of channels from a JSON endpoint when the fragment's view is created.
 * ChannelLoadTask fetches the text off the main thread and parses it into the channels list.
 * updateList then binds that list through a fresh ChannelListAdapter and shows the empty layout
 * when nothing was loaded. The back key, caught on the focused root view, swaps in HomeFragment.
 */
package com.dalnezo.home;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalnezo.adapters.ChannelListAdapter;
import com.dalnezo.model.ChannelItem;
import com.dalnezo.util.ItemOffsetDecoration;
import com.dalnezo.util.NetworkUtil;
import com.movies.hotmovie18plus.R;
import com.movies.hotmovie18plus.StringDecoder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelFragment extends Fragment {

	/**
	 * Static and public, so all instances share it. Each onCreateView rewrites it before it is
	 * appended to the request address.
	 */
	public static String packageName;
	ChannelListAdapter adapter;
	/**
	 * Recreated in onCreateView and filled only by ChannelLoadTask; it is read by updateList.
	 */
	ArrayList<ChannelItem> channels;
	/**
	 * Built in the constructor and used once per created view to produce the base of the URL.
	 */
	StringDecoder decoder;

	public RecyclerView recyclerView;
	private LinearLayout emptyView;

	public ChannelFragment() {
		decoder = new StringDecoder();
    }

    // Builds the channel grid and starts loading it when the network is available
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.roworwrec, container, false);
        packageName = getContext().getPackageName();
		channels = new ArrayList<>();

		emptyView = rootView.findViewById(R.id.lyt_not_found);
		recyclerView = (RecyclerView) rootView.findViewById(R.id.vertical_courses_list);
		// The grid's span count comes from a resource integer, so layouts can vary per
		// configuration.
		int columns = getResources().getInteger(R.integer.number_of_column);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), columns));
        recyclerView.addItemDecoration(new ItemOffsetDecoration(getActivity(), R.dimen.item_offset));

		// Without a network nothing is fetched, and emptyView and the list are left as inflated.
		if (NetworkUtil.isNetworkAvailable(getActivity())) {
            // The URL is the decoded text with packageName appended; it travels as the single
            // element that request reads at index 0.
            new ChannelLoadTask().execute(new String[]{decoder.decode("\u0210\u0232\u0250\u023c\u01a2\u01ba\u01a2\u0246\u021a\u01e6\u0162\u01ea\u025c\u0276\u01e0\u0244\u0218\u01cc\u024c\u01f4\u0258\u01a6\u01dc\u01d0\u01f4\u015c\u01b2\u020e\u0286\u01fc\u025c\u01a6\u0224\u0234\u01e6\u0182\u01ba\u01cc\u0238\u021e\u01e8\u0260\u0218\u0214\u016a\u01a6\u01c2\u0222\u01e2\u018c\u01de\u020a\u01d0",
                    "_asawaaec509_") + packageName});
		}

        // Key events reach only a focused view, so the root is made focusable and takes focus
        // before the listener is attached.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        // The back key goes back to the home fragment
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key release matches, so one press adds one home fragment.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    // A new HomeFragment is created on every matching release and replaces the
                    // container's current fragment.
                    Fragment fragment = new HomeFragment();
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.Container, fragment);
					fragmentTransaction.commit();
                    return true;
                } else {
                    return false;
                }
            }
        });

        return rootView;
    }

	/**
	 * The fetch runs in doInBackground on a worker thread. onPostExecute, parseChannels and
	 * updateList run on the main thread, where the views can be changed.
	 */
	@SuppressLint("StaticFieldLeak")
	private class ChannelLoadTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... strings) {
			return request(strings);
			}

		protected String request(String... strings) {
			// The result may be null or empty, and parseChannels checks for both.
			return NetworkUtil.fetchUrl(strings[0]);
			}

		@Override
		protected void onPostExecute(String channelResult) {
			parseChannels(channelResult);
		}

		/**
		 * Expects a top-level "HOTMOV" array. Each element needs an int "id" and the strings
		 * "channel_title", "channel_rating", "Counter" (capital C) and "channel_thumbnail".
		 */
		protected void parseChannels(String channelResult) {
			super.onPostExecute(channelResult);

			// When nothing was fetched, only emptyView is shown and no adapter is attached.
			if ((channelResult == null) || (channelResult.length() == 0)) {
				emptyView.setVisibility(View.VISIBLE);
			} else {
				// A parse error stops at the bad element and keeps the earlier ones. For example,
				// if element 4 lacks "channel_rating", three channels are listed, since updateList
				// runs after the catch.
				try {
					JSONObject mainObject = new JSONObject(channelResult);
					JSONArray channelArray = mainObject.getJSONArray("HOTMOV");
					for (int j = 0; j < channelArray.length(); j++) {
						JSONObject object = channelArray.getJSONObject(j);
						ChannelItem playlist = new ChannelItem();
						playlist.setId(object.getInt("id"));
						playlist.setChannelTitle(object.getString("channel_title"));
						playlist.setChannelRating(object.getString("channel_rating"));
						playlist.setCounter(object.getString("Counter"));
						playlist.setChannelThumbnail(object.getString("channel_thumbnail"));
						// Appended in array order with no check for repeated ids.
						channels.add(playlist);
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				updateList();
			}
		}
	}

	/**
	 * Binds a newly built adapter each time; emptyView is visible when the adapter reports zero
	 * items and hidden otherwise.
	 */
	private void updateList() {
        adapter = new ChannelListAdapter(getActivity(), channels);
        recyclerView.setAdapter(adapter);
        if (adapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }
}
