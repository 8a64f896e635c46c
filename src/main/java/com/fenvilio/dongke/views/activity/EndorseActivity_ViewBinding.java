/*
 * Wires EndorseActivity's views for ButterKnife. The constructor looks up each bound id under
 * source, casts it to the field's type and assigns it to the target. It also gives the four
 * clickable views listeners that forward to onViewClicked, and keeps those views so unbind can
 * remove the listeners. unbind nulls every field and listener and may run only once.
 */
package com.fenvilio.dongke.views.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvilio.dongke.R;

public class EndorseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then fails.
   */
  private EndorseActivity target;

  /**
   * The clickable views are kept here only so unbind can detach their listeners.
   */
  private View view2131624263;
  private View view2131624172;
  private View view2131624255;
  private View view2131624227;

  public EndorseActivity_ViewBinding(final EndorseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is absent from
    // source or has another type.
    target.mEndorseTv = Utils.findRequiredViewAsType(source, R.id.m_endorse_tv, "field 'mEndorseTv'", TextView.class);
    target.mDurationTv = Utils.findRequiredViewAsType(source, R.id.m_duration_tv, "field 'mDurationTv'", TextView.class);
    target.mStartTimeTv = Utils.findRequiredViewAsType(source, R.id.m_start_time_tv, "field 'mStartTimeTv'", TextView.class);
    target.mEndTimeTv = Utils.findRequiredViewAsType(source, R.id.m_end_time_tv, "field 'mEndTimeTv'", TextView.class);
    target.mVenueTv = Utils.findRequiredViewAsType(source, R.id.m_venue_tv, "field 'mVenueTv'", TextView.class);
    target.mVenueAddressTv = Utils.findRequiredViewAsType(source, R.id.m_venue_address_tv, "field 'mVenueAddressTv'", TextView.class);
    // The description text is used only in the error raised when the view is not found.
    view = Utils.findRequiredView(source, R.id.m_confirm_rl, "field 'mConfirmRl' and method 'onViewClicked'");
    target.mConfirmRl = Utils.castView(view, R.id.m_confirm_rl, "field 'mConfirmRl'", RelativeLayout.class);
    view2131624263 = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "field 'ivTitlebarBack' and method 'onViewClicked'");
    target.ivTitlebarBack = Utils.castView(view, R.id.iv_titlebar_back, "field 'ivTitlebarBack'", ImageView.class);
    view2131624172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitlebarName = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_name, "field 'tvTitlebarName'", TextView.class);
    // rl_endorse and rl_start_time have no field, only a click binding.
    view = Utils.findRequiredView(source, R.id.rl_endorse, "method 'onViewClicked'");
    view2131624255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_start_time, "method 'onViewClicked'");
    view2131624227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EndorseActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEndorseTv = null;
    target.mDurationTv = null;
    target.mStartTimeTv = null;
    target.mEndTimeTv = null;
    target.mVenueTv = null;
    target.mVenueAddressTv = null;
    target.mConfirmRl = null;
    target.ivTitlebarBack = null;
    target.tvTitlebarName = null;

    // Removing the listeners drops their reference to target, along with the field references
    // cleared above.
    view2131624263.setOnClickListener(null);
    view2131624263 = null;
    view2131624172.setOnClickListener(null);
    view2131624172 = null;
    view2131624255.setOnClickListener(null);
    view2131624255 = null;
    view2131624227.setOnClickListener(null);
    view2131624227 = null;
  }
}
