/*
 * Shows exclusive discount rows from AdvDiscountBean items, labelling each with its name and its
 * discount divided by ten.
 */
package com.dorrator.adapter.mine.adv;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.mine.adv.AdvDiscountBean;

/**
 * @function: 独家折扣
 */

public class AdvDiscountAdapter extends PKBaseAdapter {
    public AdvDiscountAdapter(Context mContext, int mLayoutId) {
        super(mContext, mLayoutId);
    }

    @Override
    protected void initView(View contentView, ViewHolder holder) {
        holder.tv1 = contentView.findViewById(R.id.tv_name);
        holder.tv2 = contentView.findViewById(R.id.tv_discount);
    }

    @Override
    protected void bindData(int postion, ViewHolder holder, Object itemData) {
        final AdvDiscountBean bean = (AdvDiscountBean) itemData;

        holder.tv1.setText(bean.getName()+"："+"可享");

        // Dividing by 10.0 gives tenths as a double; for example, a discount of 85 shows 8.5 and
        // 90 shows 9.0.
        double d = bean.getDiscount() / 10.0;

        holder.tv2.setText(d+"");
    }
}
