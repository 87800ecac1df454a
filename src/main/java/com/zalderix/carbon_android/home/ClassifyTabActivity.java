/*
 * Lets the user sort columns between two grids. mMine starts from the columns stored in
 * DataManager, and mMore is filled from a POST to URL_COLUMN_MORE. Both adapters wrap the live
 * lists, so move changes the lists and then refreshes both grids. The button first turns editing
 * on and afterwards saves: mMine's ids go to URL_COLUMN_MODIFY, and only on success are the
 * columns stored, a modify event posted and the screen closed.
 */
package com.zalderix.carbon_android.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalderix.carbon_android.BaseActivity;
import com.zalderix.carbon_android.R;
import com.zalderix.carbon_android.Servers;
import com.zalderix.carbon_android.common.DataManager;
import com.zalderix.carbon_android.common.event.IBusEvent;
import com.zalderix.carbon_android.home.bean.ResColumn;
import com.zalderix.carbon_android.utils.MapUtil;
import com.zalderix.carbon_android.utils.ToastUtils;
import com.zalderix.common.network.HttpResult;
import com.zalderix.common.utils.EventBusHelper;
import com.zalderix.common.utils.StyledTitleBarHelper;
import com.google.gson.reflect.TypeToken;
import com.heaven7.core.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 栏目管理: my columns and the others. "编辑" starts editing, where a tap moves a column between
 * the lists and "保存" stores them (event 5). Outside editing, a tap on one of mine jumps to it
 * (event 6) and a tap on another column adds it and starts editing.
 */
public class ClassifyTabActivity extends BaseActivity {

    /**
     * These lists are shared by reference with the adapters; any change needs a notify on them.
     */
    private final List<ResColumn> mMine = new ArrayList<>();
    private final List<ResColumn> mMore = new ArrayList<>();
    private ColumnAdapter mMineAdapter, mMoreAdapter;
    private Button mBtnSave;
    /**
     * Decides what a tap in my grid does and what the button does. Once set to true it is never
     * reset before the screen closes.
     */
    private boolean mEditing;

    @Override
    public int getLayoutId() {
        return R.layout.ac_classify_tab;
    }

    @Override
    public void onInitialize(Context context, Bundle savedInstanceState) {
        AppUtils.fitStatusBarTextColor(getWindow(), true);
        sHelper = new StyledTitleBarHelper(this, findViewById(R.id.stb));
        sHelper.setupForBack();
        List<ResColumn> columns = DataManager.getColumn();
        // A null stored list leaves my grid empty instead of failing.
        if (columns != null) {
            mMine.addAll(columns);
        }
        mMineAdapter = setupList(R.id.rv_mine, mMine, position -> {
            // Outside editing, mMine still equals the stored list, so the posted position indexes
            // the stored columns.
            if (!mEditing) {
                EventBusHelper.Event event = new EventBusHelper.Event();
                event.setExtra(position);
                EventBusHelper.postEvent(IBusEvent.TYPE_JUMP_COLUMN, event);
                finish();
            } else {
                move(mMine, mMore, position);
            }
        });
        mMoreAdapter = setupList(R.id.rv_more, mMore, position -> {
            // Editing is switched on first, so the button turns into save before the column moves.
            setEditing(true);
            move(mMore, mMine, position);
        });
        mBtnSave = findViewById(R.id.btn_save);
        mBtnSave.setOnClickListener(v -> {
            if (mEditing) {
                save();
            } else {
                setEditing(true);
            }
        });
        // Must run after mBtnSave is found, since setEditing writes the button text.
        setEditing(false);
        getNetworkComponent().ofPostBody(Servers.URL_COLUMN_MORE, new HashMap<>())
                .jsonConsume(new TypeToken<HttpResult<List<ResColumn>>>() {
                }.getType(), new Consumer<List<ResColumn>>() {
                    @Override
                    public void accept(List<ResColumn> list) {
                        // The list is appended as returned; a failed load is ignored and leaves
                        // this grid empty.
                        if (list != null) {
                            mMore.addAll(list);
                            mMoreAdapter.notifyDataSetChanged();
                        }
                    }
                }).error(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                }).startRequest();
    }

    /**
     * Four columns per row. The adapter is returned so move can notify it.
     */
    private ColumnAdapter setupList(int id, List<ResColumn> list, OnClickColumn listener) {
        RecyclerView rv = findViewById(id);
        rv.setLayoutManager(new GridLayoutManager(this, 4));
        ColumnAdapter adapter = new ColumnAdapter(list, listener);
        rv.setAdapter(adapter);
        return adapter;
    }

    private void setEditing(boolean editing) {
        mEditing = editing;
        mBtnSave.setText(editing ? "保存" : "编辑");
    }

    private void move(List<ResColumn> from, List<ResColumn> to, int position) {
        // Removing by index and appending keeps the order of the rest. Moving position 1 from [A,
        // B, C] leaves [A, C] and appends B to the end of the other list.
        to.add(from.remove(position));
        // Both grids are refreshed because both lists changed.
        mMineAdapter.notifyDataSetChanged();
        mMoreAdapter.notifyDataSetChanged();
    }

    private void save() {
        // Only ids are sent, in mMine's current order, which becomes the saved order.
        List<String> ids = new ArrayList<>();
        for (ResColumn column : mMine) {
            ids.add(column.getId());
        }
        getNetworkComponent().ofPostBody(Servers.URL_COLUMN_MODIFY, MapUtil.get().append("ids", ids))
                .jsonConsume(new TypeToken<HttpResult<Object>>() {
                }.getType(), new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // A copy is stored, so the saved list is not tied to this screen's live
                        // list.
                        DataManager.setColumn(new ArrayList<>(mMine));
                        EventBusHelper.postEvent(IBusEvent.TYPE_COLUMN_MODIFY, new EventBusHelper.Event());
                        finish();
                    }
                }).error(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On failure the screen stays open in editing mode, so saving can be tried
                        // again.
                        ToastUtils.showShortToast(ClassifyTabActivity.this, R.string.submit_fail_text, ToastUtils.TYPE_ERROR);
                    }
                }).startRequest();
    }

    private interface OnClickColumn {
        void onClick(int position);
    }

    /**
     * One adapter type serves both grids and shows only the column name.
     */
    private static class ColumnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<ResColumn> mList;
        private final OnClickColumn mListener;

        ColumnAdapter(List<ResColumn> list, OnClickColumn listener) {
            this.mList = list;
            this.mListener = listener;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_classify_column, parent, false);
            // An anonymous holder is enough because the name view is looked up on each bind.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(mList.get(position).getName());
            // The position is read at tap time rather than captured at bind time, so it reflects
            // moves made since binding.
            holder.itemView.setOnClickListener(v -> mListener.onClick(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }
}
