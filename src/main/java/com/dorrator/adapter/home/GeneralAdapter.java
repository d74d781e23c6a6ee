/*
 * Shows goods in a RecyclerView, each row with a thumbnail and an original price, and passes the
 * GoodBean of a tapped row to an onGeneralLinstener. Data comes in through setList, which keeps
 * the caller's list, or through addDataList, which replaces the content with a copy; both refresh
 * the whole list. The listener is read while binding, so it must be set before rows are bound for
 * them to respond to taps.
 */
package com.dorrator.adapter.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.bean.home.detail.GoodBean;
import com.dorrator.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class GeneralAdapter extends RecyclerView.Adapter<GeneralAdapter.ViewHolder> {

    private Context mContext;

    private List<GoodBean> mList;

    /**
     * Keeps the caller's list itself, so changes made to it show up after the next refresh. A null
     * list gives zero rows.
     */
    public void setList(List<GoodBean> list) {
        mList = list;

        notifyDataSetChanged();
    }

    public GeneralAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    private LayoutInflater mInflater;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.general_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final GoodBean bean = mList.get(position);
        GlideUtils.portrait(mContext, bean.getGoodsThumb(), holder.ivGoods);
        holder.tvPrice.setText("¥" + bean.getOriginalPrice());
        // If no listener is registered at bind time, this step attaches no click handler. Because
        // bean is final, the handler reports the goods at this position.
        if (mOnGeneralLinstener != null) {
            holder.Ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnGeneralLinstener.onSeletGeneralGoods(bean);

                }
            });
        }

    }


    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView ivGoods;
        private TextView tvPrice;
        private LinearLayout Ll;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ivGoods = (ImageView) itemView.findViewById(R.id.iv_goods_icon);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_rmb);
            Ll = (LinearLayout) itemView.findViewById(R.id.ll);
        }
    }
    private onGeneralLinstener mOnGeneralLinstener;
    public void setOnGeneralLinstener(onGeneralLinstener onGeneralLinstener){
        mOnGeneralLinstener=onGeneralLinstener;

    }

    public interface onGeneralLinstener{
        void  onSeletGeneralGoods(GoodBean goods);
    }

    /**
     * Replaces the current rows with the given ones rather than appending. A null input leaves the
     * adapter empty.
     */
    public void addDataList(List<GoodBean> list){
        if (list != null) {
            // The copy is taken before mList is cleared. If the caller passes the same list that
            // mList already holds, the copy keeps its items; without the copy, clear() would empty
            // the input as well.
            list = new ArrayList<>(list);
        }
        if (mList == null) {
            mList = new ArrayList<>();
        } else {
            // If setList stored a caller's list, clearing here empties that caller's list too.
            mList.clear();

        }
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();

    }
}
