/*
 * List adapter for the refund-request screen, built on the project's base adapter with a fixed row
 * layout. Each row's goods image, title and specification views are looked up once and stored on
 * the shared holder, so later binding can reach them without searching the row again.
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

/**
 * 申请退款 adapter
 */
public class ApplyReimburseAdapter extends PKBaseAdapter {


                public ApplyReimburseAdapter(Context context, int layoutId) {
                    super(context, layoutId);
                }

                public ApplyReimburseAdapter(List list, Context context, int layoutId) {
                    super(list, context, layoutId);
                }

                @Override
                protected void initView(View convertView, ViewHolder holder) {
                    // These ids must exist in the layout passed to the constructor, or the holder
                    // fields are left null.
                    holder.iv1 = (ImageView) convertView.findViewById(R.id.iv_goods_icon);
                    holder.tv1 = (TextView) convertView.findViewById(R.id.tv_title);
                    holder.tv2 = (TextView) convertView.findViewById(R.id.tv_specification);
                }

                @Override
                protected void bindData(int position, ViewHolder holder, Object bean) {

                }

}
