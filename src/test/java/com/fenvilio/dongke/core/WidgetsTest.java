/*
 * Checks the app's own widgets under Robolectric on a bare AppCompatActivity host built before
 * each test. It covers BaseFragment's hook order and filter dropdown, the date picker's range
 * limits, the countdown button, the star rating, the swipe menu list, the custom dialog and the
 * app bar state listener. Callbacks append to the events list, and each test compares that list
 * with the expected order. touch drives a whole gesture through dispatchTouchEvent and then runs
 * the main looper a second on, so delayed work and settling wheels finish.
 */
package com.fenvilio.dongke.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.autils.MyCountDownTime;
import com.fenvilio.dongke.autils.widget.CustomDatePicker;
import com.fenvilio.dongke.autils.widget.DatePickerView;
import com.fenvilio.dongke.models.bean.FilterBeans;
import com.fenvilio.dongke.views.base.BaseFragment;
import com.fenvilio.dongke.views.swipelist.SwipeMenu;
import com.fenvilio.dongke.views.swipelist.SwipeMenuCreator;
import com.fenvilio.dongke.views.swipelist.SwipeMenuItem;
import com.fenvilio.dongke.views.swipelist.SwipeMenuListView;
import com.fenvilio.dongke.views.viewcustom.AppBarStateChangeListener;
import com.fenvilio.dongke.views.viewcustom.CustomDialog;
import com.fenvilio.dongke.views.viewcustom.RatingBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The rules of the app's own widgets that screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    /**
     * Rebuilt in setUp, and JUnit makes a new test instance each time, so neither the host nor
     * events carries over between tests.
     */
    private AppCompatActivity host;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static void idle() {
        // idleFor also runs messages delayed up to one second, which a plain idle would leave
        // queued.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    private PopupWindow latestPopup() {
        // Robolectric keeps the last popup shown in the application, which is how dropdowns are
        // found without a reference from the fragment.
        return shadowOf(host.getApplication()).getLatestPopupWindow();
    }

    /** One gesture on v: down at the first point, moves through the middle ones, up at the last. */
    private static void touch(View v, float... xy) {
        // All events share this down time; event times grow by 20 ms per point, since i steps by
        // two.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            // The first pair is the down, the last pair the up, and any pairs between are moves,
            // so a call with two points is a tap.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 10L, action, xy[i], xy[i + 1], 0);
            v.dispatchTouchEvent(e);
            // MotionEvent.obtain takes events from a pool, so each one is recycled once
            // dispatched.
            e.recycle();
        }
        idle();
    }

    /** A fragment as the screens write them: binds its views in onCreateView after super. */
    public static class Probe extends BaseFragment {
        final List<String> calls = new ArrayList<>();
        View bound;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            // bound is set only after super returns. initView can see the same view and be
            // recorded after bind only if the hooks run after onCreateView.
            View view = super.onCreateView(inflater, container, state);
            bound = view;
            calls.add("bind");
            return view;
        }

        @Override
        public int getLayout() {
            return R.layout.common_filter_layout;
        }

        @Override
        public void initView(View view) {
            // Records a different entry if the hook runs before onCreateView has returned.
            calls.add(view == bound ? "initView" : "initView before bind");
        }

        @Override
        public void initListener() {
            calls.add("initListener");
        }

        @Override
        public void initData() {
            calls.add("initData");
        }
    }

    @Test
    public void baseFragmentRunsHooksAfterBindingAndKeepsOneFilterDropdown() {
        Probe probe = new Probe();
        // commitNow runs the fragment's creation at once, so calls is complete on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, probe).commitNow();
        assertEquals(Arrays.asList("bind", "initView", "initListener", "initData"), probe.calls);

        LinearLayout bar = new LinearLayout(host);
        CheckBox place = new CheckBox(host), rank = new CheckBox(host);
        bar.addView(place);
        bar.addView(rank);
        ((ViewGroup) probe.getView()).addView(bar);
        FilterBeans option = new FilterBeans();
        option.setName("朝阳区");
        // The same entry twice gives a two-row list, so position 1 can be picked.
        List<FilterBeans> items = Arrays.asList(option, option);
        AdapterView.OnItemClickListener pick = (parent, view, i, id) -> events.add("pick " + i);

        probe.filterTabToggle(place, items, pick);
        // Each toggle shows a new popup, so the latest one is read after every call.
        PopupWindow placePop = latestPopup();
        assertTrue(place.isChecked() && placePop.isShowing());
        probe.filterTabToggle(rank, items, pick); // another tab moves the dropdown
        PopupWindow rankPop = latestPopup();
        assertNotSame(placePop, rankPop);
        assertTrue(!placePop.isShowing() && !place.isChecked() && rankPop.isShowing() && rank.isChecked());
        GridView grid = (GridView) rankPop.getContentView().findViewById(R.id.id_flowlayout);
        // A click at position 1 with no view must reach the given listener with that position.
        grid.performItemClick(null, 1, 1);
        assertEquals(Arrays.asList("pick 1"), events);
        probe.filterTabToggle(rank, items, pick); // the same tab closes it
        assertTrue(!rankPop.isShowing() && !rank.isChecked());

        probe.filterTabToggle(place, items, pick);
        PopupWindow again = latestPopup();
        // hidePopListView closes the open dropdown and unchecks its tab.
        probe.hidePopListView();
        assertTrue(!again.isShowing() && !place.isChecked());
        probe.filterTabToggle(place, items, pick);
        PopupWindow last = latestPopup();
        // Removing the fragment must also dismiss a dropdown still showing.
        host.getSupportFragmentManager().beginTransaction().remove(probe).commitNow();
        assertFalse(last.isShowing());
    }

    @Test
    public void datePickerKeepsEveryWheelInsideTheRange() {
        // The start and end come in reverse order, so show opens nothing.
        CustomDatePicker reversed = new CustomDatePicker(host, events::add, "2024-03-02 08:00", "2024-01-30 10:15");
        reversed.show("2024-02-01");
        assertNull(ShadowDialog.getLatestDialog());

        CustomDatePicker picker = new CustomDatePicker(host, events::add, "2024-01-30 10:15", "2024-03-02 08:00");
        picker.showSpecificTime(false);
        // Wrap-around is off, so the month wheel stops at the range's first and last months.
        picker.setIsLoop(false);
        picker.show("2024-01-30"); // a date alone: that day, at the earliest time the range allows
        Dialog dialog = ShadowDialog.getLatestDialog();
        idle();
        DatePickerView month = (DatePickerView) dialog.findViewById(R.id.month_pv);
        DatePickerView day = (DatePickerView) dialog.findViewById(R.id.util_day_pv);
        // Idling laid the dialog out; the tap positions below depend on a real height.
        assertTrue(month.getHeight() > 0);
        // 70% of the height lies below the middle row, so a tap there turns a wheel one item on.
        float below = month.getHeight() * 0.7f, x = month.getWidth() / 2f;
        assertArrayEquals(new String[]{"01", "30"}, new String[]{month.getCurrentSelected(), day.getCurrentSelected()});

        touch(month, x, below, x, below); // a tap below the middle: next month, 30 → 29 (Feb 2024)
        assertArrayEquals(new String[]{"02", "29"}, new String[]{month.getCurrentSelected(), day.getCurrentSelected()});
        // A fifth of the wheel per row. The drag starts on row 2 and ends 2.2 rows lower, which
        // settles two days back, from 29 to 27.
        float row = day.getHeight() / 5f;
        touch(day, x, 2 * row, x, 2.4f * row, x, 3.2f * row, x, 4.2f * row, x, 4.2f * row); // dragged down two rows
        assertEquals("27", day.getCurrentSelected());
        touch(month, x, below, x, below); // March: only up to the end, 2nd 08:00
        touch(month, x, below, x, below); // the last month: no further
        assertArrayEquals(new String[]{"03", "02"}, new String[]{month.getCurrentSelected(), day.getCurrentSelected()});
        // The time wheels are hidden, so confirming on the range's last day reports that day with
        // the range end's time.
        dialog.findViewById(R.id.tv_select).performClick();
        assertEquals(Arrays.asList("2024-03-02 08:00"), events);
        // Confirming also closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void countDownDisablesTheButtonUntilItEnds() {
        TextView button = new TextView(host);
        // Counts 3000 ms down in 1000 ms ticks; the button and its final text are given here.
        new MyCountDownTime(3000, 1000, button, "重新发送").start();
        idle();
        // After one second the button shows the whole seconds left with an s suffix and stays
        // disabled.
        assertEquals("2s", button.getText().toString());
        assertFalse(button.isEnabled());
        // Three more seconds pass the end, so the finish step has restored the text and enabled
        // the button.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertEquals("重新发送", button.getText().toString());
        assertTrue(button.isEnabled());
    }

    @Test
    public void ratingTouchGivesWholeStarsOnlyWhileClickable() {
        RatingBar rating = new RatingBar(host);
        rating.setOnRatingChangeListener(stars -> events.add(String.valueOf(stars)));
        // An unbounded width lets the bar take its natural width; the height is fixed at 40.
        rating.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        rating.layout(0, 0, rating.getMeasuredWidth(), 40);
        // One star's width, taking the five stars to span the measured width equally.
        float star = rating.getWidth() / 5f;
        rating.setStar(3.5f); // shown as given, not reported
        // Points between 2 and 3 star widths report 3.0, a whole star, once for the whole gesture.
        touch(rating, 2.2f * star, 20, 2.6f * star, 20, 2.6f * star, 20); // within the 3rd star
        touch(rating, 0, 20, 0, 20); // the left edge still gives one star
        // A point past the last star is held at 5.
        touch(rating, 9 * star, 20, 9 * star, 20);
        rating.setClickable(false);
        // Once not clickable, touches report nothing, so events holds three entries.
        touch(rating, 2.5f * star, 20, 2.5f * star, 20);
        assertEquals(Arrays.asList("3.0", "1.0", "5.0"), events);
    }

    @Test
    public void swipeMenuButtonAndRowClickAreApart() {
        SwipeMenuListView list = new SwipeMenuListView(host);
        // A fixed 300 by 400 size gives the rows a known width.
        host.setContentView(list, new ViewGroup.LayoutParams(300, 400));
        list.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem delete = new SwipeMenuItem(host);
                delete.setWidth(80);
                delete.setTitle("删除");
                menu.addMenuItem(delete);
            }
        });
        list.setAdapter(new ArrayAdapter<>(host, android.R.layout.simple_list_item_1, Arrays.asList("A", "B", "C")));
        list.setOnItemClickListener((parent, view, position, id) -> events.add("row " + position));
        list.setOnMenuItemClickListener((position, menu, index) -> {
            events.add("menu " + position + "/" + index);
            return false; // close the row
        });
        idle();
        // y0 is the middle of row 0 and y1 the middle of row 1, taking equal row heights.
        float w = list.getWidth(), y0 = list.getChildAt(0).getHeight() / 2f, y1 = y0 + list.getChildAt(0).getHeight();

        touch(list, 250, y0, 230, y0, 150, y0, 100, y0, 100, y0); // swipe row 0 open
        // 20 px from the right edge falls inside the 80 px button the open row shows.
        touch(list, w - 20, y0, w - 20, y0); // its button
        touch(list, 50, y1, 50, y1); // row 1, all rows closed
        // Opens row 0 again.
        touch(list, 250, y0, 150, y0, 100, y0, 100, y0);
        touch(list, 50, y1, 50, y1); // with a row open, a tap elsewhere only closes it
        // With no row open now, this tap reaches the row click.
        touch(list, 50, y1, 50, y1);
        assertEquals(Arrays.asList("menu 0/0", "row 1", "row 1"), events);
    }

    @Test
    public void customDialogButtonsReportAndLeaveClosingToTheListener() {
        DialogInterface.OnClickListener record = (d, which) -> events.add("button " + which);
        Dialog dialog = new CustomDialog.Builder(host).setTitle("提示").setMessage("确定取消该课程吗？")
                .setPositiveButton("确定", record).setNegativeButton("取消", record).create();
        dialog.show();
        List<String> texts = new ArrayList<>();
        // Each view is read and then clicked, so title and message get clicks too but report
        // nothing.
        for (int id : new int[]{R.id.view_dialog_title, R.id.view_dialog_message, R.id.view_dialog_positive, R.id.view_dialog_negative}) {
            texts.add(((TextView) dialog.findViewById(id)).getText().toString());
            dialog.findViewById(id).performClick();
        }
        assertEquals(Arrays.asList("提示", "确定取消该课程吗？", "确定", "取消"), texts);
        assertEquals(Arrays.asList("button " + DialogInterface.BUTTON_POSITIVE, "button " + DialogInterface.BUTTON_NEGATIVE), events);
        // The listeners do not dismiss it, so the dialog stays open after both button clicks.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void appBarStatesFireOnlyOnChange() {
        AppBarLayout bar = new AppBarLayout(host);
        // One scrolling child 100 px tall gives a scroll range of 100.
        AppBarLayout.LayoutParams lp = new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100);
        lp.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        bar.addView(new View(host), lp);
        bar.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        bar.layout(0, 0, 300, bar.getMeasuredHeight());
        AppBarStateChangeListener listener = new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                events.add(state.name());
            }
        };
        // 0 is expanded, -100 (the whole range) collapsed, anything between idle. -60 after -40
        // and the second -100 repeat a state and add nothing.
        for (int offset : new int[]{0, -40, -60, -100, -100, -30, 0}) listener.onOffsetChanged(bar, offset);
        assertEquals(Arrays.asList("EXPANDED", "IDLE", "COLLAPSED", "IDLE", "EXPANDED"), events);
    }
}
