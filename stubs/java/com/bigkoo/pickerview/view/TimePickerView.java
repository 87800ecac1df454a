// Replacement for Android-PickerView's TimePickerView (not served here): a year-only picker, written from this app's callers.
package com.bigkoo.pickerview.view;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Lists the years of the range and starts on today's year. The date handed to
 * the listener is today moved to the chosen year, kept inside the range.
 */
public class TimePickerView extends BasePickerView {

    private final OnTimeSelectListener listener;
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar startDate, Calendar endDate) {
        super(context, 0);
        this.listener = listener;
        start = startDate;
        end = endDate;
        selected = Calendar.getInstance().get(Calendar.YEAR) - start.get(Calendar.YEAR);
    }

    @Override
    protected String[] getItems() {
        int first = start.get(Calendar.YEAR);
        String[] years = new String[Math.max(0, end.get(Calendar.YEAR) - first + 1)];
        for (int i = 0; i < years.length; i++) years[i] = String.valueOf(first + i);
        return years;
    }

    @Override
    protected void onConfirm(int index) {
        Calendar date = Calendar.getInstance();
        date.set(Calendar.YEAR, start.get(Calendar.YEAR) + index);
        if (date.before(start)) date = (Calendar) start.clone();
        if (date.after(end)) date = (Calendar) end.clone();
        listener.onTimeSelect(date.getTime(), null);
    }
}
