/*
 * Connects CardDetailActivity's annotated fields to views found under source. Clicks on both the
 * back button and the buy button go to onViewClicked with the clicked view, whose id selects the
 * action. Every lookup is required, so a layout missing any of these ids fails here in the
 * constructor rather than later on use. unbind clears every field and both listeners, and a second
 * call throws.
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
import com.fenvilio.dongke.views.viewcustom.CourseGridView;

public class CardDetailActivity_ViewBinding implements Unbinder {
  private CardDetailActivity target;

  /**
   * Both clickable views are kept here so that unbind can detach their listeners after the
   * target's fields are nulled.
   */
  private View ivTitlebarBackView;

  private View btLijiyuyueView;

  public CardDetailActivity_ViewBinding(final CardDetailActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding; the view is cast to ImageView before
    // the listener is set.
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "field 'ivTitlebarBack' and method 'onViewClicked'");
    target.ivTitlebarBack = Utils.castView(view, R.id.iv_titlebar_back, "field 'ivTitlebarBack'", ImageView.class);
    ivTitlebarBackView = view;
    // The debouncing listener filters rapid repeated clicks before calling the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitlebarName = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_name, "field 'tvTitlebarName'", TextView.class);
    target.tvEmberRules = Utils.findRequiredViewAsType(source, R.id.tv_ember_rules, "field 'tvEmberRules'", TextView.class);
    target.tvNotes = Utils.findRequiredViewAsType(source, R.id.tv_notes, "field 'tvNotes'", TextView.class);
    // The buy button uses the same method; onViewClicked separates the two buttons by view id.
    view = Utils.findRequiredView(source, R.id.bt_lijiyuyue, "field 'btLijiyuyue' and method 'onViewClicked'");
    target.btLijiyuyue = Utils.castView(view, R.id.bt_lijiyuyue, "field 'btLijiyuyue'", Button.class);
    btLijiyuyueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEmptySize = Utils.findRequiredViewAsType(source, R.id.tv_empty_size, "field 'tvEmptySize'", TextView.class);
    target.ivDetailBuyIcon = Utils.findRequiredViewAsType(source, R.id.iv_detail_buy_icon, "field 'ivDetailBuyIcon'", ImageView.class);
    target.tvDetailBuyIconTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_buy_icon_title, "field 'tvDetailBuyIconTitle'", TextView.class);
    target.tvDetailBuyTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_buy_title, "field 'tvDetailBuyTitle'", TextView.class);
    target.tvDetailBuyType = Utils.findRequiredViewAsType(source, R.id.tv_detail_buy_type, "field 'tvDetailBuyType'", TextView.class);
    target.tvDetailBuyLevel = Utils.findRequiredViewAsType(source, R.id.tv_detail_buy_level, "field 'tvDetailBuyLevel'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", CourseGridView.class);
    target.tvCardDetailMotionType = Utils.findRequiredViewAsType(source, R.id.tv_card_detail_motion_type, "field 'tvCardDetailMotionType'", TextView.class);
  }

  @Override
  public void unbind() {
    CardDetailActivity target = this.target;
    // Guards against a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitlebarBack = null;
    target.tvTitlebarName = null;
    target.tvEmberRules = null;
    target.tvNotes = null;
    target.btLijiyuyue = null;
    target.tvEmptySize = null;
    target.ivDetailBuyIcon = null;
    target.tvDetailBuyIconTitle = null;
    target.tvDetailBuyTitle = null;
    target.tvDetailBuyType = null;
    target.tvDetailBuyLevel = null;
    target.gridView = null;
    target.tvCardDetailMotionType = null;

    // Listeners are removed through the kept views, because the target's own fields have already
    // been set to null above.
    ivTitlebarBackView.setOnClickListener(null);
    ivTitlebarBackView = null;
    btLijiyuyueView.setOnClickListener(null);
    btLijiyuyueView = null;
  }
}
