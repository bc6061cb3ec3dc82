/*
 * Shows a list of DailyEntity jobs in item_job rows. The static show method also fills a single
 * item_job view for the detail screen, and it writes the title, the pay (money followed by unit),
 * the label, the company, the location, and the head count wrapped as 招…人.
 */
package com.talnetra.threejzwork.adapter;

import android.view.View;
import android.widget.TextView;

import com.talnetra.threejzwork.R;
import com.talnetra.threejzwork.entity.DailyEntity;

import java.util.List;

/** Job rows (layout item_job). */
public class Part3JobPubAdapter extends ItemClickAdapter {
    /**
     * This is the caller's own list. Changes to it only appear after the caller calls a notify
     * method.
     */
    private final List<DailyEntity> list;

    public Part3JobPubAdapter(List<DailyEntity> list) {
        super(R.layout.item_job);
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    protected void bind(View view, int position) {
        // The binding is kept in show, so the list rows and PartDetailActivity render a job the
        // same way.
        show(view, list.get(position));
    }

    /** Fills a view of layout item_job with the job. */
    public static void show(View view, DailyEntity job) {
        ((TextView) view.findViewById(R.id.tv_title)).setText(job.getTitle());
        ((TextView) view.findViewById(R.id.tv_money)).setText(job.getMoney() + job.getUnit());
        ((TextView) view.findViewById(R.id.tv_label)).setText(job.getLabel());
        ((TextView) view.findViewById(R.id.tv_company)).setText(job.getGsName());
        ((TextView) view.findViewById(R.id.tv_location)).setText(job.getLocation());
        ((TextView) view.findViewById(R.id.tv_count)).setText("招" + job.getReqCount() + "人");
    }
}
