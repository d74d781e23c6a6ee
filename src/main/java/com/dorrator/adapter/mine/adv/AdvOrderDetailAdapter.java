/*
 * Fills order-detail rows for a PKBaseAdapter list, each showing a site's picture, prices and
 * counts above a nested RecyclerView of its devices. Each list position keeps its own
 * AdvSelectPointAdapter in mAdapters, which is reused on every rebind and handed the device list
 * afresh. The bean's exchange flag decides whether the nested list holds every device or only the
 * first. Tapping the expand row flips that flag and redraws the whole list so the rebind applies
 * it.
 */
package com.dorrator.adapter.mine.adv;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.mine.adv.AdvOrderDetail;
import com.dorrator.bean.mine.adv.AdvSelectPointBean;
import com.dorrator.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class AdvOrderDetailAdapter extends PKBaseAdapter {

    /**
     * Indexed by list position; slots are filled on first bind and padded with null, and entries
     * are never removed, even when the data changes.
     */
    private List<AdvSelectPointAdapter> mAdapters = new ArrayList<>();

    public AdvOrderDetailAdapter(Context ctx, int resourceId) {
        super(ctx, resourceId);
    }

    public AdvOrderDetailAdapter(List list, Context ctx, int resourceId) {
        super(list, ctx, resourceId);
    }

    @Override
    protected void initView(View convertView, ViewHolder holder) {
        holder.iv1 = convertView.findViewById(R.id.iv_goods_icon);
        holder.tv1 = convertView.findViewById(R.id.tv_title);
        holder.tv2 = convertView.findViewById(R.id.tv_lab);
        holder.tv3 = convertView.findViewById(R.id.tv_lab_1);
        holder.tv4 = convertView.findViewById(R.id.tv_lab_2);
        holder.tv7 = convertView.findViewById(R.id.tv_lab_3);
        holder.tv5 = convertView.findViewById(R.id.tv_price);
        holder.tv6 = convertView.findViewById(R.id.tv_screen);
        holder.iv2 = convertView.findViewById(R.id.iv_status);
        holder.mRlv = convertView.findViewById(R.id.rlv);
        // The nested list's vertical layout manager is attached once when the row view is set up,
        // not on each bind.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.mRlv.setLayoutManager(linearLayoutManager);
        holder.ll = convertView.findViewById(R.id.ll_expand);
        holder.llComment = convertView.findViewById(R.id.ll_expand1);
        holder.llEdit = convertView.findViewById(R.id.ll_content);
        holder.view = convertView.findViewById(R.id.view);
        holder.view.setVisibility(View.VISIBLE);
    }

    @Override
    protected void bindData(int position, final ViewHolder holder, Object obj) {
        final AdvOrderDetail.AdvOrderDetailBean devBean = (AdvOrderDetail.AdvOrderDetailBean) obj;

        GlideUtils.portrait(mContext, devBean.getImageUrl(), holder.iv1);
        holder.tv1.setText(devBean.getPointName());
        holder.tv2.setText("¥" + devBean.getUnitPrice() + "/台/天/条");
        holder.tv3.setText(devBean.getEquipmentCount() + "台");
        holder.tv4.setText(devBean.getDay() + "天");
        if (devBean.getSecond() == 0) {
            holder.tv7.setVisibility(View.GONE);
        } else {
            holder.tv7.setText(devBean.getSecond() + "s");
            holder.tv7.setVisibility(View.VISIBLE);

        }
        holder.tv5.setText("合计：¥" + devBean.getTotalPrice());
        holder.tv6.setText(devBean.getAttrType() == 0 || devBean.getAttrType() == 2 ? "横屏" : "竖屏");

        AdvSelectPointAdapter advSelectPointAdapter;
        // A new adapter is created only when no adapter is stored at this position yet.
        while (mAdapters.size() <= position) {
            mAdapters.add(null);
        }
        advSelectPointAdapter = mAdapters.get(position);
        if (advSelectPointAdapter == null) {
            advSelectPointAdapter = new AdvSelectPointAdapter(mContext, true, null);
            mAdapters.set(position, advSelectPointAdapter);
        }
        List<AdvSelectPointBean> advSelectPointBeans = devBean.getDevList();
        // Expanded passes the full device list. Collapsed passes subList(0, 1), a view of just the
        // first device, and a null or empty list clears the nested adapter.
        if (devBean.isExchange()) {
            advSelectPointAdapter.setList(advSelectPointBeans, null);
        } else {
            if (advSelectPointBeans == null || advSelectPointBeans.size() < 1) {
                advSelectPointAdapter.setList(null, null);
            } else {
                advSelectPointAdapter.setList(advSelectPointBeans.subList(0, 1), null);
            }
        }
        // A null device list hides the edit area. One device or none hides the expand row, since
        // there is nothing more to reveal, and more than one shows both.
        if (advSelectPointBeans == null) {
            holder.llEdit.setVisibility(View.GONE);
        } else if (advSelectPointBeans.size() <= 1) {
            holder.llComment.setVisibility(View.GONE);
            holder.llEdit.setVisibility(View.VISIBLE);
        } else {
            holder.llComment.setVisibility(View.VISIBLE);
            holder.llEdit.setVisibility(View.VISIBLE);
        }
        holder.mRlv.setAdapter(advSelectPointAdapter);
        // The icon follows the flag: btn_close_n while expanded, btn_open_n while collapsed.
        holder.iv2.setImageResource(devBean.isExchange() ? R.drawable.btn_close_n : R.drawable.btn_open_n);
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (devBean.isExchange()) {
                    holder.iv2.setImageResource(R.drawable.btn_open_n);
                    devBean.setExchange(false);
                } else {
                    holder.iv2.setImageResource(R.drawable.btn_close_n);
                    devBean.setExchange(true);
                }
                // Rebinding every row re-runs the list trimming above with the new flag.
                notifyDataSetChanged();
            }
        });
    }
}
