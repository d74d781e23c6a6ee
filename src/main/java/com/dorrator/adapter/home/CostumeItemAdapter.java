/*
 * Shows a list of goods as product cards in a RecyclerView and reports taps to a listener. The
 * constructor's type picks the row layout and the extras: 0 uses one layout, any other value uses
 * another, and 1 also looks up and fills a share-reward text. The list starts null and is created
 * lazily. addNewList appends, addDataList replaces, clearList empties, and each of them then
 * redraws all rows.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrator.R;
import com.dorrator.bean.home.detail.GoodBean;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GlideUtils;
import com.dorrator.widget.CustomShapeImageView;

import java.util.ArrayList;
import java.util.List;

public class CostumeItemAdapter extends RecyclerView.Adapter<CostumeItemAdapter.ViewHolder> {


    private Context context;
    private List<GoodBean> mList;
    private OnItemClickLinstener onItemClickLinstener;
    private int type = 0;

    public CostumeItemAdapter(Context context, int type) {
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

    /**
     * Returns the live backing list, or null before anything has been added; changes made through
     * it are not shown until the adapter is notified.
     */
    public List<GoodBean> getList() {
        return mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        int layoutId = R.layout.costume_item_layout;
        // Any non-zero type switches the layout, but only type 1 binds the share price, so other
        // non-zero types show this layout without it.
        if (type != 0) {
            layoutId = R.layout.rec_find_good_item_layout;
        }
        View view1 = LayoutInflater.from(context).inflate(layoutId, null);
        return new ViewHolder(view1);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, @SuppressLint("RecyclerView") final int i) {
        final GoodBean goodsBean = mList.get(i);
        GlideUtils.portrait(context, goodsBean.getGoodsThumb(), viewHolder.jigsawIcon);
        viewHolder.beautyItemName.setText(DataUtil.getInstance().getSpannableText("几人团l", goodsBean.getGoodsName()));
        // Example: an original price of 9.9 shows as a doubly shrunk ¥ followed by 9.9; the base
        // price below is shown struck through with a single shrunk ¥.
        viewHolder.beautyItemMany.setText(Html.fromHtml("<small><small>¥</small></small>" + goodsBean.getOriginalPrice()));
        viewHolder.beautyItemNumber.setText("销量 " + goodsBean.getSalesNum());
        viewHolder.tvOrPrice.setText(Html.fromHtml("<s><small>¥</small>" + goodsBean.getBasePrice() + "</s>"));
        // A group-buy item always gets the group tag, whatever its goodsSale value. Otherwise
        // goodsSale 0 to 4 chooses the text and background, and 0 and 3 share the same drawable.
        if (goodsBean.getBeGroup() == 1) {
            viewHolder.tvGoodsSale.setText("拼团");
            viewHolder.tvGoodsSale.setBackgroundResource(R.drawable.nav_group_bg);
        } else {
            if (goodsBean.getGoodsSale() == 0) {
                viewHolder.tvGoodsSale.setText("热销");
                viewHolder.tvGoodsSale.setBackgroundResource(R.drawable.button_details);
            } else if (goodsBean.getGoodsSale() == 1) {
                viewHolder.tvGoodsSale.setText("最新");
                viewHolder.tvGoodsSale.setBackgroundResource(R.drawable.nav_latest_bg);
            } else if (goodsBean.getGoodsSale() == 2) {
                viewHolder.tvGoodsSale.setText("精品");
                viewHolder.tvGoodsSale.setBackgroundResource(R.drawable.nav_boutique_bg);
            } else if (goodsBean.getGoodsSale() == 3) {
                viewHolder.tvGoodsSale.setText("爆款");
                viewHolder.tvGoodsSale.setBackgroundResource(R.drawable.button_details);
            } else if (goodsBean.getGoodsSale() == 4) {
                viewHolder.tvGoodsSale.setBackgroundResource(R.drawable.nav_recomment_bg);
                viewHolder.tvGoodsSale.setText("推荐");
            }
        }
        // The listener is read at click time, so one set after binding still works, but the
        // position and bean are the ones captured when this row was bound.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickLinstener != null) {
                    onItemClickLinstener.OnClick(i, goodsBean);
                }
            }
        });
        //分享赚现金的金额展示
        if (type == 1) {
            // tvSharePrice is only found when type is 1, so this guard must match the one in the
            // ViewHolder constructor or the call would hit null.
            viewHolder.tvSharePrice.setText(goodsBean.getSaleReward());
        }

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Inner rather than static because its constructor reads the adapter's type.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.jigsaw_icon)
        CustomShapeImageView jigsawIcon;
        @BindView(R.id.beauty_item_name)
        TextView beautyItemName;
        @BindView(R.id.beauty_item_many)
        TextView beautyItemMany;
        @BindView(R.id.beauty_item_number)
        TextView beautyItemNumber;
        @BindView(R.id.tv_goods_sale)
        TextView tvGoodsSale;
        private TextView tvSharePrice;
        @BindView(R.id.tv_original_price)
        TextView tvOrPrice;

        ViewHolder(View view) {
            super(view);
            // Fills the annotated fields through the generated binding class; tvSharePrice has no
            // annotation and is looked up by hand.
            ButterKnife.bind(this, view);
            if (type == 1) {
                tvSharePrice = (TextView) view.findViewById(R.id.tv_share_rmb);
            }
        }
    }

    public void setOnItemClickLinstener(OnItemClickLinstener linstener) {
        this.onItemClickLinstener = linstener;
    }

    public interface OnItemClickLinstener {
        void OnClick(int position, GoodBean bean);
    }

    public void addDataList(List<GoodBean> list) {
        if (mList == null) {
            mList = new ArrayList<>();
        } else {
            mList.clear();
        }
        // A null list is treated as empty, which leaves no rows.
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }
}
