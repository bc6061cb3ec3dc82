/*
 * Profile screen that shows the avatar and name, lets the user replace the avatar from the camera
 * or gallery, and lets the user change the name. The finished result goes back to the caller.
 * Avatar flow: onViewClicked → getPermission → EasyPermissions callbacks → showSelectDialog →
 * camera (request 113) or gallery (112) → onActivityResult shrinks and shows the image →
 * uploadImg. Name flow: rel_name opens an editor with request 9999 whose result fills tv_name, and
 * iv_confirm sends it through changeNickName. Both requests end with RESULT_OK, "name" and "head"
 * extras and finish.
 */
package com.talnetra.threejzwork.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.talnetra.threejzwork.App;
import com.talnetra.threejzwork.R;
import com.talnetra.threejzwork.base.BaseActivity;
import com.talnetra.threejzwork.base.Constant;
import com.talnetra.threejzwork.entity.PartBaseEntity;
import com.talnetra.threejzwork.net.MyCallback;
import com.talnetra.threejzwork.net.Task;
import com.talnetra.threejzwork.utils.BitmapCompressUtils;
import com.talnetra.threejzwork.utils.FileUtils;
import com.talnetra.threejzwork.utils.ImRezUtils;
import com.talnetra.threejzwork.utils.NewsToastUtils;
import com.talnetra.threejzwork.utils.PermissionUtils;
import com.talnetra.threejzwork.utils.SPUtils;
import com.talnetra.threejzwork.utils.ScreenUtil;
import com.talnetra.threejzwork.utils.TitleBuilder;
import com.talnetra.threejzwork.widget.CenterDialog;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

import me.shaohui.bottomdialog.BottomDialog;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Response;

/**
 * @Description 个人信息
 */

public class PartMineInfoActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks{
    @BindView(R.id.civ_head)
    CircleImageView circleImageView;
    @BindView(R.id.tv_name)
    TextView tv_name;
    /**
     * Empty until an avatar upload succeeds. changeNickName returns it as "head", so a name-only
     * change reports an empty avatar URL.
     */
    private String serverUrl="";

    @Override
    public int intiLayout() {
        return R.layout.activity_part_mine_info;
    }
    @Override
    protected boolean isStatusBarBlack() {
        return true;
    }

    @Override
    public void setListen() {

    }

    /**
     * All three must be granted before the photo source dialog opens.
     */
    private final String [] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    private void getPermission() {
        // When everything is already granted the dialog opens at once. Otherwise the request with
        // code 1 answers through onRequestPermissionsResult.
        if (EasyPermissions.hasPermissions(this, PERMISSIONS)){
            showSelectDialog();
        }
        else{
            EasyPermissions.requestPermissions(this,"需要获取您的相册、相机使用权限，否则将无法进行修改图像！", 1, PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwarding to EasyPermissions is what triggers onPermissionsGranted and
        // onPermissionsDenied. Without it neither callback runs.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // A grant callback can list only some of the permissions. The dialog opens only when all
        // of PERMISSIONS were granted.
        if(perms.size() == PERMISSIONS.length) {
            // Example: camera granted but both storage permissions denied gives a list of size 1
            // against 3, so nothing opens here and the denied callback shows its toast instead.
            showSelectDialog();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        NewsToastUtils.showToast(App.getContext(),"权限已被拒绝，请手动在设置里面打开权限！");
    }
    private void showSelectDialog() {
        // The dialog's buttons are wired inside bindView once the select_change_image layout is
        // inflated.
        BottomDialog dialog = BottomDialog.create(getSupportFragmentManager());
        dialog.setViewListener(new BottomDialog.ViewListener() {
            @Override
            public void bindView(View v) {
                v.findViewById(R.id.tv_takephoto).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Camera permission is checked again here. If it is missing, the system
                        // settings dialog is offered instead of launching the camera.
                        if (PermissionUtils.getInstance().checkPermission(PartMineInfoActivity.this, Manifest.permission.CAMERA)) {
                            // The camera writes to this fixed head.jpg path, and the 113 branch of
                            // onActivityResult reads the same path, so each capture replaces the
                            // previous one.
                            File file = new File(Constant.DIR_INFO.APP_DIR + "/head" + ".jpg");
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 调用android自带的照相机
                            //判断手机的版本问题
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                //通过FileProvider创建一个content类型的Uri
                                Uri photoURI = FileProvider.getUriForFile(PartMineInfoActivity.this, getPackageName() + ".provider", file);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT,  photoURI);
                            } else {
                                intent.putExtra(MediaStore.EXTRA_OUTPUT,  Uri.fromFile(file));
                            }
                            // Request code 113 selects the camera branch in onActivityResult.
                            startActivityForResult(intent, 113);
                        } else {
                            PermissionUtils.getInstance().showSystemPermissionsSettingDialog(PartMineInfoActivity.this);
                        }
                        // The dialog closes whether the camera started or the settings prompt was
                        // shown.
                        dialog.dismiss();
                    }
                });
                v.findViewById(R.id.tv_selectphoto).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Picks from external image media. Request code 112 selects the gallery
                        // branch in onActivityResult.
                        Intent intent = new Intent(Intent.ACTION_PICK, null);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, 112);
                        dialog.dismiss();
                    }
                });
                v.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        }).setLayoutRes(R.layout.select_change_image)//布局
                .setDimAmount(0.4f)//灰度
                .setCancelOutside(true)//点击外部dismiss
                .setTag("BottomDialog")
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery branch. A null data URI is only logged.
        if (requestCode == 112 && resultCode == RESULT_OK) {
            try {
                if (data.getData()!= null) {
                    // The content URI is resolved to a file path. A null path stops here with a
                    // toast.
                    String imagePath = FileUtils.getFilePath(this,data.getData());
                    if (imagePath == null) {
                        NewsToastUtils.showToast(this, "文件不存在！");
                        return;
                    }
                    File file = new File(imagePath);
                    // When the file exists, it is decoded, passed through imageZoom with 50, and
                    // saved via saveBitmapFile using the picked path. The returned File replaces
                    // file for the upload. When it does not exist, file keeps the original path.
                    if (file.exists()){
                        Bitmap bt = BitmapCompressUtils.imageZoom(BitmapFactory.decodeFile(FileUtils.getFilePath(this,data.getData())),50);
                        file = ImRezUtils.saveBitmapFile(bt, imagePath);
                        circleImageView.setImageBitmap(bt);
                    }
                    // The path is resolved again, and only a non-null result lets the upload go
                    // ahead.
                    String picPath = FileUtils.getFilePath(this,data.getData());
                    if (picPath!=null) {
                        uploadImg(file);
                    }else {
                        NewsToastUtils.showToast(this, "文件不存在！");
                    }
                } else {
                    Log.e("TAG", "onActivityResult: 为空");
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        // Camera branch: it reads back the fixed head.jpg the capture intent was told to write to.
        if (requestCode == 113 && resultCode == RESULT_OK) {
            try {
                String path = Constant.DIR_INFO.APP_DIR + "/" + "head.jpg";
                File file = new File(path);
                if (file.exists()) {
                    Bitmap bt = BitmapCompressUtils.imageZoom(BitmapFactory.decodeFile(Constant.DIR_INFO.APP_DIR + "/head" + ".jpg"), 50);
                    File outputFile = ImRezUtils.saveBitmapFile(bt, path);
                    circleImageView.setImageBitmap(bt);
                    // The saved, shrunk file is uploaded. Its bitmap is already on screen before
                    // the request starts.
                    uploadImg(outputFile);
                } else {
                    NewsToastUtils.showToast(this, "文件不存在！");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The edited name is only shown here. It reaches the server when the confirm button runs
        // changeNickName.
        if (requestCode == 9999 && resultCode == RESULT_OK) {
            tv_name.setText(data.getStringExtra("name"));
        }
    }


    private void uploadImg(File file){
        try{
            final Dialog dialog = new CenterDialog(R.layout.loading_layout, this)
                    .showLoad("正在上传图片...");
            // Sent as one multipart part named "file" with type image/jpg, carrying the file's own
            // name.
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            //存放文件的object
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            // Prefixing "" turns whatever SPUtils returns into a String. A missing userId becomes
            // the empty string.
            String userId = "" + SPUtils.get(App.getContext(), "userId", "");
            Task.getApiService().upLoadImg(userId,part).enqueue(new MyCallback<PartBaseEntity>(this) {
                @Override
                protected void onSuccess(Response<PartBaseEntity> response) {
                    dialog.dismiss();
                    NewsToastUtils.showToast(PartMineInfoActivity.this, response.body().getMsg());
                    // Same serialise-and-reparse step as at login, used here to read serverUrl
                    // from the response data.
                    JSONObject jsonObject = JSONObject.parseObject(JSONObject.toJSONString(response.body().getData()));
                    serverUrl = jsonObject.getString("serverUrl");
                    Intent intent=new Intent();
                    intent.putExtra("name",tv_name.getText().toString());
                    intent.putExtra("head",serverUrl);
                    // A successful upload ends the screen and returns the current name and new
                    // avatar URL to the caller.
                    setResult(RESULT_OK,intent);
                    finish();
                }
                @Override
                protected void onFailure(Throwable t) {
                    // Failure only closes the dialog. The new avatar stays on screen, and the
                    // screen stays open.
                    dialog.dismiss();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 修改昵称
     */
    private void changeNickName(){
        String userId = "" + SPUtils.get(App.getContext(), "userId", "");

        String nickname=tv_name.getText().toString();
        // The untrimmed text is compared, so only a completely empty name is refused without a
        // request.
        if (!nickname.equals("")){
            final Dialog dialog = new CenterDialog(R.layout.loading_layout, this)
                    .showLoad("正在修改昵称...");
            Task.getApiService().changeNickName(userId,nickname).enqueue(new MyCallback<PartBaseEntity>(this) {
                @Override
                protected void onSuccess(Response<PartBaseEntity> response) {
                    dialog.dismiss();
                    Intent intent=new Intent();
                    intent.putExtra("name",tv_name.getText().toString());
                    // serverUrl is still empty unless an avatar was uploaded earlier during this
                    // visit.
                    intent.putExtra("head",serverUrl);
                    setResult(RESULT_OK,intent);
                    finish();
                }
                @Override
                protected void onFailure(Throwable t) {
                    dialog.dismiss();
                }
            });
        }else {
            NewsToastUtils.showToast(App.getContext(), "用户昵称不能为空！");
        }
    }

    @Override
    public void initView() {
        new TitleBuilder(PartMineInfoActivity.this)
                .setTitleText("个人信息")
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
    }

    @Override
    public void initData() {
        Intent intent=getIntent();
        // The stored avatar URL becomes a String. An empty value falls back to the bundled head
        // image.
        String headUrl = "" + SPUtils.get(App.getContext(), "head_url", "");
        if (headUrl.equals("")){
            // 头像图片
            Picasso.with(this).load(R.mipmap.head).into(circleImageView);
        }else {
            // 头像图片
            Picasso.with(this).load(headUrl).into(circleImageView);
        }
        // The caller passes the current name as the "name" extra.
        String name=intent.getStringExtra("name");
        tv_name.setText(name);
    }

    @Override
    public void setTitleBarColor() {

    }

    @OnClick({R.id.iv_confirm, R.id.rel_head, R.id.rel_name})
    public void onViewClicked(View view) {
        // Rapid repeat taps are ignored, so a double tap cannot send two requests or open two
        // screens.
        if (ScreenUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_confirm: //修改昵称
                changeNickName();
                break;
            case R.id.rel_head: //修改图片
                getPermission();
                break;
            case R.id.rel_name:
                // Request code 9999 is what onActivityResult uses to copy the edited name into
                // tv_name.
                startActivityForResult(new Intent(PartMineInfoActivity.this,PartEditorActivity.class) .putExtra("title","真实姓名"), 9999);
                break;

        }
    }
}
