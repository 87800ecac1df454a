/*
 * Hosts a title bar whose look is chosen among three styles, each drawn by a StyleDelegate that is
 * created lazily and cached by style id. Construction reads XML attributes into Params, then
 * forces the configured style active and applies the title and line visibility. Switching styles
 * tells the old delegate it lost focus, lets the new one act and gain focus, and then notifies an
 * optional listener. Title, menu and item calls always go to the start-title-end-menus delegate,
 * whatever style is showing, and create it on first use.
 */
package com.zalderix.common.ui.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.zalderix.common.R;
import com.heaven7.java.base.util.SparseArrayDelegate;
import com.heaven7.java.base.util.SparseFactory;

/**
 * 带样式的 title bar.
 */
public class StyledTitleBar extends FrameLayout {

    /**
     * Style ids accepted by getStyleDelegate and setStyle; any other value throws
     * UnsupportedOperationException. The XML default is STYLE_START_TITLE_END_MENUS.
     */
    public static final int STYLE_CUSTOM = 3;
    public static final int STYLE_SEARCH = 2;
    public static final int STYLE_START_TITLE_END_MENUS = 1;

    /**
     * Filled once from XML in init; getParams returns this same instance, not a copy.
     */
    private final Params mParams = new Params();
    /**
     * Delegate cache keyed by style id; an entry is created on first request and kept for the life
     * of the view, so each style has at most one delegate.
     */
    private final SparseArrayDelegate<StyleDelegate> mStyleViews = SparseFactory.newSparseArray(3);

    //region constructor
    public StyledTitleBar(Context context) {
        this(context, null);
    }

    public StyledTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StyledTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public StyledTitleBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }
    //endregion

    public Params getParams() {
        return mParams;
    }

    private void init(Context context, AttributeSet attrs) {
        // The TypedArray is recycled in finally, so it is returned even if reading an attribute
        // throws.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StyledTitleBar);
        try {
            mParams.initialize(ta);
        } finally {
            ta.recycle();
        }
        // force is needed because Params already holds the XML style, so the normal check would
        // see no change. With style 2 in XML, old is 2, so the search delegate loses focus, acts
        // and regains focus. The listener is still null here, so it is never told about the
        // initial style.
        setStyle(mParams.style, true);

        // setup title
        setTitle(mParams.title);

        //setup line
        setLineVisible(mParams.lineVisible);
    }
    /**
     * Gets or creates the delegate; the cast matches the type that getStyleDelegate builds for
     * that id.
     */
    public SearchStyleDelegate getSearchStyleDelegate(){
        return (SearchStyleDelegate) getStyleDelegate(STYLE_SEARCH);
    }
    public CustomStyleDelegate getCustomStyleDelegate(){
        return (CustomStyleDelegate) getStyleDelegate(STYLE_CUSTOM);
    }

    public int getStyle() {
        return mParams.style;
    }

    @SuppressWarnings("unchecked")
    public <T extends StyleDelegate> T getStyleDelegate(int style){
        // A delegate is built the first time its style is requested and is reused from the cache
        // afterwards.
        StyleDelegate delegate = mStyleViews.get(style);
        if(delegate == null){
            switch (style){
                case STYLE_SEARCH:
                    delegate = new SearchStyleDelegate(this);
                    break;

                case STYLE_CUSTOM:
                    delegate = new CustomStyleDelegate(this);
                    break;

                case STYLE_START_TITLE_END_MENUS:
                    delegate = new AndroidTitleStyleDelegate(this);
                    break;

                default:
                    // Nothing is cached for an unknown style, so each such call throws again.
                    throw new UnsupportedOperationException("style = " + style);
            }
            mStyleViews.put(style, delegate);
        }
        return (T) delegate;
    }

    public void setStyle(int style) {
        setStyle(style, false);
    }

    /**
     * Fetching the new delegate first means an unsupported style throws before any state changes,
     * even when it equals the current style.
     */
    private void setStyle(int style, boolean force) {
        final StyleDelegate newDelegate = getStyleDelegate(style);
        if(force || mParams.style != style){
            int old = mParams.style;
            // Order matters: the old delegate loses focus while mParams.style still holds the old
            // value, then the field is updated, the new delegate acts and gains focus, and the
            // listener hears last.
            getStyleDelegate(old).onFocusChanged(false);
            this.mParams.style = style;
            newDelegate.act();
            newDelegate.onFocusChanged(true);

            if(mOnStyleChangedListener != null){
                mOnStyleChangedListener.onStyleChanged(this, old, style);
            }
        }
    }

    //region api of AndroidTitleStyleDelegate
    public void setLineVisible(boolean lineVisible) {
        //bar_line visibility
        final AndroidTitleStyleDelegate delegate = (AndroidTitleStyleDelegate) getStyleDelegate(
                STYLE_START_TITLE_END_MENUS);
        // Goes to the start-title-end-menus delegate whatever style is current, creating it if
        // needed.
        delegate.setLineVisible(lineVisible);
    }

    /**
     * set title text.
     */
    public void setTitle(CharSequence title) {
        // A null title, for example when stb_title is absent from XML, leaves the current title
        // unchanged.
        if(title == null){
            return;
        }
        final AndroidTitleStyleDelegate delegate = (AndroidTitleStyleDelegate) getStyleDelegate(
                STYLE_START_TITLE_END_MENUS);
        delegate.setTitle(title);
    }
    /**
     * These accessors all go to the start-title-end-menus delegate; each cast relies on
     * getStyleDelegate building an AndroidTitleStyleDelegate for that id.
     */
    public TitleBinder getTitleBinder(){
        return ((AndroidTitleStyleDelegate)getStyleDelegate(STYLE_START_TITLE_END_MENUS)).getTitleBinder();
    }
    public MenuBinder getMenuBinder(){
        return ((AndroidTitleStyleDelegate)getStyleDelegate(STYLE_START_TITLE_END_MENUS)).getMenuBinder();
    }
    public void setTitleBarBinder(TitleBarBinder titleBarBinder){
        ((AndroidTitleStyleDelegate)getStyleDelegate(STYLE_START_TITLE_END_MENUS)).setTitleBarBinder(titleBarBinder);
    }
    public <T extends View> T getViewByType(int type) {
        return ((AndroidTitleStyleDelegate)getStyleDelegate(STYLE_START_TITLE_END_MENUS)).getViewByType(type);
    }
    @SuppressWarnings("unchecked")
    public <T extends SimpleViewBinder.Item> T getItemByType(int type) {
        return (T) ((AndroidTitleStyleDelegate)getStyleDelegate(STYLE_START_TITLE_END_MENUS)).getItemByType(type);
    }

    //endregion

    /** set up an empty title if no title item exists yet. */
    public void setUpTitle(){
        // Calling this again after a title exists has no effect.
        AndroidTitleStyleDelegate delegate = (AndroidTitleStyleDelegate) getStyleDelegate(STYLE_START_TITLE_END_MENUS);
        // The title item is the one that WrappedViewBinder.setTitle creates.
        if(delegate.getItemByType(Items.TYPE_TITLE) == null){
            delegate.setTitle("");
        }
    }

    /**
     * an interface to listen the style changes.
     */
    public interface OnStyleChangedListener {
        /**
         * this method will call when style is changed
         * @param view this, the current view
         * @param oldStyle the old style value.
         * @param currentStyle the current style value.
         */
        void onStyleChanged(StyledTitleBar view, int oldStyle, int currentStyle);
    }

    /**
     * Null until set; setStyle skips notification while it is null.
     */
    private OnStyleChangedListener mOnStyleChangedListener;

    public OnStyleChangedListener getOnStyleChangedListener() {
        return mOnStyleChangedListener;
    }

    public void setOnStyleChangedListener(OnStyleChangedListener listener) {
        this.mOnStyleChangedListener = listener;
    }

    /**
     * Snapshot of the XML attributes, Parcelable so it can be written to a Parcel and rebuilt from
     * it.
     */
    public static class Params implements Parcelable {
        int startLayoutId;
        int endLayoutId;
        int customLayoutId;
        int centerLayoutId;
        int searchLayoutId;
        int backDrawableId;
        String title;
        String startBinder;
        String endBinder;
        String centerBinder;

        int style;
        boolean lineVisible;

        public void initialize(TypedArray array){
            // Absent attributes default to 0 for resource ids, null for strings,
            // STYLE_START_TITLE_END_MENUS for style and false for lineVisible.
            startLayoutId = array.getResourceId(R.styleable.StyledTitleBar_stb_start_layout, 0);
            endLayoutId = array.getResourceId(R.styleable.StyledTitleBar_stb_end_layout, 0);
            centerLayoutId = array.getResourceId(R.styleable.StyledTitleBar_stb_center_layout, 0);
            searchLayoutId = array.getResourceId(R.styleable.StyledTitleBar_stb_search_layout, 0);
            customLayoutId = array.getResourceId(R.styleable.StyledTitleBar_stb_custom_layout, 0);
            backDrawableId = array.getResourceId(R.styleable.StyledTitleBar_stb_back_icon, 0);

            title = array.getString(R.styleable.StyledTitleBar_stb_title);

            startBinder = array.getString(R.styleable.StyledTitleBar_stb_start_binder);
            endBinder = array.getString(R.styleable.StyledTitleBar_stb_end_binder);
            centerBinder = array.getString(R.styleable.StyledTitleBar_stb_center_binder);

            style = array.getInt(R.styleable.StyledTitleBar_stb_style, STYLE_START_TITLE_END_MENUS);
            lineVisible = array.getBoolean(R.styleable.StyledTitleBar_stb_line_visible, false);
        }

        public Params() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here must match the read order in Params(Parcel) exactly, because a
            // Parcel stores no field names; a new field must be added at the same position in
            // both.
            dest.writeInt(this.startLayoutId);
            dest.writeInt(this.endLayoutId);
            dest.writeInt(this.customLayoutId);
            dest.writeInt(this.centerLayoutId);
            dest.writeInt(this.searchLayoutId);
            dest.writeInt(this.backDrawableId);
            dest.writeString(this.title);

            dest.writeString(this.startBinder);
            dest.writeString(this.endBinder);
            dest.writeString(this.centerBinder);

            dest.writeInt(this.style);
            // The boolean is stored as a byte, 1 for true and 0 for false, and read back as
            // non-zero.
            dest.writeByte(this.lineVisible ? (byte) 1 : (byte) 0);
        }

        protected Params(Parcel in) {
            this.startLayoutId = in.readInt();
            this.endLayoutId = in.readInt();
            this.customLayoutId = in.readInt();
            this.centerLayoutId = in.readInt();
            this.searchLayoutId = in.readInt();
            this.backDrawableId = in.readInt();
            this.title = in.readString();
            this.startBinder = in.readString();
            this.endBinder = in.readString();
            this.centerBinder = in.readString();
            this.style = in.readInt();
            this.lineVisible = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Required by the Parcelable contract to rebuild Params and arrays of them.
         */
        public static final Parcelable.Creator<Params> CREATOR = new Parcelable.Creator<Params>() {
            @Override
            public Params createFromParcel(Parcel source) {
                return new Params(source);
            }

            @Override
            public Params[] newArray(int size) {
                return new Params[size];
            }
        };
    }

}
