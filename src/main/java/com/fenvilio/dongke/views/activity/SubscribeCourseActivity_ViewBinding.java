/*
 * Connects SubscribeCourseActivity's view fields and click handlers to its layout, and later
 * disconnects them. The constructor looks up each id under the given source view, casts it to the
 * field's type and stores it on the target. Six of those views also get a click listener that
 * calls back into the target, and they are kept in the view2131… fields so unbind can find them.
 * unbind clears every field it set and removes those listeners, and it may run only once per
 * instance.
 */
package com.fenvilio.dongke.views.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.views.viewcustom.CourseListView;

import de.hdodenhof.circleimageview.CircleImageView;

public class SubscribeCourseActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind. A null value marks the binding as already
   * released.
   */
  private SubscribeCourseActivity target;

  /**
   * Each of these six fields keeps a view that was given a click listener, so unbind can detach
   * it. They are assigned once, in the constructor.
   */
  private View view2131624531;

  private View view2131624172;

  private View view2131624813;

  private View view2131624809;

  private View view2131624812;

  private View view2131624934;

  /**
   * Every lookup is required. findRequiredView and findRequiredViewAsType throw if the id is
   * missing under source, and castView throws if the view has another type; the quoted description
   * goes into the message. A layout change that drops or retypes any of these ids therefore fails
   * here at binding time, not later.
   */
  public SubscribeCourseActivity_ViewBinding(final SubscribeCourseActivity target, View source) {
    this.target = target;

    View view;
    // Fetched as a plain View first because the same object is needed for the field, the listener
    // and view2131624531.
    view = Utils.findRequiredView(source, R.id.rl_pay, "field 'rlPay' and method 'onViewClicked'");
    target.rlPay = Utils.castView(view, R.id.rl_pay, "field 'rlPay'", RelativeLayout.class);
    view2131624531 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. doClick passes
    // the clicked view to the target's onViewClicked(View) so the target can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are fetched and cast in one step with findRequiredViewAsType.
    target.ivDetailCoachHead = Utils.findRequiredViewAsType(source, R.id.iv_detail_coach_head, "field 'ivDetailCoachHead'", CircleImageView.class);
    target.tvDetailCoachName = Utils.findRequiredViewAsType(source, R.id.tv_detail_coach_name, "field 'tvDetailCoachName'", TextView.class);
    target.btDetailCoachType = Utils.findRequiredViewAsType(source, R.id.bt_detail_coach_type, "field 'btDetailCoachType'", Button.class);
    target.tvDetailCoachDate = Utils.findRequiredViewAsType(source, R.id.tv_detail_coach_date, "field 'tvDetailCoachDate'", TextView.class);
    target.tvDetailCoachAddr = Utils.findRequiredViewAsType(source, R.id.tv_detail_coach_addr, "field 'tvDetailCoachAddr'", TextView.class);
    target.tvDetailCoachTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_coach_title, "field 'tvDetailCoachTitle'", TextView.class);
    target.tvDetailCoachAddrinfo = Utils.findRequiredViewAsType(source, R.id.tv_detail_coach_addrinfo, "field 'tvDetailCoachAddrinfo'", TextView.class);
    target.tvDetailCoachCoursePrice = Utils.findRequiredViewAsType(source, R.id.tv_detail_coach_course_price, "field 'tvDetailCoachCoursePrice'", TextView.class);
    target.tvDetailCoachFiledPrice = Utils.findRequiredViewAsType(source, R.id.tv_detail_coach_filed_price, "field 'tvDetailCoachFiledPrice'", TextView.class);
    target.tvCountPrice = Utils.findRequiredViewAsType(source, R.id.tv_count_price, "field 'tvCountPrice'", TextView.class);
    target.tvDetailCourseName = Utils.findRequiredViewAsType(source, R.id.tv_detail_course_name, "field 'tvDetailCourseName'", TextView.class);
    target.tvDetailCourseFiledtitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_course_filedtitle, "field 'tvDetailCourseFiledtitle'", TextView.class);
    target.rlDetailFiled = Utils.findRequiredViewAsType(source, R.id.rl_detail_filed, "field 'rlDetailFiled'", RelativeLayout.class);
    // The title-bar back image follows the same pattern as rl_pay: a bound field, a stored view
    // and a debounced click into onViewClicked(View).
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "field 'ivTitlebarBack' and method 'onViewClicked'");
    target.ivTitlebarBack = Utils.castView(view, R.id.iv_titlebar_back, "field 'ivTitlebarBack'", ImageView.class);
    view2131624172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitlebarName = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_name, "field 'tvTitlebarName'", TextView.class);
    // The rb_pay_wechat radio button, the rl_buy_card row and the rl_weicart row all send their
    // clicks to the same onViewClicked(View) method.
    view = Utils.findRequiredView(source, R.id.rb_pay_wechat, "field 'rbPayWechat' and method 'onViewClicked'");
    target.rbPayWechat = Utils.castView(view, R.id.rb_pay_wechat, "field 'rbPayWechat'", RadioButton.class);
    view2131624813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_buy_card, "field 'rlBuyCard' and method 'onViewClicked'");
    target.rlBuyCard = Utils.castView(view, R.id.rl_buy_card, "field 'rlBuyCard'", RelativeLayout.class);
    view2131624809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lvRbPay and lvTime are bound as CourseListView, so their layout entries must be that class
    // or a subclass.
    target.lvRbPay = Utils.findRequiredViewAsType(source, R.id.lv_rb_pay, "field 'lvRbPay'", CourseListView.class);
    view = Utils.findRequiredView(source, R.id.rl_weicart, "field 'rlWeicart' and method 'onViewClicked'");
    target.rlWeicart = Utils.castView(view, R.id.rl_weicart, "field 'rlWeicart'", RelativeLayout.class);
    view2131624812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNeedPay = Utils.findRequiredViewAsType(source, R.id.tv_need_pay, "field 'tvNeedPay'", TextView.class);
    target.tvCoursePayHint = Utils.findRequiredViewAsType(source, R.id.tv_course_pay_hint, "field 'tvCoursePayHint'", TextView.class);
    // Unlike the other five clickable views, this one calls the target's no-argument
    // onViewClicked(). That handler receives no view, so it gets no id to switch on.
    view = Utils.findRequiredView(source, R.id.iv_work_shop_size, "field 'ivWorkShopSize' and method 'onViewClicked'");
    target.ivWorkShopSize = Utils.castView(view, R.id.iv_work_shop_size, "field 'ivWorkShopSize'", ImageView.class);
    view2131624934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvStudentsInClass = Utils.findRequiredViewAsType(source, R.id.tv_students_in_class, "field 'tvStudentsInClass'", TextView.class);
    target.llWorkShop = Utils.findRequiredViewAsType(source, R.id.ll_work_shop, "field 'llWorkShop'", LinearLayout.class);
    target.tvWorkShopOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_work_shop_original_price, "field 'tvWorkShopOriginalPrice'", TextView.class);
    target.tvWorkShopPrice = Utils.findRequiredViewAsType(source, R.id.tv_work_shop_price, "field 'tvWorkShopPrice'", TextView.class);
    // These lines are bound with findRequiredView as plain View, so any view type in the layout is
    // accepted for them.
    target.viewWorkShopLine = Utils.findRequiredView(source, R.id.view_work_shop_line, "field 'viewWorkShopLine'");
    target.viewCardLine = Utils.findRequiredView(source, R.id.view_card_line, "field 'viewCardLine'");
    target.rbWorkShop = Utils.findRequiredViewAsType(source, R.id.rb_work_shop, "field 'rbWorkShop'", CheckBox.class);
    target.tvDetailCoachEndDate = Utils.findRequiredViewAsType(source, R.id.tv_detail_coach_end_date, "field 'tvDetailCoachEndDate'", TextView.class);
    target.llEndDate = Utils.findRequiredViewAsType(source, R.id.ll_end_date, "field 'llEndDate'", LinearLayout.class);
    target.tvDetailTimeNodes = Utils.findRequiredViewAsType(source, R.id.tv_detail_time_nodes, "field 'tvDetailTimeNodes'", TextView.class);
    target.tvOrderDetailCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_course_title, "field 'tvOrderDetailCourseTitle'", TextView.class);
    target.tvOrderDetailCoursePrice = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_course_price, "field 'tvOrderDetailCoursePrice'", TextView.class);
    target.tvOrderDetailCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_course_time, "field 'tvOrderDetailCourseTime'", TextView.class);
    target.llOrderDetailWorkShop = Utils.findRequiredViewAsType(source, R.id.rl_order_detail_work_shop, "field 'llOrderDetailWorkShop'", RelativeLayout.class);
    target.tvCountOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_count_original_price, "field 'tvCountOriginalPrice'", TextView.class);
    target.rlVenueTitle = Utils.findRequiredViewAsType(source, R.id.rl_venue_title, "field 'rlVenueTitle'", RelativeLayout.class);
    target.ivEnjoy = Utils.findRequiredViewAsType(source, R.id.iv_enjoy, "field 'ivEnjoy'", ImageView.class);
    target.tvCourseOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_course_original_price, "field 'tvCourseOriginalPrice'", TextView.class);
    target.tvWorkShopHint = Utils.findRequiredViewAsType(source, R.id.tv_work_shop_hint, "field 'tvWorkShopHint'", TextView.class);
    target.rlWorkShop = Utils.findRequiredViewAsType(source, R.id.rl_work_shop, "field 'rlWorkShop'", RelativeLayout.class);
    target.viewWork = Utils.findRequiredView(source, R.id.view_work, "field 'viewWork'");
    target.rlOrderDetailTitle = Utils.findRequiredViewAsType(source, R.id.rl_order_detail_title, "field 'rlOrderDetailTitle'", RelativeLayout.class);
    target.rlEnjoy = Utils.findRequiredViewAsType(source, R.id.rl_enjoy, "field 'rlEnjoy'", RelativeLayout.class);
    // The field named line is typed RelativeLayout, so the layout element with id line must be a
    // RelativeLayout or a subclass.
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", RelativeLayout.class);
    target.lvTime = Utils.findRequiredViewAsType(source, R.id.lv_time, "field 'lvTime'", CourseListView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before any other work. A second
    // unbind call therefore finds null and throws IllegalStateException instead of clearing twice.
    SubscribeCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset to null, so the activity must not touch these
    // views after unbind.
    target.rlPay = null;
    target.ivDetailCoachHead = null;
    target.tvDetailCoachName = null;
    target.btDetailCoachType = null;
    target.tvDetailCoachDate = null;
    target.tvDetailCoachAddr = null;
    target.tvDetailCoachTitle = null;
    target.tvDetailCoachAddrinfo = null;
    target.tvDetailCoachCoursePrice = null;
    target.tvDetailCoachFiledPrice = null;
    target.tvCountPrice = null;
    target.tvDetailCourseName = null;
    target.tvDetailCourseFiledtitle = null;
    target.rlDetailFiled = null;
    target.ivTitlebarBack = null;
    target.tvTitlebarName = null;
    target.rbPayWechat = null;
    target.rlBuyCard = null;
    target.lvRbPay = null;
    target.rlWeicart = null;
    target.tvNeedPay = null;
    target.tvCoursePayHint = null;
    target.ivWorkShopSize = null;
    target.tvStudentsInClass = null;
    target.llWorkShop = null;
    target.tvWorkShopOriginalPrice = null;
    target.tvWorkShopPrice = null;
    target.viewWorkShopLine = null;
    target.viewCardLine = null;
    target.rbWorkShop = null;
    target.tvDetailCoachEndDate = null;
    target.llEndDate = null;
    target.tvDetailTimeNodes = null;
    target.tvOrderDetailCourseTitle = null;
    target.tvOrderDetailCoursePrice = null;
    target.tvOrderDetailCourseTime = null;
    target.llOrderDetailWorkShop = null;
    target.tvCountOriginalPrice = null;
    target.rlVenueTitle = null;
    target.ivEnjoy = null;
    target.tvCourseOriginalPrice = null;
    target.tvWorkShopHint = null;
    target.rlWorkShop = null;
    target.viewWork = null;
    target.rlOrderDetailTitle = null;
    target.rlEnjoy = null;
    target.line = null;
    target.lvTime = null;

    // Listeners are removed from the stored views before those references are dropped. Each
    // listener captured target, so a listener left in place would keep the activity reachable from
    // its view.
    view2131624531.setOnClickListener(null);
    view2131624531 = null;
    view2131624172.setOnClickListener(null);
    view2131624172 = null;
    view2131624813.setOnClickListener(null);
    view2131624813 = null;
    view2131624809.setOnClickListener(null);
    view2131624809 = null;
    view2131624812.setOnClickListener(null);
    view2131624812 = null;
    view2131624934.setOnClickListener(null);
    view2131624934 = null;
  }
}
