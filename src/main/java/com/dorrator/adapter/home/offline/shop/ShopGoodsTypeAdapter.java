/*
 * Shows a list of type names and highlights the selected one by colouring an indicator view in the
 * row. Taps report the position and the name to an onSelectTypeLinstener. The listener must call
 * setSelectPostion to move the highlight, because tapping alone does not change it. The list
 * passed to the constructor is held by reference.
 */
package com.dorrator.adapter.home.offline.shop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrator.R;

import java.util.List;

public class ShopGoodsTypeAdapter extends RecyclerView.Adapter<ShopGoodsTypeAdapter.ViewHolder> {

    private List<String> mList;
    private LayoutInflater mLayoutInflater;
    private Context mContext;

    private int selectPostion = 0;

    public ShopGoodsTypeAdapter(List<String> list,Context context){
        mList = list;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.shop_goods_type_item_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,@SuppressLint("RecyclerView") final int position) {

        // Both branches set the background so a reused holder does not keep the highlight from the
        // row it showed before.
        if(position != selectPostion){
            holder.mView.setBackgroundResource(R.color.transparent);
        }else{
            holder.mView.setBackgroundResource(R.color.color_D82D11);
        }

        holder.mTv.setText(mList.get(position));
        if(mOnSelectTypeLinstener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured when the row is bound. The name is read from mList
                    // when the tap happens.
                    mOnSelectTypeLinstener.onSelection(position,mList.get(position));
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTv;
        View mView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTv = itemView.findViewById(R.id.tv);
            mView = itemView.findViewById(R.id.view);
        }
    }

    private onSelectTypeLinstener mOnSelectTypeLinstener;

    public interface onSelectTypeLinstener{
        void onSelection(int postion,String title);
    }

    /**
     * This empties the same list that was passed to the constructor. It notifies only when there
     * was a list, and it always drops the listener.
     */
    public void clearData(){
        if(mList != null){
            mList.clear();
            mList = null;
            notifyDataSetChanged();
        }
        mOnSelectTypeLinstener = null;
    }

    public void setOnSelectTypeLinstener(onSelectTypeLinstener onSelectTypeLinstener){
        mOnSelectTypeLinstener = onSelectTypeLinstener;
    }

    /**
     * Unlike the shop-category adapter, this refreshes all rows immediately.
     */
    public void setSelectPostion(int selectPostion){
        this.selectPostion = selectPostion;
        notifyDataSetChanged();
    }
}
