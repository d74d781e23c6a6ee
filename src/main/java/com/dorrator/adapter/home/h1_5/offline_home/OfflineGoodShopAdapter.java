/*
 * Provides one block in a virtual-layout list that shows a grid of shops under a "more" link. The
 * holder hides its content area when it is created, and showOrHideView is what shows it. The inner
 * HomeGoodShopAdapter is created in onCreateViewHolder and given the same onClickMoreLinstener as
 * the "more" link. addDataChange pushes shop lists into that inner adapter. onDestory releases it
 * and clears the listener.
 */
package com.dorrator.adapter.home.h1_5.offline_home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.dorrator.R;
import com.dorrator.adapter.home.h1_5.HomeGoodShopAdapter;
import com.dorrator.adapter.recommend.BaseVirtualLayoutAdapter;
import com.dorrator.bean.home.offline.NearShopBean;

import java.util.List;

/**
 * <p>
 * 线下首页 好店好货
 *
 */
public class OfflineGoodShopAdapter extends BaseVirtualLayoutAdapter<OfflineGoodShopAdapter.ViewHolder, NearShopBean> {

    private HomeGoodShopAdapter mHomeGoodShopAdapter;
    private onClickMoreLinstener mOnClickMoreLinstener;
    /**
     * getItemCount is always 1, so this is the only block that addDataChange and showOrHideView
     * update.
     */
    private ViewHolder mHolder;

    public OfflineGoodShopAdapter(Context context, LayoutHelper layoutHelper, List<NearShopBean> dataList, onClickMoreLinstener onClickMoreLinstener) {
        super(context, layoutHelper, dataList);
        this.mOnClickMoreLinstener = onClickMoreLinstener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mHolder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.offline_good_shop_layout, parent, false));
        mHomeGoodShopAdapter = new HomeGoodShopAdapter(getContext(), R.layout.home_goods_item_layout);
        // The inner adapter receives the same listener, and onClickGoodShop is the part of the
        // interface meant for shop taps.
        this.mHomeGoodShopAdapter.setOnClickMoreLinstener(this.mOnClickMoreLinstener);
        // The "more" handler is attached only if a listener exists when the block is created.
        if (mOnClickMoreLinstener != null) {
            mHolder.mMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnClickMoreLinstener.onClickMore();
                }
            });
        }
        mHolder.mGvShop.setAdapter(mHomeGoodShopAdapter);
        return mHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    /**
     * Reattaches the inner adapter to the grid, then gives it the list. Does nothing before
     * onCreateViewHolder has created the adapter, or after onDestory.
     */
    public void addDataChange(List<NearShopBean> nearShopBeanList) {
        if (mHomeGoodShopAdapter != null) {
            mHolder.mGvShop.setAdapter(mHomeGoodShopAdapter);
            mHomeGoodShopAdapter.addDataList(nearShopBeanList);
        }
    }

    /**
     * Gives the inner adapter a null list and a null listener before releasing it, then clears the
     * grid's item listener, the "more" listener and the holder.
     */
    public void onDestory(){
        if(mHomeGoodShopAdapter!=null){
            mHomeGoodShopAdapter.addDataList(null);
            mHomeGoodShopAdapter.setOnClickMoreLinstener(null);
            mHomeGoodShopAdapter = null;
        }
        if(mHolder!=null&& mHolder.mGvShop!=null){
            mHolder.mGvShop.setOnItemClickListener(null);
        }
        mOnClickMoreLinstener = null;
        mHolder = null;
    }

    /**
     * The whole section is one row of the virtual layout.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private View mMoreView;
        GridView mGvShop;
        private View mView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mMoreView = itemView.findViewById(R.id.ll_more);
            mGvShop = (GridView) itemView.findViewById(R.id.gv_shops);
            mView = itemView.findViewById(R.id.rl_content);
            // The content starts hidden at creation and stays hidden until showOrHideView(true).
            mView.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when no holder exists, so a call made before creation is lost rather than
     * stored for later.
     */
    public void showOrHideView(boolean isVisiable) {
        if (mHolder == null) {
            return;
        }
        if (isVisiable) {
            mHolder.mView.setVisibility(View.VISIBLE);
        } else {
            mHolder.mView.setVisibility(View.GONE);
        }
    }

    /**
     * onClickMore handles the "more" link, and onClickGoodShop receives a tapped shop with its
     * position.
     */
    public interface onClickMoreLinstener {
        void onClickMore();

        void onClickGoodShop(int position, NearShopBean nearShopBean);
    }
}
