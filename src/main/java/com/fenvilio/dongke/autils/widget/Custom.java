/*
 * Shows a full-width bottom dialog with two scroll pickers for choosing a time range in half-hour
 * slots, then passes the choice as "start-end" to the ResultHandler. Start times run from 9:00 to
 * 20:00 and end times up to 21:00. Slot n stands for n/2 whole hours, plus 30 minutes when n is
 * odd. show rebuilds both lists from the current clock, date and canHalfHour, so setDate and
 * setCanHalfHour must come before show. Picking a start rebuilds the end list to begin one hour
 * later.
 */
package com.fenvilio.dongke.autils.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenvilio.dongke.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Custom {
    private boolean canAccess = false;
    private Dialog datePickerDialog;
    private Context context;
    DatePickerView year_pv;
    DatePickerView month_pv;
    private TextView tv_select;
    private TextView tv_cancle;
    private List<String> mList;
    private List<String> monthList;
    private String date;
    private boolean canHalfHour = true;

    public interface ResultHandler {
        void handle(String time);
    }

    private ResultHandler handler;

    public Custom(Context context, ResultHandler resultHandler) {
        canAccess = true;
        this.context = context;
        this.handler = resultHandler;
        initDialog();
        initView();
    }

    private void initDialog() {
        if (datePickerDialog == null) {
            // The dialog is not cancelable, so only the two buttons close it. Its content view is
            // set here, before initView looks up its children.
            datePickerDialog = new Dialog(context, 2131362213);
            datePickerDialog.setCancelable(false);
            datePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            datePickerDialog.setContentView(2130968663);
            Window window = datePickerDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = dm.widthPixels;
            window.setAttributes(layoutParams);
        }
    }

    private void initView() {
        year_pv = (DatePickerView) datePickerDialog.findViewById(R.id.year_pv);
        year_pv.setOnSelectListener(new DatePickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // Turns the picked start text back into a slot: "11:30" gives 11*2+1=23, so the
                // end list starts at slot 25, 12:30. The text must have the H:00 or H:30 form that
                // initTimer builds.
                int endTime = 0;
                if(text.split(":")[1].equals("30")){
                    endTime = Integer.parseInt(text.split(":")[0])*2+1;
                }else {
                    endTime = Integer.parseInt(text.split(":")[0])*2;
                }
                initEndTime(endTime);
                // The end picker is reset to its first entry because its list was just replaced.
                month_pv.setSelected(0);
            }
        });
        month_pv = (DatePickerView) datePickerDialog.findViewById(R.id.month_pv);
        tv_cancle = (TextView) datePickerDialog.findViewById(R.id.tv_cancle);
        tv_select = (TextView) datePickerDialog.findViewById(R.id.tv_select);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePickerDialog.dismiss();
            }
        });
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an empty end selection the dialog closes without calling the handler.
                if (month_pv.getCurrentSelected().length() != 0) {
                    handler.handle(year_pv.getCurrentSelected() + "-" + month_pv.getCurrentSelected());
                    datePickerDialog.dismiss();
                } else {
                    datePickerDialog.dismiss();
                }
            }
        });
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setCanHalfHour(boolean canHalfHour) {
        this.canHalfHour = canHalfHour;
    }

    public void show() {
        if (canAccess) {
            initTimer();
            year_pv.setSelected(0);
            month_pv.setSelected(0);
            datePickerDialog.show();
        }
    }

    private void initTimer() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        String now = sf.format(calendar.getTime());
        // date must be in yyyy-MM-dd form to match today. A null or other date keeps the default
        // start at slot 18, 9:00.
        boolean isEqual = now.equals(date);
        int startNum = 18;
        if (isEqual) {
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            // Before 8:00 the default start stays. From 8:00 on it moves later: 10:15 gives
            // (10+1)*2+1=23, 11:30, and 10:45 gives (10+2)*2=24, 12:00.
            if(!(hour*2 < 16)){
                if(minute > 30){
                    startNum = (hour+2)*2;
                }else {
                    startNum = (hour+1)*2+1;
                }
            }
        }
        mList = new ArrayList<>();
        // Start slots run up to 40, 20:00. A start slot past 40, as from 19:00 on when the date is
        // today, leaves the start list empty.
        for (int i = startNum; i < 41;) {
            if(i%2==0){
                mList.add(i/2+":00" );
            }else{
                mList.add(i/2+":30");
            }
            i++;
        }
        year_pv.setData(mList);
        initEndTime(startNum);
    }

    private void initEndTime(int startNum){
        monthList = new ArrayList<>();
        // End slots begin two slots, one hour, after the start and stop at 42, 21:00. Without half
        // hours the step is 2, so from start slot 18 the list is 10:00, 11:00 up to 21:00.
        for (int i = startNum+2; i < 43;) {
            if(i%2==0){
                monthList.add(i/2+":00" );
            }else{
                monthList.add(i/2+":30");
            }
            if(canHalfHour){
                i++;
            }else {
                i+=2;
            }
        }
        month_pv.setData(monthList);
    }

    public void setIsLoop(boolean isLoop) {
        if (canAccess) {
            year_pv.setIsLoop(isLoop);
            month_pv.setIsLoop(isLoop);
        }
    }
}
