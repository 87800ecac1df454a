/*
 * Adapts one SimpleViewBinder to the title and menu binder contracts, creating it lazily on the
 * first title or menu call. The parent passed to bind is kept weakly; if no binder exists yet, the
 * bind is remembered and performed as soon as one is set. Later item changes clear the parent and
 * rebind every item. Items come from onCreateMenuItem and onCreateTitleItem, which return null
 * here and are meant to be overridden.
 */
package com.zalderix.common.ui.titlebar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.heaven7.core.util.DimenUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class WrappedViewBinder implements ViewBinder, ItemBinder,TitleBinder,MenuBinder {

    /** the space between two menu items */
    private static final int MENU_SPACE = 10;
    /**
     * True when bind was called before any SimpleViewBinder existed; handleBind clears it once the
     * remembered parent is bound.
     */
    private boolean mPendingBind;
    private SimpleViewBinder mBinder;
    private WeakReference<ViewGroup> mWeakParent;

    public SimpleViewBinder getSimpleViewBinder(){
        return mBinder;
    }
    public void setSimpleViewBinder(SimpleViewBinder binder){
        this.mBinder = binder;
        handleBind();
    }

    /**
     * Stays pending if the parent has already been collected, since there is nothing to bind into.
     */
    private void handleBind() {
        if(mPendingBind){
            ViewGroup vg = mWeakParent.get();
            if(vg != null){
                mPendingBind = false;
                mBinder.bind(vg);
            }
        }
    }
    /**
     * Does nothing before the first bind, so items added earlier appear only when bind is called.
     * Views are removed first so that items are not added twice.
     */
    private void rebind(){
        ViewGroup vg = mWeakParent != null ? mWeakParent.get() : null;
        if(vg != null){
            vg.removeAllViews();
            mBinder.bind(vg);
        }
    }
    @Override
    public void bind(ViewGroup parent) {
        // Remembered for rebind and for a deferred bind.
        mWeakParent = new WeakReference<>(parent);
        if(mBinder != null){
            mPendingBind = false;
            mBinder.bind(parent);
        }else {
            mPendingBind = true;
        }
    }
    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T getViewByType(int type) {
        return mBinder != null ? mBinder.getViewByType(type) : null;
    }

    @Override
    public SimpleViewBinder.Item getItemByType(int type) {
        return mBinder != null ? mBinder.getItemByType(type) : null;
    }

    @Override
    public void addItem(SimpleViewBinder.Item item) {
        // Unlike addMenu, this neither creates a binder nor rebinds, so a binder must already
        // exist, and the parent is not redrawn until a later rebind or bind.
        mBinder.addItem(item);
    }

    @Override
    public void addItem(int index, SimpleViewBinder.Item item) {
        mBinder.addItem(index, item);
    }

    @Override
    public void addMenu(Context context, int menuType, View.OnClickListener listener) {
        SimpleViewBinder.Item item = onCreateMenuItem(context, menuType);

        item.setType(menuType);
        item.setOnClickListener(listener);
        doAddItem(context, item);
    }
    @Override
    public void addTextMenu(Context context, CharSequence chars, View.OnClickListener listener) {
        // Text menus default to TYPE_MENU_TEXT.
        addTextMenu(context, Items.TYPE_MENU_TEXT, chars, listener);
    }

    @Override
    public void addTextMenu(Context context, int type, CharSequence chars, View.OnClickListener listener) {
        // onCreateMenuItem must return a TextItem for this type, or the cast fails.
        SimpleViewBinder.TextItem item = (SimpleViewBinder.TextItem) onCreateMenuItem(context, type);

        item.setText(chars);
        item.setType(type);
        item.setOnClickListener(listener);
        doAddItem(context, item);
    }

    @Override
    public void addMenu(Context context, int menuType, int index, View.OnClickListener listener) {
        SimpleViewBinder.Item item = onCreateMenuItem(context, menuType);

        item.setType(menuType);
        item.setOnClickListener(listener);
        doAddItem(context, index ,item);
    }
    @Override
    public void setMenus(Context context, int... menuTypes){
        // Replaces all existing items rather than appending; an empty menuTypes leaves a binder
        // with no items.
        List<SimpleViewBinder.Item> items = new ArrayList<>();
        for (int type : menuTypes){
            SimpleViewBinder.Item item = onCreateMenuItem(context, type);
            item.setType(type);
            items.add(item);
        }
        if(mBinder == null){
            SimpleViewBinder.Builder builder = new SimpleViewBinder.Builder();
            builder.setSpace(DimenUtil.dip2px(context, MENU_SPACE)).setItems(items);
            setSimpleViewBinder(builder.build());
        }else {
            mBinder.setItems(items);
            rebind();
        }
    }
    @Override
    public void setTitle(Context context, CharSequence title) {
        setTitle(context, title, null, false);
    }

    @Override
    public void setTitle(Context context, CharSequence title, View.OnClickListener listener) {
        setTitle(context, title, listener,true);
    }


    /**
     * cover decides whether a null listener overwrites the existing one: setTitle(ctx, "A") keeps
     * the old click listener, while setTitle(ctx, "A", null) clears it.
     */
    private void setTitle(Context context, CharSequence title, View.OnClickListener listener, boolean cover){
        if(mBinder == null){
            SimpleViewBinder.TextItem item = onCreateTitleItem(context, Items.TYPE_TITLE);
            item.setType(Items.TYPE_TITLE);
            item.setText(title);
            if (cover || listener != null) {
                item.setOnClickListener(listener);
            }
            SimpleViewBinder.Builder builder = new SimpleViewBinder.Builder();
            // Title binders use a 3 dip gap instead of MENU_SPACE.
            builder.setSpace(DimenUtil.dip2px(context, 3)).addItem(item);
            setSimpleViewBinder(builder.build());
        }else {
            SimpleViewBinder.Item item = getItemByType(Items.TYPE_TITLE);
            // If a binder exists but has no title item, the call does nothing.
            if(item != null){
                SimpleViewBinder.TextItem ti = (SimpleViewBinder.TextItem) item;
                ti.setText(title);
                if (cover || listener != null) {
                    ti.setOnClickListener(listener);
                }
                // Rebinds only the title item instead of clearing and rebinding the whole parent.
                item.bind(context);
            }
        }
    }
    @Override
    public void addSubTitle(Context context, int type, View.OnClickListener listener) {
        // A title binder must already exist, because sub-titles are appended next to it.
        if(mBinder == null){
            throw new IllegalStateException("sub title only exist when title exist");
        }
        // setType is not called here, so the item's type is whatever onCreateTitleItem assigns for
        // TYPE_SUB_TITLE.
        SimpleViewBinder.TextItem item = onCreateTitleItem(context, Items.TYPE_SUB_TITLE);
        item.setOnClickListener(listener);
        mBinder.addItem(item);
        rebind();
    }

    /**
     * On first use the binder is created already holding the item; later calls add the item and
     * redraw the parent.
     */
    private void doAddItem(Context context, SimpleViewBinder.Item item) {
        if(mBinder == null ){
            SimpleViewBinder.Builder builder = new SimpleViewBinder.Builder();
            builder.setSpace(DimenUtil.dip2px(context, MENU_SPACE)).addItem(item);
            setSimpleViewBinder(builder.build());
        }else {
            mBinder.addItem(item);
            rebind();
        }
    }

    /**
     * When no binder exists yet, index is ignored and the item becomes the only one.
     */
    private void doAddItem(Context context, int index, SimpleViewBinder.Item item) {
        if(mBinder == null ){
            SimpleViewBinder.Builder builder = new SimpleViewBinder.Builder();
            builder.setSpace(DimenUtil.dip2px(context, MENU_SPACE)).addItem(item);
            setSimpleViewBinder(builder.build());
        }else {
            mBinder.addItem(index, item);
            rebind();
        }
    }
    /** override this method to create an item.*/
    protected SimpleViewBinder.Item onCreateMenuItem(Context context, int menuType) {
        // addMenu, addTextMenu and setMenus call methods on this result, so a subclass must return
        // an item for every type it is asked for.
        return null;
    }
    /** override this method to create an item.*/
    protected SimpleViewBinder.TextItem onCreateTitleItem(Context context, int type) {
        // setTitle and addSubTitle use the result directly, so a subclass must return a TextItem
        // for TYPE_TITLE and TYPE_SUB_TITLE.
        return null;
    }
}
