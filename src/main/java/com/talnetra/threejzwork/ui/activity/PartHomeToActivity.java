/*
 * Main screen listing jobs from getHomeJobs in pages, ordered by the chosen tab. Every load goes
 * through getJob, which reads the shared page, sort and isRefresh fields. A tab tap or pull-down
 * resets to page 1 and replaces the list, while scrolling past the end raises page and appends.
 * The near order sends the device's last known coordinates. A row tap opens PartDetailActivity,
 * and the mine button opens login or, with a stored token, the profile screen, whose result
 * updates the stored name and avatar.
 */
package com.talnetra.threejzwork.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talnetra.putorefresh.BaseBothListener;
import com.talnetra.putorefresh.PullToBothLayout;
import com.talnetra.threejzwork.R;
import com.talnetra.threejzwork.adapter.Part3JobPubAdapter;
import com.talnetra.threejzwork.base.BaseActivity;
import com.talnetra.threejzwork.entity.DailyEntity;
import com.talnetra.threejzwork.entity.PartBaseEntity;
import com.talnetra.threejzwork.net.MyCallback;
import com.talnetra.threejzwork.net.NoValidationTask;
import com.talnetra.threejzwork.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 兼职列表: the app's start. Four tabs order the jobs: newest, shortest pay cycle, best paid, nearest.
 */
public class PartHomeToActivity extends BaseActivity {
    /**
     * Request code for the profile screen, matched again in onActivityResult.
     */
    private static final int MINE_INFO = 1;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.pullRefresh)
    PullToBothLayout pullToBothLayout;
    @BindView(R.id.tv_last)
    TextView tvLast;
    @BindView(R.id.tv_zq)
    TextView tvZq;
    @BindView(R.id.tv_high)
    TextView tvHigh;
    @BindView(R.id.tv_near)
    TextView tvNear;
    @BindView(R.id.title_mid)
    TextView title_mid;
    @BindView(R.id.line_1)
    TextView line_1;
    @BindView(R.id.line_2)
    TextView line_2;
    @BindView(R.id.line_3)
    TextView line_3;
    @BindView(R.id.line_4)
    TextView line_4;
    /**
     * The adapter holds this same list, so getJob changes it in place and then calls
     * notifyDataSetChanged.
     */
    private final List<DailyEntity> list = new ArrayList<>();
    private Part3JobPubAdapter dailyAdapter;
    /**
     * Page of the latest request, starting at 1. loadMore raises it before asking, and onFailure
     * takes it back down.
     */
    private int page = 1;
    /**
     * true means the next answer replaces the list; false means it is appended.
     */
    private boolean isRefresh = true;
    /**
     * One of last, zq, high or near, sent as the sort query parameter. near also adds coordinates.
     */
    private String sort = "last";

    @Override
    public int intiLayout() {
        return R.layout.activity_part_home_to;
    }

    @Override
    public void setTitleBarColor() {
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("title");
        // Falls back to the app name when no "title" extra was passed.
        title_mid.setText(title == null ? getString(R.string.app_name) : title);
        dailyAdapter = new Part3JobPubAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(dailyAdapter);
        // Rows match list entries one to one, so the clicked position indexes list directly.
        dailyAdapter.setOnItemClickListener((adapter, view, position) ->
                startActivity(new Intent(this, PartDetailActivity.class).putExtra("jobId", list.get(position).getJobId())));
    }

    @Override
    public void initData() {
        // BaseActivity calls this after initView, so the adapter already exists. Selecting the
        // first tab also starts the first load of page 1.
        selectTab("last", tvLast, line_1);
    }

    @Override
    public void setListen() {
        // The two callbacks differ only in whether page resets to 1 and replaces the list, or goes
        // up by one and appends.
        pullToBothLayout.setRefreshListener(new BaseBothListener() {
            @Override
            public void refresh() {
                isRefresh = true;
                page = 1;
                getJob();
            }

            @Override
            public void loadMore() {
                isRefresh = false;
                // Example: at page 2, a load-more asks for page 3. If that fails, page drops back
                // to 2.
                page++;
                getJob();
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(view -> startActivity(new Intent(this, PartSearchActivity.class)));
        findViewById(R.id.tv_mine).setOnClickListener(view -> {
            // The stored token defaults to "" when it was never saved, and that case sends the
            // user to login.
            if ("".equals(SPUtils.get(this, "Authorization", ""))) {
                startActivity(new Intent(this, PartLoginActivity.class));
            } else {
                // The stored name is passed in, and the reply comes back to onActivityResult under
                // MINE_INFO.
                startActivityForResult(new Intent(this, PartMineInfoActivity.class)
                        .putExtra("name", "" + SPUtils.get(this, "name", "")), MINE_INFO);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The avatar's address comes back only after an upload.
        if (requestCode == MINE_INFO && resultCode == RESULT_OK) {
            // Saves the name the profile screen returned, so the next opening of that screen
            // receives it.
            SPUtils.put(this, "name", data.getStringExtra("name"));
            // An empty "head" keeps the stored avatar address.
            if (!"".equals(data.getStringExtra("head"))) {
                SPUtils.put(this, "head_url", data.getStringExtra("head"));
            }
        }
    }

    /**
     * All four tabs go through selectTab, so each one highlights itself and reloads page 1.
     */
    @OnClick({R.id.ll_last, R.id.ll_zq, R.id.ll_high, R.id.ll_near})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_last:
                selectTab("last", tvLast, line_1);
                break;
            case R.id.ll_zq:
                selectTab("zq", tvZq, line_2);
                break;
            case R.id.ll_high:
                selectTab("high", tvHigh, line_3);
                break;
            case R.id.ll_near:
                selectTab("near", tvNear, line_4);
                break;
        }
    }

    /** Marks the tab and reloads page 1 in its order. */
    private void selectTab(String sort, TextView tab, TextView line) {
        // Every tab is greyed and every underline hidden before the chosen one is marked, so only
        // one tab shows as selected.
        for (TextView text : new TextView[]{tvLast, tvZq, tvHigh, tvNear}) {
            text.setTextColor(ContextCompat.getColor(this, R.color.gray));
        }
        for (TextView underline : new TextView[]{line_1, line_2, line_3, line_4}) {
            underline.setVisibility(View.INVISIBLE);
        }
        tab.setTextColor(ContextCompat.getColor(this, R.color.theme));
        line.setVisibility(View.VISIBLE);
        this.sort = sort;
        // Changing the order starts again from page 1 and replaces the list, so pages from the
        // previous order are not mixed in.
        isRefresh = true;
        page = 1;
        getJob();
    }

    /** The device's last known location for the near tab; asks for the permission when not held. */
    private Location lastLocation() {
        // Without the permission, this asks for it and returns null, so the current near load goes
        // out without coordinates. A later near load after the grant can include them.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return null;
        }
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Only enabled providers are checked, and the first non-null last fix is used. null means
        // no provider has a fix.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) {
                return location;
            }
        }
        return null;
    }

    private void getJob() {
        // Coordinates are looked up only for the near order. The other orders send none.
        Location location = "near".equals(sort) ? lastLocation() : null;
        // The null longitude, latitude and search values are left out of the query, so only near
        // with a known location sends lng and lat.
        NoValidationTask.getApiService().getHomeJobs(page, sort, location == null ? null : location.getLongitude(),
                location == null ? null : location.getLatitude(), null).enqueue(new MyCallback<PartBaseEntity>(this) {
            @Override
            protected void onSuccess(Response<PartBaseEntity> response) {
                // data is a fastjson value, so it is written to JSON and parsed again as an array
                // of job objects.
                JSONArray dataArrays = JSONArray.parseArray(JSONObject.toJSONString(response.body().getData()));
                // A refresh clears the old rows here, when the answer arrives, so the list stays
                // on screen while the request is in flight.
                if (isRefresh) {
                    list.clear();
                }
                for (int i = 0; i < dataArrays.size(); i++) {
                    list.add(DailyEntity.from(dataArrays.getJSONObject(i)));
                }
                dailyAdapter.notifyDataSetChanged();
                // Both are called because it is not known whether a pull or a load-more started
                // the request. This stops the spinner and lets loadMore fire again.
                pullToBothLayout.finishRefresh();
                pullToBothLayout.finishLoadMore();
            }

            @Override
            protected void onFailure(Throwable t) {
                // A failed load-more asks for the same page again next time.
                if (!isRefresh) {
                    // Undoes the increment from loadMore, so the next scroll to the end asks for
                    // the same page.
                    page--;
                }
                // Even on failure, the spinner is stopped and load-more is re-armed, so the user
                // can try again.
                pullToBothLayout.finishRefresh();
                pullToBothLayout.finishLoadMore();
            }
        });
    }
}
