/*
 * Supplies the pages of the personal trainer detail ViewPager. Page 0 is a DetailFragment built
 * from the location and course values, and page 1 is a PhotoFragment built from the peiqi id, the
 * course id and the state. The page count and titles come from the title list, while pages exist
 * only for positions 0 and 1.
 */
package com.fenvilio.dongke.models;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenvilio.dongke.views.fragment.DetailFragment;
import com.fenvilio.dongke.views.fragment.PhotoFragment;

import java.util.List;

/**
 * 私教详情vp适配器
 */

public class PersonalDetailAdapter extends FragmentPagerAdapter {

    /**
     * Stored once in the constructor and passed to each fragment when it is created.
     */
    int peiqi,course_id;
    int mState;
    Double mLat;
    int course_type;
    Double mLon;
    private List<String> mtitles;

    /**
     * Takes lat before lon, while DetailFragment is given lon first.
     */
    public PersonalDetailAdapter(FragmentManager fm, List<String> mTitles, Double lat, Double lon,int peiqi_id,int course_id,int course_type, int state) {
        super(fm);
        this.mtitles = mTitles;
        this.mLat = lat;
        this.mLon = lon;
        peiqi = peiqi_id;
        this.course_id = course_id;
        this.course_type = course_type;
        mState = state;

    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 or 1 returns null.
        Fragment fragment = null;

        if (position == 0) {
            // FragmentPagerAdapter calls getItem only when no fragment exists yet for a position,
            // so these arguments are fixed when the page is first created.
            fragment = new DetailFragment(mLon,mLat,peiqi,course_id,course_type,mState);
        } else if (position == 1) {
            fragment = new PhotoFragment(peiqi,course_id,mState);
        }


        return fragment;
    }

    @Override
    public int getCount() {
        // The page count is the number of titles.
        return mtitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mtitles.get(position);
    }
}
