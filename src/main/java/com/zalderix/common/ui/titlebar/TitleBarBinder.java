/*
 * Groups up to three ViewBinders for the start, end and center areas of a StyledTitleBar, and
 * hands itself to that bar when bind is called. Each bindX call fills the given layout only when
 * that binder is set. The lookups search start, then end, then center, and return the first match.
 */
package com.zalderix.common.ui.titlebar;

import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public final class TitleBarBinder {
    /**
     * Held weakly so this holder does not keep the bar alive; bind does nothing once the bar is
     * collected.
     */
    private WeakReference<StyledTitleBar> mWeakView;
    private ViewBinder startBinder;
    private ViewBinder endBinder;
    private ViewBinder centerBinder;

    public TitleBarBinder(StyledTitleBar stb) {
        this.mWeakView = new WeakReference<>(stb);
    }

    public void bind(){
        StyledTitleBar view = mWeakView.get();
        if(view != null ){
            view.setTitleBarBinder(this);
        }
    }

    public ViewBinder getStartBinder() {
        return startBinder;
    }

    public void setStartBinder(ViewBinder startBinder) {
        this.startBinder = startBinder;
    }

    public ViewBinder getEndBinder() {
        return endBinder;
    }

    public void setEndBinder(ViewBinder endBinder) {
        this.endBinder = endBinder;
    }

    public ViewBinder getCenterBinder() {
        return centerBinder;
    }

    public void setCenterBinder(ViewBinder centerBinder) {
        this.centerBinder = centerBinder;
    }

    public void bindStart(ViewGroup startLayout) {
        if(startBinder != null){
            startBinder.bind(startLayout);
        }
    }

    public void bindEnd(ViewGroup endLayout) {
        if(endBinder != null){
            endBinder.bind(endLayout);
        }
    }

    public void bindCenter(ViewGroup centerLayout) {
        if(centerBinder != null){
            centerBinder.bind(centerLayout);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getViewByType(int type){
        // Search order decides ties: if start and end both hold a view of the same type, the start
        // one is returned. Null when no binder has it.
        View result = startBinder != null ? startBinder.getViewByType(type) : null;
        if(result == null){
            if(endBinder != null ){
                result = endBinder.getViewByType(type);
            }
        }
        if(result == null ){
            if (centerBinder != null){
                result = centerBinder.getViewByType(type);
            }
        }
        return (T) result;
    }

    public SimpleViewBinder.Item getItemByType(int type){
        SimpleViewBinder.Item result = null;
        // Binders that do not implement ItemBinder are skipped, so a plain ViewBinder never yields
        // an item, even if it shows a view of that type.
        if(startBinder != null && startBinder instanceof ItemBinder){
            result = ((ItemBinder) startBinder).getItemByType(type);
        }
        if(result == null){
            if(endBinder != null && endBinder instanceof ItemBinder ){
                result = ((ItemBinder) endBinder).getItemByType(type);
            }
        }
        if(result == null ){
            if (centerBinder != null && centerBinder instanceof ItemBinder){
                result = ((ItemBinder) centerBinder).getItemByType(type);
            }
        }
        return result;
    }

}
