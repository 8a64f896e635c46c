/*
 * Binds a list of course orders to rows that show the title, venue, user name, first date, image
 * and a type badge, plus a status label and up to three action buttons. The tab index mPosition
 * picks the button set: tab 0 chooses per order from order_status, and tabs 1, 2 and 3 apply one
 * layout to every row. The buttons open the pay, detail or comment screens with the row's data as
 * intent extras, or confirm a delete in a dialog and post it to the server through initDelete.
 * getView loads the "login" preferences into mShared, and initDelete later reads the token from
 * there. getData swaps the whole list and redraws.
 */
package com.fenvilio.dongke.models;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvilio.dongke.R;
import com.fenvilio.dongke.autils.ExceptionUtil;
import com.fenvilio.dongke.autils.HostUtils;
import com.fenvilio.dongke.autils.LogUtil;
import com.fenvilio.dongke.autils.OkHttp;
import com.fenvilio.dongke.autils.glide.LoadImage;
import com.fenvilio.dongke.models.bean.CourseBean;
import com.fenvilio.dongke.views.activity.ComfirPayActivity;
import com.fenvilio.dongke.views.activity.MakeCommentsActivity;
import com.fenvilio.dongke.views.activity.PacerCourseDetailActivity;
import com.fenvilio.dongke.views.viewcustom.CustomDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

//课程管理详情
public class CourseManageAdapter extends BaseAdapter {
    /**
     * Typed as Activity rather than Context because initDelete calls runOnUiThread, which only
     * Activity has.
     */
    Activity mContext;
    List<CourseBean.DataBean.ListBean> mList;
    /**
     * Tab index that selects the button layout in getView. Only 0 to 3 are handled; any other
     * value leaves the buttons as the layout inflated them or as a recycled row left them.
     */
    int mPosition;
    /**
     * Boxed Double, so Intent.putExtra resolves to the Serializable overload when these are sent
     * as the lat and lon extras to the detail screen.
     */
    Double mLat, mLon;

    /**
     * Stores the caller's list reference without copying, so a successful delete in initDelete
     * also removes the item from the caller's list.
     */
    public CourseManageAdapter(Activity mContext, List<CourseBean.DataBean.ListBean> list, int mPosition, Double mLat, Double mLon) {
        this.mContext = mContext;
        this.mList = list;
        this.mPosition = mPosition;
        this.mLat = mLat;
        this.mLon = mLon;
    }

    /**
     * Replaces the list reference and redraws. Existing listeners read mList at click time, so
     * their captured positions then index into the new list.
     */
    public void getData(List<CourseBean.DataBean.ListBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        LogUtil.i("===", mList.size() + "");
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row index doubles as the id, so ids shift whenever a row before them is deleted.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Reloaded on every bind. initDelete reads the token from mShared, and a delete button can
        // only be clicked after a row has been bound, so the field is set by then.
        mShared = mContext.getSharedPreferences("login", Context.MODE_PRIVATE);
        ViewHolder mHolder;
        // Standard holder pattern: child views are looked up once per new row, and recycled rows
        // reuse the holder stored in the view tag.
        if (view == null) {
            mHolder = new ViewHolder();
            view = View.inflate(mContext, R.layout.item_course_manage_lv, null);
            mHolder.title = (TextView) view.findViewById(R.id.tv_course_title);
            mHolder.address = (TextView) view.findViewById(R.id.tv_course_address);
            mHolder.age = (TextView) view.findViewById(R.id.tv_course_age);
            mHolder.data = (TextView) view.findViewById(R.id.tv_course_data);
            mHolder.mState = (TextView) view.findViewById(R.id.tv_order_state);
            mHolder.type = (Button) view.findViewById(R.id.bt_type);
            mHolder.iv_course = (ImageView) view.findViewById(R.id.iv_course_iv);
            mHolder.mBtnDelete = (Button) view.findViewById(R.id.bt_delete);
            mHolder.mBtnEvaluate = (Button) view.findViewById(R.id.bt_evaluate);
            mHolder.mBtnPay = (Button) view.findViewById(R.id.bt_pay);
            view.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) view.getTag();
        }
        // bean is a shared field that each bind overwrites. For that reason the click listeners
        // below call mList.get(position) at click time instead of using bean.
        bean = mList.get(position);
        // Status label. For order_status 3, status 1 picks make_comments and any other status
        // picks already_studyover. Values other than 1, 3, 5, 6 and 8 leave the label as it was on
        // a recycled row.
        switch (bean.getOrder_status()) {
            case 1:
                mHolder.mState.setText("待付款");
                break;
            case 3:
                if (bean.getStatus() == 1) {//1.体验课已经完成，所以显示待评价
                    mHolder.mState.setText(mContext.getString(R.string.make_comments));
                } else
                    mHolder.mState.setText(R.string.already_studyover);
                break;
            case 5:
                mHolder.mState.setText(R.string.cancle_apply);
                break;
            case 6:
                mHolder.mState.setText(R.string.school_apply);
                break;
            case 8:
                mHolder.mState.setText(R.string.wait_classBegin);
                break;
        }
        // Tab 0 decides the buttons per order. Tabs 1, 2 and 3 apply one button layout to every
        // row regardless of order_status.
        switch (mPosition) {
            case 0:
                // Example in tab 0: status 1 gets pay and delete; status 3 gets only evaluate, and
                // only for 团课 orders; status 5 gets detail, delete and possibly evaluate; status 6
                // gets only delete; status 8 gets detail and delete.
                switch (bean.getOrder_status()) {
                    case 1:
                        mHolder.mBtnEvaluate.setVisibility(View.GONE);
                        mHolder.mBtnPay.setVisibility(View.VISIBLE);
                        mHolder.mBtnDelete.setVisibility(View.VISIBLE);
                        mHolder.mBtnPay.setText("支付");
                        mHolder.mBtnDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
                                builder.setMessage("删除之后该订单将不在展示，确定删除吗？");
                                // Confirming posts the delete. The dialog is passed along so
                                // initDelete can close it, which it does only when the server
                                // answers code 1.
                                builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        initDelete(position, mList.get(position).getId(), (Dialog) dialogInterface);//删除接口
                                    }
                                });
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                });
                                builder.create().show();
                            }
                        });
                        mHolder.mBtnPay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The pay screen receives only the order id as order_id.
                                Intent mIntent = new Intent(mContext, ComfirPayActivity.class);
                                mIntent.putExtra("order_id", mList.get(position).getId());
                                mContext.startActivity(mIntent);
                            }
                        });
                        break;
                    case 3:
                        // Only orders whose type name is exactly 团课 show the evaluate button.
                        if (mList.get(position).getType_name().equals("团课")) {
                            mHolder.mBtnEvaluate.setVisibility(View.VISIBLE);
                        } else {
                            mHolder.mBtnEvaluate.setVisibility(View.GONE);
                        }
                        mHolder.mBtnDelete.setVisibility(View.GONE);
                        mHolder.mBtnPay.setVisibility(View.GONE);
                        mHolder.mBtnEvaluate.setOnClickListener(openComments(position));
                        break;
                    case 5://申请取消
                        if (bean.getIs_evaluates() == 1) {//是否已经评价过
                            mHolder.mBtnEvaluate.setVisibility(View.GONE);
                        } else
                            mHolder.mBtnEvaluate.setVisibility(View.VISIBLE);
                        mHolder.mBtnDelete.setVisibility(View.VISIBLE);
                        mHolder.mBtnEvaluate.setOnClickListener(openComments(position));
                        mHolder.mBtnPay.setVisibility(View.VISIBLE);
                        // The pay button is reused as a look-detail button here. Its new listener
                        // replaces any pay listener left on a recycled row.
                        mHolder.mBtnPay.setText(mContext.getString(R.string.look_detail));
                        mHolder.mBtnPay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The detail screen gets schedule_id, course_id, a numeric
                                // course_type from initSwitchData, and the coordinates given to
                                // the constructor.
                                Intent detailIntent = new Intent(mContext, PacerCourseDetailActivity.class);
                                detailIntent.putExtra("schedule_id", mList.get(position).getSchedule_id());
                                detailIntent.putExtra("course_id", mList.get(position).getCourse_id());
                                initSwitchData(mList.get(position).getType_name(), detailIntent);
                                detailIntent.putExtra("lat", mLat);
                                detailIntent.putExtra("lon", mLon);
                                mContext.startActivity(detailIntent);
                            }
                        });
                        mHolder.mBtnDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
                                builder.setMessage("删除之后该订单将不在展示，确定删除吗？");
                                builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        initDelete(position, mList.get(position).getId(), (Dialog) dialogInterface);//删除接口
                                    }
                                });
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                });
                                builder.create().show();
                            }
                        });
                        break;
                    case 6:
                        // Status 6 rows can only be deleted.
                        mHolder.mBtnEvaluate.setVisibility(View.GONE);
                        mHolder.mBtnPay.setVisibility(View.GONE);
                        mHolder.mBtnDelete.setVisibility(View.VISIBLE);
                        mHolder.mBtnDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
                                builder.setMessage("删除之后该订单将不在展示，确定删除吗？");
                                builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        initDelete(position, mList.get(position).getId(), (Dialog) dialogInterface);//删除接口
                                    }
                                });
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                });
                                builder.create().show();
                            }
                        });

                        break;
                    case 8:
                        // Status 8 gets the same detail and delete buttons as status 5, but
                        // evaluate is always hidden.
                        mHolder.mBtnEvaluate.setVisibility(View.GONE);
                        mHolder.mBtnPay.setVisibility(View.VISIBLE);
                        mHolder.mBtnPay.setText(mContext.getString(R.string.look_detail));
                        mHolder.mBtnDelete.setVisibility(View.VISIBLE);
                        mHolder.mBtnDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
                                builder.setMessage("删除之后该订单将不在展示，确定删除吗？");
                                builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        initDelete(position, mList.get(position).getId(), (Dialog) dialogInterface);//删除接口
                                    }
                                });
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                });
                                builder.create().show();
                            }
                        });
                        mHolder.mBtnPay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent detailIntent = new Intent(mContext, PacerCourseDetailActivity.class);
                                detailIntent.putExtra("schedule_id", mList.get(position).getSchedule_id());
                                detailIntent.putExtra("course_id", mList.get(position).getCourse_id());
                                initSwitchData(mList.get(position).getType_name(), detailIntent);
                                detailIntent.putExtra("lat", mLat);
                                detailIntent.putExtra("lon", mLon);
                                mContext.startActivity(detailIntent);
                            }
                        });
                        break;
                }
                break;
            case 1:
                // Tab 1 wires pay and delete with the same confirm dialog and pay screen as status
                // 1 in tab 0, and hides evaluate.
                mHolder.mBtnEvaluate.setVisibility(View.GONE);
                mHolder.mBtnPay.setText("支付");
                mHolder.mBtnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
                        builder.setMessage("删除之后该订单将不在展示，确定删除吗？");
                        builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                initDelete(position, mList.get(position).getId(), (Dialog) dialogInterface);//删除接口
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        builder.create().show();
                    }
                });
                mHolder.mBtnPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent mIntent = new Intent(mContext, ComfirPayActivity.class);
                        mIntent.putExtra("order_id", mList.get(position).getId());
                        mContext.startActivity(mIntent);
                    }
                });
                break;
            case 2:
                // Tab 2 matches status 3 in tab 0: evaluate only for 团课 orders, with pay and
                // delete hidden.
                if (mList.get(position).getType_name().equals("团课")) {
                    mHolder.mBtnEvaluate.setVisibility(View.VISIBLE);
                } else {
                    mHolder.mBtnEvaluate.setVisibility(View.GONE);
                }
                mHolder.mBtnDelete.setVisibility(View.GONE);
                mHolder.mBtnPay.setVisibility(View.GONE);
                mHolder.mBtnEvaluate.setOnClickListener(openComments(position));
                break;
            case 3:
                // In tab 3 the evaluate button is hidden once is_evaluates is 1; any other value
                // shows it.
                if (bean.getIs_evaluates() == 1) {
                    mHolder.mBtnEvaluate.setVisibility(View.GONE);
                } else
                    mHolder.mBtnEvaluate.setVisibility(View.VISIBLE);
                // Overrides the label from the status switch above, so every row in this tab reads
                // 待评价 whatever its order_status.
                mHolder.mState.setText("待评价");
                mHolder.mBtnDelete.setVisibility(View.GONE);
                mHolder.mBtnPay.setVisibility(View.GONE);
                // Sends the same extras as openComments except order_status, which this listener
                // leaves out.
                mHolder.mBtnEvaluate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent mIntent = new Intent(mContext, MakeCommentsActivity.class);
                        mIntent.putExtra("order_id", mList.get(position).getId());
                        mIntent.putExtra("course_title", mList.get(position).getCourse_title());
                        mIntent.putExtra("coach_img", mList.get(position).getCoachImg());
                        mIntent.putExtra("coach_name", mList.get(position).getCoach_title());
                        mIntent.putExtra("experience_class_status", mList.get(position).getExpeStatus());
                        mIntent.putExtra("coach_sex", mList.get(position).getSex());
                        mIntent.putExtra("course_type", mList.get(position).getType_name());
                        mContext.startActivity(mIntent);
                    }
                });
                break;
        }
        // These fields are bound after the button logic, all from this position's bean.
        mHolder.title.setText(bean.getCourse_title());
        mHolder.address.setText(bean.getField_title());
        mHolder.age.setText(bean.getUser_name());
        // Only the first date is ever shown. An empty list clears the text.
        mHolder.data.setText("");
        for (int i = 0; i < bean.getDate().size(); i++) {
            mHolder.data.setText(bean.getDate().get(0));
        }
        LoadImage.loadRoundImage(mContext, bean.getImg(), mHolder.iv_course);
        // 私教 orders get the red badge. Every other type name, including 团课 and 陪打, gets the blue
        // one.
        if (bean.getType_name().equals("私教")) {
            mHolder.type.setBackgroundResource(R.drawable.bt_red_shape);
            mHolder.type.setTextColor(mContext.getResources().getColorStateList(R.color.red));
            mHolder.type.setText(bean.getType_name());
        } else {
            mHolder.type.setBackgroundResource(R.drawable.bt_blue_shape);
            mHolder.type.setTextColor(mContext.getResources().getColorStateList(R.color.blue));
            mHolder.type.setText(bean.getType_name());
        }
        return view;
    }

    /**
     * Maps the type name to the numeric course_type extra: 团课 gives 3, 陪打 gives 1, 私教 gives 2. Any
     * other name adds no course_type extra, and a null name throws NullPointerException from the
     * string switch.
     */
    private void initSwitchData(String type, Intent intent) {
        switch (type) {
            case "团课":
                intent.putExtra("course_type", 3);
                break;
            case "陪打":
                intent.putExtra("course_type", 1);
                break;
            case "私教":
                intent.putExtra("course_type", 2);
                break;
            default:
                break;
        }
    }

    /**
     * Opens MakeCommentsActivity for the order in row position, with what it shows of the order.
     */
    private View.OnClickListener openComments(final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(mContext, MakeCommentsActivity.class);
                mIntent.putExtra("order_id", mList.get(position).getId());
                mIntent.putExtra("course_title", mList.get(position).getCourse_title());
                mIntent.putExtra("coach_img", mList.get(position).getCoachImg());
                mIntent.putExtra("coach_name", mList.get(position).getCoach_title());
                mIntent.putExtra("experience_class_status", mList.get(position).getExpeStatus());
                mIntent.putExtra("coach_sex", mList.get(position).getSex());
                // Unlike the tab-3 evaluate listener, this one also sends order_status.
                mIntent.putExtra("order_status", mList.get(position).getOrder_status());
                mIntent.putExtra("course_type", mList.get(position).getType_name());
                mContext.startActivity(mIntent);
            }
        };
    }

    /**
     * Posts order_id with the saved token. On code 1 the row is removed from mList and the dialog
     * is closed. Otherwise only the server's msg is shown and the dialog stays open.
     * requestFailure shows a short message and keeps the dialog open.
     */
    private void initDelete(final int position, int id, final Dialog dialog) {
        Map<String, String> map = new HashMap<>();
        // The int id is sent as its decimal string in the form body, for example 42 becomes "42".
        map.put("order_id", String.valueOf(id));
        LogUtil.i("map", map.toString());
        // The token comes from the "login" preferences loaded in getView. If none is stored, an
        // empty string is sent.
        OkHttp.postAsync(HostUtils.HOST + "order/del", map, mShared.getString("token", ""), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                ExceptionUtil.NetWorkBack(mContext);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtil.i("delete", result);
                JSONObject jsonObject = new JSONObject(result);
                // getInt and getString throw JSONException when code or msg is missing, and that
                // exception leaves requestSuccess, so neither the list nor the dialog is touched.
                int code = jsonObject.getInt("code");
                final String msg = jsonObject.getString("msg");
                LogUtil.i("msg", msg);
                if (code == 1) {
                    // Removes by the position captured when the row was bound. For example,
                    // deleting row 2 of 5 shifts the old rows 3 and 4 down to positions 2 and 3.
                    mList.remove(position);
                    notifyDataSetInvalidated();
                    // The toast is posted through runOnUiThread on both branches, showing the
                    // server's msg text.
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                    dialog.dismiss();
                } else {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * Bean of the row bound by the latest getView call. Listeners do not read it, because later
     * binds overwrite it.
     */
    private CourseBean.DataBean.ListBean bean;
    /**
     * Set in getView and read by initDelete for the token.
     */
    private SharedPreferences mShared;

    /**
     * Caches a row's child views in its tag. age shows the user name, data shows the first date
     * and type shows the badge.
     */
    public class ViewHolder {
        TextView title;
        TextView address;
        TextView age;
        TextView data;
        TextView mState;
        Button type;
        ImageView iv_course;
        Button mBtnDelete, mBtnEvaluate, mBtnPay;
    }
}
