/*
 * Binds one GoodBean per row of a shop goods search list, filling in the name, description,
 * monthly sales, price, grade and chosen count. Taps on the select text, the add and subtract
 * buttons and the row body go to an onShopGoodsLinstener. The openStatus value decides two things:
 * whether those taps are wired at all, and which drawables and count controls show. Both the
 * listener and openStatus are read only inside bindData, so rows already on screen keep their old
 * state until they are bound again.
 */
package com.dorrator.adapter.home.offline.shop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.home.detail.GoodBean;
import com.dorrator.callback.onShopGoodsLinstener;
import com.dorrator.utils.GlideUtils;

import java.util.List;

public class ShopSearchGoodsAdapter extends PKBaseAdapter {

    /**
     * Receives row taps; while it is null, bindData leaves every tap target with no listener.
     */
    private onShopGoodsLinstener mOnShopGoodsLinstener;

    public ShopSearchGoodsAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public ShopSearchGoodsAdapter(List data, Context context, int layoutId) {
        super(data, context, layoutId);
    }


    /**
     * With 0, taps are handled and the red or normal drawables are used. With 1, the add and
     * select controls are greyed and the count and subtract button are hidden. Any other value
     * detaches the listeners as 1 does, but otherwise draws as 0 does.
     */
    private int openStatus=0;
    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    @Override
    protected void initView(View convertView, ViewHolder holder) {
        // Stores each child view in the holder fields that bindData reads later; rlContent is the
        // target for the whole-item tap.
        holder.ll = (LinearLayout) convertView.findViewById(R.id.ll_two);
        holder.tv7 = (TextView) convertView.findViewById(R.id.tv_select);
        holder.tv1 = (TextView) convertView.findViewById(R.id.tv_good_name);
        holder.tv2 = (TextView) convertView.findViewById(R.id.tv_lab);
        holder.tv3 = (TextView) convertView.findViewById(R.id.tv_sales);
        holder.tv4 = (TextView) convertView.findViewById(R.id.tv_price);
        holder.tv5 = (TextView) convertView.findViewById(R.id.tv_count);
        holder.tv6 = (TextView) convertView.findViewById(R.id.tv_grade);
        holder.iv1 = (ImageView) convertView.findViewById(R.id.iv_goods_icon);
        holder.iv2 = (ImageView) convertView.findViewById(R.id.iv_add);
        holder.iv3 = (ImageView) convertView.findViewById(R.id.iv_sub);
        holder.rlContent=(RelativeLayout)convertView.findViewById(R.id.rl);
    }

    @Override
    protected void bindData(final int postion, ViewHolder holder, Object object) {
        // Every element of the adapter's data is expected to be a GoodBean; any other type fails
        // this cast.
        final GoodBean bean = (GoodBean) object;
        GlideUtils.portrait(mContext, bean.getGoodsThumb(), holder.iv1);
        holder.tv4.setText("¥" + bean.getOriginalPrice());
        holder.tv2.setText(bean.getDescribe());
        holder.tv3.setText("月销量" + bean.getMonthSales());
        // String concatenation turns a null goods name into the literal text null rather than an
        // empty label.
        holder.tv1.setText(bean.getGoodsName() + "");
        // The null check runs before equals, so a null grade cannot throw here; both null and
        // empty show as 0.
        holder.tv6.setText(bean.getGrade() != null && !bean.getGrade().equals("") ? bean.getGrade() : "0");
        // Appending an empty string passes a CharSequence; passing the int alone would select the
        // setText overload that treats it as a string resource id.
        holder.tv5.setText(bean.getAttrNum() + "");

        // Listeners are set or cleared on every bind because a row view may be reused. Without the
        // else branch, a reused row would keep callbacks for the bean and position it showed
        // before.
        if (mOnShopGoodsLinstener != null && openStatus==0) {
            holder.tv7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnShopGoodsLinstener.onSelectSpecification(bean, postion);

                }
            });

            holder.iv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnShopGoodsLinstener.onAddCount(bean, postion);
                }
            });

            holder.iv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnShopGoodsLinstener.onSubCount(bean, postion);
                }
            });

            holder.rlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnShopGoodsLinstener.onClickitem(bean, postion);
                }
            });
        } else {
            holder.tv7.setOnClickListener(null);
            holder.iv2.setOnClickListener(null);
            holder.iv3.setOnClickListener(null);
            holder.rlContent.setOnClickListener(null);
        }


        // Goods with a non-empty attrId show the ll group and hide the select text; goods without
        // one do the reverse. For example, attrNum 2 with openStatus 0 shows the count 2 and the
        // subtract button, while the same bean with openStatus 1 hides both and greys the add
        // button.
        if (!TextUtils.isEmpty(bean.getAttrId())) {
            holder.tv7.setVisibility(View.GONE);
            holder.ll.setVisibility(View.VISIBLE);
            // A count of zero hides the count and the subtract button whatever openStatus is.
            if (bean.getAttrNum() == 0) {
                holder.tv5.setVisibility(View.GONE);
                holder.iv3.setVisibility(View.GONE);
            } else {
                if(openStatus==1){
                    holder.tv5.setVisibility(View.GONE);
                    holder.iv3.setVisibility(View.GONE);
                }else{
                    holder.tv5.setVisibility(View.VISIBLE);
                    holder.iv3.setVisibility(View.VISIBLE);
                }
            }

            if (openStatus == 1) {
                holder.iv2.setBackgroundResource(R.drawable.btn_add_gray);
            } else {
                holder.iv2.setBackgroundResource(R.drawable.btn_specification_increase_n);
            }

        } else {

            // Only openStatus 1 gets the grey select background; every other value gets the red
            // one.
            if(openStatus==1){
                holder.tv7.setBackgroundResource(R.drawable.gray_999999_18_size_bg);
            }else{
                holder.tv7.setBackgroundResource(R.drawable.red_18_size_bg);
            }

            holder.tv7.setVisibility(View.VISIBLE);
            holder.ll.setVisibility(View.GONE);
        }

    }

    /**
     * Takes effect only for rows bound after this call.
     */
    public void setOnShopGoodsLinstener(onShopGoodsLinstener mOnShopGoodsLinstener) {
        this.mOnShopGoodsLinstener = mOnShopGoodsLinstener;
    }
}
