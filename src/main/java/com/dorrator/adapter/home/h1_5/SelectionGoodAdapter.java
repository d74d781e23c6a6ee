/*
 * Shows goods cards with a goods thumbnail, shop logo and name, goods name, current price, monthly
 * sales and a struck-through base price. Taps are reported to an optional listener with the
 * position and the goods bean. addDataList replaces the rows and redraws all of them. addNewList
 * appends and tells the RecyclerView only about the inserted range, so existing rows are not
 * rebound. getList hands out the adapter's own list object.
 */
package com.dorrator.adapter.home.h1_5;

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
import com.dorrator.utils.ShowViewtil;

import java.util.ArrayList;
import java.util.List;

public class SelectionGoodAdapter extends RecyclerView.Adapter<SelectionGoodAdapter.ViewHolder> {

    private Context mContext;
    private List<GoodBean> mList;
    private onSelectGoodsLinstener mOnSelectGoodsLinstener;


    public SelectionGoodAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.selection_good_item_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // mList cannot be null here, because getItemCount returns 0 while it is null.
        final GoodBean bean = mList.get(position);
        GlideUtils.portrait(mContext, bean.getGoodsThumb(), holder.ivGoodsIcon);
        GlideUtils.portrait(mContext, bean.getShopLogo(), holder.mIvShopIcon);
        // Cleared on every bind so a recycled holder never shows another item's values. Binding
        // puts nothing else in these two fields.
        holder.mTvSendPrice.setText("");
        holder.mTvPackPrice.setText("");
        //商品名称
        holder.mTvGooName.setText(bean.getGoodsName());
        //商品现价
        holder.mTvPrice.setText("¥" + bean.getOriginalPrice());
        //月销量
        holder.mTvSales.setText("月销量" + ShowViewtil.getConuntString(bean.getMonthSales(), ""));
        //原价
        holder.mTvOrgPrice.setText(Html.fromHtml("<s>¥" + bean.getBasePrice() + "</s>"));
        holder.mTvShopName.setText(bean.getShopName());
        // This handler is always attached and checks the listener at tap time, so a listener set
        // after binding still receives taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSelectGoodsLinstener != null) {

                    // Reports the position and bean captured at this bind.
                    mOnSelectGoodsLinstener.onSelectGoods(position, bean);
                }
            }
        });

    }


    public interface onSelectGoodsLinstener {
        void onSelectGoods(int position, GoodBean bean);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivGoodsIcon, mIvShopIcon, mIvGoodType;
        private TextView mTvGooName, mTvSales, mTvPackPrice, mTvPrice, mTvOrgPrice, mTvShopName, mTvSendPrice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivGoodsIcon = itemView.findViewById(R.id.iv_goods_icon);
            mTvGooName = itemView.findViewById(R.id.tv_good_name);
            mTvSales = itemView.findViewById(R.id.tv_monthly_sales);
            mTvPackPrice = itemView.findViewById(R.id.tv_packing_price);
            mTvPrice = itemView.findViewById(R.id.tv_price);
            mTvOrgPrice = itemView.findViewById(R.id.tv_original_price);
            mIvShopIcon = itemView.findViewById(R.id.iv_shop_icon);
            mTvShopName = itemView.findViewById(R.id.tv_shop_name);
            mTvSendPrice = itemView.findViewById(R.id.tv_send_price);
            mIvGoodType = itemView.findViewById(R.id.iv_good_type);

        }
    }

    /**
     * Replaces the rows and redraws all of them. A null argument leaves the adapter with no rows.
     */
    public void addDataList(List<GoodBean> list) {

        if (mList == null) {
            mList = new ArrayList<>();
        } else {
            mList.clear();
        }
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addNewList(List<GoodBean> list) {
        if (mList == null)
            mList = new ArrayList<>();
        // Example: with 10 rows and 5 new items, start is 10 and the range announced is 5 items
        // from position 10. A null list announces a count of 0.
        int start = mList.size();
        if (list != null) {
            mList.addAll(list);
        }
        // Only the new range is announced, so rows already shown are not rebound.
        notifyItemRangeInserted(start, mList.size() - start);

    }

    /**
     * Returns the same list object the adapter displays, or null before any data is added. Changes
     * made through it are not announced to the RecyclerView.
     */
    public List<GoodBean> getList() {
        return mList;
    }

    public void setOnSelectGoodsLinstener(onSelectGoodsLinstener onSelectGoodsLinstener) {
        mOnSelectGoodsLinstener = onSelectGoodsLinstener;
    }
}
