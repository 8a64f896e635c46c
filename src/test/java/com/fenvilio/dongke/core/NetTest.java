/*
 * Exercises OkHttp's async get and post helpers, OkJson's blocking JSON post, and ARouter's URL
 * routing against the test server. Answer records which callback ran, its result and its thread.
 * Its await idles the main looper until a callback arrives, checks that it came on the main thread
 * and parses the body. user() reads the server's state directly to confirm what a request changed.
 * The failure cases use a closed port, a local server that only answers 500, and a callback that
 * throws.
 */
package com.fenvilio.dongke.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvilio.dongke.Screens;
import com.fenvilio.dongke.autils.OkHttp;
import com.fenvilio.dongke.autils.OkJson;
import com.fenvilio.dongke.common.TestApp;
import com.fenvilio.dongke.views.activity.BuyCardActivity;
import com.fenvilio.dongke.views.activity.RelevanceUserActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.State;

/** The HTTP helpers and the ARouter host part that every job goes through. */
@RunWith(RobolectricTestRunner.class)
public class NetTest {
    /**
     * The account every signed-in request here uses; logIn and user() both find it by this number.
     */
    private static final String PHONE = "13800138000";

    /** Records one answer and the thread it came on; throws from requestSuccess when told to. */
    private static final class Answer implements OkHttp.DataCallBack {
        /**
         * When true, requestSuccess throws after recording, to show that the helper survives a
         * screen that fails on the reply.
         */
        final boolean fail;
        String body;
        IOException error;
        /**
         * Set by whichever callback runs; await treats a non-null value as the answer having
         * arrived.
         */
        Thread thread;

        Answer(boolean fail) {
            this.fail = fail;
        }

        @Override
        public void requestFailure(Request request, IOException e) {
            thread = Thread.currentThread();
            error = e;
        }

        @Override
        public void requestSuccess(String result) {
            thread = Thread.currentThread();
            body = result;
            if (fail) throw new IllegalStateException("screen cannot read the reply");
        }

        JsonObject await() {
            // Callbacks are delivered on the main looper, so idling it is what lets thread become
            // set.
            Screens.idleUntil(() -> thread != null);
            assertSame(Looper.getMainLooper().getThread(), thread);
            // A failure leaves body null and gives null. A success body must be a JSON object or
            // parsing throws.
            return body == null ? null : JsonParser.parseString(body).getAsJsonObject();
        }
    }

    private static State.User user() {
        // Reads server state on the test thread. It throws instead of returning null, so a missing
        // seed account fails the test at once.
        for (State.User u : TestApp.server().state().users.values()) if (PHONE.equals(u.phone)) return u;
        throw new AssertionError("no user " + PHONE);
    }

    @Test
    public void okHttpSendsTokenAndFormAndAnswersOnMainThread() {
        // logIn gives the login reply's data, whose user_token authorizes the calls below.
        String token = Screens.logIn(PHONE).get("user_token").getAsString();
        Answer info = new Answer(false);
        OkHttp.getAsync(TestApp.server().url() + "user/getUserInfo", token, info);
        assertEquals(PHONE, info.await().getAsJsonObject("data").getAsJsonObject("master").get("phone").getAsString());

        Answer anonymous = new Answer(false);
        OkHttp.getAsync(TestApp.server().url() + "user/getUserInfo", null, anonymous);
        // Without a token the server answers code 0 instead of the user's data.
        assertEquals(0, anonymous.await().get("code").getAsInt());

        // The stored sex is read before the post so the null form entry can be shown to leave it
        // unchanged.
        int sex = user().sex;
        Map<String, String> form = new HashMap<>();
        form.put("name", "王小明");
        form.put("sex", null); // left out, not sent as empty
        Answer saved = new Answer(false);
        // The path here starts with a slash after the base URL; the checks below show the update
        // still lands.
        OkHttp.postAsync(TestApp.server().url() + "/user/upUserInfo", form, token, saved);
        assertEquals(1, saved.await().get("code").getAsInt());
        assertEquals("王小明", user().name);
        assertEquals(sex, user().sex);
    }

    @Test
    public void okHttpFailuresReachTheCallbackAndThrowingScreensDoNotCrash() throws IOException {
        String dead;
        // Opens, then at once closes, a socket on a free port, so connections to that port are
        // refused.
        try (ServerSocket s = new ServerSocket(0)) {
            dead = "http://127.0.0.1:" + s.getLocalPort() + "/";
        }
        Answer refused = new Answer(false);
        // Even with an empty token and an empty form, the refused connection must come back
        // through requestFailure.
        OkHttp.postAsync(dead + "index/index", new HashMap<String, String>(), "", refused);
        refused.await();
        assertNotNull(refused.error);
        String deadUrl = dead;
        // OkJson.post blocks, so its failure shows as a thrown IOException instead of a callback.
        assertThrows(IOException.class, () -> OkJson.post(deadUrl + "schedule/course", "{}"));

        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        broken.createContext("/", ex -> {
            // Status 500 with length -1 sends headers and no body.
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        broken.start();
        try {
            Answer status = new Answer(false);
            OkHttp.getAsync("http://127.0.0.1:" + broken.getAddress().getPort() + "/index/index", "", status);
            status.await();
            // A non-success status counts as a failure: requestFailure gets an IOException and
            // requestSuccess is not called.
            assertTrue(status.body == null && status.error != null);
        } finally {
            broken.stop(0);
        }

        Answer throwing = new Answer(true);
        // A null form is accepted here as well as an empty map.
        OkHttp.postAsync(TestApp.server().url() + "index/index", null, "", throwing);
        throwing.await(); // the exception was caught on the main looper; the test goes on
        // A later request still gets its answer, so the exception thrown in the callback left the
        // main looper running.
        Answer after = new Answer(false);
        OkHttp.getAsync(TestApp.server().url() + "index/index", "", after);
        assertEquals(1, after.await().get("code").getAsInt());
    }

    @Test
    public void okJsonPostsJsonBodyWithToken() throws IOException {
        String token = Screens.logIn(PHONE).get("user_token").getAsString();
        // The JSON body and the token together update name and height in server state.
        String reply = OkJson.post(TestApp.server().url() + "user/upUserInfo", "{\"name\":\"李雷\",\"height\":180}", token);
        assertEquals(1, JsonParser.parseString(reply).getAsJsonObject().get("code").getAsInt());
        assertEquals("李雷", user().name);
        assertEquals(180, user().height);
        // The two-argument overload sends no token, so the server answers code 0 and the name set
        // above stays.
        String anonymous = OkJson.post(TestApp.server().url() + "user/upUserInfo", "{\"name\":\"x\"}");
        assertEquals(0, JsonParser.parseString(anonymous).getAsJsonObject().get("code").getAsInt());
        assertEquals("李雷", user().name);
    }

    @Test
    public void arouterLinksOpenTheirActivitiesWithTypedExtras() {
        // The query parameter reaches the activity as an int extra, not a string.
        ARouter.getInstance().build(Uri.parse("arouter://dapeng/alipush/RelevanceUser?bind_user_id=7")).navigation();
        shadowOf(Looper.getMainLooper()).idle();
        Intent relevance = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RelevanceUserActivity.class.getName(), relevance.getComponent().getClassName());
        assertEquals(7, relevance.getIntExtra("bind_user_id", 0));

        ARouter.getInstance().build(Uri.parse("arouter://dapeng/banner/buy")).navigation();
        shadowOf(Looper.getMainLooper()).idle();
        Intent buy = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BuyCardActivity.class.getName(), buy.getComponent().getClassName());
        // navigation() is given no Activity, so the start goes through a non-activity context and
        // the intent carries FLAG_ACTIVITY_NEW_TASK.
        assertTrue((buy.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
