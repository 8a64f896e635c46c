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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Bottom dialog for picking a date and time between a start and an end (both "yyyy-MM-dd HH:mm"),
 * built like Custom. Its wheels are year, month, day, hour and minute; each offers only the values
 * that keep the whole choice inside the range, given the wheels before it. handle() receives
 * "yyyy-MM-dd HH:mm".
 */
public class CustomDatePicker {
    private static final int YEAR = 0, MONTH = 1, DAY = 2, HOUR = 3, MINUTE = 4;
    /** Lowest and highest value of each wheel away from the range's ends (days: see maxOf). */
    private static final int[] MIN = {0, 1, 1, 0, 0};
    private static final int[] MAX = {0, 12, 31, 23, 59};

    public interface ResultHandler {
        void handle(String time);
    }

    private boolean canAccess = false;
    private Dialog datePickerDialog;
    private Context context;
    private ResultHandler handler;
    private int[] start;
    private int[] end;
    private int[] selected;
    private DatePickerView[] wheels = new DatePickerView[5];
    private TextView tv_select;
    private TextView tv_cancle;

    /** Without a valid range (start before end) the picker never shows. */
    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.handler = resultHandler;
        start = parse(startDate);
        end = parse(endDate);
        if (start != null && end != null && format(start).compareTo(format(end)) < 0) {
            canAccess = true;
            initDialog();
            initView();
        }
    }

    private void initDialog() {
        // Same dialog style as Custom's time picker.
        datePickerDialog = new Dialog(context, R.style.TimePickerDialogStyle);
        datePickerDialog.setCancelable(false);
        datePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        datePickerDialog.setContentView(R.layout.util_dialog_date_picker);
        Window window = datePickerDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = dm.widthPixels;
        window.setAttributes(layoutParams);
    }

    private void initView() {
        int[] ids = {R.id.year_pv, R.id.month_pv, R.id.util_day_pv, R.id.util_hour_pv, R.id.util_minute_pv};
        for (int i = 0; i < ids.length; i++) {
            final int field = i;
            wheels[i] = (DatePickerView) datePickerDialog.findViewById(ids[i]);
            wheels[i].setOnSelectListener(new DatePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    selected[field] = Integer.parseInt(text);
                    refreshWheels();
                }
            });
        }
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
                handler.handle(format(selected));
                datePickerDialog.dismiss();
            }
        });
    }

    /**
     * Opens at time ("yyyy-MM-dd HH:mm", or "yyyy-MM-dd" for the start of that day), moved into
     * the range; at the start when time cannot be read.
     */
    public void show(String time) {
        if (canAccess) {
            int[] shown = parse(time);
            selected = shown != null ? shown : start.clone();
            refreshWheels();
            datePickerDialog.show();
        }
    }

    /** Rebuilds the wheels from the selection, moving each value into what the range allows. */
    private void refreshWheels() {
        boolean atStart = true, atEnd = true;
        for (int i = YEAR; i <= MINUTE; i++) {
            int min = atStart ? start[i] : MIN[i];
            int max = atEnd ? end[i] : maxOf(i);
            selected[i] = Math.max(min, Math.min(max, selected[i]));
            List<String> list = new ArrayList<>();
            for (int v = min; v <= max; v++) {
                list.add(v < 10 ? "0" + v : String.valueOf(v));
            }
            wheels[i].setData(list);
            wheels[i].setSelected(selected[i] - min);
            atStart &= selected[i] == start[i];
            atEnd &= selected[i] == end[i];
        }
    }

    private int maxOf(int field) {
        if (field != DAY) return MAX[field];
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(selected[YEAR], selected[MONTH] - 1, 1);
        return month.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** "yyyy-MM-dd HH:mm" or "yyyy-MM-dd" as {year, month, day, hour, minute}; null if neither. */
    private static int[] parse(String time) {
        if (time == null) return null;
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            try {
                Calendar c = Calendar.getInstance();
                c.setTime(format.parse(time));
                return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                        c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)};
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }

    private static String format(int[] t) {
        return String.format(Locale.US, "%04d-%02d-%02d %02d:%02d", t[YEAR], t[MONTH], t[DAY], t[HOUR], t[MINUTE]);
    }

    /** false hides the hour and minute wheels (the time then stays as shown, kept in range). */
    public void showSpecificTime(boolean show) {
        if (canAccess) {
            datePickerDialog.findViewById(R.id.util_time_wheels).setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void setIsLoop(boolean isLoop) {
        if (canAccess) {
            for (DatePickerView wheel : wheels) {
                wheel.setIsLoop(isLoop);
            }
        }
    }
}
