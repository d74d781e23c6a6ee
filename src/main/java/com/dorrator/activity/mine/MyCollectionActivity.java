/*
 * Shows the signed-in user's saved favourites as a paged, pull-to-refresh list and lets them open,
 * search, select and delete entries. Network callbacks never touch views directly: they post
 * numbered messages to MyCollectionHandler, which updates the adapter, the refresh layout and the
 * footer on the main thread. Paging state (page, mTotal) is shared by initData, its success
 * callback and reloadData, so any full reload must go through reloadData to reset it. A delete
 * request is sent by gotodelect, and a confirmed delete triggers the same full reload. clearData
 * nulls the handler, adapter and layout so that late callbacks find null and stop.
 */
package com.dorrator.activity.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mbg.library.DefaultNegativeRefreshers.NegativeRefresherWithNodata;
import com.mbg.library.DefaultPositiveRefreshers.PositiveRefresherWithText;
import com.mbg.library.IRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.activity.home.offline.DistributionShopActivity;
import com.dorrator.adapter.mine.MyCollectionAdapter;
import com.dorrator.bean.mine.CollectionBean;
import com.dorrator.bean.mine.CollectionList;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.ShowViewtil;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCollectionActivity extends BaseActivity implements View.OnClickListener,
        IRefreshListener {
    /**
     * One minute in milliseconds, the period of the self-reposting 1003 redraw message.
     */
    private static final int DELAY_REFRESH_TIME = 1000 * 60;
    CollectionBean goodBean;
    private boolean isSelect = false;
    @BindView(R.id.rl_top)
    View mTopView;
    @BindView(R.id.ll_back)
    LinearLayout mycollect_back;
    @BindView(R.id.mf_sr)
    SwipeMenuRecyclerView mf_listview;

    @BindView(R.id.mycollect_rl)
    RefreshRelativeLayout mf_rl;
    private SwipeMenuRecyclerView swipeRecyclerView;
    @BindView(R.id.mf_control)
    TextView mc_control;
    @BindView(R.id.mf_search)
    EditText mc_search;
    @BindView(R.id.mc_allcheck)
    CheckBox mc_allcheck;
    @BindView(R.id.mc_allcheck_text)
    TextView mc_allcheck_text;
    @BindView(R.id.mf_all_delect)
    TextView mc_all_delect;
    @BindView(R.id.mf_delect_layout)
    View mc_delect_layout;
    @BindView(R.id.mc_nodate_show)
    View mc_nodate_show;


    /**
     * Last submitted search text, sent as the content parameter; a new Enter press with the same
     * text sends no request.
     */
    private String mKeyword = "";

    private MyCollectionAdapter mcadapter;
    UserBean user;
    MyCollectionHandler myCollectionHandler = new MyCollectionHandler(this);

    private int flag = 1;//1为显示，2为编辑

    /**
     * Next page number to request: reset to 1 by reloadData and raised by one after each
     * successful list response.
     */
    private int page = 1;
    /**
     * Page count reported by the last response. It starts at 1 so the first request always passes
     * the mTotal < page check in initData.
     */
    private int mTotal = 1;
    private int size = 10;


    /**
     * Location and area values are copied from the launching intent in init and only forwarded to
     * DistributionShopActivity.
     */
    private String mlongtitude = "";
    private String mlatitude = "";
    private String mareaId = "";

    /**
     * A static nested class, so it holds no implicit reference to the activity; the activity is
     * handed to hadleMsg by the base handler and cast back here.
     */
    static class MyCollectionHandler extends ActivityBaseHandler {

        public MyCollectionHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            MyCollectionActivity myCollectionActivity = (MyCollectionActivity) activity;
            switch (msg.what) {
                // Error path: stops both refresh animations so the layout can be pulled again,
                // then shows msg.obj as a toast.
                case 1001:
                    myCollectionActivity.mf_rl.negativeRefreshComplete();
                    myCollectionActivity.mf_rl.positiveRefreshComplete();
                    DataUtil.getInstance().showToast(activity, (String) msg.obj);
                    break;
                case 1028:
                    // msg.obj is the list set in initData's success callback and may be null if
                    // parsing gave no list.
                    List<CollectionBean> arrayList = (List<CollectionBean>) msg.obj;
                    // arg1 is the page number that was requested. For example, the first call
                    // sends page 1 and page becomes 2, so arg1 = 2 - 1 = 1; load-more responses
                    // carry 2, 3, … and are appended.
                    if (arrayList != null) {
                        if (myCollectionActivity.myCollectionHandler != null) {
                            if (myCollectionActivity.myCollectionHandler != null) {
                                //有数据缓存
                                if (msg.arg1 == 1 && myCollectionActivity.mcadapter.getItemCount() != 0) {
                                    // The first page replaces the adapter's contents. Later
                                    // pages are appended to them.
                                    myCollectionActivity.mcadapter.clearList();
                                }
                                //添加数据
                                myCollectionActivity.mcadapter.addNewList(arrayList);

                                //定时刷新时间
                                sendEmptyMessageDelayed(1003, DELAY_REFRESH_TIME);
                            }
                        }
                    }
                    // This checks only the page just received, not the adapter's total, to choose
                    // between the list and the no-data view.
                    if (arrayList == null || arrayList.size() == 0) {
                        myCollectionActivity.mf_rl.setVisibility(View.GONE);
                        myCollectionActivity.mc_nodate_show.setVisibility(View.VISIBLE);
                    } else {
                        myCollectionActivity.mf_rl.setVisibility(View.VISIBLE);
                        myCollectionActivity.mc_nodate_show.setVisibility(View.GONE);
                    }
                    myCollectionActivity.mf_rl.negativeRefreshComplete();
                    myCollectionActivity.mf_rl.positiveRefreshComplete();
                    // The item count may have changed, so the select-all checkbox and the delete
                    // count are recomputed.
                    myCollectionActivity.setTotal();

                    break;
                //定时刷新消息
                case 1003:

                    // Redraws the list every minute. Reposting stops once mcadapter is null;
                    // reloadData also removes any pending 1003 before a new load.
                    if (myCollectionActivity.mcadapter != null) {
                        myCollectionActivity.mcadapter.notifyDataSetChanged();
                        sendEmptyMessageDelayed(1003, DELAY_REFRESH_TIME);
                    }
                    break;
                case 1110:
                    // The session was rejected: the user is sent to log in again and the spinners
                    // are stopped so the layout does not stay stuck refreshing.
                    DataUtil.getInstance().startReloginActivity(activity);
                    myCollectionActivity.mf_rl.negativeRefreshComplete();
                    myCollectionActivity.mf_rl.positiveRefreshComplete();
                    break;
                case 1213:
                    // A delete succeeded: selection and list state are cleared through the
                    // adapter, then everything is fetched again from page 1.
                    DataUtil.getInstance().showToast(activity, "删除成功！");

                    myCollectionActivity.mcadapter.removeAll();
                    myCollectionActivity.mcadapter.clearList();
                    myCollectionActivity.mcadapter.removeData();
                    myCollectionActivity.reloadData();
                    break;

            }
        }
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_my_collection;
    }


    @Override
    protected boolean isSarkColor() {
        return false;
    }

    @Override
    protected void init() {
        ShowViewtil.goWithBangs(this, mTopView);

        // Cached once here and used by item clicks and gotodelect; initData looks the user up
        // again on every call instead.
        user = DataUtil.judgeUser(getApplicationContext());

        mc_control.setSelected(true);
        mc_control.setOnClickListener(this);
        mycollect_back.setOnClickListener(this);
        mc_all_delect.setOnClickListener(this);
        mc_allcheck.setOnClickListener(this);

        DataUtil.getInstance();
        DataUtil.judgeUser(getApplicationContext());


        mcadapter = new MyCollectionAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //设置线性布局
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mf_listview.setLayoutManager(linearLayoutManager);


        // getStringExtra returns null when an extra is missing, so these fields may become null
        // and are then forwarded as null.
        mlatitude = getIntent().getStringExtra("latitude");
        mlongtitude = getIntent().getStringExtra("longitude");
        mareaId = getIntent().getStringExtra("areaId");

        // 创建菜单：
        SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                // Every row gets one red delete action on the right side, as wide as the dp_100
                // dimension and as tall as the row.
                int width = getResources().getDimensionPixelOffset(R.dimen.dp_100);
                // MATCH_PARENT 自适应高度，保持和Item一样高;
                SwipeMenuItem deleteItem = new SwipeMenuItem(MyCollectionActivity.this).
                        setBackground(R.color.color_D82D11).
                        setText("删除").
                        setTextColor(Color.WHITE).
                        setWidth(width).
                        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                swipeRightMenu.addMenuItem(deleteItem);// 右侧添加一个菜单。
            }
        };

        mf_listview.setSwipeMenuCreator(menuCreator);

        //菜单点击监听点击点击
        SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // The menu closes before the request, so the row is not left open while the delete
                // is in flight.
                menuBridge.closeMenu();
                int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
                int menuPosition = menuBridge.getPosition();
                int adapterPosition = menuBridge.getAdapterPosition();

                final ArrayList<String> deletePosition = new ArrayList<String>();
                // The favourite id is read from the row under the swiped menu. If it is null,
                // nothing is sent and the row is left as it is.
                String mGoodposition = mcadapter.getCollectionBean(adapterPosition).getFavoriteId();
                if (mGoodposition != null) {
                    deletePosition.add(mGoodposition);
                    mcadapter.MultiSelection(adapterPosition);
                    try {
                        gotodelect(deletePosition);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        mf_listview.setSwipeMenuItemClickListener(mMenuItemClickListener);

        mf_listview.setSwipeItemClickListener(new SwipeItemClickListener() {


            @Override
            public void onItemClick(View itemView, int position) {
                // In edit mode (flag 2) a tap toggles the row's selection instead of opening it,
                // and the footer count is refreshed.
                if (flag != 1) {
                    mcadapter.MultiSelection(position);
                    setTotal();
                } else {
                    CollectionBean cartGoodsBean = mcadapter.getCollectionBean(position);
                    if (user != null && cartGoodsBean != null) {
                        // goodType 0 opens the goods detail page. Any other type opens the shop
                        // screen with this screen's location values and the goods id to jump to.
                        if (cartGoodsBean.getGoodType() == 0) {
                            DataUtil.getInstance().startGoodsDetail(getApplicationContext(), cartGoodsBean.getShopId(),
                                    cartGoodsBean.getGoodsId(), "", "");
                        } else {
                            Intent intent = new Intent(getApplicationContext(), DistributionShopActivity.class);
                            intent.putExtra("shopID", cartGoodsBean.getShopId());
                            intent.putExtra("goodType", cartGoodsBean.getGoodType() + "");
                            intent.putExtra("areaId", mareaId);
                            intent.putExtra("latitude", mlatitude);
                            intent.putExtra("longitude", mlongtitude);
                            intent.putExtra("distance", cartGoodsBean.getDistance());
                            intent.putExtra("JUMPGOODID", cartGoodsBean.getGoodsId());
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    } else {
                        // With no cached user or no row at this position, only a login-failure
                        // toast is shown.
                        DataUtil.getInstance().showToast(getApplicationContext(), getString(R.string.logon_failure));
                    }
                }
            }
        });
        mf_listview.setAdapter(mcadapter);

        mc_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only an Enter key-down event triggers a search. An IME action that arrives with
                // a null event skips to hiding the keyboard.
                if (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    //点击搜索按钮，进行网络请求，刷新数据
                    String name = mc_search.getText().toString();
                    // An unchanged keyword does not reload, which avoids clearing and refetching
                    // the same list.
                    if (name.equals(mKeyword)) {
                        ShowViewtil.hideSoftKeyboard(getApplicationContext(), mc_search);
                        return false;
                    }
                    mKeyword = name;
                    // Any list request still in flight for the old keyword is cancelled by its tag
                    // first, so its response cannot be mixed into the new results.
                    OkHttpUtils.getInstance().cannelRequestTag(MyCollectionActivity.this);
                    mf_rl.startPositiveRefresh();
                    reloadData();
                }
                ShowViewtil.hideSoftKeyboard(getApplicationContext(), mc_search);
                return false;
            }
        });


        mc_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    ShowViewtil.hideSoftKeyboard(getApplicationContext(), mc_search);
                }
            }
        });

        // Overlays are turned off for both refreshers. startPositiveRefresh shows the pull-down
        // indicator at startup; the data load itself goes through onPositiveRefresh or onResume.
        mf_rl.setPositiveRefresher(new PositiveRefresherWithText(false));
        mf_rl.setNegativeRefresher(new NegativeRefresherWithNodata(false));
        mf_rl.setNegativeOverlayUsed(false);
        mf_rl.setPositiveOverlayUsed(false);
        mf_rl.addRefreshListener(this);
        mf_rl.startPositiveRefresh();
    }

    /**
     * Full reload: resets paging, cancels requests tagged with this activity, stops the spinners,
     * empties the adapter, drops the pending 1003 redraw, re-enables load-more and fetches page 1.
     */
    private void reloadData() {
        page = 1;
        mTotal = 1;
        OkHttpUtils.getInstance().cannelRequestTag(this);

        mf_rl.negativeRefreshComplete();
        mf_rl.positiveRefreshComplete();

        if (mcadapter != null) {
            mcadapter.clearList();
        }
        if (myCollectionHandler != null) {
            myCollectionHandler.removeMessages(1003);
        }

        // Load-more may have been disabled by initData after the last page, so it is turned back
        // on for the fresh list.
        mf_rl.setNegativeEnable(true);
        initData();
    }

    /**
     * 查询数据
     */
    private void initData() {

        DataUtil.getInstance();
        UserBean userBean = DataUtil.judgeUser(this);
        // Without a signed-in user no request is made; the spinners are stopped so the layout can
        // still be pulled.
        if (userBean == null) {
            mf_rl.negativeRefreshComplete();
            mf_rl.positiveRefreshComplete();
            return;
        }

        // Stops paging past the end. For example, with 2 pages, after page 1 page=2 and mTotal=2;
        // after page 2 page=3, so the next load-more finds 2 < 3 and disables itself.
        if (mTotal < page) {
            mf_rl.negativeRefreshComplete();
            mf_rl.setNegativeEnable(false);
            return;
        }


        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("content", "" + mKeyword);
        // The request asks for the current page with up to 100 items.
        paramsMap.put("page", "" + page);
        paramsMap.put("size", "100");


        String requestUrl = HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/goodsFavorite/goodsFavoriteList";
        // The request is tagged with this activity, which is what lets the cannelRequestTag calls
        // cancel it.
        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, paramsMap,
                requestUrl, this,
                new NetCallback() {
                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        // An empty error code means no server message, so a generic
                        // unstable-network text is shown instead.
                        DataUtil.getInstance().sendToastMsg(myCollectionHandler, errorCode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorMessage);
                    }

                    @Override
                    public void onResponseSuccessful(String result) {

                        Log.i(TAG, "showDate Successful" + result);
                        // Parsing happens before the null check on result, and the page count is
                        // taken from the parsed object.
                        CollectionList collectionList = GetJsonDataUtil.getRecommentCollectionList(result);
                        if (result != null) {
                            if (myCollectionHandler != null) {
                                // page moves forward only on success. A failed request leaves it
                                // unchanged, so pulling again retries the same page.
                                page++;
                                mTotal = collectionList.getPages();
                                Message msg = myCollectionHandler.obtainMessage(1028);
                                msg.obj = collectionList.getList();
                                // The number just requested is sent as arg1 so the handler can
                                // tell a first page, which replaces the list, from later pages,
                                // which are appended.
                                msg.arg1 = page - 1;
                                myCollectionHandler.sendMessage(msg);
                            }
                        }
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(myCollectionHandler);
                    }
                });
    }

    /**
     * Pull-down always starts over from page 1 and does not keep the already loaded pages.
     */
    @Override
    public void onPositiveRefresh() {
        reloadData();
    }

    /*
    删除收藏数据
     */
    private void gotodelect(ArrayList<String> sbuf) throws JSONException {
        // Builds the unfavourite request body. isFavorite is 0 and type is 1 for every delete.
        Map<String, String> dataMap = new HashMap<>();
        String jsonStr = "";
        dataMap.put("isFavorite", "0");//当前为取消收藏标识（收藏标识，1收藏，0取消收藏）
        dataMap.put("type", "1");
        String requestUrl = HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/common/userFavorite";
        // One id is sent as a flat userFavoriteId field through Gson. Any other count, zero
        // included, sends an empty userFavoriteId plus a userFavoriteIds JSON array of all ids.
        if (sbuf.size() == 1) {
            dataMap.put("userFavoriteId", sbuf.get(0));
            jsonStr = GetJsonDataUtil.getGson().toJson(dataMap);
        } else {
            dataMap.put("userFavoriteId", "");
            JSONObject data = new JSONObject(dataMap);
            JSONArray array = new JSONArray(sbuf);
            // JSONObject.put can throw JSONException here, which is why the method declares it and
            // both callers catch it.
            data.put("userFavoriteIds", array);
            jsonStr = data.toString();
        }
        // The body is sent with the user cached in init, so this assumes init found a signed-in
        // user.
        OkHttpUtils.getInstance().postHeaderJsonString(user.getUserId(), user.getToken(), Contants.APP_VERSION, jsonStr,
                HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/common/userFavorite",
                this, new NetCallback() {
                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        DataUtil.getInstance().sendToastMsg(myCollectionHandler, errorCode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorMessage);
                    }

                    @Override
                    public void onResponseSuccessful(String result) {
                        // After clearData the handler is null, so a late success response is
                        // dropped without touching the views.
                        if (myCollectionHandler != null) {
                            DataUtil.getInstance().sendToastMsg(myCollectionHandler, result);
                            myCollectionHandler.sendEmptyMessage(1213);
                        }
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(myCollectionHandler);
                    }
                });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                ShowViewtil.hideSoftKeyboard(getApplicationContext(), mc_search);
                finish();
                break;

            case R.id.mc_allcheck:
                // A CheckBox has already toggled its state when onClick runs, so isChecked gives
                // the new state: checked selects all rows through the adapter, unchecked clears
                // them.
                if (mc_allcheck.isChecked()) {
                    mc_allcheck_text.setText("取消全选");
                    mcadapter.All();
                } else {
                    mc_allcheck_text.setText("全选");
                    mcadapter.removeAll();

                }
                setTotal();
                break;

            case R.id.mf_all_delect:
                // The delete button does nothing unless at least one row is selected, so
                // gotodelect is never reached from here with nothing selected.
                if (mcadapter.selectedcount() != 0) {
                    showDialog();
                }

                break;

            case R.id.mf_control:
                // Switches between browsing (flag 1) and editing (flag 2). Leaving edit mode hides
                // the checkboxes, resets select-all and clears every selection through removeAll.
                if (flag == 1) {
                    mc_control.setText("编辑");
                    mcadapter.showCheckBox(true);
                    mc_delect_layout.setVisibility(View.VISIBLE);
                    flag = 2;
                } else {
                    mc_control.setText("管理");
                    mcadapter.showCheckBox(false);
                    mc_delect_layout.setVisibility(View.GONE);
                    if (mc_allcheck.isChecked()) {
                        mc_allcheck.setChecked(false);
                        mc_allcheck_text.setText("全选");
                    }
                    mcadapter.removeAll();
                    flag = 1;
                }


                break;

        }
    }

    /**
     * Asks for confirmation. Cancel only closes the dialog; confirm collects the favourite ids of
     * the selected rows and sends them in a single delete request.
     */
    private void showDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage("确定删除商品吗？");
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });


        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final ArrayList<String> deletePosition = new ArrayList<String>();
                // The adapter's map is keyed by row position, and only entries set to true are
                // collected. The favourite id is then looked up by that same position.
                Map<Integer, Boolean> map = mcadapter.getMap();
                for (Integer integer : map.keySet()) {
                    if (map.get(integer) == true) {
                        String mGoodposition = mcadapter.getCollectionBean(integer).getFavoriteId();
                        deletePosition.add(mGoodposition);
                    }
                }

                try {
                    gotodelect(deletePosition);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        AlertDialog mdialog = dialog.create();
        mdialog.show();

        return;
    }


    /**
     * Load-more fetches the next page without clearing the list. Its response arrives with arg1 >
     * 1, so it is appended.
     */
    @Override
    public void onNegativeRefresh() {
        initData();
    }

    @Override
    protected void initLoadingView(boolean showLoading) {
        super.initLoadingView(showLoading);
    }

    @Override
    protected void initLoadTwoView() {
        super.initLoadTwoView();
    }

    @Override
    protected void loadFailed() {
        super.loadFailed();
    }


    @Override
    protected void setStatusBar(boolean darkColor) {
        super.setStatusBar(darkColor);
    }

    @Override
    public void initSystemBar(Activity activity) {
        super.initSystemBar(activity);
    }

    /**
     * Every return to this screen refetches from page 1, so deletions made on other screens show
     * up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        reloadData();
    }

    @Override
    public void startActivity(final Intent intent, boolean isFouceExit) {
        super.startActivity(intent, isFouceExit);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base class cleanup and releases the adapter, handler and refresh listener
        // held by this activity.
        clearData();
    }

    /**
     * Pending requests are cancelled and every queued handler message is removed before the fields
     * are nulled, so no delayed 1003 or late 1028 can reach a destroyed activity.
     */
    private void clearData() {
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mcadapter != null) {
            mcadapter.clearList();
            mcadapter = null;
        }

        if (myCollectionHandler != null) {
            myCollectionHandler.removeCallbacksAndMessages(null);
            myCollectionHandler = null;
        }

        if (mf_rl != null) {
            mf_rl.reomoveRefreshLinstener(this);
            mf_rl = null;
        }
    }

    /**
     * Keeps the footer in step with the selection. None selected clears select-all, all selected
     * sets it, and a partial selection leaves the checkbox as it was; for example, 3 of 10
     * selected gives the label 删除(3) with the checkbox unchanged. With an empty list both counts
     * are 0, and the first branch wins.
     */
    private void setTotal() {
        int selectedCount = mcadapter.selectedcount();
        int itemCount = mcadapter.getItemCount();

        if (selectedCount == 0) {
            mc_allcheck_text.setText("全选");
            mc_allcheck.setChecked(false);

        } else if (selectedCount == itemCount) {
            mc_allcheck_text.setText("取消全选");
            mc_allcheck.setChecked(true);
        }
        mc_all_delect.setText("删除(" + selectedCount + ")");
    }
}
