/*
 * Binds recommended goods to RecyclerView rows with a picture, a name, up to three tags, a sales
 * count and prices, and reports taps by adapter position. The list is held by reference and must
 * not be null; setTopListBeans swaps it and redraws all rows. Unlike adapters that capture the
 * bound index, the click handler asks the holder for its current position at the moment of the
 * tap.
 */
package com.dorrator.adapter.home;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.bean.home.CrazyRecommentBean;
import com.dorrator.utils.GlideUtils;

import java.util.ArrayList;

public class CrazysubsidiesAdapter extends RecyclerView.Adapter<CrazysubsidiesAdapter.ViewHolder> {


    private Context context;
    private ArrayList<CrazyRecommentBean.TopListBean> topListBeans;
    private OnCrazySubItemClickLinstener onCrazySubItemClickLinstener;

    public CrazysubsidiesAdapter(Context context, ArrayList<CrazyRecommentBean.TopListBean> topListBeans) {
        this.context = context;
        this.topListBeans = topListBeans;
    }

    public void setTopListBeans(ArrayList<CrazyRecommentBean.TopListBean> topListBeans) {
        this.topListBeans = topListBeans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.crazy_rlv_item_layout, null);

        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int i) {
        CrazyRecommentBean.TopListBean topListBean = topListBeans.get(i);
        GlideUtils.portrait(context, topListBean.getGoodsThumb(), viewHolder.crazyrlvImg);
        viewHolder.crazyRlvName.setText(topListBean.getGoodsName());
        // 逗号分隔的标签，最多显示三个
        String label = topListBean.getLabel();

        // Every non-empty label is split, so a lone tag such as "a" is shown by this block.
        viewHolder.delicious.setVisibility(View.GONE);
        // All three tags are hidden first, so a recycled row never shows tags left over from its
        // previous item when the new label is empty.
        viewHolder.pungent.setVisibility(View.GONE);
        viewHolder.green.setVisibility(View.GONE);
        // The label must not be null, since equals is called on it; an empty label leaves all tags
        // hidden.
        if (!label.equals("")) {
            // String.split drops trailing empty pieces: "a,," gives one piece and shows one tag,
            // while ",a" gives two pieces and shows an empty first tag.
            String[] split = label.split(",");
            if (split.length == 1) {
                viewHolder.delicious.setText(split[0]);
                viewHolder.delicious.setVisibility(View.VISIBLE);
                viewHolder.pungent.setVisibility(View.GONE);
                viewHolder.green.setVisibility(View.GONE);
            }
            // Two tags fill delicious and then green, skipping pungent, so green is the second
            // slot shown.
            if (split.length == 2) {
                viewHolder.delicious.setVisibility(View.VISIBLE);
                viewHolder.delicious.setText(split[0]);
                viewHolder.green.setText(split[1]);
                viewHolder.green.setVisibility(View.VISIBLE);
                viewHolder.pungent.setVisibility(View.GONE);
            }

            // Example: "spicy,sweet,hot,new" has four pieces; the first three go to delicious,
            // green and pungent in that order, and the fourth is dropped.
            if (split.length >= 3) {
                viewHolder.delicious.setVisibility(View.VISIBLE);
                viewHolder.green.setVisibility(View.VISIBLE);
                viewHolder.pungent.setVisibility(View.VISIBLE);
                viewHolder.delicious.setText(split[0]);
                viewHolder.green.setText(split[1]);
                viewHolder.pungent.setText(split[2]);
            }
        }


        // Appending "" turns the value into a String, so setText does not read a number as a
        // resource id.
        viewHolder.crazyRlvNum.setText(topListBean.getSellNum() + "");
        viewHolder.crazy_rlv_price.setText(topListBean.getOriginalPrice() + "");


        viewHolder.originalPrice.setText(topListBean.getBasePrice() + "");
        // setFlags overwrites every paint flag, so anti-aliasing is set together with the
        // strike-through; the currency label yang is struck the same way.
        viewHolder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        viewHolder.yang.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it stays correct after inserts or removals
                // above this row. NO_POSITION means the row is being removed or its data is not
                // yet laid out, and such a tap is ignored.
                int position = viewHolder.getAdapterPosition();
                if (onCrazySubItemClickLinstener != null && position != RecyclerView.NO_POSITION) {
                    onCrazySubItemClickLinstener.onCrazyItemClick(position);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return topListBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView crazyrlvImg;
        private final TextView crazyRlvName;
        private final TextView delicious;
        private final TextView pungent;
        private final TextView green;
        private final ImageView huo;
        private final TextView crazyRlvNum;
        private final TextView bu;
        private final TextView percent;
        private final TextView jia;
        private final TextView shi;
        private final TextView crazy_rlv_price;
        private final TextView originalPrice;
        private final TextView yang;

        public ViewHolder(@NonNull View view) {
            super(view);
            crazyrlvImg = (ImageView) view.findViewById(R.id.crazy_rlv_img);
            crazyRlvName = (TextView) view.findViewById(R.id.crazy_rlv_name);
            delicious = (TextView) view.findViewById(R.id.delicious);
            green = (TextView) view.findViewById(R.id.green);
            pungent = (TextView) view.findViewById(R.id.pungent);
            huo = (ImageView) view.findViewById(R.id.huo);
            crazyRlvNum = (TextView) view.findViewById(R.id.crazy_rlv_num);
            bu = (TextView) view.findViewById(R.id.bu);
            percent = (TextView) view.findViewById(R.id.tv_percent);
            jia = (TextView) view.findViewById(R.id.jia);
            shi = (TextView) view.findViewById(R.id.shi);
            crazy_rlv_price = (TextView) view.findViewById(R.id.crazy_rlv_price);
            originalPrice = (TextView) view.findViewById(R.id.original_price);
            yang = (TextView) view.findViewById(R.id.yang);
        }
    }

    /**
     * Only the position is passed, not the bean.
     */
    public interface OnCrazySubItemClickLinstener {
        void onCrazyItemClick(int postion);
    }

    public void setOnCrazySubItemClickLinstener(OnCrazySubItemClickLinstener linstener) {
        this.onCrazySubItemClickLinstener = linstener;
    }
}
