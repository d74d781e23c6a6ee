/*
 * Plain ViewHolder wrapping a header or footer view that needs no data binding.
 */
package com.dorrator.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HeadViewHodler extends RecyclerView.ViewHolder {
    //可以给头部或者是脚部加入点击,长按,点赞等交互方式

    public HeadViewHodler(View itemView) {
        super(itemView);
    }
}
