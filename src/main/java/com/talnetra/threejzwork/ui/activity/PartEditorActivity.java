/*
 * Edits one line of text under the title from the "title" extra. Confirm returns RESULT_OK with
 * the typed text under "name". The back arrow finishes without setting a result, so the caller
 * gets RESULT_CANCELED.
 */
package com.talnetra.threejzwork.ui.activity;

import android.content.Intent;
import android.widget.EditText;

import com.talnetra.threejzwork.R;
import com.talnetra.threejzwork.base.BaseActivity;
import com.talnetra.threejzwork.utils.TitleBuilder;

/**
 * Edits one text: extra "title"; confirm returns RESULT_OK with the text as "name".
 */
public class PartEditorActivity extends BaseActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_part_editor;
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
    }

    @Override
    public void setListen() {
        // Looked up in setListen, which BaseActivity calls after the layout is set, so the view
        // exists at this point.
        EditText edName = findViewById(R.id.ed_name);
        findViewById(R.id.tv_confirm).setOnClickListener(view -> {
            // The text is read at the moment of the click, so it is whatever is in the field when
            // confirm is pressed.
            setResult(RESULT_OK, new Intent().putExtra("name", edName.getText().toString()));
            finish();
        });
    }
}
