/*
 * Lists shop categories in a RecyclerView and marks one of them as selected. The selected row is
 * white with bold dark text. The rows directly above and below it get their own edge backgrounds,
 * and every other row gets a plain grey fill. Taps on a different row are reported to an
 * onSelectGoodsTypeLinstener. The data list can be replaced, cleared and refilled, appended to, or
 * dropped.
 */
package com.dorrator.adapter.home.offline.shop;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.bean.home.offline.ShopCategoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商铺分类
 */
public class DistrShopTypeAdapter extends RecyclerView.Adapter<DistrShopTypeAdapter.ViewHolder> {

    private Context mContext;
    private List<ShopCategoryBean> mList;
    private onSelectGoodsTypeLinstener mOnSelectGoodsTypeLinstener;
    /**
     * This is the index of the selected row and defaults to the first one. onBindViewHolder reads
     * it for styling and the click handler reads it to ignore repeat taps.
     */
    private int selectPostion = 0;

    public DistrShopTypeAdapter(Context context){
        mContext = context;
    }

    /**
     * This does not call notifyDataSetChanged, so rows are restyled only when the caller refreshes
     * the adapter.
     */
    public void setSelectPostion(int selectPostion){
        this.selectPostion = selectPostion;
    }

    public int getSelectPostion(){
        return this.selectPostion;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.distr_shop_type_item_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int postion) {
        final ShopCategoryBean bean = mList.get(postion);
        holder.tv1.setText(bean.getCategoryName());
        if(selectPostion == postion){
            holder.tv1.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            holder.tv1.getPaint().setFakeBoldText(true);
            holder.itemView.setBackgroundResource(R.color.white);
        }else{
            holder.tv1.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            holder.tv1.getPaint().setFakeBoldText(false);
            // The neighbours of the selection get the top and bottom backgrounds. For example,
            // with selectPostion 2, row 1 gets the top background, row 3 gets the bottom
            // background, and rows 0 and 4 get the grey fill. The size check keeps the bottom
            // style off a row that does not exist when the last row is selected.
            int top = selectPostion - 1;
            int bottom = selectPostion + 1;
            if(top == postion && top >= 0){
                holder.itemView.setBackgroundResource(R.drawable.distr_shop_type_top_bg);
            }else if(bottom == postion && bottom < mList.size()){
                holder.itemView.setBackgroundResource(R.drawable.distr_shop_type_bottom_bg);
            }else{
                holder.itemView.setBackgroundResource(R.color.color_F9F9F8);
            }
        }


        if(mOnSelectGoodsTypeLinstener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row that is already selected does nothing. The listener decides
                    // whether to call setSelectPostion, because this handler does not change the
                    // selection itself.
                    if(selectPostion != postion) {
                        mOnSelectGoodsTypeLinstener.onSelectGoodType(postion,bean);
                    }
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv1;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv1 = itemView.findViewById(R.id.tv_title);

        }
    }

    public interface onSelectGoodsTypeLinstener{
        void onSelectGoodType(int postion,ShopCategoryBean bean);
    }

    public void setOnSelectGoodsTypeLinstener(onSelectGoodsTypeLinstener selectGoodsTypeLinstener){
        mOnSelectGoodsTypeLinstener = selectGoodsTypeLinstener;
    }

    /**
     * 设置新的数据
     * @param mList
     */
    public void setDataList(List<ShopCategoryBean> mList) {
        // This keeps the caller's list itself rather than a copy. Later clear and addAll calls
        // from addDataList, addNLists or addNewList therefore change that same list.
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * 清空后添加新的数据
     * @param list
     */
    public void addDataList(List<ShopCategoryBean> list) {
        // The current contents are replaced. A null argument leaves the list empty but still
        // non-null.
        if(mList == null){
            mList = new ArrayList<>();
        }else{
            mList.clear();
        }
        if(list != null){
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * After the list is set to null, getItemCount returns 0, so the notify call blanks the view.
     */
    public void onDestory(){

        if(mList != null){
            mList.clear();
            mList = null;
        }
        notifyDataSetChanged();
    }

    /**
     * 添加新的数据
     * @param list
     */
    public void addNewList(List<ShopCategoryBean> list) {
        // Unlike addDataList, this appends to whatever is already held.
        if(mList == null){
            mList = new ArrayList<>();
        }
        if(list != null){
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 清空后添加新的数据
     * @param list
     */
    public void addNLists(List<ShopCategoryBean> list) {
        if(mList == null){
            mList = new ArrayList<>();
        }else{
            mList.clear();
        }
        if(list != null){
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * This returns the live list, not a copy.
     */
    public List<ShopCategoryBean> getDataList(){
        return mList;
    }
}
