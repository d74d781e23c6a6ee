/*
 * Binds a list of CrazyTabBean tabs, each with a name and an icon, and marks one index as
 * selected. The selected tab's name is bold at 14sp, the others plain at 13sp. Clicks go to the
 * tab listener held by the DataUtil singleton, not to anything passed to this adapter.
 */
package com.dorrator.adapter.recommend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.bean.home.CrazyTabBean;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class CheapRecommentChildThreeAdapter extends RecyclerView.Adapter<CheapRecommentChildThreeAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * Index of the highlighted tab. It is not checked against the list size, so an out-of-range
     * value simply highlights nothing.
     */
    private int mSelectPostion=0;
    private Context mContext;
    private List<CrazyTabBean> mList;

    public CheapRecommentChildThreeAdapter(Context mContext, List<CrazyTabBean> mList) {
        this.mContext = mContext;

        this.mList = new ArrayList<>();
        if (mList != null && mList.size() > 0) {
            this.mList.addAll(mList);
        }
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Rebinds every row because both the old and the new selected rows must change style.
     */
    public void setSelectPostion(int selectPostion) {
        mSelectPostion = selectPostion;
        notifyDataSetChanged();
    }

    /**
     * Sets the selection before refilling, so the refresh draws the new items with the new
     * highlight. The list object is kept and only its contents are replaced.
     */
    public void addList(List<CrazyTabBean> list, int selectPostion) {
        mSelectPostion=selectPostion;
        if (mList == null) {
            mList = new ArrayList<>();
        } else {
            mList.clear();
        }

        if (list != null && list.size() > 0) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }



    /**
     * Resets the selection to the first tab and empties the list but keeps the list object, so
     * addList can refill it.
     */
    public void clearList() {
        mSelectPostion=0;
        if (mList != null) {
            mList.clear();
        }
      notifyDataSetChanged();
    }


    @NonNull
    @Override
    public CheapRecommentChildThreeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.cheap_recomment_three_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final CrazyTabBean crazyTabBean = mList.get(position);
        // Both branches set text and size because rows are reused. For example, with selection 2,
        // row 2 shows bold 14sp text, and a recycled former selected row drops back to 13sp.
        if (mSelectPostion==position){
            holder.tvTitle.setText(Html.fromHtml("<strong>" + crazyTabBean.getTypeName() + "</strong>"));
            holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        }else{
            holder.tvTitle.setText(crazyTabBean.getTypeName());
            holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        }
        GlideUtils.portrait(mContext, crazyTabBean.getIcon(), holder.mIvIcon);
        // The listener is read from the singleton at bind time to decide whether to attach a
        // handler, and read again on each click.
        if (DataUtil.getInstance().getOnClickTabLinstener()!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DataUtil.getInstance().getOnClickTabLinstener().onClickTab(position,crazyTabBean);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private ImageView mIvIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvIcon = itemView.findViewById(R.id.iv);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }

}
