/*
 * Shows an order list as a single row of a virtual-layout section; that row holds a nested
 * RecyclerView driven by a MyAllOrderAdapter built over the data list given to the constructor.
 * The nested adapter is created together with the row's holder, fully expanded, and its child
 * clicks are forwarded to the onTopLinstener supplied at construction. Callers that change the
 * shared list call changeData so the nested list refreshes and expands again.
 */
package com.dorrator.adapter.mine.order;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorrator.R;
import com.dorrator.adapter.order.MyAllOrderAdapter;
import com.dorrator.adapter.recommend.BaseVirtualLayoutAdapter;

import java.util.List;

public class TopOrderAdapter extends BaseVirtualLayoutAdapter<TopOrderAdapter.ViewHolder,MultiItemEntity> {

    private MyAllOrderAdapter mAllOrderAdapter;
    /**
     * The value -1 means the flag passed to MyAllOrderAdapter is false, and any other value makes
     * it true.
     */
    private   int isAfterSale=-1;
    private onTopLinstener mOnTopLinstener;
    public TopOrderAdapter(Context context, LayoutHelper layoutHelper, List<MultiItemEntity> data, int isAfterSale,onTopLinstener onTopLinstener) {
        super(context, layoutHelper, data);
        this.isAfterSale=isAfterSale;
        this.mOnTopLinstener=onTopLinstener;
    }

    /**
     * Forwards child-view clicks from the nested adapter to the top listener, passing the nested
     * adapter, the view and its position.
     */
    private void initLinstener(MyAllOrderAdapter adapter, List<MultiItemEntity> data, final onTopLinstener onTopLinstener) {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (onTopLinstener != null)
                    onTopLinstener.onTopItemClick(adapter, view, position);
            }
        });
    }
    public interface onTopLinstener{
        void  onTopItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    /**
     * Left empty because all setup happens when the holder is created, and the rows come from the
     * nested adapter.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.top_order_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        viewHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each new holder builds a fresh nested adapter and overwrites the stored one, so
        // getAllOrderAdapter returns the most recent one.
        mAllOrderAdapter = new MyAllOrderAdapter(data,isAfterSale!=-1);
        viewHolder.mRecyclerView.setAdapter(mAllOrderAdapter);
        // Expansion runs after the adapter is attached, so grouped orders start out opened.
        mAllOrderAdapter.expandAll();
        initLinstener(mAllOrderAdapter,data,mOnTopLinstener);
        return viewHolder;
    }

    public MyAllOrderAdapter getAllOrderAdapter() {
        return mAllOrderAdapter;
    }

    /**
     * Does nothing until a holder, and with it the nested adapter, has been created.
     */
    public void changeData() {
        if (mAllOrderAdapter!=null){
            mAllOrderAdapter.notifyDataSetChanged();
            mAllOrderAdapter.expandAll();
        }
    }

    @Override
    public int getItemCount() {
        // Always a single row, which hosts the whole order list.
        return 1;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView mRecyclerView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.mRecyclerView= (RecyclerView) itemView.findViewById(R.id.rlv);
        }
    }
}
