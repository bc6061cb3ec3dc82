/*
 * Handles login with a verification code. An EditText limited to four characters takes the code,
 * and a text watcher copies each character into four boxes, edit_1 to edit_4, highlighting the
 * filled ones. initData reads phone and codeId from the launching intent, and partLogin sends them
 * with the typed code when the login button is tapped. A successful login stores the user id and
 * token in preferences and closes the screen. The other two buttons open the privacy policy or the
 * user agreement in a web screen.
 */
package com.talnetra.threejzwork.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talnetra.threejzwork.App;
import com.talnetra.threejzwork.R;
import com.talnetra.threejzwork.base.BaseActivity;
import com.talnetra.threejzwork.entity.PartBaseEntity;
import com.talnetra.threejzwork.net.MyCallback;
import com.talnetra.threejzwork.net.Task;
import com.talnetra.threejzwork.utils.NewsToastUtils;
import com.talnetra.threejzwork.utils.SPUtils;
import com.talnetra.threejzwork.utils.ScreenUtil;
import com.talnetra.threejzwork.utils.TitleBuilder;
import com.talnetra.threejzwork.widget.CenterDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 验证码
 */
public class PartSendCodeActivity extends BaseActivity {
    private static final String TAG = "PartSendCodeActivity";
    @BindView(R.id.edit)
    EditText editText;
    @BindView(R.id.edit_1)
    TextView edit_1;
    @BindView(R.id.edit_2)
    TextView edit_2;
    @BindView(R.id.edit_3)
    TextView edit_3;
    @BindView(R.id.edit_4)
    TextView edit_4;
    /**
     * Both are replaced in initData by intent extras, and getStringExtra returns null when an
     * extra is absent.
     */
    private String phone = "";
    private String codeId = "";

    @Override
    protected boolean isStatusBarBlack() {
        return true;
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_part_send_code;
    }

    @Override
    public void initView() {
        // Screen width minus 315dp is split into three gaps between four boxes. For example, if
        // dip2px gives 945 for 315dp on a 1080-pixel screen, each margin is (1080 - 945) / 3 = 45
        // pixels.
        int margin = (ScreenUtil.getScreenWidth(this) - ScreenUtil.dip2px(this, 315.0F)) / 3;
        // Only the first three boxes get a right margin, so the gaps fall between boxes and the
        // fourth ends flush.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) edit_1.getLayoutParams();
        params.rightMargin = margin;
        edit_1.setLayoutParams(params);
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) edit_2.getLayoutParams();
        params1.rightMargin = margin;
        edit_2.setLayoutParams(params1);
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) edit_3.getLayoutParams();
        params2.rightMargin = margin;
        edit_3.setLayoutParams(params2);
        // The length cap means the switch below only ever sees lengths 0 to 4.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        // The title stays empty, and the back icon closes the screen.
        TitleBuilder builder = new TitleBuilder(this);
        builder.setTitleText("")
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        codeId = intent.getStringExtra("codeId");
    }

    @Override
    public void setTitleBarColor() {
    }

    @Override
    public void setListen() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            @SuppressLint("SetTextI18n")
            public void afterTextChanged(Editable s) {
                String editStr = editText.getText().toString();
                // For a length n, the first n boxes show their characters with the selected
                // background, and the rest are cleared with the plain one. For example, "73" puts
                // 7 in box 1 and 3 in box 2, and leaves boxes 3 and 4 empty.
                char[] pass = editStr.toCharArray();
                int length = editStr.length();
                switch (length) {
                    case 0:
                        edit_1.setText("");
                        edit_2.setText("");
                        edit_3.setText("");
                        edit_4.setText("");
                        edit_1.setBackgroundResource(R.drawable.code_edit_shape);
                        edit_2.setBackgroundResource(R.drawable.code_edit_shape);
                        edit_3.setBackgroundResource(R.drawable.code_edit_shape);
                        edit_4.setBackgroundResource(R.drawable.code_edit_shape);
                        break;
                    case 1:
                        edit_1.setText(pass[0] + "");
                        edit_2.setText("");
                        edit_3.setText("");
                        edit_4.setText("");
                        edit_1.setBackgroundResource(R.drawable.code_edit_select_shape);
                        edit_2.setBackgroundResource(R.drawable.code_edit_shape);
                        edit_3.setBackgroundResource(R.drawable.code_edit_shape);
                        edit_4.setBackgroundResource(R.drawable.code_edit_shape);
                        break;
                    case 2:
                        edit_1.setText(pass[0] + "");
                        edit_2.setText(pass[1] + "");
                        edit_3.setText("");
                        edit_4.setText("");
                        edit_1.setBackgroundResource(R.drawable.code_edit_select_shape);
                        edit_2.setBackgroundResource(R.drawable.code_edit_select_shape);
                        edit_3.setBackgroundResource(R.drawable.code_edit_shape);
                        edit_4.setBackgroundResource(R.drawable.code_edit_shape);
                        break;
                    case 3:
                        edit_1.setText(pass[0] + "");
                        edit_2.setText(pass[1] + "");
                        edit_3.setText(pass[2] + "");
                        edit_4.setText("");
                        edit_1.setBackgroundResource(R.drawable.code_edit_select_shape);
                        edit_2.setBackgroundResource(R.drawable.code_edit_select_shape);
                        edit_3.setBackgroundResource(R.drawable.code_edit_select_shape);
                        edit_4.setBackgroundResource(R.drawable.code_edit_shape);
                        break;
                    case 4:
                        edit_1.setText(pass[0] + "");
                        edit_2.setText(pass[1] + "");
                        edit_3.setText(pass[2] + "");
                        edit_4.setText(pass[3] + "");
                        edit_1.setBackgroundResource(R.drawable.code_edit_select_shape);
                        edit_2.setBackgroundResource(R.drawable.code_edit_select_shape);
                        edit_3.setBackgroundResource(R.drawable.code_edit_select_shape);
                        edit_4.setBackgroundResource(R.drawable.code_edit_select_shape);
                        break;
                }
            }
        });
    }

    @OnClick({R.id.tv_login, R.id.tv_privacy, R.id.tv_user})
    public void onViewClicked(View view) {
        // Rapid repeated taps are dropped before the switch.
        if (ScreenUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_login:
                partLogin();
                break;
            case R.id.tv_privacy:
                startActivity(new Intent(PartSendCodeActivity.this, PartWebCommonActivity.class)
                        .putExtra("url", "http://app.example:8082/job-365/index.html#/protocol")
                        .putExtra("title", "隐私政策"));
                break;
            case R.id.tv_user:
                startActivity(new Intent(PartSendCodeActivity.this, PartWebCommonActivity.class)
                        .putExtra("url", "http://app.example:8082/job-365/index.html#/UserAgreement")
                        .putExtra("title", "用户协议"));
                break;
        }
    }

    private void partLogin() {
        // The loading dialog is shown before the request and dismissed first in both callbacks.
        CenterDialog mFrameLoadDialog = new CenterDialog(R.layout.loading_layout, PartSendCodeActivity.this);
        Dialog dialog = mFrameLoadDialog.showLoad("正在登录...");
        // A plain Callback is used here, so the success code is checked by hand against
        // MyCallback.SUCCESS. The request sends the phone, the typed code and codeId.
        Task.getApiService().partLogin(phone, editText.getText().toString(), codeId).enqueue(new Callback<PartBaseEntity>() {
            @Override
            public void onResponse(Call<PartBaseEntity> call, Response<PartBaseEntity> response) {
                dialog.dismiss();
                // the body carries the login token, so only the status code is logged
                Log.e(TAG, "onResponse: " + response.code());
                // A refused login shows why and keeps the screen open.
                PartBaseEntity body = response.body();
                if (body == null || body.getCode() != MyCallback.SUCCESS) {
                    NewsToastUtils.showToast(App.getContext(), body == null ? "登录失败！" : body.getMsg());
                    return;
                }
                // The data is round-tripped into a JSONObject. userid and token are saved under
                // the keys userId and Authorization before the screen closes.
                JSONObject data = JSON.parseObject(JSON.toJSONString(response.body().getData()));
                String userid = data.getString("userid");
                String token = data.getString("token");
                SPUtils.put(App.getContext(), "userId", userid);
                SPUtils.put(App.getContext(), "Authorization", token);
                finish();
            }

            @Override
            public void onFailure(Call<PartBaseEntity> call, Throwable t) {
                // A network failure shows a generic toast and keeps the screen open for another
                // try.
                dialog.dismiss();
                NewsToastUtils.showToast(App.getContext(), "登录失败！");
            }
        });
    }
}
