package com.fenvilio.dongke.cards;

import static com.fenvilio.dongke.Screens.buyCard;
import static com.fenvilio.dongke.Screens.post;
import static com.fenvilio.dongke.Screens.prefs;
import static com.fenvilio.dongke.Screens.setPayPassword;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.Screens;
import com.fenvilio.dongke.common.TestApp;
import com.fenvilio.dongke.views.activity.BuyCardActivity;
import com.fenvilio.dongke.views.activity.CardDetailActivity;
import com.fenvilio.dongke.views.activity.CardPayActivity;
import com.fenvilio.dongke.views.activity.ExclusiveMembershipCardActivity;
import com.fenvilio.dongke.views.activity.ExpenseDetailActivity;
import com.fenvilio.dongke.views.activity.LoginActivity;
import com.fenvilio.dongke.views.activity.MainActivity;
import com.fenvilio.dongke.views.activity.MyNumberCardActivity;
import com.fenvilio.dongke.views.activity.SetPayPassword2Activity;
import com.fenvilio.dongke.views.activity.SubscribeSucceedActivity;
import com.fenvilio.dongke.views.activity.UserAgreeMentActivity;
import com.fenvilio.dongke.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.time.LocalDate;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import stubserver.State;

/** Journey D: membership cards (browse, buy by WeChat, my cards, balance, records, exclusive card). */
@RunWith(RobolectricTestRunner.class)
public class CardsTest {
    /**
     * Phone number used to log in; it is also the number the spending records show as the student,
     * and the one user() looks up.
     */
    private static final String PHONE = "13800001010";

    /** Home banner 会员卡特惠 (ARouter /banner/buy) → cards on sale → a card's detail with its specs. */
    @Test
    public void bannerOpensCardsOnSaleAndTheirDetail() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup banner = main.findViewById(R.id.home_viewpager);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // Waits for the banner adapter to report more than three pages before the item arithmetic
        // below moves the pager.
        Screens.idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 3);
        // Rounds the current item down to a multiple of 3 and adds 2, e.g. item 7 becomes 6 + 2 =
        // 8; the wait that follows shows that this page carries 会员卡特惠.
        pager.setCurrentItem(pager.getCurrentItem() - pager.getCurrentItem() % 3 + 2, false);
        Screens.idleUntil(() -> Screens.texts(main).contains("会员卡特惠"));
        // ViewPager keeps neighbouring pages as children too, so only the child whose left edge
        // equals the scroll offset, the page in view, is clicked.
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) pager.getChildAt(i).performClick();
        // getNextStartedActivity removes the intent from the queue, so it can be checked and then
        // replayed into BuyCardActivity.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BuyCardActivity.class.getName(), next.getComponent().getClassName());

        BuyCardActivity buy = Robolectric.buildActivity(BuyCardActivity.class, next).setup().get();
        ListView list = buy.findViewById(R.id.lv_buy_card);
        Screens.idleUntil(() -> list.getChildCount() > 1);
        List<String> shown = Screens.texts(buy);
        assertTrue(shown.toString(), shown.containsAll(List.of("网球私教次卡", "推荐", "运动类型: 网球", "最高优惠 600元", "羽毛球通用卡", "最高优惠 50元")));
        // The 推荐 tag must come directly before 羽毛球通用卡 in the text order, so the recommendation
        // belongs to that card and not to the first row.
        assertEquals(List.of("推荐", "羽毛球通用卡"), shown.subList(shown.indexOf("推荐"), shown.indexOf("推荐") + 2));
        assertEquals(1, shown.stream().filter("推荐"::equals).count());

        // The first row is 网球私教次卡, whose id 1 the detail screen must receive.
        list.getChildAt(0).findViewById(R.id.bt_buy).performClick();
        CardDetailActivity detail = Screens.follow(buy, CardDetailActivity.class);
        assertEquals(1, detail.getIntent().getIntExtra("buy_card_id", 0));
        GridView grid = detail.findViewById(R.id.gridView);
        Screens.idleUntil(() -> grid.getChildCount() == 2);
        assertTrue(Screens.texts(detail).containsAll(List.of("网球私教次卡", "私教", "精品", "网球", "10次", "2600元", "20次", "5000元",
                "网球私教课程每次扣1次/小时", "有效期一年，不可转让")));
        // The second spec (20次) starts preselected; clicking the first moves the activated state
        // to it alone.
        assertFalse(grid.getChildAt(0).isActivated());
        assertTrue(grid.getChildAt(1).isActivated());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Screens.idleUntil(() -> grid.getChildAt(0).isActivated());
        assertFalse(grid.getChildAt(1).isActivated());
    }

    /**
     * 我的 tab: the recommended card is named beside "buy" under the carousel, which opens the recommended
     * card (not the first); it is bought by WeChat, the merchant is notified; the card holds its
     * lessons and the success page, with no pay password yet, leads to setting one.
     */
    @Test
    public void buyFromMyTabThroughWeChatThenSetPayPassword() {
        Screens.logIn(PHONE);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        main.findViewById(R.id.rb_main_user).performClick();
        ViewGroup carousel = main.findViewById(R.id.recy_card);
        Screens.idleUntil(() -> carousel.getChildCount() > 1);
        assertTrue(Screens.texts(main).containsAll(List.of("网球私教次卡", "最高优惠 600元", "羽毛球通用卡", "最高优惠 50元")));
        // Pausing and resuming runs the screen's resume path again, which is when the recommended
        // card's name appears beside 购买会员卡.
        screen.pause().resume(); // back on 我的, the recommended card is named beside 购买会员卡
        List<String> shown = Screens.texts(main);
        assertEquals(shown.toString(), "羽毛球通用卡", shown.get(shown.indexOf("购买会员卡") + 1));
        main.findViewById(R.id.ll_buy_card).performClick();
        CardDetailActivity detail = Screens.follow(main, CardDetailActivity.class);
        // Id 2 is the recommended card, not the first card in the carousel, which shows this entry
        // follows the recommendation.
        assertEquals(2, detail.getIntent().getIntExtra("buy_card_id", 0));
        GridView grid = detail.findViewById(R.id.gridView);
        Screens.idleUntil(() -> grid.getChildCount() == 1);
        assertTrue(Screens.texts(detail).containsAll(List.of("羽毛球通用卡", "5次", "450元")));

        // mState 9 is what the app must save for a first purchase made while no pay password is
        // set.
        SubscribeSucceedActivity done = payByWeChat(detail, R.id.bt_lijiyuyue, 9);
        // The one card made holds product 2 and the 5 lessons of its only spec.
        assertEquals(2, onlyCard().product);
        assertEquals(5, onlyCard().surplus);
        Screens.idleUntil(() -> Screens.texts(done).contains("去设置支付密码"));
        done.findViewById(R.id.bt_yuyue_back).performClick();
        Screens.follow(done, SetPayPassword2Activity.class);
    }

    /**
     * A card that paid for a booking (set up through the server's own endpoints): my cards →
     * its balance → its spending records, as the server recorded them.
     */
    @Test
    public void myCardsShowBalanceAndWhatTheCardPaid() {
        // logIn returns the server's login reply, whose user_token authorises the HTTP calls
        // below.
        String token = Screens.logIn(PHONE).get("user_token").getAsString();
        int card = buyCardByHttp(token);
        setPayPassword(token, PHONE, "123456");
        // Books one hour tomorrow paid by the member card, which creates a member-card order whose
        // code is then confirmed with the pay password.
        JsonObject order = post("order/spPay", token, "schedule_id", "1", "date", LocalDate.now().plusDays(1).toString(),
                "time_nodes", "20,21", "hourTime", "1", "pay_type", "3", "wx_pay", "0", "member_user_id", String.valueOf(card));
        String code = order.getAsJsonObject("data").getAsJsonObject("hykData").get("code").getAsString();
        // A reply code of 1 means the card payment went through, so the card now has one lesson
        // spent.
        assertEquals(1, post("order/member_pay", token, "member_user_id", String.valueOf(card), "code", code, "password", "123456").get("code").getAsInt());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_user).performClick();
        main.findViewById(R.id.rl_club_card).performClick();
        MyNumberCardActivity mine = Screens.follow(main, MyNumberCardActivity.class);
        ListView cards = mine.findViewById(R.id.lv_card);
        Screens.idleUntil(() -> cards.getChildCount() == 1);
        // 9课时 is the 10 lessons bought by HTTP minus the one-hour booking.
        assertTrue(Screens.texts(mine).containsAll(List.of("网球私教次卡", "9课时", "网球")));
        cards.performItemClick(cards.getChildAt(0), 0, 0);
        CardPayActivity balance = Screens.follow(mine, CardPayActivity.class);
        Screens.idleUntil(() -> Screens.texts(balance).contains("9次"));
        // The balance page shows both the 10次 bought and, once loaded, the 9次 left, plus the card
        // code and validity the server stored.
        assertTrue(Screens.texts(balance).containsAll(List.of("网球私教次卡", "10次", onlyCard().code, onlyCard().validity)));
        balance.findViewById(R.id.rl_expense_details).performClick();
        ExpenseDetailActivity records = Screens.follow(balance, ExpenseDetailActivity.class);
        ListView rows = records.findViewById(R.id.lv_expense);
        Screens.idleUntil(() -> rows.getChildCount() == 2);
        List<String> shown = Screens.texts(records);
        // Texts are read in layout order: the newest row, the consumption of 1次 for the booking,
        // comes first, after one leading text.
        assertEquals(List.of("消费", "1次", "网球一对一私教", "学员：", PHONE), shown.subList(1, 6));
        // The second row is the original 10次 top-up, recorded with the same phone.
        assertEquals(List.of("充值", "10次", PHONE), shown.subList(8, 11));
    }

    /** The card web page's link → the exclusive card checkout → WeChat → the user is a member. */
    @Test
    public void exclusiveCardFromTheCardPageLink() {
        Screens.logIn(PHONE);
        UserAgreeMentActivity page = Robolectric.buildActivity(UserAgreeMentActivity.class,
                new Intent().putExtra("web_state", 3)).setup().get();
        WebView web = page.findViewById(R.id.web_agreement);
        // Feeds the page's WebViewClient the link directly, as if the user tapped it; price,
        // years, id and name travel in the query string and the checkout must show them.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://img.example/m/vip/card.html?p=199&id=1&y=1&name=%E5%B0%8A%E4%BA%AB%E5%8D%A1");
        ExclusiveMembershipCardActivity checkout = Screens.follow(page, ExclusiveMembershipCardActivity.class);
        List<String> shown = Screens.texts(checkout);
        assertTrue(shown.toString(), shown.containsAll(List.of("尊享卡", "1年")));
        assertTrue(shown.toString(), shown.contains("¥199元"));
        // mState 10 is the exclusive-card purchase; the success page must say the membership was
        // opened.
        SubscribeSucceedActivity done = payByWeChat(checkout, R.id.bt_enjoy_pay, 10);
        assertTrue(Screens.texts(done).contains("开通尊享会员卡成功"));
        // The server extends the user's exclusive membership to one year from today.
        assertEquals(LocalDate.now().plusYears(1), user().zxUntil);
    }

    /**
     * Buying a card of the same product again (buy_status 1 → mState 7) tops up the card held by
     * the spec picked (10次, not the preselected 20次); with a pay password set the success page says
     * so and leads to my cards, which show the sum.
     */
    @Test
    public void buyingTheSameCardAgainTopsItUp() {
        String token = Screens.logIn(PHONE).get("user_token").getAsString();
        // The first card, bought over HTTP, gives the user 10 lessons of product 1 before the
        // screen is used.
        buyCardByHttp(token);
        setPayPassword(token, PHONE, "123456");
        CardDetailActivity detail = Robolectric.buildActivity(CardDetailActivity.class,
                new Intent().putExtra("buy_card_id", 1)).setup().get();
        GridView grid = detail.findViewById(R.id.gridView);
        Screens.idleUntil(() -> grid.getChildCount() == 2);
        // Picks the 10次 spec instead of the preselected 20次, so the top-up amount shows which spec
        // was used.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // mState 7 marks a repeat purchase of a card the user already holds.
        SubscribeSucceedActivity done = payByWeChat(detail, R.id.bt_lijiyuyue, 7);
        // Still only one card, now 10 + 10 = 20 lessons, rather than a second card.
        assertEquals(20, onlyCard().surplus);
        Screens.idleUntil(() -> Screens.texts(done).stream().anyMatch(t -> t.startsWith("您之前已购买过该名称该规格的会员卡")));
        done.findViewById(R.id.bt_yuyue_back).performClick();
        MyNumberCardActivity mine = Screens.follow(done, MyNumberCardActivity.class);
        Screens.idleUntil(() -> Screens.texts(mine).contains("20课时"));
    }

    /** WeChat's cancel (-2) and failure (-1) answers show their pages, and no card is made. */
    @Test
    public void cancelledOrFailedWeChatPaymentMakesNoCard() {
        Screens.logIn(PHONE);
        CardDetailActivity detail = Robolectric.buildActivity(CardDetailActivity.class,
                new Intent().putExtra("buy_card_id", 2)).setup().get();
        Screens.idleUntil(() -> ((GridView) detail.findViewById(R.id.gridView)).getChildCount() == 1);
        detail.findViewById(R.id.bt_lijiyuyue).performClick();
        // The app saves mState once its order request is answered, so this wait ensures the WeChat
        // prepay order exists.
        Screens.idleUntil(() -> prefs().contains("mState"));
        String prepayId = unpaidPrepayId();
        // Each pair is WeChat's error code and the mState the result page must get: -2 (cancel)
        // gives 2, -1 (failure) gives 4.
        int[][] answers = {{-2, 2}, {-1, 4}};
        for (int[] a : answers) {
            SubscribeSucceedActivity page = Screens.follow(weChatAnswers(a[0], prepayId), SubscribeSucceedActivity.class);
            assertEquals(a[1], page.getIntent().getIntExtra("mState", 0));
        }
        // The merchant notification is never sent here, so the server makes no card and keeps the
        // payment unpaid.
        assertTrue(state().cards.isEmpty());
        assertFalse(state().payments.get(prepayId).paid);
    }

    /** Signed out, 我的's card entries and 立即购买 open login; a withdrawn card or another's card is refused. */
    @Test
    public void cardScreensRefuseWithoutLoginOrRightCard() {
        // No logIn has run in this test, so the app starts signed out.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_user).performClick();
        for (int id : new int[] {R.id.rl_club_card, R.id.ll_buy_card}) {
            main.findViewById(id).performClick();
            Screens.follow(main, LoginActivity.class);
        }
        CardDetailActivity detail = Robolectric.buildActivity(CardDetailActivity.class,
                new Intent().putExtra("buy_card_id", 1)).setup().get();
        Screens.idleUntil(() -> ((GridView) detail.findViewById(R.id.gridView)).getChildCount() == 2);
        detail.findViewById(R.id.bt_lijiyuyue).performClick();
        Screens.follow(detail, LoginActivity.class);

        String token = Screens.logIn(PHONE).get("user_token").getAsString();
        int card = buyCardByHttp(token);
        // Card id 9 is refused by the server, and the app reports it with a toast.
        Robolectric.buildActivity(CardDetailActivity.class, new Intent().putExtra("buy_card_id", 9)).setup();
        Screens.idleUntil(() -> "该会员卡已下架".equals(ShadowToast.getTextOfLatestToast()));
        // Logging in as a second user makes the first user's card unknown to the balance screen.
        Screens.logIn("13800001011");
        Robolectric.buildActivity(CardPayActivity.class, new Intent().putExtra("card_id", card)).setup();
        Screens.idleUntil(() -> "会员卡不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- helpers ----

    /** Clicks pay, then plays WeChat: the merchant's notification and the PayResp at WXPayEntryActivity. */
    private static SubscribeSucceedActivity payByWeChat(Activity screen, int button, int mState) {
        // The pay button starts the order; its mState must match the case the caller expects.
        screen.findViewById(button).performClick();
        Screens.idleUntil(() -> prefs().contains("mState"));
        assertEquals(mState, prefs().getInt("mState", 0));
        String prepayId = unpaidPrepayId();
        // The server must accept the notification for the pending prepay id before the app is told
        // of success, so the server already holds the card when the app asks for it.
        assertTrue(TestApp.server().wechatPayNotify(prepayId));
        WXPayEntryActivity entry = weChatAnswers(0, prepayId);
        SubscribeSucceedActivity done = Screens.follow(entry, SubscribeSucceedActivity.class);
        // WXPayEntryActivity must pass the saved mState on to the success page.
        assertEquals(mState, done.getIntent().getIntExtra("mState", 0));
        return done;
    }

    /** WeChat returning to the app after a payment, as the SDK's handleIntent expects it. */
    private static WXPayEntryActivity weChatAnswers(int errCode, String prepayId) {
        // errCode 0 is success, -1 failure and -2 cancel, as the tests use them; prepayId ties the
        // answer to the server's payment.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = prepayId;
        Bundle b = new Bundle();
        // The SDK reads the response fields back from these extras, so the bundle must be written
        // by PayResp itself.
        resp.toBundle(b);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int version = 0x27000D00;
        // These extras form the message envelope the SDK's handleIntent checks before passing the
        // PayResp to the activity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", version).putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, version, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", 5);
        return Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
    }

    private static String unpaidPrepayId() {
        // Holds the State monitor while iterating the payments map, and returns the first WeChat
        // payment not yet paid, or null when there is none.
        synchronized (state()) {
            for (State.Payment p : state().payments.values()) if (p.wechat && !p.paid) return p.id;
            return null;
        }
    }

    private static int buyCardByHttp(String token) {
        // Buys over HTTP and returns the card's id; onlyCard requires this to be the only card on
        // the server.
        buyCard(token, 1, 1);
        return onlyCard().id;
    }

    private static State state() { return TestApp.server().state(); }

    private static State.User user() {
        // Throws when no stored user has PHONE, so a test fails at once instead of working on
        // null.
        for (State.User u : state().users.values()) if (u.phone.equals(PHONE)) return u;
        throw new AssertionError("no user");
    }

    private static State.UserCard onlyCard() {
        // Asserts exactly one card in the whole server state, so it is valid only when one
        // purchase has been made since the server started.
        assertEquals(1, state().cards.size());
        return state().cards.values().iterator().next();
    }
}
