/*
 * Shows each NavBean entry as an icon and a title and passes taps on the row's content area to an
 * onClinckBannerLinstener. initView looks up the icon, title and content views once and stores
 * them in the shared ViewHolder. bindData then reads those same holder fields for every row, so
 * the two methods must agree on which slot holds which view. The listener can be given in the
 * constructor or set later.
 */
package com.dorrator.adapter.home.offline.secdis;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.home.home.NavBean;
import com.dorrator.utils.GlideUtils;

import java.util.List;

/**
 * 入口类别
 */
public class DistrBannerItemAdapter extends PKBaseAdapter {

    /**
     * Null until it is given. bindData attaches a click handler only while this field is non-null.
     */
    private onClinckBannerLinstener mOnClinckBannerLinstener;

    public DistrBannerItemAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public DistrBannerItemAdapter(List mList, Context context, int layoutId,onClinckBannerLinstener onClinckBannerLinstener) {
        super(mList, context, layoutId);
        mOnClinckBannerLinstener = onClinckBannerLinstener;
    }

    @Override
    protected void initView(View convertView, ViewHolder holder) {
        holder.iv1 = (ImageView) convertView.findViewById(R.id.iv_icon);
        holder.tv1 = (TextView) convertView.findViewById(R.id.tv);
        holder.ll = (LinearLayout) convertView.findViewById(R.id.ll_content);
    }

    @Override
    protected void bindData(int position, ViewHolder holder, Object info) {
        // This is an unchecked cast, so the list handed to the adapter must hold only NavBean
        // items.
        NavBean bean = (NavBean) info;
        GlideUtils.portrait(mContext,bean.getIcon(),holder.iv1);
        holder.tv1.setText(bean.getTitle());
        if(mOnClinckBannerLinstener != null){
            holder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean is captured when the row is bound, so a tap reports the item the
                    // row showed at that moment.
                    mOnClinckBannerLinstener.onClickBanner(bean);
                }
            });
        }
    }

    public interface onClinckBannerLinstener{
        void onClickBanner(NavBean bean);
    }

    public void setOnClinckBannerLinstener(onClinckBannerLinstener onClinckBannerLinstener){
        mOnClinckBannerLinstener = onClinckBannerLinstener;
    }
}
