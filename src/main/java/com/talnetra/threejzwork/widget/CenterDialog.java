package com.talnetra.threejzwork.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.talnetra.threejzwork.R;

/** A dialog with the given layout in the middle of the screen; the layout holds tv_load. */
public class CenterDialog {
    private final int layout;
    private final Context context;

    public CenterDialog(int layout, Context context) {
        this.layout = layout;
        this.context = context;
    }

    public Dialog showLoad(String message) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.tv_load)).setText(message);
        dialog.show();
        return dialog;
    }
}
