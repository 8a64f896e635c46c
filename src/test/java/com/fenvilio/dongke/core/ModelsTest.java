/*
 * Checks, under Robolectric, the adapter and JSON bean rules that screens depend on. It covers the
 * larger card spec being preselected with single choice, comment tags grouped by star and toggled
 * by a tap, payment replies mapping the package key, time rows with or without a lesson number,
 * and the page each tab pager returns. The tests share only the application context. The two
 * helpers render one adapter row and read each grid child's activated flag.
 */
package com.fenvilio.dongke.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.Screens;
import com.fenvilio.dongke.models.Filter_Type_Adapter;
import com.fenvilio.dongke.models.Lable5Adapter;
import com.fenvilio.dongke.models.LabletAdapter;
import com.fenvilio.dongke.models.OrderAdapter;
import com.fenvilio.dongke.models.TimeAdapter;
import com.fenvilio.dongke.models.bean.CardPayBean;
import com.fenvilio.dongke.models.bean.EvaluateLableBean;
import com.fenvilio.dongke.models.bean.WeiCartBean;
import com.fenvilio.dongke.views.activity.CardDetailActivity;
import com.fenvilio.dongke.views.fragment.FilterAll;
import com.fenvilio.dongke.views.fragment.LeagueFragment;
import com.fenvilio.dongke.views.fragment.MyOrderFragment;
import com.fenvilio.dongke.views.fragment.PacerFragment;
import com.fenvilio.dongke.views.fragment.PersonalTainerFragment;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules in adapters and beans that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ModelsTest {
    /**
     * The Robolectric application; every adapter and loose view here is built on it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Renders the row without a recycled view and with a fresh parent. It returns the row itself
     * when its id is textId, else its child with that id, so it works whether the layout root is
     * the TextView or holds it.
     */
    private TextView row(BaseAdapter adapter, int position, int textId) {
        View v = adapter.getView(position, null, new FrameLayout(context));
        return v.getId() == textId ? (TextView) v : (TextView) v.findViewById(textId);
    }

    /**
     * One flag per child already laid out, in child order, so callers must first wait for the
     * expected child count.
     */
    private static boolean[] activated(GridView grid) {
        boolean[] out = new boolean[grid.getChildCount()];
        for (int i = 0; i < out.length; i++) out[i] = grid.getChildAt(i).isActivated();
        return out;
    }

    @Test
    public void cardSpecsPreselectTheLargestAndATapChecksOnlyThatOne() {
        // Seed card 1 has the specs 10次 / 2600 and 20次 / 5000.
        CardDetailActivity card = Robolectric.buildActivity(CardDetailActivity.class,
                new Intent(context, CardDetailActivity.class).putExtra("buy_card_id", 1)).setup().get();
        GridView grid = (GridView) card.findViewById(R.id.gridView);
        // The specs come from the server, so the grid stays empty until the reply is handled on
        // the main looper.
        Screens.idleUntil(() -> grid.getChildCount() == 2);
        assertTrue(Screens.texts(card).containsAll(Arrays.asList("10次", "2600元", "20次", "5000元")));
        // Of the two specs, the second, larger one (20 visits) starts activated.
        assertArrayEquals(new boolean[]{false, true}, activated(grid));

        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // Runs the work the click posted, so the redrawn rows are read and not the old ones.
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new boolean[]{true, false}, activated(grid));
    }

    @Test
    public void commentTagsAreReadPerStarAndATapTogglesTheTag() {
        // The tag lists sit under JSON keys named by star count, which the bean exposes as get_$1
        // and get_$5.
        EvaluateLableBean.DataBean tags = new Gson().fromJson("{\"data\":{\"1\":[{\"id\":1,\"title\":\"迟到\"}],"
                + "\"5\":[{\"id\":9,\"title\":\"非常专业\"},{\"id\":10,\"title\":\"强烈推荐\"}]}}", EvaluateLableBean.class).getData();
        assertEquals("迟到", tags.get_$1().get(0).getTitle());
        List<EvaluateLableBean.DataBean._$5Bean> five = tags.get_$5();
        assertEquals(10, five.get(1).getId());

        // Lable5Adapter is held as a LabletAdapter, so the checks below go through the base type.
        LabletAdapter adapter = new Lable5Adapter(context, five);
        View tag = adapter.getView(1, null, new FrameLayout(context));
        assertEquals("强烈推荐", ((TextView) tag.findViewById(R.id.models_tv_label)).getText().toString());
        // A click sets the checked flag of that row's bean only, and a re-render of the row must
        // show it activated.
        tag.performClick();
        assertTrue(five.get(1).isChecked() && !five.get(0).isChecked());
        assertTrue(row(adapter, 1, R.id.models_tv_label).isActivated());
        // A second click on the same view clears both the bean flag and the activated state.
        tag.performClick();
        assertFalse(five.get(1).isChecked() || row(adapter, 1, R.id.models_tv_label).isActivated());
    }

    @Test
    public void payRepliesReadTheWechatPackageField() {
        Gson gson = new Gson();
        // The JSON key package cannot be a Java field name, so the beans read it through
        // getPackageX.
        WeiCartBean.DataBean order = gson.fromJson("{\"code\":1,\"data\":{\"wxData\":{\"prepayid\":\"wx1\","
                + "\"package\":\"Sign=WXPay\"},\"hykData\":{\"code\":\"H7\"}}}", WeiCartBean.class).getData();
        assertEquals("Sign=WXPay", order.getWxData().getPackageX());
        assertEquals("H7", order.getHykData().getCode());
        // Member/memberBuy puts the prepay fields straight into data.
        CardPayBean.DataBean card = gson.fromJson("{\"data\":{\"prepayid\":\"wx2\",\"package\":\"Sign=WXPay\"}}",
                CardPayBean.class).getData();
        assertEquals("wx2", card.getPrepayid());
        assertEquals("Sign=WXPay", card.getPackageX());
    }

    @Test
    public void timeRowsAreNumberedOnlyForGroupClasses() {
        // With the two-argument constructor, row 1 gets its 1-based lesson number as a 第2节 prefix.
        // With the extra argument 2 the prefix is left out.
        List<String> nodes = Arrays.asList("2024-05-01 09:00-10:00", "2024-05-08 09:00-10:00");
        assertEquals("第2节  2024-05-08 09:00-10:00", row(new TimeAdapter(context, nodes), 1, R.id.models_tv_time).getText().toString());
        assertEquals("2024-05-08 09:00-10:00", row(new TimeAdapter(context, nodes, 2), 1, R.id.models_tv_time).getText().toString());
    }

    @Test
    public void pagersPutEachTabsPageAtItsIndex() {
        // A bare AppCompatActivity only supplies a fragment manager. getItem is called directly
        // with no ViewPager attached.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> titles = Arrays.asList(host.getString(R.string.type_all), host.getString(R.string.type_private),
                host.getString(R.string.type_pacer), host.getString(R.string.type_league));
        Filter_Type_Adapter types = new Filter_Type_Adapter(host.getSupportFragmentManager(), titles, new TabLayout(host));
        Class<?>[] pages = {FilterAll.class, PersonalTainerFragment.class, PacerFragment.class, LeagueFragment.class};
        for (int i = 0; i < pages.length; i++) {
            // Tab order: all, private coach, pacer, league.
            assertEquals(pages[i], types.getItem(i).getClass());
        }
        OrderAdapter orders = new OrderAdapter(host.getSupportFragmentManager(), titles);
        for (int i = 0; i < 4; i++) {
            // Each order page carries its own position under MyOrderFragment.FKEY, so positions 0
            // to 3 map to arguments 0 to 3.
            assertEquals(i, orders.getItem(i).getArguments().getInt(MyOrderFragment.FKEY));
        }
    }
}
