/*
 * Header bar for a carbon chart screen that shows a company name and a selected year, and lets the
 * user pick a year from a picker dialog. Construction inflates the layout, binds the two labels,
 * and sets startTime and endTime from the current time. A tap on either bound id toggles the
 * picker. A chosen year is stored in endTime, shown in the label, and passed with the unchanged
 * startTime to the SelectTime callback. setData supplies the company name and the example flag; in
 * example mode the picker cannot be opened.
 */
package com.zalderix.carbon_android.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.home.bean.ResCompany;
import com.zalderix.carbon_android.utils.TimeUtil;
import com.zalderix.common.utils.DateUtil;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;
import java.util.Date;

public class CarbonTopView extends LinearLayout {

    @BindView(R.id.moon_range)
    TextView moonRange;
    @BindView(R.id.company_name)
    TextView companyName;

    public String getEndTime() {
        return endTime;
    }

    /**
     * This also writes the label, so it must run after init has bound moonRange; the label shows
     * the value followed by the year suffix.
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
        moonRange.setText(endTime + "年");
    }

    private TimePickerView timePicker;
    private SelectTime selectTime;
    private boolean isExample;
    private String startTime,endTime;
    View view;

    public void setSelectTime(SelectTime selectTime) {
        this.selectTime = selectTime;
    }

    /**
     * Fired after a year is picked. startTime is the value computed at construction, and endTime
     * is the chosen year; both are formatted with dateFormatY.
     */
    public interface SelectTime{
        void result(String startTime, String endTime);
    }

    public CarbonTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.view_carbon_chart_top, null);
        ButterKnife.bind(this, view);
        addView(view);

        // startTime is set only here; picking a year never changes it, so every callback passes
        // the same start.
        startTime = TimeUtil.getFormatDatetime(TimeUtil.getLastMonthDay(System.currentTimeMillis(),-6), DateUtil.dateFormatY);
        endTime = TimeUtil.getFormatDatetime(System.currentTimeMillis(), DateUtil.dateFormatY);

    }


    @OnClick({R.id.moon_select, R.id.moon_range})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.moon_range:
            case R.id.moon_select:
                // A tap while the picker is showing closes it instead of opening a second one; in
                // example mode a tap opens nothing.
                if (timePicker!=null&&timePicker.isShowing()){
                    timePicker.dismiss();
                }else {
                    if (!isExample) {
                        openTimePicker();
                    }
                }
                break;
        }
    }

    public void setData(ResCompany resCompany, boolean isExample) {
        this.isExample = isExample;
        companyName.setText(resCompany.getOfficeName());
    }

    private void openTimePicker(){

        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        Date date = new Date(System.currentTimeMillis());
        // Date.getYear counts from 1900 and getMonth is zero-based, which matches Calendar.set, so
        // the picker's upper bound is today.
        int year = date.getYear() + 1900;
        int month = date.getMonth();
        int day = date.getDate();

        startDate.set(2000, 0, 1);
        endDate.set(year, month, day);

        // The flags follow the picker's column order of year, month, day, hour, minute and second;
        // only the year column is shown.
        boolean[] type = new boolean[]{true, false, false, false, false, false};
        TimePickerBuilder builder = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                endTime = DateUtil.getFormatDatetime(date, DateUtil.dateFormatY);
                // endTime is stored even without a listener, but the label and callback update
                // only when a SelectTime is set.
                if (selectTime!=null) {
                    moonRange.setText(endTime + "年");
                    selectTime.result(startTime,endTime);
                }
            }
        });
        builder.setType(type);
        // A new picker is built on every open; the field keeps the latest one so onClick can check
        // and dismiss it.
        timePicker = builder.setRangDate(startDate, endDate).build();
        timePicker.setTitleText("选择时间");
        timePicker.show();
    }
}
