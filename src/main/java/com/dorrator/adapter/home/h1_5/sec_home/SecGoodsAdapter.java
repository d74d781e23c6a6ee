/*
 * Lists goods, one row per GoodBean in data, each showing an image, name, prices, sales count, a
 * reward text and a sale tag. onBindViewHolder fills the row from the bean at that position and
 * forwards taps, with the bean, to the OnItemClickLinstener. onDestory empties data and refreshes,
 * then nulls both data and the listener, after which getItemCount reports zero.
 */
package com.dorrator.adapter.home.h1_5.sec_home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.dorrator.R;
import com.dorrator.adapter.home.CostumeItemAdapter;
import com.dorrator.adapter.recommend.BaseVirtualLayoutAdapter;
import com.dorrator.bean.home.detail.GoodBean;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GlideUtils;
import com.dorrator.widget.CustomShapeImageView;

import java.util.List;

public class SecGoodsAdapter extends BaseVirtualLayoutAdapter<SecGoodsAdapter.ViewHolder, GoodBean> {
    private CostumeItemAdapter.OnItemClickLinstener onItemClickLinstener;

    public SecGoodsAdapter(Context mContext, LayoutHelper mLayoutHelper, List<GoodBean> mData, CostumeItemAdapter.OnItemClickLinstener onItemClickLinstener) {
        super(mContext, mLayoutHelper, mData);
        this.onItemClickLinstener = onItemClickLinstener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row root's layout parameters from the XML are not
        // applied.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.rec_find_good_item_layout, null));
    }

    @Override
    public void onBindViewHolder(SecGoodsAdapter.ViewHolder holder, final int position) {
        final GoodBean goodBean = data.get(position);
        GlideUtils.portrait(mContext, goodBean.getGoodsThumb(), holder.jigsawIcon);
        String saleReward = goodBean.getSaleReward();
        // A range such as "5~8" becomes its first bound followed by 起, "5~5" becomes just "5", and
        // a value without ~ is shown as is; the result is then prefixed with 赚.
        if (saleReward.contains("~")) {
            String[] split = saleReward.split("~");
            saleReward = split[0];
            if (!split[0].equals(split[1])) {
                saleReward = saleReward + "起";
            }
        }
        holder.tvSharePrice.setText("赚" + saleReward);
        // The name text is built by DataUtil.getSpannableText from a fixed label string and the
        // goods name.
        holder.beautyItemName.setText(DataUtil.getInstance().getSpannableText("几人团l", goodBean.getGoodsName()));
        // The currency sign is shrunk twice in size before the original price.
        holder.beautyItemMany.setText(Html.fromHtml("<small><small>¥</small></small>" + goodBean.getOriginalPrice()));
        holder.beautyItemNumber.setText("销量 " + goodBean.getSalesNum());
        // The base price is shown struck through with a smaller currency sign.
        holder.tvOrPrice.setText(Html.fromHtml("<s><small>¥</small>" + goodBean.getBasePrice() + "</s>"));
        // A beGroup of 1 takes priority over the goodsSale code; otherwise codes 0 to 4 each pick
        // a text and background, and codes 0 and 3 share the same background.
        if (goodBean.getBeGroup() == 1) {//参团
            holder.tvGoodsSale.setText("拼团");
            holder.tvGoodsSale.setBackgroundResource(R.drawable.nav_group_bg);
        } else {
            // Codes outside 0 to 4 set neither text nor background here.
            if (goodBean.getGoodsSale() == 0) {
                holder.tvGoodsSale.setText("热销");
                holder.tvGoodsSale.setBackgroundResource(R.drawable.button_details);
            } else if (goodBean.getGoodsSale() == 1) {
                holder.tvGoodsSale.setText("最新");
                holder.tvGoodsSale.setBackgroundResource(R.drawable.nav_latest_bg);
            } else if (goodBean.getGoodsSale() == 2) {
                holder.tvGoodsSale.setText("精品");
                holder.tvGoodsSale.setBackgroundResource(R.drawable.nav_boutique_bg);
            } else if (goodBean.getGoodsSale() == 3) {
                holder.tvGoodsSale.setText("爆款");
                holder.tvGoodsSale.setBackgroundResource(R.drawable.button_details);
            } else if (goodBean.getGoodsSale() == 4) {//推荐
                holder.tvGoodsSale.setBackgroundResource(R.drawable.nav_recomment_bg);
                holder.tvGoodsSale.setText("推荐");
            }
        }
        // Position and bean are captured at bind time, but the listener field is read at click
        // time, so setOnItemClickLinstener and onDestory also affect rows already bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickLinstener != null) {
                    onItemClickLinstener.OnClick(position, goodBean);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // Zero when data is null, as it is after onDestory.
        return data == null ? 0 : data.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        CustomShapeImageView jigsawIcon;
        TextView beautyItemName;
        TextView beautyItemMany;
        TextView beautyItemNumber;
        TextView tvGoodsSale;
        TextView tvOrPrice;
        private TextView tvSharePrice;

        ViewHolder(View view) {
            super(view);
            jigsawIcon = view.findViewById(R.id.jigsaw_icon);
            beautyItemName = view.findViewById(R.id.beauty_item_name);
            beautyItemMany = view.findViewById(R.id.beauty_item_many);
            beautyItemNumber = view.findViewById(R.id.beauty_item_number);
            tvGoodsSale = view.findViewById(R.id.tv_goods_sale);
            tvOrPrice = view.findViewById(R.id.tv_original_price);
            tvSharePrice = view.findViewById(R.id.tv_share_rmb);
        }
    }

    /**
     * Replaces the listener given to the constructor.
     */
    public void setOnItemClickLinstener(CostumeItemAdapter.OnItemClickLinstener onItemClickLinstener) {
        this.onItemClickLinstener = onItemClickLinstener;
    }

    public void onDestory() {
        if (data != null) {
            data.clear();
            // The refresh runs while data is empty but still non-null, so it sees zero rows before
            // data is set to null.
            notifyDataSetChanged();
            data = null;
        }
        onItemClickLinstener = null;
    }

}
