/*
 * Lists QualityItem names, each with a radio button, and keeps at most one button checked. The
 * choice lives in the adapter's selectedPosition, not in the views: a tap stores that row's
 * adapter position and redraws every row, and each bind checks its button only when its position
 * matches. Because state is rebound from the field, recycled rows never carry a stale check.
 */
package com.dalnezo.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalnezo.model.QualityItem;
import com.movies.hotmovie18plus.R;

import java.util.List;

public class QualityListAdapter extends RecyclerView.Adapter
{
  private Context context;
  /**
   * -1 means no choice yet, so every row starts unchecked.
   */
  private int selectedPosition = -1;
  private List<QualityItem> qualities;

  public QualityListAdapter(List<QualityItem> qualities, Context context)
  {
    this.context = context;
    this.qualities = qualities;
  }

  @Override
  public int getItemCount()
  {
    // There is no null check here, so the list given to the constructor must not be null.
    return this.qualities.size();
  }

  public QualityListAdapter.QualityViewHolder createQualityViewHolder(ViewGroup parent, int position)
  {
    return new QualityListAdapter.QualityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_quality, parent, false));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    bindQuality((QualityListAdapter.QualityViewHolder)holder, position);
  }

  public void bindQuality(QualityListAdapter.QualityViewHolder holder, int position)
  {
    QualityItem quality = this.qualities.get(position);
    holder.name.setText(quality.getName());
    // Only the tapped row is checked; every other row is unchecked on its rebind.
    holder.radioButton.setChecked(position == this.selectedPosition);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position)
  {
    return createQualityViewHolder(parent, position);
  }

  public class QualityViewHolder extends RecyclerView.ViewHolder
  {
    public TextView name;
    public RadioButton radioButton;

    public QualityViewHolder(View itemView)
    {
      super(itemView);
      this.name = ((TextView)itemView.findViewById(R.id.tvName));
      this.radioButton = ((RadioButton)itemView.findViewById(R.id.rbQlt));
      this.radioButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          // getAdapterPosition returns NO_POSITION, which is -1, while the adapter is updating;
          // that equals the initial value and leaves all rows unchecked.
          QualityListAdapter.this.selectedPosition = QualityListAdapter.QualityViewHolder.this.getAdapterPosition();
          // A full refresh is needed so the previously checked row is rebound and unchecked, not
          // just the tapped one.
          QualityListAdapter.this.notifyDataSetChanged();
        }
      });
    }
  }
}
