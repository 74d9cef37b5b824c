/*
 * Shows a list of Category entries in a RecyclerView, one inflated row per entry showing its name,
 * and opens MovieDetailActivity when a row is tapped. onCreateViewHolder and onBindViewHolder only
 * delegate to createCategoryViewHolder and bindCategory, which do the work. The list given to the
 * constructor is kept by reference and read again on every count and bind.
 */
package com.dalnezo.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnezo.model.Category;
import com.movies.hotmovie18plus.InteractionTracker;
import com.movies.hotmovie18plus.MovieDetailActivity;
import com.movies.hotmovie18plus.R;

import java.util.ArrayList;

public class CategoryListAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<Category> movies;

    public CategoryListAdapter(Context context, ArrayList<Category> movies) {
        this.movies = movies;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of throwing.
        int i = 0;
        if (this.movies != null) {
            i = this.movies.size();
        }
        return i;
    }

    public CategoryListAdapter.CategoryViewHolder createCategoryViewHolder(ViewGroup parent, int position) {
        return new CategoryListAdapter.CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lajlsajs, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCategory((CategoryListAdapter.CategoryViewHolder) holder, position);
    }

    public void bindCategory(CategoryListAdapter.CategoryViewHolder holder, int position) {
        // The item is final so the click listener can capture it; each bind installs a new
        // listener, so a recycled row opens the entry it currently shows.
        final Category category = this.movies.get(position);
        holder.name.setText(category.getName());
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CategoryListAdapter.this.context, MovieDetailActivity.class);
                // The id is sent as a String, so the detail screen has to read the "Id" extra as a
                // string, not an int.
                intent.putExtra("Id", String.valueOf(category.getId()));
                intent.putExtra("name", category.getName());
                CategoryListAdapter.this.context.startActivity(intent);
                // Runs only after startActivity returns, so if launching throws, no interaction is
                // recorded.
                InteractionTracker.recordInteraction();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return createCategoryViewHolder(parent, position);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        private LinearLayout root;

        /**
         * Views are looked up once per holder so binding only sets values; a field is null if the
         * inflated layout lacks that id.
         */
        private CategoryViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.cat_text);
            root = (LinearLayout) itemView.findViewById(R.id.rootLayout);
        }
    }
}
