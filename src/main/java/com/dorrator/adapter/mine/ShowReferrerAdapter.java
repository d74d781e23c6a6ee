/*
 * Holds rows for a referrer list in a PKBaseAdapter. initView caches the user icon, name and
 * invitation code views. bindData writes nothing into them, so rows show whatever the layout
 * holds.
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

public class ShowReferrerAdapter extends PKBaseAdapter {
    public ShowReferrerAdapter(Context mContext, int resId) {
        super(mContext, resId);
    }

    public ShowReferrerAdapter(List mItemList, Context mContext, int resId) {
        super(mItemList, mContext, resId);
    }

    @Override
    protected void initView(View convertView, ViewHolder holder) {
        // Slots iv1, tv1 and tv2 are the ones bindData would use for icon, name and code.
        holder.iv1 = (ImageView) convertView.findViewById(R.id.iv_user_icon);
        holder.tv1 = (TextView) convertView.findViewById(R.id.tv_user_name);
        holder.tv2 = (TextView) convertView.findViewById(R.id.tv_invitation_code);

    }

    @Override
    protected void bindData(int postion, ViewHolder holder, Object mData) {

    }
}
