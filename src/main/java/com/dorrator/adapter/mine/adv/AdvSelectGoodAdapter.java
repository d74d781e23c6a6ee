/*
 * RecyclerView adapter for picking exactly one GoodBean from a list of goods. Each row shows the
 * thumbnail, shop, price, name, monthly sales, a takeout or group-buy badge, and a select mark.
 * mSelectGoodPosition remembers the single selected index. A row click clears the previously
 * selected bean, toggles the tapped one, redraws every row, and reports only new selections to the
 * listener. setList and addLists replace the data and reset the remembered index, while
 * addNewLists appends a further page and keeps it.
 */
package com.dorrator.adapter.mine.adv;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.bean.home.detail.GoodBean;
import com.dorrator.utils.GlideUtils;
import com.dorrator.utils.ShowViewtil;

import java.util.ArrayList;
import java.util.List;

public class AdvSelectGoodAdapter extends RecyclerView.Adapter<AdvSelectGoodAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<GoodBean> mList;
    private onSelectGoodLinstener mOnSelectGoodLinstener;
    /**
     * -1 means nothing is selected; otherwise it is the index in mList of the one bean this
     * adapter marked as selected.
     */
    private int mSelectGoodPosition = -1;

    public AdvSelectGoodAdapter(Context con, List<GoodBean> list) {
        mContext = con;
        mList = list;
        mInflater = LayoutInflater.from(mContext);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.adv_select_good_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int i) {
        final GoodBean bean = mList.get(i);
        GlideUtils.portrait(mContext, bean.getGoodsThumb(), holder.mIv);
        holder.mTvShopName.setText(bean.getShopName());
        holder.mTvPrice.setText("¥" + bean.getOriginalPrice());
        holder.mTvGoodName.setText(bean.getGoodsName());
        holder.mTvCount.setText(ShowViewtil.getConuntString1(bean.getMonthSales(), "人付款"));
        // beGroup decides first: takeout needs goodType 2 with beGroup 0, while beGroup 1 always
        // shows 团购. For example, goodType 2 with beGroup 1 gets the group badge, and goodType 1
        // with beGroup 0 gets no badge.
        if (bean.getGoodType() == 2 && bean.getBeGroup() == 0) {
            holder.mTvGoodType.setVisibility(View.VISIBLE);
            holder.mTvGoodType.setText("外卖");
            holder.mTvGoodType.setBackgroundResource(R.drawable.adv_search_good_take_out_bg);
        } else if (bean.getBeGroup() == 1) {
            holder.mTvGoodType.setVisibility(View.VISIBLE);
            holder.mTvGoodType.setText("团购");
            holder.mTvGoodType.setBackgroundResource(R.drawable.adv_search_good_gruop_bg);
        } else {
            holder.mTvGoodType.setVisibility(View.GONE);
        }
        if (bean.isSelect()) {
            holder.mIvSelect.setVisibility(View.VISIBLE);
        } else {
            holder.mIvSelect.setVisibility(View.GONE);
        }
        // The handler captures i from this bind; notifyDataSetChanged rebinds every row, so the
        // captured positions are refreshed after each change.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with position 3 selected, tapping 5 clears bean 3, selects bean 5,
                // stores 5 and reports bean 5. Tapping 5 again unselects it, stores -1 and reports
                // nothing.
                if (mSelectGoodPosition != -1 && mSelectGoodPosition != i) {
                    GoodBean goodBean = mList.get(mSelectGoodPosition);
                    goodBean.setSelect(false);
                }
                bean.setSelect(!bean.isSelect());
                if (bean.isSelect()) {
                    mSelectGoodPosition = i;
                } else {
                    mSelectGoodPosition = -1;
                }
                // A full refresh is needed so the old row loses its mark and the new row gains
                // one.
                notifyDataSetChanged();

                // Deselection is never reported; the callback fires only when the tapped bean ends
                // up selected.
                if (mOnSelectGoodLinstener != null && bean.isSelect()) {
                    mOnSelectGoodLinstener.onSelectGood(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return null == mList ? 0 : mList.size();
    }

    /**
     * Adopts the caller's list itself; the index is reset because it pointed into the previous
     * list.
     */
    public void setList(List<GoodBean> lists) {
        mList = lists;
        mSelectGoodPosition = -1;
        notifyDataSetChanged();
    }

    public void addLists(List<GoodBean> lists) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        // clear() empties whatever list mList references, which may be one passed in through the
        // constructor or setList, before copying the new items in.
        mList.clear();
        mSelectGoodPosition = -1;
        if (lists != null)
            mList.addAll(lists);
        notifyDataSetChanged();
    }

    //加载更多
    public void addNewLists(List<GoodBean> lists) {
        if (mList == null) {
            mList = new ArrayList<>();
        }

        if (lists != null)
            mList.addAll(lists);
        notifyDataSetChanged();
    }


    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes whenever items before it change.
        return position;
    }

    /**
     * Empties the list in place and refreshes; a null list is left as is.
     */
    public void onDestory() {
        if (mList != null) {
            mList.clear();
            notifyDataSetChanged();
        }
    }

    public void setOnSelectGoodLinstener(onSelectGoodLinstener l) {
        mOnSelectGoodLinstener = l;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIv;
        private TextView mTvGoodName;
        private TextView mTvPrice;
        private TextView mTvCount;
        private TextView mTvShopName;
        private TextView mTvGoodType;
        private ImageView mIvSelect;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIv = (ImageView) itemView.findViewById(R.id.iv);
            mTvGoodName = (TextView) itemView.findViewById(R.id.tv_good_name);
            mTvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            mTvCount = (TextView) itemView.findViewById(R.id.tv_count);
            mTvShopName = (TextView) itemView.findViewById(R.id.tv_shop_name);
            mTvGoodType = (TextView) itemView.findViewById(R.id.tv_good_type);
            mIvSelect = (ImageView) itemView.findViewById(R.id.iv_select);
        }
    }

    public interface onSelectGoodLinstener {
        void onSelectGood(GoodBean bean);
    }

}
