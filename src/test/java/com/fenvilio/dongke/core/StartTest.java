/*
 * Runs the app's start path. The splash screen finishes within two seconds and starts
 * MainActivity. Its home tab must show what the server returns for the home city, and its user tab
 * the logged-out prompt. The expected texts come from a direct index/index request, so the test
 * follows the seed data instead of fixed strings.
 */
package com.fenvilio.dongke.core;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.Screens;
import com.fenvilio.dongke.views.activity.MainActivity;
import com.fenvilio.dongke.views.activity.StartUpPageActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start job, launcher to MainActivity with the home tab filled and 我的 logged out. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensMainWithHomeFromServerAndUserTabLoggedOut() throws Exception {
        StartUpPageActivity splash = Robolectric.buildActivity(StartUpPageActivity.class).setup().get();
        // Moves the main looper's clock two seconds on, so the splash screen's delayed hand-over
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        MainActivity main = Screens.follow(splash, MainActivity.class);

        // What the server answers for the home city (北京 = 110000), read as a client would.
        JsonObject data = Screens.post("index/index", "", "city", "110000").getAsJsonObject("data");
        JsonObject rec = data.getAsJsonObject("recommend");
        List<String> expected = new ArrayList<>();
        expected.add(data.getAsJsonArray("banner").get(0).getAsJsonObject().get("title").getAsString());
        // At most 8 sports are expected, the same limit the ninth-sport check below relies on.
        for (int i = 0; i < Math.min(8, data.getAsJsonArray("sports").size()); i++) {
            expected.add(data.getAsJsonArray("sports").get(i).getAsJsonObject().get("title").getAsString());
        }
        for (String list : new String[]{"sj", "tk"}) {
            // Course names from the sj and tk lists, then coach names from the pd list.
            for (JsonElement e : rec.getAsJsonArray(list)) expected.add(e.getAsJsonObject().get("course_name").getAsString());
        }
        for (JsonElement e : rec.getAsJsonArray("pd")) expected.add(e.getAsJsonObject().get("coach_name").getAsString());
        // One banner title and at most 8 sports make 9 names. More than 12 means at least four
        // come from the recommendation lists, so the wait below checks real list content.
        assertTrue(expected.size() > 12);
        // The home data arrives asynchronously, so this waits until every expected text is on
        // screen.
        Screens.idleUntil(() -> Screens.texts(main).containsAll(expected));
        // The seed has more than 8 sports: the 9th is left out and "more" shows.
        String ninth = data.getAsJsonArray("sports").get(8).getAsJsonObject().get("title").getAsString();
        assertTrue(!Screens.texts(main).contains(ninth) && main.findViewById(R.id.rl_more).isShown());

        Screens.click(main, R.id.rb_main_user);
        Fragment user = main.getSupportFragmentManager().findFragmentByTag("tab_user");
        // Switching tabs hides the home fragment, so only the user fragment is visible.
        assertTrue(user.isVisible() && !main.getSupportFragmentManager().findFragmentByTag("tab_home").isVisible());
        List<String> texts = Screens.texts(main);
        // The failure message lists every text found; no home banner title may remain among them.
        assertTrue(texts.toString(), texts.contains("未登录/点击登录") && !texts.contains(expected.get(0)));
    }
}
