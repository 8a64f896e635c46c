/*
 * Wires a FilterAll instance to its inflated layout. The constructor looks up twenty views under
 * the given root by resource id and stores each one in the matching field of the target. Six of
 * those views get click listeners, and all six forward to the target's onViewClicked(View). The
 * six clickable views are also kept in fields of this object, so unbind() can detach their
 * listeners after it has cleared the target's fields. The constructor runs once after the layout
 * exists, unbind() runs once when the views are discarded, and a second unbind() throws.
 */
package com.fenvilio.dongke.views.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.views.viewcustom.CourseGridView;

public class FilterAll_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). unbind() uses null here as its marker that the
   * bindings are already cleared.
   */
  private FilterAll target;

  /**
   * Holds the clickable view apart from target.llPt because unbind() nulls the target field before
   * it removes the listener. The same holds for the five fields below.
   */
  private View llPtView;
  private View rlPacerView;
  private View rlLeagueView;
  private View llLookMoreSjView;
  private View llLookMorePacerView;
  private View llLookMoreLeagueView;

  public FilterAll_ViewBinding(final FilterAll target, View source) {
    this.target = target;

    // Reused for every clickable view. Each lookup result is cast into the target field and copied
    // into its own field here before the next lookup overwrites it.
    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field from the description
    // string if the id is absent under source or the view has the wrong type. Fields assigned
    // before such a failure stay set on the target.
    target.cbPlace = Utils.findRequiredViewAsType(source, R.id.cb_place, "field 'cbPlace'", CheckBox.class);
    target.llPlaceTab = Utils.findRequiredViewAsType(source, R.id.ll_place_tab, "field 'llPlaceTab'", LinearLayout.class);
    target.cbRank = Utils.findRequiredViewAsType(source, R.id.cb_rank, "field 'cbRank'", CheckBox.class);
    target.llRank = Utils.findRequiredViewAsType(source, R.id.ll_rank, "field 'llRank'", LinearLayout.class);
    target.cbAge = Utils.findRequiredViewAsType(source, R.id.cb_age, "field 'cbAge'", CheckBox.class);
    target.llAge = Utils.findRequiredViewAsType(source, R.id.ll_age, "field 'llAge'", LinearLayout.class);
    target.cbTime = Utils.findRequiredViewAsType(source, R.id.cb_time, "field 'cbTime'", CheckBox.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_pt, "field 'llPt' and method 'onViewClicked'");
    target.llPt = Utils.castView(view, R.id.ll_pt, "field 'llPt'", RelativeLayout.class);
    llPtView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so rapid taps reach onViewClicked once. The anonymous class captures the final
    // target parameter, so the listener must be removed in unbind() to stop the view holding on to
    // the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, so this one target method serves all six clickable views and
        // must tell them apart itself.
        target.onViewClicked(p0);
      }
    });
    target.recyPt = Utils.findRequiredViewAsType(source, R.id.recy_pt, "field 'recyPt'", CourseGridView.class);
    view = Utils.findRequiredView(source, R.id.rl_pacer, "field 'rlPacer' and method 'onViewClicked'");
    target.rlPacer = Utils.castView(view, R.id.rl_pacer, "field 'rlPacer'", RelativeLayout.class);
    rlPacerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyPacer = Utils.findRequiredViewAsType(source, R.id.recy_pacer, "field 'recyPacer'", CourseGridView.class);
    view = Utils.findRequiredView(source, R.id.rl_league, "field 'rlLeague' and method 'onViewClicked'");
    target.rlLeague = Utils.castView(view, R.id.rl_league, "field 'rlLeague'", RelativeLayout.class);
    rlLeagueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyLeague = Utils.findRequiredViewAsType(source, R.id.recy_league, "field 'recyLeague'", CourseGridView.class);
    target.rlEmptyCoach = Utils.findRequiredViewAsType(source, R.id.rl_empty_coach, "field 'rlEmptyCoach'", RelativeLayout.class);
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_look_more_sj, "field 'llLookMoreSj' and method 'onViewClicked'");
    target.llLookMoreSj = Utils.castView(view, R.id.ll_look_more_sj, "field 'llLookMoreSj'", LinearLayout.class);
    llLookMoreSjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_look_more_pacer, "field 'llLookMorePacer' and method 'onViewClicked'");
    target.llLookMorePacer = Utils.castView(view, R.id.ll_look_more_pacer, "field 'llLookMorePacer'", LinearLayout.class);
    llLookMorePacerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_look_more_league, "field 'llLookMoreLeague' and method 'onViewClicked'");
    target.llLookMoreLeague = Utils.castView(view, R.id.ll_look_more_league, "field 'llLookMoreLeague'", LinearLayout.class);
    llLookMoreLeagueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FilterAll target = this.target;
    // Guards against a second call. After the first call this.target is null, so a repeated
    // unbind() fails fast instead of touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer refers to the fragment even if a later
    // step throws.
    this.target = null;

    target.cbPlace = null;
    target.llPlaceTab = null;
    target.cbRank = null;
    target.llRank = null;
    target.cbAge = null;
    target.llAge = null;
    target.cbTime = null;
    target.llTime = null;
    target.llPt = null;
    target.recyPt = null;
    target.rlPacer = null;
    target.recyPacer = null;
    target.rlLeague = null;
    target.recyLeague = null;
    target.rlEmptyCoach = null;
    target.llType = null;
    target.tvEmpty = null;
    target.llLookMoreSj = null;
    target.llLookMorePacer = null;
    target.llLookMoreLeague = null;

    // Setting the listener to null drops the anonymous listener and, with it, the captured
    // reference to the target. The view field is then nulled so this binding no longer holds the
    // view.
    llPtView.setOnClickListener(null);
    llPtView = null;
    rlPacerView.setOnClickListener(null);
    rlPacerView = null;
    rlLeagueView.setOnClickListener(null);
    rlLeagueView = null;
    llLookMoreSjView.setOnClickListener(null);
    llLookMoreSjView = null;
    llLookMorePacerView.setOnClickListener(null);
    llLookMorePacerView = null;
    llLookMoreLeagueView.setOnClickListener(null);
    llLookMoreLeagueView = null;
  }
}
