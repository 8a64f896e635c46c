/*
 * Binds SettingActivity's title bar, version and cache labels, cache-clear row, back button and
 * notification row, and routes all four clickable views to the target's onViewClicked(View), which
 * receives the clicked view. Each clickable view is held in its own field here so unbind can
 * detach its listener even after the target's fields are nulled. unbind releases everything once;
 * calling it again throws.
 */
package com.fenvilio.dongke.views.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvilio.dongke.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View ivTitlebarBackView;
  private View rlCacheClearView;
  /**
   * bt_setting_back and iv_titlebar_back are separate views, each with its own listener calling
   * the same handler.
   */
  private View btSettingBackView;
  /**
   * The only reference to the notification row, which gets a listener but no target field.
   */
  private View rlNotificationSettingView;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "field 'ivTitlebarBack' and method 'onViewClicked'");
    target.ivTitlebarBack = Utils.castView(view, R.id.iv_titlebar_back, "field 'ivTitlebarBack'", ImageView.class);
    ivTitlebarBackView = view;
    // Debounced: a click that arrives before the previous one has been handled is dropped, so a
    // quick double tap gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitlebarName = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_name, "field 'tvTitlebarName'", TextView.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    target.tvClearCache = Utils.findRequiredViewAsType(source, R.id.tv_clear_cache, "field 'tvClearCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_cache_clear, "field 'rlCacheClear' and method 'onViewClicked'");
    target.rlCacheClear = Utils.castView(view, R.id.rl_cache_clear, "field 'rlCacheClear'", RelativeLayout.class);
    rlCacheClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_setting_back, "field 'btSettingBack' and method 'onViewClicked'");
    target.btSettingBack = Utils.castView(view, R.id.bt_setting_back, "field 'btSettingBack'", Button.class);
    btSettingBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method, so a missing id reports that method rather than a
    // field.
    view = Utils.findRequiredView(source, R.id.rl_notification_setting, "method 'onViewClicked'");
    rlNotificationSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitlebarBack = null;
    target.tvTitlebarName = null;
    target.tvVersionName = null;
    target.tvClearCache = null;
    target.rlCacheClear = null;
    target.btSettingBack = null;

    // Four listeners are detached here, one for each clickable view, including the notification
    // row, which has no field to null above.
    ivTitlebarBackView.setOnClickListener(null);
    ivTitlebarBackView = null;
    rlCacheClearView.setOnClickListener(null);
    rlCacheClearView = null;
    btSettingBackView.setOnClickListener(null);
    btSettingBackView = null;
    rlNotificationSettingView.setOnClickListener(null);
    rlNotificationSettingView = null;
  }
}
