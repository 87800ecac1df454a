package com.zalderix.carbon_android.common;

/**
 * Lets the host ask a fragment to reload all its data or only one category.
 */
public interface IFragment {

    /**
     * 数据刷新  category 表明刷新数据分类
     *
     * @param category
     */
    void refresh(Object category);

    void refresh();
}
