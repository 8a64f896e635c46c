/*
 * Drives the booking screens end to end under Robolectric. Each test signs in, then walks from a
 * course detail screen through the booking form to the order page and a payment. It checks both
 * what the screens show and the server's State: orders, cards, spending records and payments.
 * Helpers open screens with the intents the app sends, answer pickers and dialogs by searching the
 * view tree, and build WeChat's pay answer as the intent WXPayEntryActivity receives. Reads of
 * State sit in synchronized(state), because the server changes it on its own threads while the
 * main looper idles.
 */
package com.fenvilio.dongke.booking;

import static com.fenvilio.dongke.Screens.buyCard;
import static com.fenvilio.dongke.Screens.click;
import static com.fenvilio.dongke.Screens.post;
import static com.fenvilio.dongke.Screens.prefs;
import static com.fenvilio.dongke.Screens.setPayPassword;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ethanco.lib.PasswordInput;
import com.fenvilio.dongke.R;
import com.fenvilio.dongke.Screens;
import com.fenvilio.dongke.autils.widget.DatePickerView;
import com.fenvilio.dongke.common.TestApp;
import com.fenvilio.dongke.views.activity.BuyCardActivity;
import com.fenvilio.dongke.views.activity.ComfirPayActivity;
import com.fenvilio.dongke.views.activity.ConfirmiYuyueActivity;
import com.fenvilio.dongke.views.activity.Location_New_Service_Acivity_Pressional;
import com.fenvilio.dongke.views.activity.FastPartnerAct;
import com.fenvilio.dongke.views.activity.MainActivity;
import com.fenvilio.dongke.views.activity.MyNumberCardActivity;
import com.fenvilio.dongke.views.activity.PacerCourseDetailActivity;
import com.fenvilio.dongke.views.activity.PersonalTrainingDetailsActivity;
import com.fenvilio.dongke.views.activity.SelectCoachActivity;
import com.fenvilio.dongke.views.activity.SetPayPassword2Activity;
import com.fenvilio.dongke.views.activity.SetPayPassword3Activity;
import com.fenvilio.dongke.views.activity.ShareSuccessActivity;
import com.fenvilio.dongke.views.activity.SubscribeCourseActivity;
import com.fenvilio.dongke.views.activity.SubscribeSucceedActivity;
import com.fenvilio.dongke.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.State;

/** Journey C: booking a private coach, a pacer or a group class, paying, and the result pages. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {
    /**
     * The signed-in user's phone; familyMember also uses it to find the inviter's id among
     * state.users.
     */
    private static final String PHONE = "13800000009";
    /**
     * The pay password that setPayPassword stores; a wrong one, 000000, is tried in
     * groupClassPaidByCardThenShared.
     */
    private static final String PWD = "135790";
    /**
     * The server's live State, read directly for asserts and written once, a card's surplus, to
     * force a balance spent elsewhere.
     */
    private State state;
    private String token;

    @Before
    public void signIn() {
        // Read before logIn, so later helpers such as lastOrder and prepayId use this same object.
        state = TestApp.server().state();
        // logIn also writes the token to prefs "login", where the screens read it; the field keeps
        // a copy for direct posts.
        token = Screens.logIn(PHONE).get("user_token").getAsString();
    }

    @Test
    public void privateCoachAtPublicPlacePaidByCard() {
        // The returned id is used at the end to read this card's surplus after the booking is
        // paid.
        int card = buyCard(token, 1, 1);
        setPayPassword(token, PHONE, PWD);
        // Course and schedule 1, course_type 2, booked on tomorrow's date.
        ConfirmiYuyueActivity confirm = book(PersonalTrainingDetailsActivity.class, 1, 2);
        click(confirm.findViewById(R.id.rl_duration));
        pick("二小时");
        click(confirm.findViewById(R.id.rl_start_time));
        pick("10:00");
        Screens.idleUntil(() -> Screens.texts(confirm).contains("12:00")); // set from a worker thread
        choosePlace(confirm, "奥林匹克公园网球场");

        // quote submits the form and follows to the order page, whose texts are checked next.
        SubscribeCourseActivity sub = quote(confirm);
        List<String> texts = Screens.texts(sub);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("私教", "10:00-12:00", "奥林匹克公园网球场", "需支付：¥399")));
        click(sub.findViewById(R.id.rb_work_shop)); // the trial hour off: 2 x 300
        assertTrue(Screens.texts(sub).contains("需支付：¥600"));
        // A second tap turns the trial discount back on, so the price returns to ¥399.
        click(sub.findViewById(R.id.rb_work_shop));
        assertTrue(Screens.texts(sub).contains("需支付：¥399"));

        // The test only sets the text and then waits, so a full password in the sheet is enough to
        // submit it.
        PasswordInput pwd = chooseCardAndPay(sub);
        pwd.setText(PWD);
        Screens.idleUntil(() -> shadowOf(sub).peekNextStartedActivity() != null);
        // mState 0 is the extra SubscribeSucceedActivity gets for a card-paid booking.
        assertEquals(0, Screens.follow(sub, SubscribeSucceedActivity.class).getIntent().getIntExtra("mState", -1));
        State.Order o = lastOrder();
        // 3 is the paid status; the WeChat test shows 1 while payment is still open.
        assertEquals(3, o.orderStatus);
        // Slots are half-hours numbered hour × 2: 10:00 is 20 and 11:30 is 23, so 10:00-12:00
        // holds four slots.
        assertEquals(Arrays.asList(20, 21, 22, 23), o.slots);
        assertEquals(8, state.cards.get(card).surplus);
        assertEquals("消费", state.records.get(0).type);
        // Asks the server again for the schedule's free start slots on the order's date.
        JsonObject starts = post("order/orderIndex", token, "schedule_id", "1", "date", o.date, "hourTime", "1").getAsJsonObject("data");
        // The regex matches any quoted "20" to "23"; its failing shows the booked slots are no
        // longer offered.
        assertFalse(starts.getAsJsonObject("schedule").getAsJsonArray("start").toString().matches(".*\"2[0-3]\".*"));
    }

    @Test
    public void pacerAtListedVenuePaidByWechat() {
        // Course and schedule 2 with course_type 1, the pacer kind.
        ConfirmiYuyueActivity confirm = book(PacerCourseDetailActivity.class, 2, 1);
        click(confirm.findViewById(R.id.rl_duration));
        pick("一小时");
        click(confirm.findViewById(R.id.rl_start_time));
        pick("9:30");
        // The venue row becomes visible only later, after the start time is chosen, so the test
        // waits for it.
        Screens.idleUntil(() -> confirm.findViewById(R.id.rl_select_venue).getVisibility() == View.VISIBLE);
        click(confirm.findViewById(R.id.rl_select_venue));
        pick("朝阳网球中心");
        SubscribeCourseActivity sub = quote(confirm);
        List<String> texts = Screens.texts(sub);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("陪打", "9:30-10:30", "朝阳网球中心", "需支付：¥200",
                sub.getString(R.string.ptl))));

        // No card row was chosen, so paying goes through WeChat; the wait is for the order and its
        // unpaid WeChat payment.
        click(sub.findViewById(R.id.rl_pay));
        Screens.idleUntil(() -> !state.orders.isEmpty() && prepayId() != null);
        State.Order o = lastOrder();
        // 9:30 × 2 = 19 and 10:00 × 2 = 20: one hour from 9:30.
        assertEquals(Arrays.asList(19, 20), o.slots);
        // Still 1: the app's own answer has not arrived and the server has not been notified.
        assertEquals(1, o.orderStatus);
        assertEquals(200, o.payAmount);
        // errCode 0 opens the success page while the order is still unpaid; only the server-side
        // notify below marks it paid.
        Activity done = Screens.follow(wechatAnswers(0), SubscribeSucceedActivity.class);
        assertTrue(TestApp.server().wechatPayNotify(prepayId()));
        assertEquals(3, o.orderStatus);
        click(done.findViewById(R.id.bt_yuyue_back));
        // The page's back button hands state 3 to the screen it starts.
        assertEquals(3, shadowOf(done).getNextStartedActivity().getIntExtra("state", 0));
    }

    /** A one-hour private class from 8:00: one-digit hours at both ends still give the half-hour slots. */
    @Test
    public void privateCoachFromEightOClock() {
        // Course 7 as a private class; its first start of the day is 8:00.
        ConfirmiYuyueActivity confirm = book(PersonalTrainingDetailsActivity.class, 7, 2);
        click(confirm.findViewById(R.id.rl_duration));
        pick("一小时");
        click(confirm.findViewById(R.id.rl_start_time));
        pick("8:00");
        // 9:00 appearing as the end time shows the one-hour end was worked out from a one-digit
        // hour.
        Screens.idleUntil(() -> Screens.texts(confirm).contains("9:00"));
        choosePlace(confirm, "奥林匹克公园网球场");
        assertTrue(Screens.texts(quote(confirm)).contains("8:00-9:00"));
    }

    @Test
    public void groupClassPaidByCardThenShared() {
        // Product 3, spec 4: a card that fits group classes, unlike product 1.
        int card = buyCard(token, 3, 4);
        setPayPassword(token, PHONE, PWD);
        // course_type 3 skips the booking form and goes straight to the order page.
        SubscribeCourseActivity sub = groupOrder(5);
        List<String> texts = Screens.texts(sub);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("团课", "东城篮球公园", "团课畅练卡", "本次支付3课时", "需支付：¥240")));
        PasswordInput pwd = chooseCardAndPay(sub);
        // A wrong password keeps the sheet open and the order unpaid, so the right password can
        // retry on the same order.
        pwd.setText("000000");
        Screens.idleUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, lastOrder().orderStatus);
        pwd.setText(PWD);
        Screens.idleUntil(() -> shadowOf(sub).peekNextStartedActivity() != null);
        ShareSuccessActivity share = Screens.follow(sub, ShareSuccessActivity.class);
        assertEquals(3, lastOrder().orderStatus);
        // The three class hours shown on the order page are taken from this card.
        assertEquals(5, state.cards.get(card).surplus);
        assertTrue(Screens.texts(share).contains("篮球青少年训练营"));

        click(share.findViewById(R.id.bt_share_invite));
        // The share dialog's 复制链接 text sits in a parent that takes the click, so the click goes to
        // the parent.
        View copy = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), textIs("复制链接"));
        click((View) copy.getParent());
        ClipboardManager clip = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link carries course and schedule id 5.
        assertEquals("https://img.example/m/course/?type=3&c_id=5&s_id=5", clip.getPrimaryClip().getItemAt(0).getText().toString());
        click(share.findViewById(R.id.bt_share_back));
        // The back button returns to the home screen, not to the order.
        assertEquals(MainActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void groupClassByWechatOpensTheSharePage() {
        click(groupOrder(6).findViewById(R.id.rl_pay));
        // mState 8 is what the paying screen saves for a group class; both it and the WeChat
        // payment must exist before answering.
        Screens.idleUntil(() -> prepayId() != null && prefs().getInt("mState", 0) == 8); // the app's answer handled
        // For errCode 0 with mState 8, WXPayEntryActivity opens the share page itself rather than
        // the result page.
        Intent next = shadowOf(wechatAnswers(0)).getNextStartedActivity();
        assertEquals(ShareSuccessActivity.class.getName(), next.getComponent().getClassName());
        // The share link goes as extra shared_url, with ids 6 this time.
        assertEquals("https://img.example/m/course/?type=3&c_id=6&s_id=6", next.getStringExtra("shared_url"));
        // Paid only once the server is notified, as in the pacer test.
        assertTrue(TestApp.server().wechatPayNotify(prepayId()));
        assertEquals(3, lastOrder().orderStatus);
    }

    @Test
    public void quickPartnerFindsAndBooksAFreePacer() {
        // Bound first, so the student picker offers a second student.
        String member = familyMember("13800000019");
        // Here lat and lon go in as doubles; the detail screen later passes them on as text.
        FastPartnerAct fast = Robolectric.buildActivity(FastPartnerAct.class, new Intent(RuntimeEnvironment.getApplication(), FastPartnerAct.class)
                .putExtra("lat", 39.92).putExtra("lon", 116.44)).setup().get();
        // The signed-in user shows as the preset student, phone twice.
        Screens.idleUntil(() -> Screens.texts(fast).contains(PHONE + " " + PHONE));
        // The click is repeated on every poll until the project dialog shows, since an early click
        // may open nothing.
        Screens.idleUntil(() -> {
            click(fast.findViewById(R.id.rl__select_project));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        pick("网球");
        click(fast.findViewById(R.id.rl__select_time));
        Dialog dates = ShadowDialog.getLatestDialog();
        // The loop breaks at the first wheel whose selection changed, so exactly one of day, month
        // or year moves forward.
        for (int id : new int[]{R.id.util_day_pv, R.id.month_pv, R.id.year_pv}) { // the next day, month or year
            View wheel = dates.findViewById(id);
            String before = ((DatePickerView) wheel).getCurrentSelected();
            // A down and up at the same point far below the wheel; whether it moved is read back,
            // not assumed.
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 10000, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 10000, 0));
            if (!before.equals(((DatePickerView) wheel).getCurrentSelected())) break;
        }
        click(dates.findViewById(R.id.tv_select));
        // Kept to compare with the date extra the order page receives.
        String day = ((TextView) fast.findViewById(R.id.tv_select_time)).getText().toString();
        click(fast.findViewById(R.id.rl_start_time));
        // Confirming the time dialog untouched takes its first option, 9:00-10:00.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_select));
        assertEquals("9:00-10:00", ((TextView) fast.findViewById(R.id.tv_start_time_select)).getText().toString());
        click(fast.findViewById(R.id.rl_select_recommend));
        pick("朝阳网球中心");
        click(fast.findViewById(R.id.rl_detail_student));
        pick(member + "  " + member); // not the first student, preset
        click(fast.findViewById(R.id.bt_quickly));
        Screens.idleUntil(() -> shadowOf(fast).peekNextStartedActivity() != null);

        SelectCoachActivity coaches = Screens.follow(fast, SelectCoachActivity.class);
        // The first row of the coach list, waited for until the list has laid it out.
        View coach = row(coaches.findViewById(R.id.lv_select_coach), 0);
        assertEquals("张伟", ((TextView) coach.findViewById(R.id.tv_coach_name)).getText().toString());
        click(coach.findViewById(R.id.bt_look_detail));
        Intent detail = shadowOf(coaches).getNextStartedActivity();
        assertEquals(PacerCourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // pacer_state 1 is the extra set when the detail is opened from the coach list.
        assertEquals(1, detail.getIntExtra("pacer_state", 0));
        PacerCourseDetailActivity pacer = Robolectric.buildActivity(PacerCourseDetailActivity.class, detail).setup().get();
        click(pacer.findViewById(R.id.bt_lijiyuyue)); // the detail's own booking: the site's coordinates go on as text
        Screens.idleUntil(() -> shadowOf(pacer).peekNextStartedActivity() != null);
        SubscribeCourseActivity viaDetail = Screens.follow(pacer, SubscribeCourseActivity.class);
        assertTrue(Screens.texts(viaDetail).toString(), Screens.texts(viaDetail).contains(member));
        // The site's coordinates arrive as strings, though FastPartnerAct got them as doubles.
        assertEquals("39.92", viaDetail.getIntent().getStringExtra("lat"));
        assertEquals("116.44", viaDetail.getIntent().getStringExtra("lon"));
        // The coach row is still attached to the list, so its own booking button works after the
        // detail visit.
        click(coach.findViewById(R.id.bt_confirm_yuyue));
        Screens.idleUntil(() -> shadowOf(coaches).peekNextStartedActivity() != null);
        SubscribeCourseActivity sub = Screens.follow(coaches, SubscribeCourseActivity.class);
        List<String> texts = Screens.texts(sub);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("陪打", "9:00-10:00", "朝阳网球中心", "需支付：¥200", member)));
        // The date chosen on the wheels reaches the order page unchanged.
        assertEquals(day, sub.getIntent().getStringExtra("date"));

        // A custom place taken after the site: the site's id goes, and the detail's booking sends the place's coordinates.
        click(fast.findViewById(R.id.rl_select_optional));
        // Returns a place as the picker would: code 200 with the place name in "aaa" and lat and
        // lon as strings.
        shadowOf(fast).receiveResult(shadowOf(fast).getNextStartedActivity(), 200,
                new Intent().putExtra("aaa", "工人体育场网球场").putExtra("lat", "39.9934").putExtra("lon", "116.3972"));
        click(fast.findViewById(R.id.bt_quickly));
        Screens.idleUntil(() -> shadowOf(fast).peekNextStartedActivity() != null);
        SelectCoachActivity near = Screens.follow(fast, SelectCoachActivity.class);
        // field_id 0: the custom place replaced the site chosen earlier.
        assertEquals(0, near.getIntent().getIntExtra("field_id", -1));
        click(row(near.findViewById(R.id.lv_select_coach), 0).findViewById(R.id.bt_look_detail));
        PacerCourseDetailActivity own = Robolectric.buildActivity(PacerCourseDetailActivity.class, shadowOf(near).getNextStartedActivity()).setup().get();
        click(own.findViewById(R.id.bt_lijiyuyue));
        Screens.idleUntil(() -> shadowOf(own).peekNextStartedActivity() != null);
        Intent order = shadowOf(own).getNextStartedActivity();
        // The order carries no site id and the custom place's coordinates, not the site's.
        assertEquals("0 39.9934 116.3972", order.getIntExtra("field_id", -1) + " " + order.getStringExtra("lat") + " " + order.getStringExtra("lon"));
    }

    /**
     * Card payment needs a card that fits the course (else only BuyCardActivity is offered) and a pay password (else
     * SetPayPassword2Activity, whose steps close back to the order); a balance spent meanwhile is refused.
     */
    @Test
    public void cardPaymentRefusals() {
        buyCard(token, 1, 1); // private tennis lessons: not for a group class
        SubscribeCourseActivity sub = groupOrder(5);
        // No rows: the card bought first fits no group class.
        assertEquals(0, ((ListView) sub.findViewById(R.id.lv_rb_pay)).getAdapter().getCount());
        click(sub.findViewById(R.id.rl_buy_card));
        assertEquals(BuyCardActivity.class.getName(), shadowOf(sub).getNextStartedActivity().getComponent().getClassName());

        int card = buyCard(token, 3, 4);
        // The test sets this prefs value by hand rather than through the 我的 screen.
        prefs().edit().putInt("state", 1).commit(); // as 我的's pay-password row leaves it
        sub = groupOrder(5);
        // The card is chosen while no pay password exists, so paying sends the user to
        // SetPayPassword2Activity.
        chooseCard(sub);
        click(sub.findViewById(R.id.rl_pay));
        // sub is assigned again below, and a lambda can only capture an effectively final local,
        // hence the copy.
        SubscribeCourseActivity s = sub;
        Screens.idleUntil(() -> shadowOf(s).peekNextStartedActivity() != null);
        SetPayPassword2Activity verify = Screens.follow(s, SetPayPassword2Activity.class);
        click(verify.findViewById(R.id.get_verification_code));
        // The SMS code exists only once the screen's request has reached the server.
        Screens.idleUntil(() -> TestApp.server().smsCode(PHONE) != null);
        ((TextView) verify.findViewById(R.id.verification_code)).setText(TestApp.server().smsCode(PHONE));
        click(verify.findViewById(R.id.next));
        Screens.idleUntil(verify::isFinishing);
        SetPayPassword3Activity set = Screens.follow(verify, SetPayPassword3Activity.class);
        ((TextView) set.findViewById(R.id.password_input)).setText(PWD);
        ((TextView) set.findViewById(R.id.password_input_again)).setText(PWD);
        click(set.findViewById(R.id.next));
        // Waits until setPayPwd and any calls its answer starts have all been answered and
        // handled.
        Screens.idleUntilQuiet();
        assertTrue("still open after the password was set", set.isFinishing());
        // Nothing new started: closing the screen returns to the order page under it.
        assertEquals(null, shadowOf(set).getNextStartedActivity()); // back to the order, not the home screen

        sub = groupOrder(5);
        PasswordInput pwd = chooseCardAndPay(sub);
        synchronized (state) { state.cards.get(card).surplus = 2; } // spent meanwhile on another phone
        pwd.setText(PWD);
        // The server refuses the spend, since the card now has 2 hours left and the class needs 3.
        Screens.idleUntil(() -> "账户余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // The sheet is closed and payment falls back to WeChat, with the order left unpaid.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(((android.widget.RadioButton) sub.findViewById(R.id.rb_pay_wechat)).isChecked());
        assertEquals(1, lastOrder().orderStatus);
        SubscribeCourseActivity again = groupOrder(5);
        // Waits for the card rows, so the texts below include the card's row.
        row(again.findViewById(R.id.lv_rb_pay), 0);
        // A fresh order page marks the spent card with 余额不足.
        assertTrue(Screens.texts(again).contains("余额不足"));
    }

    /** WXPayEntryActivity: errCode 0 routes by the mState the paying screen saved; -1 and -2 by themselves. */
    @Test
    public void wechatAnswerRoutesByMState() {
        // Each case holds the saved mState, WeChat's errCode and the mState expected on the result
        // page: {0, 0, 1} maps success from mState 0 to 1, while {8, -1, 4} and {8, -2, 2} show
        // errors ignoring the saved value.
        int[][] cases = {{0, 0, 1}, {7, 0, 7}, {9, 0, 9}, {10, 0, 10}, {8, -1, 4}, {8, -2, 2}};
        for (int[] c : cases) {
            prefs().edit().putInt("mState", c[0]).commit();
            Intent next = shadowOf(wechatAnswers(c[1])).getNextStartedActivity();
            assertEquals(SubscribeSucceedActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(c[2], next.getIntExtra("mState", -1));
        }
    }

    /** SubscribeSucceedActivity's page for each mState, and a cancelled WeChat payment dropping the pending order. */
    @Test
    public void resultPages() {
        // Pages 3 and 4 are checked against string resources given by raw id.
        assertTrue(Screens.texts(succeed(3)).contains(RuntimeEnvironment.getApplication().getString(2131230957)));
        assertTrue(Screens.texts(succeed(4)).contains(RuntimeEnvironment.getApplication().getString(2131230955)));
        assertTrue(Screens.texts(succeed(10)).contains("开通尊享会员卡成功"));
        // Page 8 does not stay: it starts the share page at once.
        Activity share = succeed(8);
        assertEquals(ShareSuccessActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());

        Activity bought = succeed(9);
        // Without a pay password, page 9 offers to set one, and its button opens
        // SetPayPassword2Activity.
        Screens.idleUntil(() -> Screens.texts(bought).contains("去设置支付密码"));
        click(bought.findViewById(R.id.bt_yuyue_back));
        assertEquals(SetPayPassword2Activity.class.getName(), shadowOf(bought).getNextStartedActivity().getComponent().getClassName());
        setPayPassword(token, PHONE, PWD);
        // Once the password is set, page 7 shows the purchase and its button leads to the user's
        // cards.
        Activity topUp = succeed(7);
        Screens.idleUntil(() -> Screens.texts(topUp).contains("您已经成功购买"));
        click(topUp.findViewById(R.id.bt_yuyue_back));
        assertEquals(MyNumberCardActivity.class.getName(), shadowOf(topUp).getNextStartedActivity().getComponent().getClassName());

        // Creates an unpaid order straight through the API, with the fields sent as given.
        assertEquals(1, post("order/tkPay", token, "schedule_id", "5", "pay_type", "2", "channel_id", "2").get("code").getAsInt());
        State.Order pending = lastOrder();
        // Opened with the order id before page 2, whose wait below then sees that order deleted.
        Robolectric.buildActivity(ComfirPayActivity.class, new Intent().putExtra("order_id", pending.id)).setup();
        Activity cancelled = succeed(2);
        Screens.idleUntil(() -> pending.deleted);
        click(cancelled.findViewById(R.id.bt_yuyue_back));
        // On page 2 the back button just closes the page.
        assertTrue(cancelled.isFinishing());
    }

    // ---- helpers ----

    /** From a course's detail screen: 立即预约, tomorrow in the calendar, then the booking form. */
    private ConfirmiYuyueActivity book(Class<? extends Activity> detailClass, int course, int type) {
        // Loaded first; the detail's 立即预约 then opens a calendar dialog.
        Activity detail = detail(detailClass, course, type);
        click(detail.findViewById(R.id.bt_lijiyuyue));
        Screens.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        // ISO yyyy-MM-dd, the same form dateOf returns, so plain string equality finds the day.
        String day = LocalDate.now().plusDays(1).toString();
        // The calendar's day class is matched by simple name, as its type is not imported here.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                v -> v.getClass().getSimpleName().equals("DayView") && day.equals(dateOf(v))));
        Screens.idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        return Screens.follow(detail, ConfirmiYuyueActivity.class);
    }

    /** A public place for the class, searched and picked on the map screen that the address row opens. */
    private static void choosePlace(ConfirmiYuyueActivity confirm, String place) {
        click(confirm.findViewById(R.id.rl_select_address));
        // Taken and not just peeked, so the map screen can be built from the same intent.
        Intent req = shadowOf(confirm).getNextStartedActivity();
        Location_New_Service_Acivity_Pressional map = Robolectric.buildActivity(Location_New_Service_Acivity_Pressional.class, req).setup().get();
        ((EditText) map.findViewById(R.id.location_new_service_edit_address)).setText(place);
        // Marks the first search result for the typed place.
        click(row(map.findViewById(R.id.location_new_service_recycler), 0).findViewById(R.id.txtradio));
        click(map.findViewById(R.id.location_new_service_btn_sure));
        // The map's result is handed back by hand, under the request intent the form sent.
        shadowOf(confirm).receiveResult(req, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
    }

    private SubscribeCourseActivity groupOrder(int course) {
        // course_type 3 goes to the order page directly, with no booking form.
        Activity detail = detail(PersonalTrainingDetailsActivity.class, course, 3);
        click(detail.findViewById(R.id.bt_lijiyuyue));
        Screens.idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        SubscribeCourseActivity sub = Screens.follow(detail, SubscribeCourseActivity.class);
        Screens.idleUntil(() -> ((ListView) sub.findViewById(R.id.lv_rb_pay)).getAdapter() != null); // the order has arrived
        return sub;
    }

    private static <T extends Activity> T detail(Class<T> detailClass, int course, int type) {
        // course_id and schedule_id get the same number, so course 5 also means schedule 5.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), detailClass).putExtra("course_id", course)
                .putExtra("schedule_id", course).putExtra("course_type", type).putExtra("lat", 39.92).putExtra("lon", 116.44);
        T detail = Robolectric.buildActivity(detailClass, in).setup().get();
        // 教练介绍 shows only once the detail's data has been loaded and bound.
        Screens.idleUntil(() -> Screens.texts(detail).contains("教练介绍"));
        return detail;
    }

    private static SubscribeCourseActivity quote(ConfirmiYuyueActivity confirm) {
        click(confirm.findViewById(R.id.rl_confirm));
        Screens.idleUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        return Screens.follow(confirm, SubscribeCourseActivity.class);
    }

    private static void chooseCard(SubscribeCourseActivity sub) {
        ListView cards = sub.findViewById(R.id.lv_rb_pay);
        // Clicks row 0 through the list, with position 0 and id 0, as a tap on the row would.
        cards.performItemClick(row(cards, 0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the first card, pays, and returns the password sheet's input. */
    private static PasswordInput chooseCardAndPay(SubscribeCourseActivity sub) {
        chooseCard(sub);
        click(sub.findViewById(R.id.rl_pay));
        // The password sheet is recognised by its password_input view, not just by any dialog
        // showing.
        Screens.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.password_input) != null);
        return ShadowDialog.getLatestDialog().findViewById(R.id.password_input);
    }

    private static Activity succeed(int mState) {
        // The page reads its case only from the mState extra; nothing else is given.
        return Robolectric.buildActivity(SubscribeSucceedActivity.class, new Intent().putExtra("mState", mState)).setup().get();
    }

    /** WeChat's answer to a pay request, delivered as WeChat delivers it (the SDK checks token, sender and checksum). */
    private static WXPayEntryActivity wechatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle b = new Bundle();
        // Writes errCode and the other response fields in the form the SDK reads back.
        resp.toBundle(b);
        String content = "weixin://pay", sender = "com.tencent.mm";
        Intent in = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT).putExtra("_mmessage_appPackage", sender)
                .putExtra("_mmessage_checksum", a.a(content, Build.SDK_INT, sender));
        return Robolectric.buildActivity(WXPayEntryActivity.class, in).setup().get();
    }

    /** A family member bound to the signed-in user (both agreed, as in 关联用户); returns the member's phone. */
    private String familyMember(String phone) {
        // Signing the member in first makes the server create that user.
        Screens.logIn(phone);
        // Signing in again as PHONE leaves prefs holding the main user's token, since logIn
        // overwrites prefs.
        Screens.logIn(PHONE);
        State.Relation r = new State.Relation();
        synchronized (state) {
            for (State.User u : state.users.values()) {
                // Ids are looked up by phone, because the server assigns them.
                if (u.phone.equals(PHONE)) r.inviter = u.id;
                if (u.phone.equals(phone)) r.invitee = u.id;
            }
            r.status = 2;
            // Added under the lock, as the server's threads read relations too.
            state.relations.add(r);
        }
        return phone;
    }

    private String prepayId() {
        synchronized (state) {
            String id = null;
            // The last unpaid WeChat payment of kind "order" in map order, or null when there is
            // none.
            for (State.Payment p : state.payments.values()) if (p.wechat && !p.paid && p.kind.equals("order")) id = p.id;
            return id;
        }
    }

    private State.Order lastOrder() {
        synchronized (state) {
            State.Order last = null;
            // The last order in the map's iteration order, which the tests take to be the newest.
            for (State.Order o : state.orders.values()) last = o;
            return last;
        }
    }

    /** Chooses a row of the options picker that is showing and confirms it. */
    private static void pick(String label) {
        Screens.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker wheel = (NumberPicker) find(root, v -> v instanceof NumberPicker);
        // Selects label by its index among the wheel's displayed values.
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(label));
        // The picker's 确定 button applies the choice.
        click(find(root, textIs("确定")));
    }

    private static View row(ListView list, int i) {
        // A ListView adds rows only when laid out, so this polls until row i exists.
        Screens.idleUntil(() -> list.getChildCount() > i);
        return list.getChildAt(i);
    }

    private static Predicate<View> textIs(String text) {
        // Compares the whole text, so a longer text that contains it does not match.
        return v -> v instanceof TextView && text.equals(((TextView) v).getText().toString());
    }

    private static View find(View v, Predicate<View> p) {
        // Depth first, parent before children; the first match wins and null means none.
        if (p.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), p);
            if (f != null) return f;
        }
        return null;
    }

    private static String dateOf(View dayView) {
        try {
            // getDate is called reflectively, since the day view's class is not imported here.
            Method m = dayView.getClass().getMethod("getDate");
            m.setAccessible(true);
            // Formatted as yyyy-MM-dd to match LocalDate.toString in book.
            return new SimpleDateFormat("yyyy-MM-dd").format(((CalendarDay) m.invoke(dayView)).getDate());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
