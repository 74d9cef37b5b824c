/*
 * Shows a horizontally scrolling row of channels. newInstance stores the list in a static field,
 * and onCreateView hands it to a ChannelListAdapter under a horizontal LinearLayoutManager.
 */
package com.dalnezo.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnezo.adapters.ChannelListAdapter;
import com.dalnezo.model.ChannelItem;
import com.dalnezo.util.ItemOffsetDecoration;
import com.movies.hotmovie18plus.R;

import java.util.ArrayList;

public class HorizontalListFragment extends Fragment {

    public RecyclerView recyclerView;
    ChannelListAdapter adapter;

    /**
     * Static, so it is shared by every instance. Each newInstance call replaces it, and a view
     * built later shows the most recently passed list.
     */
    static ArrayList<ChannelItem> channels;

    public static HorizontalListFragment newInstance(ArrayList<ChannelItem> items) {
        HorizontalListFragment myFragment = new HorizontalListFragment();

        // Items are not placed in the fragment's arguments, so the list lives only in this static
        // field.
        HorizontalListFragment.channels = items;
        return myFragment;
    }

    // Builds a horizontal list of the channels passed to newInstance
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.wawawoure, container, false);
        recyclerView = rootView.findViewById(R.id.recycleView);
        recyclerView.setHasFixedSize(false);
        // Disabling nested scrolling stops this row from taking part in nested scrolling with a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new ItemOffsetDecoration(getActivity(), R.dimen.item_offset));

        adapter = new ChannelListAdapter(getActivity(), channels);
        recyclerView.setAdapter(adapter);

        return rootView;
    }
}
