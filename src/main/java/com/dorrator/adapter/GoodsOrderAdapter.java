/*
 * Lists shopping-cart entries for an order and loads each entry's image into its row. It also sums
 * the order total from the list given to the constructor.
 */
package com.dorrator.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.bean.plaza.ShoppingCart;
import com.dorrator.utils.GlideUtils;

import java.util.List;

public class GoodsOrderAdapter extends BaseQuickAdapter<ShoppingCart, BaseViewHolder> {

    private List<ShoppingCart> mDatas;

    public GoodsOrderAdapter(List<ShoppingCart> data) {
        super(R.layout.template_order_goods, data);
        // getTotalPrice reads this reference, which is the list passed to the constructor.
        mDatas = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingCart item) {
        ImageView iv = helper.getView(R.id.iv_view);
        GlideUtils.load(PkmbApplication.sContext, item.getImgUrl(), iv);
    }


    public float getTotalPrice() {

        // isNull returns true only for a non-null, non-empty list, so null or empty data gives a
        // total of 0.
        if (!isNull()){
            return 0;
        }

        float totalPrice=0;
        for(ShoppingCart sc: mDatas) {
            // Each entry adds count times price, computed in double and then narrowed to float,
            // e.g. 3 at 2.5 adds 7.5.
            totalPrice = (float) (totalPrice + (double) sc.getCount() * sc.getPrice());
        }

        return totalPrice;

    }

    private boolean isNull(){
        if (mDatas!=null&&mDatas.size()>0)
            return true;
        return false;
    }

}
