package com.fenvilio.dongke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvilio.dongke.common.TestApp;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test tree: drives screens while the backend stand-in answers on its own threads. */
public final class Screens {
    private Screens() {}

    /** Runs the main looper until cond holds; network answers arrive from other threads. */
    public static void idleUntil(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper until the app's OkHttp calls are all answered and handled (answers may ask again). */
    public static void idleUntilQuiet() {
        do {
            idleUntil(Screens::noCalls);
            idle(); // the answers' posts, queued before their calls ended
        } while (!noCalls());
    }

    private static boolean noCalls() {
        try {
            java.lang.reflect.Field f = com.fenvilio.dongke.autils.OkHttp.class.getDeclaredField("client");
            f.setAccessible(true);
            okhttp3.Dispatcher d = ((OkHttpClient) f.get(null)).dispatcher();
            return d.runningCallsCount() + d.queuedCallsCount() == 0;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** One touch event at (x, y) in the view; unlike performClick, touches do nothing on a view that takes no clicks. */
    public static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** A tap, then the main looper runs (ButterKnife takes one click per frame). */
    public static void click(View v) {
        v.performClick();
        idle();
    }

    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** The texts of the shown TextViews (buttons included), in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** The screen that activity started last, created and resumed. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next;
        do { // passes over what else was started (the permission request, the WeChat SDK's calls)
            next = shadowOf(from).getNextStartedActivity();
            if (next == null) throw new AssertionError("expected " + expected.getSimpleName() + " to start");
        } while (next.getComponent() == null || !next.getComponent().getClassName().equals(expected.getName()));
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /**
     * A signed-in user, as after LoginActivity: the backend stand-in's SMS code for the phone is
     * sent to /login/index, and the answer is kept in prefs "login" as the app keeps it.
     */
    public static JsonObject logIn(String phone) {
        try {
            OkHttpClient client = new OkHttpClient();
            String host = TestApp.server().url();
            client.newCall(new Request.Builder().url(host + "login/sendCode")
                    .post(new FormBody.Builder().add("phone", phone).build()).build()).execute().close();
            String body = client.newCall(new Request.Builder().url(host + "login/index")
                    .post(new FormBody.Builder().add("phone", phone)
                            .add("code", TestApp.server().smsCode(phone)).build()).build()).execute().body().string();
            JsonObject data = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
            prefs().edit()
                    .putString("token", data.get("user_token").getAsString())
                    .putString("user_name", data.get("name").getAsString())
                    .putString("user_phone", data.get("phone").getAsString())
                    .putString("user_photo", data.get("icon").getAsString())
                    .putInt("status", data.get("status").getAsInt())
                    .commit();
            return data;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The prefs "login", where the app keeps the signed-in user. */
    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    /** A form POST to the backend stand-in as the user of token; returns the JSON envelope. */
    public static JsonObject post(String path, String token, String... kv) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        Request req = new Request.Builder().url(TestApp.server().url() + path).header("token", token).post(form.build()).build();
        try {
            return JsonParser.parseString(new OkHttpClient().newCall(req).execute().body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A card bought as the app buys one: Member/memberBuy, then WeChat Pay's notification; returns its id. */
    public static int buyCard(String token, int product, int spec) {
        JsonObject wx = post("Member/memberBuy", token, "member_id", "" + product, "member_specs_id", "" + spec).getAsJsonObject("data");
        assertTrue(TestApp.server().wechatPayNotify(wx.get("prepayid").getAsString()));
        JsonArray mine = post("Member/myMemberList", token).getAsJsonArray("data");
        return mine.get(mine.size() - 1).getAsJsonObject().get("id").getAsInt();
    }

    /** The pay password set as SetPayPassword2/3 set it: SMS code, /My/verifyPhone, /My/setPayPwd. */
    public static void setPayPassword(String token, String phone, String password) {
        post("login/sendCode", token, "phone", phone);
        post("My/verifyPhone", token, "phone", phone, "code", TestApp.server().smsCode(phone));
        assertEquals(1, post("My/setPayPwd", token, "password", password, "repeat_pwd", password).get("code").getAsInt());
    }
}
