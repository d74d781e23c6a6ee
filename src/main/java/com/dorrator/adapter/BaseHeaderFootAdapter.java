/*
 * Wraps a RecyclerView adapter so an optional header view sits before the data rows and an
 * optional footer view sits after them, while subclasses supply only the data rows through
 * onCreateHodler and onBindData. getItemCount adds one slot for each extra view that is set, and
 * getItemViewType maps each position to 0 (header), 1 (footer) or 2 (data). onCreateViewHolder and
 * onBindViewHolder use those types to give the header and footer their fixed views, and send every
 * other position to the subclass with the header offset removed. The header and footer are shared
 * adapter state, so setting either one shifts the positions seen by every later bind.
 */
package com.dorrator.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 含有头部和脚部的recyclerview适配器
 * ItemViewType：头部为0，脚部为1，普通item为2
 * (如果不设置头部，position是从0开始，否则从1开始)
 */
public abstract class BaseHeaderFootAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;//上下文
    protected List<T> mLists; //需要展示的集合
    protected LayoutInflater mInflater;

    /**
     * Null means no header or footer; the count, the view-type checks and holder creation all test
     * these for null.
     */
    private View mHeaderView; //头部
    private View mFootView; //脚部

    public BaseHeaderFootAdapter(Context context, List<T> lists) {
        mContext = context;
        mLists = lists;
        mInflater = LayoutInflater.from(mContext);
    }

    //绘制子item需要使用
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        // Subtracts one only when a header is set, e.g. with a header the holder at layout
        // position 3 binds list index 2.
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    /**
     * 添加头部并更新
     *
     * @param headerView    头部视图
     * @param recyclerView  recyclerView
     */
    public void setHeaderView(View headerView, RecyclerView recyclerView) {
        this.mHeaderView = headerView;
        // Announcing a single insertion at position 0 lets RecyclerView shift the existing rows
        // down by one.
        notifyItemInserted(0);

    }

    /**
     * 添加脚部并更新
     *
     * @param footView 脚部
     */
    public void setFootView(View footView) {
        this.mFootView = footView;
        // A full refresh is used because the footer's position depends on the current item count.
        notifyDataSetChanged();

    }

    public View getHeaderView() {
        return mHeaderView;
    }


    /**
     * 每次都重新加载新数据
     *
     * @param datas 数据
     */
    public void addDatas(ArrayList<T> datas) {
        // Empties the existing list object instead of replacing it, so a list passed to the
        // constructor is emptied as well; null or empty input leaves an empty list.
        if (mLists == null) {
            mLists = new ArrayList<>();
        } else {
            mLists.clear();
        }

        if (datas != null && datas.size() > 0) {
            mLists.addAll(datas);
        }
        notifyDataSetChanged(); //更新
    }

    public List<T> getLists() {
        return mLists;
    }

    public void setLists(List<T> lists) {
        mLists = lists;
    }

    /**
     * 在原有数据后追加新数据
     *
     * @param datas 新数据
     */
    public void addNewDatas(ArrayList<T> datas) {
        // Appends to the existing list; null or empty input only triggers a refresh.
        if (mLists == null) {
            mLists = new ArrayList<>();
        }

        if (datas != null && datas.size() > 0) {
            mLists.addAll(datas);
        }
        notifyDataSetChanged(); //更新
    }

    @Override
    public int getItemViewType(int position) {
        Log.i("kkkkk1", "getItemViewType: " + (mLists == null) + "   " + getItemCount());
        Log.i("kkkkk1", "getItemViewType: " + position + "   " + mLists.size());
        // Header is checked first, so it wins at position 0; with only a footer and no data the
        // count is 1 and position 0 is the footer.
        return isHeadView(position) ? 0 : isFootView(position) ? 1 : 2;
    }

    public boolean isHeadView(int position) {
        return mHeaderView != null && position == 0;
    }

    //脚部总是最后一个item
    public boolean isFootView(int position) {
        // E.g. a header, 5 items and a footer give a count of 7, so the footer is at position 6.
        return mFootView != null && (getItemCount() - 1) == position;
    }

    //判断返回
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        // Each type also requires its view to be set; otherwise the type falls through to the
        // subclass.
        if (mHeaderView != null && viewType == 0) {
            return new HeadViewHodler(mHeaderView);
        }

        if (mFootView != null && viewType == 1) {
            // The footer reuses the plain header holder class because neither needs binding.
            return new HeadViewHodler(mFootView);
        }

        //返回正常类型的viewholder
        return onCreateHodler(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        Log.i("kkkkk", "onBindViewHolder: " + getItemViewType(position) + "   " + getItemCount());
        // Header and footer rows already carry their own fixed views, so binding returns early for
        // types 0 and 1.
        if (getItemViewType(position) == 0) { //是头部不需要添加数据
            return;
        }
        if (getItemViewType(position) == 1) { //是脚部不需要添加数据
            return;
        }

        // Subclasses receive the list index, not the adapter position.
        final int realPositon = getRealPosition(viewHolder);
        Log.i("kkkkk", "onBindViewHolder: zhixing ");
        onBindData(viewHolder, realPositon);
    }

    //创建普通子item(原onCreateViewHolder)
    protected abstract RecyclerView.ViewHolder onCreateHodler(ViewGroup parent, int viewType);

    //绑定普通子item数据(原onBindViewHolder)
    protected abstract void onBindData(RecyclerView.ViewHolder viewHolder, int position);

    @Override
    public int getItemCount() {

        // A null list yields zero rows even when a header or footer is set.
        if (mLists == null) {
            return 0; //集合为空
        }

        // Adds one row for each of header and footer that is set; the final branch handles the
        // case where exactly one of them is set.
        if (mHeaderView != null && mFootView != null) {
            return mLists.size() + 2;
        } else if (mHeaderView == null && mFootView == null) {
            return mLists.size();
        } else if (mHeaderView != null && mFootView != null) {
            return mLists.size();
        } else {
            return mLists.size() + 1;
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        //在瀑布流布局中让头部占满整行
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // In a staggered grid, full span stretches the header or footer across all columns; layout
        // params from other managers are left alone.
        if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            // Only the header and footer rows span every column.
            if (holder.getItemViewType() == 0 || holder.getItemViewType() == 1) {
                StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                lp.setFullSpan(true);
            }
        }
    }

}
