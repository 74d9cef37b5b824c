/*
 * Shows ChannelItem entries as rows with a poster, title, star rating and view count, and opens
 * ChannelDetailActivity for the tapped channel. bindChannel builds the poster URL by decoding a
 * fixed base with the shared StringDecoder and appending the item's image path, then hands it to
 * Picasso, which loads it asynchronously into the row. The click passes the channel's id, title
 * and image path to the detail screen as string extras.
 */
package com.dalnezo.adapters;

import android.annotation.SuppressLint;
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
import com.dalnezo.model.ChannelItem;
import com.movies.hotmovie18plus.ChannelDetailActivity;
import com.movies.hotmovie18plus.InteractionTracker;
import com.movies.hotmovie18plus.R;
import com.movies.hotmovie18plus.StringDecoder;

import java.util.ArrayList;

public class ChannelListAdapter extends RecyclerView.Adapter
{
  /**
   * One decoder instance is reused for every bound row.
   */
  private StringDecoder decoder = new StringDecoder();
  private ArrayList<ChannelItem> channels;
  private Context context;


  public ChannelListAdapter(Context context, ArrayList<ChannelItem> channels)
  {
    this.channels = channels;
    this.context = context;
  }

  @Override
  public int getItemCount()
  {
    // A null list counts as empty, giving zero rows.
    int i = 0;
    if (this.channels != null)
      i = this.channels.size();
    return i;
  }

  public ChannelListAdapter.ChannelViewHolder createChannelViewHolder(ViewGroup parent, int position)
  {
    return new ChannelListAdapter.ChannelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rowrwoit, parent, false));
  }

  @Override
  @SuppressLint({"SetTextI18n"})
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    bindChannel((ChannelListAdapter.ChannelViewHolder)holder, position);
  }

  @SuppressLint({"SetTextI18n"})
  public void bindChannel(ChannelListAdapter.ChannelViewHolder holder, int position)
  {
    // Final so the click listener below can capture this row's channel.
    final ChannelItem channel = this.channels.get(position);
    // The poster load that follows shows the primary colour while loading and on error; fit()
    // resizes to the ImageView, so the request waits until the view has been laid out.
    holder.title.setText(channel.getTitle());
    // The image base URL is kept encoded and decoded at runtime
    Picasso.with(this.context).load(this.decoder.decode("\u0214\u0256\u0232\u01da\u0114\u01b6\u0140\u01dc\u0216\u0262\u01ca\u023a\u0284\u0280\u017e\u01be\u0214\u013e\u01ea\u01f4\u0274\u01a8\u0234\u0256\u024a\u00fe\u01c4\u0274\u01e8\u018a\u020e\u0254\u01a8",
        "asd00_00asd") + channel.getImage()).placeholder(R.color.colorPrimary).fit().error(R.color.colorPrimary).into(holder.poster);
    // The star character is a fixed prefix and the text is not localized, which is why SetTextI18n
    // is suppressed.
    holder.rating.setText("\u2605" + channel.getRating());
    holder.viewCount.setText(channel.getViews());
    holder.root.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        // A new listener is set on every bind, so a recycled row always opens the channel it now
        // shows.
        Intent intent = new Intent(ChannelListAdapter.this.context, ChannelDetailActivity.class);
        // String.valueOf turns each value into text, so a null title or image arrives as the
        // string "null" rather than as a missing extra.
        intent.putExtra("Id", String.valueOf(channel.getId()));
        intent.putExtra("ChannelName", String.valueOf(channel.getTitle()));
        intent.putExtra("Image", String.valueOf(channel.getImage()));
        ChannelListAdapter.this.context.startActivity(intent);
        // Recorded after startActivity returns; a failed launch skips it.
        InteractionTracker.recordInteraction();
      }
    });
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position)
  {
    return createChannelViewHolder(parent, position);
  }

  public class ChannelViewHolder extends RecyclerView.ViewHolder
  {
    public ImageView poster;
    public TextView rating;
    public TextView title;
    public LinearLayout root;
    public TextView viewCount;

    public ChannelViewHolder(View itemView)
    {
      super(itemView);
      this.poster = ((ImageView)itemView.findViewById(R.id.image));
      // The title view is found with an id from the Google Play services R class, not the app's
      // own R.
      this.title = ((TextView)itemView.findViewById(com.google.android.gms.R.id.text));
      this.rating = ((TextView)itemView.findViewById(R.id.rating));
      this.viewCount = ((TextView)itemView.findViewById(R.id.view_counter));
      this.root = ((LinearLayout)itemView.findViewById(R.id.rootLayout));
    }
  }
}
