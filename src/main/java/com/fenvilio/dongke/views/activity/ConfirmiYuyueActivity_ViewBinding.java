/*
 * Connects the views of ConfirmiYuyueActivity's layout to that activity's fields, and sends clicks
 * on eight of them to its single onViewClicked(View), which receives the clicked view. The
 * constructor looks up every id in source. ButterKnife's Utils throws an IllegalStateException,
 * naming the field in its message, when a view is missing or has the wrong type. unbind undoes the
 * wiring: it clears every field on the activity, detaches the eight click listeners, and can run
 * only once per binding.
 */
package com.fenvilio.dongke.views.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvilio.dongke.R;

public class ConfirmiYuyueActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. This is also how a second unbind is detected.
   */
  private ConfirmiYuyueActivity target;

  /**
   * The eight clickable views are kept here only so unbind can remove their listeners after the
   * activity's own fields are cleared.
   */
  private View viewRlConfirm;
  private View viewRlDuration;
  private View viewRlStartTime;
  private View viewRlSelectVenue;
  private View viewRlSelectAddress;
  private View viewRlVenueAddress;
  private View viewIvTitlebarBack;
  private View viewRlDetailStudent;

  public ConfirmiYuyueActivity_ViewBinding(ConfirmiYuyueActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the activity's field, stored for
    // unbind, and then given a listener.
    View view;
    // The description string is used only in the error message when the id is absent. Here it
    // names both the field and the method that this view feeds.
    view = Utils.findRequiredView(source, R.id.rl_confirm, "field 'rlConfirmYuyue' and method 'onViewClicked'");
    target.rlConfirmYuyue = Utils.castView(view, R.id.rl_confirm, "field 'rlConfirmYuyue'", RelativeLayout.class);
    viewRlConfirm = view;
    // Each DebouncingOnClickListener ignores a further click arriving before the main thread's
    // next pass, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYuyueDurationSelect = Utils.findRequiredViewAsType(source, R.id.tv_duration_select, "field 'tvYuyueDurationSelect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_duration, "field 'rlYuyueDuration' and method 'onViewClicked'");
    target.rlYuyueDuration = Utils.castView(view, R.id.rl_duration, "field 'rlYuyueDuration'", RelativeLayout.class);
    viewRlDuration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStartTimeSelect = Utils.findRequiredViewAsType(source, R.id.tv_start_time_select, "field 'tvStartTimeSelect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_start_time, "field 'rlStartTime' and method 'onViewClicked'");
    target.rlStartTime = Utils.castView(view, R.id.rl_start_time, "field 'rlStartTime'", RelativeLayout.class);
    viewRlStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call, and no reference to them is
    // kept here.
    target.tvEndTimeSelect = Utils.findRequiredViewAsType(source, R.id.tv_end_time_select, "field 'tvEndTimeSelect'", TextView.class);
    target.rlEndTime = Utils.findRequiredViewAsType(source, R.id.rl_end_time, "field 'rlEndTime'", RelativeLayout.class);
    target.tvSelectAddress = Utils.findRequiredViewAsType(source, R.id.tv_select_address, "field 'tvSelectAddress'", TextView.class);
    target.tvSelectVenueAddr = Utils.findRequiredViewAsType(source, R.id.tv_select_venue_addr, "field 'tvSelectVenueAddr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_select_venue, "field 'rlSelectVenue' and method 'onViewClicked'");
    target.rlSelectVenue = Utils.castView(view, R.id.rl_select_venue, "field 'rlSelectVenue'", RelativeLayout.class);
    viewRlSelectVenue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSelectLocationAddress = Utils.findRequiredViewAsType(source, R.id.tv_select_location_address, "field 'tvSelectLocationAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_select_address, "field 'rlSelectAddress' and method 'onViewClicked'");
    target.rlSelectAddress = Utils.castView(view, R.id.rl_select_address, "field 'rlSelectAddress'", RelativeLayout.class);
    viewRlSelectAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // comfirLine is found without a type check, so its field takes any kind of View.
    target.comfirLine = Utils.findRequiredView(source, R.id.comfir_line, "field 'comfirLine'");
    target.venue_address = Utils.findRequiredViewAsType(source, R.id.tv_venue_address_select, "field 'venue_address'", TextView.class);
    // Unlike the other clickable views, the venue-address row is stored as a plain View with no
    // cast, so any view type at this id passes.
    view = Utils.findRequiredView(source, R.id.rl_venue_address, "field 'rlvenue_address' and method 'onViewClicked'");
    target.rlvenue_address = view;
    viewRlVenueAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.venuePrice = Utils.findRequiredViewAsType(source, R.id.venue_price, "field 'venuePrice'", TextView.class);
    target.venuePeriod = Utils.findRequiredViewAsType(source, R.id.venue_period, "field 'venuePeriod'", TextView.class);
    target.llVenuePrice = Utils.findRequiredViewAsType(source, R.id.ll_venue_price, "field 'llVenuePrice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "field 'ivTitlebarBack' and method 'onViewClicked'");
    target.ivTitlebarBack = Utils.castView(view, R.id.iv_titlebar_back, "field 'ivTitlebarBack'", ImageView.class);
    viewIvTitlebarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitlebarName = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_name, "field 'tvTitlebarName'", TextView.class);
    // The view with id line must be a RelativeLayout or the cast fails, while lineAddress on the
    // next line can be any View.
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", RelativeLayout.class);
    target.lineAddress = Utils.findRequiredView(source, R.id.line_address, "field 'lineAddress'");
    view = Utils.findRequiredView(source, R.id.rl_detail_student, "field 'rlDetailStudent' and method 'onViewClicked'");
    target.rlDetailStudent = Utils.castView(view, R.id.rl_detail_student, "field 'rlDetailStudent'", RelativeLayout.class);
    viewRlDetailStudent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDetailStudent = Utils.findRequiredViewAsType(source, R.id.tv_detail_student, "field 'tvDetailStudent'", TextView.class);
    target.ivStudent = Utils.findRequiredViewAsType(source, R.id.iv_student, "field 'ivStudent'", ImageView.class);
  }

  @Override
  public void unbind() {
    ConfirmiYuyueActivity target = this.target;
    // A second call throws instead of clearing fields that have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so a later unbind hits the check above even though the code
    // below still runs through the local copy.
    this.target = null;

    // Nulls every field the constructor set on the activity, so the activity no longer holds these
    // views after unbind.
    target.rlConfirmYuyue = null;
    target.tvYuyueDurationSelect = null;
    target.rlYuyueDuration = null;
    target.tvStartTimeSelect = null;
    target.rlStartTime = null;
    target.tvEndTimeSelect = null;
    target.rlEndTime = null;
    target.tvSelectAddress = null;
    target.tvSelectVenueAddr = null;
    target.rlSelectVenue = null;
    target.tvSelectLocationAddress = null;
    target.rlSelectAddress = null;
    target.comfirLine = null;
    target.venue_address = null;
    target.rlvenue_address = null;
    target.venuePrice = null;
    target.venuePeriod = null;
    target.llVenuePrice = null;
    target.ivTitlebarBack = null;
    target.tvTitlebarName = null;
    target.line = null;
    target.lineAddress = null;
    target.rlDetailStudent = null;
    target.tvDetailStudent = null;
    target.ivStudent = null;

    // Each stored view has its listener removed, so a click can no longer reach the activity
    // through this binding.
    viewRlConfirm.setOnClickListener(null);
    viewRlConfirm = null;
    viewRlDuration.setOnClickListener(null);
    viewRlDuration = null;
    viewRlStartTime.setOnClickListener(null);
    viewRlStartTime = null;
    viewRlSelectVenue.setOnClickListener(null);
    viewRlSelectVenue = null;
    viewRlSelectAddress.setOnClickListener(null);
    viewRlSelectAddress = null;
    viewRlVenueAddress.setOnClickListener(null);
    viewRlVenueAddress = null;
    viewIvTitlebarBack.setOnClickListener(null);
    viewIvTitlebarBack = null;
    viewRlDetailStudent.setOnClickListener(null);
    viewRlDetailStudent = null;
  }
}
