/*
 * Drives the discovery screens against the test server: home, sport and type lists with their
 * filters, the time filter, and private, group and pacer course details with reviews, photos,
 * booking and sharing. Tests change the server's catalogue only through edit, which holds the
 * state's lock. They then act on screens as a user would, waiting with Screens.idleUntil for
 * replies to render. Screens open with the extras the app's own lists put in their intents. The
 * helpers below turn recycler positions, popup entries and picker wheels into real touches or
 * clicks.
 */
package com.fenvilio.dongke.home;

import static com.fenvilio.dongke.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.Screens;
import com.fenvilio.dongke.autils.TextSpan;
import com.fenvilio.dongke.common.TestApp;
import com.fenvilio.dongke.models.bean.FilterBeans;
import com.fenvilio.dongke.views.activity.AllEvaluateActivity;
import com.fenvilio.dongke.views.activity.LoginActivity;
import com.fenvilio.dongke.views.activity.LookLocation;
import com.fenvilio.dongke.views.activity.MainActivity;
import com.fenvilio.dongke.views.activity.PacerCourseDetailActivity;
import com.fenvilio.dongke.views.activity.PersonalTrainingDetailsActivity;
import com.fenvilio.dongke.views.activity.PhotoZoomActivity;
import com.fenvilio.dongke.views.activity.SubscribeCourseActivity;
import com.fenvilio.dongke.views.activity.TypeActivity;
import com.fenvilio.dongke.views.activity.TypeFilterActivity;
import com.fenvilio.dongke.views.fragment.FilterAll;
import com.fenvilio.dongke.views.fragment.LeagueFragment;
import com.fenvilio.dongke.views.fragment.PacerFragment;
import com.fenvilio.dongke.views.fragment.PersonalTainerFragment;
import com.fenvilio.dongke.views.fragment.PhotoFragment;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.time.LocalDate;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

/** Journey B (home, categories, course lists, detail, photos, reviews, venue) and H (sharing). */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {
    /**
     * Shared with the server's request threads, so every write goes through edit or a synchronized
     * block.
     */
    private final State state = TestApp.server().state();

    /** Home: up to 8 sports and "more", the three recommendation lists, pull to refresh. */
    @Test
    public void homeShowsTheCatalogueAndRefreshes() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until both the group-class heading and an entry of the lists below it are shown.
        Screens.idleUntil(() -> Screens.texts(main).contains("团课推荐") && Screens.texts(main).contains("瑜伽入门小班"));
        List<String> texts = Screens.texts(main);
        assertTrue(texts.containsAll(List.of("网球私教体验课", "健身", "全部分类 >", "网球一对一私教", "羽毛球私教", "瑜伽私教", "篮球青少年训练营")));
        // A sport past the first 8 is not shown.
        assertFalse(texts.contains("高尔夫"));
        // These counts are the adapters' item counts, not the rows laid out.
        assertEquals(8, items(main, R.id.fragment_home_page_recyclerView1));
        assertEquals(3, items(main, R.id.fragment_home_page_recyclerView2));
        assertEquals(2, items(main, R.id.fragment_home_page_recyclerView3));
        assertEquals(2, items(main, R.id.fragment_home_page_recyclerView4));

        edit(() -> {
            // Only sports 1 to 8 remain, so after the refresh the 全部分类 entry is gone.
            state.sports.removeIf(s -> s.id > 8);
            state.courses.get(0).title = "网球进阶私教";
        });
        // The pull reloads from the server, so the edited course title appears.
        pullDown(main.findViewById(R.id.home_refresh));
        Screens.idleUntil(() -> Screens.texts(main).contains("网球进阶私教"));
        assertFalse(Screens.texts(main).contains("全部分类 >"));
        assertEquals(8, items(main, R.id.fragment_home_page_recyclerView1));
    }

    /**
     * Home taps: a banner follows its link, a sport and "more" open the lists (for the city shown), recommendations the
     * detail screens (an unrated coach's without the score only).
     */
    @Test
    public void homeTapsOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.idleUntil(() -> Screens.texts(main).contains("瑜伽入门小班"));

        // Taps the banner page on screen; its link opens a private-coach detail.
        tapBanner(main.findViewById(R.id.home_viewpager));
        Intent banner = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PersonalTrainingDetailsActivity.class.getName(), banner.getComponent().getClassName());
        PersonalTrainingDetailsActivity detail = Robolectric.buildActivity(PersonalTrainingDetailsActivity.class, banner).setup().get();
        Screens.idleUntil(() -> Screens.texts(detail).contains("正手、反手与发球系统训练"));
        assertTrue(Screens.texts(detail).contains("私教详情"));

        tapItem(main, R.id.fragment_home_page_recyclerView1, 1);
        TypeFilterActivity badminton = Screens.follow(main, TypeFilterActivity.class);
        assertEquals(2, badminton.getIntent().getIntExtra("sports_type", 0));
        assertEquals("羽毛球", Screens.texts(badminton).get(0));
        // lat is put as a Double, so it is read back through getSerializableExtra.
        assertEquals(39.9042, badminton.getIntent().getSerializableExtra("lat"));
        // mCityCode is static, so it holds the city the home screen passed on.
        assertEquals("110000", TypeFilterActivity.mCityCode);

        tapItem(main, R.id.fragment_home_page_recyclerView3, 0);
        PacerCourseDetailActivity pacer = Screens.follow(main, PacerCourseDetailActivity.class);
        assertEquals(2, pacer.getIntent().getIntExtra("course_id", 0));
        TextView coach = pacer.findViewById(R.id.tv_detai_name);
        Screens.idleUntil(() -> coach.getText().toString().equals("张伟"));
        assertFalse(pacer.findViewById(R.id.rl_coach_store_title).isShown()); // no reviews: mark 0
        assertTrue(coach.isShown());
        tapItem(main, R.id.fragment_home_page_recyclerView4, 1);
        assertEquals(3, Screens.follow(main, PersonalTrainingDetailsActivity.class).getIntent().getIntExtra("course_type", 0));

        main.findViewById(R.id.rl_more).performClick();
        TypeActivity all = Screens.follow(main, TypeActivity.class);
        Screens.idleUntil(() -> Screens.texts(all).contains("拳击"));
        // The full type screen lists all 10 sports, and position 9, the tenth, is sport 10.
        assertEquals(10, items(all, R.id.recy_type));
        tapItem(all, R.id.recy_type, 9);
        TypeFilterActivity boxing = Screens.follow(all, TypeFilterActivity.class);
        assertEquals(10, boxing.getIntent().getIntExtra("sports_type", 0));
        assertEquals("110000", TypeFilterActivity.mCityCode);
    }

    /** One sport's courses: the "all" page by type, its three filters combined, "look more", the type tabs. */
    @Test
    public void courseListsFilterByTypeAndChoice() {
        edit(() -> {
            // Adds sport 1 to the third and fourth courses so more rows reach the sport-1 lists.
            state.courses.get(2).sports.add(1);
            state.courses.get(3).sports.add(1);
        });
        TypeFilterActivity tennis = openSport(1, "网球");
        FilterAll all = page(tennis, FilterAll.class);
        Screens.idleUntil(() -> count(all, R.id.recy_pt) == 2);
        assertEquals(2, count(all, R.id.recy_pacer));
        assertEquals(0, count(all, R.id.recy_league));

        // Filters combine: each pick narrows the rows the earlier picks left.
        pick(all, R.id.ll_place_tab, "海淀区");
        Screens.idleUntil(() -> count(all, R.id.recy_pt) == 1 && count(all, R.id.recy_pacer) == 1);
        pick(all, R.id.ll_age, "少儿");
        Screens.idleUntil(() -> count(all, R.id.recy_pacer) == 0);
        assertTrue(Screens.texts(tennis).contains("羽毛球私教"));
        pick(all, R.id.ll_rank, "精品");
        // With all three filters no row is left, and the empty view shows.
        Screens.idleUntil(() -> all.getView().findViewById(R.id.rl_empty_coach).isShown());
        assertTrue(Screens.texts(tennis).contains("暂无课程"));

        // look more switches the pager to the pacer tab at position 2.
        all.getView().findViewById(R.id.ll_look_more_pacer).performClick();
        PacerFragment pacers = page(tennis, PacerFragment.class);
        Screens.idleUntil(() -> count(pacers, R.id.gv_personal) == 2);
        assertEquals(2, ((TabLayout) tennis.findViewById(R.id.tb_type_filter)).getSelectedTabPosition());
        tapGrid(pacers, R.id.gv_personal, 1);
        assertEquals(3, Screens.follow(tennis, PacerCourseDetailActivity.class).getIntent().getIntExtra("course_id", 0));
        ((TabLayout) tennis.findViewById(R.id.tb_type_filter)).getTabAt(3).select();
        LeagueFragment groups = page(tennis, LeagueFragment.class);
        Screens.idleUntil(() -> groups.getView().findViewById(R.id.rl_empty_coach).isShown());

        // Turning the device re-creates the screen and its pages; the "all" page lists again.
        TypeFilterActivity turned = Robolectric.buildActivity(TypeFilterActivity.class, tennis.getIntent()).setup().recreate().get();
        FilterAll again = page(turned, FilterAll.class);
        // The restored FilterAll needs a view and a new load before rows can be counted.
        Screens.idleUntil(() -> again.getView() != null && count(again, R.id.recy_pt) == 2);
        again.getView().findViewById(R.id.ll_look_more_pacer).performClick();
        // look more must still switch tabs on the restored pages.
        assertEquals(2, ((TabLayout) turned.findViewById(R.id.tb_type_filter)).getSelectedTabPosition());
    }

    /** A tab lists its type's first page (20 rows); a tap opens the detail. */
    @Test
    public void typeTabsShowTheFirstPage() {
        edit(() -> {
            // 24 copies of the seventh schedule, ids 100 to 123, put that type over one page of
            // 20.
            for (int i = 0; i < 24; i++) state.schedules.add(copy(state.schedules.get(6), 100 + i));
            // One copy of the sixth schedule with id 200, which the group tab lists second.
            state.schedules.add(copy(state.schedules.get(5), 200));
        });
        TypeFilterActivity yoga = openSport(7, "瑜伽");
        ((TabLayout) yoga.findViewById(R.id.tb_type_filter)).getTabAt(1).select();
        PersonalTainerFragment coaches = page(yoga, PersonalTainerFragment.class);
        // Only the first page of 20 is loaded, though more rows exist.
        Screens.idleUntil(() -> count(coaches, R.id.gv_personal) == 20);
        ((TabLayout) yoga.findViewById(R.id.tb_type_filter)).getTabAt(3).select();
        LeagueFragment groups = page(yoga, LeagueFragment.class);
        Screens.idleUntil(() -> count(groups, R.id.gv_personal) == 2);
        tapGrid(groups, R.id.gv_personal, 1);
        Intent detail = shadowOf(yoga).getNextStartedActivity();
        // The second group row is that copy, opened as course type 3.
        assertEquals(200, detail.getIntExtra("schedule_id", 0));
        assertEquals(3, detail.getIntExtra("course_type", 0));
    }

    /** The time filter: a date first, then an hour range, sent as its half-hour slots; "no limit" clears both. */
    @Test
    public void timeFilterSendsTheChosenSlots() {
        TypeFilterActivity yoga = openSport(7, "瑜伽");
        FilterAll all = page(yoga, FilterAll.class);
        Screens.idleUntil(() -> count(all, R.id.recy_league) == 1 && count(all, R.id.recy_pt) == 1);
        all.getView().findViewById(R.id.ll_time).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.rl_horologe).performClick();
        // Hours cannot be picked before a date.
        assertEquals("请先选择日期", ShadowToast.getTextOfLatestToast());

        sheet.findViewById(R.id.rl_calendar).performClick();
        Dialog dates = ShadowDialog.getLatestDialog();
        LocalDate today = LocalDate.now();
        // a later day: the next one, or the next month's (year's) at a month's (year's) end
        tapBelow(dates.findViewById(today.getDayOfMonth() < today.lengthOfMonth() ? R.id.util_day_pv
                : today.getMonthValue() < 12 ? R.id.month_pv : R.id.year_pv), 1);
        dates.findViewById(R.id.tv_select).performClick();
        // The sheet shows the chosen date in ISO form, which LocalDate.parse reads.
        LocalDate day = LocalDate.parse(((TextView) sheet.findViewById(R.id.tv_calendar)).getText());
        assertTrue(day.isAfter(today));
        // the group class meets that day from 10:00 to 11:00 (slots 20, 21)
        edit(() -> state.schedules.get(5).lessons.get(0).day = (int) (day.toEpochDay() - state.day0.toEpochDay()));

        // No taps keep the first range, 9:00-10:00 (slots 18 and 19), which misses the class, so
        // the group list empties.
        pickHours(sheet, 0);
        assertEquals("9:00-10:00", ((TextView) sheet.findViewById(R.id.tv_horologe)).getText().toString());
        Screens.idleUntil(() -> count(all, R.id.recy_league) == 0);
        // Two taps move the start on an hour to 10:00, which matches the class.
        pickHours(sheet, 2);
        assertEquals("10:00-11:00", ((TextView) sheet.findViewById(R.id.tv_horologe)).getText().toString());
        Screens.idleUntil(() -> count(all, R.id.recy_league) == 1);
        // no limit clears the date and the hours, reloads both lists and closes the sheet.
        sheet.findViewById(R.id.rl_nolimit).performClick();
        Screens.idleUntil(() -> count(all, R.id.recy_league) == 1 && count(all, R.id.recy_pt) == 1);
        assertFalse(sheet.isShowing());
    }

    /** Private-coach detail: coach and course, reviews and all reviews, photos and zoom, the coach's bookable days. */
    @Test
    public void privateCourseDetail() {
        // Signs this user in and keeps its id for the review below.
        int me = user("13900000001");
        edit(() -> {
            state.courses.get(0).course_pic = List.of("pic/court.png", "pic/racket.png");
            // Three reviews of coach 1. The course-2 review is left off this course's page but
            // still counted in 查看全部评价(3). review inserts at index 0, so the last one added comes
            // first.
            review(0, 2, 3, "陪打还行", 5);
            review(0, 1, 4, "很有耐心", 8);
            review(me, 1, 5, "讲解清楚", 9);
        });
        // free is tomorrow and full the day after; both move on a day when they would fall in
        // different months, so one calendar page shows both.
        LocalDate free = LocalDate.now().plusDays(1), full = free.plusDays(1);
        if (full.getMonthValue() != free.getMonthValue()) {
            free = full;
            full = free.plusDays(1);
        }
        State.Order booked = new State.Order();
        booked.id = 900;
        booked.coach = 1;
        booked.type = 2;
        booked.date = full.toString();
        booked.orderStatus = 3;
        // Books coach 1 for half-hour slots 18 to 41, 9:00 to 21:00, on the full day.
        for (int slot = 18; slot < 42; slot++) booked.slots.add(slot);
        edit(() -> state.orders.put(booked.id, booked));

        PersonalTrainingDetailsActivity detail = openDetail(PersonalTrainingDetailsActivity.class, 1, 2);
        Screens.idleUntil(() -> Screens.texts(detail).containsAll(List.of("讲解清楚", "瑜伽私教"))); // detail and recommendations arrive apart
        assertTrue(Screens.texts(detail).containsAll(List.of("私教详情", "张伟", "正手、反手与发球系统训练", "体验价99元",
                "很有耐心", "非常专业", "查看全部评价(3)", "羽毛球私教", "瑜伽私教")));
        assertFalse(Screens.texts(detail).contains("陪打还行"));

        detail.findViewById(R.id.rl_look_all_evaluate).performClick();
        AllEvaluateActivity reviews = Screens.follow(detail, AllEvaluateActivity.class);
        Screens.idleUntil(() -> ((AdapterView<?>) reviews.findViewById(R.id.lv_all_evaluate)).getCount() == 3);
        // Anonymous reviews show as 匿名用户, signed reviews as the user's phone number.
        assertTrue(Screens.texts(reviews).containsAll(List.of("13900000001", "讲解清楚", "非常专业", "匿名用户", "有耐心")));

        ((TabLayout) detail.findViewById(R.id.tab_layout)).getTabAt(1).select();
        PhotoFragment photos = page(detail, PhotoFragment.class);
        Screens.idleUntil(() -> count(photos, R.id.lv_photo) == 2);
        tapGrid(photos, R.id.lv_photo, 1);
        PhotoZoomActivity zoom = Screens.follow(detail, PhotoZoomActivity.class);
        // Photo paths are relative and become absolute under the server URL.
        assertEquals(TestApp.server().url() + "pic/racket.png", zoom.getIntent().getStringExtra("photo"));

        click(detail, R.id.bt_lijiyuyue);
        View calendar = ShadowDialog.getLatestDialog().findViewById(R.id.calender_diolog);
        // The calendar opens on the current month; it moves on one when free falls in the next.
        if (free.getMonthValue() != LocalDate.now().getMonthValue()) ((MaterialCalendarView) calendar).goToNext();
        int freeDay = free.getDayOfMonth();
        // Only the day with free slots gets a mark, not the fully booked day.
        Screens.idleUntil(() -> markedDays(calendar).contains(freeDay));
        assertFalse(markedDays(calendar).contains(full.getDayOfMonth()));
    }

    /**
     * Group-class detail: its coach (unrated), lessons, the venue on the map, and the student to book for (login first),
     * here and on the pacer screen that a cancelled order's 查看详情 opens.
     */
    @Test
    public void groupCourseDetail() {
        PersonalTrainingDetailsActivity detail = openDetail(PersonalTrainingDetailsActivity.class, 5, 3);
        Screens.idleUntil(() -> Screens.texts(detail).containsAll(List.of("东城篮球公园", "瑜伽入门小班")));
        // The group's first lesson is three days after the server's day0.
        LocalDate first = state.day0.plusDays(3);
        assertTrue(Screens.texts(detail).containsAll(List.of("团课详情", "篮球", "王强", "第1节  " + first + " 19:00-20:30",
                "第3节  " + first.plusDays(14) + " 19:00-20:30", "3课时", "价格：240元", "会员价：210元", "瑜伽入门小班")));

        detail.findViewById(R.id.rl_look_line).performClick();
        LookLocation venue = Screens.follow(detail, LookLocation.class);
        assertTrue(Screens.texts(venue).containsAll(List.of("查看位置", "北京市东城区公园路3号")));
        // lat comes back as a string extra here, unlike the double that was put in.
        assertEquals("39.93", venue.getIntent().getStringExtra("lat"));

        click(detail, R.id.bt_lijiyuyue);
        // Not signed in yet, so booking opens the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        int son = user("13900000002"), me = user("13900000001");
        click(detail, R.id.bt_lijiyuyue);
        // Signed in with no relations, booking goes straight on for the user, with no sheet.
        Screens.idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent alone = shadowOf(detail).getNextStartedActivity();
        assertEquals(me, alone.getIntExtra("relation_user_id", 0));
        assertEquals(5, alone.getIntExtra("order_schedule_id", 0));

        State.Relation family = new State.Relation();
        family.inviter = me;
        family.invitee = son;
        family.status = 2;
        // A relation from the user to the second account, which the sheet lists as row 1.
        edit(() -> state.relations.add(family));
        Intent forSon = bookFor(detail, 1);
        assertEquals(SubscribeCourseActivity.class.getName(), forSon.getComponent().getClassName());
        assertEquals(son, forSon.getIntExtra("relation_user_id", 0));
        assertEquals("团课", forSon.getStringExtra("mType"));

        Intent forMe = bookFor(detail, 0); // again: the first row (the user) is checked anew, and 确定 books for it
        assertNotNull("确定 answered " + ShadowToast.getTextOfLatestToast(), forMe);
        assertEquals(me, forMe.getIntExtra("relation_user_id", 0));

        // The same class as a cancelled group order's 查看详情 opens it: its reopened sheet books the row it checks anew.
        PacerCourseDetailActivity pacer = openDetail(PacerCourseDetailActivity.class, 5, 3);
        assertEquals(son, bookFor(pacer, 1).getIntExtra("relation_user_id", 0));
        Intent pacerForMe = bookFor(pacer, 0);
        assertNotNull("确定 answered " + ShadowToast.getTextOfLatestToast(), pacerForMe);
        assertEquals(me, pacerForMe.getIntExtra("relation_user_id", 0));
    }

    /** 立即预约, then 确定 on the student sheet (after tapping the given row unless it is the preselected row 0); what it started. */
    private static Intent bookFor(Activity detail, int row) {
        // Kept so the wait can tell when a new sheet has opened.
        Dialog before = ShadowDialog.getLatestDialog();
        click(detail, R.id.bt_lijiyuyue);
        Screens.idleUntil(() -> ShadowDialog.getLatestDialog() != before);
        Dialog sheet = ShadowDialog.getLatestDialog();
        if (row != 0) tapItem(sheet.findViewById(R.id.recy_select_student), row);
        sheet.findViewById(R.id.bt_select_affirm).performClick();
        return shadowOf(detail).getNextStartedActivity();
    }

    /** Pacer detail, then its share dialog: WeChat and QQ are not on the host, the link goes to the clipboard. */
    @Test
    public void pacerDetailSharesItsLink() {
        // A four-star review of course 2, so the pacer detail shows 4.0分 and one review.
        edit(() -> review(0, 2, 4, "陪打很认真", 7));
        PacerCourseDetailActivity detail = openDetail(PacerCourseDetailActivity.class, 2, 1);
        Screens.idleUntil(() -> Screens.texts(detail).containsAll(List.of("陪打很认真", "李娜")));
        assertTrue(Screens.texts(detail).containsAll(List.of("陪打详情", "张伟", "4.0分", "130元/小时", "¥150元/小时",
                "查看全部评价(1)", "李娜")));

        share(detail, 1);
        // Neither app is on the Robolectric host, so each share target only shows a toast.
        assertEquals("您还未安装微信", ShadowToast.getTextOfLatestToast());
        share(detail, 3);
        assertEquals("您还未安装QQ", ShadowToast.getTextOfLatestToast());
        // No share intent was started.
        assertNull(shadowOf(detail).getNextStartedActivity());
        share(detail, 4);
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link carries the course type, course id and schedule id.
        assertEquals("https://img.example/m/course/?type=1&c_id=2&s_id=2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    // ---- helpers ----

    /** Changes the backend stand-in's catalogue as its operator would, between requests. */
    private void edit(Runnable change) {
        // Holds the state's lock so a server request thread never sees the change half done.
        synchronized (state) {
            change.run();
        }
    }

    /** Signs in (prefs "login" filled) and gives the user's id. */
    private int user(String phone) {
        Screens.logIn(phone);
        synchronized (state) {
            // Expects the phone to be seeded; get throws otherwise.
            return state.users.values().stream().filter(u -> u.phone.equals(phone)).findFirst().get().id;
        }
    }

    /** A review as /Evaluate/add stores it (user 0: anonymous). */
    private void review(int user, int course, int star, String content, int tag) {
        State.Evaluation e = new State.Evaluation();
        e.user = user;
        // user 0 marks an anonymous review, stored as anonymous = 1.
        e.anonymous = user == 0 ? 1 : 0;
        e.coach = 1;
        e.course = course;
        e.star = star;
        e.content = content;
        e.tags.add(tag);
        // The time string takes star as its day digit, so reviews with different stars get
        // different times; star must be one digit.
        e.time = "2026-01-0" + star + " 10:00:00";
        // Inserted at the front, ahead of any stored reviews.
        state.evaluations.add(0, e);
    }

    /** A detail screen as the course lists open it. */
    private static <T extends Activity> T openDetail(Class<T> screen, int course, int type) {
        // schedule_id and course_id both get course, so one helper serves screens that read
        // either.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("schedule_id", course)
                .putExtra("course_id", course).putExtra("course_type", type).putExtra("lat", 39.9).putExtra("lon", 116.4);
        return Robolectric.buildActivity(screen, i).setup().get();
    }

    /** The days of a calendar that carry a mark (a TextSpan under the number). */
    private static Set<Integer> markedDays(View v) {
        Set<Integer> days = new HashSet<>();
        // A day cell counts as marked when its text carries at least one TextSpan.
        if (v instanceof CheckedTextView && ((CheckedTextView) v).getText() instanceof Spanned) {
            Spanned t = (Spanned) ((CheckedTextView) v).getText();
            if (t.getSpans(0, t.length(), TextSpan.class).length > 0) days.add(Integer.parseInt(t.toString()));
        }
        // Searches every child, so v can be the whole calendar.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) days.addAll(markedDays(((ViewGroup) v).getChildAt(i)));
        return days;
    }

    /** TypeFilterActivity as a home category opens it. */
    private static TypeFilterActivity openSport(int id, String name) {
        // An empty cityCode, as opposed to the home screen's city.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TypeFilterActivity.class).putExtra("sports_type", id)
                .putExtra("cityCode", "").putExtra("sports_name", name).putExtra("lat", 39.9).putExtra("lon", 116.4);
        return Robolectric.buildActivity(TypeFilterActivity.class, i).setup().get();
    }

    private static State.Schedule copy(State.Schedule from, int id) {
        State.Schedule s = new State.Schedule();
        s.id = id;
        s.course = from.course;
        s.from = from.from;
        s.to = from.to;
        s.weekdays = from.weekdays;
        // lessons is the same list object as in from, so a change to one lesson reaches every
        // copy.
        s.lessons = from.lessons;
        return s;
    }

    private static <T extends Fragment> T page(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // The first matching fragment wins when several are attached.
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    private static int count(Fragment f, int gridId) {
        AdapterView<?> grid = f.getView().findViewById(gridId);
        // A grid with no adapter yet counts as zero rows.
        return grid.getAdapter() == null ? 0 : grid.getAdapter().getCount();
    }

    private static void tapGrid(Fragment f, int gridId, int position) {
        AdapterView<?> grid = f.getView().findViewById(gridId);
        // The child index equals the position only while the grid shows from its first row.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    /** Opens a filter tab's dropdown and picks the entry shown as name. */
    private static void pick(Fragment f, int tabId, String name) {
        f.getView().findViewById(tabId).performClick();
        // Reads the dropdown the tab click just opened.
        AdapterView<?> list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.id_flowlayout);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((FilterBeans) list.getAdapter().getItem(i)).getName().equals(name)) {
                // Picks by position; no view is passed.
                list.performItemClick(null, i, i);
                return;
            }
        }
        // Fails when no entry has that name, instead of picking nothing.
        throw new AssertionError("no filter entry " + name);
    }

    /** In the time sheet: the hour picker, its start moved down `later` half hours, then its first end. */
    private static void pickHours(Dialog sheet, int later) {
        sheet.findViewById(R.id.rl_horologe).performClick();
        Dialog hours = ShadowDialog.getLatestDialog();
        // In the hour dialog the start wheel has the id year_pv.
        tapBelow(hours.findViewById(R.id.year_pv), later);
        hours.findViewById(R.id.tv_select).performClick();
    }

    /** Taps a picker wheel under its middle row `times` times: each turns it one item on. */
    private static void tapBelow(View wheel, int times) {
        // Runs pending work first so the wheel is laid out and has a height.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < times; i++) touch(wheel, wheel.getWidth() / 2f, wheel.getHeight() * 0.7f);
    }

    /** The detail screen's share button, then the dialog's entry at position (0 WeChat moments ... 4 copy link). */
    private static void share(Activity detail, int position) {
        ((Toolbar) detail.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        RecyclerView targets = ShadowDialog.getLatestDialog().findViewById(R.id.util_share_list);
        shadowOf(Looper.getMainLooper()).idle();
        // findViewByPosition gives null for items not laid out, so position must already be on
        // screen.
        targets.getLayoutManager().findViewByPosition(position).performClick();
    }

    private static int items(Activity a, int recyclerId) {
        return ((RecyclerView) a.findViewById(recyclerId)).getAdapter().getItemCount();
    }

    private static void tapItem(Activity a, int recyclerId, int position) {
        tapItem(a.findViewById(recyclerId), position);
    }

    private static void tapItem(View list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = (RecyclerView) list;
        View item = rv.getLayoutManager().findViewByPosition(position);
        // Taps the item's centre through the RecyclerView, so its own touch handling runs.
        touch(rv, item.getLeft() + item.getWidth() / 2f, item.getTop() + item.getHeight() / 2f);
    }

    /** A tap on the page a Banner shows (its pager's child at the pager's scroll position). */
    private static void tapBanner(View banner) {
        ViewGroup pager = (ViewGroup) ((ViewGroup) banner).getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page whose left edge equals the pager's scroll position is the one on screen.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) pager.getChildAt(i).performClick();
        }
    }

    /** A finger's tap at (x, y) of v. */
    private static void touch(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the work that the up event posts, such as the click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger pulling v's content down by a third of the screen. */
    private static void pullDown(View v) {
        long t = SystemClock.uptimeMillis();
        // far is a third of the display height, in pixels.
        float far = v.getResources().getDisplayMetrics().heightPixels / 3f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, 60, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 50, 60 + far, 0));
        // Nothing idles after the release; callers wait with Screens.idleUntil.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 50, 60 + far, 0));
    }
}
