/*
 * Balance-history list adapter whose rows can carry three kinds of record: balance entries,
 * top-ups or withdrawals. The record kind is picked per row by instanceof. initView stores the
 * row's views on the holder, and bindData fills them from the record. The type passed at
 * construction decides whether the status, content block and remark views are looked up at all. A
 * row-click callback, if one is set, receives the row position.
 */
package com.dorrator.adapter.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.mine.BalanceInfoBean;
import com.dorrator.bean.mine.TopUpBean;
import com.dorrator.bean.mine.WithdrawBean;

import java.util.List;

/**
 * 余额明细 adapter
 */
public class BalanceDetailAdapter extends PKBaseAdapter {

    private onChildItemClickLinstener mOnChildItemClickLinstener;
    /**
     * Set only by the constructors; the value 1 enables the extra status, content and remark views
     * in both initView and bindData.
     */
    private int type;

    public BalanceDetailAdapter(Context context, int layoutId,int type) {
        super(context, layoutId);
        this.type=type;
    }

    public BalanceDetailAdapter(List list, Context context, int layoutId, int type) {
        super(list, context, layoutId);
        this.type=type;
    }


    @Override
    protected void initView(View convertView, ViewHolder holder) {
        holder.tv1 = (TextView) convertView.findViewById(R.id.tv_title);
        holder.tv2 = (TextView) convertView.findViewById(R.id.tv_time);
        holder.rl= (RelativeLayout) convertView.findViewById(R.id.rl);
        holder.tv3= (TextView) convertView.findViewById(R.id.tv_rmb);

        // Outside type 1, tv5, rlContent and tv7 stay unset on the holder, so only type 1 can bind
        // remarks and status text.
        if(type==1){
            holder.tv5= (TextView) convertView.findViewById(R.id.tv_state);
            holder.rlContent= (RelativeLayout) convertView.findViewById(R.id.rl_content);
            holder.tv7= (TextView) convertView.findViewById(R.id.tv_remark);
        }

    }

    @Override
    protected void bindData(final int postion, ViewHolder holder, Object item) {

        if (item instanceof BalanceInfoBean.ResultPageBean.ListBean) {
            BalanceInfoBean.ResultPageBean.ListBean bean = (BalanceInfoBean.ResultPageBean.ListBean) item;

            holder.tv1.setText(bean.getTitle());
            holder.tv2.setText(bean.getCreateTime());


            // 余额等于 支出
            if(bean.getLogType()==1){
            // logType 1 shows the amount with a leading minus in the dark colour; every other
            // value shows a plus in the red colour.
            holder.tv3.setTextColor(mContext.getResources().getColor(R.color.color_1A1A1A));
            holder.tv3.setText("-"+bean.getMoney());

            }else{
            holder.tv3.setTextColor(mContext.getResources().getColor(R.color.color_D82D11));
            holder.tv3.setText("+"+bean.getMoney());

            }
            if(type==1){
                // The content height is changed in place on the existing LayoutParams: dp_78 when
                // the remark is empty, with the remark hidden, and dp_95 with the remark shown.
                // Both branches set the height and visibility, so a recycled row cannot keep the
                // previous row's size.
                ViewGroup.LayoutParams params=holder.rlContent.getLayoutParams();
                //如果备注为空 向下收缩
                    if(TextUtils.isEmpty(bean.getRemark())){
                        params.height= (int) mContext.getResources().getDimension(R.dimen.dp_78);
                        holder.tv7.setVisibility(View.GONE);
                    }else{
                        params.height=(int) mContext.getResources().getDimension(R.dimen.dp_95);
                        holder.tv7.setVisibility(View.VISIBLE);
                        holder.tv7.setText(bean.getRemark());
                    }
            }

            // The click handler captures the position given to this bind and is attached only when
            // a listener already exists at bind time.
            if (mOnChildItemClickLinstener != null) {
                holder.rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnChildItemClickLinstener.onChildItemclick(postion);
                    }
                });
            }
        } else if (item instanceof TopUpBean.ResultPageBean.ListBean) {
            // Top-up rows always show a plus sign in the green colour and touch no status or
            // remark views.
            TopUpBean.ResultPageBean.ListBean bean = (TopUpBean.ResultPageBean.ListBean) item;

            holder.tv1.setText(bean.getTitle());
            holder.tv2.setText(bean.getCreateTime());
            holder.tv3.setTextColor(mContext.getResources().getColor(R.color.color_0C9609));
            holder.tv3.setText("+"+bean.getMoney());

        } else if (item instanceof WithdrawBean.ResultPageBean.ListBean) {
            // Withdrawal rows write tv5 and tv7, which initView looks up only when type is 1.
            WithdrawBean.ResultPageBean.ListBean bean = (WithdrawBean.ResultPageBean.ListBean) item;

            holder.tv1.setText(bean.getTitle());
            holder.tv2.setText(bean.getCreateTime());
            holder.tv3.setText("-"+bean.getMoney());
            String s="";
            // Flags 0 and 1 share one label, and flags 2, 3 and 4 each have their own. Any other
            // flag leaves the status text empty.
            if (bean.getFlag() == 0 || bean.getFlag() == 1) {
                s = "申请";

            } else if (bean.getFlag() == 2) {
                s = "失败";

            } else if (bean.getFlag() == 3) {
                s = "已到账";

            } else if (bean.getFlag() == 4) {
                s = "撤销申请";
            }
            holder.tv5.setText(s);
            holder.tv7.setText(bean.getRemark());

        }
    }

    /**
     * Only rows bound after this call get a click handler, because bindData checks the listener
     * when it binds each row.
     */
    public void setOnChildItemClickLinstener(onChildItemClickLinstener onChildItemClickLinstener) {
        mOnChildItemClickLinstener = onChildItemClickLinstener;
    }

    /**
     * Receives the adapter position the row had when it was last bound.
     */
    public interface onChildItemClickLinstener {
        void onChildItemclick(int position);
    }
}
