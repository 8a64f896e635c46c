/*
 * Binds views from a layout into the fields of a FamilyAccountActivity and routes clicks on the
 * back icon, the explanation text and the relevance button to its single onViewClicked method. The
 * constructor looks up each view by id under the source view and casts it to the field's type. The
 * clickable views are also kept here so their listeners can be removed later. unbind reverses
 * everything and may run only once.
 */
package com.fenvilio.dongke.views.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.views.viewcustom.CourseListView;

public class FamilyAccountActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a second unbind call is detected.
   */
  private FamilyAccountActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View viewIvTitlebarBack;

  private View viewTvRelevantExplain;

  private View viewBtRelevanceUser;

  public FamilyAccountActivity_ViewBinding(final FamilyAccountActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup fail; the description names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "field 'ivTitlebarBack' and method 'onViewClicked'");
    target.ivTitlebarBack = Utils.castView(view, R.id.iv_titlebar_back, "field 'ivTitlebarBack'", ImageView.class);
    viewIvTitlebarBack = view;
    // Butterknife's debouncing listener drops a click that arrives while an earlier click is still
    // pending, so rapid taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share this handler, so it must tell them apart by the view
        // passed in.
        target.onViewClicked(p0);
      }
    });
    // Views without listeners use a combined lookup-and-cast and are not kept here.
    target.tvTitlebarName = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_name, "field 'tvTitlebarName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_relevant_explain, "field 'tvRelevantExplain' and method 'onViewClicked'");
    target.tvRelevantExplain = Utils.castView(view, R.id.tv_relevant_explain, "field 'tvRelevantExplain'", TextView.class);
    viewTvRelevantExplain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvRelevance = Utils.findRequiredViewAsType(source, R.id.lv_relevance, "field 'lvRelevance'", CourseListView.class);
    view = Utils.findRequiredView(source, R.id.bt_relevance_user, "field 'btRelevanceUser' and method 'onViewClicked'");
    target.btRelevanceUser = Utils.castView(view, R.id.bt_relevance_user, "field 'btRelevanceUser'", Button.class);
    viewBtRelevanceUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFamilyTitle = Utils.findRequiredViewAsType(source, R.id.tv_family_title, "field 'tvFamilyTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    FamilyAccountActivity target = this.target;
    // A second unbind call throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitlebarBack = null;
    target.tvTitlebarName = null;
    target.tvRelevantExplain = null;
    target.lvRelevance = null;
    target.btRelevanceUser = null;
    target.tvFamilyTitle = null;

    // Removing the listeners drops their references to the activity.
    viewIvTitlebarBack.setOnClickListener(null);
    viewIvTitlebarBack = null;
    viewTvRelevantExplain.setOnClickListener(null);
    viewTvRelevantExplain = null;
    viewBtRelevanceUser.setOnClickListener(null);
    viewBtRelevanceUser = null;
  }
}
