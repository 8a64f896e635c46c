/*
 * Feeds the filter screen's view pager one fragment per tab, with the tab titles taken from the
 * given list. The page count and each title both come from mtitles, while the fragment for a
 * position is chosen by its index in getItem.
 */
package com.fenvilio.dongke.models;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenvilio.dongke.views.fragment.FilterAll;
import com.fenvilio.dongke.views.fragment.LeagueFragment;
import com.fenvilio.dongke.views.fragment.PacerFragment;
import com.fenvilio.dongke.views.fragment.PersonalTainerFragment;

import java.util.List;

/**
 * 运动类型筛选vp适配器: tab 0 all courses, 1 私教, 2 陪打, 3 团课. The "all" page gets the tab
 * layout so that its "look more" links can switch to tabs 1 to 3.
 */
public class Filter_Type_Adapter extends FragmentPagerAdapter {

    private List<String> mtitles;
    private TabLayout mTabLayout;

    public Filter_Type_Adapter(FragmentManager fm, List<String> mTitles, TabLayout tabLayout) {
        super(fm);
        this.mtitles = mTitles;
        this.mTabLayout = tabLayout;
    }

    @Override
    public Fragment getItem(int position) {
        // Only positions 0 to 3 have a page and any later one gets null, so mtitles should hold at
        // most four titles, because getCount uses its size.
        Fragment fragment = null;
        if (position == 0) {
            fragment = new FilterAll(mTabLayout);
        } else if (position == 1) {
            fragment = new PersonalTainerFragment();
        } else if (position == 2) {
            fragment = new PacerFragment();
        } else if (position == 3) {
            fragment = new LeagueFragment();
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return mtitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mtitles.get(position);
    }
}
