/*
 * Shows a list of GoodBean items in a RecyclerView. Each row has a thumbnail, a title and the
 * original price with a yuan sign in front. setLists swaps the backing list and refreshes every
 * row. getItemCount treats a null list as empty, so the adapter can be attached before any data
 * arrives. If a listener is registered, bound rows attach it to the thumbnail, and it receives the
 * row position and that row's bean.
 */
package com.dorrator.adapter.task;

import android.annotation.SuppressLint;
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

import java.util.List;

public class StoreRecommendAdapter extends RecyclerView.Adapter<StoreRecommendAdapter.StoreRecommendViewHodler> {

    private Context mContext;
    private List<GoodBean> mLists;
    private LayoutInflater mInflater;

    /**
     * The list is stored by reference, and notifyDataSetChanged rebinds all rows, so the new data
     * appears at once.
     */
    public void setLists(List<GoodBean> lists) {
        mLists = lists;
        notifyDataSetChanged();
    }

    public StoreRecommendAdapter(Context context) {

        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public StoreRecommendViewHodler onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = mInflater.inflate(R.layout.store_recommend_item_layout, viewGroup, false);
        return new StoreRecommendViewHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StoreRecommendViewHodler hodler, @SuppressLint("RecyclerView") final int position) {

        // position indexes mLists directly; RecyclerView only asks for positions below
        // getItemCount, so the list must not shrink without another notify call.
        final GoodBean bean = mLists.get(position);
        GlideUtils.portrait(mContext, bean.getGoodsThumb(), hodler.ivGoods);
        hodler.tvRmb.setText("￥" + bean.getOriginalPrice());
        hodler.tvTitle.setText(bean.getGoodsName());

        // The listener is read at bind time. One registered after rows are bound only reaches
        // those rows once they are rebound, for example after setLists.
        if (mOnClickItemLinstener != null) {

            hodler.ivGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position and bean are captured when the row is bound, so the callback
                    // reports the row as it was at its last bind.
                    mOnClickItemLinstener.onClickClild(position, bean);
                }
            });
        }
    }

    @Override
    public int getItemCount() {

        // A null list means no rows, so the first layout pass before setLists does not fail.
        if (mLists == null) return 0;
        return mLists.size();
    }

    class StoreRecommendViewHodler extends RecyclerView.ViewHolder {

        private ImageView ivGoods;
        private TextView tvTitle;
        private TextView tvRmb;

        public StoreRecommendViewHodler(View itemView) {
            super(itemView);

            // Views are looked up once per inflated row and reused each time the holder is bound.
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            ivGoods = (ImageView) itemView.findViewById(R.id.iv_goods_icon);
            tvRmb = (TextView) itemView.findViewById(R.id.tv_rmb);

        }
    }

    //点击事件
    private onClickItemLinstener mOnClickItemLinstener;

    public interface onClickItemLinstener {

        void onClickClild(int position, GoodBean bean);
    }

    public void setOnClickItemLinstener(onClickItemLinstener onClickItemLinstener) {
        mOnClickItemLinstener = onClickItemLinstener;
    }
}
