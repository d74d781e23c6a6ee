/*
 * Holds the title TextView of a section header row, found once by the tv_title id so binding only
 * sets its text.
 */
package com.dorrator.adapter.home.offline_shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorrator.R;

/**
 * Section header row of ShopGoodAdapter: the category name.
 */
public class HeaderHolder extends RecyclerView.ViewHolder {

    public TextView tv_title;

    public HeaderHolder(View itemView) {
        super(itemView);
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
    }
}
