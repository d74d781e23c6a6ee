/*
 * Binds recommended users to rows with a portrait, a name and a follow button. It extends the raw
 * PKBaseAdapter, so each item arrives as Object and is cast to UserFellowBean. Click reporting
 * reuses PkHomeAttentionAdapter's interface. Both row taps and follow taps send type 0, which that
 * interface documents as the personal-recommendation list.
 */
package com.dorrator.adapter.publish;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.mine.UserFellowBean;
import com.dorrator.utils.GlideUtils;

import java.util.List;

public class PkHomeRecommendAdapter extends PKBaseAdapter {

    private PkHomeAttentionAdapter.onItemClickLinstener mOnItemClickLinstener;

    public PkHomeRecommendAdapter(Context context, int layout) {
        super(context, layout);
    }

    public PkHomeRecommendAdapter(List list, Context context, int layout) {
        super(list, context, layout);
    }

    @Override
    protected void initView(View convertView, ViewHolder hodler) {
        hodler.iv1 = convertView.findViewById(R.id.iv_user_icon);
        hodler.tv1 = convertView.findViewById(R.id.tv_user_name);
        hodler.tv2 = convertView.findViewById(R.id.tv_attention);
        hodler.rlContent = convertView.findViewById(R.id.rl_content);
    }

    @Override
    protected void bindData(final int postion, final ViewHolder hodler, Object o) {
        // Any item that is not a UserFellowBean throws ClassCastException here.
        final UserFellowBean bean = (UserFellowBean) o;
        hodler.tv1.setText(bean.getNickName());
        GlideUtils.portrait(mContext, bean.getHeadPortrait(), hodler.iv1);
        // Handlers are attached only if a listener was set before this bind. The final position
        // and bean make each tap report the row as it was bound.
        if (mOnItemClickLinstener != null) {
            hodler.rlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLinstener.onChildClick(postion, bean, 0);
                }
            });
            hodler.tv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLinstener.onAttention(postion, bean, 0);
                }
            });
        }
    }

    public void setOnItemClickLinstener(PkHomeAttentionAdapter.onItemClickLinstener onItemClickLinstener) {
        mOnItemClickLinstener = onItemClickLinstener;
    }
}
