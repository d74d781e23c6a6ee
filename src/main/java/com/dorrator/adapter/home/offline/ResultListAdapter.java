/*
 * Shows city search results as a list of names, reusing row views through a holder kept in each
 * view's tag. changeData replaces the cities shown, copying them into the current list when one
 * exists, and refreshes.
 */
package com.dorrator.adapter.home.offline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.bean.home.offline.City;

import java.util.List;

/**
 * 城市搜索结果列表adapter
 */
public class ResultListAdapter extends BaseAdapter {

    private List<City> mCities;
    private Context mContext;

    public ResultListAdapter(Context context, List<City> cities) {
        this.mCities = cities;
        this.mContext = context;
    }

    /**
     * When a list is already held, it is cleared and refilled in place, so the list object passed
     * to the constructor is the one whose contents change; only a null current list adopts the new
     * reference.
     */
    public void changeData(List<City> cities) {

        if (mCities == null) {
            mCities = cities;
        } else {
            mCities.clear();
            mCities.addAll(cities);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCities == null ? 0 : mCities.size();
    }

    @Override
    public City getItem(int i) {
        // Returns null only when no list is held.
        return mCities == null ? null : mCities.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the position.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ResultViewHolder holder;

        // A new row view gets its name TextView looked up once and cached in the tag; recycled
        // views reuse it.
        if (convertView == null) {

            convertView = LayoutInflater.from(mContext).inflate(R.layout.cp_item_search_result_listview, viewGroup, false);

            holder = new ResultViewHolder();

            holder.name = (TextView) convertView.findViewById(R.id.tv_item_result_listview_name);

            convertView.setTag(holder);
        } else {
            holder = (ResultViewHolder) convertView.getTag();
        }

        holder.name.setText(mCities.get(i).getName());

        return convertView;
    }


    public static class ResultViewHolder {
        TextView name;
    }
}
