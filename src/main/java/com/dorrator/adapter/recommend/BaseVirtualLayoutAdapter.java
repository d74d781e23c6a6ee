/*
 * Base for vlayout DelegateAdapter sections that keep a typed list and a fixed LayoutHelper.
 * Subclasses inflate rows with mInflater and bind them from data. The base hands back the helper
 * given at construction, counts items, and replaces or appends the list, notifying a full refresh
 * after each change.
 */
package com.dorrator.adapter.recommend;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseVirtualLayoutAdapter<VH extends RecyclerView.ViewHolder,T>  extends DelegateAdapter.Adapter<VH>  {
    protected Context mContext;
    private LayoutHelper layoutHelper;
    protected List<T> data;
    protected LayoutInflater mInflater;
    public BaseVirtualLayoutAdapter(Context context, LayoutHelper layoutHelper, List<T> data) {
        this.mContext = context;
        this.layoutHelper = layoutHelper;
        this.data = data;
        mInflater = LayoutInflater.from(context);
    }
    @NonNull
    @Override
    public abstract  VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType);

    @Override
    public abstract  void onBindViewHolder(@NonNull VH holder, int position);


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so setData(null) is allowed.
        return data!=null?data.size():0;
    }

    public Context getContext() {
        return mContext;
    }

    public LayoutHelper getLayoutHelper(){
        return layoutHelper;
    }

    public List<T> getData() {
        if (data==null){
            data=new ArrayList<>();
        }
        return data;
    }

    /**
     * Replaces the contents in place by clearing and refilling the existing list object. A list
     * passed earlier to setData or the constructor is therefore changed too. A null or empty input
     * leaves the section empty.
     */
    public void addDataList(List<T> list) {
        if (data == null) {
            data = new ArrayList<>();
        }else{
            data.clear();
        }

        if (list != null && !list.isEmpty()) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public   void setData(List<T> data) {
        // Keeps the caller's list itself rather than a copy, so later addDataList or addNewList
        // calls modify that same list.
        this.data = data;
        notifyDataSetChanged();
    }

    public void addNewList(List<T> list) {
        if (data == null) {
            data = new ArrayList<>();
        }

        // Appends after the current items; a null list adds nothing but still triggers the
        // refresh.
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }
}
