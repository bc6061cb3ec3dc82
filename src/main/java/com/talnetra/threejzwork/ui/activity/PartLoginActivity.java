/*
 * Login entry screen that takes a phone number, asks the server for a verification code and hands
 * the number and the returned code id to the code-entry screen. initView caps the input length and
 * wires the title back button. onViewClicked handles three taps: two open a web page screen with
 * url and title extras, and the third validates the number and calls sendVerify. sendVerify shows
 * a loading dialog for the request. On success it starts PartSendCodeActivity and finishes itself,
 * so Back from there does not return here.
 */
package com.talnetra.threejzwork.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talnetra.threejzwork.App;
import com.talnetra.threejzwork.R;
import com.talnetra.threejzwork.base.BaseActivity;
import com.talnetra.threejzwork.entity.PartBaseEntity;
import com.talnetra.threejzwork.net.MyCallback;
import com.talnetra.threejzwork.net.NoValidationTask;
import com.talnetra.threejzwork.utils.DataCheckUtils;
import com.talnetra.threejzwork.utils.NewsToastUtils;
import com.talnetra.threejzwork.utils.ScreenUtil;
import com.talnetra.threejzwork.utils.TitleBuilder;
import com.talnetra.threejzwork.widget.CenterDialog;

import retrofit2.Response;

/**
 * @Description 用户登录界面
 */

public class PartLoginActivity extends BaseActivity{
    private static final String TAG = "PartLoginActivity";
    /**
     * Filled only from the sendCode response and passed on as the codeId extra, so it is null
     * until a request succeeds.
     */
    private String codeId;
    @BindView(R.id.ed_phone)
    EditText ed_phone;

    @Override
    public int intiLayout() {
        return R.layout.activity_part_login;
    }

    @Override
    protected boolean isStatusBarBlack() {
        return true;
    }

    @Override
    public void setListen() {

    }

    @Override
    public void initView() {
        // Characters beyond the eleventh are dropped as they are typed or pasted.
        ed_phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        // The title text is blank and the left icon simply closes this screen.
        new TitleBuilder(PartLoginActivity.this)
                .setTitleText("")
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                       finish();
                    }
                });
    }

    @Override
    public void initData() {

    }

    @Override
    public void setTitleBarColor() {

    }


    @OnClick({R.id.tv_privacy, R.id.tv_share, R.id.tv_user})
    public void onViewClicked(View view) {
        // A tap that follows another too quickly is ignored, so a double tap cannot open two pages
        // or send two code requests.
        if (ScreenUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_privacy:  //隐私政策
                startActivity(new Intent(this, PartWebCommonActivity.class)
                        .putExtra("url", "http://app-host.example:8082/job-365/index.html#/protocol")
                        .putExtra("title", "隐私政策"));
                break;
            case R.id.tv_share:  //发送验证码
                // The trimmed text is checked, so leading or trailing spaces do not fail
                // validation. An invalid number shows a toast and sends nothing.
                if (!DataCheckUtils.isCellphone(ed_phone.getText().toString().trim())){
                    NewsToastUtils.showToast(PartLoginActivity.this, "请输入正确的手机号！");
                }else {
                    sendVerify();
                }
                break;
            case R.id.tv_user:  //用户协议
                startActivity(new Intent(this, PartWebCommonActivity.class)
                        .putExtra("url", "http://app-host.example:8082/job-365/index.html#/UserAgreement")
                        .putExtra("title", "用户协议"));
                break;
        }
    }

    private void sendVerify(){
        // The loading dialog is created before the request and dismissed in both the success and
        // the failure callback.
        final Dialog dialog = new CenterDialog(R.layout.loading_layout, this)
                .showLoad("正在获取验证码...");
         NoValidationTask.getApiService()
                 .sendCode(ed_phone.getText().toString().trim())
                .enqueue(new MyCallback<PartBaseEntity>(this, dialog) {
                    @Override
                    protected void onSuccess(Response<PartBaseEntity> response) {
                        dialog.dismiss();
                        // The data object is serialised back to JSON and parsed again, so it can
                        // be read as a JSONObject whatever type getData returns. codeid is then
                        // read from it by key.
                        JSONObject jsonObject = JSON.parseObject(JSONObject.toJSONString(response.body().getData()));
                        codeId= jsonObject.getString("codeid");
                        NewsToastUtils.showToast(App.getContext(), response.body().getMsg());
                        // The phone extra is re-read and trimmed the same way it was sent, so the
                        // next screen gets the exact number the code went to.
                        startActivity(new Intent(PartLoginActivity.this,PartSendCodeActivity.class).
                                putExtra("phone",ed_phone.getText().toString().trim()).putExtra("codeId",codeId));
                        // Finishing removes the login screen from the back stack once the code
                        // screen is open.
                        finish();
                    }

                    @Override
                    protected void onFailure(Throwable t) {
                        dialog.dismiss();
                        // Failures show a fixed message rather than any text from the server.
                        NewsToastUtils.showToast(App.getContext(), "验证码获取失败！");
                    }
                });
    }
}
