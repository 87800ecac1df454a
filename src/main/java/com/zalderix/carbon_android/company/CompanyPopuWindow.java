/*
 * Popup window type that only declares a recycler view field and adds no behavior of its own.
 */
package com.zalderix.carbon_android.company;

import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

public class CompanyPopuWindow extends PopupWindow {
    private RecyclerView recyclerView;
}
