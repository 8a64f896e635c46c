/*
 * Robolectric tests that drive the app's order screens against an in-process stub server whose
 * `State` the tests read and change directly. `signIn` logs in before each test. The tests then
 * create orders through the server's booking endpoints (`hourly`, `group`, `created`, `paid`,
 * `finished`), build activities, tap views, and wait with `Screens.idleUntil` until the views or
 * the server state match. Helper methods find views by text or by type, follow started intents
 * into the next activity, and read calendar day cells by reflection. `prepayId` is shared:
 * `created` stores the last order's prepay id and `paid` notifies for it, so `paid` must wrap the
 * order-creating call it belongs to.
 */
package com.fenvilio.dongke.orders;

import static com.fenvilio.dongke.Screens.buyCard;
import static com.fenvilio.dongke.Screens.click;
import static com.fenvilio.dongke.Screens.post;
import static com.fenvilio.dongke.Screens.setPayPassword;
import static com.fenvilio.dongke.Screens.touch;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.Screens;
import com.fenvilio.dongke.autils.TextSpan;
import com.fenvilio.dongke.common.TestApp;
import com.fenvilio.dongke.models.bean.CourseBean;
import com.fenvilio.dongke.views.activity.ComfirPayActivity;
import com.fenvilio.dongke.views.activity.CourseManage2Activity;
import com.fenvilio.dongke.views.activity.CourseManagementActivity;
import com.fenvilio.dongke.views.activity.EndorseActivity;
import com.fenvilio.dongke.views.activity.LookLocation;
import com.fenvilio.dongke.views.activity.MainActivity;
import com.fenvilio.dongke.views.activity.MakeCommentsActivity;
import com.fenvilio.dongke.views.activity.MineTimeTableActivity;
import com.fenvilio.dongke.views.activity.PacerCourseDetailActivity;
import com.fenvilio.dongke.views.activity.PersonalTrainingDetailsActivity;
import com.fenvilio.dongke.views.activity.QRCodeScannerActivity;
import com.fenvilio.dongke.views.activity.ShareSuccessActivity;
import com.fenvilio.dongke.views.activity.SubscribeSucceedActivity;
import com.google.gson.JsonObject;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.lang.reflect.Method;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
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

/** Journey E: my orders, paying an unpaid order, order detail, cancel, rebook, comment, the 我的 calendar, QR check-in. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * `PWD` is both the pay password set by `setPayPassword` and the one typed into the password
     * sheet; `PHONE` also appears in the expected check-in title.
     */
    private static final String PHONE = "13800000011", PWD = "123456";
    /**
     * Computed once when the class loads, so every test books against the same date.
     */
    private static final LocalDate TOMORROW = LocalDate.now().plusDays(1);
    /**
     * The session token from `signIn`, passed to every `post` made on this user's behalf.
     */
    private String token;
    /**
     * Written by each `created` call and read by `paid`, so `paid(hourly(...))` notifies for
     * exactly the order that was just made.
     */
    private String prepayId;

    @Before
    public void signIn() {
        // Runs before each test, so each test starts with a fresh token for the same account.
        token = Screens.logIn(PHONE).get("user_token").getAsString();
    }

    /** The 我的 tab's four order shortcuts open the tab whose filter they mean; a cancelled order's 查看详情 opens its course; a row is deleted after the confirm dialog. */
    @Test
    public void orderShortcutsListEachStatusAndDeleteAfterConfirm() {
        // Four orders, one per state; each hourly booking uses its own slot pair because the
        // server refuses a slot that is already taken (see `orderStateRules`).
        int unpaid = group(5);
        int booked = paid(hourly(1, TOMORROW, "20,21", 0));
        int done = finished(paid(hourly(1, TOMORROW, "24,25", 0)));
        int cancelled = hourly(1, TOMORROW, "28,29", 0);
        post("order/cancel", token, "order_id", "" + cancelled);
        MainActivity main = userTab();
        // Waits for the to-comment indicator to become visible before any shortcut is tapped.
        Screens.idleUntil(() -> main.findViewById(R.id.iv_remain_evaluated_state).getVisibility() == View.VISIBLE);
        // The arrays are indexed by the same position: 0 all, 1 unpaid, 2 paid, 3 to-comment.
        int[] shortcut = {R.id.ll_cancle, R.id.ll_obligation, R.id.ll_already_booked, R.id.ll_stock};
        String[] title = {"全部", "待付款", "已付款", "待评价"};
        // Lists are newest first, so the all tab shows the orders in reverse creation order; the
        // finished order is still paid and so also sits on the paid tab.
        List<List<Integer>> want = asList(asList(cancelled, done, booked, unpaid), asList(unpaid), asList(done, booked), asList(done));
        CourseManage2Activity orders = null;
        // The loop ends on position 1, so `orders` is the screen the unpaid shortcut opened; the
        // steps after the loop read tabs 0 and 1 from it.
        for (int tab : new int[]{0, 2, 3, 1}) {
            click(main.findViewById(shortcut[tab]));
            orders = follow(CourseManage2Activity.class);
            TabLayout tabs = orders.findViewById(R.id.table_course);
            // The selected tab's label must be the title of the filter that the shortcut stands
            // for.
            assertEquals(title[tab], tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
            ListView rows = rows(orders, tab);
            // `idleUntil` keeps running the looper until the list's ids equal the expected order,
            // so a late server answer still passes.
            Screens.idleUntil(() -> ids(rows).equals(want.get(tab)));
        }
        ListView all = rows(orders, 0); // the cancelled order's 查看详情 opens its course
        Screens.idleUntil(() -> ids(all).equals(want.get(0)));
        Location here = new Location(LocationManager.GPS_PROVIDER); // the list keeps the GPS fix for the course its row opens
        here.setLatitude(39.9);
        here.setLongitude(116.4);
        // The shadow location manager delivers this fix to the screen's listeners; the
        // `Screens.idle` call lets it arrive before the row is tapped.
        shadowOf((LocationManager) orders.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        Screens.idle();
        // Row 0 of the all tab is the cancelled order (newest first), and its intent carries the
        // simulated fix as doubles, e.g. "39.9 116.4".
        all.performItemClick(all.getChildAt(0), 0, 0);
        Intent tapped = started(PersonalTrainingDetailsActivity.class);
        assertEquals("39.9 116.4", tapped.getDoubleExtra("lat", 0) + " " + tapped.getDoubleExtra("lon", 0));
        // On the cancelled row, the `bt_pay` button opens the course itself; the three extras are
        // checked as one space-joined string.
        all.getChildAt(0).findViewById(R.id.bt_pay).performClick();
        Intent course = started(PacerCourseDetailActivity.class);
        assertEquals("1 1 2", course.getIntExtra("schedule_id", 0) + " " + course.getIntExtra("course_id", 0) + " " + course.getIntExtra("course_type", 0));
        // Tab 1 holds only the unpaid order; tapping delete and confirming must empty the list and
        // set the server's `deleted` flag.
        ListView rows = rows(orders, 1);
        rows.getChildAt(0).findViewById(R.id.bt_delete).performClick();
        confirm();
        Screens.idleUntil(() -> rows.getAdapter().getCount() == 0);
        assertTrue(order(unpaid).deleted);
    }

    /** An order tab shows its first page; pulling down reloads it, pulling up at its end loads more. */
    @Test
    public void orderTabRefreshesAndLoadsMore() {
        List<Integer> unpaid = new ArrayList<>();
        // Ten bookings on slot pairs 18,19 through 36,37; each is inserted at index 0 so `unpaid`
        // stays newest first, as the list shows it.
        for (int slot = 18; slot < 38; slot += 2) unpaid.add(0, hourly(1, TOMORROW, slot + "," + (slot + 1), 0));
        CourseManage2Activity orders = Robolectric.buildActivity(CourseManage2Activity.class, new Intent().putExtra("id", 1)).setup().get();
        ListView rows = rows(orders, 1);
        // All ten fit on the first page.
        Screens.idleUntil(() -> ids(rows).equals(unpaid));
        // An eleventh order exists on the server only; the list shows it only after a reload.
        unpaid.add(0, hourly(1, TOMORROW, "38,39", 0));
        View pull = orders.findViewById(R.id.coach_fresh);
        // Dragging down from 100 to 700 pulls to refresh; the reloaded first page then holds the
        // ten newest orders and drops the oldest.
        drag(pull, 100, 700);
        Screens.idleUntil(() -> ids(rows).equals(unpaid.subList(0, 10)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the refresh header closes after 2 s
        // Moves to the last row and waits until the list can't scroll further, so the next upward
        // drag counts as a pull at the end.
        rows.setSelection(9);
        Screens.idleUntil(() -> !rows.canScrollVertically(1));
        // Dragging upward from 300 to -500 loads the next page, which brings back the oldest
        // order; the list then matches all eleven.
        drag(pull, 300, -500);
        Screens.idleUntil(() -> ids(rows).equals(unpaid));
    }

    /** The older order list deletes an unpaid order by swiping its row and tapping 删除. */
    @Test
    public void olderListSwipeDeletesAnOrder() {
        int unpaid = group(5);
        CourseManagementActivity old = Robolectric.buildActivity(CourseManagementActivity.class,
                new Intent().putExtra("id", 2)).setup().get();
        ListView list = old.findViewById(R.id.lv_course);
        // The unpaid group order is the only row.
        Screens.idleUntil(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        // The swipe runs along the row's vertical middle.
        float y = row.getTop() + row.getHeight() / 2f;
        // The swipe goes from 5 px inside the right edge, through the middle, to 5 px from the
        // left edge, then lifts, which reveals the row's 删除 button.
        touch(list, MotionEvent.ACTION_DOWN, list.getWidth() - 5, y);
        touch(list, MotionEvent.ACTION_MOVE, list.getWidth() / 2f, y);
        touch(list, MotionEvent.ACTION_MOVE, 5, y);
        touch(list, MotionEvent.ACTION_UP, 5, y);
        find(row, "删除").performClick();
        Screens.idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(order(unpaid).deleted);
        assertEquals(0, list.getAdapter().getCount());
    }

    /** A group class paid by the second of two cards: the tapped row alone, the pay password sheet (a wrong password keeps it open), then the share screen. */
    @Test
    public void payUnpaidOrderByCardAndPassword() {
        int other = buyCard(token, 3, 4);
        // Built by copying the first card's owner, product, spec and validity under a new id, with
        // eight units both in total and left.
        State.UserCard second = new State.UserCard(); // a second card that fits the class, as an account may hold
        State.UserCard first = TestApp.server().state().cards.get(other);
        second.id = 9001; second.user = first.user; second.product = first.product; second.spec = first.spec;
        second.total = second.surplus = 8; second.validity = first.validity;
        // Put straight into the server's card map, so the pay screen lists two cards.
        TestApp.server().state().cards.put(second.id, second);
        int card = second.id;
        setPayPassword(token, PHONE, PWD);
        int id = group(5);
        ComfirPayActivity pay = open(ComfirPayActivity.class, id);
        ListView cards = pay.findViewById(R.id.lv_rb_pay);
        Screens.idleUntil(() -> cards.getChildCount() == 2);
        assertTrue(Screens.texts(pay).containsAll(asList("团课畅练卡", "需支付：¥240")));
        // The second card covers all three lessons, so nothing is left to pay.
        cards.performItemClick(cards.getChildAt(1), 1, 1);
        Screens.idleUntil(() -> Screens.texts(pay).containsAll(asList("本次支付3课时", "需支付：¥0")));
        // Only the tapped row's radio button ends up checked.
        assertFalse(((RadioButton) cards.getChildAt(0).findViewById(R.id.rb_pay_card)).isChecked());
        assertTrue(((RadioButton) cards.getChildAt(1).findViewById(R.id.rb_pay_card)).isChecked());
        click(pay.findViewById(R.id.bt_comfir_pay));
        Screens.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        EditText password = sheet.findViewById(R.id.password_input);
        // Typing six digits is enough to submit; the wrong password leaves the sheet open and the
        // card untouched at 8.
        password.setText("654321");
        Screens.idleUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(sheet.isShowing());
        assertEquals(8, TestApp.server().state().cards.get(card).surplus);
        password.setText(PWD);
        // With the right password the order becomes paid (status 3).
        Screens.idleUntil(() -> order(id).orderStatus == 3);
        started(ShareSuccessActivity.class);
        // The second card paid the three lessons: 8 − 3 = 5, while the first card stays at 8.
        assertEquals(5, TestApp.server().state().cards.get(card).surplus);
        assertEquals(8, TestApp.server().state().cards.get(other).surplus);
    }

    /** A card pays the lessons and WeChat the venue fee; WeChat Pay's notification makes the order paid and takes the lesson off the card. */
    @Test
    public void payMixedCardAndWeChat() {
        int card = buyCard(token, 2, 3);
        // Schedule 3 on the next Saturday, one hour; the screen asks ¥150 before a card is chosen.
        int id = hourly(3, LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.SATURDAY)), "20,21", 0);
        ComfirPayActivity pay = open(ComfirPayActivity.class, id);
        ListView cards = pay.findViewById(R.id.lv_rb_pay);
        Screens.idleUntil(() -> cards.getChildCount() == 1);
        assertTrue(Screens.texts(pay).contains("需支付：¥150"));
        cards.performItemClick(cards.getChildAt(0), 0, 0);
        // The card takes the lesson, and ¥50 is left for WeChat.
        Screens.idleUntil(() -> Screens.texts(pay).contains("需支付：¥50"));
        click(pay.findViewById(R.id.bt_comfir_pay));
        // Paying creates an open WeChat payment of 50 for the order, which stays unpaid (status 1)
        // until the notification.
        Screens.idleUntil(() -> pending(id).amount == 50);
        assertEquals(1, order(id).orderStatus);
        // After the notification the order is paid (status 3) and the card is down to 4.
        assertTrue(TestApp.server().wechatPayNotify(pending(id).id));
        assertEquals(3, order(id).orderStatus);
        assertEquals(4, TestApp.server().state().cards.get(card).surplus);
    }

    /** All by WeChat: the order stays unpaid until WeChat Pay's notification. */
    @Test
    public void payByWeChat() {
        int id = group(5);
        // Creating the order already opened a WeChat payment; its id is kept so the one made by
        // the pay screen can be told apart.
        String booked = pending(id).id;
        ComfirPayActivity pay = open(ComfirPayActivity.class, id);
        Screens.idleUntil(() -> Screens.texts(pay).contains("需支付：¥240"));
        click(pay.findViewById(R.id.bt_comfir_pay));
        // The pay screen opens a fresh payment for the full ¥240, and the order stays unpaid until
        // WeChat Pay's notification.
        Screens.idleUntil(() -> !pending(id).id.equals(booked));
        assertEquals(240, pending(id).amount);
        assertEquals(1, order(id).orderStatus);
        TestApp.server().wechatPayNotify(pending(id).id);
        assertEquals(3, order(id).orderStatus);
    }

    /** From the paid tab: the order's detail, its route, and cancel after the confirm dialog, which refunds the card. */
    @Test
    public void orderDetailRouteAndCancelRefundsTheCard() {
        int card = buyCard(token, 3, 4);
        // Card-paid: the card drops from 8 to 5, which is checked before the cancel.
        int id = cardPaidGroup(card);
        MainActivity main = userTab();
        click(main.findViewById(R.id.ll_already_booked));
        CourseManage2Activity orders = follow(CourseManage2Activity.class);
        ListView rows = rows(orders, 2);
        Screens.idleUntil(() -> rows.getChildCount() == 1);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        MineTimeTableActivity detail = follow(MineTimeTableActivity.class);
        // The coach's name showing means the detail has loaded.
        Screens.idleUntil(() -> Screens.texts(detail).contains("王强"));
        // Expands the detail, whose texts then include the order's check-in code from the server.
        click(detail.findViewById(R.id.rl_look_detail));
        assertTrue(Screens.texts(detail).containsAll(asList("篮球青少年训练营", "东城篮球公园", "北京市东城区公园路3号", "团课", "未签到", order(id).code)));
        click(detail.findViewById(R.id.look_line));
        Intent route = started(LookLocation.class);
        // The route screen gets the venue's latitude as a string, not as a double.
        assertEquals("39.93", route.getStringExtra("lat"));
        assertEquals(5, TestApp.server().state().cards.get(card).surplus);
        // Cancelling after the confirm opens the result screen with `mState` 3, marks the order
        // cancelled (status 5) and gives the three lessons back: 5 + 3 = 8.
        click(detail.findViewById(R.id.bt_ticket_cancle));
        confirm();
        Intent done = started(SubscribeSucceedActivity.class);
        assertEquals(3, done.getIntExtra("mState", 0));
        assertEquals(5, order(id).orderStatus);
        assertEquals(8, TestApp.server().state().cards.get(card).surplus);
    }

    /** What an order's state lets the user do on its detail: a trial lesson can't be rebooked but offers calling the coach; a started one can't be cancelled. */
    @Test
    public void orderDetailOffersWhatItsStateAllows() {
        // A paid trial lesson (the last argument of `hourly`).
        int trial = paid(hourly(1, TOMORROW, "20,21", 1));
        MineTimeTableActivity detail = detail(trial, "私教");
        // The rebook button is hidden for a trial, while calling the coach is offered.
        assertEquals(View.GONE, detail.findViewById(R.id.bt_ticket).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_contact_coach).getVisibility());
        click(detail.findViewById(R.id.rl_contact_coach));
        // `next` skips any other started intents until it finds the dial intent.
        Intent dial = next(i -> Intent.ACTION_DIAL.equals(i.getAction()));
        assertEquals("tel:13900000001", dial.getDataString());

        // The date is set to today and the slots to 0 and 1, so the course has already started.
        int started = paid(hourly(1, TOMORROW, "24,25", 0));
        order(started).date = LocalDate.now().toString();
        order(started).slots = asList(0, 1);
        MineTimeTableActivity late = detail(started, "私教");
        click(late.findViewById(R.id.bt_ticket_cancle));
        confirm();
        // The server refuses the cancel and the order stays paid.
        Screens.idleUntil(() -> "课程已开始，无法取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, order(started).orderStatus);

        // Group classes hide the rebook button as well.
        MineTimeTableActivity league = detail(paid(group(6)), "团课");
        assertEquals(View.GONE, league.findViewById(R.id.bt_ticket).getVisibility());
    }

    /**
     * Rebook: the server allows it (isSign), the calendar marks the free days of the month it shows, the new day clears the
     * old times (confirm then asks for a start time), a free start time is picked, and the booking moves there.
     */
    @Test
    public void rebookMovesTheBookingToANewFreeSlot() {
        int id = paid(hourly(1, TOMORROW, "20,21", 0));
        LocalDate day = TOMORROW.plusDays(1);
        // Books slots 20 to 23 on the new day, so the rebooking must choose a start time around
        // them.
        hourly(1, day, "20,21,22,23", 0);
        MineTimeTableActivity detail = detail(id, "私教");
        click(detail.findViewById(R.id.bt_ticket));
        // Confirming asks the server whether the order can be rebooked; only then does the rebook
        // screen open.
        confirm();
        EndorseActivity endorse = follow(EndorseActivity.class);
        Screens.idleUntil(() -> Screens.texts(endorse).contains("1小时"));
        assertTrue(Screens.texts(endorse).containsAll(asList("10:00", "11:00", "朝阳网球中心")));
        click(endorse.findViewById(R.id.rl_endorse));
        // The date dialog's root view, searched below for the calendar and its day cells.
        View dates = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        MaterialCalendarView calendar = first(dates, MaterialCalendarView.class);
        calendar.goToNext(); // the next month marks its own bookable days
        // Waits until the 15th of next month is marked, which shows that the free days were loaded
        // for the month on display.
        Screens.idleUntil(() -> marked(dates).contains(LocalDate.now().plusMonths(1).withDayOfMonth(15)));
        calendar.goToPrevious();
        // `clickDay` fails if no cell of the calendar carries that date.
        clickDay(dates, day);
        assertEquals("请选择", ((TextView) endorse.findViewById(R.id.m_start_time_tv)).getText().toString()); // the old times are cleared
        assertEquals("", ((TextView) endorse.findViewById(R.id.m_end_time_tv)).getText().toString());
        click(endorse.findViewById(R.id.m_confirm_rl));
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        click(endorse.findViewById(R.id.rl_start_time));
        // Waits until the time picker dialog with its 确定 button is showing.
        Screens.idleUntil(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        ViewGroup picker = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        android.widget.NumberPicker wheel = first(picker, android.widget.NumberPicker.class);
        assertEquals(asList("9:00", "12:00", "12:30"), asList(wheel.getDisplayedValues()).subList(0, 3));
        // Chooses the wheel's value 1; the screen then shows 13:00, and the booking ends up on
        // slots 24 and 25.
        wheel.setValue(1);
        find(picker, "确定").performClick();
        Screens.idleUntil(() -> Screens.texts(endorse).contains("13:00"));
        click(endorse.findViewById(R.id.m_confirm_rl));
        // The rebook screen closes after the server accepts the move.
        Screens.idleUntil(() -> endorse.isFinishing());
        assertEquals("改签成功", ShadowToast.getTextOfLatestToast());
        assertEquals(day.toString(), order(id).date);
        assertEquals(asList(24, 25), order(id).slots);
    }

    /** Comment a finished course from the to-comment tab: stars, a tag and text are stored and the order leaves that tab. */
    @Test
    public void commentAFinishedCourse() {
        // Finished, because `finished` moves the paid booking to yesterday.
        int id = finished(paid(hourly(1, TOMORROW, "20,21", 0)));
        MainActivity main = userTab();
        click(main.findViewById(R.id.ll_stock));
        CourseManage2Activity orders = follow(CourseManage2Activity.class);
        ListView rows = rows(orders, 3);
        Screens.idleUntil(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.bt_evaluate).performClick();
        MakeCommentsActivity comment = follow(MakeCommentsActivity.class);
        assertTrue(Screens.texts(comment).containsAll(asList("网球一对一私教", "张伟")));
        View stars = comment.findViewById(R.id.rb_score);
        AbsListView tags = comment.findViewById(R.id.tfl_select_evaluate);
        Screens.idleUntil(() -> { // taps 4, then 5 stars until the tags from the server show
            touch(stars, MotionEvent.ACTION_DOWN, stars.getWidth() * 0.7f, 1);
            touch(stars, MotionEvent.ACTION_MOVE, stars.getWidth() * 0.9f, 1);
            return tags.getAdapter() != null;
        });
        // Lifting at 90 % of the width leaves five stars.
        touch(stars, MotionEvent.ACTION_UP, stars.getWidth() * 0.9f, 1);
        Screens.idleUntil(() -> find(tags, "强烈推荐") != null);
        // Taps every tag cell that contains the text 强烈推荐.
        for (int i = 0; i < tags.getChildCount(); i++) if (find(tags.getChildAt(i), "强烈推荐") != null) tags.getChildAt(i).performClick();
        ((EditText) comment.findViewById(R.id.edit_feedback_content)).setText("教练很耐心");
        click(comment.findViewById(R.id.rl_submit_evaluate));
        Screens.idleUntil(comment::isFinishing);
        // The first stored evaluation must carry the order, five stars, the chosen tag's id and
        // the typed text.
        State.Evaluation e = TestApp.server().state().evaluations.get(0);
        assertEquals(id, e.order);
        assertEquals(5, e.star);
        assertEquals(asList(10), e.tags);
        assertEquals("教练很耐心", e.content);
        // A commented order is gone from the server's to-comment filter (status 3).
        assertEquals(0, post("user/orderList", token, "status", "3").getAsJsonObject("data").getAsJsonArray("list").size());
    }

    /**
     * The 我的 tab's calendar marks the days with courses and lists the chosen day's courses; a row opens the order's detail.
     * With no course this month it still lists a tapped day, and turning to the next month marks and lists that month's class.
     */
    @Test
    public void calendarMarksCourseDaysAndListsTheChosenDay() {
        // Schedule 5's first lesson is today.
        int id = classToday();
        MainActivity main = userTab();
        ListView day = main.findViewById(R.id.lv_day_course);
        // The day list shows the class once it is visible with one row.
        Screens.idleUntil(() -> day.getVisibility() == View.VISIBLE && day.getChildCount() == 1);
        // `other` is yesterday, or tomorrow on the 1st, so it stays in the current month; e.g. on
        // the 1st it is the 2nd.
        LocalDate today = LocalDate.now(), other = today.getDayOfMonth() > 1 ? today.minusDays(1) : today.plusDays(1);
        View calendar = main.findViewById(R.id.mine_calender);
        assertTrue(marked(calendar).contains(today));
        assertFalse(marked(calendar).contains(other));
        assertTrue(Screens.texts(main).containsAll(asList("篮球青少年训练营", "东城篮球公园")));
        day.performItemClick(day.getChildAt(0), 0, 0);
        Intent open = started(MineTimeTableActivity.class);
        assertEquals(id, open.getIntExtra("order_id", 0));
        Screens.idleUntilQuiet(); // the tab asks for the month twice; each answer reloads today's list
        clickDay(calendar, other);
        // A day with no course hides the list and shows the empty message instead.
        Screens.idleUntil(() -> day.getVisibility() == View.GONE);
        assertTrue(Screens.texts(main).contains("当日暂无课程"));

        // The class moves to next month.
        LocalDate next = today.withDayOfMonth(1).plusMonths(1);
        // Shifts every lesson of schedule 5 by the days from today to the 1st of next month;
        // lesson 0 was at day 0 and so lands on `next`, e.g. from the 20th of a 30-day month it
        // moves 11 days.
        for (State.Lesson l : TestApp.server().state().schedules.stream().filter(x -> x.id == 5).findFirst().get().lessons)
            l.day += (int) ChronoUnit.DAYS.between(today, next);
        // A new main screen, so the calendar reloads from the moved schedule.
        MainActivity later = userTab();
        MaterialCalendarView months = later.findViewById(R.id.mine_calender);
        ListView courses = later.findViewById(R.id.lv_day_course);
        Screens.idleUntilQuiet();
        clickDay(months, other);
        // Even with no course this month, tapping a day lists it under a heading with the
        // two-digit day, e.g. "05日课程" on the 5th.
        Screens.idleUntil(() -> Screens.texts(later).contains(String.format("%02d日课程", other.getDayOfMonth())));
        months.goToNext();
        // Turning to next month marks the day the class moved to.
        Screens.idleUntil(() -> marked(months).contains(next));
        Screens.idleUntilQuiet(); // each of its answers reloads today's list
        clickDay(months, next);
        Screens.idleUntil(() -> courses.getVisibility() == View.VISIBLE && courses.getChildCount() == 1);
        assertTrue(Screens.texts(later).contains("篮球青少年训练营"));
    }

    /** QR check-in from the home tab's scan icon: the class's code signs in the user's booking of it. */
    @Test
    public void qrCheckInSignsInTodaysClass() {
        int id = classToday();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // On the home tab this icon opens the QR scanner.
        click(main.findViewById(R.id.topbar_back_img));
        QRCodeScannerActivity scan = follow(QRCodeScannerActivity.class);
        ((EditText) scan.findViewById(R.id.et_qr_content)).setText("6");
        click(scan.findViewById(R.id.bt_qr_decode));
        Screens.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals("今天没有该课程", ((TextView) refused.findViewById(R.id.tv_qr_title)).getText());
        ((EditText) scan.findViewById(R.id.et_qr_content)).setText("5");
        click(scan.findViewById(R.id.bt_qr_decode));
        // Waits both for the booking to be signed in and for a dialog other than the refusal.
        Screens.idleUntil(() -> order(id).scanStatus == 1 && ShadowDialog.getLatestDialog() != refused); // the app's answer shown
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("签到成功：" + PHONE, ((TextView) result.findViewById(R.id.tv_qr_title)).getText().toString());
        // The dialog's back button closes the scanner.
        click(result.findViewById(R.id.tv_qr_back));
        assertTrue(scan.isFinishing());
        MineTimeTableActivity detail = detail(id, "团课");
        Screens.idleUntil(() -> Screens.texts(detail).contains("已签到"));
    }

    /** Server rules the order screens rest on: what each state refuses, and the comment tab's filter. */
    @Test
    public void orderStateRules() {
        int card = buyCard(token, 3, 4);
        int paid = cardPaidGroup(card);
        // Each `assertRefused` expects code 0 and exactly this message.
        assertRefused("已支付的订单不能删除", "order/del", "order_id", "" + paid);
        assertRefused("该订单无需支付", "order/ordersPay", "order_id", "" + paid, "pay_type", "2");
        assertRefused("团课不支持改签", "order/isSign", "order_id", "" + paid);
        // An unpaid group order can't be commented.
        assertRefused("该订单暂不能评价", "Evaluate/add", "order_id", "" + group(6));
        int trial = paid(hourly(1, TOMORROW, "20,21", 1));
        assertRefused("体验课不支持改签", "order/isSign", "order_id", "" + trial);
        int upcoming = paid(hourly(1, TOMORROW, "24,25", 0));
        int unpaidRebook = hourly(1, TOMORROW, "28,29", 0);
        assertRefused("该订单不能改签", "order/isSign", "order_id", "" + unpaidRebook);
        // Slots 20 and 21 tomorrow belong to the paid trial booking, so moving the other booking
        // there is refused.
        assertRefused("该时间段已被预约", "order/orderUpSign", "order_id", "" + upcoming,
                "date", TOMORROW.toString(), "hourTime", "1", "time_nodes", "20,21");
        // A paid but not yet finished course is not on the to-comment list.
        assertEquals(0, post("user/orderList", token, "status", "3").getAsJsonObject("data").getAsJsonArray("list").size());
        finished(upcoming);
        // Once finished, the comment is accepted with an empty tag list; a second comment on the
        // same order is refused.
        assertEquals(1, post("Evaluate/add", token, "order_id", "" + upcoming, "star_level", "4", "tag_ids", "[]").get("code").getAsInt());
        assertRefused("该订单已评价", "Evaluate/add", "order_id", "" + upcoming, "star_level", "4");
        // After the first cancel, a second cancel of the same order is refused.
        post("order/cancel", token, "order_id", "" + unpaidRebook);
        assertRefused("该订单不能取消", "order/cancel", "order_id", "" + unpaidRebook);
    }

    // ---- the app's screens ----

    private MainActivity userTab() {
        // Builds the main screen and switches to the user tab by tapping its radio button.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rb_main_user));
        return main;
    }

    private <T extends Activity> T open(Class<T> screen, int orderId) {
        // Builds the screen with the order id as its only extra.
        return Robolectric.buildActivity(screen, new Intent().putExtra("order_id", orderId)).setup().get();
    }

    /** The detail as the order list opens it. */
    private MineTimeTableActivity detail(int id, String typeName) {
        // The extras mirror the list's: the coach's phone from the server's coach list (ids count
        // from 1, hence `coach - 1`), and course type 3 for 团课, 2 otherwise.
        MineTimeTableActivity detail = Robolectric.buildActivity(MineTimeTableActivity.class, new Intent().putExtra("order_id", id)
                .putExtra("coach_phone", TestApp.server().state().coaches.get(order(id).coach - 1).phone).putExtra("type_name", typeName).putExtra("course_type_id", "团课".equals(typeName) ? 3 : 2)).setup().get();
        // An empty title means the order has not loaded yet.
        Screens.idleUntil(() -> !((TextView) detail.findViewById(R.id.tv_table_title)).getText().toString().isEmpty());
        return detail;
    }

    private static ListView rows(CourseManage2Activity orders, int tab) {
        // The tag a `FragmentPagerAdapter` gives its page fragments, which identifies the list
        // fragment for a tab position.
        String tag = "android:switcher:" + R.id.vp_course + ":" + tab;
        // The fragment and its view are created only after the pager lays out that page, so this
        // waits for both.
        Screens.idleUntil(() -> orders.getSupportFragmentManager().findFragmentByTag(tag) != null
                && orders.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return orders.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.lv_course);
    }

    private static List<Integer> ids(ListView rows) {
        List<Integer> ids = new ArrayList<>();
        // Reads the order id of each adapter item; with no adapter yet it returns an empty list,
        // so comparisons inside `idleUntil` keep retrying.
        for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++)
            ids.add(((CourseBean.DataBean.ListBean) rows.getAdapter().getItem(i)).getId());
        return ids;
    }

    /** The next started intent that matches; the others started meanwhile (the WeChat SDK's, say) are passed over. */
    private static Intent next(Predicate<Intent> wanted) {
        // A one-element array lets the lambda store the match it finds.
        Intent[] hit = new Intent[1];
        Screens.idleUntil(() -> {
            // Drains the queue of started activities: it stops at the first match, so later
            // intents stay queued, while the ones passed over are used up.
            for (Intent i; hit[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (wanted.test(i)) hit[0] = i;
                    }
            return hit[0] != null;
        });
        return hit[0];
    }

    private static Intent started(Class<? extends Activity> screen) {
        // Matches by component class name; intents without a component, such as a dial intent, are
        // skipped.
        return next(i -> i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName()));
    }

    /** The screen started last of that class, built with its intent. */
    private static <T extends Activity> T follow(Class<T> screen) {
        // Builds the screen from the intent the app started, so the screen sees exactly the extras
        // the app passed.
        return Robolectric.buildActivity(screen, started(screen)).setup().get();
    }

    private static void confirm() {
        // Taps the positive button of the dialog shown last.
        ShadowDialog.getLatestDialog().findViewById(R.id.view_dialog_positive).performClick();
    }

    private static void drag(View v, float fromY, float toY) {
        float x = v.getWidth() / 2f;
        touch(v, MotionEvent.ACTION_DOWN, x, fromY);
        // Ten even steps; e.g. a drag from 100 to 700 moves to 160, 220 and so on up to 700 before
        // lifting.
        for (int k = 1; k <= 10; k++) touch(v, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * k / 10);
        touch(v, MotionEvent.ACTION_UP, x, toY);
    }

    private static View find(View v, String text) {
        // Depth-first search for the first `TextView` whose whole text equals `text`; it returns
        // null when nothing matches.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = find(((ViewGroup) v).getChildAt(i), text);
            if (hit != null) return hit;
        }
        return null;
    }

    private static <V extends View> V first(View v, Class<V> type) {
        // The same depth-first search, by type instead of text.
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            V hit = first(((ViewGroup) v).getChildAt(i), type);
            if (hit != null) return hit;
        }
        return null;
    }

    /** The calendar's day cells (the library's DayView) with their dates. */
    private static void dayViews(View v, List<View> out) {
        // Matches the cell by simple class name and keeps descending into its children.
        if (v.getClass().getSimpleName().equals("DayView")) out.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) dayViews(((ViewGroup) v).getChildAt(i), out);
    }

    private static LocalDate dateOf(View dayView) {
        try {
            // Reflection reads the cell's `getDate`; any failure turns into an `AssertionError` so
            // the test fails plainly.
            Method m = dayView.getClass().getMethod("getDate");
            m.setAccessible(true);
            CalendarDay d = (CalendarDay) m.invoke(dayView);
            // `CalendarDay` counts months from 0, hence the + 1.
            return LocalDate.of(d.getYear(), d.getMonth() + 1, d.getDay());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void clickDay(View calendar, LocalDate date) {
        List<View> days = new ArrayList<>();
        dayViews(calendar, days);
        // Clicks the first cell carrying the date.
        for (View d : days) if (dateOf(d).equals(date)) { d.performClick(); return; }
        throw new AssertionError("no day " + date);
    }

    private static List<LocalDate> marked(View calendar) {
        List<View> days = new ArrayList<>();
        dayViews(calendar, days);
        List<LocalDate> out = new ArrayList<>();
        for (View d : days) {
            CharSequence t = ((TextView) d).getText();
            // A day counts as marked when its text carries a `TextSpan` span.
            if (t instanceof Spanned && ((Spanned) t).getSpans(0, t.length(), TextSpan.class).length > 0) out.add(dateOf(d));
        }
        return out;
    }

    // ---- orders made as the booking screens make them, on the server ----

    /** Read as the server's handlers read it, under its lock (the app's requests run on other threads). */
    private static State.Order order(int id) {
        // Locks the state object, as the server's handlers do.
        synchronized (TestApp.server().state()) {
            return TestApp.server().state().orders.get(id);
        }
    }

    /** An hourly booking at venue 1 (courses of types 1/2), paid by WeChat: it stays unpaid. */
    private int hourly(int schedule, LocalDate date, String slots, int trial) {
        // `hourTime` is the slot count halved, e.g. "20,21,22,23" gives 2; the booking is at field
        // 1, is paid by WeChat and stays unpaid.
        return created(post("order/spPay", token, "schedule_id", "" + schedule, "hourTime", "" + slots.split(",").length / 2,
                "date", date.toString(), "time_nodes", slots, "field_id", "1", "pay_type", "2", "wx_pay", "1", "experien_status", "" + trial));
    }

    private int group(int schedule) {
        // Books the group schedule, to be paid by WeChat.
        return created(post("order/tkPay", token, "schedule_id", "" + schedule, "pay_type", "2", "channel_id", "2"));
    }

    private int created(JsonObject env) {
        // Fails with the whole envelope as its message unless the server answered with code 1.
        assertEquals(env.toString(), 1, env.get("code").getAsInt());
        // Keeps the prepay id for `paid` and looks up the order it belongs to.
        prepayId = env.getAsJsonObject("data").getAsJsonObject("wxData").get("prepayid").getAsString();
        return TestApp.server().state().payments.get(prepayId).order;
    }

    /** WeChat Pay's notification for the order made last. */
    private int paid(int id) {
        // The notification must be accepted for the order to count as paid.
        assertTrue(TestApp.server().wechatPayNotify(prepayId));
        return id;
    }

    /** Moves a booking to yesterday: the class is over. */
    private int finished(int id) {
        // Only the date changes; the slots stay as booked.
        order(id).date = LocalDate.now().minusDays(1).toString();
        return id;
    }

    /** A paid group class whose first lesson is today. */
    private int classToday() {
        int id = paid(group(5));
        // Sets schedule 5's first lesson to day 0, today.
        TestApp.server().state().schedules.stream().filter(x -> x.id == 5).findFirst().get().lessons.get(0).day = 0;
        return id;
    }

    private int cardPaidGroup(int card) {
        setPayPassword(token, PHONE, PWD);
        int id = group(5);
        // Card payment takes two calls: `order/pay` with pay type 3 returns a code, and
        // `order/member_pay` confirms it with that code and the pay password.
        String code = post("order/pay", token, "order_id", "" + id, "pay_type", "3", "member_user_id", "" + card)
                .getAsJsonObject("data").getAsJsonObject("hykData").get("code").getAsString();
        assertEquals(1, post("order/member_pay", token, "member_user_id", "" + card, "code", code, "password", PWD).get("code").getAsInt());
        return id;
    }

    private static State.Payment pending(int order) {
        synchronized (TestApp.server().state()) {
            // Returns the first open WeChat payment of the order, or null when there is none.
            for (State.Payment p : TestApp.server().state().payments.values()) if (p.order == order && p.wechat && !p.paid) return p;
            return null;
        }
    }

    private void assertRefused(String msg, String path, String... kv) {
        JsonObject env = post(path, token, kv);
        // The path is the message if the code check fails; the refusal text must then match
        // exactly.
        assertEquals(path, 0, env.get("code").getAsInt());
        assertEquals(msg, env.get("msg").getAsString());
    }
}
