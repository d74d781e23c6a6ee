/*
 * Shows a recommended new-shops block as one cell of a virtual-layout list, with a two-column
 * RecyclerView and a "more" view. The block stays hidden until showOrHideView(true) is called, and
 * lists reach it through addDataChange. Picking a shop opens MerchantsShopActivity with that
 * shop's id, and "more" opens RecommentNewShopActivity. Both clicks then clear the EditText given
 * at construction and hide the soft keyboard. addDataChange and showOrHideView do nothing before
 * onCreateViewHolder. onDestory drops the EditText and the inner adapter's listener and data.
 */
package com.dorrator.adapter.home.h1_5.sec_home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.android.vlayout.LayoutHelper;
import com.dorrator.R;
import com.dorrator.activity.home.home_1_5.RecommentNewShopActivity;
import com.dorrator.activity.task.MerchantsShopActivity;
import com.dorrator.adapter.home.h1_5.RecNewShopAdapter;
import com.dorrator.adapter.itemDecoration.CommonItemDecoration;
import com.dorrator.adapter.recommend.BaseVirtualLayoutAdapter;
import com.dorrator.bean.home.ShopList;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.ShowViewtil;

import java.util.List;

public class SecNewShopAadapter extends BaseVirtualLayoutAdapter<SecNewShopAadapter.ViewHolder, ShopList.ShopBean> {

    private RecNewShopAdapter mRecNewShopAdapter;
    private EditText mEditText;
    private ViewHolder mViewHolder;

    @Override
    public int getItemCount() {
        // The whole shop block is a single list cell.
        return 1;
    }

    public SecNewShopAadapter(Context context, LayoutHelper layoutHelper, List<ShopList.ShopBean> data, EditText editText) {
        super(context, layoutHelper, data);
        mEditText= editText ;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mViewHolder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.sec_new_shop_item_layout, parent, false));

        // Hidden at creation. Only showOrHideView(true) reveals it.
        mViewHolder.mNewShopView.setVisibility(View.GONE);
        mRecNewShopAdapter = new RecNewShopAdapter(getContext());
        mViewHolder.mRlvShop.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // A two-column grid with 10 dp spacing between items.
        mViewHolder.mRlvShop.addItemDecoration(new CommonItemDecoration(DataUtil.getDpValue(10, getContext()),0));
        mViewHolder.mRlvShop.setAdapter(mRecNewShopAdapter);
        mRecNewShopAdapter.setOnSelectNewShopLinstener(new RecNewShopAdapter.onSelectNewShopLinstener() {
            @Override
            public void onSelectNewShop(int position, ShopList.ShopBean data) {
                Intent intent = new Intent(getContext(), MerchantsShopActivity.class);
                // The shop id is passed under the "shopID" key.
                intent.putExtra("shopID", data.getShopId());
                mContext.startActivity(intent);
                // After the shop page opens, the search text is cleared and the keyboard hidden,
                // unless onDestory has already dropped the EditText.
                if(mEditText != null){
                    mEditText.setText("");
                    ShowViewtil.hideSoftKeyboard(mContext,mEditText);
                }
            }
        });
        mViewHolder.mMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full list of recommended new shops.
                mContext.startActivity(new Intent(mContext, RecommentNewShopActivity.class));
                if(mEditText != null){
                    mEditText.setText("");
                    ShowViewtil.hideSoftKeyboard(mContext,mEditText);
                }
            }
        });
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    /**
     * Ignored before onCreateViewHolder and after onDestory, because the inner adapter is null
     * then.
     */
    public void addDataChange(List<ShopList.ShopBean> data) {
        if (mRecNewShopAdapter == null)
            return;
        mRecNewShopAdapter.addDataList(data);
    }

    public void showOrHideView(boolean isShow){
        if(mViewHolder == null)
            return;
        if(isShow)
            mViewHolder.mNewShopView.setVisibility(View.VISIBLE);
        else
            mViewHolder.mNewShopView.setVisibility(View.GONE);
    }

    public void onDestory(){
        mEditText= null ;
        if(mRecNewShopAdapter != null){
            mRecNewShopAdapter.setOnSelectNewShopLinstener(null);
            // Passing null to addDataList clears the inner list before the adapter reference is
            // dropped.
            mRecNewShopAdapter.addDataList(null);
        }
        mRecNewShopAdapter = null;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView mRlvShop;
        private View mMoreView;
        private View mNewShopView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mRlvShop = (RecyclerView) itemView.findViewById(R.id.rlv_shops);
            mMoreView = itemView.findViewById(R.id.ll_more);
            mNewShopView = itemView.findViewById(R.id.rl_new_shop);
        }
    }
}
