package com.zalderix.carbon_android.home.bean;

import androidx.fragment.app.Fragment;

import com.zalderix.carbon_android.home.NewsFragment;
import com.zalderix.carbon_android.quotation.QuotationFragment2;

/**
 * A column (tab) of the home page. type: "2" quotation, "3" follow feed, other types news.
 */
public class ResColumn {
    private String id;
    private String name;
    private String type;
    private boolean login; // the column needs a logged-in user

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public boolean isLogin() {
        return login;
    }

    /** The page showing this column, from its type (not stored: Gson can't keep a Class). */
    public Class<? extends Fragment> getPage() {
        return "2".equals(type) ? QuotationFragment2.class : NewsFragment.class;
    }
}
