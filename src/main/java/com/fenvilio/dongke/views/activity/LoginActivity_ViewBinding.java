/*
 * Connects LoginActivity to its layout. The constructor looks up each required id under source,
 * casts it and stores it in the activity's field. For six of these views it also keeps the view
 * and attaches a click listener that passes the click to target.onViewClicked. unbind() undoes
 * this: it nulls the activity's twelve fields and detaches the six listeners. It may run only once
 * per binding, because a second call finds target null and throws.
 */
package com.fenvilio.dongke.views.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvilio.dongke.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null to detect a repeated call.
   */
  private LoginActivity target;

  /**
   * The view fields are kept only so unbind() can remove each listener from the same view, after
   * the activity's own fields are already null.
   */
  private View ivTitlebarBackView;
  private View ivWeicartView;
  private View tvPhoneCodeView;
  private View btLoginView;
  private View tcDealView;
  private View llPrivacyPolicyView;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with this description in its message, when the layout lacks the id,
    // so a removed id fails when the screen binds rather than at first use.
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "field 'ivTitlebarBack' and method 'onViewClicked'");
    // castView checks the type, so the view at this id must be an ImageView or binding fails.
    target.ivTitlebarBack = Utils.castView(view, R.id.iv_titlebar_back, "field 'ivTitlebarBack'", ImageView.class);
    ivTitlebarBackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so one tap fires onViewClicked once.
    // The six clickable views share that one handler, which must branch on p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookup and cast in one step, for fields that have no click handler.
    target.tvTitlebarName = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_name, "field 'tvTitlebarName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_weicart, "field 'ivWeicart' and method 'onViewClicked'");
    target.ivWeicart = Utils.castView(view, R.id.iv_weicart, "field 'ivWeicart'", ImageView.class);
    ivWeicartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_phone_code, "field 'tvPhoneCode' and method 'onViewClicked'");
    // Cast as Button, so the view at tv_phone_code must be a Button or a subclass of it.
    target.tvPhoneCode = Utils.castView(view, R.id.tv_phone_code, "field 'tvPhoneCode'", Button.class);
    tvPhoneCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tc_deal, "field 'tcDeal' and method 'onViewClicked'");
    target.tcDeal = Utils.castView(view, R.id.tc_deal, "field 'tcDeal'", TextView.class);
    tcDealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbDeal = Utils.findRequiredViewAsType(source, R.id.cb_deal, "field 'cbDeal'", CheckBox.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_privacy_policy, "field 'llPrivacyPolicy' and method 'onViewClicked'");
    target.llPrivacyPolicy = Utils.castView(view, R.id.ll_privacy_policy, "field 'llPrivacyPolicy'", LinearLayout.class);
    llPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind() throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so a later call sees null even if one of the following
    // lines throws.
    this.target = null;

    target.ivTitlebarBack = null;
    target.tvTitlebarName = null;
    target.ivWeicart = null;
    target.etPhone = null;
    target.tvPhoneCode = null;
    target.etCode = null;
    target.btLogin = null;
    target.tcDeal = null;
    target.cbDeal = null;
    target.llPhone = null;
    target.llCode = null;
    target.llPrivacyPolicy = null;

    // Each listener is removed through the kept view and then that reference is dropped, so no
    // click can reach a target that has been unbound.
    ivTitlebarBackView.setOnClickListener(null);
    ivTitlebarBackView = null;
    ivWeicartView.setOnClickListener(null);
    ivWeicartView = null;
    tvPhoneCodeView.setOnClickListener(null);
    tvPhoneCodeView = null;
    btLoginView.setOnClickListener(null);
    btLoginView = null;
    tcDealView.setOnClickListener(null);
    tcDealView = null;
    llPrivacyPolicyView.setOnClickListener(null);
    llPrivacyPolicyView = null;
  }
}
