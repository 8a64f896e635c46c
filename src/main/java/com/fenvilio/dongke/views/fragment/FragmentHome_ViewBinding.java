/*
 * Binds ten views of a FragmentHome layout into the fragment's fields and attaches debouncing
 * click listeners to three of them. Those three are also kept in fields of this object, so
 * unbind() can detach their listeners later. Two listeners forward the clicked view to
 * onViewClicked(View), while the one on topbarBackImg calls the no-argument onViewClicked(), so
 * the fragment must provide both methods. unbind() clears the fragment's fields, then the
 * listeners, and throws if it is called again.
 */
package com.fenvilio.dongke.views.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.views.viewcustom.MyBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentHome_ViewBinding implements Unbinder {
  /**
   * Null only after unbind(), which uses it to detect a repeated call.
   */
  private FragmentHome target;

  private View tvLocationAddressView;
  private View rlMoreView;
  private View topbarBackImgView;

  public FragmentHome_ViewBinding(final FragmentHome target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_location_address, "field 'tvLocationAddress' and method 'onViewClicked'");
    target.tvLocationAddress = Utils.castView(view, R.id.tv_location_address, "field 'tvLocationAddress'", TextView.class);
    tvLocationAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_more, "field 'rlMore' and method 'onViewClicked'");
    target.rlMore = Utils.castView(view, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
    rlMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name and the id differ here. The description string names the field, so an error
    // for a missing home_viewpager view reports 'banner'.
    target.banner = Utils.findRequiredViewAsType(source, R.id.home_viewpager, "field 'banner'", MyBanner.class);
    view = Utils.findRequiredView(source, R.id.topbar_back_img, "field 'topbarBackImg' and method 'onViewClicked'");
    target.topbarBackImg = Utils.castView(view, R.id.topbar_back_img, "field 'topbarBackImg'", ImageView.class);
    topbarBackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the parameterless overload, unlike the other two listeners, so this click does not
        // reach the onViewClicked(View) handler.
        target.onViewClicked();
      }
    });
    target.fragmentHomePageRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.fragment_home_page_recyclerView2, "field 'fragmentHomePageRecyclerView2'", RecyclerView.class);
    target.fragmentHomePageRecyclerView3 = Utils.findRequiredViewAsType(source, R.id.fragment_home_page_recyclerView3, "field 'fragmentHomePageRecyclerView3'", RecyclerView.class);
    target.fragmentHomePageRecyclerView4 = Utils.findRequiredViewAsType(source, R.id.fragment_home_page_recyclerView4, "field 'fragmentHomePageRecyclerView4'", RecyclerView.class);
    // Plain lookups without listeners. Each one throws if its id is missing or the view is not of
    // the given class, for example if swipe_target were not a NestedScrollView or a subclass.
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", NestedScrollView.class);
    target.homeRefresh = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'homeRefresh'", SmartRefreshLayout.class);
    target.tvRefreshContent = Utils.findRequiredViewAsType(source, R.id.tv_refresh_content, "field 'tvRefreshContent'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentHome target = this.target;
    // A second unbind() finds this.target already null and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLocationAddress = null;
    target.rlMore = null;
    target.banner = null;
    target.topbarBackImg = null;
    target.fragmentHomePageRecyclerView2 = null;
    target.fragmentHomePageRecyclerView3 = null;
    target.fragmentHomePageRecyclerView4 = null;
    target.swipeTarget = null;
    target.homeRefresh = null;
    target.tvRefreshContent = null;

    // Removing each listener breaks the path from the view back to the fragment that the captured
    // target creates. The view fields are then dropped as well.
    tvLocationAddressView.setOnClickListener(null);
    tvLocationAddressView = null;
    rlMoreView.setOnClickListener(null);
    rlMoreView = null;
    topbarBackImgView.setOnClickListener(null);
    topbarBackImgView = null;
  }
}
