/*
 * Connects a FragmentUser to its inflated layout. The constructor finds twenty-nine views under
 * the root by id, casts each to its declared class and stores it in the fragment. For twelve of
 * them it adds a debouncing click listener that passes the clicked view to the fragment's
 * onViewClicked(View). Those twelve views are also held in fields here, because unbind() nulls the
 * fragment's fields first and then needs these references to remove the listeners. Library widgets
 * such as the calendar, circular image and refresh layout go through the same required lookup, so
 * each must be present and of that class or a subclass.
 */
package com.fenvilio.dongke.views.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.views.viewcustom.CourseListView;
import com.fenvilio.dongke.views.viewcustom.CourseRecycleView;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentUser_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(). A null value marks the bindings as released.
   */
  private FragmentUser target;

  /**
   * One field per view that receives a click listener, in the order the constructor binds them.
   * unbind() walks the same twelve fields to detach each listener.
   */
  private View btPersonalInfoView;
  private View llObligationView;
  private View llAlreadyBookedView;
  private View llStockView;
  private View llCancleView;
  private View rlIdeaView;
  private View ivLoginHeadView;
  private View rlClubCardView;
  private View rlSafeView;
  private View rlSettingView;
  private View llBuyCardView;
  private View llRelevanceUserView;

  public FragmentUser_ViewBinding(final FragmentUser target, View source) {
    this.target = target;

    // Holds each clickable view through its lookup, cast and listener setup. The next lookup
    // overwrites it, so the view is copied to its own field first.
    View view;
    // The description string appears in the error if the lookup fails. Here it names both the
    // field and the click method bound to it.
    view = Utils.findRequiredView(source, R.id.bt_personal_info, "field 'btPersonalInfo' and method 'onViewClicked'");
    // castView throws when the found view is not a Button or a subclass, for example if
    // bt_personal_info were a plain TextView in the layout.
    target.btPersonalInfo = Utils.castView(view, R.id.bt_personal_info, "field 'btPersonalInfo'", Button.class);
    btPersonalInfoView = view;
    // The debouncing listener ignores clicks that come while a previous click is still being
    // processed, which keeps a double tap from running onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class passes its own view, so the single handler receives the
        // ll_obligation view for a tap on that row and must use the view to tell the twelve apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_obligation, "field 'llObligation' and method 'onViewClicked'");
    target.llObligation = Utils.castView(view, R.id.ll_obligation, "field 'llObligation'", LinearLayout.class);
    llObligationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_already_booked, "field 'llAlreadyBooked' and method 'onViewClicked'");
    target.llAlreadyBooked = Utils.castView(view, R.id.ll_already_booked, "field 'llAlreadyBooked'", LinearLayout.class);
    llAlreadyBookedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_stock, "field 'llStock' and method 'onViewClicked'");
    target.llStock = Utils.castView(view, R.id.ll_stock, "field 'llStock'", LinearLayout.class);
    llStockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cancle, "field 'llCancle' and method 'onViewClicked'");
    target.llCancle = Utils.castView(view, R.id.ll_cancle, "field 'llCancle'", LinearLayout.class);
    llCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_idea, "field 'rlIdea' and method 'onViewClicked'");
    target.rlIdea = Utils.castView(view, R.id.rl_idea, "field 'rlIdea'", RelativeLayout.class);
    rlIdeaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A run of views that get fields but no listener. Each is looked up and cast in one step, and
    // a missing id aborts the constructor with the earlier fields already set.
    target.lvDayCourse = Utils.findRequiredViewAsType(source, R.id.lv_day_course, "field 'lvDayCourse'", CourseListView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", ImageView.class);
    target.llOrderEvalution = Utils.findRequiredViewAsType(source, R.id.ll_order_evalution, "field 'llOrderEvalution'", LinearLayout.class);
    target.ivIdea = Utils.findRequiredViewAsType(source, R.id.iv_idea, "field 'ivIdea'", ImageView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    // The login head image is both stored in a field and made clickable, so it also keeps a
    // reference in ivLoginHeadView.
    view = Utils.findRequiredView(source, R.id.iv_login_head, "field 'ivLoginHead' and method 'onViewClicked'");
    target.ivLoginHead = Utils.castView(view, R.id.iv_login_head, "field 'ivLoginHead'", CircleImageView.class);
    ivLoginHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_club_card, "field 'rlClubCard' and method 'onViewClicked'");
    target.rlClubCard = Utils.castView(view, R.id.rl_club_card, "field 'rlClubCard'", RelativeLayout.class);
    rlClubCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Library widget types are checked by class like the platform ones, so the layout must use
    // MaterialCalendarView or a subclass for this id.
    target.mineCalender = Utils.findRequiredViewAsType(source, R.id.mine_calender, "field 'mineCalender'", MaterialCalendarView.class);
    target.rlEmptyPeiqi = Utils.findRequiredViewAsType(source, R.id.rl_empty_peiqi, "field 'rlEmptyPeiqi'", LinearLayout.class);
    target.tvMineDate = Utils.findRequiredViewAsType(source, R.id.tv_mine_date, "field 'tvMineDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_safe, "field 'rlSafe' and method 'onViewClicked'");
    target.rlSafe = Utils.castView(view, R.id.rl_safe, "field 'rlSafe'", RelativeLayout.class);
    rlSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh layout and the card list below are plain bindings. unbind() only clears their
    // fields and has no listener to remove for them.
    target.userRefresh = Utils.findRequiredViewAsType(source, R.id.user_refresh, "field 'userRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'onViewClicked'");
    target.rlSetting = Utils.castView(view, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
    rlSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.recyCard = Utils.findRequiredViewAsType(source, R.id.recy_card, "field 'recyCard'", CourseRecycleView.class);
    target.tvUserCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_user_card_title, "field 'tvUserCardTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_buy_card, "field 'llBuyCard' and method 'onViewClicked'");
    target.llBuyCard = Utils.castView(view, R.id.ll_buy_card, "field 'llBuyCard'", LinearLayout.class);
    llBuyCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivUserRelevanceState = Utils.findRequiredViewAsType(source, R.id.iv_user_relevance_state, "field 'ivUserRelevanceState'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_relevance_user, "field 'llRelevanceUser' and method 'onViewClicked'");
    target.llRelevanceUser = Utils.castView(view, R.id.ll_relevance_user, "field 'llRelevanceUser'", LinearLayout.class);
    llRelevanceUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEmptySize = Utils.findRequiredViewAsType(source, R.id.tv_empty_size, "field 'tvEmptySize'", TextView.class);
    target.ivRemainEvaluatedState = Utils.findRequiredViewAsType(source, R.id.iv_remain_evaluated_state, "field 'ivRemainEvaluatedState'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local so the fragment can still be cleared after this.target is set to
    // null.
    FragmentUser target = this.target;
    // Fails on a second call, since the first call leaves this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all twenty-nine fields the constructor set, so the fragment holds no views once its
    // layout is discarded. Fragment code that reads these fields afterwards sees null.
    target.btPersonalInfo = null;
    target.llObligation = null;
    target.llAlreadyBooked = null;
    target.llStock = null;
    target.llCancle = null;
    target.rlIdea = null;
    target.lvDayCourse = null;
    target.ivShare = null;
    target.llOrder = null;
    target.llOrderEvalution = null;
    target.ivIdea = null;
    target.ivSetting = null;
    target.ivLoginHead = null;
    target.tvName = null;
    target.rlClubCard = null;
    target.mineCalender = null;
    target.rlEmptyPeiqi = null;
    target.tvMineDate = null;
    target.rlSafe = null;
    target.userRefresh = null;
    target.rlSetting = null;
    target.tvDay = null;
    target.recyCard = null;
    target.tvUserCardTitle = null;
    target.llBuyCard = null;
    target.ivUserRelevanceState = null;
    target.llRelevanceUser = null;
    target.tvEmptySize = null;
    target.ivRemainEvaluatedState = null;

    // Each listener captured the fragment. Setting it to null and then dropping the view reference
    // leaves no listener path from these views back to the fragment and no reference from this
    // binding to the views.
    btPersonalInfoView.setOnClickListener(null);
    btPersonalInfoView = null;
    llObligationView.setOnClickListener(null);
    llObligationView = null;
    llAlreadyBookedView.setOnClickListener(null);
    llAlreadyBookedView = null;
    llStockView.setOnClickListener(null);
    llStockView = null;
    llCancleView.setOnClickListener(null);
    llCancleView = null;
    rlIdeaView.setOnClickListener(null);
    rlIdeaView = null;
    ivLoginHeadView.setOnClickListener(null);
    ivLoginHeadView = null;
    rlClubCardView.setOnClickListener(null);
    rlClubCardView = null;
    rlSafeView.setOnClickListener(null);
    rlSafeView = null;
    rlSettingView.setOnClickListener(null);
    rlSettingView = null;
    llBuyCardView.setOnClickListener(null);
    llBuyCardView = null;
    llRelevanceUserView.setOnClickListener(null);
    llRelevanceUserView = null;
  }
}
