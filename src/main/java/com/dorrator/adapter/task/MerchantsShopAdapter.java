/*
 * Lists recommended goods with an image, title, price, buyer count, share reward and a group-buy
 * tag, drawn from mList by position. Items with beGroup 1 show the tag, the group price and a
 * styled title; all others show the plain title and the original price with the tag hidden.
 * addList appends a page and notifies only the new range, clearList empties the list in place, and
 * an optional click listener reports the tapped position and bean.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.bean.home.detail.GoodBean;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 好店推荐 适配器
 */
public class MerchantsShopAdapter extends RecyclerView.Adapter<MerchantsShopAdapter.ViewHodler> {
    private Context mContext;
    private List<GoodBean> mList;
    private LayoutInflater mInflater;
    /**
     * Set through setOnClickItemLinstener. onBindViewHolder attaches a click handler only while
     * this is non-null, so it should be set before rows are bound.
     */
    private onClickItemLinstener mOnClickItemLinstener;

    public MerchantsShopAdapter(List<GoodBean> list, Context context) {
        this.mList = list;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.merchants_shop_item_layout, viewGroup, false);
        return new ViewHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHodler viewHodler, @SuppressLint("RecyclerView") int i) {
        //默认遮罩层隐藏
        viewHodler.llShadow.setVisibility(View.GONE);
        GoodBean goodBean = mList.get(i);
        //是否是团购 1是团购
        if (goodBean.getBeGroup() == 1) {
            //是拼团,设置拼团标志显示
            viewHodler.tvPinTuan.setVisibility(View.VISIBLE);
            //拼团是否结束
            if (goodBean.getGroupEndSecond() == 0) {
                viewHodler.tvPinTuan.setText("已结束");
            } else {
                viewHodler.tvPinTuan.setText("拼团中");
            }
            viewHodler.tvRmb.setText("¥" + goodBean.getOriginalGroupPrice());
            // Only group-buy titles go through DataUtil.getSpannableText, with fixed text added to
            // the goods name; other titles are set as plain text.
            viewHodler.tvTitle.setText(DataUtil.getInstance().getSpannableText("几人团人", goodBean.getGoodsName()));
        } else {
            viewHodler.tvTitle.setText(goodBean.getGoodsName());
            // The tag's visibility is set in both branches so a recycled row that showed a
            // group-buy tag loses it.
            viewHodler.tvPinTuan.setVisibility(View.GONE);
            viewHodler.tvRmb.setText("¥" + goodBean.getOriginalPrice());
        }
        viewHodler.tvCount.setText(goodBean.getBuyerNum() + "人已购");
        viewHodler.mTvShareRmb.setText(goodBean.getSaleReward());//分享赚

        GlideUtils.portrait(mContext, goodBean.getGoodsThumb(), viewHodler.ivGoodsIcon);
        if (mOnClickItemLinstener != null) {
            // The handler captures the position and bean from this bind. @SuppressLint on i
            // silences the lint check against capturing the position parameter.
            viewHodler.mContentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnClickItemLinstener.onClickChild(i, goodBean);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        if (mList == null) return 0;
        return mList.size();
    }

    /**
     * The old size is read before addAll, so the notification covers exactly the new items.
     * Example: 10 items plus 5 gives notifyItemRangeInserted(10, 5). A null argument makes addAll
     * throw NullPointerException.
     */
    public void addList(List<GoodBean> list) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        int size = mList.size();
        mList.addAll(list);
        notifyItemRangeInserted(size, list.size());
    }

    /**
     * The list is cleared in place, so the list passed to the constructor and the one returned by
     * getList are emptied too. The whole view is then redrawn.
     */
    public void clearList() {
        if (mList != null) {
            mList.clear();
        }
        notifyDataSetChanged();
    }

    class ViewHodler extends RecyclerView.ViewHolder {
        private ImageView ivGoodsIcon;//商品图片
        private RelativeLayout rlShare;
        private TextView tvPinTuan;//拼团标志
        private TextView tvTitle;//商品标题
        private TextView tvRmb;//商品原价
        private TextView tvCount;//人已购
        private LinearLayout llAdd;
        private LinearLayout llCollect;
        private LinearLayout llLike;
        private LinearLayout llShadow;//遮罩
        private TextView mTvShareRmb;//分享赚
        private View mContentView;

        public ViewHodler(View itemView) {
            super(itemView);
            ivGoodsIcon = itemView.findViewById(R.id.iv_goods_icon);
            rlShare = itemView.findViewById(R.id.rl_share);
            tvPinTuan = itemView.findViewById(R.id.tv_pin_tuan);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvRmb = itemView.findViewById(R.id.tv_rmb);
            tvCount = itemView.findViewById(R.id.tv_count);
            llAdd = itemView.findViewById(R.id.ll_add);
            llCollect = itemView.findViewById(R.id.ll_collect);
            llLike = itemView.findViewById(R.id.ll_like);
            llShadow = itemView.findViewById(R.id.ll_shadow);
            mTvShareRmb = itemView.findViewById(R.id.tv_share_rmb);
            mContentView = itemView.findViewById(R.id.ll_content);
        }
    }

    public interface onClickItemLinstener {
        void onClickChild(int position, GoodBean bean);
    }

    public void setOnClickItemLinstener(onClickItemLinstener linstener) {
        this.mOnClickItemLinstener = linstener;
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it bypass the notify
     * calls.
     */
    public List<GoodBean> getList() {
        return mList;
    }
}
