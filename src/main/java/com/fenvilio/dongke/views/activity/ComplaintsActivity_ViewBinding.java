/*
 * Binds the views of ComplaintsActivity to its fields and sends taps on the back icon to its
 * no-argument onViewClicked; unbind clears the fields and that listener. The back icon is the only
 * view that gets a listener here.
 */
package com.fenvilio.dongke.views.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvilio.dongke.R;

public class ComplaintsActivity_ViewBinding implements Unbinder {
  private ComplaintsActivity target;

  private View ivTitlebarBackView;

  /**
   * Every id must exist with the stated type, or construction throws with a message that names the
   * field.
   */
  public ComplaintsActivity_ViewBinding(final ComplaintsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitlebarName = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_name, "field 'tvTitlebarName'", TextView.class);
    target.editFeedbackContent = Utils.findRequiredViewAsType(source, R.id.edit_feedback_content, "field 'editFeedbackContent'", EditText.class);
    target.countLimit = Utils.findRequiredViewAsType(source, R.id.count_limit, "field 'countLimit'", TextView.class);
    target.feekbacks = Utils.findRequiredViewAsType(source, R.id.feekbacks, "field 'feekbacks'", RadioGroup.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "field 'ivTitlebarBack' and method 'onViewClicked'");
    target.ivTitlebarBack = Utils.castView(view, R.id.iv_titlebar_back, "field 'ivTitlebarBack'", ImageView.class);
    ivTitlebarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the target method takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ComplaintsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitlebarName = null;
    target.editFeedbackContent = null;
    target.countLimit = null;
    target.feekbacks = null;
    target.submit = null;
    target.phone = null;
    target.ivTitlebarBack = null;

    ivTitlebarBackView.setOnClickListener(null);
    ivTitlebarBackView = null;
  }
}
