/*
 * Builds the default title bar from R.layout.view_style_title_bar, which has a start container, an
 * end container and a divider line. initView runs from the StyleDelegate constructor. It
 * instantiates the binder classes named in StyledTitleBar.Params by reflection into a
 * TitleBarBinder, which fills both containers. The binder is stored as the start container's tag.
 * Every later lookup (title binder, menu binder, view or item by type) reads it back from that
 * tag.
 */
package com.zalderix.common.ui.titlebar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalderix.common.R;

/**
 * Android默认风格的标题栏代理.
 */
public class AndroidTitleStyleDelegate extends StyleDelegate {

    private LinearLayout mVg_start;
    private LinearLayout mVg_end;
    private View mV_line;

    public AndroidTitleStyleDelegate(StyledTitleBar titleBar) {
        super(titleBar);
    }

    @Override
    protected View initView(Context context, StyledTitleBar titleBar) {
        StyledTitleBar.Params params = titleBar.getParams();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_style_title_bar, getTitleBar(), false);
        // These fields are assigned while the superclass constructor is still running. They have
        // no initializers, so the values survive the subclass field initialization that follows.
        mVg_start = view.findViewById(R.id.vg_start);
        mVg_end = view.findViewById(R.id.vg_end);
        mV_line = view.findViewById(R.id.stb_v_line);

        TitleBarBinder binder = new TitleBarBinder(getTitleBar());
        final int startId = params.startLayoutId;
        final int endId = params.endLayoutId;
        final String startBinder = params.startBinder;
        final String centerBinder = params.centerBinder;
        final String endBinder = params.endBinder;
        try{
            if(startBinder != null){
                // Each name must be a fully qualified ViewBinder class with an accessible
                // no-argument constructor. Any failure, including the cast, is rethrown unchecked
                // and aborts construction of the delegate.
                binder.setStartBinder((ViewBinder) Class.forName(startBinder).newInstance());
            }
            if(centerBinder != null){
                binder.setCenterBinder((ViewBinder) Class.forName(centerBinder).newInstance());
            }
            if(endBinder != null){
                binder.setEndBinder((ViewBinder) Class.forName(endBinder).newInstance());
            }
        }catch (Exception e){
            throw new RuntimeException(e);
        }

        // The binder must bind before the extra layouts are inflated, because setTitleBarBinder
        // empties both containers. Inflating startLayoutId first would have its views removed.
        setTitleBarBinder(binder);
        // A layout id of 0 means no extra layout. A non-zero id is inflated and attached at the
        // end of its container.
        if (startId != 0) {
            inflater.inflate(startId, mVg_start);
        }
        if (endId != 0) {
            inflater.inflate(endId, mVg_end);
        }

        return view;
    }

    public TitleBarBinder getTitleBarBinder() {
        return (TitleBarBinder) mVg_start.getTag();
    }

    public ViewGroup getTitleLayout(){
        return mVg_start;
    }


    public void setTitleBarBinder(TitleBarBinder binder) {
        // Replacing the binder clears everything the previous binder or the extra layouts put into
        // both containers before the new binder runs.
        mVg_start.setTag(binder);
        mVg_start.removeAllViews();
        mVg_end.removeAllViews();
        binder.bindStart(mVg_start);
        binder.bindEnd(mVg_end);
    }

    public TitleBinder getTitleBinder(){
        ViewBinder vb = getTitleBarBinder().getStartBinder();
        // Returns null when the start binder is absent or is another kind of ViewBinder.
        return vb instanceof TitleBinder ? (TitleBinder) vb : null;
    }

    public MenuBinder getMenuBinder(){
        ViewBinder vb = getTitleBarBinder().getEndBinder();
        return vb instanceof MenuBinder ? (MenuBinder) vb : null;
    }

    public void setTitle(CharSequence title){
        ViewBinder vb = getTitleBarBinder().getStartBinder();
        // Does nothing when the start binder is not a TitleBinder.
        if(vb instanceof TitleBinder){
            ((TitleBinder)vb).setTitle(getContext(),  title);
        }
    }
    public void setLineVisible(boolean visible){
        // GONE removes the line from layout instead of leaving its space empty.
        mV_line.setVisibility(visible? View.VISIBLE: View.GONE);
    }
    public <T extends View> T getViewByType(int type){
        TitleBarBinder binder = (TitleBarBinder) mVg_start.getTag();
        // Returns null when no binder tag has been set yet.
        return binder == null? null: binder.getViewByType(type);
    }
    public SimpleViewBinder.Item getItemByType(int type){
        TitleBarBinder binder = (TitleBarBinder) mVg_start.getTag();
        return binder == null? null: binder.getItemByType(type);
    }
}
