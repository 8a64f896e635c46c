/*
 * Attaches every view of the course detail screen to PacerCourseDetailActivity's fields and wires
 * four clickable views to its onViewClicked handlers. The constructor looks up each id in source,
 * checks its type and stores it. unbind reverses this by nulling those fields, detaching the four
 * listeners and clearing target, so it can run only once. Three of the clickable views forward the
 * tapped view to onViewClicked(View), while the title bar back icon calls the no-argument
 * onViewClicked().
 */
package com.fenvilio.dongke.views.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.views.viewcustom.CourseGridView;
import com.fenvilio.dongke.views.viewcustom.CourseListView;
import com.fenvilio.dongke.views.viewcustom.CourseRecycleView;
import com.fenvilio.dongke.views.viewcustom.MyBanner;
import com.fenvilio.dongke.views.viewcustom.RatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class PacerCourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and nulled by unbind, which uses that
   * null as its already-unbound marker.
   */
  private PacerCourseDetailActivity target;

  /**
   * References to the four views that received click listeners. They are held only so unbind can
   * detach those listeners; the other views need no such handle.
   */
  private View btLijiyuyueView;
  private View ivTitlebarBackView;
  private View rlEachPriceView;
  private View rlLookAllEvaluateView;

  /**
   * Each findRequired lookup throws IllegalStateException, naming the field in its message, when
   * the id is missing from source or the view is not of the requested class. A layout lacking any
   * of these ids therefore fails here at bind time rather than later when the field is used.
   */
  public PacerCourseDetailActivity_ViewBinding(final PacerCourseDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is independent of the others, so lines can be added or reordered. Every new
    // field also needs a matching null in unbind.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    // The field myBanner is filled from id iv_detail_icon and checked against MyBanner, so that id
    // in the layout has to be a MyBanner view.
    target.myBanner = Utils.findRequiredViewAsType(source, R.id.iv_detail_icon, "field 'myBanner'", MyBanner.class);
    // For a clickable view the untyped lookup comes first, so the same View can be cast into the
    // field, kept for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.bt_lijiyuyue, "field 'btLijiyuyue' and method 'onViewClicked'");
    target.btLijiyuyue = Utils.castView(view, R.id.bt_lijiyuyue, "field 'btLijiyuyue'", LinearLayout.class);
    btLijiyuyueView = view;
    // DebouncingOnClickListener ignores further clicks until a posted re-enable runs on the main
    // thread, so a fast double tap on this button reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon is bound like the booking button, but its listener calls a different handler
    // below.
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "field 'ivTitlebarBack' and method 'onViewClicked'");
    target.ivTitlebarBack = Utils.castView(view, R.id.iv_titlebar_back, "field 'ivTitlebarBack'", ImageView.class);
    ivTitlebarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This listener calls the overload with no arguments, so the back icon's handler receives
        // no view.
        target.onViewClicked();
      }
    });
    // The following views are display-only: they get a typed lookup and no listener, and their
    // fields are filled with data elsewhere in the activity.
    target.tvTitlebarName = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_name, "field 'tvTitlebarName'", TextView.class);
    target.rlStatusBar = Utils.findRequiredViewAsType(source, R.id.rl_status_bar, "field 'rlStatusBar'", RelativeLayout.class);
    target.llEmptyCourse = Utils.findRequiredViewAsType(source, R.id.ll_empty_course, "field 'llEmptyCourse'", LinearLayout.class);
    target.rlGuessYou = Utils.findRequiredViewAsType(source, R.id.rl_guess_you, "field 'rlGuessYou'", RelativeLayout.class);
    target.recyEmptyDetail = Utils.findRequiredViewAsType(source, R.id.recy_empty_detail, "field 'recyEmptyDetail'", RecyclerView.class);
    // gvLable, lvTime, recyFiled and lvCertificate use the app's own CourseGridView,
    // CourseListView and CourseRecycleView classes, so the layout must declare those exact classes
    // for these ids.
    target.gvLable = Utils.findRequiredViewAsType(source, R.id.gv_lable, "field 'gvLable'", CourseGridView.class);
    target.recyDetail = Utils.findRequiredViewAsType(source, R.id.recy_detail, "field 'recyDetail'", RecyclerView.class);
    target.ivDetailHead = Utils.findRequiredViewAsType(source, R.id.iv_detail_head, "field 'ivDetailHead'", CircleImageView.class);
    target.tvDetaiName = Utils.findRequiredViewAsType(source, R.id.tv_detai_name, "field 'tvDetaiName'", TextView.class);
    target.tvDetailAptitude = Utils.findRequiredViewAsType(source, R.id.tv_detail_aptitude, "field 'tvDetailAptitude'", TextView.class);
    target.tvDetailSex = Utils.findRequiredViewAsType(source, R.id.tv_detail_sex, "field 'tvDetailSex'", TextView.class);
    target.tvDetailConstellation = Utils.findRequiredViewAsType(source, R.id.tv_detail_constellation, "field 'tvDetailConstellation'", TextView.class);
    target.tvDetailCourseContent = Utils.findRequiredViewAsType(source, R.id.tv_detail_course_content, "field 'tvDetailCourseContent'", TextView.class);
    target.tvDetailIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_detail_introduce, "field 'tvDetailIntroduce'", TextView.class);
    target.tvDetailStart = Utils.findRequiredViewAsType(source, R.id.tv_detail_start, "field 'tvDetailStart'", TextView.class);
    target.tvDetailEnd = Utils.findRequiredViewAsType(source, R.id.tv_detail_end, "field 'tvDetailEnd'", TextView.class);
    target.tvDetailPeriod = Utils.findRequiredViewAsType(source, R.id.tv_detail_period, "field 'tvDetailPeriod'", TextView.class);
    target.tvDetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_detail_price, "field 'tvDetailPrice'", TextView.class);
    target.lvTime = Utils.findRequiredViewAsType(source, R.id.lv_time, "field 'lvTime'", CourseListView.class);
    target.tvDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'tvDetailAddress'", TextView.class);
    target.tvDetailVenue = Utils.findRequiredViewAsType(source, R.id.tv_detail_venue, "field 'tvDetailVenue'", TextView.class);
    target.recyFiled = Utils.findRequiredViewAsType(source, R.id.recy_filed, "field 'recyFiled'", CourseRecycleView.class);
    target.rlTuanke = Utils.findRequiredViewAsType(source, R.id.rl_tuanke, "field 'rlTuanke'", LinearLayout.class);
    target.tvDetailCourseDeclaration = Utils.findRequiredViewAsType(source, R.id.tv_detail_course_declaration, "field 'tvDetailCourseDeclaration'", TextView.class);
    target.tvEachPrice = Utils.findRequiredViewAsType(source, R.id.tv_each_price, "field 'tvEachPrice'", TextView.class);
    // The field rlEachPrice is taken from id rl_enjoy_open. The handler therefore sees
    // rl_enjoy_open as the tapped view's id when this area is clicked.
    view = Utils.findRequiredView(source, R.id.rl_enjoy_open, "field 'rlEachPrice' and method 'onViewClicked'");
    target.rlEachPrice = Utils.castView(view, R.id.rl_enjoy_open, "field 'rlEachPrice'", RelativeLayout.class);
    rlEachPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field line holds a RelativeLayout, while lookLine below is a LinearLayout; the class
    // passed to each lookup has to match the widget type in the layout.
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", RelativeLayout.class);
    target.tvSkill = Utils.findRequiredViewAsType(source, R.id.tv_skill, "field 'tvSkill'", TextView.class);
    target.tvLable = Utils.findRequiredViewAsType(source, R.id.tv_lable, "field 'tvLable'", TextView.class);
    target.llGuessYou = Utils.findRequiredViewAsType(source, R.id.ll_guess_you, "field 'llGuessYou'", LinearLayout.class);
    target.llCourseContent = Utils.findRequiredViewAsType(source, R.id.ll_course_content, "field 'llCourseContent'", LinearLayout.class);
    target.llCourseDeclaration = Utils.findRequiredViewAsType(source, R.id.ll_course_declaration, "field 'llCourseDeclaration'", LinearLayout.class);
    target.llCourseDetailNotifyHint = Utils.findRequiredViewAsType(source, R.id.ll_course_detail_notify_hint, "field 'llCourseDetailNotifyHint'", LinearLayout.class);
    target.tvExpirationDate = Utils.findRequiredViewAsType(source, R.id.tv_expiration_date, "field 'tvExpirationDate'", TextView.class);
    target.tvCoachLevel = Utils.findRequiredViewAsType(source, R.id.tv_coach_level, "field 'tvCoachLevel'", TextView.class);
    target.tvCoachSource = Utils.findRequiredViewAsType(source, R.id.tv_coach_source, "field 'tvCoachSource'", TextView.class);
    target.tvCoachWillNum = Utils.findRequiredViewAsType(source, R.id.tv_coach_will_num, "field 'tvCoachWillNum'", TextView.class);
    target.llWorkShop = Utils.findRequiredViewAsType(source, R.id.ll_work_shop, "field 'llWorkShop'", LinearLayout.class);
    target.llConstellation = Utils.findRequiredViewAsType(source, R.id.ll_constellation, "field 'llConstellation'", LinearLayout.class);
    target.tvSkillType = Utils.findRequiredViewAsType(source, R.id.tv_skill_type, "field 'tvSkillType'", TextView.class);
    // The look-all-evaluate row goes to the same onViewClicked(View) as the booking button and the
    // price area, so that handler has to tell the three apart by view id.
    view = Utils.findRequiredView(source, R.id.rl_look_all_evaluate, "field 'rlLookAllEvaluate' and method 'onViewClicked'");
    target.rlLookAllEvaluate = Utils.castView(view, R.id.rl_look_all_evaluate, "field 'rlLookAllEvaluate'", RelativeLayout.class);
    rlLookAllEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLookEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_look_evaluate, "field 'tvLookEvaluate'", TextView.class);
    target.rlCoachStoreTitle = Utils.findRequiredViewAsType(source, R.id.rl_coach_store_title, "field 'rlCoachStoreTitle'", RelativeLayout.class);
    // rbScore and tvScore are bound from ids rb_coach_count_score and tv_coach_count_score. The
    // rating widget is the app's own RatingBar class, not the platform one.
    target.rbScore = Utils.findRequiredViewAsType(source, R.id.rb_coach_count_score, "field 'rbScore'", RatingBar.class);
    target.lvCertificate = Utils.findRequiredViewAsType(source, R.id.lv_certificate, "field 'lvCertificate'", CourseListView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_coach_count_score, "field 'tvScore'", TextView.class);
    target.tvEnjoyPrice = Utils.findRequiredViewAsType(source, R.id.tv_enjoy_price, "field 'tvEnjoyPrice'", TextView.class);
    target.llVenue = Utils.findRequiredViewAsType(source, R.id.ll_venue, "field 'llVenue'", LinearLayout.class);
    target.lookLine = Utils.findRequiredViewAsType(source, R.id.look_line, "field 'lookLine'", LinearLayout.class);
    target.lvEvaluate = Utils.findRequiredViewAsType(source, R.id.lv_evaluate, "field 'lvEvaluate'", ListView.class);
    target.llEvaluate = Utils.findRequiredViewAsType(source, R.id.ll_evaluate, "field 'llEvaluate'", LinearLayout.class);
    target.tvDetailLeagueCardPrice = Utils.findRequiredViewAsType(source, R.id.tv_detail_league_card_price, "field 'tvDetailLeagueCardPrice'", TextView.class);
    target.tvEnjoyTitle = Utils.findRequiredViewAsType(source, R.id.tv_enjoy_title, "field 'tvEnjoyTitle'", TextView.class);
    target.llCourseDetail = Utils.findRequiredViewAsType(source, R.id.ll_course_detail, "field 'llCourseDetail'", LinearLayout.class);
    target.llCertificate = Utils.findRequiredViewAsType(source, R.id.ll_certificate, "field 'llCertificate'", LinearLayout.class);
    target.llEnjoyOpen = Utils.findRequiredViewAsType(source, R.id.ll_enjoy_open, "field 'llEnjoyOpen'", LinearLayout.class);
    // homeLine uses the untyped lookup with no class check, so any View with this id is accepted.
    target.homeLine = Utils.findRequiredView(source, R.id.home_line, "field 'homeLine'");
  }

  @Override
  public void unbind() {
    // target is copied into a local before the field is cleared, so the nulling below can still
    // reach the activity after this.target is null.
    PacerCourseDetailActivity target = this.target;
    // A second call finds target null and throws, so each binding supports exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field releases the views so the activity no longer holds the old view
    // tree. This list has to match the constructor's assignments field for field.
    target.toolbar = null;
    target.appBar = null;
    target.toolbarTitle = null;
    target.nestedScrollView = null;
    target.myBanner = null;
    target.btLijiyuyue = null;
    target.ivTitlebarBack = null;
    target.tvTitlebarName = null;
    target.rlStatusBar = null;
    target.llEmptyCourse = null;
    target.rlGuessYou = null;
    target.recyEmptyDetail = null;
    target.gvLable = null;
    target.recyDetail = null;
    target.ivDetailHead = null;
    target.tvDetaiName = null;
    target.tvDetailAptitude = null;
    target.tvDetailSex = null;
    target.tvDetailConstellation = null;
    target.tvDetailCourseContent = null;
    target.tvDetailIntroduce = null;
    target.tvDetailStart = null;
    target.tvDetailEnd = null;
    target.tvDetailPeriod = null;
    target.tvDetailPrice = null;
    target.lvTime = null;
    target.tvDetailAddress = null;
    target.tvDetailVenue = null;
    target.recyFiled = null;
    target.rlTuanke = null;
    target.tvDetailCourseDeclaration = null;
    target.tvEachPrice = null;
    target.rlEachPrice = null;
    target.line = null;
    target.tvSkill = null;
    target.tvLable = null;
    target.llGuessYou = null;
    target.llCourseContent = null;
    target.llCourseDeclaration = null;
    target.llCourseDetailNotifyHint = null;
    target.tvExpirationDate = null;
    target.tvCoachLevel = null;
    target.tvCoachSource = null;
    target.tvCoachWillNum = null;
    target.llWorkShop = null;
    target.llConstellation = null;
    target.tvSkillType = null;
    target.rlLookAllEvaluate = null;
    target.tvLookEvaluate = null;
    target.rlCoachStoreTitle = null;
    target.rbScore = null;
    target.lvCertificate = null;
    target.tvScore = null;
    target.tvEnjoyPrice = null;
    target.llVenue = null;
    target.lookLine = null;
    target.lvEvaluate = null;
    target.llEvaluate = null;
    target.tvDetailLeagueCardPrice = null;
    target.tvEnjoyTitle = null;
    target.llCourseDetail = null;
    target.llCertificate = null;
    target.llEnjoyOpen = null;
    target.homeLine = null;

    // Listeners are removed from the stored views so a detached view cannot call back into the
    // activity, and then the handles themselves are dropped.
    btLijiyuyueView.setOnClickListener(null);
    btLijiyuyueView = null;
    ivTitlebarBackView.setOnClickListener(null);
    ivTitlebarBackView = null;
    rlEachPriceView.setOnClickListener(null);
    rlEachPriceView = null;
    rlLookAllEvaluateView.setOnClickListener(null);
    rlLookAllEvaluateView = null;
  }
}
