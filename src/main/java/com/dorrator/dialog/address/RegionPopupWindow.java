/*
 * Lets the user pick a province, then a city, then an area from one tree of RegionBean objects
 * held in mRegions. Three indexes mark the chosen path through that tree. showLevel draws the list
 * for the level in mLevel and draws the three tabs from whatever those indexes resolve to. A list
 * tap moves the indexes down, tells the caller through OnRpwItemClickListener and shows the next
 * level, which stays empty until the caller passes a tree with that level filled in. applyHistory
 * turns the names given to setHistory into indexes, and province(), city() and area() return null
 * instead of throwing when an index is -1 or out of range.
 */
package com.dorrator.dialog.address;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.bean.RegionBean;
import com.dorrator.bean.mine.AreaBean;
import com.dorrator.bean.mine.CityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Province / city / area picker shown by PopupU. Three tabs show the levels chosen so far and one
 * list shows the level being picked. Each tap is reported through onSelectAddressInfo(level,
 * index) so the caller can load the next level and hand it back with refreshData; picking an area
 * reports the three names through onRpwItemClick. With the make-sure button shown, the levels
 * chosen so far can be confirmed at any time (missing ones as "" and -1).
 */
public class RegionPopupWindow extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener {

    private TextView mTvTitle;
    private TextView mTvSure;
    /**
     * Tab 0, 1 and 2 stand for levels 1, 2 and 3, so setTab highlights the tab whose index equals
     * mLevel - 1.
     */
    private TextView[] mTabs = new TextView[3];
    private NameAdapter mAdapter;

    /**
     * Each province bean carries its cities and each city its areas. The whole tree is replaced by
     * initRegion, refreshData and refreshInitEditData, and the three indexes are then read against
     * the new lists.
     */
    private List<RegionBean> mRegions;
    /** level whose list is shown: 1 province, 2 city, 3 area */
    private int mLevel = 1;
    /**
     * -1 means nothing chosen at that level. A city index only has meaning under the current
     * province, and an area index only under the current city, so onItemClick clears the lower
     * indexes whenever a higher one changes.
     */
    private int mProvinceIndex = -1;
    private int mCityIndex = -1;
    private int mAreaIndex = -1;

    /**
     * A nonzero value asks for the remembered names to be applied when data arrives. It is set by
     * setHistory, which must be called before that data is passed in to have any effect.
     */
    private int mHistoryIndex;
    private String mHisProvince;
    private String mHisCity;
    private String mHisArea;

    private onMakeSureLinstener mOnMakeSureLinstener;
    private Dialog mDialog;
    private OnForkClickListener mOnForkClickListener;
    private OnRpwItemClickListener mOnRpwItemClickListener;

    public RegionPopupWindow(Context context) {
        this(context, null);
    }

    public RegionPopupWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RegionPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.region_popup_window_layout, this, true);
        mTvTitle = (TextView) findViewById(R.id.rpw_tv_title);
        mTvSure = (TextView) findViewById(R.id.rpw_tv_sure);
        mTabs[0] = (TextView) findViewById(R.id.rpw_tv_province);
        mTabs[1] = (TextView) findViewById(R.id.rpw_tv_city);
        mTabs[2] = (TextView) findViewById(R.id.rpw_tv_area);
        ListView lv = (ListView) findViewById(R.id.rpw_lv);
        mAdapter = new NameAdapter();
        lv.setAdapter(mAdapter);
        lv.setOnItemClickListener(this);
        findViewById(R.id.rpw_iv_fork).setOnClickListener(this);
        mTvSure.setOnClickListener(this);
        for (TextView tab : mTabs) {
            tab.setOnClickListener(this);
        }
        // There is no tree yet, so the list is empty and only the province tab is visible, showing
        // the "please select" text.
        showLevel(1);
    }

    /**
     * historyIndex 0: nothing chosen before; otherwise the given names are preselected.
     */
    public void setHistory(int historyIndex, String province, String city, String area) {
        mHistoryIndex = historyIndex;
        mHisProvince = province;
        mHisCity = city;
        mHisArea = area;
    }

    public void initRegion(List<RegionBean> list) {
        mRegions = list;
        // Clears the old picks so that indexes from a previous tree are not read against the new
        // one.
        mProvinceIndex = mCityIndex = mAreaIndex = -1;
        // History is applied only when a remembered province name is present. A remembered city or
        // area without a province therefore has no effect.
        if (mHistoryIndex != 0 && !TextUtils.isEmpty(mHisProvince)) {
            applyHistory();
        } else {
            showLevel(1);
        }
    }

    public void setTitle(String title) {
        mTvTitle.setText(TextUtils.isEmpty(title) ? getContext().getString(R.string.region_default_title) : title);
    }

    public void showMakeSureView(boolean show) {
        mTvSure.setVisibility(show ? VISIBLE : GONE);
    }

    public void setOnMakeSureLinstener(onMakeSureLinstener linstener, Dialog dialog) {
        mOnMakeSureLinstener = linstener;
        mDialog = dialog;
    }

    public void setOnForkClickListener(OnForkClickListener listener) {
        mOnForkClickListener = listener;
    }

    public void setOnRpwItemClickListener(OnRpwItemClickListener listener) {
        mOnRpwItemClickListener = listener;
    }

    /**
     * New data for the open picker (usually with the cities or areas just loaded).
     */
    public void refreshData(List<RegionBean> data) {
        // History is applied only on the first data this view receives. Later refreshes, such as
        // the cities loaded after a province tap, keep the user's own picks instead of jumping
        // back to the remembered address.
        boolean first = mRegions == null;
        mRegions = data;
        if (first && mHistoryIndex != 0 && !TextUtils.isEmpty(mHisProvince)) {
            applyHistory();
        } else {
            // Redraws the current level against the new tree. For example, after a province tap
            // showLevel(2) showed an empty list; once the refreshed tree holds that province's
            // cities, cityNames() returns them here.
            showLevel(mLevel);
        }
    }

    /**
     * Data preloaded down to the remembered address: shows it chosen.
     */
    public void refreshInitEditData(List<RegionBean> data) {
        mRegions = data;
        // Unlike refreshData, this reapplies the history on every call, whether or not data was
        // shown before.
        applyHistory();
    }

    /** selects the remembered names as far as the loaded levels reach */
    private void applyHistory() {
        // Each level is matched only if the level above matched. For example, if the province
        // matches at index 4 but the remembered city is not among that province's cities, both the
        // city index and the area index become -1.
        mProvinceIndex = indexOf(provinceNames(), mHisProvince);
        mCityIndex = mProvinceIndex < 0 ? -1 : indexOf(cityNames(), mHisCity);
        mAreaIndex = mCityIndex < 0 ? -1 : indexOf(areaNames(), mHisArea);
        // && binds tighter than ||. The area level is shown when an area matched, or when a city
        // matched and its area list is loaded so the user can pick the area. Otherwise the city
        // level is shown if a province matched and its cities are loaded, and the province list is
        // shown in every other case.
        if (mAreaIndex >= 0 || mCityIndex >= 0 && areaNames() != null) {
            showLevel(3);
        } else if (mProvinceIndex >= 0 && cityNames() != null) {
            showLevel(2);
        } else {
            showLevel(1);
        }
    }

    private static int indexOf(List<String> names, String name) {
        if (names == null || name == null) {
            return -1;
        }
        // Only the remembered name is trimmed, not the list entries. The match is exact, and with
        // duplicate names the first position wins.
        return names.indexOf(name.trim());
    }

    private RegionBean province() {
        // The bounds check matters because an index can outlive a shorter replacement list. Null
        // means "not chosen" to every caller.
        return mRegions != null && mProvinceIndex >= 0 && mProvinceIndex < mRegions.size() ? mRegions.get(mProvinceIndex) : null;
    }

    private CityBean city() {
        RegionBean province = province();
        if (province == null || province.getCity() == null || mCityIndex < 0 || mCityIndex >= province.getCity().size()) {
            return null;
        }
        return province.getCity().get(mCityIndex);
    }

    private AreaBean area() {
        CityBean city = city();
        if (city == null || city.getArea() == null || mAreaIndex < 0 || mAreaIndex >= city.getArea().size()) {
            return null;
        }
        return city.getArea().get(mAreaIndex);
    }

    /**
     * Builds a new list on each call, in the same order as mRegions, so a list position equals
     * mProvinceIndex. Returns null when there is no tree yet.
     */
    private List<String> provinceNames() {
        if (mRegions == null) {
            return null;
        }
        List<String> names = new ArrayList<>();
        for (RegionBean bean : mRegions) {
            names.add(bean.getExtName());
        }
        return names;
    }

    private List<String> cityNames() {
        RegionBean province = province();
        if (province == null || province.getCity() == null) {
            return null;
        }
        List<String> names = new ArrayList<>();
        for (CityBean bean : province.getCity()) {
            names.add(bean.getExtName());
        }
        return names;
    }

    private List<String> areaNames() {
        CityBean city = city();
        if (city == null || city.getArea() == null) {
            return null;
        }
        List<String> names = new ArrayList<>();
        for (AreaBean bean : city.getArea()) {
            names.add(bean.getExtName());
        }
        return names;
    }

    /** shows the list of a level and updates the tabs */
    private void showLevel(int level) {
        // mLevel must be set before the setTab calls below, because they read it to decide which
        // tab is highlighted.
        mLevel = level;
        List<String> names;
        int selected;
        if (level == 1) {
            names = provinceNames();
            selected = mProvinceIndex;
        } else if (level == 2) {
            names = cityNames();
            selected = mCityIndex;
        } else {
            names = areaNames();
            selected = mAreaIndex;
        }
        // while a level is being loaded its list stays empty until refreshData
        mAdapter.setData(names, selected);
        String please = getContext().getString(R.string.region_please_select);
        RegionBean province = province();
        CityBean city = city();
        AreaBean area = area();
        // Tab text comes from the chosen beans, not from the list, so a level without a valid pick
        // shows the "please select" text. The city tab appears only once a province resolves, and
        // the area tab only once a city resolves.
        setTab(0, province != null ? province.getExtName() : please, true);
        setTab(1, city != null ? city.getExtName() : please, province != null);
        setTab(2, area != null ? area.getExtName() : please, city != null);
    }

    private void setTab(int index, String text, boolean visible) {
        TextView tab = mTabs[index];
        tab.setText(text);
        tab.setVisibility(visible ? VISIBLE : GONE);
        // The selected state and the red colour together mark the tab of the level whose list is
        // showing; the other tabs are grey.
        tab.setSelected(index == mLevel - 1);
        tab.setTextColor(getResources().getColor(index == mLevel - 1 ? R.color.color_D82D11 : R.color.color_333333));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A province tap drops the city and area picks, because they belonged to the old province.
        // The caller is told before showLevel(2) so it can start loading the cities; if they are
        // already in the tree, they show at once.
        if (mLevel == 1) {
            mProvinceIndex = position;
            mCityIndex = mAreaIndex = -1;
            if (mOnRpwItemClickListener != null) {
                mOnRpwItemClickListener.onSelectAddressInfo(1, position);
            }
            showLevel(2);
        } else if (mLevel == 2) {
            mCityIndex = position;
            mAreaIndex = -1;
            if (mOnRpwItemClickListener != null) {
                mOnRpwItemClickListener.onSelectAddressInfo(2, position);
            }
            // Moves to the area level even when its areas are not loaded; the list stays empty
            // until refreshData supplies them.
            showLevel(3);
        } else {
            // An area tap stays on level 3 and redraws so the red highlight moves to the tapped
            // row. onRpwItemClick fires only when a listener is set and all three levels resolve
            // to beans.
            mAreaIndex = position;
            showLevel(3);
            if (mOnRpwItemClickListener != null) {
                mOnRpwItemClickListener.onSelectAddressInfo(3, position);
                RegionBean province = province();
                CityBean city = city();
                AreaBean area = area();
                if (province != null && city != null && area != null) {
                    mOnRpwItemClickListener.onRpwItemClick(province.getExtName(), city.getExtName(), area.getExtName());
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rpw_iv_fork) {
            if (mOnForkClickListener != null) {
                mOnForkClickListener.onForkClick();
            }
        } else if (id == R.id.rpw_tv_sure) {
            // Confirming works at any depth. The listener runs first, and the dialog is then
            // dismissed even when no listener was set.
            RegionBean province = province();
            CityBean city = city();
            AreaBean area = area();
            if (mOnMakeSureLinstener != null) {
                mOnMakeSureLinstener.onMakeSure(province == null ? "" : province.getExtName(),
                        city == null ? "" : city.getExtName(), area == null ? "" : area.getExtName(),
                        province == null ? -1 : province.getId(), city == null ? -1 : city.getId(),
                        area == null ? -1 : area.getId());
            }
            if (mDialog != null) {
                mDialog.dismiss();
            }
        } else if (id == R.id.rpw_tv_province) {
            // A tab tap only switches the visible list and keeps the lower picks; only a list tap
            // clears them.
            showLevel(1);
        } else if (id == R.id.rpw_tv_city) {
            showLevel(2);
        } else if (id == R.id.rpw_tv_area) {
            showLevel(3);
        }
    }

    /** names of one level, the chosen one in red */
    private class NameAdapter extends BaseAdapter {
        private List<String> mNames;
        /**
         * -1 highlights no row. This happens when the shown level has no pick yet.
         */
        private int mSelected = -1;

        void setData(List<String> names, int selected) {
            mNames = names;
            mSelected = selected;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mNames == null ? 0 : mNames.size();
        }

        @Override
        public Object getItem(int position) {
            return mNames.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused as they are; only newly created TextViews get the padding,
            // text size and gravity set below.
            TextView tv = (TextView) convertView;
            if (tv == null) {
                tv = new TextView(parent.getContext());
                // Converts 15 dp and 12 dp to pixels using the screen density, truncating the
                // result. For example, at density 2.0 this gives 30 px horizontally and 24 px
                // vertically.
                int padH = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
                int padV = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
                tv.setPadding(padH, padV, padH, padV);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv.setGravity(Gravity.CENTER_VERTICAL);
            }
            tv.setText(mNames.get(position));
            tv.setTextColor(getResources().getColor(position == mSelected ? R.color.color_D82D11 : R.color.color_333333));
            return tv;
        }
    }

    /**
     * The names are "" and the ids -1 for any level that has no valid pick when the make-sure
     * button is tapped.
     */
    public interface onMakeSureLinstener {
        void onMakeSure(String province, String city, String area, int provinceId, int cityId, int areaId);
    }

    public interface OnForkClickListener {
        void onForkClick();
    }

    public interface OnRpwItemClickListener {
        void onRpwItemClick(String province, String city, String area);

        /**
         * level is 1, 2 or 3, and index is the tapped position within that level's list, which is
         * also the position in the matching bean list.
         */
        void onSelectAddressInfo(int level, int index);
    }
}
