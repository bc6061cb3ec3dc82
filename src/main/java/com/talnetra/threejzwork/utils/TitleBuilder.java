/*
 * Each call looks up its view in the activity's current content and returns this builder, so calls
 * chain. The activity must already have set a layout with title_mid and title_left, or the lookup
 * gives null and the call fails.
 */
package com.talnetra.threejzwork.utils;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.talnetra.threejzwork.R;

/** Fills the title bar (layout title_bar) that the activity includes. */
public class TitleBuilder {
    private final Activity activity;

    public TitleBuilder(Activity activity) {
        this.activity = activity;
    }

    public TitleBuilder setTitleText(String text) {
        ((TextView) activity.findViewById(R.id.title_mid)).setText(text);
        return this;
    }

    public TitleBuilder setLeftIcoListening(View.OnClickListener listener) {
        activity.findViewById(R.id.title_left).setOnClickListener(listener);
        return this;
    }
}
