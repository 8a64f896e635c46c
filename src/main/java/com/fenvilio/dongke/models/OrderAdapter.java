package com.fenvilio.dongke.models;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenvilio.dongke.views.fragment.MyOrderFragment;

import java.util.List;

/**
 * 订单管理vp适配器: one MyOrderFragment per tab (all, to confirm, to pay, to comment).
 */
public class OrderAdapter extends FragmentPagerAdapter {

    private List<String> mtitles;

    public OrderAdapter(FragmentManager fm, List<String> mTitles) {
        super(fm);
        this.mtitles = mTitles;
    }

    @Override
    public Fragment getItem(int position) {
        // The page index is the tab index MyOrderFragment loads its orders for.
        return MyOrderFragment.getFragment(mtitles.get(position), position);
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
