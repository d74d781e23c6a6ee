/*
 * Binds goods to RecyclerView rows whose wording and price depend on the constructor's type and on
 * each item's group flag. Group items whose deadline lies ahead also show a remaining-time note.
 * Type 3 uses ordering wording; any other type uses group-join wording with a group-size line.
 * setList adopts the caller's list, while addNewList appends and clearList empties whatever list
 * is held, so after setList those two also change the caller's list.
 */
package com.dorrator.adapter.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.bean.home.detail.GoodBean;
import com.dorrator.utils.DateUtil;
import com.dorrator.utils.GlideUtils;
import com.dorrator.utils.ShowViewtil;
import com.dorrator.widget.CustomShapeImageView;

import java.util.ArrayList;
import java.util.List;

public class DayNewAdapter extends RecyclerView.Adapter<DayNewAdapter.ViewHolder> {
    private Context context;
    private List<GoodBean> mList;

    private OnClickListener onClickListener;
    private int type;

    public DayNewAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public void clearList() {
        if (mList != null) {
            mList.clear();
        }
        notifyDataSetChanged();
    }

    public void addNewList(List<GoodBean> list) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void setList(ArrayList<GoodBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.day_new_item_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @SuppressLint("RecyclerView") final int i) {
        final GoodBean goodBean = mList.get(i);
        GlideUtils.portrait(context, goodBean.getGoodsThumb(), viewHolder.ivIcon);
        viewHolder.tvGoodsName.setText(goodBean.getGoodsName());
        // Type 3 fills only the action text, and other types fill only the group-size text, for
        // example limitBuyer 3 gives "3人团". The field not set here keeps whatever the layout or a
        // previous bind left.
        if (type == 3) {
            viewHolder.tvGoToPay.setText("去抢购");
        } else {
            viewHolder.tv.setText(goodBean.getLimitBuyer() + "人团");
        }
        // beGroup 0 is a plain item: it shows the original price and the order or join count, with
        // no countdown.
        if (goodBean.getBeGroup() == 0) {
            viewHolder.tvPrice.setText(Html.fromHtml("<small>¥</small> " + goodBean.getOriginalPrice()));
            if (type == 3) {
                viewHolder.tvSellNum.setText(ShowViewtil.getConuntString(goodBean.getBuyerNum(), "人下单"));
            } else {
                viewHolder.tvSellNum.setText(ShowViewtil.getConuntString(goodBean.getBuyerNum(), "人参团"));
            }
        } else {
            double price;
            // A group price of 0 counts as unset and falls back to the original price; for
            // example, group price 0 and original price 19.9 shows ¥ 19.9.
            if (goodBean.getOriginalGroupPrice() == 0) {
                price = goodBean.getOriginalPrice();
            } else {
                price = goodBean.getOriginalGroupPrice();
            }
            viewHolder.tvPrice.setText(Html.fromHtml("<small>¥</small> " + price));
            // Milliseconds left until getSetEndSend. Example: an end 90 minutes ahead gives
            // 5,400,000, which is formatted and appended after three spaces. It is computed once
            // per bind, so the text does not count down until the row is bound again.
            long time = goodBean.getSetEndSend() - System.currentTimeMillis();
            if (type == 3) {
                // Zero or a negative value means the deadline has passed, so only the count is
                // shown.
                if (time > 0) {
                    String s = DateUtil.formatChinessTime(time);
                    viewHolder.tvSellNum.setText(ShowViewtil.getConuntString(goodBean.getBuyerNum(), "人下单") + "   仅剩" + s);
                } else {
                    viewHolder.tvSellNum.setText(ShowViewtil.getConuntString(goodBean.getBuyerNum(), "人下单"));
                }

            } else {
                if (time > 0) {
                    String s = DateUtil.formatChinessTime(time);
                    viewHolder.tvSellNum.setText(ShowViewtil.getConuntString(goodBean.getBuyerNum(), "人参团") + "   仅剩" + s);
                } else {
                    viewHolder.tvSellNum.setText(ShowViewtil.getConuntString(goodBean.getBuyerNum(), "人参团"));
                }
            }

        }
        // The share reward is shown for every item, whatever the type.
        viewHolder.tvShareRmb.setText(Html.fromHtml("<small>赚</small>" + goodBean.getSaleReward()));
        // The position and bean are captured at bind time, while the listener itself is read on
        // each click.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(i, goodBean);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // Before any list is set or added, there are zero rows.
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private CustomShapeImageView ivIcon;
        private TextView tvGoodsName;
        private TextView tvShareRmb;
        private TextView tvPrice;
        private TextView tvGoToPay;
        private TextView tv;
        private TextView tvSellNum;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = (CustomShapeImageView) itemView.findViewById(R.id.iv_goods_icon);
            tvGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
            tvShareRmb = (TextView) itemView.findViewById(R.id.tv_jigsaw_many);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tvGoToPay = (TextView) itemView.findViewById(R.id.tv_go_to_pay);
            tv = (TextView) itemView.findViewById(R.id.tv);
            tvSellNum = (TextView) itemView.findViewById(R.id.tv_sell_num);
        }
    }

    public void setOnClickListener(OnClickListener linstener) {
        this.onClickListener = linstener;
    }

    public interface OnClickListener {
        void onClick(int position, GoodBean bean);
    }
}
