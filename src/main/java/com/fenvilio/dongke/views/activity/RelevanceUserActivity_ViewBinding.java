/*
 * Binds the views of a RelevanceUserActivity layout to the activity's fields, sends taps on twelve
 * of them to the activity's single onViewClicked method, and undoes all of this on unbind. The
 * constructor looks up each view under the given source by resource id and casts it to the field's
 * type. For each clickable view it also keeps a private reference here, so unbind can detach the
 * listener later. unbind may run only once per instance; a second call throws.
 */
package com.fenvilio.dongke.views.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvilio.dongke.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the link between one activity instance and its views until the owner calls unbind through
 * the Unbinder interface.
 */
public class RelevanceUserActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind also reads it as a flag, so a null value means
   * the bindings were already cleared.
   */
  private RelevanceUserActivity target;

  /**
   * This and the other private View fields below are kept only so unbind can remove the click
   * listener attached in the constructor. Views without a listener get no such field.
   */
  private View ivRelevantHeadView;

  private View ivTitlebarBackView;

  private View btRelevanceUserView;

  private View rlRemarkView;

  private View rlNameView;

  private View rlSexView;

  private View rlHeightView;

  private View rlWeightView;

  private View rlDateView;

  private View rlPhoneView;

  private View btNoAgreeView;

  private View btAgreeView;

  /**
   * Every lookup is required: a missing id, or a view whose class doesn't match, makes the
   * ButterKnife Utils helpers throw. The description string is used in that error message. Because
   * the fields are set in order, a failure part-way leaves the earlier fields on target already
   * set.
   */
  public RelevanceUserActivity_ViewBinding(final RelevanceUserActivity target, View source) {
    this.target = target;

    // Scratch variable, reused for each clickable view, so the uncast view can both be cast into
    // the field and receive a listener.
    View view;
    target.tvTitlebarName = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_name, "field 'tvTitlebarName'", TextView.class);
    // Done in two steps (find, then castView) because the raw view is still needed below for the
    // listener and the stored reference.
    view = Utils.findRequiredView(source, R.id.iv_relevant_head, "field 'ivRelevantHead' and method 'onViewClicked'");
    target.ivRelevantHead = Utils.castView(view, R.id.iv_relevant_head, "field 'ivRelevantHead'", CircleImageView.class);
    ivRelevantHeadView = view;
    // ButterKnife's debouncing listener ignores a further click until the current one has been
    // handled and the main thread has moved on. A quick double tap therefore calls doClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each clickable view forwards to this same method, so the activity has to tell them apart
        // by the id of p0. The anonymous class captures target, which is why unbind must detach
        // it.
        target.onViewClicked(p0);
      }
    });
    // Display-only fields: they are bound and cast in one call, and no reference or listener is
    // kept for them here.
    target.tvRelevantName = Utils.findRequiredViewAsType(source, R.id.tv_relevant_name, "field 'tvRelevantName'", TextView.class);
    target.tvRelevantRemark = Utils.findRequiredViewAsType(source, R.id.tv_relevant_remark, "field 'tvRelevantRemark'", TextView.class);
    target.tvRelevantSex = Utils.findRequiredViewAsType(source, R.id.tv_relevant_sex, "field 'tvRelevantSex'", TextView.class);
    target.tvRelevantHeight = Utils.findRequiredViewAsType(source, R.id.tv_relevant_height, "field 'tvRelevantHeight'", TextView.class);
    target.tvRelevantWeight = Utils.findRequiredViewAsType(source, R.id.tv_relevant_weight, "field 'tvRelevantWeight'", TextView.class);
    target.tvRelevantDate = Utils.findRequiredViewAsType(source, R.id.tv_relevant_date, "field 'tvRelevantDate'", TextView.class);
    target.tvRelevantPhone = Utils.findRequiredViewAsType(source, R.id.tv_relevant_phone, "field 'tvRelevantPhone'", TextView.class);
    // The field name is used exactly as the activity declares it. Renaming either side breaks the
    // binding.
    target.tvRelevantStateReange = Utils.findRequiredViewAsType(source, R.id.tv_relevant_state_reange, "field 'tvRelevantStateReange'", TextView.class);
    // Title bar back arrow. It is bound with the same find, cast, store and listen sequence as the
    // head image.
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "field 'ivTitlebarBack' and method 'onViewClicked'");
    target.ivTitlebarBack = Utils.castView(view, R.id.iv_titlebar_back, "field 'ivTitlebarBack'", ImageView.class);
    ivTitlebarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_relevance_user, "field 'btRelevanceUser' and method 'onViewClicked'");
    target.btRelevanceUser = Utils.castView(view, R.id.bt_relevance_user, "field 'btRelevanceUser'", Button.class);
    btRelevanceUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Arrow icons and the name icon are bound as ImageViews with no click handling. Taps on a row
    // reach the activity through the row's RelativeLayout instead.
    target.ivArrowsRemark = Utils.findRequiredViewAsType(source, R.id.iv_arrows_remark, "field 'ivArrowsRemark'", ImageView.class);
    target.ivArrowsSex = Utils.findRequiredViewAsType(source, R.id.iv_arrows_sex, "field 'ivArrowsSex'", ImageView.class);
    target.ivArrowsHeight = Utils.findRequiredViewAsType(source, R.id.iv_arrows_height, "field 'ivArrowsHeight'", ImageView.class);
    target.ivArrowsWeight = Utils.findRequiredViewAsType(source, R.id.iv_arrows_weight, "field 'ivArrowsWeight'", ImageView.class);
    target.ivArrowsDate = Utils.findRequiredViewAsType(source, R.id.iv_arrows_date, "field 'ivArrowsDate'", ImageView.class);
    target.ivArrowsPhone = Utils.findRequiredViewAsType(source, R.id.iv_arrows_phone, "field 'ivArrowsPhone'", ImageView.class);
    target.ivRelevanceName = Utils.findRequiredViewAsType(source, R.id.iv_relevance_name, "field 'ivRelevanceName'", ImageView.class);
    // Seven RelativeLayout rows (remark, name, sex, height, weight, date, phone) follow. Each one
    // is clickable and routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_remark, "field 'rlRemark' and method 'onViewClicked'");
    target.rlRemark = Utils.castView(view, R.id.rl_remark, "field 'rlRemark'", RelativeLayout.class);
    rlRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_name, "field 'rlName' and method 'onViewClicked'");
    target.rlName = Utils.castView(view, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    rlNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'rlSex' and method 'onViewClicked'");
    target.rlSex = Utils.castView(view, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
    rlSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_height, "field 'rlHeight' and method 'onViewClicked'");
    target.rlHeight = Utils.castView(view, R.id.rl_height, "field 'rlHeight'", RelativeLayout.class);
    rlHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_weight, "field 'rlWeight' and method 'onViewClicked'");
    target.rlWeight = Utils.castView(view, R.id.rl_weight, "field 'rlWeight'", RelativeLayout.class);
    rlWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_date, "field 'rlDate' and method 'onViewClicked'");
    target.rlDate = Utils.castView(view, R.id.rl_date, "field 'rlDate'", RelativeLayout.class);
    rlDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "field 'rlPhone' and method 'onViewClicked'");
    target.rlPhone = Utils.castView(view, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    rlPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain hint text with no listener.
    target.tvRelevanceHint = Utils.findRequiredViewAsType(source, R.id.tv_relevance_hint, "field 'tvRelevanceHint'", TextView.class);
    // The "no agree" and "agree" buttons are both routed to the same onViewClicked as everything
    // else.
    view = Utils.findRequiredView(source, R.id.bt_no_agree, "field 'btNoAgree' and method 'onViewClicked'");
    target.btNoAgree = Utils.castView(view, R.id.bt_no_agree, "field 'btNoAgree'", Button.class);
    btNoAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_agree, "field 'btAgree' and method 'onViewClicked'");
    target.btAgree = Utils.castView(view, R.id.bt_agree, "field 'btAgree'", Button.class);
    btAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The dialog container, checkbox and agree row get no listener here. The CheckBox still
    // toggles by its own default behaviour when tapped.
    target.rlRelevanceDialog = Utils.findRequiredViewAsType(source, R.id.rl_relevance_dialog, "field 'rlRelevanceDialog'", RelativeLayout.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    target.rlAgree = Utils.findRequiredViewAsType(source, R.id.rl_agree, "field 'rlAgree'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Reads the field into a local first, so the null check and the clearing below act on the same
    // instance.
    RelevanceUserActivity target = this.target;
    // Guards against a double unbind. Without it, the second call would fail later with a
    // NullPointerException on the first stored view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this instance no longer keeps a reference to the
    // activity.
    this.target = null;

    // Nulls every bound field on the activity so it stops holding the view hierarchy. Any activity
    // code that touches these fields after unbind will see null.
    target.tvTitlebarName = null;
    target.ivRelevantHead = null;
    target.tvRelevantName = null;
    target.tvRelevantRemark = null;
    target.tvRelevantSex = null;
    target.tvRelevantHeight = null;
    target.tvRelevantWeight = null;
    target.tvRelevantDate = null;
    target.tvRelevantPhone = null;
    target.tvRelevantStateReange = null;
    target.ivTitlebarBack = null;
    target.btRelevanceUser = null;
    target.ivArrowsRemark = null;
    target.ivArrowsSex = null;
    target.ivArrowsHeight = null;
    target.ivArrowsWeight = null;
    target.ivArrowsDate = null;
    target.ivArrowsPhone = null;
    target.ivRelevanceName = null;
    target.rlRemark = null;
    target.rlName = null;
    target.rlSex = null;
    target.rlHeight = null;
    target.rlWeight = null;
    target.rlDate = null;
    target.rlPhone = null;
    target.tvRelevanceHint = null;
    target.btNoAgree = null;
    target.btAgree = null;
    target.rlRelevanceDialog = null;
    target.cbAgree = null;
    target.rlAgree = null;

    // Each listener captures target, so leaving it on a view would keep the activity reachable
    // from that view. Each stored reference is dropped only after its listener is removed.
    ivRelevantHeadView.setOnClickListener(null);
    ivRelevantHeadView = null;
    ivTitlebarBackView.setOnClickListener(null);
    ivTitlebarBackView = null;
    btRelevanceUserView.setOnClickListener(null);
    btRelevanceUserView = null;
    rlRemarkView.setOnClickListener(null);
    rlRemarkView = null;
    rlNameView.setOnClickListener(null);
    rlNameView = null;
    rlSexView.setOnClickListener(null);
    rlSexView = null;
    rlHeightView.setOnClickListener(null);
    rlHeightView = null;
    rlWeightView.setOnClickListener(null);
    rlWeightView = null;
    rlDateView.setOnClickListener(null);
    rlDateView = null;
    rlPhoneView.setOnClickListener(null);
    rlPhoneView = null;
    btNoAgreeView.setOnClickListener(null);
    btNoAgreeView = null;
    btAgreeView.setOnClickListener(null);
    btAgreeView = null;
  }
}
