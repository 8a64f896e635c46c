package com.fenvilio.dongke.views.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.autils.PermissionUtil;
import com.fenvilio.dongke.autils.UpdateAppUtil;
import com.fenvilio.dongke.views.base.BaseActivity;
import com.fenvilio.dongke.views.fragment.FragmentHome;
import com.fenvilio.dongke.views.fragment.FragmentUser;

/**
 * The app's home: tab 首页 (FragmentHome) and tab 我的 (FragmentUser). Both fragments are added once
 * and switched by show/hide, because FragmentUser registers with EventBus and FragmentHome starts
 * location updates when their views are created. The int extra "state" 3 (a booking just paid)
 * opens the 我的 tab, where the booked course shows; any other value or none opens 首页.
 */
public class MainActivity extends BaseActivity {

    private static final String TAG_HOME = "tab_home";
    private static final String TAG_USER = "tab_user";

    private RadioGroup rgMainTab;
    private Fragment mFragmentHome;
    private Fragment mFragmentUser;

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        rgMainTab = (RadioGroup) findViewById(R.id.rg_main_tab);
        // After a re-creation the fragment manager has restored both tabs already.
        FragmentManager fm = getSupportFragmentManager();
        mFragmentHome = fm.findFragmentByTag(TAG_HOME);
        mFragmentUser = fm.findFragmentByTag(TAG_USER);
        if (mFragmentHome == null || mFragmentUser == null) {
            mFragmentHome = new FragmentHome();
            mFragmentUser = new FragmentUser();
            fm.beginTransaction()
                    .add(R.id.fl_main_content, mFragmentHome, TAG_HOME)
                    .add(R.id.fl_main_content, mFragmentUser, TAG_USER)
                    .hide(mFragmentUser)
                    .commit();
        }
        // FragmentHome's AMap location needs these at run time.
        PermissionUtil.requestPermissionsIfNeed(this, 1, PermissionUtil.PERMISSIONS_LOCATION);
    }

    @Override
    public void initListener() {
        rgMainTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTab(checkedId == R.id.rb_main_user);
            }
        });
    }

    @Override
    public void initData() {
        selectTab(getIntent());
        // Silent check: only a found update shows the updater's dialog.
        UpdateAppUtil.updateApp(this, false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        selectTab(intent);
    }

    private void selectTab(Intent intent) {
        if (intent.getIntExtra("state", 0) == 3) {
            rgMainTab.check(R.id.rb_main_user);
        } else {
            rgMainTab.check(R.id.rb_main_home);
        }
        // check() does not call the listener when the button is already checked.
        showTab(rgMainTab.getCheckedRadioButtonId() == R.id.rb_main_user);
    }

    private void showTab(boolean user) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (user) {
            ft.hide(mFragmentHome).show(mFragmentUser);
        } else {
            ft.hide(mFragmentUser).show(mFragmentHome);
        }
        ft.commitAllowingStateLoss();
    }
}
