/*
 * Shows takeaway cart lines with image, name, quantity, spec text and price. Taps on minus, plus
 * and the spec row are forwarded to an onClickChildLinstener with the cart bean and row position.
 * Views are found once in initView and filled in bindData. The spec row is shown only for goods
 * that have attributes, as told by the isOneAttr flag.
 */
package com.dorrator.adapter.home.offline;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.home.offline.CartList;
import com.dorrator.utils.GlideUtils;

import java.util.List;

/**
 * 外卖购物车 详情
 */
public class DistrShopCartAdapter extends PKBaseAdapter {

    /**
     * Set through setOnClickChildLinstener; it must be set before rows are bound, since bindData
     * attaches click handlers only when it is non-null.
     */
    private onClickChildLinstener mOnClickChildLinstener;
    public DistrShopCartAdapter(Context mContext, int layoutId) {
        super(mContext, layoutId);
    }

    public DistrShopCartAdapter(List mList, Context mContext, int layoutId) {
        super(mList, mContext, layoutId);
    }

    @Override
    protected void initView(View view, ViewHolder viewHolder) {
        viewHolder.iv1 = view.findViewById(R.id.iv_goods_icon);
        viewHolder.tv1 = view.findViewById(R.id.tv_title);
        viewHolder.tv2 = view.findViewById(R.id.tv_count);
        viewHolder.tv3 = (TextView)view.findViewById(R.id.tv_goods_attr_name);
        viewHolder.tv4 = view.findViewById(R.id.tv_price);
        viewHolder.iv2 = view.findViewById(R.id.iv_sub);
        viewHolder.iv3 = view.findViewById(R.id.iv_add);
        viewHolder.ll = view.findViewById(R.id.ll_goods_attr);
    }

    @Override
    protected void bindData(final int postion, ViewHolder viewHolder, Object object) {
        final CartList.CartBean bean = (CartList.CartBean)object;

        GlideUtils.portrait(mContext,bean.getGoodsThumb(),viewHolder.iv1);
        viewHolder.tv1.setText(bean.getGoodsName());

        // Appending an empty string turns the count into text, because passing an int to setText
        // would be read as a string resource id.
        viewHolder.tv2.setText(bean.getAttrNum()+"");
        // Only the value 0 means the goods have attributes and shows the spec row; any other value
        // hides it.
        if (bean.getIsOneAttr() == 0) {//0：有属性，1：无属性
                viewHolder.ll.setVisibility(View.VISIBLE);
        }else{
            viewHolder.ll.setVisibility(View.GONE);
        }

        // The attribute text is set even when its row is hidden.
        viewHolder.tv3.setText(bean.getAttrInputName());

        // The price is shown after ¥ exactly as it converts to text, with no formatting; a price
        // of 9.9 reads ¥9.9.
        viewHolder.tv4.setText("¥"+bean.getGoodsPrice()+"");
        if (mOnClickChildLinstener !=null){
            viewHolder.iv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnClickChildLinstener.onSubGoodCount(bean,postion);
                }
            });
            viewHolder.iv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnClickChildLinstener.onAddGoodCount(bean,postion);
                }
            });
            // Spec taps are handled on the whole spec row, so they can only happen while that row
            // is visible.
            viewHolder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnClickChildLinstener.onSelectSpec(bean,postion);
                }
            });
        }
    }

    public void setOnClickChildLinstener(onClickChildLinstener mOnClickChildLinstener) {
        this.mOnClickChildLinstener = mOnClickChildLinstener;
    }

    /**
     * Each callback receives the tapped line's cart bean and row position; changing the count or
     * spec is left to the implementer.
     */
    public interface onClickChildLinstener{
        //点击加号
        void onAddGoodCount(CartList.CartBean goodBean,int postion);

        //点击减号
        void onSubGoodCount(CartList.CartBean goodBean,int postion);

        //选择规格
        void onSelectSpec(CartList.CartBean goodBean,int postion);
    }
}
