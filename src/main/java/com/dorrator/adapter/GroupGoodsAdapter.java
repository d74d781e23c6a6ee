/*
 * Fills group-goods rows for a BaseAdapter list. It finds the row's text views and layout once
 * through PKBaseAdapter's shared holder, then sets the goods name view to styled text built by
 * DataUtil.getSpannableText.
 */
package com.dorrator.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.utils.DataUtil;

import java.util.List;

public class GroupGoodsAdapter extends PKBaseAdapter {

    public GroupGoodsAdapter(Context context, int layoutID) {
        super(context, layoutID);
    }

    /**
     * The raw List type means items reach bindData as Object.
     */
    public GroupGoodsAdapter(List mList, Context mContext, int layoutID) {
        super(mList, mContext, layoutID);
    }

    @Override
    protected void initView(View rootView, ViewHolder holder) {
        // Runs only when a row view is first inflated; after that the holder is kept as the view's
        // tag and reused.
        holder.tv1 = (TextView) rootView.findViewById(R.id.tv_goods_name);
        holder.tv2 = (TextView) rootView.findViewById(R.id.tv_share_rmb);
        holder.tv3 = (TextView) rootView.findViewById(R.id.tv_rmb);
        holder.tv4 = (TextView) rootView.findViewById(R.id.tv_count);
        holder.ll = (LinearLayout) rootView.findViewById(R.id.ll_pin_tuan);
    }

    @Override
    protected void bindData(int position, ViewHolder holder, Object itemData) {
        String text = "几人q";
        String content =  "越南黑美人西瓜水果新鲜包邮当季薄皮进口黑籽带箱5斤";

      holder.tv1.setText(DataUtil.getInstance().getSpannableText(text, content));
    }
}
