/*
 * Shows a row of images from ShowImgBean items and reports the index of a tapped image to an
 * onSelectIconLinstener. addList owns the adapter's list: it creates the list on first use and
 * later clears and refills it from the argument. Because of this, the caller's list is copied into
 * the adapter and not shared. clearData releases both the list and the listener when the owner is
 * finished.
 */
package com.dorrator.adapter.home.offline.shop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorrator.R;
import com.dorrator.bean.home.offline.ShowImgBean;
import com.dorrator.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopIconAdapter extends RecyclerView.Adapter<ShopIconAdapter.ViewHolder> {

    private List<ShowImgBean> mList;
    private LayoutInflater mLayoutInflater;
    private Context mContext;

    public ShopIconAdapter(Context context){
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * The contents are always replaced, never appended. A null or empty argument leaves an empty
     * list, and the notify call shows no images.
     */
    public void addList(List<ShowImgBean> imgs) {
        if(mList == null){
            mList = new ArrayList<>();
        }else{
            mList.clear();
        }
        if(imgs != null && imgs.size() > 0){
            mList.addAll(imgs);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.shop_icon_item_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        ShowImgBean showImgBean = mList.get(position);
        GlideUtils.portrait(mContext,showImgBean.getImg(),holder.mIv);
        if(mOnSelectIconLinstener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is checked again when the tap happens, because clearData can
                    // set it to null after this handler was attached.
                    if(mOnSelectIconLinstener != null){
                        mOnSelectIconLinstener.onSelectIcon(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        ImageView mIv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIv = itemView.findViewById(R.id.iv);
        }
    }


    /**
     * getItemCount returns 0 once the list is null. addList creates a new list if it is called
     * again later.
     */
    public void clearData(){
        if(mList != null){
            mList.clear();
            mList = null;
            notifyDataSetChanged();
        }
        mOnSelectIconLinstener = null;
    }

    private onSelectIconLinstener mOnSelectIconLinstener;

    public void setOnSelectIconLinstener(onSelectIconLinstener onSelectIconLinstener){
        mOnSelectIconLinstener = onSelectIconLinstener;
    }

    public interface onSelectIconLinstener{
        void onSelectIcon(int postion);
    }
}
