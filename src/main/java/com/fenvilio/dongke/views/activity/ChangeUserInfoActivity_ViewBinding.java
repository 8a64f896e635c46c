/*
 * Binds the views of ChangeUserInfoActivity to its fields and routes clicks on the back icon and
 * the save button to its onViewClicked(View); unbind undoes all of it. The activity's bound fields
 * must not be private. Every id must exist in the layout, or binding fails during construction.
 */
package com.fenvilio.dongke.views.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvilio.dongke.R;

public class ChangeUserInfoActivity_ViewBinding implements Unbinder {
  private ChangeUserInfoActivity target;

  private View ivTitlebarBackView;
  private View btSaveView;

  /**
   * Each lookup throws if the id is missing from source or the view has another type; the quoted
   * text names the field in that error.
   */
  public ChangeUserInfoActivity_ViewBinding(final ChangeUserInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "field 'ivTitlebarBack' and method 'onViewClicked'");
    target.ivTitlebarBack = Utils.castView(view, R.id.iv_titlebar_back, "field 'ivTitlebarBack'", ImageView.class);
    ivTitlebarBackView = view;
    // The debouncing listener ignores a click that follows another too quickly, so a fast double
    // tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitlebarName = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_name, "field 'tvTitlebarName'", TextView.class);
    target.etUpdate = Utils.findRequiredViewAsType(source, R.id.et_update, "field 'etUpdate'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.llEt = Utils.findRequiredViewAsType(source, R.id.ll_et, "field 'llEt'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onViewClicked'");
    // btSave is cast to TextView, so the layout's bt_save view must be a TextView or a subclass
    // such as Button.
    target.btSave = Utils.castView(view, R.id.bt_save, "field 'btSave'", TextView.class);
    btSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.llEtName = Utils.findRequiredViewAsType(source, R.id.ll_et_name, "field 'llEtName'", LinearLayout.class);
    target.viewLineOne = Utils.findRequiredView(source, R.id.view_line_one, "field 'viewLineOne'");
  }

  @Override
  public void unbind() {
    ChangeUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitlebarBack = null;
    target.tvTitlebarName = null;
    target.etUpdate = null;
    target.viewLine = null;
    target.tvType = null;
    target.llEt = null;
    target.btSave = null;
    target.etName = null;
    target.llEtName = null;
    target.viewLineOne = null;

    ivTitlebarBackView.setOnClickListener(null);
    ivTitlebarBackView = null;
    btSaveView.setOnClickListener(null);
    btSaveView = null;
  }
}
