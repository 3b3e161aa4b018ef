/*
 * Paging base adapter over CommonAdapter's data list. Page 1 replaces the contents and a higher
 * page is appended. A remembered click position lets a caller later replace or remove that one
 * item.
 */
package com.quararia.icar.adapter;

import android.content.Context;

import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

public abstract class CustomAdapter<T> extends CommonAdapter<T> {
    private int page = 1;
    private int size = 15;
    private int currentClickPosition;


    public CustomAdapter(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas);
    }

    public CustomAdapter(Context context, int layoutId, List<T> datas, int size) {
        super(context, layoutId, datas);
        this.size = size;
    }


    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }


    public void refresh(int page, List<T> datas) {
        if (page == 1) {
            this.page = 1;
            getDatas().clear();
            getDatas().addAll(datas);
            notifyDataSetChanged();
        } else {
            // Only a page greater than the last one loaded is appended, so a repeated delivery is
            // ignored. After page 2, refresh(2, x) does nothing and refresh(3, x) appends. The
            // page counter advances even when x is empty.
            if (page > this.page) {
                loadMore(datas);
                this.page = page;
            }
        }
    }

    public void addItem(T t) {
        if(t==null){
            return;
        }
        mDatas.add(0, t);
        notifyItemInserted(0);
        notifyDataSetChanged();
    }

    public void refreshCurrentClickItem(T t){
        // currentClickPosition must be set first through setCurrentClickPosition and must lie
        // within the list, or set throws.
        if(mDatas==null||mDatas.size()==0){
            return;
        }
        mDatas.set(currentClickPosition, t);
        notifyDataSetChanged();
    }

    public void removeCurrentClickItem(){
        mDatas.remove(getDatas().get(currentClickPosition));
        this.notifyItemRemoved(currentClickPosition);
        // Rows after the removed one are rebound so their positions match again.
        this.notifyItemRangeChanged(currentClickPosition, mDatas.size() - currentClickPosition);
    }

    private void loadMore(List<T> datas) {
        if (datas == null || datas.size() == 0) return;
        int positionStart = getDatas().size();
        getDatas().addAll(datas);
        notifyItemRangeInserted(positionStart, datas.size());
    }




    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getCurrentClickPosition() {
        return currentClickPosition;
    }

    /**
     * Unboxes the Integer, so a null argument throws.
     */
    public void setCurrentClickPosition(Integer currentClickPosition) {
        this.currentClickPosition = currentClickPosition;
    }
}
