/*
 * Tests the profile screen: choosing an avatar from the camera or the gallery after the permission
 * request, and changing the name through the editor screen. Each test signs in first, builds the
 * screen with a name extra and passes activity results back with receiveResult. assertUploaded
 * waits for the screen to finish, checks its result and fetches the avatar back from the returned
 * url.
 */
package com.talnetra.threejzwork;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;

import com.talnetra.threejzwork.base.Constant;
import com.talnetra.threejzwork.ui.activity.PartEditorActivity;
import com.talnetra.threejzwork.ui.activity.PartMineInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import static com.talnetra.threejzwork.Screens.tap;
import static com.talnetra.threejzwork.Screens.text;
import static com.talnetra.threejzwork.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineInfoTest {
    /**
     * These are the permissions that the avatar picker asks for; the grant results passed below
     * line up with them by position.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private PartMineInfoActivity open() throws Exception {
        LoginTest.signIn("13900001111");
        return Robolectric.buildActivity(PartMineInfoActivity.class,
                new Intent().putExtra("name", "张三")).setup().get();
    }

    /** Taps the avatar and then the choice of the bottom dialog; answers what that starts. */
    private Intent choose(PartMineInfoActivity mine, int choice) throws Exception {
        tap(mine.findViewById(R.id.rel_head));
        // The screen shows the bottom dialog under the tag BottomDialog, which is how it is found
        // here.
        DialogFragment dialog = (DialogFragment) mine.getSupportFragmentManager().findFragmentByTag("BottomDialog");
        tap(dialog.getView().findViewById(choice));
        return shadowOf(mine).getNextStartedActivity();
    }

    private static File jpeg(String path) throws Exception {
        try (FileOutputStream out = new FileOutputStream(path)) {
            // The parent folder must exist, because FileOutputStream does not create it; that is
            // why the tests call mkdirs first.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return new File(path);
    }

    /** The avatar is uploaded and the server gives back the bytes it got. */
    private static void assertUploaded(PartMineInfoActivity mine, File file) throws Exception {
        waitFor(mine::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(mine).getResultCode());
        Intent result = shadowOf(mine).getResultIntent();
        assertEquals("张三", result.getStringExtra("name"));
        // Reads the url with the JDK's own stream and compares it byte for byte with the local
        // file, so the server must give back exactly the bytes it received.
        try (InputStream in = new URL(result.getStringExtra("head")).openStream()) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void avatarFromCameraAfterPermissions() throws Exception {
        PartMineInfoActivity mine = open();
        tap(mine.findViewById(R.id.rel_head));
        // Answers the request with code 1 and write storage denied (-1 is PERMISSION_DENIED, 0 is
        // PERMISSION_GRANTED); one denial among the three brings the refusal toast.
        mine.onRequestPermissionsResult(1, PERMISSIONS, new int[]{0, -1, 0});
        assertEquals("权限已被拒绝，请手动在设置里面打开权限！", ShadowToast.getTextOfLatestToast());

        shadowOf(mine.getApplication()).grantPermissions(PERMISSIONS);
        Intent camera = choose(mine, R.id.tv_takephoto);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        new File(Constant.DIR_INFO.APP_DIR).mkdirs();
        // The camera writes nothing under Robolectric, so the test puts the photo at head.jpg in
        // the app folder before it returns RESULT_OK with no data intent.
        File photo = jpeg(Constant.DIR_INFO.APP_DIR + "/head.jpg");
        shadowOf(mine).receiveResult(camera, Activity.RESULT_OK, null);
        assertUploaded(mine, photo);
    }

    @Test
    public void avatarFromGallery() throws Exception {
        PartMineInfoActivity mine = open();
        shadowOf(mine.getApplication()).grantPermissions(PERMISSIONS);
        Intent pick = choose(mine, R.id.tv_selectphoto);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = jpeg(mine.getCacheDir() + "/picked.jpg");
        byte[] picked = Files.readAllBytes(picture.toPath());
        new File(Constant.DIR_INFO.APP_DIR).mkdirs();
        // The gallery's answer carries the picture's file: Uri as its data.
        shadowOf(mine).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The upload is compared with the copy under the picked file's name in the app folder, not
        // with the picture itself.
        assertUploaded(mine, new File(Constant.DIR_INFO.APP_DIR, "picked.jpg"));
        // The shrunk copy goes to the app's folder: the user's picture stays as it was.
        assertArrayEquals(picked, Files.readAllBytes(picture.toPath()));
    }

    @Test
    public void nameFromEditorIsSaved() throws Exception {
        PartMineInfoActivity mine = open();
        // rel_name opens the editor, and its result is passed back by hand because Robolectric
        // does not carry results between the activities it builds.
        tap(mine.findViewById(R.id.rel_name));
        Intent edit = shadowOf(mine).getNextStartedActivity();
        PartEditorActivity editor = Robolectric.buildActivity(PartEditorActivity.class, edit).setup().get();
        assertEquals("真实姓名", text(editor.findViewById(R.id.title_mid)));
        ((EditText) editor.findViewById(R.id.ed_name)).setText("");
        tap(editor.findViewById(R.id.tv_confirm));
        // The editor returns the empty name, which is refused only when the profile is confirmed:
        // a toast appears and the profile stays open.
        shadowOf(mine).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        tap(mine.findViewById(R.id.iv_confirm));
        assertEquals("用户昵称不能为空！", ShadowToast.getTextOfLatestToast());
        assertFalse(mine.isFinishing());

        ((EditText) editor.findViewById(R.id.ed_name)).setText("李四");
        tap(editor.findViewById(R.id.tv_confirm));
        shadowOf(mine).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("李四", text(mine.findViewById(R.id.tv_name)));
        tap(mine.findViewById(R.id.iv_confirm));
        // The profile finishes only after the server answers, and its result then holds the new
        // name.
        waitFor(mine::isFinishing);
        assertEquals("李四", shadowOf(mine).getResultIntent().getStringExtra("name"));
    }
}
