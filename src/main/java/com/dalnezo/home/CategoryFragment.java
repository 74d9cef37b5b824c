/*
 * Shows a grid of categories that are downloaded as JSON when the view is built. onCreateView sets
 * up the grid and the back-key handling, and starts CategoryLoadTask only if a network is
 * available. The task fetches on a background thread and parses on the main thread into the
 * categories list. It then calls updateList, which wraps that list in a new adapter and toggles
 * the empty view.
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

import com.dalnezo.adapters.MovieListAdapter;
import com.dalnezo.model.Category;
import com.dalnezo.util.ItemOffsetDecoration;
import com.dalnezo.util.NetworkUtil;
import com.movies.hotmovie18plus.R;
import com.movies.hotmovie18plus.StringDecoder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryFragment extends Fragment {
    
    /**
     * Public and static, so it is shared by every instance; it is overwritten each time a view is
     * built and is appended to the fetch address.
     */
    public static String packageName;
    MovieListAdapter adapter;

    /**
     * A new empty list is made on every onCreateView, so a rebuilt view starts with no items until
     * the load task fills it again.
     */
    ArrayList<Category> categories;
	public RecyclerView recyclerView;
	private LinearLayout emptyView;
	/**
	 * Made once per fragment instance; it is used only to produce the base of the fetch address.
	 */
	StringDecoder decoder;

	public CategoryFragment() {
		decoder = new StringDecoder();
    }

    // Builds the category grid and starts loading it when the network is available
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.roworwrec, container, false);
        packageName = getContext().getPackageName();
        categories = new ArrayList<>();

		emptyView = rootView.findViewById(R.id.lyt_not_found);
		recyclerView = rootView.findViewById(R.id.vertical_courses_list);
        // Read from an integer resource, so the column count can differ by device configuration
        // without code changes.
        int columns = getResources().getInteger(R.integer.number_of_column);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), columns));
		recyclerView.addItemDecoration(new ItemOffsetDecoration(getActivity(), R.dimen.item_offset));

		// With no network no task runs, so neither the list adapter nor emptyView is changed here.
		if (NetworkUtil.isNetworkAvailable(getActivity())) {
            // The decoded string followed by packageName is the only parameter, and request reads
            // it as strings[0].
            new CategoryLoadTask().execute(new String[]{decoder.decode("\u0210\u0244\u0242\u0260\u0188\u01ba\u01b6\u01e4\u0216\u01e2\u01ca\u01e4\u0208\u027c\u01e6\u021c\u0214\u01b2\u0262\u0218\u0262\u01a2\u0248\u01d8\u0244\u0104\u01bc\u01b8\u020a\u01fe\u0236\u01a2\u0220\u023e\u01f8\u01fe\u01b8\u01ca\u0242\u01dc\u01ee\u01ca\u026e\u01ac",
                    "_jlsjak4a3d65bd_") + packageName});
		}

        // The root must be focusable and hold focus for its OnKeyListener to receive the back key.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        // The back key goes back to the home fragment
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the release of the back key matches, so one press commits one transaction.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    // Each matching release builds a new HomeFragment that replaces whatever
                    // occupies R.id.Container.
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
	 * Each call replaces the adapter rather than notifying the old one. emptyView shows exactly
	 * when the new adapter reports zero items.
	 */
	private void updateList() {
		adapter = new MovieListAdapter(getActivity(), categories);
		recyclerView.setAdapter(adapter);
		if (adapter.getItemCount() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}

	/**
	 * doInBackground runs on a worker thread, while onPostExecute and everything it calls run on
	 * the main thread, where the views may be touched.
	 */
	@SuppressLint("StaticFieldLeak")
	private class CategoryLoadTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... strings) {
			return request(strings);
			}

		protected String request(String... strings) {
			// May return null or an empty string; parseCategories treats both as no data.
			return NetworkUtil.fetchUrl(strings[0]);
			}

		@Override
		protected void onPostExecute(String categoryResult) {
			parseCategories(categoryResult);
		}

		/**
		 * Expects an object holding the array "HOTMOV", whose elements each carry an int "cid" and
		 * the strings "category_name" and "category_image".
		 */
		protected void parseCategories(String categoryResult) {
			super.onPostExecute(categoryResult);

			// For no data, emptyView is shown and no adapter is set.
			if ((categoryResult == null) || (categoryResult.length() == 0)) {
				emptyView.setVisibility(View.VISIBLE);
			} else {
				// A JSONException ends the loop at the failing element, but updateList still runs
				// with what was added. For example, if the third element lacks "cid", two
				// categories are shown.
				try {
					JSONObject mainObject = new JSONObject(categoryResult);
					JSONArray categoryArray = mainObject.getJSONArray("HOTMOV");
					for (int m = 0; m < categoryArray.length(); m++) {
						JSONObject object = categoryArray.getJSONObject(m);
						Category category = new Category();
						category.setCid(object.getInt("cid"));
						category.setCategoryName(object.getString("category_name"));
						category.setCategoryImage(object.getString("category_image"));
						// Entries are appended in array order with no duplicate check.
						categories.add(category);
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				updateList();
			}
		}
	}
}
