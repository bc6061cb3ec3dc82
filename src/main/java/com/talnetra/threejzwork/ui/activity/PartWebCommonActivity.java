/*
 * Shows the page of the "url" extra in a WebView with JavaScript enabled, under a title bar that
 * shows the "title" extra and whose left icon finishes the activity. The layout must hold web_view
 * and the title_mid and title_left views that TitleBuilder looks up.
 */
package com.talnetra.threejzwork.ui.activity;

import android.webkit.WebView;

import com.talnetra.threejzwork.R;
import com.talnetra.threejzwork.base.BaseActivity;
import com.talnetra.threejzwork.utils.TitleBuilder;

/**
 * A web page: extras "url" and "title".
 */
public class PartWebCommonActivity extends BaseActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_part_web_common;
    }

    @Override
    public void setTitleBarColor() {
    }

    @Override
    public void initView() {
        new TitleBuilder(this)
                .setTitleText(getIntent().getStringExtra("title"))
                .setLeftIcoListening(view -> finish());
    }

    @Override
    public void initData() {
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void setListen() {
    }
}
