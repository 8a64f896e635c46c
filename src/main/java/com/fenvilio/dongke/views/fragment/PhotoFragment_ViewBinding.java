/*
 * Binds a PhotoFragment's photo list, recommendation grid and recommendation section from a root
 * view, and clears them on unbind.
 */
package com.fenvilio.dongke.views.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.views.viewcustom.CourseListView;

public class PhotoFragment_ViewBinding implements Unbinder {
  private PhotoFragment target;

  public PhotoFragment_ViewBinding(PhotoFragment target, View source) {
    this.target = target;

    // A view that is missing or has the wrong type makes the lookup throw, naming the field.
    target.lvPhoto = Utils.findRequiredViewAsType(source, R.id.lv_photo, "field 'lvPhoto'", CourseListView.class);
    target.recyDetail = Utils.findRequiredViewAsType(source, R.id.recy_detail, "field 'recyDetail'", RecyclerView.class);
    target.llGuessYou = Utils.findRequiredViewAsType(source, R.id.ll_guess_you, "field 'llGuessYou'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PhotoFragment target = this.target;
    // Calling unbind twice throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvPhoto = null;
    target.recyDetail = null;
    target.llGuessYou = null;
  }
}
