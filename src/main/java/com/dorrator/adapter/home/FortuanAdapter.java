/*
 * Shows a list of number strings through the PKBaseAdapter hooks, one text view per row, each
 * after a fixed label.
 */
package com.dorrator.adapter.home;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;

import java.util.List;

public class FortuanAdapter extends PKBaseAdapter {

    public FortuanAdapter(Context mContext, int mResource) {
        super(mContext, mResource);
    }

    public FortuanAdapter(List mData, Context mContext, int mResource) {
        super(mData, mContext, mResource);
    }

    @Override
    protected void initView(View view, ViewHolder holder) {
        // This row layout uses only tv1 of the ViewHolder.
        holder.tv1 = (TextView) view.findViewById(R.id.tv_number);

    }

    @Override
    protected void bindData(int position, ViewHolder holder, Object object) {
        // Items must be Strings. For "8" the row reads 幸运号8.
        String number = (String) object;
        holder.tv1.setText("幸运号" + number);

    }
}
