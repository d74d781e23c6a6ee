/*
 * Prepares a red-packet row for PKBaseAdapter by storing its image view and three text views in
 * the shared holder slots iv1 and tv1 to tv3.
 */
package com.dorrator.adapter.other;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;

import java.util.List;

public class GetRedPacketAdapter extends PKBaseAdapter {
    public GetRedPacketAdapter(Context mContext, int layoutId) {
        super(mContext, layoutId);
    }

    public GetRedPacketAdapter(List<?> mList, Context mContext, int layoutId) {
        super(mList, mContext, layoutId);
    }

    @Override
    protected void initView(View view, ViewHolder holder) {
        holder.iv1 = (ImageView) view.findViewById(R.id.iv);
        holder.tv1 = (TextView) view.findViewById(R.id.tv_rmb);
        holder.tv2 = (TextView) view.findViewById(R.id.tv1);
        holder.tv3 = (TextView) view.findViewById(R.id.tv_time);
    }

    @Override
    protected void bindData(int position, ViewHolder holder, Object model) {

    }
}
