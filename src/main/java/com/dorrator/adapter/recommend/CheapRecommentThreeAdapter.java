/*
 * Shows a tab strip as one row (view type 4) with a nested horizontal list of CrazyTabBean items,
 * and tracks which tab is selected. Two flags split the updates. setList raises both, so the next
 * bind reloads the list together with the selection. setSelectPosition raises only isChange, so
 * the bind passes on just the new index. onDestory releases the data and the child adapter, and
 * clears the tab listener held by the DataUtil singleton.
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
import com.dorrator.bean.home.CrazyTabBean;
import com.dorrator.utils.DataUtil;
import com.dorrator.widget.FullyGridLayoutManager;

import java.util.List;

public class CheapRecommentThreeAdapter extends BaseVirtualLayoutAdapter<CheapRecommentThreeAdapter.ViewHolder, CrazyTabBean> {

    private CheapRecommentChildThreeAdapter mRecommentChildThreeAdapter;
    /**
     * Index of the selected tab, passed to the child adapter with the list or alone.
     */
    private int mSelectPostion = 0;
    /**
     * Any update pending for the next bind.
     */
    boolean isChange = true;
    /**
     * The list itself was replaced, not only the selection.
     */
    boolean isChangeList = true;

    public CheapRecommentThreeAdapter(Context context, LayoutHelper layoutHelper, List<CrazyTabBean> data) {
        super(context, layoutHelper, data);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 4) {
            View view = mInflater.inflate(R.layout.rlv_layout, parent, false);
            ViewHolder holder = new ViewHolder(view);
            FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(mContext, 1, GridLayoutManager.HORIZONTAL, false);
            layoutManager.setCanScrollHorizontally(false);
            holder.rlv.setLayoutManager(layoutManager);
            mRecommentChildThreeAdapter = new CheapRecommentChildThreeAdapter(mContext, data);
            holder.rlv.setAdapter(mRecommentChildThreeAdapter);
            return holder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (!isChange) {
            return;
        }
        isChange = false;
        // Selection-only path: setSelectPosition(2) raises isChange but not isChangeList, so this
        // bind calls setSelectPostion(2) and returns without reloading the list.
        if (!isChangeList) {
            if (mRecommentChildThreeAdapter != null) {
                mRecommentChildThreeAdapter.setSelectPostion(mSelectPostion);
            }
            return;
        }
        // Both flags are cleared before the null check. With no child adapter, such as after
        // onDestory, the change is used up and nothing is rebuilt.
        isChangeList = false;
        if (mRecommentChildThreeAdapter == null) {
            return;
        }
        // Sends the list and the selected index together.
        mRecommentChildThreeAdapter.addList(data, mSelectPostion);
        if (data != null && data.size() > 0) {
            holder.rlv.scrollToPosition(0);
        }
    }

    //列表的数据
    public void setList(int selectPostion, List<CrazyTabBean> tabBean) {
        isChange = true;
        isChangeList = true;
        mSelectPostion = selectPostion;
        addDataList(tabBean);
    }

    //设置tab的指针位置
    public void setSelectPosition(int selectPostion) {
        // notifyDataSetChanged makes the single row rebind, which takes the selection-only path.
        this.isChange = true;
        mSelectPostion = selectPostion;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    //疯狂推荐----疯狂单品----Tab的点击事件
    public interface onClickTabLinstener {
        /**
         * Reports the index and the item of a clicked tab.
         */
        void onClickTab(int position, CrazyTabBean tab);
    }

    @Override
    public int getItemViewType(int position) {
        return 4;
    }

    //疯狂推荐----疯狂单品----Tab的ViewHolder
    class ViewHolder extends RecyclerView.ViewHolder {

      private   RecyclerView rlv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rlv = itemView.findViewById(R.id.rlv);
        }
    }

    /**
     * isChange is not raised here. The row rebinds only after a later setList or
     * setSelectPosition.
     */
    public void onDestory() {
        if(data != null){
            data.clear();
            data = null;
        }
        notifyDataSetChanged();
        if (mRecommentChildThreeAdapter !=null){
            mRecommentChildThreeAdapter.clearList();
            mRecommentChildThreeAdapter = null;
        }
        DataUtil.getInstance().setOnClickTabLinstener(null);
    }
}
