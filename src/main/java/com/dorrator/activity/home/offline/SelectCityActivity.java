/*
 * Loads the province list from the server at start, then loads a province's cities the first time
 * that province is tapped, and keeps everything loaded in memory while the screen lives. Each
 * network reply is parsed in its callback into {id, City} pairs and posted to SelectCityHandler,
 * which fills the province lists or the per-province city map on the handler's thread and redraws.
 * showCities alone decides what the list shows, from the search text and the chosen province; each
 * successful load, province tap and search edit ends in it. A city tapped in the list, or the
 * located city, is returned through finishWithCity.
 */
package com.dorrator.activity.home.offline;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.adapter.home.offline.HotCityGridAdapter;
import com.dorrator.adapter.home.offline.ResultListAdapter;
import com.dorrator.bean.home.offline.City;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * City picker: the located city (extra "city"), the provinces in a grid and the cities of the
 * chosen province in a list; the search box filters the cities loaded so far. A picked city
 * finishes with result 8002 and extra "city". Opened after a failed location (extra "type" 3) it
 * also offers re-locating, which finishes with result 8000.
 */
public class SelectCityActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Hides the TAG field of BaseActivity with the same value, the simple class name.
     */
    private static final String TAG = SelectCityActivity.class.getSimpleName();
    /**
     * Handler message codes: the province list has loaded, or one province's cities have loaded
     * (the province id travels in arg1).
     */
    private static final int SEND_PROVINCE_MSG = 1002;
    private static final int SEND_CITY_MSG = 1003;

    private EditText mEtSearch;
    private TextView mTvLocationCity;
    private TextView mTvCityTitle;
    private HotCityGridAdapter mProvinceAdapter;
    private ResultListAdapter mCityAdapter;
    /**
     * onDestroy sets this to null, and the success callback checks for null before it posts a late
     * reply.
     */
    private Handler mHandler = new SelectCityHandler(this);

    private String mLocationCity;
    private final List<City> mProvinces = new ArrayList<>();
    /**
     * Index-aligned with mProvinces: entry i is the server id of the province at grid position i,
     * and it is the key into mCities.
     */
    private final List<Integer> mProvinceIds = new ArrayList<>();
    /** cities of every province loaded so far, by province id */
    private final Map<Integer, List<City>> mCities = new HashMap<>();
    /**
     * Grid position of the chosen province; it is -1 until a province is tapped.
     */
    private int mSelectProvince = -1;
    /** what the list shows now */
    private final List<City> mShowCities = new ArrayList<>();

    @Override
    protected int getContentResourceId() {
        return R.layout.select_city_activity_layout;
    }

    @Override
    protected boolean isSarkColor() {
        return true;
    }

    @Override
    protected void init() {
        ShowViewtil.goWithBangs(this, findViewById(R.id.rl_top));
        initLoadTwoView();
        initLoadFailedView();
        mEtSearch = (EditText) findViewById(R.id.et_search);
        mTvLocationCity = (TextView) findViewById(R.id.tv_location_city);
        mTvCityTitle = (TextView) findViewById(R.id.tv_city_title);
        View relocation = findViewById(R.id.tv_relocation);
        GridView gv = (GridView) findViewById(R.id.gv);
        ListView lv = (ListView) findViewById(R.id.lv);
        findViewById(R.id.ll_back).setOnClickListener(this);
        mLoadFailedView.setOnClickListener(this);
        mTvLocationCity.setOnClickListener(this);
        relocation.setOnClickListener(this);
        // Re-location is offered only for type 3; a missing extra reads as 0.
        relocation.setVisibility(getIntent().getIntExtra("type", 0) == 3 ? View.VISIBLE : View.GONE);

        mLocationCity = getIntent().getStringExtra("city");
        // With no located city the placeholder text is shown, and tapping it does nothing (see
        // onClick).
        mTvLocationCity.setText(TextUtils.isEmpty(mLocationCity) ? getString(R.string.select_city_no_location) : mLocationCity);

        mProvinceAdapter = new HotCityGridAdapter(getApplicationContext());
        gv.setAdapter(mProvinceAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectProvince(position);
            }
        });
        // mShowCities is handed to the adapter once. showCities refills that same list and calls
        // notifyDataSetChanged rather than supplying a new list.
        mCityAdapter = new ResultListAdapter(getApplicationContext(), mShowCities);
        lv.setAdapter(mCityAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read back through the adapter, and a null entry is ignored.
                City city = mCityAdapter.getItem(position);
                if (city != null) {
                    finishWithCity(city.getName());
                }
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit redraws the list, including the clear done by selectProvince.
                showCities();
            }
        });
        // Id 0 asks for the provinces; each province's cities are then fetched on demand.
        queryDistrict(0);
    }

    private void finishWithCity(String city) {
        // Hides the keyboard the search box may have opened before the screen closes.
        ShowViewtil.hideSoftKeyboard(getApplicationContext(), mEtSearch);
        Intent intent = new Intent();
        intent.putExtra("city", city);
        // The caller reads the chosen name from extra "city" under this result code.
        setResult(Contants.ACTIVITY_RESULT_SELECTCITY, intent);
        finish();
    }

    private void selectProvince(int position) {
        // Positions outside the loaded provinces are ignored.
        if (position < 0 || position >= mProvinces.size()) {
            return;
        }
        mSelectProvince = position;
        // Clearing the search makes showCities fall back to the chosen province instead of showing
        // search results.
        mEtSearch.setText("");
        int id = mProvinceIds.get(position);
        // Cities already in mCities are shown at once. Otherwise they are fetched and shown when
        // SEND_CITY_MSG arrives, so a province whose cities have loaded is not asked for again.
        if (mCities.containsKey(id)) {
            showCities();
        } else {
            queryDistrict(id);
        }
    }

    /** the search results, else the cities of the chosen province */
    private void showCities() {
        // A non-empty keyword wins over the chosen province and matches by substring across every
        // province loaded so far. For example, keyword "an" lists each loaded city whose name
        // contains "an", but cities of provinces never opened are not found.
        String keyword = mEtSearch.getText().toString().trim();
        mShowCities.clear();
        if (!TextUtils.isEmpty(keyword)) {
            for (List<City> cities : mCities.values()) {
                for (City city : cities) {
                    if (city.getName() != null && city.getName().contains(keyword)) {
                        mShowCities.add(city);
                    }
                }
            }
            mTvCityTitle.setText(R.string.select_city_result);
        } else if (mSelectProvince >= 0) {
            // The chosen province's cities may still be loading. In that case the list stays empty
            // under the province title until SEND_CITY_MSG redraws it.
            List<City> cities = mCities.get(mProvinceIds.get(mSelectProvince));
            if (cities != null) {
                mShowCities.addAll(cities);
            }
            mTvCityTitle.setText(mProvinces.get(mSelectProvince).getName());
        } else {
            // With no province chosen and no search, the list is empty and the title shows a
            // prompt.
            mTvCityTitle.setText(R.string.select_city_choose_province);
        }
        mCityAdapter.notifyDataSetChanged();
    }

    /**
     * GET /user/address/getDistrictList/{id}: id 0 gives the provinces, a province id its cities.
     */
    private void queryDistrict(final int id) {
        // When judgeUser returns null, no request is sent and the retry view shows at once,
        // without the loader.
        UserBean userBean = DataUtil.judgeUser(getApplicationContext());
        if (userBean == null) {
            mLoadFailedView.setVisibility(View.VISIBLE);
            return;
        }
        mLoadViewTwo.setVisibility(View.VISIBLE);
        // This activity is passed as the request tag, which onDestroy cancels by.
        OkHttpUtils.getInstance().requestGetWayAddHeader(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION,
                HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/address/getDistrictList/" + id, this, new NetCallback() {
                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        // An empty error code gets the generic unstable-network text instead of
                        // errorMsg.
                        DataUtil.getInstance().sendToastMsg(mHandler, errorCode.equals("") ? getString(R.string
                                .the_network_is_unstable_please_try_again_later) : errorMsg);
                        // Only a failed province load shows the retry view. A failed city load
                        // leaves the list as it was, and tapping the province again retries it,
                        // because its id is still missing from mCities.
                        if (id == 0) {
                            DataUtil.sendLoadFailed(mHandler);
                        }
                    }

                    @Override
                    public void onResponseSuccessful(String result) {
                        LogUtil.i(TAG, "queryDistrict " + id + " onResponseSuccessful: " + result);
                        // Parsing happens in the callback, and only the finished list is posted,
                        // with the message code chosen by id.
                        ArrayList<Object[]> list = parseDistricts(result);
                        if (mHandler != null) {
                            Message msg = mHandler.obtainMessage(id == 0 ? SEND_PROVINCE_MSG : SEND_CITY_MSG);
                            // arg1 carries the province id so the handler can file the cities
                            // under it in mCities.
                            msg.arg1 = id;
                            msg.obj = list;
                            mHandler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }
                });
    }

    /** {id, City} per region; the full name (extName) is shown when there is one */
    private static ArrayList<Object[]> parseDistricts(String json) {
        // Null or unparsable JSON gives an empty list, and array entries that are not objects are
        // skipped.
        ArrayList<Object[]> list = new ArrayList<>();
        if (json == null) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                if (object == null) {
                    continue;
                }
                // optString returns an empty string for a missing key, so a region without extName
                // falls back to name; for example, {"id":5,"name":"A"} becomes {5, City("A")}.
                String name = object.optString("extName");
                if (TextUtils.isEmpty(name)) {
                    name = object.optString("name");
                }
                list.add(new Object[]{object.optInt("id"), new City(name)});
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                ShowViewtil.hideSoftKeyboard(getApplicationContext(), mEtSearch);
                finish();
                break;
            case R.id.tv_location_city:
                // Does nothing while no city has been located.
                if (!TextUtils.isEmpty(mLocationCity)) {
                    finishWithCity(mLocationCity);
                }
                break;
            case R.id.tv_relocation:
                // No intent data goes with this result.
                setResult(Contants.ACTIVITY_RESULT_RELOCATION);
                finish();
                break;
            case R.id.ll_load_failed:
                // A retry always restarts from the province list.
                mLoadFailedView.setVisibility(View.GONE);
                queryDistrict(0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // back from the login screen: load again
        if (requestCode == 0x37 && mProvinces.isEmpty()) {
            mLoadFailedView.setVisibility(View.GONE);
            queryDistrict(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels this screen's requests that are still running, then stops the handler so no late
        // message touches the released views.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            // With the field null, the success callback skips posting if a reply still arrives.
            mHandler = null;
        }
    }

    /**
     * Gets the activity as ac from ActivityBaseHandler; every branch first hides the small loader.
     */
    static class SelectCityHandler extends ActivityBaseHandler {

        public SelectCityHandler(Activity activity) {
            super(activity);
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void hadleMsg(Message msg, Activity ac) {
            SelectCityActivity activity = (SelectCityActivity) ac;
            switch (msg.what) {
                case SEND_PROVINCE_MSG: {
                    activity.mLoadViewTwo.setVisibility(View.GONE);
                    // Both lists are rebuilt together, so entry i of each still describes the same
                    // province.
                    activity.mProvinces.clear();
                    activity.mProvinceIds.clear();
                    for (Object[] region : (ArrayList<Object[]>) msg.obj) {
                        activity.mProvinceIds.add((Integer) region[0]);
                        activity.mProvinces.add((City) region[1]);
                    }
                    activity.mProvinceAdapter.setData(activity.mProvinces);
                    // Redraws the title and the list; with no province chosen this shows the
                    // prompt.
                    activity.showCities();
                    break;
                }
                case SEND_CITY_MSG: {
                    activity.mLoadViewTwo.setVisibility(View.GONE);
                    List<City> cities = new ArrayList<>();
                    for (Object[] region : (ArrayList<Object[]>) msg.obj) {
                        cities.add((City) region[1]);
                    }
                    // Files the cities under the province id from arg1, replacing any earlier list
                    // for that id.
                    activity.mCities.put(msg.arg1, cities);
                    activity.showCities();
                    break;
                }
                // The remaining codes each hide the loader: 1001 shows msg.obj as a toast, 1006
                // shows the retry view, and 1110 shows the retry view and opens the re-login
                // screen.
                case 1001:
                    activity.mLoadViewTwo.setVisibility(View.GONE);
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), (String) msg.obj);
                    break;
                case 1006:
                    activity.mLoadViewTwo.setVisibility(View.GONE);
                    activity.mLoadFailedView.setVisibility(View.VISIBLE);
                    break;
                case 1110:
                    activity.mLoadViewTwo.setVisibility(View.GONE);
                    activity.mLoadFailedView.setVisibility(View.VISIBLE);
                    DataUtil.getInstance().startReloginActivity(activity);
                    break;
            }
        }
    }
}
