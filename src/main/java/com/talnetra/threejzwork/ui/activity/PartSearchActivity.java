/*
 * Runs the job search screen: a grid of suggested keywords loaded once in initData, and a paged
 * result list loaded by getJob. Picking a keyword, pressing the keyboard's search key or pulling
 * to refresh each sets page to 1 and isRefresh to true before calling getJob, while loading more
 * bumps page and clears isRefresh. getJob reads the shared fields page, search and isRefresh, and
 * its callback either replaces or extends list and then chooses whether the results, the keyword
 * panel or the empty-state views are shown. Emptying the search box brings the keyword panel back.
 */
package com.talnetra.threejzwork.ui.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talnetra.putorefresh.BaseBothListener;
import com.talnetra.putorefresh.PullToBothLayout;
import com.talnetra.threejzwork.App;
import com.talnetra.threejzwork.R;
import com.talnetra.threejzwork.adapter.Part3JobPubAdapter;
import com.talnetra.threejzwork.adapter.PartSearchAdapter;
import com.talnetra.threejzwork.base.BaseActivity;
import com.talnetra.threejzwork.customprovider.GridItemDecoration;
import com.talnetra.threejzwork.entity.DailyEntity;
import com.talnetra.threejzwork.entity.PartBaseEntity;
import com.talnetra.threejzwork.entity.ScreenEntity;
import com.talnetra.threejzwork.net.MyCallback;
import com.talnetra.threejzwork.net.NoValidationTask;
import com.talnetra.threejzwork.utils.NewsToastUtils;
import com.talnetra.threejzwork.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 搜索页面
 */
public class PartSearchActivity extends BaseActivity {
    @BindView(R.id.view_status_bar_place)
    View statusBarPlace;
    @BindView(R.id.recycle_1)
    RecyclerView recycle_1;
    @BindView(R.id.recycle_2)
    RecyclerView recycle_2;
    /**
     * Keyword panel; shown only while the search box is empty, and hidden by both haveData and
     * noData.
     */
    @BindView(R.id.ll_rm)
    LinearLayout ll_rm;
    @BindView(R.id.pullRefresh)
    PullToBothLayout pullToBothLayout;
    @BindView(R.id.edit_search)
    EditText edit_search;
    /**
     * This and no_text form the empty state, shown only by noData.
     */
    @BindView(R.id.search_noData)
    ImageView search_noData;
    @BindView(R.id.no_text)
    TextView no_text;
    private Part3JobPubAdapter dailyAdapter = null;
    /**
     * Backing list of the result adapter, changed in place: cleared and refilled on refresh,
     * appended to on load more. The row click handler reads it by position, so it must stay in
     * step with what the adapter shows.
     */
    private List<DailyEntity> list = new ArrayList<>();
    /**
     * Filled once by getKeyWord, one entry per string in the response.
     */
    List<ScreenEntity> keyWordList = new ArrayList<>();
    private PartSearchAdapter keyWordAdapter = null;
    /**
     * Page sent to getHomeJobs. loadMore raises it before the call, e.g. from 1 to 2, and refresh
     * puts it back to 1.
     */
    private int page = 1;
    /**
     * Tells the next getJob answer whether to replace the list (true) or append to it (false).
     */
    private boolean isRefresh = true;
    /**
     * Query sent as the last argument of getHomeJobs; null until a keyword is picked or typed.
     */
    private String search = null;
    /** The number of the latest getJob() call: only its answer is used. */
    private int request = 0;
    @Override
    protected boolean isStatusBarBlack() {
        return true;
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_part_search;
    }

    @Override
    public void initView() {
        // The placeholder view takes the real status bar height so the content starts below the
        // bar.
        ViewGroup.LayoutParams height = statusBarPlace.getLayoutParams();
        height.height = ScreenUtil.getStatusBarHeight(this);
        statusBarPlace.setLayoutParams(height);
        keyWordAdapter = new PartSearchAdapter(this, keyWordList);
        // Turning off change animations keeps the grid's items from flashing when
        // notifyDataSetChanged runs.
        RecyclerView.ItemAnimator screenAnim = recycle_1.getItemAnimator();
        if (screenAnim instanceof SimpleItemAnimator) {
            SimpleItemAnimator animator = (SimpleItemAnimator) screenAnim;
            animator.setSupportsChangeAnimations(false);
        }
        // Keywords are laid out four to a row, with 9dp white gaps and no line under the last row.
        GridLayoutManager keyWordManager = new GridLayoutManager(this, 4);
        recycle_1.setHasFixedSize(true);
        recycle_1.setLayoutManager(keyWordManager);
        GridItemDecoration gridItemDecoration =
                new GridItemDecoration.Builder(this)
                        .setHorizontalSpan(R.dimen.dp9)
                        .setVerticalSpan(R.dimen.dp9)
                        .setColorResource(R.color.whiteffffff)
                        .setShowLastLine(false)
                        .build();
        recycle_1.addItemDecoration(gridItemDecoration);
        recycle_1.setAdapter(keyWordAdapter);
        LinearLayoutManager recyclerManager = new LinearLayoutManager(this);

        if (dailyAdapter == null) {
            dailyAdapter = new Part3JobPubAdapter(list);
        }
        recycle_2.setHasFixedSize(true);
        recycle_2.setNestedScrollingEnabled(false);
        RecyclerView.ItemAnimator anim = recycle_2.getItemAnimator();
        if (anim instanceof SimpleItemAnimator) {
            SimpleItemAnimator animator = (SimpleItemAnimator) anim;
            animator.setSupportsChangeAnimations(false);
        }
        recycle_2.setLayoutManager(recyclerManager);
        recycle_2.setAdapter(dailyAdapter);
        // Opens the detail screen with the jobId of the tapped row.
        dailyAdapter.setOnItemClickListener((adapter, view1, position) -> {
            startActivity(new Intent(PartSearchActivity.this, PartDetailActivity.class)
                    .putExtra("jobId", list.get(position).getJobId()));
        });
        keyWordAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // The tapped keyword becomes the query and is written into the box. The text watcher
            // then only moves the cursor, since the text is not empty.
            search = keyWordList.get(position).getDetail();
            edit_search.setText(search);
            isRefresh = true;
            page = 1;
            getJob();

        });
        // Only the search key is handled and consumed; other editor actions return false and keep
        // their default handling.
        edit_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // An empty box shows a toast and leaves search, page and the list as they are.
                if (!"".equals(edit_search.getText().toString())) {
                    search = edit_search.getText().toString();
                    isRefresh = true;
                    page = 1;
                    getJob();
                } else {
                    NewsToastUtils.showToast(App.getContext(), "请输入搜索内容！");
                }
                return true;
            }
            return false;
        });
    }

    @OnClick({R.id.iv_close})
    public void onViewClicked(View view) {
        // isFastClick drops rapid repeated taps before the close check.
        if (ScreenUtil.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.iv_close) {
            finish();
        }
    }


    @Override
    public void setListen() {
        // 搜索回调
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box hides the results and the empty state and shows the keyword panel.
                // Otherwise the cursor moves to the end, which leaves the text unchanged, so the
                // watcher does not fire again.
                if (edit_search.getText().toString().length() == 0) {
                    pullToBothLayout.setVisibility(View.GONE);
                    ll_rm.setVisibility(View.VISIBLE);
                    search_noData.setVisibility(View.GONE);
                    no_text.setVisibility(View.GONE);
                } else {
                    edit_search.setSelection(edit_search.getText().length());
                }
            }
        });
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
                page++;
                getJob();
            }
        });

    }

    /**
     * Ends both indicators, because the callback does not know whether a refresh or a load-more
     * started the request.
     */
    private void closePullTo() {
        pullToBothLayout.finishRefresh();
        pullToBothLayout.finishLoadMore();
    }

    private void haveData() {
        pullToBothLayout.setVisibility(View.VISIBLE);
        ll_rm.setVisibility(View.GONE);
        search_noData.setVisibility(View.GONE);
        no_text.setVisibility(View.GONE);
    }

    private void noData() {
        pullToBothLayout.setVisibility(View.GONE);
        ll_rm.setVisibility(View.GONE);
        search_noData.setVisibility(View.VISIBLE);
        no_text.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        getKeyWord();
    }

    @Override
    public void setTitleBarColor() {
    }

    private void getKeyWord() {
        NoValidationTask.getApiService().getKeyWord().enqueue(new MyCallback<PartBaseEntity>(this) {
            @Override
            protected void onSuccess(Response<PartBaseEntity> response) {
                // The data is turned into JSON text and parsed back as an array; each element's
                // string becomes one keyword. Entries are appended, not cleared first.
                JSONArray dataArrays = JSONArray.parseArray(JSONObject.toJSONString(response.body().getData()));
                for (int i = 0; i < dataArrays.size(); i++) {
                    ScreenEntity screenEntity = new ScreenEntity();
                    screenEntity.setDetail(dataArrays.getString(i));
                    keyWordList.add(screenEntity);
                }
                keyWordAdapter.notifyDataSetChanged();
            }

            // On failure the keyword grid simply stays empty.
            @Override
            protected void onFailure(Throwable t) {

            }
        });
    }

    private void getJob() {
        // sent holds this call's number, taken before enqueueing so the callbacks can compare it.
        int sent = ++request;
        NoValidationTask.getApiService().getHomeJobs(page, null, null, null, search).enqueue(new MyCallback<PartBaseEntity>(this) {
            @Override
            protected void onSuccess(Response<PartBaseEntity> response) {
                // Stale answers are dropped. For example, keyword A sends call 1 and keyword B
                // sends call 2; if call 1 answers last, sent is 1 and request is 2, so it is
                // ignored.
                if (sent != request) {
                    return;
                }
                JSONArray dataArrays = JSONArray.parseArray(JSONObject.toJSONString(response.body().getData()));
                // A refresh starts from an empty list, and an empty first page switches to the
                // empty state.
                if (isRefresh) {
                    list.clear();
                    if (dataArrays.size() > 0) {
                        haveData();
                        for (int i = 0; i < dataArrays.size(); i++) {
                            DailyEntity dailyEntity = new DailyEntity();
                            dailyEntity.setTitle(dataArrays.getJSONObject(i).getString("title"));
                            // id and jobPay are read as Integer and joined with "", so a missing
                            // field becomes the text "null".
                            dailyEntity.setJobId(dataArrays.getJSONObject(i).getInteger("id") + "");
                            dailyEntity.setLabel(dataArrays.getJSONObject(i).getString("jobPayType"));
                            dailyEntity.setMoney(dataArrays.getJSONObject(i).getInteger("jobPay")+"");
                            dailyEntity.setUnit(dataArrays.getJSONObject(i).getString("jobPayUnit"));
                            dailyEntity.setGsName(dataArrays.getJSONObject(i).getString("jobCompany"));
                            dailyEntity.setLocation(dataArrays.getJSONObject(i).getString("jobAddress"));
                            dailyEntity.setReqCount(dataArrays.getJSONObject(i).getString("reqCount"));
                            list.add(dailyEntity);
                        }
                    } else {
                        noData();
                    }
                } else {
                    // On load more, an empty page appends nothing and leaves the visible list as
                    // it was.
                    if (dataArrays.size() > 0) {
                        for (int i = 0; i < dataArrays.size(); i++) {
                            DailyEntity dailyEntity = new DailyEntity();
                            dailyEntity.setTitle(dataArrays.getJSONObject(i).getString("title"));
                            dailyEntity.setJobId(dataArrays.getJSONObject(i).getInteger("id") + "");
                            dailyEntity.setLabel(dataArrays.getJSONObject(i).getString("jobPayType"));
                            dailyEntity.setMoney(dataArrays.getJSONObject(i).getInteger("jobPay")+"");
                            dailyEntity.setUnit(dataArrays.getJSONObject(i).getString("jobPayUnit"));
                            dailyEntity.setGsName(dataArrays.getJSONObject(i).getString("jobCompany"));
                            dailyEntity.setLocation(dataArrays.getJSONObject(i).getString("jobAddress"));
                            dailyEntity.setReqCount(dataArrays.getJSONObject(i).getString("reqCount"));
                            list.add(dailyEntity);
                        }
                    }
                }
                // Both branches end here: the adapter redraws from list and the indicators stop.
                dailyAdapter.notifyDataSetChanged();
                closePullTo();
            }

            @Override
            protected void onFailure(Throwable t) {
                if (sent != request) {
                    return;
                }
                // A failed load-more asks for the same page again next time.
                if (!isRefresh) {
                    // For example, loadMore moved page from 3 to 4; after a failure it goes back
                    // to 3.
                    page--;
                }
                closePullTo();
                NewsToastUtils.showToast(App.getContext(), t.getMessage());
            }
        });
    }
}
