/*
 * Base RecyclerView adapter that sends holder creation to onBaseCreateViewHolder and binding to
 * onBindData with the list item, holder and position. It also tracks one selected index, and
 * changing that index redraws every row so subclasses can restyle the old and new choice.
 */
package com.dorrator.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

public abstract class PKBaseRecAdapter<T> extends RecyclerView.Adapter<PkRecViewHolder> {
    protected Context mContext;
    protected List<T> mList = null;
    protected int mSelectPostion = 0;

    public PKBaseRecAdapter(Context context){
       mContext = context;
    }

    public PKBaseRecAdapter(Context context,List<T> list){
      this.mContext = context;
      this.mList = list;
    }

    public int getSelectPostion() {
        return mSelectPostion;
    }

    public void setSelectPostion(int mSelectPostion) {
        this.mSelectPostion = mSelectPostion;
        // Redraws all rows because both the previously selected row and the newly selected row may
        // change look.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PkRecViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return onBaseCreateViewHolder(viewGroup, i);
    }

    /**
     * The item is passed as Object, so subclasses cast it to T themselves.
     */
    @Override
    public void onBindViewHolder(@NonNull PkRecViewHolder pkRecViewHolder, int i) {
        //得到当前的对象
         onBindData(mList.get(i),pkRecViewHolder,i);
    }

    protected abstract void onBindData(Object itemData, PkRecViewHolder pkRecViewHolder, int i);

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mList==null?0:mList.size();
    }

    protected abstract PkRecViewHolder onBaseCreateViewHolder(ViewGroup parent,int viewType);

}
