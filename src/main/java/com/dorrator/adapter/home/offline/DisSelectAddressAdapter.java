/*
 * Lists delivery addresses and marks with a selected checkbox image the one whose express id
 * matches the id set through setExpressId. Views are found once per row in initView and filled in
 * bindData. bindData also routes taps on the row body and on the edit area to the registered
 * OnChildItemLinstener, with the row position and bean. onDestory empties and releases the list,
 * refreshes and drops the listener.
 */
package com.dorrator.adapter.home.offline;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.home.offline.OffAddressBean;

import java.util.List;

/**
 * 配送地址列表修改选定配送地址
 */
public class DisSelectAddressAdapter extends PKBaseAdapter {


    /**
     * Starts as an empty string so the equals call in bindData works before setExpressId is
     * called; with this default a row is marked only if its bean's express id is also empty.
     */
    private String expressId = "";

    private OnChildItemLinstener mOnChildItemLinstener;

    public DisSelectAddressAdapter(Context mContext, int layoutId) {
        super(mContext, layoutId);
    }

    public DisSelectAddressAdapter(List mList, Context mContext, int layoutId) {
        super(mList, mContext, layoutId);
    }

    /**
     * Only changes which row bindData marks; nothing is refreshed here, so rows already shown keep
     * their old mark until they are bound again.
     */
    public void setExpressId(String expressId) {
        this.expressId = expressId;
    }

    @Override
    protected void initView(View view, ViewHolder viewHolder) {
        viewHolder.iv1 = view.findViewById(R.id.iv_select);
        viewHolder.tv1 = view.findViewById(R.id.tv_user_name);
        viewHolder.tv2 = view.findViewById(R.id.tv_phone_number);
        viewHolder.tv3 = view.findViewById(R.id.tv_address);
        viewHolder.rlContent = view.findViewById(R.id.rl_content);
        viewHolder.llEdit = view.findViewById(R.id.ll_edit);
    }

    @Override
    protected void bindData(final int postion, ViewHolder viewHolder, Object object) {
        final OffAddressBean bean = (OffAddressBean) object;
        // equals is called on expressId rather than on the bean's id, so a null bean id does not
        // throw; such a row shows as unselected.
        if (expressId.equals(bean.getExpressId())){
            viewHolder.iv1.setImageResource(R.drawable.cb_selected);
        }else{
            viewHolder.iv1.setImageResource(R.drawable.cb_unselect);
        }
        viewHolder.tv1.setText(bean.getName());
        viewHolder.tv2.setText(bean.getMobile());
        // Location name and street address are joined with no separator between them.
        viewHolder.tv3.setText(bean.getLocationName()+bean.getAddress());

        // Click handlers are attached only when a listener is already set at bind time, so it has
        // to be set before the rows are bound.
        if (mOnChildItemLinstener != null){
            //选则地址
            viewHolder.rlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnChildItemLinstener.onSelectAddress(postion,bean);
                }
            });
            //修改地址
            viewHolder.llEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnChildItemLinstener.onEditAddress(postion,bean);
                }
            });
        }

    }

    @Override
    public void onDestory() {
        if (mList != null) {
            mList.clear();
            mList = null;
        }
        // Refreshes after the list is cleared and released, then removes the listener.
        notifyDataSetChanged();
        setOnChildItemLinstener(null);
    }

    //设置监听事件
    public void setOnChildItemLinstener(OnChildItemLinstener mOnChildItemLinstener) {
        this.mOnChildItemLinstener = mOnChildItemLinstener;
    }

    //接口
    public interface OnChildItemLinstener{
        //编辑地址
        void onEditAddress(int position,OffAddressBean bean);
        //选则地址
        void onSelectAddress(int position,OffAddressBean bean);
    }
}
