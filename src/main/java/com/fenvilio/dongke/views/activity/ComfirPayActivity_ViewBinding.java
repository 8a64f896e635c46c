/*
 * Wires the views of ComfirPayActivity's layout into that activity's fields and routes five
 * clickable views to its onViewClicked method. For each id, the constructor finds the view under
 * the given root, fails if the view is absent or of the wrong type, and assigns it to the target.
 * Clickable views are also stored in fields of this class. unbind clears the target reference
 * first, then nulls every bound field and removes the five listeners through those stored views.
 * The target field is the state the two methods share, and a second unbind throws instead of
 * touching cleared views.
 */
package com.fenvilio.dongke.views.activity;

import android.view.View;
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

public class ComfirPayActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private ComfirPayActivity target;

  /**
   * The five View fields hold the clickable views so unbind can remove their listeners; nothing
   * else reads them.
   */
  private View view2131624217;

  private View view2131624172;

  private View view2131624809;

  private View view2131624812;

  private View view2131624934;

  /**
   * Must run after the layout is inflated under source, because every lookup is required and
   * throws when an id is missing.
   */
  public ComfirPayActivity_ViewBinding(final ComfirPayActivity target, View source) {
    this.target = target;

    View view;
    // The icon field is typed as CircleImageView, so the lookup also checks that the view is of
    // that class.
    target.tvComfirPayIcon = Utils.findRequiredViewAsType(source, R.id.tv_comfir_pay_icon, "field 'tvComfirPayIcon'", CircleImageView.class);
    target.tvComfirPayName = Utils.findRequiredViewAsType(source, R.id.tv_comfir_pay_name, "field 'tvComfirPayName'", TextView.class);
    target.tvComfirPayHour = Utils.findRequiredViewAsType(source, R.id.tv_comfir_pay_hour, "field 'tvComfirPayHour'", TextView.class);
    target.tvComfirPayDate = Utils.findRequiredViewAsType(source, R.id.tv_comfir_pay_date, "field 'tvComfirPayDate'", TextView.class);
    target.tvComfirPayTime = Utils.findRequiredViewAsType(source, R.id.tv_comfir_pay_time, "field 'tvComfirPayTime'", TextView.class);
    target.tvComfirPayVenue = Utils.findRequiredViewAsType(source, R.id.tv_comfir_pay_venue, "field 'tvComfirPayVenue'", TextView.class);
    target.tvComfirPayAddr = Utils.findRequiredViewAsType(source, R.id.tv_comfir_pay_addr, "field 'tvComfirPayAddr'", TextView.class);
    target.tvComfirPayCountPrice = Utils.findRequiredViewAsType(source, R.id.tv_comfir_pay_count_price, "field 'tvComfirPayCountPrice'", TextView.class);
    // bt_comfir_pay is bound as a RelativeLayout; a view of another class fails castView, with the
    // field description in the message.
    view = Utils.findRequiredView(source, R.id.bt_comfir_pay, "field 'btComfirPay' and method 'onViewClicked'");
    target.btComfirPay = Utils.castView(view, R.id.bt_comfir_pay, "field 'btComfirPay'", RelativeLayout.class);
    view2131624217 = view;
    // All five listeners debounce, so rapid repeated taps on a view are dropped. Each one passes
    // the clicked view to the same onViewClicked, so the view is all that method has to tell them
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // rl_buy_card and rl_weicart follow the same find, cast, store and listen pattern as the other
    // clickable views.
    view = Utils.findRequiredView(source, R.id.rl_buy_card, "field 'rlBuyCard' and method 'onViewClicked'");
    target.rlBuyCard = Utils.castView(view, R.id.rl_buy_card, "field 'rlBuyCard'", RelativeLayout.class);
    view2131624809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The radio button itself gets no listener here; only its surrounding row rl_weicart is
    // clickable through this binding.
    target.rbPayWechat = Utils.findRequiredViewAsType(source, R.id.rb_pay_wechat, "field 'rbPayWechat'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.rl_weicart, "field 'rlWeicart' and method 'onViewClicked'");
    target.rlWeicart = Utils.castView(view, R.id.rl_weicart, "field 'rlWeicart'", RelativeLayout.class);
    view2131624812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // CourseListView is a custom view type; findRequiredViewAsType still checks the class before
    // assigning it.
    target.lvRbPay = Utils.findRequiredViewAsType(source, R.id.lv_rb_pay, "field 'lvRbPay'", CourseListView.class);
    target.tvCoursePayHint = Utils.findRequiredViewAsType(source, R.id.tv_course_pay_hint, "field 'tvCoursePayHint'", TextView.class);
    target.tvNeedPay = Utils.findRequiredViewAsType(source, R.id.tv_need_pay, "field 'tvNeedPay'", TextView.class);
    // iv_work_shop_size is clickable, unlike the other work-shop views bound below.
    view = Utils.findRequiredView(source, R.id.iv_work_shop_size, "field 'ivWorkShopSize' and method 'onViewClicked'");
    target.ivWorkShopSize = Utils.castView(view, R.id.iv_work_shop_size, "field 'ivWorkShopSize'", ImageView.class);
    view2131624934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain View fields use findRequiredView, which returns the view with no type check.
    target.viewWorkShopLine = Utils.findRequiredView(source, R.id.view_work_shop_line, "field 'viewWorkShopLine'");
    target.llWorkShop = Utils.findRequiredViewAsType(source, R.id.ll_work_shop, "field 'llWorkShop'", LinearLayout.class);
    target.tvWorkShopOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_work_shop_original_price, "field 'tvWorkShopOriginalPrice'", TextView.class);
    target.tvWorkShopPrice = Utils.findRequiredViewAsType(source, R.id.tv_work_shop_price, "field 'tvWorkShopPrice'", TextView.class);
    target.tvDetailCoachCoursePrice = Utils.findRequiredViewAsType(source, R.id.tv_detail_coach_course_price, "field 'tvDetailCoachCoursePrice'", TextView.class);
    target.tvDetailCourseFiledtitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_course_filedtitle, "field 'tvDetailCourseFiledtitle'", TextView.class);
    target.tvDetailCoachFiledPrice = Utils.findRequiredViewAsType(source, R.id.tv_detail_coach_filed_price, "field 'tvDetailCoachFiledPrice'", TextView.class);
    target.tvDetailCourseName = Utils.findRequiredViewAsType(source, R.id.tv_detail_course_name, "field 'tvDetailCourseName'", TextView.class);
    target.viewCardLine = Utils.findRequiredView(source, R.id.view_card_line, "field 'viewCardLine'");
    target.rlDetailFiled = Utils.findRequiredViewAsType(source, R.id.rl_detail_filed, "field 'rlDetailFiled'", RelativeLayout.class);
    // rb_work_shop is checked against CheckBox, not RadioButton, so the layout must declare that
    // class.
    target.rbWorkShop = Utils.findRequiredViewAsType(source, R.id.rb_work_shop, "field 'rbWorkShop'", CheckBox.class);
    target.tvStudentsInClass = Utils.findRequiredViewAsType(source, R.id.tv_students_in_class, "field 'tvStudentsInClass'", TextView.class);
    target.tvWorkShopTitle = Utils.findRequiredViewAsType(source, R.id.tv_work_shop_title, "field 'tvWorkShopTitle'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", RelativeLayout.class);
    target.tvDetailCoachEndDate = Utils.findRequiredViewAsType(source, R.id.tv_detail_coach_end_date, "field 'tvDetailCoachEndDate'", TextView.class);
    target.llEndDate = Utils.findRequiredViewAsType(source, R.id.ll_end_date, "field 'llEndDate'", LinearLayout.class);
    target.tvOrderDetailCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_course_title, "field 'tvOrderDetailCourseTitle'", TextView.class);
    target.tvOrderDetailCoursePrice = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_course_price, "field 'tvOrderDetailCoursePrice'", TextView.class);
    target.tvOrderDetailCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_course_time, "field 'tvOrderDetailCourseTime'", TextView.class);
    target.rlOrderDetailTitle = Utils.findRequiredViewAsType(source, R.id.rl_order_detail_title, "field 'rlOrderDetailTitle'", RelativeLayout.class);
    target.rlVenueTitle = Utils.findRequiredViewAsType(source, R.id.rl_venue_title, "field 'rlVenueTitle'", RelativeLayout.class);
    target.rlOrderDetailWorkShop = Utils.findRequiredViewAsType(source, R.id.rl_order_detail_work_shop, "field 'rlOrderDetailWorkShop'", RelativeLayout.class);
    target.tvCountOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_comfir_count_original_price, "field 'tvCountOriginalPrice'", TextView.class);
    target.tvCourseOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_course_original_price, "field 'tvCourseOriginalPrice'", TextView.class);
    target.ivEnjoy = Utils.findRequiredViewAsType(source, R.id.iv_enjoy, "field 'ivEnjoy'", ImageView.class);
    target.tvWorkShopHint = Utils.findRequiredViewAsType(source, R.id.tv_work_shop_hint, "field 'tvWorkShopHint'", TextView.class);
    target.rlWorkShop = Utils.findRequiredViewAsType(source, R.id.rl_work_shop, "field 'rlWorkShop'", RelativeLayout.class);
    target.viewWork = Utils.findRequiredView(source, R.id.view_work, "field 'viewWork'");
    target.rlEnjoy = Utils.findRequiredViewAsType(source, R.id.rl_enjoy, "field 'rlEnjoy'", RelativeLayout.class);
    // This is the last lookup; if any earlier one throws, the target is left with only some of its
    // fields set.
    target.lvTime = Utils.findRequiredViewAsType(source, R.id.lv_time, "field 'lvTime'", CourseListView.class);
  }

  @Override
  public void unbind() {
    ComfirPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binder as used, so any later unbind throws at the check
    // above.
    this.target = null;

    // Nulls each field assigned in the constructor so the activity no longer holds its views.
    target.tvComfirPayIcon = null;
    target.tvComfirPayName = null;
    target.tvComfirPayHour = null;
    target.tvComfirPayDate = null;
    target.tvComfirPayTime = null;
    target.tvComfirPayVenue = null;
    target.tvComfirPayAddr = null;
    target.tvComfirPayCountPrice = null;
    target.btComfirPay = null;
    target.ivTitlebarBack = null;
    target.tvTitlebarName = null;
    target.rlBuyCard = null;
    target.rbPayWechat = null;
    target.rlWeicart = null;
    target.lvRbPay = null;
    target.tvCoursePayHint = null;
    target.tvNeedPay = null;
    target.ivWorkShopSize = null;
    target.viewWorkShopLine = null;
    target.llWorkShop = null;
    target.tvWorkShopOriginalPrice = null;
    target.tvWorkShopPrice = null;
    target.tvDetailCoachCoursePrice = null;
    target.tvDetailCourseFiledtitle = null;
    target.tvDetailCoachFiledPrice = null;
    target.tvDetailCourseName = null;
    target.viewCardLine = null;
    target.rlDetailFiled = null;
    target.rbWorkShop = null;
    target.tvStudentsInClass = null;
    target.tvWorkShopTitle = null;
    target.line = null;
    target.tvDetailCoachEndDate = null;
    target.llEndDate = null;
    target.tvOrderDetailCourseTitle = null;
    target.tvOrderDetailCoursePrice = null;
    target.tvOrderDetailCourseTime = null;
    target.rlOrderDetailTitle = null;
    target.rlVenueTitle = null;
    target.rlOrderDetailWorkShop = null;
    target.tvCountOriginalPrice = null;
    target.tvCourseOriginalPrice = null;
    target.ivEnjoy = null;
    target.tvWorkShopHint = null;
    target.rlWorkShop = null;
    target.viewWork = null;
    target.rlEnjoy = null;
    target.lvTime = null;

    // Listeners are removed through the stored views, because the target's fields were nulled
    // above; each stored view is then dropped as well.
    view2131624217.setOnClickListener(null);
    view2131624217 = null;
    view2131624172.setOnClickListener(null);
    view2131624172 = null;
    view2131624809.setOnClickListener(null);
    view2131624809 = null;
    view2131624812.setOnClickListener(null);
    view2131624812 = null;
    view2131624934.setOnClickListener(null);
    view2131624934 = null;
  }
}
