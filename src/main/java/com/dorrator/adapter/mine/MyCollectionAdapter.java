/*
 * Shows collected goods in a RecyclerView and keeps a checked state for each row for batch
 * editing. Rows come from CollectionBean lists appended by addNewList, and showCheckBox shows or
 * hides the checkbox column for all rows. The checked flags live in a map keyed by adapter
 * position. Rows add their entries as they are bound, and the select-all, invert, clear and toggle
 * methods change them. removeData deletes the checked beans and then resets the map, and clearList
 * resets it along with the data.
 */
package com.dorrator.adapter.mine;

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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MyCollectionAdapter extends RecyclerView.Adapter<MyCollectionAdapter.ViewHolder> {
    private Context context;
    private List<CollectionBean> mList;
    private OnClickListener onClickListener;
    private boolean mfcheck = false;
    /**
     * Maps each position to its checked flag. A key appears only once its row is bound or All has
     * run, so the methods that unbox a value need that entry to exist.
     */
    private HashMap<Integer, Boolean> maps = new HashMap<>();


    public MyCollectionAdapter(Context context) {
        this.context = context;
    }

    private CollectionBean CollectionBean;


    /**
     * 清除list
     */
    public void clearList() {
        if (mList != null) {
            mList.clear();
        }
        maps.clear();
        notifyDataSetChanged();
    }

    /**
     * Collects every bean whose position maps to true and removes them with removeAll, which
     * matches by equals, so any equal bean elsewhere in the list goes too. The map is cleared
     * because the remaining rows shift to new positions.
     */
    public void removeData() {
        Set<Integer> set = maps.keySet();
        List<CollectionBean> lists = new ArrayList<>();
        for (Integer integer : set) {
            if (maps.get(integer)) {
                int position = integer;
                lists.add(mList.get(position));
            }
        }
        if (maps.size() != 0) {
            maps.clear();
        }
        mList.removeAll(lists);
        notifyDataSetChanged();
    }


    /**
     * 添加数据 并刷新
     */
    public void addNewList(List<CollectionBean> list) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        // Appends rather than replaces, so existing checked flags stay tied to their positions.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public CollectionBean getCollectionBean(int position) {
        return mList.get(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.mycollect_item, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        CollectionBean bean = mList.get(position);
        GlideUtils.portrait(context, bean.getGoodsThumb(), holder.mcitem_iv);
        holder.mc_describe.setText(bean.getGoodsName() + "");
        holder.mc_monthSales.setText("月销量 " + bean.getMonthSales() + " 件");
        holder.mc_price.setText(Html.fromHtml("<small>" + "¥" + "</small>" + " " + bean.getOriginalPrice()));
        if (mfcheck) {
            holder.mc_checkbox.setVisibility(View.VISIBLE);
        } else {
            holder.mc_checkbox.setVisibility(View.GONE);
        }
        // The listener is replaced before setChecked, so the call below writes to this position
        // and not to the position a recycled holder was last bound to.
        holder.mc_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                maps.put(position, isChecked);
            }
        });
        // A row seen for the first time starts unchecked, which gives setChecked a non-null value
        // to unbox.
        if (maps.get(position) == null) {

            maps.put(position, false);
        }

        holder.mc_checkbox.setChecked(maps.get(position));
    }

    /**
     * Works as a select-all toggle. After missing positions are filled with false, all flags
     * become true if any flag is false; otherwise all become false. For example, {0:true, 1:false}
     * becomes all true and {0:true, 1:true} becomes all false; with no items nothing changes.
     */
    public void All() {
        for (int i = 0; i < getItemCount(); i++) {
            if (maps.get(i) == null) {
                maps.put(i, false);
            }
        }
        Set<Map.Entry<Integer, Boolean>> set = maps.entrySet();
        boolean all = false;
        for (Iterator<Map.Entry<Integer, Boolean>> it = set.iterator(); it.hasNext(); ) {
            Map.Entry<Integer, Boolean> entry = it.next();
            if (!entry.getValue()) {
                all = true;
                break;
            } else {
                all = false;
            }
        }
        boolean resultBool = all;
        for (Map.Entry<Integer, Boolean> entry : set) {
            entry.setValue(resultBool);
        }
        notifyDataSetChanged();
    }

    /**
     * Unchecks every known position without removing any keys.
     */
    public void removeAll() {
        for (Map.Entry<Integer, Boolean> entry : maps.entrySet()) {
            entry.setValue(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Counts the positions whose flag is true.
     */
    public int selectedcount() {
        int count = 0;
        Set<Integer> set = maps.keySet();
        for (Integer integer : set) {
            if (maps.get(integer)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Inverts each flag in the map. Positions never bound and never filled by All have no entry,
     * so they stay unset.
     */
    public void neverall() {
        for (Map.Entry<Integer, Boolean> entry : maps.entrySet()) {
            entry.setValue(!entry.getValue());
        }
        notifyDataSetChanged();
    }

    /**
     * Flips one flag and redraws only that row. The position must already have a map entry.
     */
    public void MultiSelection(int position) {
        if (maps.get(position)) {
            maps.put(position, false);
        } else {
            maps.put(position, true);
        }
        notifyItemChanged(position);
    }

    /**
     * Returns the adapter's own map, so any change the caller makes affects the checked state
     * shown on the next bind.
     */
    public Map<Integer, Boolean> getMap() {
        return maps;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Redraws every row, because visibility is applied in onBindViewHolder.
     */
    public void showCheckBox(Boolean show) {
        mfcheck = show;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mcitem_iv;//图片
        private TextView mc_price;//价格
        private TextView mc_monthSales;//销量
        private TextView mc_describe;//描述
        private CheckBox mc_checkbox;//选择框

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mc_checkbox = itemView.findViewById(R.id.mf_checkbox);
            mcitem_iv = itemView.findViewById(R.id.mcitem_iv);
            mc_describe = itemView.findViewById(R.id.mf_describe);
            mc_monthSales = itemView.findViewById(R.id.mf_monthSales);
            mc_price = itemView.findViewById(R.id.mf_price);
        }
    }

    public interface OnClickListener {
        void onClick(int Position, GoodBean goodBean);
    }
}
