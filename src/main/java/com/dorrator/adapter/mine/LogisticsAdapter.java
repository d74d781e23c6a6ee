/*
 * Binds logistics rows through PKBaseAdapter. initView caches four views per row, and bindData
 * only attaches a tap handler on the see text that passes the row index to the listener set with
 * setOnClickSeeLinstener. Nothing is wired when no listener is set at bind time, so it should be
 * set before the list is shown.
 */
package com.dorrator.adapter.mine;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;

import java.util.List;

public class LogisticsAdapter extends PKBaseAdapter {
    public LogisticsAdapter(Context context, int layout) {
        super(context, layout);
    }

    public LogisticsAdapter(List list, Context context, int layout) {
        super(list, context, layout);
    }

    @Override
    protected void initView(View view, ViewHolder holder) {
        holder.tv1 = view.findViewById(R.id.tv_title1);
        holder.iv1 = view.findViewById(R.id.iv_food);
        holder.tv2 = view.findViewById(R.id.tv_title2);
        holder.tv3 = (TextView) view.findViewById(R.id.tv_see);
    }

    @Override
    protected void bindData(final int postion, ViewHolder holder, Object o) {
        if (mOnClickSeeLinstener != null) {
            holder.tv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the position given to this bind, not a value read at tap time.
                    mOnClickSeeLinstener.onSeeDetail(postion);
                }
            });
        }
    }

    private onClickSeeLinstener mOnClickSeeLinstener;

    public void setOnClickSeeLinstener(onClickSeeLinstener onClickSeeLinstener) {
        mOnClickSeeLinstener = onClickSeeLinstener;
    }

    /**
     * Implemented by the caller to act on the tapped row index.
     */
    public interface onClickSeeLinstener{
        void onSeeDetail(int postion);
    }
}
