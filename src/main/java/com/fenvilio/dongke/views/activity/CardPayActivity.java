/*
 * Shows the details of one membership card, fetched from the server by the id passed in the
 * launching intent. initView sets the title and opens the "login" preferences. initData reads the
 * "card_id" extra and calls initDatas, which posts that id with the stored token and fills the
 * text views from the parsed MyCardDetail when the asynchronous reply arrives. The expense-details
 * row is shown or hidden from the card's flags, and tapping it opens ExpenseDetailActivity with
 * the same id. initDatas reads mShared, so initView must have run before initData.
 */
package com.fenvilio.dongke.views.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.autils.HostUtils;
import com.fenvilio.dongke.autils.LogUtil;
import com.fenvilio.dongke.autils.OkHttp;
import com.fenvilio.dongke.autils.glide.LoadImage;
import com.fenvilio.dongke.models.bean.MyCardDetail;
import com.fenvilio.dongke.views.base.BaseActivity;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class CardPayActivity extends BaseActivity {


    @BindView(R.id.iv_titlebar_back)
    ImageView ivTitlebarBack;
    @BindView(R.id.tv_titlebar_name)
    TextView tvTitlebarName;
    @BindView(R.id.iv_card_detail_icon)
    ImageView ivCardDetailIcon;
    @BindView(R.id.tv_icon_card_detail_title)
    TextView tvIconCardDetailTitle;
    @BindView(R.id.tv_card_detail_title)
    TextView tvCardDetailTitle;
    @BindView(R.id.tv_card_detail_course)
    TextView tvCardDetailCourse;
    @BindView(R.id.tv_card_detail_level)
    TextView tvCardDetailLevel;
    @BindView(R.id.tv_card_detail_number)
    TextView tvCardDetailNumber;
    @BindView(R.id.tv_card_detail_cardholder)
    TextView tvCardDetailCardholder;
    @BindView(R.id.tv_card_detail_size)
    TextView tvCardDetailSize;
    @BindView(R.id.tv_card_detail_balance)
    TextView tvCardDetailBalance;
    @BindView(R.id.tv_card_detail_validity)
    TextView tvCardDetailValidity;
    @BindView(R.id.rl_expense_details)
    RelativeLayout rlExpenseDetails;
    @BindView(R.id.tv_card_detail_motion_type)
    TextView tvCardDetailMotionType;
    /**
     * Opened in initView; initDatas reads its "token" entry, so it must be set before any request
     * is made.
     */
    private SharedPreferences mShared;
    /**
     * The activity itself, captured so the anonymous network callback can pass a Context to Toast
     * and to image loading.
     */
    final Context context=this;
    /**
     * Set in initData and reused by the click handler, so the expense screen gets the same id that
     * was queried.
     */
    private int card_id;

    @Override
    public int getLayout() {
        return 2130968607;
    }

    @Override
    public void initView() {
        tvTitlebarName.setText("会员卡余额");
        mShared = this.getSharedPreferences("login",MODE_PRIVATE);
        // Needs the layout to give the icon view a background drawable, or getBackground() returns
        // null; an alpha of 30 out of 255 leaves that background mostly transparent.
        ivCardDetailIcon.getBackground().setAlpha(30);
    }

    @Override
    public void initData() {
        // A missing extra yields 0, which is still sent to the server as "0".
        card_id = getIntent().getIntExtra("card_id",0);
        //请求网络数据
        initDatas(card_id);
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.rl_expense_details,R.id.iv_titlebar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_expense_details://点击跳转到消费明细
                Intent intent=new Intent(this,ExpenseDetailActivity.class);
                intent.putExtra("card_id", card_id);
                startActivity(intent);
                break;
            case R.id.iv_titlebar_back:
                finish();
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields; until this runs they are null.
        ButterKnife.bind(this);
    }

    private void initDatas(int card_id) {
        Map<String, String> map = new HashMap<>();
        // The card id travels under the key member_user_id as a decimal string, so 42 becomes
        // "42".
        map.put("member_user_id",String.valueOf(card_id));
        // An absent token is sent as an empty string rather than left out.
        OkHttp.postAsync(HostUtils.HOST + "Member/myMemberInfo", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtil.i("CardPayActivity","我的会员卡详情"+result);
                Gson gson = new Gson();
                MyCardDetail codeBean = gson.fromJson(result, MyCardDetail.class);
                // A code of 0 only shows the server message, when it is non-empty, and leaves the
                // card views untouched; every other code binds the data block.
                if(codeBean.getCode()==0){
                    if(!codeBean.getMsg().equals("")){
                        Toast.makeText(context,codeBean.getMsg(),Toast.LENGTH_SHORT).show();
                    }

                }else{
                    MyCardDetail.DataBean bean = codeBean.getData();
                    tvCardDetailTitle.setText(bean.getTitle());
                    tvCardDetailCourse.setText(bean.getType_id());
                    tvCardDetailLevel.setText(bean.getLevel_id());
                    tvCardDetailCardholder.setText(bean.getUser_name());
                    // Counts get the suffix 次, so a total of 10 shows as "10次".
                    tvCardDetailSize.setText(bean.getTotal_number()+"次");
                    tvCardDetailNumber.setText(bean.getCode());
                    tvCardDetailBalance.setText(bean.getSurplus_number()+"次");
                    tvCardDetailValidity.setText(bean.getValidity_date());
                    tvIconCardDetailTitle.setText(bean.getType_id());
                    tvCardDetailMotionType.setText(bean.sports_type);
                    LoadImage.loadGaussianBlurImage(context,bean.getBack_img(),ivCardDetailIcon);
                    // The row shows only when is_open_card is non-zero and status is 1. For
                    // example, is_open_card 1 with status 2 hides it, and is_open_card 0 hides it
                    // whatever the status.
                    if (bean.getIs_open_card()==0){
                        rlExpenseDetails.setVisibility(View.GONE);
                    }else if (bean.getStatus()==1){
                        rlExpenseDetails.setVisibility(View.VISIBLE);
                    }else{
                        rlExpenseDetails.setVisibility(View.GONE);
                    }
                }

            }
        });
    }
}
