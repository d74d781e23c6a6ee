/*
 * Adapter for the fund-bill list on the project's base adapter. It shows each BillBean's avatar,
 * title, time and a signed, coloured amount. An optional listener is told which row position was
 * tapped on its rl container.
 */
package com.dorrator.adapter.mine;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.mine.BillBean;
import com.dorrator.utils.GlideUtils;

import java.util.List;

/**
 * 资金账单 adapter
 */
public class BillAdapter extends PKBaseAdapter {
    private onChildItemClickLinstener mOnChildItemClickLinstener;

    public BillAdapter(Context context, int layoutId) {
        super(context, layoutId);

    }

    public BillAdapter(List list, Context context, int layoutId) {
        super(list, context, layoutId);
    }

    @Override
    protected void initView(View convertView, ViewHolder holder) {
        holder.iv1 = (ImageView) convertView.findViewById(R.id.iv_user_icon);
        holder.tv1 = (TextView) convertView.findViewById(R.id.tv_title);
        holder.tv2 = (TextView) convertView.findViewById(R.id.tv_time);
        holder.tv3 = (TextView) convertView.findViewById(R.id.tv_rmb);
        holder.tv4 = (TextView) convertView.findViewById(R.id.tv_mess);
        holder.rl= (RelativeLayout) convertView.findViewById(R.id.rl);
    }

    @Override
    protected void bindData(final int postion, ViewHolder holder, Object bean) {
        // Items that are not BillBean skip all text and image binding, but they still go through
        // the click setup below.
        if(bean instanceof BillBean){
            BillBean billBean= (BillBean) bean;
        // The message view is hidden on every bill row.
        holder.tv4.setVisibility(View.GONE);
        GlideUtils.portrait(mContext, billBean.getPicture(), holder.iv1);
        holder.tv1.setText(billBean.getTitle());
        holder.tv2.setText(billBean.getCreateTime());
        // logType 1 is shown as an outgoing amount, with a minus sign in the dark colour; any
        // other logType gets a plus sign in the red colour.
        if(billBean.getLogType()==1){
            holder.tv3.setTextColor(mContext.getResources().getColor(R.color.color_1A1A1A));
            holder.tv3.setText("-"+billBean.getMoney());

        }else{
            holder.tv3.setTextColor(mContext.getResources().getColor(R.color.color_D82D11));
            holder.tv3.setText("+"+billBean.getMoney());

        }
        }

        // The handler captures the position from this bind call and is only attached if a listener
        // was set before the row was bound.
        if (mOnChildItemClickLinstener != null) {
            holder.rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnChildItemClickLinstener.onChildItemclick(postion);
                }
            });
        }
    }
    /**
     * Set this before the list is shown, since rows bound earlier get no click handler.
     */
    public void setOnChildItemClickLinstener(onChildItemClickLinstener onChildItemClickLinstener) {
        mOnChildItemClickLinstener = onChildItemClickLinstener;
    }

    public interface onChildItemClickLinstener {
        void onChildItemclick(int position);
    }
}
