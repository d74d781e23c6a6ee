/*
 * Shows navigation entries, each an icon and a title, through the PKBaseAdapter hooks. A tap is
 * passed to an onSelectNavItemClickLinstener with the row's position and NavBean. On every bind,
 * bindData also resizes the row's icon and spacer views to fixed dp sizes. The listener can be
 * passed to the constructor or set later, because it is read when a tap happens, not when the row
 * is bound.
 */
package com.dorrator.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.home.home.NavBean;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GlideUtils;

import java.util.List;

public class NavAdapter extends PKBaseAdapter {
    /**
     * This is the only constructor that takes the listener; the others leave it null until the
     * setter is called.
     */
    public NavAdapter(Context mContext, int mResource, onSelectNavItemClickLinstener onSelectNavItemClickLinstener) {
        super(mContext, mResource);
        mOnSelectNavItemClickLinstener = onSelectNavItemClickLinstener;
    }

    public void setOnSelectNavItemClickLinstener(onSelectNavItemClickLinstener mOnSelectNavItemClickLinstener) {
        this.mOnSelectNavItemClickLinstener = mOnSelectNavItemClickLinstener;
    }

    public NavAdapter(Context mContext, int mResource) {
        super(mContext, mResource);
    }

    public NavAdapter(List mData, Context mContext, int mResource) {
        super(mData, mContext, mResource);
    }

    @Override
    protected void initView(View view, ViewHolder holder) {
        holder.iv1 = (ImageView) view.findViewById(R.id.iv);
        holder.tv1 = (TextView) view.findViewById(R.id.tv);
        holder.view = view.findViewById(R.id.view);
        holder.view2 = view.findViewById(R.id.view1);
        holder.view3 = view.findViewById(R.id.view2);
        holder.ll = (LinearLayout) view.findViewById(R.id.ll_content);


    }

    @Override
    protected void bindData(final int postion, ViewHolder holder, Object object) {
        final NavBean data = (NavBean) object;
        // The existing layout params are changed in place and then set back on each view so the
        // new sizes take effect. The icon becomes 28 by 28 dp, the first spacer 20 dp high and the
        // third 6 dp high, and the middle spacer is hidden.
        ViewGroup.LayoutParams llIvLayoutParams = holder.iv1.getLayoutParams();
        ViewGroup.LayoutParams layoutParams = holder.view.getLayoutParams();
        ViewGroup.LayoutParams layoutParams3 = holder.view3.getLayoutParams();
        layoutParams3.height = DataUtil.getDpValue(6, mContext);
        holder.view2.setVisibility(View.GONE);
        layoutParams.height = DataUtil.getDpValue(20, mContext);
        llIvLayoutParams.height = DataUtil.getDpValue(28, mContext);
        llIvLayoutParams.width = DataUtil.getDpValue(28, mContext);
        GlideUtils.portrait(mContext, data.getIcon(), holder.iv1);
        holder.iv1.setLayoutParams(llIvLayoutParams);
        holder.view.setLayoutParams(layoutParams);
        holder.view3.setLayoutParams(layoutParams3);
        holder.tv1.setText(data.getTitle());
        // postion and data are final, so the handler reports this row. With a null listener a tap
        // does nothing.
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnSelectNavItemClickLinstener != null){
                    mOnSelectNavItemClickLinstener.onSelectNavClick(postion,data);

                }

            }
        });

    }

    public  interface onSelectNavItemClickLinstener {
        void onSelectNavClick(int position,NavBean data);
    }
    private onSelectNavItemClickLinstener mOnSelectNavItemClickLinstener;
}
