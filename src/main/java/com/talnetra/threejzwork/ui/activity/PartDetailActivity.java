/*
 * Shows one job, loading it by the "jobId" extra through getJobDetail without a token. On success
 * it parses the answer's data, turns it into a DailyEntity, and fills the included job view with
 * Part3JobPubAdapter.show, so the detail looks like a list row. Failures show the message carried
 * by MyCallback.
 */
package com.talnetra.threejzwork.ui.activity;

import com.alibaba.fastjson.JSONObject;
import com.talnetra.threejzwork.App;
import com.talnetra.threejzwork.R;
import com.talnetra.threejzwork.adapter.Part3JobPubAdapter;
import com.talnetra.threejzwork.base.BaseActivity;
import com.talnetra.threejzwork.entity.DailyEntity;
import com.talnetra.threejzwork.entity.PartBaseEntity;
import com.talnetra.threejzwork.net.MyCallback;
import com.talnetra.threejzwork.net.NoValidationTask;
import com.talnetra.threejzwork.utils.NewsToastUtils;
import com.talnetra.threejzwork.utils.TitleBuilder;

import retrofit2.Response;

/**
 * A job's detail: extra "jobId", loaded from the server.
 */
public class PartDetailActivity extends BaseActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_part_detail;
    }

    @Override
    public void setTitleBarColor() {
    }

    @Override
    public void initView() {
        new TitleBuilder(this)
                .setTitleText("兼职详情")
                .setLeftIcoListening(view -> finish());
    }

    @Override
    public void initData() {
        // A missing "jobId" extra gives null, and Retrofit then leaves jobId out of the query.
        NoValidationTask.getApiService().getJobDetail(getIntent().getStringExtra("jobId"))
                .enqueue(new MyCallback<PartBaseEntity>(this) {
                    @Override
                    protected void onSuccess(Response<PartBaseEntity> response) {
                        // data arrives as whatever fastjson parsed, so it is written back to JSON
                        // and read again as a JSONObject.
                        JSONObject job = JSONObject.parseObject(JSONObject.toJSONString(response.body().getData()));
                        // The view with id job must contain item_job's text views, because show
                        // looks them up by those ids.
                        Part3JobPubAdapter.show(findViewById(R.id.job), DailyEntity.from(job));
                    }

                    @Override
                    protected void onFailure(Throwable t) {
                        // The message is the server's msg, the HTTP status message, or the network
                        // error's text, depending on which case MyCallback hit.
                        NewsToastUtils.showToast(App.getContext(), t.getMessage());
                    }
                });
    }

    @Override
    public void setListen() {
    }
}
