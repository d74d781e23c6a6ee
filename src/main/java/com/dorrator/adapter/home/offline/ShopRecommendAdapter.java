/*
 * Shows recommended goods as RecyclerView rows with a title, a thumbnail and a price, and reports
 * row taps through the nested onClickItemLinstener interface. setLists holds the caller's list and
 * refreshes all rows. The listener is attached only while binding, so it has to be set before rows
 * are bound for them to respond.
 */
package com.dorrator.adapter.home.offline;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.bean.home.detail.GoodBean;
import com.dorrator.utils.GlideUtils;

import java.util.List;

public class ShopRecommendAdapter extends RecyclerView.Adapter<ShopRecommendAdapter.StoreRecommendViewHodler> {
    private Context mContext;
    private List<GoodBean> mLists;
    private LayoutInflater mInflater;
    /**
     * Optional; when null, rows bound get no click handler.
     */
    private onClickItemLinstener mOnClickItemLinstener;

    public ShopRecommendAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * A null list is allowed and shows zero rows.
     */
    public void setLists(List<GoodBean> lists) {

        this.mLists = lists;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public StoreRecommendViewHodler onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = mInflater.inflate(R.layout.shop_recommend_item_layout, viewGroup, false);
        return new StoreRecommendViewHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StoreRecommendViewHodler storeRecommendViewHodler, @SuppressLint("RecyclerView") final int position) {

        // Only reached with a non-null list, since getItemCount returns 0 otherwise.
        final GoodBean bean = mLists.get(position);
        storeRecommendViewHodler.tvTitle.setText(bean.getGoodsName());
        GlideUtils.portrait(mContext, bean.getGoodsThumb(), storeRecommendViewHodler.ivGoods);
        // The two nested small tags draw the currency sign smaller than the price digits.
        storeRecommendViewHodler.tvRmb.setText(Html.fromHtml("<small><small>¥</small></small>" + bean.getOriginalPrice()));

        // Handlers are only added here and never cleared, so a holder bound while a listener was
        // set keeps its handler across later binds.
        if (mOnClickItemLinstener != null) {

            storeRecommendViewHodler.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is the one captured at this bind; the SuppressLint on the
                    // parameter silences lint's warning about using it inside a listener.
                    mOnClickItemLinstener.onClickClild(position, bean);
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        if (mLists == null) {
            return 0;
        }
        return mLists.size();
    }

    class StoreRecommendViewHodler extends RecyclerView.ViewHolder {
        private ImageView ivGoods;
        private TextView tvRmb;
        private TextView tvTitle;

        public StoreRecommendViewHodler(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            ivGoods = (ImageView) itemView.findViewById(R.id.iv_goods_icon);
            tvRmb = (TextView) itemView.findViewById(R.id.tv_rmb);

        }
    }


    /**
     * Receives the tapped row's position and its bean.
     */
    public interface onClickItemLinstener {

        void onClickClild(int postion, GoodBean bean);
    }

    public void setOnClickItemLinstener(onClickItemLinstener OnClickItemLinstener) {
        this.mOnClickItemLinstener = OnClickItemLinstener;
    }


}
