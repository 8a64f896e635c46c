/*
 * Wires CardPayActivity's layout into its fields. The constructor looks up each id under the given
 * root view, checks its type and stores it in the activity. It also attaches click listeners to
 * the back button and the expense-details row, and both listeners call onViewClicked. unbind
 * reverses this by nulling every bound field and detaching the two listeners, which is why those
 * two views are also kept in fields here. Binding is one-shot: after unbind the object refuses
 * further use.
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

public class CardPayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private CardPayActivity target;

  /**
   * Back-button view, kept only so unbind can remove its listener.
   */
  private View view2131624172;

  /**
   * Expense-row view, kept for the same reason.
   */
  private View view2131624171;

  public CardPayActivity_ViewBinding(final CardPayActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception thrown when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "field 'ivTitlebarBack' and method 'onViewClicked'");
    target.ivTitlebarBack = Utils.castView(view, R.id.iv_titlebar_back, "field 'ivTitlebarBack'", ImageView.class);
    view2131624172 = view;
    // The debouncing listener suppresses rapid repeated clicks before handing the clicked view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are looked up and type-checked in one call.
    target.tvTitlebarName = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_name, "field 'tvTitlebarName'", TextView.class);
    target.ivCardDetailIcon = Utils.findRequiredViewAsType(source, R.id.iv_card_detail_icon, "field 'ivCardDetailIcon'", ImageView.class);
    target.tvIconCardDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_icon_card_detail_title, "field 'tvIconCardDetailTitle'", TextView.class);
    target.tvCardDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_card_detail_title, "field 'tvCardDetailTitle'", TextView.class);
    target.tvCardDetailCourse = Utils.findRequiredViewAsType(source, R.id.tv_card_detail_course, "field 'tvCardDetailCourse'", TextView.class);
    target.tvCardDetailLevel = Utils.findRequiredViewAsType(source, R.id.tv_card_detail_level, "field 'tvCardDetailLevel'", TextView.class);
    target.tvCardDetailNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_detail_number, "field 'tvCardDetailNumber'", TextView.class);
    target.tvCardDetailCardholder = Utils.findRequiredViewAsType(source, R.id.tv_card_detail_cardholder, "field 'tvCardDetailCardholder'", TextView.class);
    target.tvCardDetailSize = Utils.findRequiredViewAsType(source, R.id.tv_card_detail_size, "field 'tvCardDetailSize'", TextView.class);
    target.tvCardDetailBalance = Utils.findRequiredViewAsType(source, R.id.tv_card_detail_balance, "field 'tvCardDetailBalance'", TextView.class);
    target.tvCardDetailValidity = Utils.findRequiredViewAsType(source, R.id.tv_card_detail_validity, "field 'tvCardDetailValidity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_expense_details, "field 'rlExpenseDetails' and method 'onViewClicked'");
    target.rlExpenseDetails = Utils.castView(view, R.id.rl_expense_details, "field 'rlExpenseDetails'", RelativeLayout.class);
    view2131624171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCardDetailMotionType = Utils.findRequiredViewAsType(source, R.id.tv_card_detail_motion_type, "field 'tvCardDetailMotionType'", TextView.class);
  }

  @Override
  public void unbind() {
    CardPayActivity target = this.target;
    // A second unbind fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitlebarBack = null;
    target.tvTitlebarName = null;
    target.ivCardDetailIcon = null;
    target.tvIconCardDetailTitle = null;
    target.tvCardDetailTitle = null;
    target.tvCardDetailCourse = null;
    target.tvCardDetailLevel = null;
    target.tvCardDetailNumber = null;
    target.tvCardDetailCardholder = null;
    target.tvCardDetailSize = null;
    target.tvCardDetailBalance = null;
    target.tvCardDetailValidity = null;
    target.rlExpenseDetails = null;
    target.tvCardDetailMotionType = null;

    // Detaching the listeners stops the views from calling back into the activity after unbinding.
    view2131624172.setOnClickListener(null);
    view2131624172 = null;
    view2131624171.setOnClickListener(null);
    view2131624171 = null;
  }
}
