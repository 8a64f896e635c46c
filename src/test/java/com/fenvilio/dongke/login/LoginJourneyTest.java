/*
 * Drives the app's login-related screens under Robolectric against the in-process server from
 * TestApp.server(), checking both what the UI shows and what that server's State records. Each
 * test builds its activities and acts through the private helpers (type, click, pick). It lets the
 * main looper run, then asserts on toasts, started intents, SharedPreferences and server state.
 * Asynchronous work is mostly awaited with Screens.idleUntil on a condition, while the count-down
 * test advances the looper clock by exact durations. The logIn helper is the shared login path: it
 * requests an SMS code, reads it back from the server and submits it.
 */
package com.fenvilio.dongke.login;

import static com.fenvilio.dongke.Screens.click;
import static com.fenvilio.dongke.Screens.idle;
import static com.fenvilio.dongke.Screens.post;
import static com.fenvilio.dongke.Screens.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.Screens;
import com.fenvilio.dongke.autils.CardWebHostUtils;
import com.fenvilio.dongke.common.TestApp;
import com.fenvilio.dongke.views.activity.BindPhoneActivity;
import com.fenvilio.dongke.views.activity.LoginActivity;
import com.fenvilio.dongke.views.activity.MainActivity;
import com.fenvilio.dongke.views.activity.PersonalDataActivity;
import com.fenvilio.dongke.views.activity.PersonalDataOneActivity;
import com.fenvilio.dongke.views.activity.SettingActivity;
import com.fenvilio.dongke.views.activity.UserAgreeMentActivity;
import com.fenvilio.dongke.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.State;

/** Journey A: log in (SMS code, WeChat), new-user setup, agreement pages, log out. */
@RunWith(RobolectricTestRunner.class)
public class LoginJourneyTest {

    @Test
    public void logInFromMyTab() {
        // MainActivity is set up fully so its user tab and login avatar exist before they are
        // clicked.
        ActivityController<MainActivity> ctl = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = ctl.get();
        click(main, R.id.rb_main_user);
        idle();
        assertTrue(Screens.texts(main).contains("未登录/点击登录"));
        click(main, R.id.iv_login_head);
        LoginActivity login = Screens.follow(main, LoginActivity.class);
        // Stopping the main screen while the login screen is in front matches the device
        // lifecycle, so the later restart and resume run the path that re-reads the saved login.
        ctl.pause().stop();

        String token = logIn(login, "13800000001");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // A first login is a new user (status 0): the profile setup comes next.
        assertEquals(PersonalDataActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Each saved preference is checked against the number typed and the new-user status the
        // first login returns.
        SharedPreferences sp = prefs();
        assertEquals("13800000001", sp.getString("user_phone", ""));
        assertEquals(0, sp.getInt("status", -1));
        // The session token must also reach the web cookie store for the card host, so web pages
        // share the login.
        assertTrue(CookieManager.getInstance().getCookie(CardWebHostUtils.HOST).contains("token=" + token));
        // The server maps token to user id in tokens and id to User in users; following both maps
        // proves the token belongs to the phone that logged in.
        State st = TestApp.server().state();
        State.User user = st.users.get(st.tokens.get(token));
        assertEquals("13800000001", user.phone);
        // Device registration finishes after the login screen closes, so the test waits for both
        // the saved relevance_state and a server device record, and then takes the first device as
        // this login's.
        Screens.idleUntil(() -> sp.getInt("relevance_state", -1) == 0 && !st.devices.isEmpty());
        assertEquals(user.id, st.devices.get(0).user);
        assertEquals(sp.getString("device_number", ""), st.devices.get(0).device_number);

        ctl.restart().resume();
        // After resume the tab reloads user info asynchronously; waiting for the phone number to
        // appear avoids racing that request.
        Screens.idleUntil(() -> Screens.texts(main).contains("13800000001"));
        assertFalse(Screens.texts(main).contains("未登录/点击登录"));
    }

    @Test
    public void newUserSetsUpProfile() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String token = logIn(login, "13800000002");
        PersonalDataActivity data = Screens.follow(login, PersonalDataActivity.class);
        type(data, R.id.tv_username, "王芳");
        click(data, R.id.rb_woman);
        // Tapping the date row opens a picker dialog; pick selects a row by its displayed label
        // and confirms it.
        click(data, R.id.rl_date);
        pick("1995年");
        assertEquals("1995年", text(data, R.id.tv_selectdata));
        click(data, R.id.bt_next_step);
        // user is the server's own User object for this token, and the later reads of its fields
        // rely on it reflecting the server's updates.
        State.User user = TestApp.server().state().users.get(TestApp.server().state().tokens.get(token));
        // The screen finishing marks that the save completed, after which the name is read from
        // the server object.
        Screens.idleUntil(data::isFinishing);
        assertEquals("王芳", user.name);

        PersonalDataOneActivity body = Screens.follow(data, PersonalDataOneActivity.class);
        assertNull(shadowOf(data).getNextStartedActivity()); // opened once
        click(body, R.id.ll_height);
        assertEquals("160cm", picked()); // a woman's wheel starts at 160 cm, 50 kg
        pick("165cm");
        click(body, R.id.ll_weight);
        assertEquals("50kg", picked());
        pick("52kg");
        click(body, R.id.bt_next_step);
        assertTrue(body.isFinishing());
        // The weight save completes after the body screen has begun finishing, so the test polls
        // the server object until 52 arrives.
        Screens.idleUntil(() -> user.weight == 52);

        // Reading back through the API checks what the app would later see: the woman button gives
        // sex 2, "1995年" gives birthday "1995", and "165cm" and "52kg" become plain integers.
        JsonObject master = post("user/getUserInfo", token).getAsJsonObject("data").getAsJsonObject("master");
        assertEquals("王芳", master.get("name").getAsString());
        assertEquals(2, master.get("sex").getAsInt());
        assertEquals("1995", master.get("birthday").getAsString());
        assertEquals(165, master.get("height").getAsInt());
        assertEquals(52, master.get("weight").getAsInt());

        // Set up once: the next login (status 1) only closes the login screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // A fresh login screen is used for the same phone, which the server now holds with a
        // filled-in profile.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(again, "13800000002");
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals(1, prefs().getInt("status", -1));
    }

    @Test
    public void loginFormRefusesBadInput() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each row is phone, code, whether the agreement box is ticked, and the string resource of
        // the expected toast; each row breaks one rule. Example: "1380000000" has ten digits and
        // "23800000003" starts with 2, and both get the format error, while the last row is well
        // formed but unticked.
        Object[][] cases = {
                {"", "123456", true, R.string.phone_empty},
                {"1380000000", "123456", true, R.string.phone_format_error},
                {"23800000003", "123456", true, R.string.phone_format_error},
                {"13800000003", "", true, R.string.code_empty},
                {"13800000003", "12345", true, R.string.code_length_error},
                {"13800000003", "123456", false, R.string.agree_protocol_first},
        };
        for (Object[] c : cases) {
            // Both fields are overwritten each round, so a row never inherits the previous row's
            // input.
            type(login, R.id.et_phone, (String) c[0]);
            type(login, R.id.et_code, (String) c[1]);
            ((CheckBox) login.findViewById(R.id.cb_deal)).setChecked((Boolean) c[2]);
            click(login, R.id.bt_login);
            idle();
            // The row itself is the assertion message, so a failure names its case.
            assertEquals(Arrays.toString(c), login.getString((Integer) c[3]), ShadowToast.getTextOfLatestToast());
        }
        // A well-formed but wrong code is refused by the server.
        click(login, R.id.tv_phone_code);
        Screens.idleUntil(() -> TestApp.server().smsCode("13800000003") != null);
        // Typing "999999" when the server's code is "000000", and "000000" otherwise, gives a
        // well-formed six-digit code that can never match.
        type(login, R.id.et_code, TestApp.server().smsCode("13800000003").equals("000000") ? "999999" : "000000");
        ((CheckBox) login.findViewById(R.id.cb_deal)).setChecked(true);
        click(login, R.id.bt_login);
        Screens.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // No token on the server and none saved show that the refused login left no session
        // behind.
        assertTrue(TestApp.server().state().tokens.isEmpty());
        assertEquals("", prefs().getString("token", ""));
    }

    @Test
    public void codeButtonCountsDown() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Button button = login.findViewById(R.id.tv_phone_code);
        // With nine digits the code request is refused locally, so the button stays enabled and
        // the server records no SMS code.
        type(login, R.id.et_phone, "138000000");
        click(login, R.id.tv_phone_code);
        idle();
        assertEquals(login.getString(R.string.phone_format_error), ShadowToast.getTextOfLatestToast());
        assertTrue(button.isEnabled());
        assertTrue(TestApp.server().state().smsCodes.isEmpty());

        type(login, R.id.et_phone, "13800000004");
        click(login, R.id.tv_phone_code);
        Screens.idleUntil(() -> TestApp.server().smsCode("13800000004") != null);
        // Once the code is sent the count-down starts; after 1.5 s of looper time the label shows
        // 59s, one tick down from 60.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(button.isEnabled());
        assertEquals("59s", button.getText().toString());
        // Sixty more seconds carry the count-down past zero, which re-enables the button and shows
        // the resend label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(button.isEnabled());
        assertEquals("重新发送", button.getText().toString());
        // Sending again restarts the count-down from 60 s.
        click(login, R.id.tv_phone_code);
        // Half a second is less than one tick, so the restarted label still reads 60s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(button.isEnabled());
        assertEquals("60s", button.getText().toString());
    }

    @Test
    public void weChatLoginBindsPhone() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.iv_weicart);
        idle();
        // No WeChat app on this host: nothing is sent to WeChat.
        assertEquals("您还未安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(login.isFinishing());

        // WeChat's answers: a refusal signs nobody in; an auth code signs in a user without a phone.
        WXEntryActivity refused = weChatAnswer(BaseResp.ErrCode.ERR_AUTH_DENIED, "");
        assertTrue(refused.isFinishing());
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        // The refusal must not create an account, so the server's user map stays empty.
        assertTrue(TestApp.server().state().users.isEmpty());
        // An accepted auth code creates an account without a phone; its id is saved as wechat_id
        // with status 0, and the bind screen opens.
        WXEntryActivity entry = weChatAnswer(BaseResp.ErrCode.ERR_OK, "wx-auth-code-1");
        Screens.idleUntil(entry::isFinishing);
        assertEquals("请先绑定手机号", ShadowToast.getTextOfLatestToast());
        SharedPreferences sp = prefs();
        // The saved token resolves through the server's tokens and users maps to the account just
        // created.
        State.User user = TestApp.server().state().users.get(TestApp.server().state().tokens.get(sp.getString("token", "")));
        assertEquals(user.id, sp.getInt("wechat_id", -1));
        assertEquals(0, sp.getInt("status", -1));

        BindPhoneActivity bind = Screens.follow(entry, BindPhoneActivity.class);
        type(bind, R.id.et_bind_phone, "13800000005");
        click(bind, R.id.bt_bind_code);
        Screens.idleUntil(() -> TestApp.server().smsCode("13800000005") != null);
        String code = TestApp.server().smsCode("13800000005");
        // The same mismatch choice as in the login test keeps the phone unbound, which user.phone
        // staying empty confirms.
        type(bind, R.id.et_bind_code, code.equals("000000") ? "999999" : "000000");
        click(bind, R.id.bt_bind_phone);
        Screens.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", user.phone);
        // Retyping the real code on the same screen completes the binding, so both the server
        // object and user_phone take the number.
        type(bind, R.id.et_bind_code, code);
        click(bind, R.id.bt_bind_phone);
        Screens.idleUntil(bind::isFinishing);
        assertEquals("13800000005", user.phone);
        assertEquals("13800000005", sp.getString("user_phone", ""));
        Screens.follow(bind, MainActivity.class);

        // The account has a phone now: WeChat's next answer goes straight to MainActivity.
        WXEntryActivity next = weChatAnswer(BaseResp.ErrCode.ERR_OK, "wx-auth-code-1");
        Screens.idleUntil(next::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, sp.getInt("status", -1));
        Screens.follow(next, MainActivity.class);
    }

    @Test
    public void agreementPagesLoadOnAgreementHost() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Both links open UserAgreeMentActivity; assertPage tells them apart by title and loaded
        // path.
        click(login, R.id.tc_deal);
        assertPage(Screens.follow(login, UserAgreeMentActivity.class), "用户协议", "agreement/user.html");
        click(login, R.id.ll_privacy_policy);
        assertPage(Screens.follow(login, UserAgreeMentActivity.class), "隐私政策", "agreement/privacy.html");
    }

    @Test
    public void logOutEndsSession() {
        // Screens.logIn signs in without the UI, and the token comes from the user_token field of
        // the JSON it returns.
        String token = Screens.logIn("13800000006").get("user_token").getAsString();
        ActivityController<MainActivity> ctl = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = ctl.get();
        click(main, R.id.rb_main_user);
        Screens.idleUntil(() -> Screens.texts(main).contains("13800000006"));
        click(main, R.id.rl_setting);
        SettingActivity setting = Screens.follow(main, SettingActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // MainActivity's permission request
        // Stopping MainActivity while the settings screen is in front lets the later restart
        // refresh the user tab after logout.
        ctl.pause().stop();
        // Logging out while the server still knows the token finishes the settings screen without
        // starting another activity.
        click(setting, R.id.bt_setting_back);
        Screens.idleUntil(setting::isFinishing);
        assertNull(shadowOf(setting).getNextStartedActivity());
        assertEquals("", prefs().getString("token", ""));
        // The old token is now rejected by the server: code 0 with the expired-token message.
        JsonObject answer = post("user/getUserInfo", token);
        assertEquals(0, answer.get("code").getAsInt());
        assertEquals("用户令牌已过期", answer.get("msg").getAsString());

        ctl.restart().resume();
        idle();
        assertTrue(Screens.texts(main).contains("未登录/点击登录"));
        assertFalse(Screens.texts(main).contains("13800000006"));

        // A token the server no longer knows: logging out sends the user to the login screen.
        Screens.logIn("13800000006");
        // Clearing the server's tokens makes the token saved on the device unknown to the server.
        TestApp.server().state().tokens.clear();
        SettingActivity stale = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(stale, R.id.bt_setting_back);
        Screens.idleUntil(stale::isFinishing);
        assertEquals("", prefs().getString("token", ""));
        assertEquals(LoginActivity.class.getName(), shadowOf(stale).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- helpers ----

    /** Types the phone, asks for the SMS code, types it, ticks the agreement and logs in; returns the token. */
    private static String logIn(LoginActivity login, String phone) {
        // Waiting for the server's record of the SMS code lets the helper submit whatever code the
        // server generated instead of a fixed value.
        type(login, R.id.et_phone, phone);
        click(login, R.id.tv_phone_code);
        Screens.idleUntil(() -> TestApp.server().smsCode(phone) != null);
        type(login, R.id.et_code, TestApp.server().smsCode(phone));
        ((CheckBox) login.findViewById(R.id.cb_deal)).setChecked(true);
        click(login, R.id.bt_login);
        // The login screen finishing marks success, and its saved token must then be one the
        // server issued.
        Screens.idleUntil(login::isFinishing);
        String token = prefs().getString("token", "");
        assertTrue(TestApp.server().state().tokens.containsKey(token));
        return token;
    }

    /** WeChat's SendAuth answer to WXEntryActivity, as WeChat sends it (with what the SDK's handleIntent checks). */
    private static WXEntryActivity weChatAnswer(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "login";
        Bundle bundle = new Bundle();
        // toBundle writes the response fields into the bundle that becomes the intent's extras.
        resp.toBundle(bundle);
        String content = "weixin://sendresp", pkg = "com.tencent.mm";
        int sdk = 0x27000D00;
        // The extra keys reproduce what the SDK's handleIntent inspects; the checksum entry is
        // computed from the same content, SDK version and package sent beside it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", pkg)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, pkg));
        // setup runs create, start and resume with this intent, so the returned activity has
        // already handled the answer.
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    private static void assertPage(UserAgreeMentActivity page, String title, String path) {
        assertEquals(title, text(page, R.id.tv_titlebar_name));
        // The shadow records the last URL given to the WebView; null means the page never loaded
        // one.
        String url = shadowOf((WebView) page.findViewById(R.id.web_agreement)).getLastLoadedUrl();
        assertNotNull(url);
        // The host App sets for the agreement pages (the app writes the path with a leading "/").
        assertEquals("https://img.sportsapp.example/" + path, url.replaceFirst("(?<!:)//+", "/"));
    }

    /** Confirms the value on the open picker's wheel. */
    private static void pick(String value) {
        // The picker is taken as the latest shown dialog, so pick must follow the click that
        // opened it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker wheel = find(dialog.getWindow().getDecorView(), NumberPicker.class, null);
        // The label's index is used as the wheel value, which holds only while the wheel's minimum
        // is 0; indexOf gives -1 for a label that is not on the wheel.
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(value));
        // The confirm button is found by its label text.
        click(find(dialog.getWindow().getDecorView(), TextView.class, "确定"));
    }

    /** The row the open picker shows first. */
    private static String picked() {
        NumberPicker wheel = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class, null);
        // The current value indexes the displayed labels directly, under the same zero-minimum
        // assumption as pick.
        return wheel.getDisplayedValues()[wheel.getValue()];
    }

    /**
     * Depth-first search for the first view of the given type, also matching the text when text is
     * non-null, and null if nothing matches. A non-null text needs a TextView type, since the view
     * is cast to TextView. NumberPicker's children are never searched, so the wheel's inner views
     * cannot match a lookup.
     */
    private static <T extends View> T find(View v, Class<T> type, String text) {
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) return type.cast(v);
        if (v instanceof ViewGroup && !(v instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void type(Activity a, int id, String text) {
        EditText field = a.findViewById(id);
        field.requestFocus();
        shadowOf(a).setCurrentFocus(field); // a device's getCurrentFocus() is the field being typed in
        field.setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
