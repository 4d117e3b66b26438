/*
 * Exercises phone sign-in on LoginActivity against the stub server. SignIn.requestCode asks for an
 * SMS code and returns the one the server recorded, and the test types that code into the form.
 * Each test ticks choiceIv before tapping loginTv. The successful case waits with Ui.waitFor
 * because the result arrives asynchronously. The refusal cases check the toast text and that
 * UserManager still reports no login.
 */
package com.welnotro.mind.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welnotro.mind.aiui.activity.mine.LoginActivity;
import com.welnotro.mind.aiui.activity.mine.PreLoginActivity;
import com.welnotro.mind.manager.UserManager;
import com.welnotro.mind.testing.AppTest;
import com.welnotro.mind.testing.Screens;
import com.welnotro.mind.testing.SignIn;
import com.welnotro.mind.testing.Ui;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Phone sign-in on LoginActivity: the SMS code the server sent (1057), then 1090 with it. */
public class PhoneSignInTest extends AppTest {

    @Test
    public void theCodeTheServerSentSignsTheUserIn() throws Exception {
        // Starting from PreLoginActivity checks that its login button launches LoginActivity; the
        // captured intent is then used to build the real screen.
        PreLoginActivity pre = Robolectric.buildActivity(PreLoginActivity.class).setup().get();
        pre.getBinding().loginButton.performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                Screens.nextStarted(LoginActivity.class)).setup().get();

        String phone = SignIn.newPhone();
        String code = SignIn.requestCode(login, phone);
        login.getBinding().codeEt.setText(code);
        login.getBinding().choiceIv.performClick();
        login.getBinding().loginTv.performClick();
        Ui.waitFor("phone sign-in", () -> UserManager.getInstance().isLogin());

        assertEquals(phone, UserManager.getInstance().mobile);
        // Beyond the client-side login, the server's own record of the user must show an active
        // session.
        assertTrue(SignIn.serverUser(UserManager.userId).getBoolean("session"));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String phone = SignIn.newPhone();
        String code = SignIn.requestCode(login, phone);
        // Picks a code that must differ from the real one: if the server sent "0000" it types
        // "1111", otherwise "0000".
        login.getBinding().codeEt.setText(code.equals("0000") ? "1111" : "0000");
        login.getBinding().choiceIv.performClick();
        login.getBinding().loginTv.performClick();
        // String.valueOf turns a missing toast (null) into "null", so the condition never throws
        // while it is polled.
        Ui.waitFor("refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("验证码错误"));

        assertFalse(UserManager.getInstance().isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void anEmptyPhoneNumberIsRefused() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.getBinding().codeTv.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        // smsCode("") is null, showing that no code request for an empty number reached the
        // server.
        assertNull(SignIn.smsCode(""));

        // Clearing the toast record means the next check sees only a toast raised by the login
        // tap, not the earlier one from the code tap.
        ShadowToast.reset();
        login.getBinding().codeEt.setText("1234");
        login.getBinding().choiceIv.performClick();
        login.getBinding().loginTv.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLogin());
    }
}
