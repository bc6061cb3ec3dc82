/*
 * Gives each subclass a single row layout. Every created row gets a click handler that reports the
 * tapped row's current adapter position. Subclasses supply getItemCount and fill a row through
 * bind(view, position).
 */
package com.talnetra.threejzwork.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** A list of rows of one layout that tells a listener which row was tapped. */
public abstract class ItemClickAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int layout;
    private OnItemClickListener listener;

    protected ItemClickAdapter(int layout) {
        this.layout = layout;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to hold
        // the row view.
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        // The listener field is read when the click happens, so a listener set after rows exist
        // still receives their clicks.
        view.setOnClickListener(v -> {
            if (listener != null) {
                // getAdapterPosition gives the row's position at the time of the click, and during
                // layout changes it can be RecyclerView.NO_POSITION (-1).
                listener.onItemClick(this, v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bind(holder.itemView, position);
    }

    protected abstract void bind(View view, int position);

    public interface OnItemClickListener {
        void onItemClick(ItemClickAdapter adapter, View view, int position);
    }
}
