/*
 * Binds eleven views found under a root view onto the matching fields of a PersonalTainerFragment,
 * and clears them again on unbind. The constructor does every lookup at once, and unbind reverses
 * it exactly once.
 */
package com.fenvilio.dongke.views.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvilio.dongke.R;

public class PersonalTainerFragment_ViewBinding implements Unbinder {
  private PersonalTainerFragment target;

  /**
   * Each field is looked up by id inside source and cast to its declared type. If an id is missing
   * or a view has another type, findRequiredViewAsType throws, and the quoted field name appears
   * in the message. So the layout ids and field types must stay in step.
   */
  public PersonalTainerFragment_ViewBinding(PersonalTainerFragment target, View source) {
    this.target = target;

    target.gvPersonalTainer = Utils.findRequiredViewAsType(source, R.id.gv_personal, "field 'gvPersonalTainer'", GridView.class);
    target.cbPlace = Utils.findRequiredViewAsType(source, R.id.cb_place, "field 'cbPlace'", CheckBox.class);
    target.llPlaceTab = Utils.findRequiredViewAsType(source, R.id.ll_place_tab, "field 'llPlaceTab'", LinearLayout.class);
    target.cbRank = Utils.findRequiredViewAsType(source, R.id.cb_rank, "field 'cbRank'", CheckBox.class);
    target.llRank = Utils.findRequiredViewAsType(source, R.id.ll_rank, "field 'llRank'", LinearLayout.class);
    target.cbAge = Utils.findRequiredViewAsType(source, R.id.cb_age, "field 'cbAge'", CheckBox.class);
    target.llAge = Utils.findRequiredViewAsType(source, R.id.ll_age, "field 'llAge'", LinearLayout.class);
    target.cbTime = Utils.findRequiredViewAsType(source, R.id.cb_time, "field 'cbTime'", CheckBox.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.rlEmptyCoach = Utils.findRequiredViewAsType(source, R.id.rl_empty_coach, "field 'rlEmptyCoach'", RelativeLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalTainerFragment target = this.target;
    // A second unbind fails here, because the first one has already cleared the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so any later call hits the guard
    // above even if nulling is interrupted.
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
  }
}
