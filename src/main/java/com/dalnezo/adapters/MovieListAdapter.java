/*
 * Displays Category entries as rows with a poster and title, and opens MovieDetailActivity with
 * the tapped entry's id and name, the same extras the category list sends. bindMovie decodes the
 * fixed image base URL with its StringDecoder, appends the entry's image path and lets Picasso
 * load the result into the row. Unlike the channel list it does not call fit(), so Picasso does
 * not resize the image to the view.
 */
package com.dalnezo.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dalnezo.model.Category;
import com.movies.hotmovie18plus.InteractionTracker;
import com.movies.hotmovie18plus.MovieDetailActivity;
import com.movies.hotmovie18plus.R;
import com.movies.hotmovie18plus.StringDecoder;

import java.util.ArrayList;

public class MovieListAdapter extends RecyclerView.Adapter {
    /**
     * One decoder is shared by every row this adapter binds.
     */
    private StringDecoder decoder = new StringDecoder();
    private Context context;
    private ArrayList<Category> movies;

    public MovieListAdapter(Context context, ArrayList<Category> movies) {
        this.movies = movies;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        int i = 0;
        if (this.movies != null) {
            i = this.movies.size();
        }
        return i;
    }

    public MovieListAdapter.MovieViewHolder createMovieViewHolder(ViewGroup parent, int position) {
        return new MovieListAdapter.MovieViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lsajoijwanka, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMovie((MovieListAdapter.MovieViewHolder) holder, position);
    }

    public void bindMovie(MovieListAdapter.MovieViewHolder holder, int position) {
        // Final so the click listener can capture the entry bound to this row.
        final Category category = this.movies.get(position);
        holder.title.setText(category.getName());
        // The image base URL is kept encoded and decoded at runtime
        Picasso.with(this.context).load(this.decoder.decode("\u0214\u0256\u0232\u01da\u0114\u01b6\u0140\u01dc\u0216\u0262\u01ca\u023a\u0284\u0280\u017e\u01be\u0214\u013e\u01ea\u01f4\u0274\u01a8\u0234\u0256\u024a\u00fe\u01c4\u0274\u01e8\u018a\u020e\u0254\u01a8",
                "asd00_00asd") + category.getImage()).placeholder(R.color.colorPrimary).error(R.color.colorPrimary).into(holder.poster);
        // Replaced on each bind, so a recycled row opens the entry it now displays.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MovieListAdapter.this.context, MovieDetailActivity.class);
                // Id is passed as a string, matching what CategoryListAdapter sends to the same
                // screen.
                intent.putExtra("Id", String.valueOf(category.getId()));
                intent.putExtra("name", category.getName());
                MovieListAdapter.this.context.startActivity(intent);
                // Counted only once startActivity has returned without throwing.
                InteractionTracker.recordInteraction();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return createMovieViewHolder(parent, position);
    }

    public class MovieViewHolder extends RecyclerView.ViewHolder {
        public ImageView poster;
        public TextView title;
        public LinearLayout root;

        /**
         * Views are resolved once here; title uses an id from the Google Play services R class
         * rather than the app's.
         */
        public MovieViewHolder(View itemView) {
            super(itemView);
            poster = (ImageView) itemView.findViewById(R.id.image);
            title = (TextView) itemView.findViewById(com.google.android.gms.R.id.text);
            root = (LinearLayout) itemView.findViewById(R.id.rootLayout);
        }
    }
}
