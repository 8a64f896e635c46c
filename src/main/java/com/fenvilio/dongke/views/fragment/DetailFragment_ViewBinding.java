/*
 * Connects DetailFragment's view fields to views found by id under a root view, sends clicks on
 * three rows to target.onViewClicked, and reverses all of this in unbind. The constructor looks up
 * every id as required: a missing view or a view of the wrong class throws IllegalStateException,
 * and the message names the field. The three clickable views are kept in this object so that
 * unbind can remove their listeners after the fragment's fields have been cleared. unbind works
 * once; a second call throws.
 */
package com.fenvilio.dongke.views.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.views.viewcustom.CourseGridView;
import com.fenvilio.dongke.views.viewcustom.CourseListView;
import com.fenvilio.dongke.views.viewcustom.CourseRecycleView;
import com.fenvilio.dongke.views.viewcustom.RatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class DetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are active; unbind sets it to null, and a later unbind checks for
   * that.
   */
  private DetailFragment target;

  /**
   * These hold the raw views that carry click listeners, since the fragment fields pointing to the
   * same views are nulled before the listeners are removed.
   */
  private View rlEachPriceView;
  private View rlLookLineView;
  private View rlLookAllEvaluateView;

  /**
   * Every lookup searches below source, and every id is required, so a layout without any one of
   * these ids fails here at the first missing view, before the fields after it are assigned.
   */
  public DetailFragment_ViewBinding(final DetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view and casts it to the given class. The quoted
    // description appears only in the exception message when the view is missing or has the wrong
    // type.
    target.gvLable = Utils.findRequiredViewAsType(source, R.id.gv_lable, "field 'gvLable'", CourseGridView.class);
    // recyDetail is cast to the plain RecyclerView, while recyFiled below is cast to
    // CourseRecycleView. Each class given here has to be one the inflated view really is, or the
    // cast throws.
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
    // Clickable rows take two steps: findRequiredView returns the plain View that gets the
    // listener, and castView then types it for the field. The id rl_enjoy_open is bound to the
    // field rlEachPrice, so the error message names the field, not the id.
    View view = Utils.findRequiredView(source, R.id.rl_enjoy_open, "field 'rlEachPrice' and method 'onViewClicked'");
    target.rlEachPrice = Utils.castView(view, R.id.rl_enjoy_open, "field 'rlEachPrice'", RelativeLayout.class);
    // Kept so that unbind can remove the listener after target.rlEachPrice has been nulled.
    rlEachPriceView = view;
    // DebouncingOnClickListener ignores further taps until the main thread re-enables it, and that
    // enabled flag is shared by all such listeners, so a quick second tap on any of the three rows
    // is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three rows call the same method with the tapped view, so the fragment can tell them
        // apart only through that view, for example by its id.
        target.onViewClicked(p0);
      }
    });
    // The field line is bound to R.id.line as a RelativeLayout; lookLine, further down, is a
    // different view, R.id.look_line, cast to LinearLayout.
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", RelativeLayout.class);
    target.detailScro = Utils.findRequiredViewAsType(source, R.id.detail_scro, "field 'detailScro'", ScrollView.class);
    target.tvSkill = Utils.findRequiredViewAsType(source, R.id.tv_skill, "field 'tvSkill'", TextView.class);
    target.tvLable = Utils.findRequiredViewAsType(source, R.id.tv_lable, "field 'tvLable'", TextView.class);
    target.llGuessYou = Utils.findRequiredViewAsType(source, R.id.ll_guess_you, "field 'llGuessYou'", LinearLayout.class);
    target.llCourseContent = Utils.findRequiredViewAsType(source, R.id.ll_course_content, "field 'llCourseContent'", LinearLayout.class);
    target.llCourseDeclaration = Utils.findRequiredViewAsType(source, R.id.ll_course_declaration, "field 'llCourseDeclaration'", LinearLayout.class);
    target.llCourseDetailNotifyHint = Utils.findRequiredViewAsType(source, R.id.ll_course_detail_notify_hint, "field 'llCourseDetailNotifyHint'", LinearLayout.class);
    target.tvExpirationDate = Utils.findRequiredViewAsType(source, R.id.tv_expiration_date, "field 'tvExpirationDate'", TextView.class);
    // The local variable view is reused for each clickable row; each value is copied into its own
    // field first, because the local is overwritten.
    view = Utils.findRequiredView(source, R.id.rl_look_line, "field 'rlLookLine' and method 'onViewClicked'");
    target.rlLookLine = Utils.castView(view, R.id.rl_look_line, "field 'rlLookLine'", RelativeLayout.class);
    rlLookLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The coach fields take the same single-step required lookup as the fields above, so a wrong
    // class in the layout fails here too.
    target.tvCoachLevel = Utils.findRequiredViewAsType(source, R.id.tv_coach_level, "field 'tvCoachLevel'", TextView.class);
    target.tvCoachSource = Utils.findRequiredViewAsType(source, R.id.tv_coach_source, "field 'tvCoachSource'", TextView.class);
    target.tvCoachWillNum = Utils.findRequiredViewAsType(source, R.id.tv_coach_will_num, "field 'tvCoachWillNum'", TextView.class);
    target.llWorkShop = Utils.findRequiredViewAsType(source, R.id.ll_work_shop, "field 'llWorkShop'", LinearLayout.class);
    target.tvTrialClassPrice = Utils.findRequiredViewAsType(source, R.id.tv_trial_class_price, "field 'tvTrialClassPrice'", TextView.class);
    target.llConstellation = Utils.findRequiredViewAsType(source, R.id.ll_constellation, "field 'llConstellation'", LinearLayout.class);
    target.tvSkillType = Utils.findRequiredViewAsType(source, R.id.tv_skill_type, "field 'tvSkillType'", TextView.class);
    // This is the third and last clickable row. Like the other two, it is kept in a field and
    // sends clicks to onViewClicked.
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
    // The field names do not follow the ids here: rbScore and tvScore come from the
    // *_coach_count_score ids, while tvCoachScore comes from tv_coach_score.
    target.rbScore = Utils.findRequiredViewAsType(source, R.id.rb_coach_count_score, "field 'rbScore'", RatingBar.class);
    target.lvCertificate = Utils.findRequiredViewAsType(source, R.id.lv_certificate, "field 'lvCertificate'", CourseListView.class);
    target.tvCoachScore = Utils.findRequiredViewAsType(source, R.id.tv_coach_score, "field 'tvCoachScore'", TextView.class);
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
    // Found without a cast, so any view class is accepted and the field is of type View.
    target.homeLine = Utils.findRequiredView(source, R.id.home_line, "field 'homeLine'");
    target.rlGuessYou = Utils.findRequiredViewAsType(source, R.id.rl_guess_you, "field 'rlGuessYou'", RelativeLayout.class);
    target.llLabel = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'llLabel'", LinearLayout.class);
  }

  /**
   * The order is: clear the target reference, null every field of the fragment, then remove the
   * three listeners from the stored views.
   */
  @Override
  public void unbind() {
    // The local copy lets the method keep using the fragment after the field has been cleared.
    DetailFragment target = this.target;
    // A second call finds target already null and throws, so unbind must be called exactly once
    // for each construction.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding is marked as released before any field
    // is touched.
    this.target = null;

    // Nulling the fields leaves the fragment with no references to the views of the released
    // layout.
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
    target.detailScro = null;
    target.tvSkill = null;
    target.tvLable = null;
    target.llGuessYou = null;
    target.llCourseContent = null;
    target.llCourseDeclaration = null;
    target.llCourseDetailNotifyHint = null;
    target.tvExpirationDate = null;
    target.rlLookLine = null;
    target.tvCoachLevel = null;
    target.tvCoachSource = null;
    target.tvCoachWillNum = null;
    target.llWorkShop = null;
    target.tvTrialClassPrice = null;
    target.llConstellation = null;
    target.tvSkillType = null;
    target.rlLookAllEvaluate = null;
    target.tvLookEvaluate = null;
    target.rlCoachStoreTitle = null;
    target.rbScore = null;
    target.lvCertificate = null;
    target.tvCoachScore = null;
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
    target.rlGuessYou = null;
    target.llLabel = null;

    // The listeners are removed through the stored views because the fragment's fields are already
    // null at this point. This also drops the anonymous listeners, which hold the fragment.
    rlEachPriceView.setOnClickListener(null);
    rlEachPriceView = null;
    rlLookLineView.setOnClickListener(null);
    rlLookLineView = null;
    rlLookAllEvaluateView.setOnClickListener(null);
    // After this nothing in the binding refers to the fragment or its views.
    rlLookAllEvaluateView = null;
  }
}
