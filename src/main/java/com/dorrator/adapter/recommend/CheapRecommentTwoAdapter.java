/*
 * Shows the tomorrow items as one block, a three-column grid inside a nested RecyclerView, with
 * view type 2. The block has a count of one while data exists and zero once onDestory has dropped
 * it. The addDataList override copies new items into the adapter's own list and raises isChange.
 * The next bind lowers the flag and forwards the list to the child adapter.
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

import java.util.ArrayList;
import java.util.List;

public class CheapRecommentTwoAdapter extends BaseVirtualLayoutAdapter<RecyclerView.ViewHolder, CrazyRecommentBean.TomorrowListBean> {

    private String TAG = CheapRecommentTwoAdapter.class.getSimpleName();

    private CheapRecommentChildTwoAdapter mTwoAdapter;
    /**
     * Gates binding so the child list is reloaded only after new data arrives.
     */
    private boolean isChange = true;

    public CheapRecommentTwoAdapter(Context context, LayoutHelper layoutHelper, List<CrazyRecommentBean.TomorrowListBean> data) {
        super(context, layoutHelper, data);
    }


    /**
     * Passed to the child adapter only when the holder is created, so set it before the block is
     * first laid out.
     */
    private onTomorrowGoodsLinstener mOnTomorrowGoodsLinstener;

    public void setOnTomorrowGoodsLinstener(onTomorrowGoodsLinstener onTomorrowGoodsLinstener) {
        this.mOnTomorrowGoodsLinstener = onTomorrowGoodsLinstener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            View view = mInflater.inflate(R.layout.cheap_two_item_top_layout, parent, false);
            ViewHolder holder = new ViewHolder(view);
            mTwoAdapter = new CheapRecommentChildTwoAdapter(mContext, data, mOnTomorrowGoodsLinstener);
            // Three columns: for example, 7 items fill rows of 3, 3 and 1.
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
            holder.mRlv.setLayoutManager(layoutManager);
            holder.mRlv.setAdapter(mTwoAdapter);
            return holder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (!isChange) {
            return;
        }
        isChange = false;
        // The flag is used up even when no child adapter exists yet.
        if (mTwoAdapter != null) {
            mTwoAdapter.addList(data);
        }

    }

    @Override
    public int getItemCount() {
        // Hides the block completely while data is null.
        return data == null ? 0 : 1;
    }

    public interface onTomorrowGoodsLinstener {
        void onTomorrowGoods(int position, CrazyRecommentBean.TomorrowListBean tomorrow);
    }

    @Override
    public void addDataList(List<CrazyRecommentBean.TomorrowListBean> data) {
        // Reuses the list, or creates one if it is null. Any call after onDestory therefore brings
        // the count back to one, even when the argument is null and the list stays empty.
        if (this.data == null){
            this.data = new ArrayList<>();
        }else {
            this.data.clear();
        }

        if (data != null) {
            // The elements are copied, so later adds or removes on the caller's list do not change
            // this one. A null argument leaves isChange as it is, so the emptied list is not
            // pushed to the child.
            this.data.addAll(data);
            isChange = true;
        }
        notifyDataSetChanged();
    }
    //疯狂推荐----ViewHolder
    class ViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView mRlv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mRlv = itemView.findViewById(R.id.rlv);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 2;
    }

    /**
     * Dropping data sets the item count to zero. isChange is raised so new data rebinds fully.
     */
    public void onDestory() {
        if (data != null) {
            data.clear();
            data = null;
        }
        isChange = true;
        notifyDataSetChanged();
        if (mTwoAdapter != null) {
            mTwoAdapter.clearList();
            mTwoAdapter = null;
        }
        setOnTomorrowGoodsLinstener(null);
    }
}
