/*
 * Binds CrazyRecommentBean.TomorrowListBean items into goods cards with a name, a thumbnail, a
 * highlighted price and a struck-through base price. Clicks are forwarded to a
 * CheapRecommentTwoAdapter.onTomorrowGoodsLinstener given at construction. Like
 * CheapRecommentChildOneAdapter, it copies its input, replaces contents on addList, and on
 * clearList drops both the list and the listener.
 */
package com.dorrator.adapter.recommend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.bean.home.CrazyRecommentBean;
import com.dorrator.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class CheapRecommentChildTwoAdapter extends RecyclerView.Adapter<CheapRecommentChildTwoAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private Context mContext;
    private List<CrazyRecommentBean.TomorrowListBean> mList;
    private CheapRecommentTwoAdapter.onTomorrowGoodsLinstener mOnTomorrowGoodsLinstener;

    public CheapRecommentChildTwoAdapter(Context mContext, List<CrazyRecommentBean.TomorrowListBean> mList, CheapRecommentTwoAdapter.onTomorrowGoodsLinstener mOnTomorrowGoodsLinstener) {
        this.mContext = mContext;
        // A fresh list is filled from the input, so clearing or refilling here never alters the
        // caller's list.
        this.mList = new ArrayList<>();
        if (mList != null && mList.size() > 0) {
            this.mList.addAll(mList);
        }
        mInflater = LayoutInflater.from(mContext);
        this.mOnTomorrowGoodsLinstener = mOnTomorrowGoodsLinstener;
    }



    /**
     * Replaces all items, recreating the list if clearList has nulled it.
     */
    public void addList(List<CrazyRecommentBean.TomorrowListBean> list) {
        if (mList == null) {
            mList = new ArrayList<>();
        } else {
            mList.clear();
        }
        if (list != null && list.size() > 0) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }



    @NonNull
    @Override
    public CheapRecommentChildTwoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.cheap_recomment_two_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final CrazyRecommentBean.TomorrowListBean tomorrowListBean = mList.get(position);
        holder.tvTitle.setText(tomorrowListBean.getGoodsName());
        GlideUtils.portrait(mContext, tomorrowListBean.getGoodsThumb(), holder.mIvGoodsIcon);
        String originalPrice = tomorrowListBean.getOriginalPrice();
        // A decimal price is split at the point so the fraction renders smaller. For example,
        // "19.90" becomes a small currency sign, a bold 19 and a smaller .90 inside the bold. The
        // regex needs the escaped dot because a bare dot matches any character.
        if (originalPrice.contains(".")) {
            String[] split = originalPrice.split("\\.");
            holder.mTvRedPrice.setText(Html.fromHtml("<small>¥</small><strong>" + split[0] + "<small>." + split[1] + "</small></strong>"));
        } else {
            holder.mTvRedPrice.setText(Html.fromHtml("<small>¥</small><strong>" + originalPrice + "</strong>"));
        }
        holder.mTvGrayPrice.setText("¥" + tomorrowListBean.getBasePrice());
        // setFlags replaces every paint flag with strike-through plus anti-aliasing. It runs on
        // each bind, so reused views keep the style.
        holder.mTvGrayPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // A handler is attached only if the listener exists when the row binds; the inner check
        // covers clearList nulling it afterwards.
        if (mOnTomorrowGoodsLinstener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTomorrowGoodsLinstener != null) {
                        mOnTomorrowGoodsLinstener.onTomorrowGoods(position, tomorrowListBean);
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
     * Afterwards getItemCount returns 0. addList can refill the list, but clicks stay disabled
     * because the listener is not restored.
     */
    public void clearList() {
        if (mList != null) {
            mList.clear();
            mList = null;
        }
        this.mOnTomorrowGoodsLinstener = null;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIvGoodsIcon;
        private TextView tvTitle;
        private TextView mTvRedPrice;
        private TextView mTvGrayPrice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            mIvGoodsIcon = itemView.findViewById(R.id.iv_goods_icon);
            mTvRedPrice = itemView.findViewById(R.id.tv_rmb);
            mTvGrayPrice = itemView.findViewById(R.id.tv_gray_price);
        }
    }

}
