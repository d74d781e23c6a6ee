/*
 * Binds a list of CrazyRecommentBean.TopListBean items into cards showing up to three tags, a sold
 * count, two prices, a name and a thumbnail. Item clicks are forwarded to a
 * CheapRecommentOneAdapter.RushTopGoodsLinstener given at construction. The adapter owns its own
 * list: the constructor copies the input, addList swaps the contents, and clearList drops both the
 * list and the listener, after which the count is zero.
 */
package com.dorrator.adapter.recommend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.bean.home.CrazyRecommentBean;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class CheapRecommentChildOneAdapter extends RecyclerView.Adapter<CheapRecommentChildOneAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private Context mContext;
    private List<CrazyRecommentBean.TopListBean> mList;
    private CheapRecommentOneAdapter.RushTopGoodsLinstener mRushTopGoodsLinstener;

    public CheapRecommentChildOneAdapter(Context mContext, List<CrazyRecommentBean.TopListBean> mList, CheapRecommentOneAdapter.RushTopGoodsLinstener linstener) {
        this.mContext = mContext;
        // Copies the items into a new list, so later clearing here never empties the caller's
        // list.
        this.mList = new ArrayList<>();
        if (mList != null && mList.size() > 0) {
            this.mList.addAll(mList);
        }
        mInflater = LayoutInflater.from(mContext);
        this.mRushTopGoodsLinstener = linstener;

    }


    /**
     * Replaces all items; when clearList has set the list to null, a new one is created first.
     */
    public void addList(List<CrazyRecommentBean.TopListBean> list) {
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


    /**
     * Releases the list and the listener, after which getItemCount returns 0. addList can refill
     * the list, but the listener stays null, so no new binding attaches a click handler.
     */
    public void clearList() {
        if (mList != null) {
            mList.clear();
            mList = null;
        }
        this.mRushTopGoodsLinstener = null;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public CheapRecommentChildOneAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.cheap_recomment_one_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final CrazyRecommentBean.TopListBean topListBean = mList.get(position);
        String label = topListBean.getLabel();
        // The label is a comma-separated list of tags. Only a label containing a comma is split,
        // so a single tag without a comma shows no tags at all.
        if (label.contains(",")) {
            // String.split drops trailing empty strings, so "A," gives one tag and "A,B" gives
            // two. "A,B,C,D" fills the three slots with A, B and C.
            String[] split = label.split(",");
            if (split.length == 1) {
                holder.mTvLab1.setText(split[0]);
                holder.mTvLab1.setVisibility(View.VISIBLE);
                holder.mTvLab2.setVisibility(View.GONE);
                holder.mTvLab3.setVisibility(View.GONE);
            }
            if (split.length == 2) {
                holder.mTvLab1.setVisibility(View.VISIBLE);
                holder.mTvLab1.setText(split[0]);
                holder.mTvLab2.setText(split[1]);
                holder.mTvLab2.setVisibility(View.VISIBLE);
                holder.mTvLab3.setVisibility(View.GONE);
            }
            if (split.length >= 3) {
                holder.mTvLab1.setVisibility(View.VISIBLE);
                holder.mTvLab2.setVisibility(View.VISIBLE);
                holder.mTvLab3.setVisibility(View.VISIBLE);
                holder.mTvLab1.setText(split[0]);
                holder.mTvLab2.setText(split[1]);
                holder.mTvLab3.setText(split[2]);
            }
        } else {
            holder.mTvLab1.setVisibility(View.GONE);
            holder.mTvLab2.setVisibility(View.GONE);
            holder.mTvLab3.setVisibility(View.GONE);
        }

        // The handler is attached only when a listener exists at bind time; the inner check covers
        // clearList clearing it after the row was bound. The position used is the one captured
        // when the row was bound.
        if (mRushTopGoodsLinstener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRushTopGoodsLinstener != null) {
                        mRushTopGoodsLinstener.onRushTopGoods(position, topListBean);
                    }
                }
            });
        }
        holder.mTvSellNum.setText("已补贴" + topListBean.getSellNum() + "件");
        // The nested small tags render the currency sign two steps smaller than the price number.
        holder.mTvRmb.setText(Html.fromHtml("<small><small>¥ </small></small>" + topListBean.getOriginalPrice()));
        holder.mTvBasePrice.setText(Html.fromHtml("<small><small>¥ </small></small>" + topListBean.getBasePrice()));
        holder.mTvGoodName.setText(topListBean.getGoodsName());
        GlideUtils.portrait(mContext, topListBean.getGoodsThumb(), holder.mIvIcon);

        // The last card gets its width from 335 and every other card from 330, both passed through
        // DataUtil.getDpValue with the context.
        ViewGroup.LayoutParams layoutParams = holder.rl.getLayoutParams();
        if (position==mList.size()-1){
            layoutParams.width = DataUtil.getDpValue(335, mContext);
        }else{
            layoutParams.width = DataUtil.getDpValue(330, mContext);
        }
        holder.rl.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    /**
     * Looks up the card's child views once per inflated item, so binding does not search the view
     * tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rl;
        private TextView mTvLab1;
        private TextView mTvLab2;
        private TextView mTvLab3;
        private TextView mTvSellNum;
        private TextView mTvBasePrice;
        private TextView mTvRmb;
        private ImageView mIvIcon;
        private TextView mTvGoodName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rl=itemView.findViewById(R.id.rl);
            mTvLab1 = itemView.findViewById(R.id.tv_lab_1);
            mTvLab2 = itemView.findViewById(R.id.tv_lab_2);
            mTvLab3 = itemView.findViewById(R.id.tv_lab_3);
            mTvSellNum = itemView.findViewById(R.id.tv_sell_num);
            mTvBasePrice = itemView.findViewById(R.id.tv_base_price);
            mTvRmb = itemView.findViewById(R.id.tv_rmb);
            mIvIcon = itemView.findViewById(R.id.iv_goods_icon);
            mTvGoodName = itemView.findViewById(R.id.tv_title);
        }
    }

}
