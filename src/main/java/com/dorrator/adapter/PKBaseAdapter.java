/*
 * Base for BaseAdapter lists that inflate one layout per row and cache each row's widgets in a
 * shared ViewHolder stored as the view's tag. getView inflates a view and calls initView only when
 * no recycled view is supplied, then always calls bindData with the position, holder and list
 * item. The data methods replace, clear, append to or insert into mList and then call
 * notifyDataSetChanged so the list redraws. selectPostion is a plain index that subclasses can
 * read while binding to mark a chosen row.
 */
package com.dorrator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorrator.adapter.ViewHodler.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class PKBaseAdapter<T> extends BaseAdapter {
    private int layoutID; //布局ID
    protected List<T> mList; //数据源
    protected Context mContext; //上下文
    private LayoutInflater inflater; //填充器

    /**
     * Plain index; setSelectPostion does not refresh the list, unlike the two-argument
     * setDataList.
     */
    protected int selectPostion = 0; // 选择的位置

    //父布局
    protected ViewGroup mViewGroup;

    /**
     * Without a data list, getCount returns 0 until a setter supplies one.
     */
    public PKBaseAdapter(Context c,int layoutID){
        mContext = c;
        this.layoutID = layoutID;
        inflater = LayoutInflater.from(mContext);
    }

    //带数据源的
    public PKBaseAdapter(List<T> datas, Context c, int layoutID) {
        mList = datas;
        mContext = c;
        this.layoutID = layoutID;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list can be shown before data arrives.
        return mList==null?0: mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes when rows are inserted before
        // it.
        return i;
    }


    @Override
    public View getView(int pos, View itemView, ViewGroup viewGroup) {
        //数据被内部类ViewHolder所持有,(针对每一个item)


        final ViewHolder holder;
        final T itemData = mList.get(pos);
        // A null itemView means there is nothing to recycle, so a new view is inflated without
        // attaching it to the parent, and a fresh holder is created.
        if (itemView == null){
            mViewGroup = viewGroup;
        //找到item的布局，实例化其中的组件
            itemView = inflater.inflate(layoutID,viewGroup,false);
            holder = new ViewHolder();
            initView(itemView,holder);  //这里只是给多个组件使用findviewbyId
            itemView.setTag(holder);
        }else {
            // A recycled view already carries the holder that was set when it was first inflated.
            holder = (ViewHolder) itemView.getTag();//复用
        }
        // Binding runs for both new and recycled rows, so bindData must reset every widget it
        // touches.
        bindData(pos,holder,itemData);
        return itemView;
    }

    /**
     * 在这里初始化组件,在自己写的adapter里面初始化,覆写initview,并写findviewbyid等
     * @param rootView item布局
     */
    protected abstract void initView(View rootView,ViewHolder holder);

    protected abstract void bindData(int position,ViewHolder holder,T itemData);

    /**
     * 更新数据
     * @param dataLists 新的数据源
     */
    public void setDataList(List<T> dataLists){
        // Keeps the caller's list object, so later changes to that list appear after the next
        // refresh.
        mList = dataLists;
       notifyDataSetChanged();
    }

    public void setDataList(List<T> dataLists,int position){
        mList = dataLists;
        selectPostion = position;
        notifyDataSetChanged();
    }

    //清空后重新添加数据内容
    public void addDataList(List<T> dataLists){
        if (mList == null){
            mList = new ArrayList<>();
        }else {
            // Copying first matters when the caller passes mList itself: without the copy,
            // clearing would empty the source before addAll and leave nothing.
            if (dataLists == mList){
                dataLists = new ArrayList<>(dataLists);
            }
            mList.clear();
        }

        if (dataLists!=null){
            mList.addAll(dataLists);
        }
        notifyDataSetChanged();
    }

    public void onDestory(){
        // Clears the list and then drops it, so getCount returns 0 afterwards; a list passed in
        // earlier is emptied too.
        if (mList!=null){
            mList.clear();
            mList = null;
        }
        notifyDataSetChanged();
    }

    //在原有数据后追加新数据
    public void addNewList(List<T> dataLists){
        if (mList == null){
            mList = new ArrayList<>();
        }

        if (dataLists!=null){
            mList.addAll(dataLists);
        }
        notifyDataSetChanged();
    }

    public List<T> getDataList(){
        return this.mList;
    }

    public int getSelectPostion() {
        return selectPostion;
    }

    public void setSelectPostion(int selectPostion) {
        this.selectPostion = selectPostion;
    }

    public void addData(T data) {
        if (mList == null){
            mList = new ArrayList<>();
        }
        if (data!=null){
            mList.add(data);
        }

        notifyDataSetChanged();
    }

    /**
     * position must lie between 0 and the current size or the list insert throws; null data is
     * skipped, but a refresh still happens.
     */
    public void addData( int position, T data) {
        if (mList == null){
            mList = new ArrayList<>();
        }
        if (data!=null){
            mList.add(position,data);
        }
        notifyDataSetChanged();

    }


}
