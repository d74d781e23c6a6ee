/*
 * Subclass of PKBaseAdapter that passes both constructors through and leaves bindData and initView
 * empty, so each row shows its inflated layout with no data or views set up.
 */
package com.dorrator.adapter.recommend;

import android.content.Context;
import android.view.View;

import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;

import java.util.List;

public class TwoAdapter extends PKBaseAdapter {
    public TwoAdapter(Context context, int layoutid) {
        super(context, layoutid);
    }

    public TwoAdapter(List list, Context context, int layoutid) {
        super(list, context, layoutid);
    }

    @Override
    protected void bindData(int position, ViewHolder holder, Object item) {

    }

    @Override
    protected void initView(View view, ViewHolder holder) {

    }
}
