/*
 * Looks up the comment screen's views in the given source view, stores them in the fields of a
 * MakeCommentsActivity, and routes clicks on the back arrow and on the submit layout to its
 * onViewClicked method. The constructor does every lookup in one pass, so a layout missing any
 * listed id fails right there. unbind reverses all of this. It may run only once after
 * construction, and a second call throws.
 */
package com.fenvilio.dongke.views.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.views.viewcustom.CourseGridView;
import com.fenvilio.dongke.views.viewcustom.RatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 点评界面
 */
public class MakeCommentsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it so that a repeated unbind can be detected.
   */
  private MakeCommentsActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on the back arrow.
   */
  private View view2131624172;

  /**
   * Kept only so that unbind can remove the click listener set on the submit layout.
   */
  private View view2131624307;

  public MakeCommentsActivity_ViewBinding(final MakeCommentsActivity target, View source) {
    this.target = target;

    View view;
    // The plain view is fetched first because it is needed twice: once cast into the field, and
    // once as the owner of the click listener below.
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "field 'ivTitlebarBack' and method 'onViewClicked'");
    target.ivTitlebarBack = Utils.castView(view, R.id.iv_titlebar_back, "field 'ivTitlebarBack'", ImageView.class);
    view2131624172 = view;
    // ButterKnife's debouncing listener ignores repeat clicks that come in quick succession. Both
    // clickable views call the same onViewClicked, which tells them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each remaining field is found and cast in one step. A missing id or a different widget type
    // throws, with the quoted field name in the message.
    target.tvTitlebarName = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_name, "field 'tvTitlebarName'", TextView.class);
    target.tvEvaluateCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_course_title, "field 'tvEvaluateCourseTitle'", TextView.class);
    target.btEvaluateLabel = Utils.findRequiredViewAsType(source, R.id.bt_evaluate_label, "field 'btEvaluateLabel'", Button.class);
    target.tvEvaluateCoachName = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_coach_name, "field 'tvEvaluateCoachName'", TextView.class);
    target.rbScore = Utils.findRequiredViewAsType(source, R.id.rb_score, "field 'rbScore'", RatingBar.class);
    target.tvIsSatisfy = Utils.findRequiredViewAsType(source, R.id.tv_is_satisfy, "field 'tvIsSatisfy'", TextView.class);
    target.tflSelectEvaluate = Utils.findRequiredViewAsType(source, R.id.tfl_select_evaluate, "field 'tflSelectEvaluate'", CourseGridView.class);
    view = Utils.findRequiredView(source, R.id.rl_submit_evaluate, "field 'rlSubmitEvaluate' and method 'onViewClicked'");
    target.rlSubmitEvaluate = Utils.castView(view, R.id.rl_submit_evaluate, "field 'rlSubmitEvaluate'", RelativeLayout.class);
    view2131624307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editFeedbackContent = Utils.findRequiredViewAsType(source, R.id.edit_feedback_content, "field 'editFeedbackContent'", EditText.class);
    target.countLimit = Utils.findRequiredViewAsType(source, R.id.count_limit, "field 'countLimit'", TextView.class);
    target.cbDeal = Utils.findRequiredViewAsType(source, R.id.cb_deal, "field 'cbDeal'", CheckBox.class);
    target.tvCheckedEvaluateHint = Utils.findRequiredViewAsType(source, R.id.tv_checked_evaluate_hint, "field 'tvCheckedEvaluateHint'", TextView.class);
    target.ivCoachIcon = Utils.findRequiredViewAsType(source, R.id.iv_coach_icon, "field 'ivCoachIcon'", CircleImageView.class);
    target.tvEvaluateHint = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_hint, "field 'tvEvaluateHint'", TextView.class);
  }

  @Override
  public void unbind() {
    MakeCommentsActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binding stops holding the activity.
    this.target = null;

    target.ivTitlebarBack = null;
    target.tvTitlebarName = null;
    target.tvEvaluateCourseTitle = null;
    target.btEvaluateLabel = null;
    target.tvEvaluateCoachName = null;
    target.rbScore = null;
    target.tvIsSatisfy = null;
    target.tflSelectEvaluate = null;
    target.rlSubmitEvaluate = null;
    target.editFeedbackContent = null;
    target.countLimit = null;
    target.cbDeal = null;
    target.tvCheckedEvaluateHint = null;
    target.ivCoachIcon = null;
    target.tvEvaluateHint = null;

    // Removing the listeners drops the anonymous click handlers, which capture target, from the
    // kept views.
    view2131624172.setOnClickListener(null);
    view2131624172 = null;
    view2131624307.setOnClickListener(null);
    view2131624307 = null;
  }
}
