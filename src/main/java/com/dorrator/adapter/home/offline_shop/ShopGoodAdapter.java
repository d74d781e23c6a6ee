/*
 * Shows shop goods grouped by category in a RecyclerView. Each CategroyGoodBean becomes one
 * section: its header shows the category name, its rows are its GoodBean list, and there are no
 * footers. Rows are bound with the same openStatus rules for listeners, drawables and count
 * controls as the search adapter. The category list can be replaced, refilled in place or appended
 * to; setList alone does not refresh the view, while the other setters call notifyDataSetChanged.
 */
package com.dorrator.adapter.home.offline_shop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrator.R;
import com.dorrator.bean.home.detail.GoodBean;
import com.dorrator.bean.home.offline.CategroyGoodBean;
import com.dorrator.callback.onShopGoodsLinstener;
import com.dorrator.utils.GlideUtils;
import com.dorrator.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ShopGoodAdapter extends  SectionedRecyclerViewAdapter<HeaderHolder, DescHolder,RecyclerView.ViewHolder> {

    private String TAG=ShopGoodAdapter.class.getSimpleName();
    /**
     * The list is held by reference, so clearing it in addDataList or onDestory also empties a
     * list the caller passed to setList or setDataList.
     */
    private List<CategroyGoodBean> mList;
    private Context mContext;
    private LayoutInflater inflater;
    private onShopGoodsLinstener mOnShopGoodsLinstener;

    private int openStatus=0;
    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    /**
     * Clears and nulls the list before notifying, so getSectionCount then returns 0 and no header
     * or row is bound.
     */
    public void onDestory(){
        if(mList!=null){
            mList.clear();
            mList=null;
        }

        notifyDataSetChanged();

    }

    public ShopGoodAdapter(Context mContext) {
        this.mContext=mContext;
        // The inflater is built once from the given context and reused for both header and row
        // layouts.
        inflater=LayoutInflater.from(mContext);
    }

    public List<CategroyGoodBean> getDataList(){
        return mList;
    }
    /**
     * Does not call notifyDataSetChanged; the caller must refresh the view itself, or use
     * setDataList instead.
     */
    public void  setList(List<CategroyGoodBean> mList){
        this.mList=mList;
    }

    @Override
    protected int getSectionCount() {
        return mList==null?0:mList.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        // Expects mList to be non-null for any section asked for; a category whose goods list
        // Utils.isEmpty reports as empty contributes zero rows.
        List<GoodBean> list=mList.get(section).getList();
        return Utils.isEmpty(list)?0:list.size();
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        // No section has a footer, which is why the footer factory returns null and the footer
        // bind does nothing.
        return false;
    }

    @Override
    protected HeaderHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.distr_shop_good_title_layout, parent, false);
        return new HeaderHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected DescHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.shop_goods_item_layout, parent, false);
        return new DescHolder(view);
    }

    /**
     * Set from section 0's header layout height the first time that header binds while this is
     * still 0, then given to every other header; until that happens it stays 0.
     */
    private int height=0;
    @Override
    protected void onBindSectionHeaderViewHolder(HeaderHolder holder, int section) {

        // The first section's header is collapsed; its original height is kept for the other headers.
        if (section ==0){
            // The layout height is saved before it is set to 0 because the LayoutParams object is
            // changed in place, and this holder may later be bound to a non-zero section that
            // needs the height back.
            holder.itemView.setVisibility(View.GONE);
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if(height==0){
                height=lp.height;
            }

            lp.height=0;
            holder.itemView.setLayoutParams(lp);
        }else{
            holder.itemView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // Restores the saved height, undoing the 0 that a reused holder may carry over from
            // section 0.
            lp.height=height;
            holder.itemView.setLayoutParams(lp);
        }

        holder.tv_title.setText(mList.get(section).getCategoryName());


    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(DescHolder holder, final int section, final int position) {

        // position is the index within this section's goods list, not the adapter position; the
        // listener callbacks receive this index.
        final GoodBean bean=mList.get(section).getList().get(position);
        GlideUtils.portrait(mContext, bean.getGoodsThumb(), holder.iv1);
        holder.tv4.setText("¥" + bean.getOriginalPrice());
        holder.tv2.setText(bean.getDescribe());
        holder.tv3.setText("月销量" + bean.getMonthSales());
        holder.tv1.setText(bean.getGoodsName() + "");
        holder.tv6.setText(bean.getGrade() != null && !bean.getGrade().equals("") ? bean.getGrade() : "0");
        holder.tv5.setText(bean.getAttrNum() + "");

        // Listeners are set or cleared on every bind so that a reused holder never keeps callbacks
        // for another bean; any openStatus other than 0 detaches them.
        if (mOnShopGoodsLinstener != null && openStatus==0) {
            holder.tv7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnShopGoodsLinstener.onSelectSpecification(bean, position);

                }
            });

            holder.iv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnShopGoodsLinstener.onAddCount(bean, position);
                }
            });

            holder.iv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnShopGoodsLinstener.onSubCount(bean, position);
                }
            });

            // The whole row view takes the item tap here, since DescHolder has no separate content
            // container.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnShopGoodsLinstener.onClickitem(bean, position);
                }
            });
        } else {
            holder.tv7.setOnClickListener(null);
            holder.iv2.setOnClickListener(null);
            holder.iv3.setOnClickListener(null);
            holder.itemView.setOnClickListener(null);
        }

        // A non-empty attrId shows the ll group and hides the select text. For example, attrNum 0
        // hides the count and the subtract button; attrNum 3 shows them only when openStatus is
        // not 1.
        if (!TextUtils.isEmpty(bean.getAttrId())) {
            holder.tv7.setVisibility(View.GONE);
            holder.ll.setVisibility(View.VISIBLE);
            if (bean.getAttrNum() == 0) {
                holder.tv5.setVisibility(View.GONE);
                holder.iv3.setVisibility(View.GONE);
            } else {

                if(openStatus==1){
                    holder.tv5.setVisibility(View.GONE);
                    holder.iv3.setVisibility(View.GONE);
                }else{
                    holder.tv5.setVisibility(View.VISIBLE);
                    holder.iv3.setVisibility(View.VISIBLE);
                }
            }

            if (openStatus == 1) {
                holder.iv2.setBackgroundResource(R.drawable.btn_add_gray);
            } else {
                holder.iv2.setBackgroundResource(R.drawable.btn_specification_increase_n);
            }
        } else {

            holder.tv7.setVisibility(View.VISIBLE);
            holder.ll.setVisibility(View.GONE);
            // The select background depends only on openStatus: 1 gives the grey drawable, and any
            // other value gives the red one.
            if(openStatus==1){
                holder.tv7.setBackgroundResource(R.drawable.gray_999999_18_size_bg);
            }else{
                holder.tv7.setBackgroundResource(R.drawable.red_18_size_bg);
            }
        }

    }

    /**
     * Only rows bound after this call pick up the new listener.
     */
    public void setOnShopGoodsLinstener(onShopGoodsLinstener mOnShopGoodsLinstener) {
        this.mOnShopGoodsLinstener = mOnShopGoodsLinstener;
    }

    /**
     * Swaps in the given reference and redraws; passing null leaves zero sections.
     */
    public void setDataList(List<CategroyGoodBean> list) {
        mList=list;
        notifyDataSetChanged();
    }

    /**
     * Refills the held list object in place instead of replacing it. For example, holding 3
     * categories and passing 2 leaves 2; passing null leaves none.
     */
    public void addDataList(List<CategroyGoodBean> list) {

        if (mList == null) mList = new ArrayList<>();
        else mList.clear();

        if(list!=null)
        mList.addAll(list);

        notifyDataSetChanged();
    }

    /**
     * Appends after the current sections without clearing them; for example, 3 held plus 2 given
     * gives 5. A null argument adds nothing but still redraws.
     */
    public void addNewList(ArrayList<CategroyGoodBean> list) {

        if (mList == null) mList = new ArrayList<>();
        if(list!=null)
        mList.addAll(list);

        notifyDataSetChanged();
    }



}
