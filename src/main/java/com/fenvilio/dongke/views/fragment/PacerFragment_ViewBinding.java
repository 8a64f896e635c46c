/*
 * Binds a PacerFragment's view fields to views found by id in a source view, and sends clicks on
 * four tab rows (place, rank, age, time) to the fragment's onViewClicked. The constructor looks up
 * each view, casts it to the field's type, and keeps the four clickable views so unbind can detach
 * their listeners later. unbind clears the fragment's fields and those listeners, and a second
 * call throws.
 */
package com.fenvilio.dongke.views.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvilio.dongke.R;

public class PacerFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value means the bindings were already cleared.
   */
  private PacerFragment target;

  /**
   * Kept apart from target.llPlaceTab so unbind can still reach this view and remove its listener
   * after the fragment's field is nulled.
   */
  private View llPlaceTabView;

  private View llRankView;

  private View llAgeView;

  private View llTimeView;

  public PacerFragment_ViewBinding(final PacerFragment target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw, and the quoted text names the field in that error.
    target.gvPersonalTainer = Utils.findRequiredViewAsType(source, R.id.gv_personal, "field 'gvPersonalTainer'", GridView.class);
    target.cbPlace = Utils.findRequiredViewAsType(source, R.id.cb_place, "field 'cbPlace'", CheckBox.class);
    // Found as a plain View first, so the same instance both gets the listener and is cast into
    // the field.
    view = Utils.findRequiredView(source, R.id.ll_place_tab, "field 'llPlaceTab' and method 'onViewClicked'");
    target.llPlaceTab = Utils.castView(view, R.id.ll_place_tab, "field 'llPlaceTab'", LinearLayout.class);
    llPlaceTabView = view;
    // All four rows call the same onViewClicked, which tells them apart by the clicked view passed
    // in; the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbRank = Utils.findRequiredViewAsType(source, R.id.cb_rank, "field 'cbRank'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_rank, "field 'llRank' and method 'onViewClicked'");
    target.llRank = Utils.castView(view, R.id.ll_rank, "field 'llRank'", LinearLayout.class);
    llRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbAge = Utils.findRequiredViewAsType(source, R.id.cb_age, "field 'cbAge'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_age, "field 'llAge' and method 'onViewClicked'");
    target.llAge = Utils.castView(view, R.id.ll_age, "field 'llAge'", LinearLayout.class);
    llAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbTime = Utils.findRequiredViewAsType(source, R.id.cb_time, "field 'cbTime'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
    target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    llTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlEmptyCoach = Utils.findRequiredViewAsType(source, R.id.rl_empty_coach, "field 'rlEmptyCoach'", RelativeLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    PacerFragment target = this.target;
    // Makes a second unbind fail loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvPersonalTainer = null;
    target.cbPlace = null;
    target.llPlaceTab = null;
    target.cbRank = null;
    target.llRank = null;
    target.cbAge = null;
    target.llAge = null;
    target.cbTime = null;
    target.llTime = null;
    target.rlEmptyCoach = null;
    target.tvEmpty = null;

    // Each anonymous listener holds the fragment, so removing it stops these views from keeping
    // the fragment reachable.
    llPlaceTabView.setOnClickListener(null);
    llPlaceTabView = null;
    llRankView.setOnClickListener(null);
    llRankView = null;
    llAgeView.setOnClickListener(null);
    llAgeView = null;
    llTimeView.setOnClickListener(null);
    llTimeView = null;
  }
}
