/*
 * Robolectric tests that drive the app's own-profile, family-account, pay-password, settings and
 * complaint screens against the stub server from TestApp.server(), then check both what the
 * screens show and what the server's State recorded. Each test logs in through Screens.logIn and
 * builds screens with Robolectric. To follow a screen change, it takes the Intent the app started,
 * builds the next activity from that Intent and hands the result back with receiveResult, as
 * Android would. The helpers play the outside apps (gallery, camera, crop) by writing PNG files
 * where the app's granted Uris point. The static Gallery.path, the server's State and the shared
 * preferences are the state that the steps of a test share.
 */
package com.fenvilio.dongke.profile;

import static com.fenvilio.dongke.Screens.idleUntil;
import static com.fenvilio.dongke.Screens.prefs;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvilio.dongke.R;
import com.fenvilio.dongke.Screens;
import com.fenvilio.dongke.common.TestApp;
import com.fenvilio.dongke.views.activity.ChangeUserInfoActivity;
import com.fenvilio.dongke.views.activity.ComplaintsActivity;
import com.fenvilio.dongke.views.activity.FamilyAccountActivity;
import com.fenvilio.dongke.views.activity.Location_New_Service_Acivity_Pressional;
import com.fenvilio.dongke.views.activity.MainActivity;
import com.fenvilio.dongke.views.activity.ModificationPhoneActivity;
import com.fenvilio.dongke.views.activity.NotificationSettingActivity;
import com.fenvilio.dongke.views.activity.PersonalDetailsActivity;
import com.fenvilio.dongke.views.activity.RelevanceUserActivity;
import com.fenvilio.dongke.views.activity.RelevantUserActivity;
import com.fenvilio.dongke.views.activity.SetPayPassword2Activity;
import com.fenvilio.dongke.views.activity.SetPayPassword3Activity;
import com.fenvilio.dongke.views.activity.SetPayPasswordActivity;
import com.fenvilio.dongke.views.activity.SettingActivity;
import com.google.gson.JsonObject;

import butterknife.internal.DebouncingOnClickListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

/** Journeys F and G: own profile, phone change, family accounts, pay password, settings, complaints. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * The number most tests log in with; userTab waits for it to show, and user() finds the server
     * record by it.
     */
    private static final String PHONE = "13800000001";

    /**
     * Opens the details screen from the user tab's head picture and edits five rows, each through
     * ChangeUserInfoActivity. It then checks the screen and the stored user, sets the avatar from
     * the gallery, and checks that the uploaded icon serves exactly the bytes the crop step wrote.
     */
    @Test
    public void ownProfileFieldsAndAvatarFromGallery() throws Exception {
        Screens.logIn(PHONE);
        MainActivity main = userTab();
        click(main.findViewById(R.id.iv_login_head));
        PersonalDetailsActivity details = Screens.follow(main, PersonalDetailsActivity.class);
        // Waits until the details screen has been drawn from the server's data, so that every edit
        // below starts from a loaded screen.
        idleUntil(() -> Screens.texts(details).contains("请设置昵称"));

        edit(details, R.id.rl_details_name, c -> ((TextView) c.findViewById(R.id.et_name)).setText("小明"));
        edit(details, R.id.rl_details_sex, c -> pick(c, "女"));
        edit(details, R.id.rl_details_height, c -> pick(c, "175cm"));
        edit(details, R.id.rl_details_weight, c -> pick(c, "65kg"));
        edit(details, R.id.rl_details_birthday, c -> pick(c, "1990年"));
        assertTrue(Screens.texts(details).containsAll(Arrays.asList("小明", "女", "175cm", "65kg", "1990年", PHONE)));
        State.User u = user(PHONE);
        // The labels are stored as numbers: "女" becomes sex 2, "175cm" height 175, "65kg" weight
        // 65 and "1990年" birthday 1990.
        assertEquals("小明 2 175 65 1990", u.name + " " + u.sex + " " + u.height + " " + u.weight + " " + u.birthday);

        // The gallery answers with a media Uri whose _data column names the picture file.
        deviceStorage(details);
        // An 8x8 red PNG stands in for the gallery picture; Gallery serves its path in the _data
        // column.
        File picture = png(new File(details.getFilesDir(), "DCIM.png"), Color.RED);
        Gallery.path = picture.getPath();
        // Registers Gallery under the authority "media", which MediaStore content Uris use, so the
        // app's query of the picked Uri reaches Gallery.
        Robolectric.setupContentProvider(Gallery.class, "media");
        click(details.findViewById(R.id.rl_details_head));
        click(popupButton(R.id.basic_head_photo));
        // Choosing the gallery button starts an ACTION_PICK. The answer is a media Uri ending in
        // "7", but any id works because Gallery ignores the Uri.
        Intent gallery = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(details).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));
        // The app uploads the file that crop wrote, so the stored icon URL must serve these
        // blue-picture bytes.
        byte[] cropped = crop(details, Color.BLUE);
        // The upload runs asynchronously and "user_photo" is written only when it ends, so the
        // test waits before comparing anything.
        idleUntil(() -> !prefs().getString("user_photo", "").isEmpty());
        assertArrayEquals(cropped, fetch(u.icon));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(u.icon, prefs().getString("user_photo", ""));
    }

    @Test
    public void changePhoneWithTheCodeTheServerSent() {
        Screens.logIn(PHONE);
        // Built directly rather than through the user tab; the phone row is all this test needs.
        PersonalDetailsActivity details = Robolectric.buildActivity(PersonalDetailsActivity.class).setup().get();
        idleUntil(() -> Screens.texts(details).contains(PHONE));
        click(details.findViewById(R.id.rl_details_phone));
        // Building the change screen from the very Intent the phone row started carries its
        // extras, and the screen prefills the current number from them, as asserted next.
        Intent asked = shadowOf(details).getNextStartedActivity();
        ModificationPhoneActivity change = Robolectric.buildActivity(ModificationPhoneActivity.class, asked).setup().get();
        TextView phone = change.findViewById(R.id.et_modifica_phone), code = change.findViewById(R.id.et_modifica_code);
        assertEquals(PHONE, phone.getText().toString());
        String next = "13900000002";
        type(phone, next);
        click(change.findViewById(R.id.bt_modificaphone_code));
        // smsCode stays null until the server has handled the send request, so typing the code
        // waits for it.
        idleUntil(() -> TestApp.server().smsCode(next) != null);
        type(code, TestApp.server().smsCode(next));
        click(change.findViewById(R.id.bt_confirm));
        idleUntil(change::isFinishing);
        assertEquals(next, user(next).phone);
        // Hands the change screen's result back to the details screen, which then shows the new
        // number and saves it under "user_phone" in the "login" preferences.
        shadowOf(details).receiveResult(asked, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        assertTrue(Screens.texts(details).contains(next));
        assertEquals(next, details.getSharedPreferences("login", 0).getString("user_phone", ""));
    }

    /**
     * Checks three refusals in order: a malformed number, a wrong code, and a number another user
     * holds. Logging in with the taken number first creates that user on the server.
     */
    @Test
    public void phoneChangeRefusals() {
        String taken = "13900000003";
        Screens.logIn(taken);
        Screens.logIn(PHONE);
        ModificationPhoneActivity change = Robolectric.buildActivity(ModificationPhoneActivity.class,
                new Intent().putExtra("phone", PHONE)).setup().get();
        TextView phone = change.findViewById(R.id.et_modifica_phone), code = change.findViewById(R.id.et_modifica_code);
        // Ten digits, one short. The toast is asserted straight after the click with no wait, so
        // this refusal comes without any server round trip.
        type(phone, "1390000000");
        type(code, "123456");
        click(change.findViewById(R.id.bt_confirm));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(phone, taken);
        click(change.findViewById(R.id.bt_modificaphone_code));
        idleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String sent = TestApp.server().smsCode(taken);
        // A six-digit code that differs from the one the server sent.
        type(code, wrong(sent));
        click(change.findViewById(R.id.bt_confirm));
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(code, sent);
        click(change.findViewById(R.id.bt_confirm));
        idleUntil(() -> "该手机号已被使用".equals(ShadowToast.getTextOfLatestToast()));
        // The screen stays open, and the two numbers still belong to two separate server records,
        // compared by identity.
        assertTrue(!change.isFinishing() && user(PHONE) != user(taken));
    }

    /**
     * Adds a family member with a camera avatar and a picked place, checks the stored relation and
     * member, then edits the member's height. Finally it makes an avatar upload fail by stopping
     * the server.
     */
    @Test
    public void familyMemberAddedWithCameraAvatarThenEdited() throws Exception {
        Screens.logIn(PHONE);
        MainActivity main = userTab();
        click(main.findViewById(R.id.ll_relevance_user));
        ActivityController<FamilyAccountActivity> screen =
                Robolectric.buildActivity(FamilyAccountActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        FamilyAccountActivity family = screen.get();
        // The adapter is set only once the relation list has loaded, so the add button is tapped
        // after that.
        idleUntil(() -> ((ListView) family.findViewById(R.id.lv_relevance)).getAdapter() != null);
        click(family.findViewById(R.id.bt_relevance_user));
        idleUntil(() -> started(family, RelevantUserActivity.class));
        RelevantUserActivity add = Screens.follow(family, RelevantUserActivity.class);

        photo(add, R.id.rl_add_user_head, Color.YELLOW);
        byte[] cropped = crop(add, Color.GREEN);
        // The avatar is uploaded as soon as the crop answers, before the form is saved; exactly
        // one upload is recorded.
        idleUntil(() -> TestApp.server().state().uploads.size() == 1);

        type(add.findViewById(R.id.et_add_name), "小红");
        type(add.findViewById(R.id.et_add_remark), "女儿");
        click(add.findViewById(R.id.rl_add_user_sex));
        pick("女");
        click(add.findViewById(R.id.rl_add_user_height)); // no weight picked: it is sent as 0
        pick("130cm");
        click(add.findViewById(R.id.rl_add_user_date));
        pick("2012年");
        click(add.findViewById(R.id.rl_add_user_address));
        Intent place = shadowOf(add).getNextStartedActivity();
        assertEquals(Location_New_Service_Acivity_Pressional.class.getName(), place.getComponent().getClassName());
        // Plays the place screen's answer: result code 200 with the extras "aaa", "lat" and "lon",
        // which the form reads.
        shadowOf(add).receiveResult(place, 200, new Intent().putExtra("aaa", "朝阳公园").putExtra("lat", "39.9").putExtra("lon", "116.4"));
        ((CheckBox) add.findViewById(R.id.cb_agree)).setChecked(true);
        click(add.findViewById(R.id.bt_add_user_save));
        idleUntil(add::isFinishing);
        assertEquals("关联成功", ShadowToast.getTextOfLatestToast());
        State.Relation rel = TestApp.server().state().relations.get(0);
        State.User member = TestApp.server().state().users.get(rel.invitee);
        // The expected values are status 2, remark 女儿, name 小红, sex 2, birthday 2012, height 130
        // and weight 0, since no weight was picked.
        assertEquals("2 女儿 小红 2 2012 130 0", rel.status + " " + rel.remark + " " + member.name + " " + member.sex + " " + member.birthday
                + " " + member.height + " " + member.weight);
        assertArrayEquals(cropped, fetch(member.icon));

        // Pausing and resuming makes the family screen load its list again, now with the new
        // member.
        screen.pause().resume();
        ListView list = family.findViewById(R.id.lv_relevance);
        idleUntil(() -> list.getChildCount() == 1);
        assertTrue(Screens.texts(family).containsAll(Arrays.asList("女儿", "已绑定")));
        // Position 0 is the only row; clicking it starts RelevanceUserActivity for that member.
        list.performItemClick(null, 0, 0);
        RelevanceUserActivity one = Screens.follow(family, RelevanceUserActivity.class);
        idleUntil(() -> Screens.texts(one).contains("小红"));
        edit(one, R.id.rl_height, c -> pick(c, "140cm"));
        // member is the server's own State object, so the saved height is visible on it at once.
        assertEquals(140, member.height);
        assertTrue(Screens.texts(one).containsAll(Arrays.asList("女", "140cm", "2012", "已绑定")));

        // A new picture whose upload fails (the server has gone) brings the request-failed notice.
        photo(one, R.id.iv_relevant_head, Color.CYAN);
        TestApp.server().stop();
        crop(one, Color.MAGENTA);
        // With the server stopped, the upload started by the crop answer fails, and the screen
        // shows the request_failed string.
        idleUntil(() -> one.getString(R.string.request_failed).equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Relation seen from both sides. The inviter cancels a pending invite, the invitee accepts it
     * from the push route, then the inviter unbinds and the relation is deleted.
     */
    @Test
    public void inviteAcceptedFromPushThenInviterCancelsAndDeletes() {
        String other = "13800000002";
        JsonObject invitee = Screens.logIn(other);
        Screens.logIn(PHONE);
        State st = TestApp.server().state();
        // The pending invite (status 1) is put straight into the server state, so no add form is
        // needed.
        State.Relation rel = new State.Relation();
        rel.inviter = user(PHONE).id;
        rel.invitee = user(other).id;
        rel.status = 1;
        st.relations.add(rel);

        RelevanceUserActivity mine = Robolectric.buildActivity(RelevanceUserActivity.class,
                new Intent().putExtra("bind_user_id", rel.invitee)).setup().get();
        idleUntil(() -> Screens.texts(mine).contains("待同意"));
        assertTrue(Screens.texts(mine).contains("取消关联"));
        click(mine.findViewById(R.id.bt_relevance_user));
        idleUntil(mine::isFinishing);
        // Cancelling sets the status to 3. It is set back to 1 so the invitee has a pending invite
        // to answer.
        assertEquals(3, rel.status);
        rel.status = 1;

        // The invitee, signed in, opens the push notification's route.
        prefs().edit().putString("token", invitee.get("user_token").getAsString()).commit();
        // The invitee looks at the inviter, so the inviter's id travels as bind_user_id.
        RelevanceUserActivity push = route("/alipush/RelevanceUser", RelevanceUserActivity.class, rel.inviter).get();
        idleUntil(() -> Screens.texts(push).contains("同意"));
        // The text quotes the last four digits of the inviter's number, which is 0001 for
        // 13800000001.
        assertTrue(Screens.texts(push).contains("手机尾号0001的用户邀你成为好友，成为好友后会与他共享彼此的会员卡哦."));
        CheckBox agree = push.findViewById(R.id.cb_agree);
        click(agree);
        click(agree); // unticked and ticked again: the buttons take taps again
        click(agree);
        // A tap made of touch events acts only on a view that takes clicks, so the invitee's
        // acceptance going through shows the button took taps again after the checkbox was ticked
        // once more.
        tap(push.findViewById(R.id.bt_agree));
        idleUntil(push::isFinishing);
        // The toast and the status are asserted together; status 2 is the bound state that the
        // inviter sees next.
        assertEquals("已同意关联 2", ShadowToast.getTextOfLatestToast() + " " + rel.status);

        RelevanceUserActivity bound = route("/alipush/RelevanceUser", RelevanceUserActivity.class, rel.inviter).get();
        idleUntil(() -> Screens.texts(bound).contains("已绑定"));
        // On a bound relation this button removes the relation; the server's list ends up empty.
        click(bound.findViewById(R.id.bt_relevance_user));
        idleUntil(bound::isFinishing);
        assertTrue(st.relations.isEmpty());
    }

    /**
     * Fills the family list up to the limit and checks the limit refusal. It then frees two places
     * and checks the add form's refusals: no remark, a short number, and the user's own number.
     */
    @Test
    public void familyLimitAndAddFormRefusals() {
        Screens.logIn(PHONE);
        State st = TestApp.server().state();
        // Six members with ids 900 to 905. Member 0 has status 3 and the others status 2; together
        // with the invite from 906, the server holds seven relations.
        for (int i = 0; i < 6; i++) {
            State.User m = new State.User();
            m.id = 900 + i;
            st.users.put(m.id, m);
            State.Relation rel = new State.Relation();
            rel.inviter = user(PHONE).id;
            rel.invitee = m.id;
            rel.status = i == 0 ? 3 : 2;
            rel.remark = "成员" + i;
            st.relations.add(rel);
        }
        State.User from = new State.User(); // another user's invite, awaiting this user's answer
        from.id = 906;
        st.users.put(from.id, from);
        State.Relation invite = new State.Relation();
        invite.inviter = from.id;
        invite.invitee = user(PHONE).id;
        invite.status = 1;
        st.relations.add(invite);
        // Opened through the push route with bind_user_id 0, as a notification would open it.
        ActivityController<FamilyAccountActivity> screen = route("/alipush/getUserInfo", FamilyAccountActivity.class, 0);
        FamilyAccountActivity family = screen.get();
        idleUntil(() -> Screens.texts(family).contains("成员5"));
        // Of the seven rows, only index 6, the invite from 906, shows the red dot.
        assertEquals(Arrays.asList(6), dotted(family.findViewById(R.id.lv_relevance))); // the invite's row only
        click(family.findViewById(R.id.bt_relevance_user));
        idleUntil(() -> "最多只能关联5个家庭账户".equals(ShadowToast.getTextOfLatestToast()));
        // Removing index 1 twice drops members 1 and 2, because the list shifts after the first
        // removal. That leaves member 0, members 3 to 5 and the invite: the five relations checked
        // at the end.
        st.relations.remove(1);
        st.relations.remove(1);
        screen.pause().resume();
        // Waits for the reloaded list to lose 成员1 before the add button is tried again.
        idleUntil(() -> !Screens.texts(family).contains("成员1"));
        click(family.findViewById(R.id.bt_relevance_user));
        idleUntil(() -> started(family, RelevantUserActivity.class));

        RelevantUserActivity add = Screens.follow(family, RelevantUserActivity.class);
        View save = add.findViewById(R.id.bt_add_user_save);
        // With an empty form, the first refusal concerns the remark.
        click(save);
        assertEquals("请输入关联用户的备注/昵称", ShadowToast.getTextOfLatestToast());
        type(add.findViewById(R.id.et_add_remark), "自己");
        // Ten digits, so the number's format is refused.
        type(add.findViewById(R.id.et_add_user_phone), "1380000000");
        click(save);
        assertEquals("手机号格式错误请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(add.findViewById(R.id.et_add_user_phone), PHONE);
        // A valid number with agree unticked. The refusal that matters comes after ticking agree
        // and is waited for rather than asserted at once.
        click(save);
        ((CheckBox) add.findViewById(R.id.cb_agree)).setChecked(true);
        click(save);
        idleUntil(() -> "不能关联自己".equals(ShadowToast.getTextOfLatestToast()));
        // Still the five relations left after the removals: nothing was added.
        assertEquals(5, st.relations.size());
        assertTrue(!add.isFinishing());
    }

    /**
     * Changes an existing pay password: the safety row, the change row, the phone code step, and
     * then the new password entered twice.
     */
    @Test
    public void payPasswordChangedAfterThePhoneCode() {
        Screens.logIn(PHONE);
        // Giving the user a stored hash makes the safety row lead to the screen that offers a
        // change.
        user(PHONE).payPwdHash = State.hash("111222");
        MainActivity main = userTab();
        click(main.findViewById(R.id.rl_safe));
        idleUntil(() -> started(main, SetPayPasswordActivity.class));
        SetPayPasswordActivity has = Screens.follow(main, SetPayPasswordActivity.class);
        click(has.findViewById(R.id.rl_change_pay_password));
        SetPayPassword2Activity verify = Screens.follow(has, SetPayPassword2Activity.class);
        assertTrue(Screens.texts(verify).contains(PHONE));
        click(verify.findViewById(R.id.get_verification_code));
        idleUntil(() -> TestApp.server().smsCode(PHONE) != null);
        type(verify.findViewById(R.id.verification_code), TestApp.server().smsCode(PHONE));
        click(verify.findViewById(R.id.next));
        // The code step finishes once the code is accepted and starts the step that sets the
        // password.
        idleUntil(verify::isFinishing);
        SetPayPassword3Activity set = Screens.follow(verify, SetPayPassword3Activity.class);
        type(set.findViewById(R.id.password_input), "135790");
        type(set.findViewById(R.id.password_input_again), "135790");
        click(set.findViewById(R.id.next));
        idleUntil(set::isFinishing);
        // The server keeps the hash of the new password. After success the app starts
        // MainActivity.
        assertEquals(State.hash("135790"), user(PHONE).payPwdHash);
        assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(started(set, MainActivity.class));
    }

    /**
     * Refusals on both pay-password steps. Neither screen finishes, and no hash is stored.
     */
    @Test
    public void payPasswordRefusals() {
        Screens.logIn(PHONE);
        SetPayPassword2Activity verify = Robolectric.buildActivity(SetPayPassword2Activity.class).setup().get();
        // Five digits are refused at once, before any code has been sent.
        type(verify.findViewById(R.id.verification_code), "12345");
        click(verify.findViewById(R.id.next));
        assertEquals("请输入6位验证码", ShadowToast.getTextOfLatestToast());
        click(verify.findViewById(R.id.get_verification_code));
        idleUntil(() -> TestApp.server().smsCode(PHONE) != null);
        type(verify.findViewById(R.id.verification_code), wrong(TestApp.server().smsCode(PHONE)));
        click(verify.findViewById(R.id.next));
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // Step 3 without a verified phone, then with entries that differ.
        SetPayPassword3Activity set = Robolectric.buildActivity(SetPayPassword3Activity.class).setup().get();
        // This step is built on its own, with no verified phone behind it, so the server refuses
        // it.
        type(set.findViewById(R.id.password_input), "135790");
        type(set.findViewById(R.id.password_input_again), "135790");
        click(set.findViewById(R.id.next));
        idleUntil(() -> "请先验证手机号".equals(ShadowToast.getTextOfLatestToast()));
        // Only the second entry changes, so the two differ; this check is made without waiting.
        type(set.findViewById(R.id.password_input_again), "135791");
        click(set.findViewById(R.id.next));
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // No step was accepted, so the user still has no pay-password hash.
        assertEquals(null, user(PHONE).payPwdHash);
        assertTrue(!verify.isFinishing() && !set.isFinishing());
    }

    /**
     * Settings screen: version label, cache size and clearing, and the notification status with
     * its link to the system settings.
     */
    @Test
    public void settingsVersionCacheAndNotifications() throws IOException {
        Screens.logIn(PHONE);
        MainActivity main = userTab();
        File cached = new File(main.getCacheDir(), "img/a.bin");
        cached.getParentFile().mkdirs();
        // 2048 zero bytes in the cache's img folder show as "2.00KB" (2048 / 1024 = 2).
        Files.write(cached.toPath(), new byte[2048]);
        click(main.findViewById(R.id.rl_setting));
        SettingActivity settings = Screens.follow(main, SettingActivity.class);
        assertTrue(Screens.texts(settings).containsAll(Arrays.asList("v1.0.0", "2.00KB", "退出登录")));
        click(settings.findViewById(R.id.rl_cache_clear));
        // Clearing removes the img folder itself, not only its file.
        assertTrue(!cached.getParentFile().exists());
        assertEquals("0K", ((TextView) settings.findViewById(R.id.tv_clear_cache)).getText().toString()); // what is left

        click(settings.findViewById(R.id.rl_notification_setting));
        Intent asked = shadowOf(settings).getNextStartedActivity();
        NotificationSettingActivity notify = Robolectric.buildActivity(NotificationSettingActivity.class, asked).setup().get();
        assertTrue(Screens.texts(notify).contains("已开启"));
        // The status changes in the shadowed NotificationManager, and a new screen is built from
        // the same Intent so that it reads the changed status.
        shadowOf((NotificationManager) notify.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        notify = Robolectric.buildActivity(NotificationSettingActivity.class, asked).setup().get();
        assertTrue(Screens.texts(notify).contains("未开启"));
        click(notify.findViewById(R.id.status_push_notification));
        // When notifications are off, tapping the status starts ACTION_SETTINGS.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(notify).getNextStartedActivity().getAction());
    }

    /**
     * The update check needs no login. It answers from the server's version record: up to date, a
     * new-version dialog, or a failure when the record is gone.
     */
    @Test
    public void updateCheckAnswersFromTheServersVersionRecord() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The label is found by its text, and its parent row is the view that takes the click.
        View check = (View) find(settings.getWindow().getDecorView(), TextView.class, "检查更新").getParent();
        click(check);
        idleUntil(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        State.Version v = TestApp.server().state().version;
        // With number 2, a title and a describe on record, the check shows a dialog built from the
        // title and describe.
        v.number = 2;
        v.title = "1.1.0";
        v.describe = "新增亲情账号";
        click(check);
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 1.1.0 新增亲情账号", shadowOf(dialog).getTitle() + " " + shadowOf(dialog).getMessage());
        Screens.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent download = shadowOf(settings).getNextStartedActivity();
        // The dialog's positive button starts a view Intent for the APK under the server's URL.
        assertEquals(TestApp.server().url() + "app/dongke.apk", download.getDataString());

        // A refused check (no version on record: the server answers code 0) says so, and its worker ends.
        TestApp.server().state().version = null;
        click(check);
        // showedToast looks at every toast shown, not only the latest. The wait also ends only
        // once no thread named "update-check" is left.
        idleUntil(() -> ShadowToast.showedToast("更新失败")
                && Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("update-check")));
    }

    /**
     * Sends a complaint of type 3, checks the stored advice and the thank-you dialog, and checks
     * that the service phone row dials the shown number.
     */
    @Test
    public void complaintSentAndServicePhoneDialled() {
        Screens.logIn(PHONE);
        MainActivity main = userTab();
        click(main.findViewById(R.id.rl_idea));
        ComplaintsActivity complaints = Screens.follow(main, ComplaintsActivity.class);
        idleUntil(() -> Screens.texts(complaints).contains("400-800-1234"));
        // The phone text's parent row takes the click and starts a tel: Intent with the shown
        // number.
        click((View) complaints.findViewById(R.id.phone).getParent());
        assertEquals("tel:400-800-1234", shadowOf(complaints).getNextStartedActivity().getDataString());
        click(complaints.findViewById(R.id.feekback_3));
        type(complaints.findViewById(R.id.edit_feedback_content), "教练迟到了二十分钟，希望改进");
        click(complaints.findViewById(R.id.submit));
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        State.Advice a = TestApp.server().state().advice.get(0);
        // The stored advice has type 3 from feekback_3, the typed content, and the logged-in
        // user's id.
        assertEquals(3 + " 教练迟到了二十分钟，希望改进 " + user(PHONE).id, a.type + " " + a.content + " " + a.user);
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertEquals("感谢您的反馈，我们会尽快处理", ((TextView) thanks.findViewById(R.id.msg)).getText().toString());
        // Closing the thank-you dialog finishes the complaints screen.
        click(thanks.findViewById(R.id.know));
        assertTrue(complaints.isFinishing());
    }

    /**
     * Nine characters keep submit disabled, with the counter at "9/300". Ten characters enable it,
     * but with no type chosen the click only shows choice_advice_type and nothing reaches the
     * server.
     */
    @Test
    public void complaintRefusals() {
        Screens.logIn(PHONE);
        ComplaintsActivity complaints = Robolectric.buildActivity(ComplaintsActivity.class).setup().get();
        View submit = complaints.findViewById(R.id.submit);
        type(complaints.findViewById(R.id.edit_feedback_content), "只有九个字的反馈啊");
        assertTrue(!submit.isEnabled() && Screens.texts(complaints).contains("9/300"));
        type(complaints.findViewById(R.id.edit_feedback_content), "十个字的反馈内容在此");
        click(submit);
        assertEquals(complaints.getString(R.string.choice_advice_type), ShadowToast.getTextOfLatestToast());
        assertTrue(TestApp.server().state().advice.isEmpty());
    }

    // ---- helpers ----

    /** The media provider as the gallery app's answer reaches it: one row, the picture's path. */
    public static class Gallery extends ContentProvider {
        /**
         * Set by a test before the provider is registered. Being static, every Gallery instance
         * serves the same path until a test sets it again.
         */
        static String path;
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the Uri, projection and selection, and always answers with one row holding path
         * in the DATA column.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{path});
            return c;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        /**
         * Writes are not needed by the tests: insert returns null, while delete and update report
         * 0 rows.
         */
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * The host's part: each test is a new process on a phone, where ButterKnife's click gate
     * (reopened by a posted task that a previous test's looper may have dropped) starts open and
     * FileProvider's static root cache starts empty.
     */
    @Before
    public void newProcess() throws ReflectiveOperationException {
        // Sets ButterKnife's static click gate open, reaching it through reflection on its private
        // field.
        Field gate = DebouncingOnClickListener.class.getDeclaredField("enabled");
        gate.setAccessible(true);
        gate.setBoolean(null, true);
        // FileProvider caches its path strategies per authority. Clearing the cache makes this
        // test's first Uri be resolved against the external storage directory that deviceStorage
        // sets.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The host's part: on a phone the app's external files lie inside external storage (the FileProvider's root). */
    private static void deviceStorage(Context context) {
        // The app's external files dir lies under a folder named "Android". Its parent becomes
        // external storage, so FileProvider's "external" root contains the app's files. The loop
        // needs an "Android" folder above the dir.
        File dir = context.getExternalFilesDir(null);
        while (!dir.getName().equals("Android")) dir = dir.getParentFile();
        ShadowEnvironment.setExternalStorageDirectory(dir.getParentFile().toPath());
    }

    /** Takes a photo from the avatar popup: the camera writes it where the granted Uri points. */
    private static void photo(Activity screen, int head, int color) throws IOException {
        // Must run before the camera Intent is read, so that granted() and the app resolve the
        // same root.
        deviceStorage(screen);
        click(screen.findViewById(head));
        click(popupButton(R.id.basic_head_camera));
        Intent camera = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera writes to the EXTRA_OUTPUT Uri, so the answer carries no data; the app reads
        // the file itself.
        png(granted(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)), color);
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** Plays the crop screen the app started: writes the cropped picture through the output it may write, answers OK. */
    private static byte[] crop(Activity screen, int color) throws IOException {
        Intent crop = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The app has the crop write over its own input Uri, and it must grant write access for
        // that.
        assertEquals(crop.getData(), out);
        assertTrue((crop.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
        byte[] bytes = Files.readAllBytes(png(granted(out), color).toPath());
        // The answer carries the output Uri as its data, as a crop screen would return it.
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(out));
        return bytes;
    }

    /** The file behind a FileProvider Uri of the app: the avatar files lie under its "external" root. */
    private static File granted(Uri uri) {
        assertEquals("com.fenvilio.dongke.provider", uri.getAuthority());
        // Drops the "/external/" prefix and puts the rest under external storage; for example
        // "/external/a.png" becomes <storage>/a.png.
        return new File(Environment.getExternalStorageDirectory(), uri.getPath().substring("/external/".length()));
    }

    private static File png(File file, int color) throws IOException {
        // An 8x8 picture in one colour, saved as PNG. Different colours give different bytes, so
        // byte comparisons tell the pictures apart.
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static byte[] fetch(String url) throws IOException {
        // Reads the whole response; the tests use it on icon URLs that the server stored.
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    /** A finger's tap (Screens.touch): it does nothing on a view that takes no clicks. */
    private static void tap(View v) {
        // Press and release at (1,1) inside the view, then idle so that the resulting click runs
        // before the test goes on.
        Screens.touch(v, MotionEvent.ACTION_DOWN, 1, 1);
        Screens.touch(v, MotionEvent.ACTION_UP, 1, 1);
        Screens.idle();
    }

    private static View popupButton(int id) {
        // Avatar rows open a popup window, and its buttons are looked up in the application's
        // latest popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** Opens ChangeUserInfoActivity from a row, fills it, saves and hands its answer back. */
    private static void edit(Activity from, int row, Consumer<ChangeUserInfoActivity> fill) {
        // The row must start ChangeUserInfoActivity. Its result is handed back only after the
        // screen finishes, so the starting screen sees the saved value.
        click(from.findViewById(row));
        Intent asked = shadowOf(from).getNextStartedActivity();
        ChangeUserInfoActivity change = Robolectric.buildActivity(ChangeUserInfoActivity.class, asked).setup().get();
        fill.accept(change);
        click(change.findViewById(R.id.bt_save));
        idleUntil(change::isFinishing);
        shadowOf(from).receiveResult(asked, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
    }

    /** Opens the screen's wheel, turns it to the label and confirms. */
    private static void pick(ChangeUserInfoActivity c, String label) {
        // The ll_et row opens the wheel dialog, which the other pick then turns.
        click(c.findViewById(R.id.ll_et));
        pick(label);
    }

    /** Turns the wheel that is shown to the label and confirms. */
    private static void pick(String label) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Takes the first NumberPicker found depth-first in the latest dialog.
        NumberPicker wheel = find(root, NumberPicker.class, null);
        // The value is the label's position among the wheel's displayed values; for example "女" at
        // position 1 sets value 1.
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(label));
        // Confirms with the first TextView whose text is "确定".
        find(root, TextView.class, "确定").performClick();
    }

    private static <T extends View> T find(View v, Class<T> type, String text) {
        // Searches depth-first, parent before children. A null text matches any view of the type;
        // when a text is given, the type must be a TextView kind for the cast.
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type, text);
                if (t != null) return t;
            }
        return null;
    }

    /** Taps as a user does: not twice in one frame (ButterKnife drops a click until the next frame). */
    private static void click(View v) {
        // Idling first runs the posted task that reopens ButterKnife's gate. Nothing is idled
        // after the click, so callers assert at once only on results that come without waiting.
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    /** Types as a user does: the field gets the focus first. */
    private static void type(TextView field, String text) {
        // The cast needs a field that sits in an Activity; a field in a dialog with another
        // context would not work here.
        shadowOf((Activity) field.getContext()).setCurrentFocus(field);
        field.setText(text);
    }

    /** Navigates an ARouter path as the push notification's click does, and builds the screen. */
    private static <T extends Activity> ActivityController<T> route(String path, Class<T> type, int bindUserId) {
        // navigation() without a context starts from the application, so the Intent is read from
        // the application's shadow.
        ARouter.getInstance().build(path).withInt("bind_user_id", bindUserId).navigation();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup();
    }

    private static boolean started(Activity from, Class<?> type) {
        // Peeking leaves the Intent queued, so a later getNextStartedActivity still gets it.
        // Intents without a component never match.
        Intent next = shadowOf(from).peekNextStartedActivity();
        return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(type.getName());
    }

    /** A six-digit code that is not the one sent. */
    private static String wrong(String sent) {
        // "000000" unless that was sent, in which case "000001".
        return sent.equals("000000") ? "000001" : "000000";
    }

    /** The family rows that show the red dot of an invite awaiting an answer. */
    private static List<Integer> dotted(ListView rows) {
        // Checks the iv_state dot on each drawn child. The child index equals the row position
        // only while every row is drawn, as with the seven rows here.
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++)
            if (rows.getChildAt(i).findViewById(R.id.iv_state).getVisibility() == View.VISIBLE) out.add(i);
        return out;
    }

    private static State.User user(String phone) {
        // Returns the server's own record, so changes the app makes later show on it. A number
        // with no user fails the test.
        for (State.User u : TestApp.server().state().users.values()) if (u.phone.equals(phone)) return u;
        throw new AssertionError("no user " + phone);
    }

    private static MainActivity userTab() {
        // Waits until the user tab shows the logged-in number, so the tab has loaded before its
        // rows are tapped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rb_main_user));
        idleUntil(() -> Screens.texts(main).contains(PHONE));
        return main;
    }
}
