package com.talnetra.threejzwork.utils;

import android.content.Context;

public class ScreenUtil {
    private static final long FAST_CLICK_MS = 500;
    private static long lastClick;

    /**
     * True when called again within FAST_CLICK_MS of the last call that returned false. A clock set
     * back does not block the clicks.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now >= lastClick && now - lastClick < FAST_CLICK_MS) {
            return true;
        }
        lastClick = now;
        return false;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
