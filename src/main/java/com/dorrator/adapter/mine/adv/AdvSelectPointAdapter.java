/*
 * RecyclerView adapter for the points (AdvSelectPointBean) that belong to one AdvDevBean. isOrder
 * is fixed at construction and turns the rows into a display-only list by hiding the select icon.
 * setList stores the points together with the device bean, and click handlers are attached only
 * while that bean is non-null. Picking a point calls the AdvBalanceAdapter listener's
 * onSelectPoint, then onTouchOutsize. Tapping the row body calls only onTouchOutsize. getList
 * exposes the current list, and addLists refills it in place.
 */
package com.dorrator.adapter.mine.adv;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.bean.mine.adv.AdvDevBean;
import com.dorrator.bean.mine.adv.AdvSelectPointBean;

import java.util.ArrayList;
import java.util.List;

public class AdvSelectPointAdapter extends RecyclerView.Adapter<AdvSelectPointAdapter.ViewHolder> {
    private Context mContext;
    private List<AdvSelectPointBean> mList;
    private LayoutInflater mLayoutInflater;
    /**
     * When true, the select icon is hidden and its selected or unselected image is never drawn.
     */
    private boolean isOrder;
    private AdvBalanceAdapter.onSelectPointLinstener mOnSelectPointLinstener;
    /**
     * The device bean that every point click is reported with; while it is null, bound rows get no
     * icon or row handlers.
     */
    private AdvDevBean mAdvDevBean;

    public AdvSelectPointAdapter(Context con, boolean isO, AdvBalanceAdapter.onSelectPointLinstener linstener) {
        mContext = con;
        isOrder = isO;
        mLayoutInflater = LayoutInflater.from(mContext);
        mOnSelectPointLinstener = linstener;
    }

    public List<AdvSelectPointBean> getList() {
        return mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(mLayoutInflater.inflate(R.layout.adv_select_point_item_layout, parent, false));
        // Done once per holder at creation, because isOrder cannot change after the constructor.
        if (isOrder) {
            holder.mIvSelect.setVisibility(View.GONE);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        final AdvSelectPointBean pointBean = mList.get(i);
        // Only the last row hides the divider: with 4 items, index 3 hides it and indexes 0 to 2
        // show it. Both branches run on every bind because holders are reused.
        if (mList.size() - 1 == i) { // 最后一项不显示分隔线
            holder.mView.setVisibility(View.GONE);
        } else {
            holder.mView.setVisibility(View.VISIBLE);
        }
        if (!isOrder) {
            if (pointBean.isSelect()) {
                holder.mIvSelect.setImageResource(R.drawable.yellow_select);
            } else {
                holder.mIvSelect.setImageResource(R.drawable.adv_cb_unselect_n);
            }
        }


        // The mac goes into the name field and the point name into the address field.
        holder.mTvName.setText(pointBean.getMac());
        holder.mTvAddress.setText(pointBean.getName());
        // Clearing first means an icon bound while mAdvDevBean is null keeps no handler from an
        // earlier bind.
        holder.mIvSelect.setOnClickListener(null);
        if (mAdvDevBean != null) {
            holder.mIvSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnSelectPointLinstener != null) {
                        // The selection is reported first, then onTouchOutsize is called, on every
                        // icon tap.
                        mOnSelectPointLinstener.onSelectPoint(mAdvDevBean, pointBean);
                        mOnSelectPointLinstener.onTouchOutsize();
                    }
                }
            });
            holder.mRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnSelectPointLinstener != null) {
                        mOnSelectPointLinstener.onTouchOutsize();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Pairs the new points with the device bean their clicks will report; passing a null bean
     * leaves rows without handlers.
     */
    public void setList(List<AdvSelectPointBean> lists, AdvDevBean bean) {
        mList = lists;
        notifyDataSetChanged();
        mAdvDevBean = bean;
    }

    /**
     * Replaces the contents of the existing list and keeps mAdvDevBean; a null argument just
     * empties the list.
     */
    public void addLists(List<AdvSelectPointBean> lists) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.clear();
        if (lists != null) {
            mList.addAll(lists);
        }
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvSelect;
        private TextView mTvName;
        private TextView mTvAddress;
        private View mView;
        private RelativeLayout mRl;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvSelect = (ImageView) itemView.findViewById(R.id.iv_select);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvAddress = (TextView) itemView.findViewById(R.id.tv_address);
            mView = itemView.findViewById(R.id.view);
            mRl = (RelativeLayout) itemView.findViewById(R.id.rl_content);
        }
    }
}
