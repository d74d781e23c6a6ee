/*
 * Lists AdvInvoiceHeadBean invoice headers through PKBaseAdapter, showing the header text, its
 * type, and an edit button. The button reports the row position and bean to an optional listener
 * set through setOnEditInvHeadLinstener.
 */
package com.dorrator.adapter.mine.adv;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.mine.adv.AdvInvoiceHeadBean;

import java.util.List;

public class AdvSelectInvTypeAdapter extends PKBaseAdapter {
    private onEditInvHeadLinstener mOnEditInvHeadLinstener;

    public AdvSelectInvTypeAdapter(Context con, int layoutRes) {
        super(con, layoutRes);
    }

    public AdvSelectInvTypeAdapter(List arrays, Context con, int layoutRes) {
        super(arrays, con, layoutRes);
    }

    @Override
    protected void initView(View convertView, ViewHolder holder) {
        holder.tv1 = (TextView) convertView.findViewById(R.id.tv_title);
        holder.tv2 = (TextView) convertView.findViewById(R.id.tv_type);
        holder.tv3 = (TextView) convertView.findViewById(R.id.tv_edit);
    }

    @Override
    protected void bindData(final int postion, ViewHolder holder, Object itemBean) {
        final AdvInvoiceHeadBean bean = (AdvInvoiceHeadBean) itemBean;
        holder.tv1.setText(bean.getHead());
        // headType 1 shows 企业抬头 (company header); any other value shows 个人抬头 (personal header).
        holder.tv2.setText(bean.getHeadType()==1?"企业抬头":"个人抬头");
        holder.tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnEditInvHeadLinstener!=null){
                    mOnEditInvHeadLinstener.onEditHead(postion,bean);
                }
            }
        });
    }

    public void setOnEditInvHeadLinstener(onEditInvHeadLinstener linstener) {
        mOnEditInvHeadLinstener = linstener;
    }

    /**
     * Receives the position captured at bind time and the header bean whose edit button was
     * tapped.
     */
    public interface onEditInvHeadLinstener {
        void onEditHead(int positon, AdvInvoiceHeadBean bean);
    }
}
