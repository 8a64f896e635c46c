/*
 * Binds the views of a RelevantUserActivity layout onto the activity's fields and connects its
 * clickable views to the activity. The constructor looks up every view in the given root, casts it
 * and stores it on the target. For nine clickable rows, buttons and the back icon, it also keeps
 * the raw view here and attaches a debounced listener that forwards to target.onViewClicked(View).
 * unbind() is the single teardown: it nulls the activity's fields, detaches those listeners and
 * drops its own references, and it may run only once per binding.
 */
package com.fenvilio.dongke.views.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvilio.dongke.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RelevantUserActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() treats null here as the marker that the
   * bindings were already cleared.
   */
  private RelevantUserActivity target;

  /**
   * The nine views below keep each clickable view so unbind() can remove its listener directly,
   * without going through the target's fields, which it has already nulled by then.
   */
  private View rlAddUserHeadView;
  private View rlAddUserSexView;
  private View rlAddUserHeightView;
  private View rlAddUserWeightView;
  private View rlAddUserDateView;
  private View rlAddUserAddressView;
  private View btAddUserSaveView;
  private View llEtView;
  private View ivTitlebarBackView;

  public RelevantUserActivity_ViewBinding(RelevantUserActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, with the quoted description in the
    // message, if the id is absent from source or the view is not of the given class.
    target.ivAddHead = Utils.findRequiredViewAsType(source, R.id.iv_add_head, "field 'ivAddHead'", CircleImageView.class);
    // Scratch variable reused for each clickable view, because the raw View is needed both for the
    // cast onto the target field and for the listener and reference kept here.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_add_user_head, "field 'rlAddUserHead' and method 'onViewClicked'");
    target.rlAddUserHead = Utils.castView(view, R.id.rl_add_user_head, "field 'rlAddUserHead'", RelativeLayout.class);
    rlAddUserHeadView = view;
    // The debouncing listener drops a click that arrives before the previous click's handling has
    // been re-enabled on the next main-thread pass, so a fast double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same method, and the activity tells them apart by the id of
        // the passed view.
        target.onViewClicked(p0);
      }
    });
    target.etAddName = Utils.findRequiredViewAsType(source, R.id.et_add_name, "field 'etAddName'", EditText.class);
    target.tvAddUserSex = Utils.findRequiredViewAsType(source, R.id.tv_add_user_sex, "field 'tvAddUserSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_add_user_sex, "field 'rlAddUserSex' and method 'onViewClicked'");
    target.rlAddUserSex = Utils.castView(view, R.id.rl_add_user_sex, "field 'rlAddUserSex'", RelativeLayout.class);
    rlAddUserSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddUserHeight = Utils.findRequiredViewAsType(source, R.id.tv_add_user_height, "field 'tvAddUserHeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_add_user_height, "field 'rlAddUserHeight' and method 'onViewClicked'");
    target.rlAddUserHeight = Utils.castView(view, R.id.rl_add_user_height, "field 'rlAddUserHeight'", RelativeLayout.class);
    rlAddUserHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddUserWeight = Utils.findRequiredViewAsType(source, R.id.tv_add_user_weight, "field 'tvAddUserWeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_add_user_weight, "field 'rlAddUserWeight' and method 'onViewClicked'");
    target.rlAddUserWeight = Utils.castView(view, R.id.rl_add_user_weight, "field 'rlAddUserWeight'", RelativeLayout.class);
    rlAddUserWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddUserDate = Utils.findRequiredViewAsType(source, R.id.tv_add_user_date, "field 'tvAddUserDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_add_user_date, "field 'rlAddUserDate' and method 'onViewClicked'");
    target.rlAddUserDate = Utils.castView(view, R.id.rl_add_user_date, "field 'rlAddUserDate'", RelativeLayout.class);
    rlAddUserDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAddUserPhone = Utils.findRequiredViewAsType(source, R.id.et_add_user_phone, "field 'etAddUserPhone'", EditText.class);
    target.tvAddUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_add_user_address, "field 'tvAddUserAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_add_user_address, "field 'rlAddUserAddress' and method 'onViewClicked'");
    target.rlAddUserAddress = Utils.castView(view, R.id.rl_add_user_address, "field 'rlAddUserAddress'", RelativeLayout.class);
    rlAddUserAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save view is cast to TextView; a Button also passes this cast, since Button extends
    // TextView.
    view = Utils.findRequiredView(source, R.id.bt_add_user_save, "field 'btAddUserSave' and method 'onViewClicked'");
    target.btAddUserSave = Utils.castView(view, R.id.bt_add_user_save, "field 'btAddUserSave'", TextView.class);
    btAddUserSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlEtName is only bound to a field and gets no click listener, unlike the llEt container
    // right after it.
    target.rlEtName = Utils.findRequiredViewAsType(source, R.id.rl_et_name, "field 'rlEtName'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_et, "field 'llEt' and method 'onViewClicked'");
    target.llEt = Utils.castView(view, R.id.ll_et, "field 'llEt'", LinearLayout.class);
    llEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "field 'ivTitlebarBack' and method 'onViewClicked'");
    target.ivTitlebarBack = Utils.castView(view, R.id.iv_titlebar_back, "field 'ivTitlebarBack'", ImageView.class);
    ivTitlebarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last three views are plain field bindings with no listener, so unbind() only nulls them.
    target.tvTitlebarName = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_name, "field 'tvTitlebarName'", TextView.class);
    target.etAddRemark = Utils.findRequiredViewAsType(source, R.id.et_add_remark, "field 'etAddRemark'", EditText.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field, so the fields can still be nulled
    // while a second unbind() call fails fast at the check below.
    RelevantUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from holding views of a layout that may be discarded;
    // any use of these fields after unbind() gets null.
    target.ivAddHead = null;
    target.rlAddUserHead = null;
    target.etAddName = null;
    target.tvAddUserSex = null;
    target.rlAddUserSex = null;
    target.tvAddUserHeight = null;
    target.rlAddUserHeight = null;
    target.tvAddUserWeight = null;
    target.rlAddUserWeight = null;
    target.tvAddUserDate = null;
    target.rlAddUserDate = null;
    target.etAddUserPhone = null;
    target.tvAddUserAddress = null;
    target.rlAddUserAddress = null;
    target.btAddUserSave = null;
    target.rlEtName = null;
    target.llEt = null;
    target.ivTitlebarBack = null;
    target.tvTitlebarName = null;
    target.etAddRemark = null;
    target.cbAgree = null;

    // Each listener captures the target, so clearing it from the view removes that reference from
    // the view tree before the view reference itself is dropped.
    rlAddUserHeadView.setOnClickListener(null);
    rlAddUserHeadView = null;
    rlAddUserSexView.setOnClickListener(null);
    rlAddUserSexView = null;
    rlAddUserHeightView.setOnClickListener(null);
    rlAddUserHeightView = null;
    rlAddUserWeightView.setOnClickListener(null);
    rlAddUserWeightView = null;
    rlAddUserDateView.setOnClickListener(null);
    rlAddUserDateView = null;
    rlAddUserAddressView.setOnClickListener(null);
    rlAddUserAddressView = null;
    btAddUserSaveView.setOnClickListener(null);
    btAddUserSaveView = null;
    llEtView.setOnClickListener(null);
    llEtView = null;
    ivTitlebarBackView.setOnClickListener(null);
    ivTitlebarBackView = null;
  }
}
