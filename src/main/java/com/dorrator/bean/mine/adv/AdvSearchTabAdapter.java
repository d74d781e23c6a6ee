/*
 * Shows a list of strings as clickable tabs in a RecyclerView, binding each string to the TextView
 * of one item layout. The list is held by reference, so setDatas, addData and getList share one
 * list object with the caller. addData inserts at the front and refreshes the whole view. A click
 * reports the tab's position and text to the listener set through setOnSelectTabListener, if one
 * is set.
 */
package com.dorrator.bean.mine.adv;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrator.R;

import java.util.ArrayList;
import java.util.List;

public class AdvSearchTabAdapter extends RecyclerView.Adapter<AdvSearchTabAdapter.ViewHolder> {


    private  Context mContext;

    private List<String> mList;

    private LayoutInflater mLayoutInflater;

    private onSelectTabListener mOnSelectTabListener;

    public AdvSearchTabAdapter(Context context , List<String> list){
        this.mList=list;
        this.mContext=context;
        mLayoutInflater=LayoutInflater.from(mContext);

    }

    @NonNull
    @Override
    public AdvSearchTabAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View  view= mLayoutInflater.inflate(R.layout.adv_search_tab_item_layout,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdvSearchTabAdapter.ViewHolder holder, final int i) {
        holder.mTv.setText(mList.get(i));
        holder.mTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSelectTabListener!=null){
                    // The click reads mList when it happens, using the index captured at bind
                    // time; notifyDataSetChanged in setDatas and addData rebinds every row, which
                    // refreshes that index.
                    mOnSelectTabListener.onSelectTab(i,mList.get(i));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so setDatas(null) is allowed, and a later addData starts a
        // fresh list.
        return mList==null? 0:mList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder{
        private TextView mTv;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTv=itemView.findViewById(R.id.tv_lab);

        }
    }

    public void setDatas(List<String> list){
        this.mList=list;
        notifyDataSetChanged();
    }
    public void addData(String s){
        if (mList==null){
            mList=new ArrayList<>();
        }
        mList.add(0,s);
        notifyDataSetChanged();
    }
    public List<String> getList(){
        return mList;
    }
    public void setOnSelectTabListener(onSelectTabListener onSelectTabListener){
        this.mOnSelectTabListener=onSelectTabListener;
    }
    public interface onSelectTabListener {
        public void onSelectTab(int postion,String msg);
    }
}
