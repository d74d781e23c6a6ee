/*
 * Shows a shop's goods in a RecyclerView, binding each GoodBean's thumbnail, price, sales, grade
 * and cart count. Taps on the select, add and subtract buttons and on the row go to a single
 * onShopGoodsLinstener, passed the bean and the position captured at bind time. openStatus
 * switches rows between an interactive look and a grayed look with no handlers. The list is kept
 * by reference and changed in place: setDataList adopts it, addDataList replaces its contents,
 * addNewList appends, onDestory drops it, and each ends with notifyDataSetChanged.
 */
package com.dorrator.adapter.home.offline;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.bean.home.detail.GoodBean;
import com.dorrator.callback.onShopGoodsLinstener;
import com.dorrator.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopGoodsAdapter extends RecyclerView.Adapter<ShopGoodsAdapter.ViewHolder> {
    private Context mContext;
    private List<GoodBean> mList;
    private onShopGoodsLinstener mOnShopGoodsLinstener;
    /**
     * Only 0 wires the click handlers, and only 1 picks the gray drawables and hides the count;
     * any other value gives rows with no handlers but normal drawables.
     */
    private int openStatus = 0;

    public ShopGoodsAdapter(Context context) {

        this.mContext = context;
    }

    /**
     * No refresh is triggered, so rows already on screen keep their old look until they are
     * rebound.
     */
    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.shop_goods_item_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int postion) {
        // getItemCount returns 0 for a null list, so this is only reached when mList is set.
        final GoodBean bean = mList.get(postion);
        GlideUtils.portrait(mContext, bean.getGoodsThumb(), viewHolder.iv1);
        viewHolder.tv4.setText("¥" + bean.getOriginalPrice());
        viewHolder.tv2.setText(bean.getDescribe());
        viewHolder.tv3.setText("月销量" + bean.getMonthSales());
        viewHolder.tv1.setText("" + bean.getGoodsName());
        // A null or empty grade is shown as "0".
        viewHolder.tv6.setText(bean.getGrade() == null || bean.getGrade().equals("") ? "0" : bean.getGrade());
        viewHolder.tv5.setText("" + bean.getAttrNum());


        // The else branch clears all four handlers because a recycled holder would otherwise keep
        // the handlers from its previous binding.
        if (mOnShopGoodsLinstener != null && openStatus == 0) {

            viewHolder.tv7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnShopGoodsLinstener.onSelectSpecification(bean, postion);
                }
            });
            viewHolder.iv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnShopGoodsLinstener.onAddCount(bean, postion);
                }
            });
            viewHolder.iv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnShopGoodsLinstener.onSubCount(bean, postion);
                }
            });
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnShopGoodsLinstener.onClickitem(bean, postion);
                }
            });

        } else {
            viewHolder.tv7.setOnClickListener(null);
            viewHolder.iv2.setOnClickListener(null);
            viewHolder.iv3.setOnClickListener(null);
            viewHolder.itemView.setOnClickListener(null);
        }


        // A non-empty attribute id shows the add/subtract group in place of the select button; an
        // empty one does the reverse.
        if (!TextUtils.isEmpty(bean.getAttrId())) {
            viewHolder.tv7.setVisibility(View.GONE);
            viewHolder.ll.setVisibility(View.VISIBLE);
            // With attrNum 0 only the add button is visible; with attrNum 2 and openStatus 0 the
            // count "2" and the subtract button also appear.
            if (bean.getAttrNum() == 0) {
                viewHolder.tv5.setVisibility(View.GONE);
                viewHolder.iv3.setVisibility(View.GONE);
            } else {
                if (openStatus == 1) {
                    viewHolder.tv5.setVisibility(View.GONE);
                    viewHolder.iv3.setVisibility(View.GONE);
                } else {
                    viewHolder.tv5.setVisibility(View.VISIBLE);
                    viewHolder.iv3.setVisibility(View.VISIBLE);
                }

            }

            // The add button stays visible in state 1 but is drawn gray, and it has no handler.
            if (openStatus == 1) {
                viewHolder.iv2.setBackgroundResource(R.drawable.btn_add_gray);
            } else {
                viewHolder.iv2.setBackgroundResource(R.drawable.btn_specification_increase_n);
            }


        } else {
            viewHolder.tv7.setVisibility(View.VISIBLE);
            viewHolder.ll.setVisibility(View.GONE);

            // The select button is likewise grayed in state 1 and red otherwise.
            if (openStatus == 1) {
                viewHolder.tv7.setBackgroundResource(R.drawable.gray_999999_18_size_bg);

            } else {
                viewHolder.tv7.setBackgroundResource(R.drawable.red_18_size_bg);
            }


        }


    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    /**
     * Caches the row views: tv1 to tv6 hold name, label, sales, price, count and grade; tv7 is the
     * select button; iv1 the thumbnail; iv2 add; iv3 subtract; ll the add/subtract group.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv1;
        private TextView tv2;
        private TextView tv3;
        private TextView tv4;
        private TextView tv5;
        private TextView tv6;
        private TextView tv7;
        private ImageView iv1;
        private ImageView iv2;
        private ImageView iv3;
        private LinearLayout ll;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ll = (LinearLayout) itemView.findViewById(R.id.ll_two);
            tv7 = (TextView) itemView.findViewById(R.id.tv_select);

            tv1 = (TextView) itemView.findViewById(R.id.tv_good_name);
            tv2 = (TextView) itemView.findViewById(R.id.tv_lab);
            tv3 = (TextView) itemView.findViewById(R.id.tv_sales);
            tv4 = (TextView) itemView.findViewById(R.id.tv_price);
            tv5 = (TextView) itemView.findViewById(R.id.tv_count);
            tv6 = (TextView) itemView.findViewById(R.id.tv_grade);
            iv1 = (ImageView) itemView.findViewById(R.id.iv_goods_icon);
            iv2 = (ImageView) itemView.findViewById(R.id.iv_add);
            iv3 = (ImageView) itemView.findViewById(R.id.iv_sub);
        }
    }

    /**
     * Handlers are attached only during binding, so rows bound before this call stay unclickable
     * until rebound.
     */
    public void setOnShopGoodsLinstener(onShopGoodsLinstener OnShopGoodsLinstener) {
        this.mOnShopGoodsLinstener = OnShopGoodsLinstener;
    }


    /**
     * The caller's list is held by reference, so the later clear and add calls change that same
     * list.
     */
    public void setDataList(List<GoodBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents: creates a list when none exists, otherwise clears it in place, then
     * copies in the new items; null input leaves the adapter empty.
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

    /**
     * After this getItemCount is 0, and addDataList or addNewList will create a fresh list.
     */
    public void onDestory() {

        if (mList != null) {
            mList.clear();
            mList = null;
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to the current rows; for example, 10 shown plus 10 new gives 20, and every row is
     * rebound.
     */
    public void addNewList(List<GoodBean> list) {

        if (mList == null) {
            mList = new ArrayList<>();
        }
        if (list != null) {
            mList.addAll(list);
        }

        notifyDataSetChanged();
    }


    /**
     * Returns the live list, or null before any data or after onDestory.
     */
    public List<GoodBean> getDataList() {

         return mList;
    }
}
