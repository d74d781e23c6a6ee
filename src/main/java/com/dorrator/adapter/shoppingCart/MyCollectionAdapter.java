/*
 * RecyclerView adapter for the "my collection" list, showing each CollectionBean's thumbnail,
 * name, monthly sales and price, with an optional checkbox per row. Selection lives in a
 * position-keyed map instead of on the beans: binding fills in missing entries, checkbox toggles
 * write to it, and All, removeAll, neverall and MultiSelection rewrite it before rebinding.
 * removeData then removes every item whose entry is true and clears the map, since positions shift
 * after removal. The list stays null until addNewList is first called, and getItemCount reports 0
 * until then.
 */
package com.dorrator.adapter.shoppingCart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.bean.home.detail.GoodBean;
import com.dorrator.bean.mine.CollectionBean;
import com.dorrator.utils.GlideUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 我的收藏rv适配器
 */
public class MyCollectionAdapter extends RecyclerView.Adapter<MyCollectionAdapter.ViewHolder> {
    private Context context;
    private List<CollectionBean> mList;
    private boolean mfcheck = false;//默认值：不显示复选框
    /**
     * Keys are adapter positions, not items. An entry is added only when a row is bound, its box
     * is toggled, or MultiSelection is called. All, removeAll and neverall first add an unchecked
     * entry for every position in the list that has none yet.
     */
    private HashMap<Integer, Boolean> maps = new HashMap<>();//设置复选框是否选中用的
    private OnClickListener onClickListener;
    private CollectionBean CollectionBean;

    public MyCollectionAdapter(Context context) {
        this.context = context;
    }

    //清空列表
    public void clearList() {
        // Nothing is cleared when no list has been added yet, but the view is still told to
        // refresh.
        if (mList != null && maps != null) {
            mList.clear();
            maps.clear();
        }
        notifyDataSetChanged();
    }

    //删除选中项
    public void removeData() {
        // Keys are positions into the current mList, so removal candidates are collected first;
        // removing inside the loop would shift later positions.
        Set<Integer> strings = maps.keySet(); //所有的key
       List<CollectionBean> gosds = new ArrayList<CollectionBean>(); //存要取出的元素的集合

        for (Integer s : strings) { //遍历每一个key，得到其布尔值
            if (!maps.get(s)) { //判断是否是要取出的  比如说false代表不要取出的
               
            }else { //要取出的放进集合中

                gosds.add(mList.get(s));

            }

        }


        // The map is cleared afterwards because its keys still refer to the old positions. For
        // example, after removing item 1 of 3, the old key 2 would point past the shorter list.
        mList.removeAll(gosds); //mList列表数据源集合减去gosds存放要取出的元素的集合
        if (maps.size() != 0) {
            maps.clear();
        }
        notifyDataSetChanged();
    }

    public void addNewList(List<CollectionBean> list) {
        // Creates the list lazily, so later calls append to the same list. Until this runs, mList
        // is null and getCollectionBean or removeData would fail.
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * The position must be within 0 to getItemCount() - 1.
     */
    public CollectionBean getCollectionBean(int position) {
        return mList.get(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.mycollect_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        final CollectionBean bean = mList.get(position);
        GlideUtils.portrait(context, bean.getGoodsThumb(), viewHolder.mcitem_iv);
        viewHolder.mc_describe.setText(bean.getGoodsName() + "");
        viewHolder.mc_monthSales.setText("月销量 " + bean.getMonthSales() + " 件");
        viewHolder.mc_price.setText(Html.fromHtml("<small>" + "¥" + "</small> " + bean.getOriginalPrice()));
        //显示复选框
        if (mfcheck) {
            viewHolder.mc_checkbox.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mc_checkbox.setVisibility(View.GONE);

        }
        //选中事件
        viewHolder.mc_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                maps.put(position, isChecked);
            }
        });

        // A row bound for the first time gets an unchecked entry, so the unboxing in setChecked
        // never sees null.
        if (maps.get(position) == null) {
            maps.put(position, false);
        }
        viewHolder.mc_checkbox.setChecked(maps.get(position));

    }

    //全选
    public void All() {
        // Unbound rows have no entry yet, so without this fill they would be skipped by the loops
        // below.
        fillMissingEntries();
        Set<Map.Entry<Integer, Boolean>> sets = maps.entrySet();
        //有未选中的项就全部选中，否则全部取消选中
        boolean isAddValue = false;
        for (Map.Entry<Integer, Boolean> entry : sets) {
            if (!entry.getValue()) {
                isAddValue = true;
                break;
            }
        }

        for (Map.Entry<Integer, Boolean> entry : sets) {
            entry.setValue(isAddValue);
        }

        notifyDataSetChanged();
    }

    //取消全选
    public void removeAll() {
        fillMissingEntries();
        Set<Map.Entry<Integer, Boolean>> sets = maps.entrySet();
        for (Map.Entry<Integer, Boolean> entry : sets) {
            entry.setValue(false);
        }
        notifyDataSetChanged();
    }

    //反选
    public void neverall() {
        // Flips every entry, for example [true, false, false] becomes [false, true, true].
        fillMissingEntries();
        Set<Map.Entry<Integer, Boolean>> sets = maps.entrySet();
        for (Map.Entry<Integer, Boolean> entry : sets) {
            entry.setValue(!entry.getValue());
        }
        notifyDataSetChanged();
    }

    private void fillMissingEntries() {
        for (int i = 0; i < getItemCount(); i++) {
            if (maps.get(i) == null) {
                maps.put(i, false);
            }
        }
    }

    //单个选
    public void MultiSelection(int positon) {
        if (maps.get(positon)) {//true             点击的是选中
            maps.put(positon, false);
        } else { //false
            maps.put(positon, true);
        }

        notifyItemChanged(positon);

    }


    /**
     * Returns the live map, not a copy, so changes by the caller affect selection and removeData.
     */
    public Map<Integer, Boolean> getMap() {
        return maps;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private CheckBox mc_checkbox;
        private ImageView mcitem_iv;
        private TextView mc_describe, mc_monthSales, mc_price;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mc_checkbox = (CheckBox) itemView.findViewById(R.id.mf_checkbox);
            mcitem_iv = (ImageView) itemView.findViewById(R.id.mcitem_iv);
            mc_describe = (TextView) itemView.findViewById(R.id.mf_describe);//商品描述
            mc_monthSales = (TextView) itemView.findViewById(R.id.mf_monthSales);//月销量
            mc_price = (TextView) itemView.findViewById(R.id.mf_price);//商品价格
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * 点击事件 选中
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        public void onClick(int postion, GoodBean goodBean);
    }

    /**
     * 是否显示复选框
     */
    public void showCheckBox(Boolean b) {
        this.mfcheck = b;
        notifyDataSetChanged();
    }

}
