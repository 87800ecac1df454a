/*
 * Reuses CollectActivity's list page for collected, liked or history articles, taking the title
 * from "arg1" and the request path from "arg2".
 */
package com.zalderix.carbon_android.mine;

import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.home.bean.MessageItem;
import com.zalderix.common.network.HttpResult;
import com.zalderix.common.ui.titlebar.StyledTitleBar;
import com.google.gson.reflect.TypeToken;
import com.heaven7.android.component.network.RequestConfig;

import java.util.List;

/**
 * 文章列表 (收藏/点赞/历史): extra "arg1" is the title, "arg2" the list path. Without extras it is
 * the collect list.
 */
public class MessageActivity extends CollectActivity {

    @Override
    public int getLayoutId() {
        return R.layout.ac_message;
    }

    @Override
    protected void setupTitleBar(StyledTitleBar titleBar) {
        super.setupTitleBar(titleBar);
        String title = getIntent().getStringExtra("arg1");
        if (title != null) {
            titleBar.setTitle(title);
        }
    }

    @Override
    public RequestConfig onCreateRequestConfig() {
        String path = getIntent().getStringExtra("arg2");
        // Without "arg2" the parent's request config is used unchanged, which gives the collect
        // list.
        if (path == null) {
            return super.onCreateRequestConfig();
        }
        // A given path builds a new config that parses the same kind of answer, a list of
        // MessageItem inside HttpResult; the byte 2 is passed through unchanged.
        return new RequestConfig(path, (byte) 2, new TypeToken<HttpResult<List<MessageItem>>>() {
        }.getType());
    }
}
