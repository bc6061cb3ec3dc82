/*
 * Shows each ScreenEntity's detail text as one item_search chip. Taps are reported through
 * ItemClickAdapter's listener.
 */
package com.talnetra.threejzwork.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talnetra.threejzwork.R;
import com.talnetra.threejzwork.entity.ScreenEntity;

import java.util.List;

/** Keyword chips (layout item_search). */
public class PartSearchAdapter extends ItemClickAdapter {
    private final List<ScreenEntity> list;

    public PartSearchAdapter(Context context, List<ScreenEntity> list) {
        super(R.layout.item_search);
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The root view of the item_search layout must itself be a TextView, because bind casts the
     * whole row view to one.
     */
    @Override
    protected void bind(View view, int position) {
        ((TextView) view).setText(list.get(position).getDetail());
    }
}
