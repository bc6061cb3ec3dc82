/*
 * Tests sign-in by phone number and SMS code, and the privacy link on the login screen. Other
 * tests also call signIn, which refuses a wrong code, enters the right one and leaves the user
 * signed in. Screens.lastCode supplies the right code from the last SMS line that the local server
 * printed to standard output.
 */
package com.talnetra.threejzwork;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.talnetra.threejzwork.net.Task;
import com.talnetra.threejzwork.ui.activity.PartLoginActivity;
import com.talnetra.threejzwork.ui.activity.PartSendCodeActivity;
import com.talnetra.threejzwork.ui.activity.PartWebCommonActivity;
import com.talnetra.threejzwork.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.talnetra.threejzwork.Screens.tap;
import static com.talnetra.threejzwork.Screens.text;
import static com.talnetra.threejzwork.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void phoneAndSmsCodeSignIn() throws Exception {
        Screens.server();
        PartLoginActivity login = Robolectric.setupActivity(PartLoginActivity.class);
        ((EditText) login.findViewById(R.id.ed_phone)).setText("12812345678");
        // A number whose second digit is 2 fails the phone check on the device, so only a toast
        // appears and no screen is started.
        tap(login.findViewById(R.id.tv_share));
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        signIn("13812345678");
        // The stored token is the user's: the server takes it for that user's name change.
        String userId = "" + SPUtils.get(App.getContext(), "userId", "");
        // The name change goes through Task directly, not through a screen, and must answer code
        // 200.
        assertEquals(200, Task.getApiService().changeNickName(userId, "张三").execute().body().getCode());
    }

    /** Signs in from the login screen with the code that the server "sends". */
    static void signIn(String number) throws Exception {
        // Starts the server only if no earlier test did, so signIn also works when it runs first.
        Screens.server();
        PartLoginActivity login = Robolectric.setupActivity(PartLoginActivity.class);
        ((EditText) login.findViewById(R.id.ed_phone)).setText(number);
        tap(login.findViewById(R.id.tv_share));
        // The login screen finishes only after the server answers the code request, hence the
        // wait; the number then travels in the phone extra.
        waitFor(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(number, next.getStringExtra("phone"));

        // Robolectric records the next activity without starting it, so each screen is built from
        // the recorded intent.
        PartSendCodeActivity sendCode = Robolectric.buildActivity(PartSendCodeActivity.class, next).setup().get();
        // A wrong code is refused with the server's message, and the screen stays open.
        ((EditText) sendCode.findViewById(R.id.edit)).setText(Screens.lastCode().equals("0000") ? "1111" : "0000");
        tap(sendCode.findViewById(R.id.tv_login));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sendCode.isFinishing());
        ((EditText) sendCode.findViewById(R.id.edit)).setText(Screens.lastCode());
        // For a code such as 5821, substring(3) gives 1, the digit that edit_4 must show.
        assertEquals(Screens.lastCode().substring(3), text(sendCode.findViewById(R.id.edit_4)));
        tap(sendCode.findViewById(R.id.tv_login));
        // Finishing here is the sign that the code was accepted.
        waitFor(sendCode::isFinishing);
    }

    @Test
    public void documentLinkOpensItsPage() throws Exception {
        // No server is needed, because the link only starts the web screen with title and url
        // extras.
        PartLoginActivity login = Robolectric.setupActivity(PartLoginActivity.class);
        tap(login.findViewById(R.id.tv_privacy));
        Intent page = shadowOf(login).getNextStartedActivity();
        PartWebCommonActivity web = Robolectric.buildActivity(PartWebCommonActivity.class, page).setup().get();
        assertEquals("隐私政策", text(web.findViewById(R.id.title_mid)));
        // Robolectric's WebView records the url passed to loadUrl without fetching it.
        assertEquals(page.getStringExtra("url"), shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        tap(web.findViewById(R.id.title_left));
        // The left icon calls finish, so isFinishing is true at once.
        assertTrue(web.isFinishing());
    }
}
