package com.dalnezo.home;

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
import com.dalnezo.database.FavoriteDatabase;
import com.dalnezo.util.ItemOffsetDecoration;
import com.movies.hotmovie18plus.R;

import java.util.ArrayList;

public class GridFragment extends Fragment {

    ChannelListAdapter adapter;
    ArrayList<ChannelItem> channels;
    /**
     * Created again each time the view is built; onResume() reads favorites through it, so the view
     * must be built before onResume() runs.
     */
    FavoriteDatabase database;

    public RecyclerView recyclerView;
    private LinearLayout emptyView;

    public GridFragment() {
    }

    // Builds the empty grid; the favorites are filled in by onResume()
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        
        View rootView = inflater.inflate(R.layout.roworwrec, container, false);
        channels = new ArrayList<>();
        database = new FavoriteDatabase(getActivity());

        emptyView = rootView.findViewById(R.id.lyt_not_found);
		recyclerView = rootView.findViewById(R.id.vertical_courses_list);
        int columns = getResources().getInteger(R.integer.number_of_column);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), columns));
        recyclerView.addItemDecoration(new ItemOffsetDecoration(getActivity(), R.dimen.item_offset));

        // Focus lets the key listener below receive the back key.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        // The back key goes back to the home fragment
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the release matches here, so one press commits one transaction.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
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
     * A new adapter is built on every call, so each refresh rebinds the whole list.
     */
    private void updateList() {
        adapter = new ChannelListAdapter(getActivity(), channels);
        recyclerView.setAdapter(adapter);
        // The empty view is shown when there are no favorites and hidden otherwise.
        if (adapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    // Reloads the favorites from the database and refreshes the list
    @Override
    public void onResume() {
        super.onResume();
        // Replaces the list instead of appending, so each call shows the current favorites without
        // duplicates. The empty list made when the view was built is discarded here.
        channels = database.getFavorites();
        updateList();
    }
}
