/*
 * Shows hot city names in a grid with the usual BaseAdapter pattern, reusing row views and caching
 * the name view in each view's tag. There are no cities until setData supplies them, and setData
 * also triggers a redraw.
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
 * 热门城市网格adapter
 */
public class HotCityGridAdapter extends BaseAdapter {

    private Context mContext;

    private List<City> mCities;


    public HotCityGridAdapter(Context context) {
        this.mContext = context;
    }


    public void setData(List<City> cities) {
        this.mCities = cities;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // A null list gives an empty grid.
        return mCities == null ? 0 : mCities.size();
    }

    @Override
    public City getItem(int i) {
        // Returns null only when no list is set; an index outside the list throws as List.get
        // does.
        return mCities == null ? null : mCities.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow positions and do not stay tied to a city
        // across setData calls.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        HotCityViewHolder holder;

        // A new row view gets its TextView looked up once and stored in the tag; recycled views
        // reuse the stored holder.
        if (convertView == null) {

            convertView = LayoutInflater.from(mContext).inflate(R.layout.cp_item_hot_city_gridview, viewGroup, false);

            holder = new HotCityViewHolder();

            holder.name = (TextView) convertView.findViewById(R.id.tv_hot_city_name);

            convertView.setTag(holder);
        } else {
            holder = (HotCityViewHolder) convertView.getTag();
        }

        holder.name.setText(mCities.get(i).getName());

        return convertView;
    }


    public static class HotCityViewHolder {
        TextView name;
    }
}
