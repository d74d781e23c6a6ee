/*
 * Formats entries for a wheel picker from the wheelview library, reusing each row through a small
 * view holder. The type field picks how an entry becomes text: -1 shows it as a String, 0, 1 and 2
 * append year, month or day suffixes to an Integer. The list element type has to match the chosen
 * mode.
 */
package com.dorrator.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrator.R;
import com.wx.wheelview.adapter.BaseWheelAdapter;

public class SelectMonthAdapter<T> extends BaseWheelAdapter<T> {
    private Context mContext;
    /**
     * Starts at -1, which expects String items; any value outside -1 to 2 leaves rows blank.
     */
    private int type = -1;

    public SelectMonthAdapter(Context context) {
        this.mContext = context;
    }

    public void setType(int type){
        this.type = type ;
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so root layout params from the item layout are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.select_month_item_layout, null);
            holder.textView = (TextView) convertView.findViewById(R.id.item_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        T t = mList.get(position);
        String i = "";
        if (type == -1) {
            // Casts fail if items do not match the mode, e.g. Integer items with type -1 throw
            // ClassCastException.
            i = (String) t;
        } else if (type == 0) {
            // Example: 2024 with type 0 shows "2024年".
            i = (Integer) t + "年";
        } else if (type == 1) {
            i = (Integer) t + "月";
        } else if (type == 2) {
            i = (Integer) t + "日";
        }
        holder.textView.setText(i);
        return convertView;
    }

    static class ViewHolder {
        TextView textView;
    }
}
