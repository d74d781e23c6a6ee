/*
 * Shows one banner row with nothing bound to it. Each time a holder is created, it reports the
 * image view's layout height to an optional listener, so a caller can size other content against
 * the banner.
 */
package com.dorrator.adapter.recommend;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.dorrator.R;

import java.util.List;

public class CheapTopGoodsIcondapter extends BaseVirtualLayoutAdapter<CheapTopGoodsIcondapter.ViewHolder, String> {

    public CheapTopGoodsIcondapter(Context context, LayoutHelper layoutHelper, List<String> data , OnMeasureTopHeightLinstener linstener) {
        super(context,layoutHelper,data);
        this.mOnMeasureTopHeightLinstener = linstener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.cheap_top_item_layout, parent, false);
        ViewHolder holder = new ViewHolder(view);
        if (mOnMeasureTopHeightLinstener != null){
            // This is the declared layout-params height, not a measured one. It can be a pixel
            // size or a negative constant such as MATCH_PARENT (-1) or WRAP_CONTENT (-2). It fires
            // once per created holder.
            mOnMeasureTopHeightLinstener.onTopHeight(holder.iv.getLayoutParams().height);
        }
        return holder;
    }

    /**
     * Nothing is bound; the row shows the inflated layout as it is.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    /**
     * Public and replaceable after construction; it is checked for null before each report.
     */
    public OnMeasureTopHeightLinstener mOnMeasureTopHeightLinstener;
    public void setOnMeasureTopHeightLinstener(OnMeasureTopHeightLinstener onMeasureTopHeightLinstener) {
        this.mOnMeasureTopHeightLinstener = onMeasureTopHeightLinstener;
    }

    //疯狂推荐----顶部Banner的ViewHolder
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;

        public ViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
        }
    }

    public interface OnMeasureTopHeightLinstener{
        void onTopHeight(int height);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

}
