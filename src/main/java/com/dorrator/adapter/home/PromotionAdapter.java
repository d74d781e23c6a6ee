/*
 * Binds a two-slot promotion row for a list built on PKBaseAdapter. initView stores the row's
 * header views, two price labels and two thumbnails in the shared holder. bindData then fills them
 * from one GoodsList item. Position 0 gets its own header texts, shows view2 and hides view, and
 * every other position gets the other texts and the reverse visibility. Thumbnail taps report the
 * row position to a listener set through setOnPromtionLinstener.
 */
package com.dorrator.adapter.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.home.detail.GoodBean;
import com.dorrator.bean.home.detail.GoodsList;
import com.dorrator.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class PromotionAdapter extends PKBaseAdapter {

    public PromotionAdapter(Context context, int layoutID) {
        super(context, layoutID);
    }

    public PromotionAdapter(List dataList, Context context, int layoutID) {
        super(dataList, context, layoutID);
    }

    /**
     * holder.view2 takes R.id.view and holder.view takes R.id.view1, and bindData swaps the
     * visibility of these two by position.
     */
    @Override
    protected void initView(View view, ViewHolder holder) {
        holder.view2 = view.findViewById(R.id.view);
        holder.view = view.findViewById(R.id.view1);
        holder.tv1 = (TextView) view.findViewById(R.id.tv_title);
        holder.tv2 = (TextView) view.findViewById(R.id.tv_content);
        holder.tv3 = (TextView) view.findViewById(R.id.tv_rmb1);
        holder.tv4 = (TextView) view.findViewById(R.id.tv_rmb2);
        holder.iv1 = (ImageView) view.findViewById(R.id.iv_goods_icon1);
        holder.iv2 = (ImageView) view.findViewById(R.id.iv_goods_icon2);
    }

    /**
     * Each header branch sets both texts and both visibilities, so a holder reused after showing
     * position 0 is fully reset when it shows another position, and the reverse.
     */
    @Override
    protected void bindData(final int postion, ViewHolder holder, Object o) {
        GoodsList list = (GoodsList) o;
        if (postion == 0) {
            holder.view2.setVisibility(View.VISIBLE);
            holder.view.setVisibility(View.GONE);
            holder.tv1.setText("今日爆款");
            holder.tv2.setText("爆料有款，今日抢");
        } else {
            holder.tv1.setText("屏客推荐");
            holder.view2.setVisibility(View.GONE);
            holder.view.setVisibility(View.VISIBLE);
            holder.tv2.setText("好物低价，我来推");
        }

        // A null or empty goods list clears both slots. One good fills only the left slot and
        // clears the right one, and two or more fill both.
        ArrayList<GoodBean> list1 = list.getList();

        if (list1 != null) {
            if (list1.size() >= 1) {
                GoodBean goodBean = list1.get(0);
                holder.tv3.setText("¥" + goodBean.getOriginalPrice());
                GlideUtils.portrait(mContext,goodBean.getGoodsThumb(),holder.iv1);
                // The listener field is checked when the row is bound, so a listener registered
                // later takes effect only after the row is bound again.
                if (mOnPromtionLinstener != null) {
                    holder.iv1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Both thumbnails pass the same row position, so the receiver gets the
                            // row and not which of its two goods was tapped.
                            mOnPromtionLinstener.onSelectPromtion(postion);
                        }
                    });
                }
            }
            if (list1.size() >= 2) {
                GoodBean goodBean = list1.get(1);
                holder.tv4.setText("¥" + goodBean.getOriginalPrice());
                GlideUtils.portrait(mContext,goodBean.getGoodsThumb(),holder.iv2);
                if (mOnPromtionLinstener != null) {
                    holder.iv2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mOnPromtionLinstener.onSelectPromtion(postion);
                        }
                    });
                }
            }
        }
        // These resets are needed because holders are reused: without them, a row with fewer goods
        // would keep the price, image and click listener from the row the holder showed before.
        if (list1 == null || list1.size() < 1) {
            holder.tv3.setText("");
            holder.iv1.setImageDrawable(null);
            holder.iv1.setOnClickListener(null);
        }
        if (list1 == null || list1.size() < 2) {
            holder.tv4.setText("");
            holder.iv2.setImageDrawable(null);
            holder.iv2.setOnClickListener(null);
        }
    }

    private onPromtionLinstener mOnPromtionLinstener;

    public void setOnPromtionLinstener(onPromtionLinstener onPromtionLinstener) {
        mOnPromtionLinstener = onPromtionLinstener;
    }

    public interface onPromtionLinstener {
        void onSelectPromtion(int postion);
    }
}
