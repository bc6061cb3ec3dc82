/*
 * Base template for the app's screens. onCreate sets the layout given by intiLayout, binds the
 * views with ButterKnife, and can switch the status bar to white with dark icons. It then calls
 * setTitleBarColor, initView, initData and setListen in that order, so later steps can rely on
 * what earlier steps set up. onDestroy releases the bindings.
 */
package com.talnetra.threejzwork.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Sets the layout, binds the views, then calls setTitleBarColor, initView, initData and setListen.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(intiLayout());
        // Binding must come after setContentView, because the views it looks up exist only from
        // that point.
        unbinder = ButterKnife.bind(this);
        // The flag for dark status bar icons exists only from API 23, so on older devices the bar
        // keeps the theme's colours.
        if (isStatusBarBlack() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.WHITE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setTitleBarColor();
        initView();
        initData();
        setListen();
    }

    @Override
    protected void onDestroy() {
        // Unbinding before super.onDestroy clears the bound fields and click listeners while the
        // activity is still valid.
        unbinder.unbind();
        super.onDestroy();
    }

    /** A white status bar with dark icons when true. */
    protected boolean isStatusBarBlack() {
        return false;
    }

    public abstract int intiLayout();

    public abstract void setTitleBarColor();

    public abstract void initView();

    public abstract void initData();

    public abstract void setListen();
}
