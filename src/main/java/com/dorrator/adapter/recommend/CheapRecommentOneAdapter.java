/*
 * Shows the top list as one row of a virtual-layout page, holding a nested horizontal RecyclerView
 * whose child adapter gets the items. The row always has view type 3 and a count of one. The
 * isChange flag gates binding: setTopList raises it, and the next bind lowers it and pushes data
 * into the child adapter. Set the listener before the row's holder is created, because it is
 * handed over only when a child adapter is built. onDestory drops the data, the child adapter and
 * the listener.
 */
package com.dorrator.adapter.recommend;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.dorrator.R;
import com.dorrator.bean.home.CrazyRecommentBean;
import com.dorrator.widget.FullyGridLayoutManager;

import java.util.List;

public class CheapRecommentOneAdapter extends BaseVirtualLayoutAdapter<CheapRecommentOneAdapter.ViewHolder, CrazyRecommentBean.TopListBean> {

    private String TAG = CheapRecommentOneAdapter.class.getSimpleName();

    private CheapRecommentChildOneAdapter mRecommentChildOneAdapter;
    /**
     * True means the next bind must push data into the child adapter; it starts true so the first
     * bind fills it.
     */
    boolean isChange = true;

    /**
     * Read only when a child adapter is constructed, so setting it later does not reach a child
     * that already exists.
     */
    private RushTopGoodsLinstener mRushTopGoodsLinstener;

    public void setRushTopGoodsLinstener(RushTopGoodsLinstener mRushTopGoodsLinstener) {
        this.mRushTopGoodsLinstener = mRushTopGoodsLinstener;
    }

    public CheapRecommentOneAdapter(Context context, LayoutHelper layoutHelper, List<CrazyRecommentBean.TopListBean> data) {
        super(context,layoutHelper,data);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Matches the fixed type from getItemViewType; the child adapter is built here with the
        // current data.
        if (viewType == 3) {
            View view = mInflater.inflate(R.layout.rlv_layout, parent, false);
            ViewHolder holder = new ViewHolder(view);
            mRecommentChildOneAdapter = new CheapRecommentChildOneAdapter(mContext, data, mRushTopGoodsLinstener);
            // One row laid out horizontally, with horizontal scrolling switched off on the layout
            // manager.
            FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(mContext, 1, GridLayoutManager.HORIZONTAL, false);
            layoutManager.setCanScrollHorizontally(false);
            holder.rlv.setLayoutManager(layoutManager);
            holder.rlv.setAdapter(mRecommentChildOneAdapter);
            return holder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(CheapRecommentOneAdapter.ViewHolder holder, int position) {
        if (!isChange){
            return;
        }
        // Cleared before the null check, so a bind that arrives while the list is dropped uses up
        // the pending change.
        isChange =false;
        // After onDestory has dropped the child adapter, the next bind rebuilds it from the
        // current data and attaches it to the existing holder.
        if (mRecommentChildOneAdapter == null){
            if (data == null){
                return;
            }
            mRecommentChildOneAdapter = new CheapRecommentChildOneAdapter(mContext, data, mRushTopGoodsLinstener);
            holder.rlv.setAdapter(mRecommentChildOneAdapter);
        }
        // Runs even when the child was just built from the same data.
        mRecommentChildOneAdapter.addList(data);
        // Returns the nested list to its first item only when there is something to show.
        if (data != null && data.size() > 0){
            holder.rlv.scrollToPosition(0);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 3;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Raises the flag before replacing the data so the bind that follows reloads the child list.
     */
    public void setTopList(List<CrazyRecommentBean.TopListBean> data) {
        isChange = true;
        addDataList(data);
    }


    //疯狂推荐----ViewHolder
    class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView rlv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rlv = itemView.findViewById(R.id.rlv);
        }
    }

    public interface RushTopGoodsLinstener {
        void onRushTopGoods(int position, CrazyRecommentBean.TopListBean tomorrow);
    }

    /**
     * Clears and drops the data, then raises isChange so a later setTopList and bind can rebuild
     * the child adapter.
     */
    public void onDestory(){
        if (data != null){
            data.clear();
            data = null;
        }
        isChange = true;
        notifyDataSetChanged();
        if (mRecommentChildOneAdapter != null){
            mRecommentChildOneAdapter.clearList();
            mRecommentChildOneAdapter = null;
        }
        setRushTopGoodsLinstener(null);
    }
}
