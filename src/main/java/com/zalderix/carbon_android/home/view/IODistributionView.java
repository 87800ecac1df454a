/*
 * Shows a company's yearly emission, quota, CCER and offset figures in an inflated layout, and
 * sends taps on its sections either to a listener or to detail screens. The constructor runs init
 * once, which inflates and binds the layout. setData then fills the texts from a CarbonStatistics,
 * switching between a no-data panel, a completed panel and a not-completed panel, and records the
 * company that later taps use. onClick relies on that recorded company and on the OnClickView
 * given to setOnClick, and setExample turns off the two detail-screen taps. Amounts arrive as
 * strings and are shown divided by 10000.
 */
package com.zalderix.carbon_android.home.view;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.home.CCERDetailChartActivity;
import com.zalderix.carbon_android.home.QuotaDetailChartActivity;
import com.zalderix.carbon_android.home.bean.CarbonStatistics;
import com.zalderix.carbon_android.home.bean.ReportParams;
import com.zalderix.carbon_android.home.bean.ResCompany;
import com.zalderix.carbon_android.utils.ActivityUtil;
import com.zalderix.carbon_android.utils.NumUtil;
import com.zalderix.carbon_android.utils.TextStylesUtil;
import com.zalderix.carbon_android.utils.TimeUtil;
import com.zalderix.carbon_android.utils.ToastUtils;
import com.zalderix.common.utils.DateUtil;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
* 公司减排核查
*/
public class IODistributionView extends LinearLayout {

    private static final int START_TIME = 1;
    private static final int END_TIME = 2;
    @BindView(R.id.scrollView)
    HorizontalScrollView scrollView;
    @BindView(R.id.scrollView2)
    HorizontalScrollView scrollView2;
    @BindView(R.id.num_io_yearly)
    TextView numIoYearly;
    @BindView(R.id.disparity_io_yearly)
    TextView disparityIoYearly;
    @BindView(R.id.num_ccer_used)
    TextView numCcerUsed;
    @BindView(R.id.proportion_replacement)
    TextView proportionReplacement;
    @BindView(R.id.num_quota)
    TextView numQuota;
    @BindView(R.id.used_quota)
    TextView usedQuota;
    @BindView(R.id.ratio_io_yearly)
    TextView ratioIo;
    @BindView(R.id.ratio_used)
    TextView ratioUsed;
    @BindView(R.id.ratio_quota)
    TextView ratioQuota;
    @BindView(R.id.chart_perform)
    RelativeLayout chartPerform;
    @BindView(R.id.chart_no_perform)
    RelativeLayout chartNoPerform;
    @BindView(R.id.chart_no_data_perform)
    RelativeLayout chartNoDataPerform;
    @BindView(R.id.num_text)
    TextView numText;
    @BindView(R.id.time_text)
    TextView timeText;
    @BindView(R.id.quota_text)
    TextView quotaText;
    @BindView(R.id.ccer_text)
    TextView ccerText;
    @BindView(R.id.content_text)
    TextView contentText;
    @BindView(R.id.title_ccer_used)
    TextView title_ccer_used;
    @BindView(R.id.quota_io_yearly)
    TextView quota_io_yearly;

    private String startTime, endTime;
    /**
     * Company from the last setData call whose statistics were non-null; every branch of onClick
     * does nothing while it is null.
     */
    private ResCompany curCompany;
    private SelectTime selectTime;
    /**
     * Receives the JSON built when either chart panel is tapped; set through setOnClick.
     */
    private OnClickView onClick;
    private TimePickerView timePicker;
    /**
     * Set only by setExample; when true, the CCER and quota rows ignore taps.
     */
    private boolean isExample;

    public void setOnClick(OnClickView onClick) {
        this.onClick = onClick;
    }

    /**
     * Callback for chart-panel taps; params is the Gson JSON of a ReportParams holding enterprise
     * type "5" and the current company id as a one-element list.
     */
    public interface OnClickView {
        void result(String params);
    }


    public interface SelectTime {
        void result(String startTime, String endTime);
    }

    /**
     * Only the (Context, AttributeSet) constructor exists. init runs here, so all bound fields are
     * filled before setData can be called.
     */
    public IODistributionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    View view;

    private void init() {
        // Inflating with a null root means the layout's own root layout_* attributes are not
        // applied; addView then attaches it with this LinearLayout's default params.
        this.view = LayoutInflater.from(getContext()).inflate(R.layout.item_carbon_company_io_distribution, null);
        // ButterKnife.bind finds IODistributionView_ViewBinding and fills the @BindView fields and
        // click listeners from the inflated view, so it must run after inflation and before any
        // field is used.
        ButterKnife.bind(this, view);
        addView(view);
        // Default range strings computed from the current time and formatted with
        // DateUtil.dateFormatY.
        startTime = TimeUtil.getFormatDatetime(TimeUtil.getLastMonthDay(System.currentTimeMillis(), -6), DateUtil.dateFormatY);
        endTime = TimeUtil.getFormatDatetime(System.currentTimeMillis(), DateUtil.dateFormatY);
    }

    @OnClick({R.id.chart_perform, R.id.chart_no_perform, R.id.ll_ccer, R.id.ll_quota})
    public void onClick(View view) {
        // A fresh Bundle is made per tap; only the two detail-screen cases put anything in it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.chart_perform:
            case R.id.chart_no_perform:
                // Without a listener or a company there is nothing to report, so the tap is
                // dropped; isExample is not checked here, so chart taps still work in example
                // mode.
                if (this.onClick == null || curCompany == null) return;
                List<String> ids = new ArrayList<>();
                ids.add(curCompany.getId());
                ReportParams reportParams = new ReportParams();
                // Any exception from building the params, serializing them or inside the listener
                // is printed and swallowed, so such a failure leaves the tap with no effect.
                try {
                    reportParams.setEnterpriseType("5");
                    reportParams.setOfficeIds(ids);
                    onClick.result(new Gson().toJson(reportParams));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_ccer:
                if (curCompany == null || isExample) return;
                // Both detail activities receive the company id under the key "arg1".
                bundle.putString("arg1", curCompany.getId());
                ActivityUtil.toActivity(getContext(), CCERDetailChartActivity.class, bundle);
                break;
            case R.id.ll_quota:
                if (curCompany == null || isExample) return;
                bundle.putString("arg1", curCompany.getId());
                ActivityUtil.toActivity(getContext(), QuotaDetailChartActivity.class, bundle);
                break;
        }
    }

    public void setData(ResCompany curCompany, CarbonStatistics carbonStatistic) {
        // Null statistics show the no-data panel inside scrollView2 and hide both result panels.
        // Returning here leaves curCompany unchanged, so later taps still use the company from the
        // previous non-null call.
        if (carbonStatistic == null) {
            scrollView2.setVisibility(VISIBLE);
            chartNoDataPerform.setVisibility(VISIBLE);
            scrollView.setVisibility(GONE);
            chartNoPerform.setVisibility(GONE);
            chartPerform.setVisibility(GONE);
            return;
        } else {
            scrollView2.setVisibility(GONE);
            chartNoDataPerform.setVisibility(GONE);
            scrollView.setVisibility(VISIBLE);
        }
        // Recorded only once the statistics are known to be non-null.
        this.curCompany = curCompany;
        // 年度配额
        float quotaNum = NumUtil.remainDecimal(2, Float.parseFloat(carbonStatistic.getAnnualQuota()) / 10000);
        String quota = String.format(getContext().getString(R.string.nor_total_weight_f), quotaNum);
        // 可用于抵消
        float offsetQuotaNum = NumUtil.remainDecimal(2, Float.parseFloat(carbonStatistic.getAvailableOffset()) / 10000);
        String offsetQuota = String.format(getContext().getString(R.string.nor_total_weight_f), offsetQuotaNum);
        // 实际排放量
        float emission = NumUtil.remainDecimal(2, Float.parseFloat(carbonStatistic.getAnnualEmission()) / 10000);
        String emissionNum = String.format(getContext().getString(R.string.nor_total_weight_f), emission);
        // 预测排放
        float predictEmission = NumUtil.remainDecimal(2, Float.parseFloat(carbonStatistic.getEstimatedEmission()) / 10000);
        String predictEmissionNum = String.format(getContext().getString(R.string.nor_total_weight_f), predictEmission);
        // 排放量
        SpannableStringBuilder emissionSpan = TextStylesUtil.create(emissionNum).setRelativeSizeSpan(
                2.0F, false, NumUtil.remainDecimal(emission)).build();
        numIoYearly.setText(emissionSpan);

        boolean isComp = carbonStatistic.isIsCompleted();
        // Completed statistics show the commitment panel with the promise total, date and the
        // quota and CCER offsets; otherwise the not-completed panel shows a message. The unused
        // panel is made INVISIBLE rather than GONE, so it keeps its space in the layout.
        if (isComp) {
            chartNoPerform.setVisibility(View.INVISIBLE);
            chartPerform.setVisibility(VISIBLE);
            float totalDone = NumUtil.remainDecimal(2, Float.parseFloat(carbonStatistic.getPromiseTotal()) / 10000);
            // 减排承诺量
            String totalDoneValue = String.format(getContext().getResources().getString(R.string.perform_num_text), totalDone);
            // 完成时间
            String completeTime = String.format(getContext().getResources().getString(R.string.perform_time_text), DateUtil.getStringByFormat(carbonStatistic.getPromiseDate(), DateUtil.dateFormatYMD3));
            // 可用于抵消配额
            float quotaOffset = NumUtil.remainDecimal(2, Float.parseFloat(carbonStatistic.getQuotaOffset()) / 10000);
            String quotaOffsetValue = String.format(getContext().getResources().getString(R.string.quota_num_text), quotaOffset);
            // 可用于抵消CCER
            float ccerOffset = NumUtil.remainDecimal(2, Float.parseFloat(carbonStatistic.getCcerOffset()) / 10000);
            String ccerOffsetValue = String.format(getContext().getResources().getString(R.string.ccer_offset_text), ccerOffset);
            numText.setText(totalDoneValue);
            timeText.setText(completeTime);
            quotaText.setText(quotaOffsetValue);
            ccerText.setText(ccerOffsetValue);
        } else {
            chartNoPerform.setVisibility(View.VISIBLE);
            chartPerform.setVisibility(INVISIBLE);
            // When buyAdvice is set, the message also includes getBuyNum(); both messages embed
            // the formatted emission and offset strings built above.
            if (carbonStatistic.isBuyAdvice()) {
                String contentTextValue = String.format(getContext().getResources().getString(R.string.no_perform_content_text),
                        emissionNum, offsetQuota, carbonStatistic.getBuyNum());
                contentText.setText(contentTextValue);
            } else {
                String contentValue = String.format(getContext().getResources().getString(R.string.no_perform_content2_text),
                        emissionNum, offsetQuota);
                contentText.setText(contentValue);
            }

        }

        // offsetQuota, formatted from getAvailableOffset, is reused here after the not-completed
        // message.
        proportionReplacement.setText("可用于抵消 " + offsetQuota);
        // offsetRate is accepted either as a fraction or as a ready percentage: "0.256" becomes
        // 25.6, which the int cast truncates to "25%", while "25.6%" is shown unchanged.
        if (!carbonStatistic.getOffsetRate().contains("%")) {
            ratioUsed.setText("抵消占比 " + ((int) (Float.parseFloat(carbonStatistic.getOffsetRate()) * 100)) + "%");
        } else {
            ratioUsed.setText("抵消占比 " + carbonStatistic.getOffsetRate());
        }

        float ccerNum = NumUtil.remainDecimal(2, Float.parseFloat(carbonStatistic.getCcer()) / 10000);
        String ccerStr = String.format(getContext().getString(R.string.nor_total_weight_f), ccerNum);
        SpannableStringBuilder ccerSpan = TextStylesUtil.create(ccerStr).setRelativeSizeSpan(2.0F, false, NumUtil.remainDecimal(ccerNum)).build();
        numCcerUsed.setText(ccerSpan);

        // 排放权余额
        float balanceNum = NumUtil.remainDecimal(2, Float.parseFloat(carbonStatistic.getBalance()) / 10000);
        final String balance = String.format(getContext().getString(R.string.nor_total_weight_f), balanceNum);
        float currentQuotaNum = NumUtil.remainDecimal(2, Float.parseFloat(carbonStatistic.getQuota()) / 10000);
        final String currentQuota = String.format(getContext().getString(R.string.nor_total_weight_f), currentQuotaNum);
        SpannableStringBuilder currentQuotaSpan = TextStylesUtil.create(currentQuota).setRelativeSizeSpan(2.0F, false, NumUtil.remainDecimal(currentQuotaNum)).build();
        numQuota.setText(currentQuotaSpan);
        usedQuota.setText("年度配额 " + quota);
        ratioQuota.setText("结余 " + balance);
        disparityIoYearly.setText("预测排放 " + predictEmissionNum);
        // 预测排放占比
        String estimatedRate = carbonStatistic.getEstimatedRate().replace("%", "");
        float ratio = Float.parseFloat(estimatedRate);
        ratioIo.setText(ratio + "%");
        // Above 100 (105.5 in the example), both the rate and the emission figure take c_FB5B4A;
        // at exactly 100 or below, the rate uses c_999999 and the emission c_79BC3B.
        if (ratio > 100) {
            ratioIo.setTextColor(ContextCompat.getColor(getContext(), R.color.c_FB5B4A));
            numIoYearly.setTextColor(ContextCompat.getColor(getContext(), R.color.c_FB5B4A));
        } else {
            ratioIo.setTextColor(ContextCompat.getColor(getContext(), R.color.c_999999));
            numIoYearly.setTextColor(ContextCompat.getColor(getContext(), R.color.c_79BC3B));
        }
    }

    // 打开时间选择弹窗
    private void openTimePicker(final int type) {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        final Date compareDate = new Date(System.currentTimeMillis());
        int year = compareDate.getYear() + 1900;
        int month = compareDate.getMonth();
        int day = compareDate.getDate();
        if (type == START_TIME) {
            startDate.set(2000, 0, 1);
        } else {
            Date startDateYM = DateUtil.getDateByFormat(startTime, DateUtil.dateFormatYM);
            if (startDateYM.getMonth() == 11) {
                startDate.set(startDateYM.getYear() + 1 + 1900, 0,1);
            } else {
                startDate.set(startDateYM.getYear() + 1900, startDateYM.getMonth() + 1,1);
            }
        }
        endDate.set(year, month, day);
        timePicker = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String timeFormat = DateUtil.getFormatDatetime(date, DateUtil.dateFormatYM);
                if (type == START_TIME) {
                    if (date.getMonth() == compareDate.getMonth()){
                        ToastUtils.showShortToast(getContext(), "开始月必须小于当前月", ToastUtils.TYPE_WARN);
                    } else {
                        startTime = timeFormat;
                        openTimePicker(END_TIME);
                    }
                } else {
                    endTime = timeFormat;
                    if (selectTime != null) {
                        selectTime.result(startTime, endTime);
                    }
                }
            }
        })
                .setType(new boolean[]{true, false, false, false, false, false})
                .setRangDate(startDate, endDate)
                .build();
        if (type == START_TIME) {
            timePicker.setTitleText("开始时间");
        } else {
            timePicker.setTitleText("结束时间");
        }
        timePicker.show();
    }

    /**
     * Removes the icons drawn beside the CCER and yearly-quota titles and sets isExample, which
     * makes the ll_ccer and ll_quota taps no-ops; chart-panel taps are unaffected.
     */
    public void setExample() {
        title_ccer_used.setCompoundDrawables(null, null, null, null);
        quota_io_yearly.setCompoundDrawables(null, null, null, null);
        this.isExample = true;
    }
}
