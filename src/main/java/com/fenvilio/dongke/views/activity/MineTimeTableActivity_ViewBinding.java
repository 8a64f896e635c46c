/*
 * Connects a MineTimeTableActivity to the views of its inflated layout and later disconnects it.
 * The constructor looks up each view by id under the given source view, casts it to the declared
 * widget type and stores it in the activity's field. For six of those views it also installs a
 * click listener that forwards to the activity's single onViewClicked handler. The same six views
 * are kept in private fields so unbind can detach their listeners after the activity's fields are
 * cleared. The constructor runs once, before the activity uses any bound field, and unbind may run
 * only once after that.
 */
package com.fenvilio.dongke.views.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvilio.dongke.R;

public class MineTimeTableActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It is set in the constructor and nulled by unbind, which is how a
     * second unbind call is detected.
     */
    private MineTimeTableActivity target;

    /**
     * Clickable views are held apart from the activity's fields so unbind can still reach them to
     * remove their listeners after those fields are nulled. Each is set once, in the constructor.
     */
    private View rlContactCoachView;
    private View btTicketView;
    private View btTicketCancleView;
    private View ivTitlebarBackView;
    private View lookLineView;
    private View rlLookDetailView;

    /**
     * target is final so the anonymous listeners below can capture it. Every lookup is required: a
     * missing id, or a view of a different class, makes the Utils call throw with the quoted field
     * description. The layout must therefore contain all these ids with matching types.
     */
    public MineTimeTableActivity_ViewBinding(final MineTimeTableActivity target, View source) {
        this.target = target;

        // Lookups run in a fixed order but do not depend on each other. A failure on any id aborts
        // the constructor, leaving the fields assigned so far set and the later ones null.
        target.tvTableTitle = Utils.findRequiredViewAsType(source, R.id.tv_table_title, "field 'tvTableTitle'", TextView.class);
        target.tvTableState = Utils.findRequiredViewAsType(source, R.id.tv_table_state, "field 'tvTableState'", TextView.class);
        target.tvTableName = Utils.findRequiredViewAsType(source, R.id.tv_table_name, "field 'tvTableName'", TextView.class);
        target.lvTableDate = Utils.findRequiredViewAsType(source, R.id.lv_table_date, "field 'lvTableDate'", ListView.class);
        target.tvTableVenue = Utils.findRequiredViewAsType(source, R.id.tv_table_venue, "field 'tvTableVenue'", TextView.class);
        target.tvTableAddr = Utils.findRequiredViewAsType(source, R.id.tv_table_addr, "field 'tvTableAddr'", TextView.class);
        // Clickable views take two steps: the raw View is found first and then cast. That lets the
        // same reference be assigned to the activity field and also stored for unbinding. The
        // description names both the field and the method, so a lookup failure message points at
        // each.
        View view = Utils.findRequiredView(source, R.id.rl_contact_coach, "field 'rlContactCoach' and method 'onViewClicked'");
        target.rlContactCoach = Utils.castView(view, R.id.rl_contact_coach, "field 'rlContactCoach'", LinearLayout.class);
        rlContactCoachView = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click
        // is still being handled, so a rapid double tap reaches onViewClicked once. Every handler
        // passes the clicked view on, and the activity tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The local variable view is reused for each clickable view. Its earlier value is already
        // saved in rlContactCoachView, so overwriting it loses nothing.
        view = Utils.findRequiredView(source, R.id.bt_ticket, "field 'btTicket' and method 'onViewClicked'");
        target.btTicket = Utils.castView(view, R.id.bt_ticket, "field 'btTicket'", Button.class);
        btTicketView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_ticket_cancle, "field 'btTicketCancle' and method 'onViewClicked'");
        target.btTicketCancle = Utils.castView(view, R.id.bt_ticket_cancle, "field 'btTicketCancle'", Button.class);
        btTicketCancleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Fields with no click handling use the single-step typed lookup.
        target.ivTableHead = Utils.findRequiredViewAsType(source, R.id.iv_table_head, "field 'ivTableHead'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "field 'ivTitlebarBack' and method 'onViewClicked'");
        target.ivTitlebarBack = Utils.castView(view, R.id.iv_titlebar_back, "field 'ivTitlebarBack'", ImageView.class);
        ivTitlebarBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvTitlebarName = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_name, "field 'tvTitlebarName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.look_line, "field 'lookLine' and method 'onViewClicked'");
        target.lookLine = Utils.castView(view, R.id.look_line, "field 'lookLine'", LinearLayout.class);
        lookLineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // btWorkShop is found but given no listener here, so clicks on it do not reach
        // onViewClicked through this binding.
        target.btWorkShop = Utils.findRequiredViewAsType(source, R.id.bt_work_shop, "field 'btWorkShop'", Button.class);
        target.ivLookDetailArrows = Utils.findRequiredViewAsType(source, R.id.iv_look_detail_arrows, "field 'ivLookDetailArrows'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_look_detail, "field 'rlLookDetail' and method 'onViewClicked'");
        target.rlLookDetail = Utils.castView(view, R.id.rl_look_detail, "field 'rlLookDetail'", RelativeLayout.class);
        rlLookDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The remaining lookups bind display-only views. Counting the ones above, the constructor
        // assigns 34 activity fields, the same set that unbind clears.
        target.llLookDetail = Utils.findRequiredViewAsType(source, R.id.ll_look_detail, "field 'llLookDetail'", LinearLayout.class);
        target.tvMyTableServerType = Utils.findRequiredViewAsType(source, R.id.tv_my_table_server_type, "field 'tvMyTableServerType'", TextView.class);
        target.tvMyTableStudent = Utils.findRequiredViewAsType(source, R.id.tv_my_table_student, "field 'tvMyTableStudent'", TextView.class);
        target.tvMyTableNumber = Utils.findRequiredViewAsType(source, R.id.tv_my_table_number, "field 'tvMyTableNumber'", TextView.class);
        target.tvMyTableState = Utils.findRequiredViewAsType(source, R.id.tv_my_table_state, "field 'tvMyTableState'", TextView.class);
        target.tvMyTableCountPrice = Utils.findRequiredViewAsType(source, R.id.tv_my_table_count_price, "field 'tvMyTableCountPrice'", TextView.class);
        target.tvTrialClass = Utils.findRequiredViewAsType(source, R.id.tv_trial_class, "field 'tvTrialClass'", TextView.class);
        target.tvOrderCoursePrice = Utils.findRequiredViewAsType(source, R.id.tv_order_course_price, "field 'tvOrderCoursePrice'", TextView.class);
        target.tvOrderVenuePrice = Utils.findRequiredViewAsType(source, R.id.tv_order_venue_price, "field 'tvOrderVenuePrice'", TextView.class);
        target.tvOrderCardPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_card_price, "field 'tvOrderCardPrice'", TextView.class);
        target.tvOrderCardPay = Utils.findRequiredViewAsType(source, R.id.tv_order_card_pay, "field 'tvOrderCardPay'", TextView.class);
        target.tvOrderDetailWeicartPay = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_weicart_pay, "field 'tvOrderDetailWeicartPay'", TextView.class);
        // The field named line is a RelativeLayout bound to id line. It is separate from lookLine,
        // which is a LinearLayout wired to clicks.
        target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", RelativeLayout.class);
        target.rlExperien = Utils.findRequiredViewAsType(source, R.id.rl_experien, "field 'rlExperien'", RelativeLayout.class);
        target.tvCoursePrice = Utils.findRequiredViewAsType(source, R.id.tv_course_price, "field 'tvCoursePrice'", TextView.class);
        target.tvOrderOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_original_price, "field 'tvOrderOriginalPrice'", TextView.class);
        target.rlCard = Utils.findRequiredViewAsType(source, R.id.rl_card, "field 'rlCard'", RelativeLayout.class);
        target.rlCoursePrice = Utils.findRequiredViewAsType(source, R.id.rl_course_price, "field 'rlCoursePrice'", RelativeLayout.class);
    }

    /**
     * Copies target to a local before nulling the field, so the rest of the method can still clear
     * the activity's references. A second call finds the field null and throws
     * IllegalStateException instead of clearing twice.
     */
    @Override
    public void unbind() {
        MineTimeTableActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every bound field releases the activity's view references. Any read of these
        // fields after unbind returns null.
        target.tvTableTitle = null;
        target.tvTableState = null;
        target.tvTableName = null;
        target.lvTableDate = null;
        target.tvTableVenue = null;
        target.tvTableAddr = null;
        target.rlContactCoach = null;
        target.btTicket = null;
        target.btTicketCancle = null;
        target.ivTableHead = null;
        target.ivTitlebarBack = null;
        target.tvTitlebarName = null;
        target.lookLine = null;
        target.btWorkShop = null;
        target.ivLookDetailArrows = null;
        target.rlLookDetail = null;
        target.llLookDetail = null;
        target.tvMyTableServerType = null;
        target.tvMyTableStudent = null;
        target.tvMyTableNumber = null;
        target.tvMyTableState = null;
        target.tvMyTableCountPrice = null;
        target.tvTrialClass = null;
        target.tvOrderCoursePrice = null;
        target.tvOrderVenuePrice = null;
        target.tvOrderCardPrice = null;
        target.tvOrderCardPay = null;
        target.tvOrderDetailWeicartPay = null;
        target.line = null;
        target.rlExperien = null;
        target.tvCoursePrice = null;
        target.tvOrderOriginalPrice = null;
        target.rlCard = null;
        target.rlCoursePrice = null;

        // Listeners are removed through the saved views, not through the activity fields, because
        // those fields were nulled above. Removing them also releases each anonymous listener's
        // hold on the activity.
        rlContactCoachView.setOnClickListener(null);
        rlContactCoachView = null;
        btTicketView.setOnClickListener(null);
        btTicketView = null;
        btTicketCancleView.setOnClickListener(null);
        btTicketCancleView = null;
        ivTitlebarBackView.setOnClickListener(null);
        ivTitlebarBackView = null;
        lookLineView.setOnClickListener(null);
        lookLineView = null;
        rlLookDetailView.setOnClickListener(null);
        rlLookDetailView = null;
    }
}
