/*
 * Holds one goods row for the sectioned shop list and looks up its child views once, when the
 * holder is created. Binding can then set text, images and listeners without searching the view
 * tree again.
 */
package com.dorrator.adapter.home.offline_shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrator.R;

public class DescHolder extends RecyclerView.ViewHolder {

    /**
     * These fields are protected so that ShopGoodAdapter, in the same package, can bind them
     * directly.
     */
    protected LinearLayout ll;
    protected TextView tv7, tv1, tv2, tv3, tv4, tv5, tv6;
    protected ImageView iv1, iv2, iv3;

    public DescHolder(View itemView) {
        super(itemView);

        // Runs from the constructor, so every field is set before the holder is ever bound.
        initView(itemView);

    }

    private void initView(View convertView) {
        ll = (LinearLayout) convertView.findViewById(R.id.ll_two);
        tv7 = (TextView) convertView.findViewById(R.id.tv_select);
        tv1 = (TextView) convertView.findViewById(R.id.tv_good_name);
        tv2 = (TextView) convertView.findViewById(R.id.tv_lab);
        tv3 = (TextView) convertView.findViewById(R.id.tv_sales);
        tv4 = (TextView) convertView.findViewById(R.id.tv_price);
        tv5 = (TextView) convertView.findViewById(R.id.tv_count);
        tv6 = (TextView) convertView.findViewById(R.id.tv_grade);
        iv1 = (ImageView) convertView.findViewById(R.id.iv_goods_icon);
        iv2 = (ImageView) convertView.findViewById(R.id.iv_add);
        iv3 = (ImageView) convertView.findViewById(R.id.iv_sub);
    }

}
