/*
 * Supplies the load-more footer for the pull layout: a lazily inflated view with a progress bar
 * and a status text, switched among four numbered states. prepareFooterView must run before
 * setState, since setState dereferences the inflated root and the bound views.
 */
package com.zalderix.carbon_android.impl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalderix.carbon_android.R;
import com.heaven7.android.pullrefresh.FooterDelegate;

public class CommonFooterDelegate implements FooterDelegate {

    @BindView(R.id.pb)
    ProgressBar mPb;
    @BindView(R.id.tv_state)
    TextView mTv_state;

    private View mRootView;
    /**
     * Starts at 1, the state in which the root is hidden, matching the GONE visibility
     * prepareFooterView sets.
     */
    private int mState = 1;

    @Override
    public void prepareFooterView(ViewGroup parent) {
        if (mRootView == null) {
            mRootView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.footer_pull_layout, parent, false);
            // ButterKnife finds CommonFooterDelegate_ViewBinding by name to fill the two annotated
            // fields from this root.
            ButterKnife.bind(this, mRootView);
            mRootView.setVisibility(View.GONE);
        }
    }

    @Override
    public View getView() {
        return mRootView;
    }

    @Override
    public void setState(int state) {
        mState = state;
        // State 1 hides the whole footer; 2 and 4 show only a text; 3 shows the progress bar with
        // the loading text; any other value throws.
        switch (state) {
            case 1:
                mRootView.setVisibility(View.GONE);
                break;

            case 2:
                mRootView.setVisibility(View.VISIBLE);
                mPb.setVisibility(View.GONE);
                mTv_state.setText(R.string.loading_end);
                break;

            case 3:
                mRootView.setVisibility(View.VISIBLE);
                mPb.setVisibility(View.VISIBLE);
                mTv_state.setText(R.string.list_footer_loading);
                break;

            case 4:
                mRootView.setVisibility(View.VISIBLE);
                mPb.setVisibility(View.GONE);
                mTv_state.setText(R.string.list_footer_network_error);
                break;

            default:
                throw new IllegalArgumentException("wrong state = " + state);
        }
    }

    @Override
    public int getState() {
        return mState;
    }
}
