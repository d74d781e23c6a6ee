/*
 * Lists shops in a RecyclerView. Each row shows name, image, distance, monthly sales, delivery fee
 * and minimum order, plus up to three offer tags in a nested RecyclerView. onCreateViewHolder
 * gives each nested list its spacing and a FlowLayoutManager. onBindViewHolder fills the row and
 * gives the offers to a FullActivityAdapter taken from a pool indexed by position modulo 20.
 * addDataList replaces the adapter's own list, addNewList appends to it, and row taps go to the
 * listener set through setOnSelectNearShopLinstener.
 */
package com.dorrator.adapter.home.h1_5;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.home.offline.FullActivityAdapter;
import com.dorrator.adapter.itemDecoration.FlowLayoutManager;
import com.dorrator.adapter.itemDecoration.SpaceItemDecoration;
import com.dorrator.bean.home.offline.FullActivityListVo;
import com.dorrator.bean.home.offline.NearShopBean;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class NearbyShopAdapter extends RecyclerView.Adapter<NearbyShopAdapter.ViewHolder> {


    private Context mContext;
    private List<NearShopBean> mList;
    private int mHeight;
    private ViewHolder mViewHolder;
    /**
     * Pool of nested offer adapters, shared across rows and filled during binding.
     */
    private List<FullActivityAdapter> mAdapters = new ArrayList<>();

    public NearbyShopAdapter(Context mContext){
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.nearby_shop_item_layout,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The 5dp gap is converted to pixels and the decoration is added when the holder is
        // created, so rebinding the same holder does not stack more decorations.
        int divider = DataUtil.dip2px(mContext,5);
        viewHolder.mRlv.addItemDecoration(new SpaceItemDecoration(0,0,divider,0));
        FlowLayoutManager layout = new FlowLayoutManager();
        viewHolder.mRlv.setLayoutManager(layout);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int postion) {
        final NearShopBean bean = mList.get(postion);
        holder.mTvShopName.setText(bean.getShopName());
        GlideUtils.portrait(mContext, bean.getShopImage(), holder.mIv);

        // Distance falls back to an empty string, and monthly sales to 0, when the bean's text is
        // null or empty.
        String distace = "";
        if (bean.getDistance() != null && !bean.getDistance().equals("")) {
            distace = bean.getDistance();
        }
        holder.mTvDistans.setText(distace);
        String sale = "0";
        if (bean.getMonthSales() != null && !bean.getMonthSales().equals("")) {
            sale = bean.getMonthSales();
        }
        holder.mTvSales.setText("月售" + sale);
        // expressPrice must not be null, since equals is called on it. "0" shows the free-delivery
        // text, and any other value is shown after the delivery prefix and a yen sign. An express
        // price type of 1 then overrides both cases with the free-delivery text.
        String expressPrice = bean.getExpressPrice();
        if (expressPrice.equals("0")) {
            expressPrice = "免配送费";
        } else {
            expressPrice = "配送" + "¥" + expressPrice;
        }
        if (bean.getExpressPriceType() == 1) {
            expressPrice = "免配送费";
        }
        holder.mTvPackingPrice.setText(expressPrice);
        holder.mTvSendPrice.setText("起送" + "¥" + bean.getSendExpressPrice());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnSelectNearShopLinstener != null) {
                    mOnSelectNearShopLinstener.onSelectNearShop(postion,bean);
                }
            }
        });

        // For example, positions 3, 23 and 43 all give offset 3.
        int offset = postion % 20;
        final ArrayList<FullActivityListVo> fullActivityListVo = bean.getFullActivityListVo();
        RecyclerView rlv = holder.mRlv;
        FlowLayoutManager layoutManager = (FlowLayoutManager) rlv.getLayoutManager();

        FullActivityAdapter adapter;
        // When offset is at or past the pool's size, a new adapter is appended, so the pool never
        // holds more than 20 entries. Otherwise the entry at index offset is reused and its items
        // are replaced below.
        if (offset >= mAdapters.size()) {
            adapter = new FullActivityAdapter(mContext,fullActivityListVo);
            mAdapters.add(adapter);
        } else {
            adapter = mAdapters.get(offset);
        }

        // With more than three offers, only the first three are shown, through a subList view of
        // the bean's list, and the more label is made visible. Otherwise the whole list, or null,
        // is passed and the label is hidden.
        if (fullActivityListVo != null && fullActivityListVo.size() > 3) {
            adapter.setListVos(fullActivityListVo.subList(0,3));
            holder.mTvMore.setVisibility(View.VISIBLE);
        } else {
            adapter.setListVos(fullActivityListVo);
            holder.mTvMore.setVisibility(View.GONE);
        }
        // setAdapter runs on every bind because a reused holder may now need a different pooled
        // adapter than the one it last showed.
        rlv.setAdapter(adapter);

        // A null offer list gives bottom padding dp_13, while any non-null list, even an empty
        // one, gives dp_5.
        if (fullActivityListVo == null) {
            holder.mView.setPadding(0,0,0, (int) mContext.getResources().getDimension(R.dimen.dp_13));
        } else {
            holder.mView.setPadding(0,0,0, (int) mContext.getResources().getDimension(R.dimen.dp_5));
        }

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0:mList.size();
    }

    /**
     * Replaces the contents in place: the same list object is cleared and refilled, so a reference
     * taken earlier from getList sees the new items. A null argument leaves the list empty.
     */
    public void addDataList(List<NearShopBean> list){
        if (this.mList == null) {
            this.mList = new ArrayList<>();
        } else {
            this.mList.clear();
        }
        if (list != null) {
            this.mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends one page and notifies only the new range. For example, 10 items followed by a page
     * of 5 notifies start 10 with count 5. A null or empty page notifies a count of 0 when items
     * already exist.
     */
    public void addNewList(List<NearShopBean> list) {
        if (this.mList == null) {
            this.mList = new ArrayList<>();
        }

        int num = this.mList.size();
        if (list != null) {
            this.mList.addAll(list);
        }
        if (this.mList != null && this.mList.size() > 0) {
            notifyItemRangeInserted(num, this.mList.size() - num);
        }
    }

    /**
     * Returns the adapter's own list and not a copy, so changes made through it show only after a
     * notify call.
     */
    public List<NearShopBean> getList(){
        return this.mList;
    }


    class ViewHolder extends RecyclerView.ViewHolder{

        private TextView mTvShopName;
        private TextView mTvDistans;
        private TextView mTvPackingPrice;
        private TextView mTvSales;
        private TextView mTvSendPrice;
        private TextView mTvLab;
        private ImageView mIv;
        private RecyclerView mRlv;
        private TextView mTvMore;
        private View mView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mTvShopName = (TextView) itemView.findViewById(R.id.tv_shop_name);
            mTvDistans = (TextView) itemView.findViewById(R.id.tv_distance);
            mTvSales = (TextView) itemView.findViewById(R.id.tv_monthly_sales);
            mTvSendPrice = (TextView) itemView.findViewById(R.id.tv_send_price);
            mTvPackingPrice = (TextView) itemView.findViewById(R.id.tv_packing_price);
            mTvLab = (TextView) itemView.findViewById(R.id.tv_lab);
            mIv = (ImageView) itemView.findViewById(R.id.iv_shop_icon);
            mRlv = (RecyclerView) itemView.findViewById(R.id.rlv);
            mTvMore = (TextView) itemView.findViewById(R.id.tv_more);
            mView = itemView.findViewById(R.id.rl);
        }
    }

    private onSelectNearShopLinstener mOnSelectNearShopLinstener;

    public void setOnSelectNearShopLinstener(onSelectNearShopLinstener onSelectNearShopLinstener) {
        mOnSelectNearShopLinstener = onSelectNearShopLinstener;
    }

    public interface onSelectNearShopLinstener {
        void onSelectNearShop(int postion,NearShopBean bean);
    }
}
