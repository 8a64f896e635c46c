/*
 * Lists sport categories in a four-column grid and opens TypeFilterActivity for the tapped one.
 * initView reads the lat and lon extras, sets up the RecyclerView and starts an asynchronous POST
 * to the index endpoint. The reply is parsed with Gson, and its sports list both feeds TypeAdapter
 * and is kept in sportsBeans. The item-click listener then looks up the tapped entry in
 * sportsBeans by position.
 */
package com.fenvilio.dongke.views.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.autils.AppUtil;
import com.fenvilio.dongke.autils.HostUtils;
import com.fenvilio.dongke.autils.OkHttp;
import com.fenvilio.dongke.autils.RecyclerViewClickListener;
import com.fenvilio.dongke.autils.StringUtil;
import com.fenvilio.dongke.models.bean.HomeBean;
import com.fenvilio.dongke.views.base.BaseActivity;
import com.fenvilio.dongke.views.viewcustom.SpaceItemDecoration;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 功能：类型的数据
 */

public class TypeActivity extends BaseActivity {

    @BindView(R.id.iv_titlebar_back)
    ImageView ivTitlebarBack;
    @BindView(R.id.tv_titlebar_name)
    TextView tvTitlebarName;

    /** RecyclerView recyType */
    @BindView(R.id.recy_type)
    RecyclerView recyType;
    /**
     * Assigned in the reply handler together with the adapter, so a click position indexes the
     * same list the grid shows.
     */
    private List<HomeBean.DataBean.SportsBean> sportsBeans;
    private SharedPreferences mShared;
    /**
     * Boxed Double taken from the extras; missing extras give 0.0.
     */
    private Double mLat;
    private Double mLon;

    @Override
    public int getLayout() {
        return 2130968646;
    }

    @Override
    public void initView() {
        tvTitlebarName.setText(2131230838);
        mShared = getSharedPreferences("login", MODE_PRIVATE);
        Intent intent =getIntent();
        mLat=intent.getDoubleExtra("lat",0.0);
        mLon=intent.getDoubleExtra("lon",0.0);
        recyType.setNestedScrollingEnabled(false);
        // Four columns per row; each item comes from TypeAdapter's layout.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyType.setLayoutManager(gridLayoutManager);
        // Converts 12 dp to pixels for the spacing between items.
        recyType.addItemDecoration(new SpaceItemDecoration(AppUtil.dip2px(12)));
        initDatas();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void initDatas() {
        Map<String, String> map=new HashMap<>();
        // The city code sent here is fixed and independent of the cityCode extra. The request is
        // made with an empty token.
        map.put("city","110000");
        OkHttp.postAsync(HostUtils.HOST + "/index/index", map, "", new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestSuccess(String result) throws Exception {

                Log.i("home", result);
                Gson gson = new Gson();
                // If the reply has no "data" object, getData returns null and the next call throws
                // out of requestSuccess.
                HomeBean homeBean = gson.fromJson(result, HomeBean.class);
                // These return values are unused. If "recommend" is absent, the call on
                // recommendBean is skipped.
                homeBean.getData().getBanner();
                sportsBeans = homeBean.getData().getSports();
                HomeBean.DataBean.RecommendBean recommendBean = homeBean.getData().getRecommend();
                if (recommendBean != null) {
                    recommendBean.getSj();
                }
                // Each reply installs a new adapter over the list it just parsed.
                recyType.setAdapter(new TypeAdapter(TypeActivity.this, sportsBeans));

            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
      // Registered in initListener, before any data exists, so it relies on sportsBeans being
      // filled by the time an item can be tapped.
      recyType.addOnItemTouchListener(new RecyclerViewClickListener(this, new RecyclerViewClickListener.OnItemClickListener() {
          @Override
          public void onItemClick(View view, int position) {
              Intent intent=new Intent(TypeActivity.this,TypeFilterActivity.class);
              intent.putExtra("sports_type",sportsBeans.get(position).getId());
              // Forwards the incoming cityCode unchanged; it is null if this activity was started
              // without one.
              intent.putExtra("cityCode",getIntent().getStringExtra("cityCode"));
              intent.putExtra("sports_name",sportsBeans.get(position).getTitle());
              intent.putExtra("lat",mLat);
              intent.putExtra("lon",mLon);
              startActivity(intent);
          }
          @Override
          public void onItemLongClick(View view, int position) {

          }
      }));

    }
    /** 点击返回键 */
    @OnClick(R.id.iv_titlebar_back)
    public void onViewClicked() {
        finish();
    }





    /** 运动类型适配器 */
    public class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.ViewHolder> {

        Context mContext;
        private List<HomeBean.DataBean.SportsBean> models;

        public TypeAdapter(Context context, List<HomeBean.DataBean.SportsBean> sports) {
            this.mContext = context;
            this.models = sports;

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with no parent, so the item's root layout parameters are not resolved
            // against the RecyclerView.
            final View view = View.inflate(mContext, 2130968713, null);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            HomeBean.DataBean.SportsBean dataBean = models.get(position);
            // A title that StringUtil treats as empty is shown as an empty string.
            holder.title.setText(StringUtil.isStrEmpty(dataBean.getTitle()) ? "" : dataBean.getTitle());
            Glide.with(mContext).load(dataBean.getIcon_url()).into(holder.img);
        }


        @Override
        public int getItemCount() {
            // A null or empty list both give zero rows, so the adapter tolerates a reply without
            // sports.
            return models != null && models.size() > 0 ? models.size() : 0;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView img;
            public TextView title;

            public ViewHolder(View itemView) {
                super(itemView);
                // Looks up the title and icon views once per holder; onBindViewHolder reuses them
                // for each row.
                title = (TextView) itemView.findViewById(R.id.item_fragement_home_sport_category_tv);
                img = (ImageView) itemView.findViewById(R.id.item_fragement_home_sport_category_img);
            }
        }
    }

}
