/*
 * Shows the signed-in user's profile on a settings screen and sends each edit of sex, avatar,
 * region or WeChat binding to the user service, while other rows open separate screens. Each edit
 * starts from a click, runs through an OkHttpUtils callback, updates the shared UserBean where
 * needed, then posts a message to SettingHandler, which sets the views and hides the loading
 * overlay. Region picking is lazy: provinces load first, then cities and areas are fetched as the
 * user taps into the PopupU picker, cached into the bean tree and pushed back to the popup by a
 * refresh message. init registers the screen with DataUtil and ActivityUtils, and clearData undoes
 * that and nulls the handler so late callbacks stop posting to it.
 */
package com.dorrator.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.pkmb168.www.wxapi.WXEntryActivity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity;
import com.dorrator.activity.LoginActivity;
import com.dorrator.activity.ResetActivity;
import com.dorrator.bean.RegionBean;
import com.dorrator.bean.mine.AreaBean;
import com.dorrator.bean.mine.CityBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.callback.LoadUserInfoSuccessLinstener;
import com.dorrator.callback.ModifyLinstener;
import com.dorrator.callback.PromptLinstener;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.ModifySexActivity;
import com.dorrator.dialog.ResetPayPasswordActivity;
import com.dorrator.dialog.SetPayPasswordActivity;
import com.dorrator.dialog.address.PopupU;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.ActivityUtils;
import com.dorrator.utils.AppExistUtils;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.GlideUtils;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.UserLocalData;
import com.dorrator.utils.Utils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * (用户设置页)
 */

public class SettingActivity extends BaseTitleActivity implements ModifyLinstener, LoadUserInfoSuccessLinstener, IWXAPIEventHandler, PromptLinstener, View.OnClickListener {

    /**
     * Log prefix for the avatar upload and WeChat callback logs below.
     */
    private static final String TAG = SettingActivity.class.getSimpleName();

    @BindView(R.id.iv_user_icon)
    ImageView mIvIcon;// 用户头像
    @BindView(R.id.tv_user_id)
    TextView mTvUserID;// 用户ID
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;// 用户名
    @BindView(R.id.tv_sex)
    TextView mTvSex;// 用户性别
    @BindView(R.id.tv_signature)
    TextView mTvSignature;// 用户个性签名
    @BindView(R.id.tv_area)
    TextView mTvArea; // 用户区域
    @BindView(R.id.tv_phone_number)
    TextView mTvPhone; // 电话
    @BindView(R.id.tv_wx)
    TextView mTvWx; // 微信
    @BindView(R.id.ll_loading_two)
    View mLoadingView;// 加载动画
    @BindView(R.id.tv_register_time)
    TextView mTvRegisterTime; // 注册时间
    @BindView(R.id.tv_versions)
    TextView mTvVersions; // 版本

    // 用于发送修改用户性别的标识
    private static final int SEND_MODIFY_SEX_MSG = 100;
    // 用于发送修改用户头像的标识
    private static final int SEND_MODIFY_USER_ICON_MSG = 101;
    // 用于发送微信绑定的标识
    private static final int SEND_BIND_WX_MSG = 102;
    // 用于发送微信解绑的标识
    private static final int SEND_UNBIND_WX_MSG = 103;
    // 用于发送修改区域的标识
    private static final int SEND_MODFIY_AREA_MSG = 104;

    // 微信
    private IWXAPI mWxapi;
    /**
     * Created with this activity at field init; clearData removes queued messages and sets it to
     * null, so every callback either checks it or hands a possibly null handler to DataUtil.
     */
    private Handler mHandler = new SettingHandler(this);
    /**
     * Province list from the first district request; it stays null until that arrives, which is
     * also how requestAddress knows the provinces still have to be fetched. Cities and areas are
     * later attached into these same beans.
     */
    private List<RegionBean> mRegionList;
    /**
     * Province, city and area beans last tapped in the picker; modifyArea sends a change only when
     * all three are set.
     */
    private RegionBean mClickRegion = null;
    private CityBean mClickCityBean = null;
    private AreaBean mClickAreaBan = null;
    /**
     * District request currently in flight, kept so it can be cancelled when a different parent id
     * is asked for.
     */
    private Call mCall;
    /**
     * Guards the province request against being sent twice while one is pending.
     */
    private boolean isLoading = false;
    // 当前请求区域的省份id
    private int mCurrentQueryProId = -1;
    // 当前冼中的省
    private String selectedProvince;
    // 当前冼中的城市
    private String selectedCity;
    // 当前选中的地区
    private String selectedArea;
    // 默认选中的类型
    private int mSelectType;

    /**
     * 子类实现,返回contentView
     *
     * @return
     */
    @Override
    protected int getContentResourceId() {
        // Layout inflated by the base class for this screen.
        return R.layout.setting_activity_layout;
    }

    /**
     * 是否设置状态栏颜色
     *
     * @return
     */
    @Override
    protected boolean isSarkColor() {
        return false;
    }

    /**
     * 子类实现,获取页面标题
     *
     * @return
     */
    @Override
    protected String getTitleMess() {
        return "设置";
    }


    /**
     * 初始化一些数据
     */
    @Override
    protected void init() {
        // Lets DataUtil call modify(type) so the nickname or signature row can be refreshed;
        // clearData sets the listener back to null.
        DataUtil.getInstance().setModifyLinstener(this);

        // initView fills the rows from the cached user at once; the registration below lets later
        // user loads refresh them through onRefreshUserInfo.
        initView();

        DataUtil.getInstance().onAddLoadUserInfo(this);

        ActivityUtils.getInstance().addActivity(this);

        // Name and code are joined by two spaces, so a name of 1.2.0 with code 12 shows as "1.2.0
        // 12".
        mTvVersions.setText(Utils.getVersionName(getApplicationContext()) + "  " + Utils.getVersionCode(getApplicationContext()));
    }

    private void initView() {
        // Every clickable row is routed to onClick below, which dispatches on the view id.
        findViewById(R.id.rl_signature).setOnClickListener(this);
        findViewById(R.id.rl_modify_nick_name).setOnClickListener(this);
        findViewById(R.id.rl_address).setOnClickListener(this);

        findViewById(R.id.tv_log_out).setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.rl_sex).setOnClickListener(this);
        findViewById(R.id.rl_modify_pay_password).setOnClickListener(this);
        findViewById(R.id.ll_reset_login_psw).setOnClickListener(this);
        findViewById(R.id.ll_setting_icon).setOnClickListener(this);
        findViewById(R.id.rl_bind_wx).setOnClickListener(this);
        findViewById(R.id.rl_set_area).setOnClickListener(this);

        // Uses the user cached in the application; a null user leaves the layout's own texts in
        // place.
        showUserInfo(PkmbApplication.getInstance().getUser_2());

    }

    private void showUserInfo(UserBean user) {
        if (user != null) {
            GlideUtils.portrait(getApplicationContext(), user.getHeadPortrait(), mIvIcon);
            mTvUserID.setText(user.getPhone());// 用户id
            mTvUserName.setText(user.getNickName());// 用户名
            // Sex 0 shows 男 and any other value shows 女; modifySex maps the text back the same
            // way.
            mTvSex.setText(user.getSex() == 0 ? "男" : "女");
            mTvArea.setText(user.getAddress());
            mTvSignature.setText(user.getSignature());
            mTvPhone.setText(user.getPhone());
            // Only the value 1 counts as bound; every other value shows 未绑定.
            mTvWx.setText(user.getIsBindWx() == 1 ? "已绑定" : "未绑定");
            mTvRegisterTime.setText(user.getRegisterTime());
        }
    }

    /**
     * Type 1 refreshes the nickname and type 0 the signature, matching the type extra sent to
     * SignatureActivity; other types are ignored. The text is read again from the application's
     * user so it matches what was stored.
     */
    @Override
    public void modify(int type) {
        UserBean user = PkmbApplication.getInstance().getUser_2();
        if (user == null)
            return;

        if (type == 1) {
            mTvUserName.setText(user.getNickName());
        } else if (type == 0) {
            mTvSignature.setText(user.getSignature());
        }
    }

    @Override
    protected void onDestroy() {
        // Calls clearData after super, so a screen already closed through back or log out runs it
        // a second time.
        super.onDestroy();
        clearData();
    }

    /**
     * The null checks on the WeChat API and the handler let this run twice without failing on the
     * second pass.
     */
    private void clearData() {
        // Cancels every pending request that was tagged with this activity; all requests here pass
        // this as their tag.
        OkHttpUtils.getInstance().cannelRequestTag(this);

        if (mWxapi != null) {
            // Releases the WeChat API object created in weChatBind; a later bind creates a new
            // one.
            mWxapi.detach();
            mWxapi = null;
        }
        ActivityUtils.getInstance().removeActivity(this);
        DataUtil.getInstance().setModifyLinstener(null);
        DataUtil.getInstance().onRemoveLoadUserInfo(this);

        if (mHandler != null) {
            // Drops queued messages so the handler does not touch views of a destroyed screen.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back: // 返回
                clearData();
                finish();
                break;
            case R.id.rl_signature: // 个性签名
                Intent intent5 = new Intent(getApplicationContext(), SignatureActivity.class);
                // Type 0 opens the signature editor and type 1 the nickname editor, the same codes
                // modify() reacts to.
                intent5.putExtra("type", 0);
                startActivity(intent5);
                break;
            case R.id.rl_set_area: // 设置区域
                // The popup opens first with whatever list is cached, possibly null; when the
                // provinces are still missing, the request below fills the open popup through the
                // refresh message.
                addAddress();
                if (mRegionList == null) {
                    // While mRegionList is null requestAddress ignores its type and loads the
                    // provinces, so the arguments here only need to reach that branch.
                    requestAddress(0, -1);
                }
                break;
            case R.id.rl_modify_nick_name: // 昵称
                Intent intent6 = new Intent(getApplicationContext(), SignatureActivity.class);
                intent6.putExtra("type", 1);
                startActivity(intent6);
                break;
            case R.id.rl_address: // 地址管理
                Intent intent8 = new Intent(getApplicationContext(), ManageAddressManageActivity.class);
                startActivity(intent8);
                break;
            case R.id.rl_modify_pay_password: // 支付密码
                modifyPayPassowrd();
                break;
            case R.id.ll_reset_login_psw: // 重置登录密码
                // The reset screen needs the phone number, so a user without one gets a toast and
                // nothing opens.
                UserBean user = DataUtil.judgeUser(getApplicationContext());
                if (user == null || TextUtils.isEmpty(user.getPhone())) {
                    DataUtil.getInstance().showToast(getApplicationContext(), "请绑定手机号码");
                    return;
                }
                Intent intent11 = new Intent(getApplicationContext(), ResetActivity.class);
                intent11.putExtra("mess", "修改登录密码");
                intent11.putExtra("phoneNumber", user.getPhone());
                startActivity(intent11);
                break;
            case R.id.ll_setting_icon: // 设置头像
                // The gallery opens only after storage permission is granted; requestPermissions
                // calls addUserIcon in that case and otherwise shows the given text.
                requestPermissions(this, getString(R.string.picture_jurisdiction), Manifest.permission.WRITE_EXTERNAL_STORAGE);

                break;
            case R.id.rl_bind_wx: // 绑定微信
                wxBindOrUnbind();
                break;
            case R.id.rl_sex: // 性别
                // Request code 400 is matched in onActivityResult, which reads the chosen sex from
                // the result.
                startActivityForResult(new Intent(getApplicationContext(), ModifySexActivity.class), 400);
                break;
            case R.id.tv_log_out: // 注销
                // The logout listener is told before the user is cleared, so it can still read the
                // current user.
                if (DataUtil.getInstance().getLogoutLinstener() != null) {
                    DataUtil.getInstance().getLogoutLinstener().onLogoutChange();
                }

                // Clears both the in-memory and the stored user before the login screen opens.
                PkmbApplication.getInstance().putUser(null);
                UserLocalData.clearUser(getApplicationContext());

                Intent intent1 = new Intent(getApplicationContext(), LoginActivity.class);
                // SINGLE_TOP reuses a login screen that is already on top of the stack instead of
                // stacking a new one.
                intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent1);

                // clearData runs before finish so the listeners and handler are released right
                // away; onDestroy runs it again later.
                clearData();
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Mode 0 when no name has been chosen yet and 1 once any of the three is set; it is passed to
     * the popup with the saved names.
     */
    private void checkType() {
        if (TextUtils.isEmpty(selectedProvince) && TextUtils.isEmpty(selectedCity) && TextUtils.isEmpty(selectedArea)) {
            mSelectType = 0;
        } else {
            mSelectType = 1;
        }
    }

    private void addAddress() {
        checkType();
        // Passes the cached list, which may be null, together with the names saved from the last
        // pick, so a reopened popup starts from the previous choice.
        PopupU.getInstance().showRegionView("配送至", false, this, mSelectType, selectedProvince, selectedCity, selectedArea, mRegionList, new PopupU.OnRegionListener() {
            @Override
            public void onRegionListener(String province, String city, String area) {
                selectedProvince = province;
                selectedCity = city;
                selectedArea = area;
                modifyArea();
            }

            @Override
            public void onSelectAddressInfo(int type, int id) {
                int queryProId = -1;
                if (type == 1) {
                    if (mRegionList != null && mRegionList.size() > id) {
                        mClickRegion = mRegionList.get(id);
                        // Cities already attached from an earlier request mean no new request; the
                        // popup already holds them through the shared list.
                        if (mClickRegion.getCity() != null) {
                            return;
                        }
                        // The province id becomes the parent id at the end of the district URL.
                        queryProId = mClickRegion.getId();
                    }
                } else if (type == 2) {
                    if (mClickRegion != null && mClickRegion.getCity().size() > id) {
                        mClickCityBean = mClickRegion.getCity().get(id);
                        if (mClickCityBean.getArea() != null) {
                            return;
                        }
                        queryProId = mClickCityBean.getId();
                    }
                } else if (type == 3) {
                    if (mClickCityBean != null && mClickCityBean.getArea() != null && mClickCityBean.getArea().size() > id) {
                        // Areas have no children, so tapping one only records it for modifyArea
                        // and returns without a request.
                        mClickAreaBan = mClickCityBean.getArea().get(id);
                    }
                    return;
                }

                // Sends the child request for the tapped province or city; see requestAddress for
                // how the id is used.
                requestAddress(type, queryProId);
            }
        }, null);
    }

    /**
     * 修改区域
     */
    private void modifyArea() {
        final UserBean user = DataUtil.judgeUser(getApplicationContext());
        if (user == null) {
            return;
        }
        // Without all three beans nothing is sent and no overlay appears.
        if (mClickRegion != null && mClickCityBean != null && mClickAreaBan != null) {
            mLoadingView.setVisibility(View.VISIBLE);
            // 修改地址
            HashMap<String,String> paramsMap = new HashMap<>();
            // The server gets each level as a name plus a numeric id sent as a string.
            paramsMap.put("area",mClickAreaBan.getExtName());
            paramsMap.put("areaId",mClickAreaBan.getId() + "");
            paramsMap.put("city",mClickCityBean.getExtName());
            paramsMap.put("cityId",mClickCityBean.getId() + "");
            paramsMap.put("province",mClickRegion.getExtName());
            paramsMap.put("provinceId",mClickRegion.getId() + "");

            // Names are joined by single spaces, so province "P", city "C" and area "A" give "P C
            // A", the text later shown in the area row.
            final String address = mClickRegion.getExtName() + " " + mClickCityBean.getExtName() + " " + mClickAreaBan.getExtName();
            OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(), Contants.APP_VERSION, paramsMap, HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/user/modAddress", this, new NetCallback() {
                @Override
                public void onFailure(String errMsg, String errCode) {
                    // The failure toast always uses the fixed network message here, whatever
                    // errMsg holds.
                    DataUtil.getInstance().sendToastMsg(mHandler, getString(R.string.the_network_is_unstable_please_try_again_later));
                }

                @Override
                public void onResponseSuccessful(String response) {
                    if (user != null) {
                        // Updates the shared bean so a later showUserInfo shows the new address
                        // too.
                        user.setAddress(address);
                    }
                    if (mHandler != null) {
                        // The area row is set by the handler, which also hides the overlay shown
                        // above.
                        Message message = mHandler.obtainMessage(SEND_MODFIY_AREA_MSG);
                        message.obj = address;
                        mHandler.sendMessage(message);
                    }
                }

                @Override
                public void onReLogin() {
                    DataUtil.getInstance().sendReLoginMsg(mHandler);
                }
            });
        }
    }

    /**
     * 请求省市地区
     */
    private void requestAddress(int type, final int queryProId) {
        // The parent id is appended to this URL: 0 for the provinces, otherwise a province or city
        // id, such as ".../getDistrictList/12".
        String fullUrl = HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/address/getDistrictList/";
        // Reads the user from the application directly; with no user no district request is made
        // at all.
        final UserBean user = PkmbApplication.getInstance().getUser_2();
        if (user == null)
            return;

        // isLoading allows only one province request at a time. Every callback clears it, so a
        // failed load is tried again on the next tap on the area row.
        if (mRegionList == null) {
            if (isLoading) {
                return;
            }
            isLoading = true;

            // The province request is stored in mCall too, so a later city request for a different
            // id cancels it.
            mCall = OkHttpUtils.getInstance().requestGetWayAddHeader(user.getUserId(), user.getToken(), Contants.APP_VERSION, fullUrl + "0", this, new NetCallback() {
                @Override
                public void onFailure(String errMsg, String errCode) {
                    isLoading = false;
                    DataUtil.getInstance().sendToastMsg(mHandler, "网络开小差了，请稍后再试");
                }

                @Override
                public void onResponseSuccessful(String response) {
                    isLoading = false;
                    if (response == null) {
                        return;
                    }
                    // The parsed list replaces null, which stops later taps from asking for
                    // provinces again.
                    mRegionList = GetJsonDataUtil.getProvincialData(response);
                    // Asks the handler to push the list into the open popup.
                    DataUtil.getInstance().sendRefreshData(mHandler);
                }

                @Override
                public void onReLogin() {
                    isLoading = false;
                    DataUtil.getInstance().sendReLoginMsg(mHandler);
                }
            });
        } else if (type == 1) {
            // Captured now so the cities land on the province tapped for this request, even if
            // mClickRegion changes before the reply.
            final RegionBean requestRegion = mClickRegion;
            // A request for a different parent cancels the one in flight; a repeat for the same id
            // lets the earlier call keep running.
            if (mCurrentQueryProId != queryProId) {
                OkHttpUtils.getInstance().cannelRequest(mCall);
            }
            mCurrentQueryProId = queryProId;
            mCall = OkHttpUtils.getInstance().requestGetWayAddHeader(user.getUserId(), user.getToken(), Contants.APP_VERSION, fullUrl + queryProId, this, new NetCallback() {
                @Override
                public void onFailure(String errMsg, String errCode) {
                    mCall = null;
                    // With an empty errMsg the toast shows the generic network text, otherwise it
                    // shows errCode rather than errMsg.
                    String error = errMsg.equals("") ? "网络开小差了，请稍后再试" : errCode;
                    DataUtil.getInstance().sendToastMsg(mHandler, error);
                }

                @Override
                public void onResponseSuccessful(String response) {
                    mCall = null;
                    try {
                        List<CityBean> city = GetJsonDataUtil.getCity(new JSONArray(response));
                        // The cities are attached to the province that was tapped when the request
                        // was made. An empty list is not stored, and the next tap on that province
                        // asks the server again.
                        if (mRegionList != null && requestRegion != null && city.size() > 0) {
                            requestRegion.setCity(city);
                            DataUtil.getInstance().sendRefreshData(mHandler);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onReLogin() {
                    DataUtil.getInstance().sendReLoginMsg(mHandler);
                }
            });
        } else if (type == 2) {
            // Same cancel rule as for cities: only a different city id cancels the pending call.
            if (mCurrentQueryProId != queryProId) {
                OkHttpUtils.getInstance().cannelRequest(mCall);
            }
            mCurrentQueryProId = queryProId;
            mCall = OkHttpUtils.getInstance().requestGetWayAddHeader(user.getUserId(), user.getToken(), Contants.APP_VERSION, fullUrl + queryProId, this, new NetCallback() {
                @Override
                public void onFailure(String errMsg, String errCode) {
                    mCall = null;
                    String error = errMsg.equals("") ? "网络开小差了，请稍后再试" : errCode;
                    DataUtil.getInstance().sendToastMsg(mHandler, error);
                }

                @Override
                public void onResponseSuccessful(String response) {
                    mCall = null;
                    if (response == null) {
                        return;
                    }
                    try {
                        // Unlike the city branch, the areas are attached to whichever city is
                        // selected when the reply arrives.
                        if (mRegionList != null && mClickRegion != null && mClickCityBean != null) {
                            List<AreaBean> area = GetJsonDataUtil.getAreaList(new JSONArray(response));
                            // An empty area list is not stored, so the next tap on that city asks
                            // the server again.
                            if (area.size() > 0) {
                                mClickCityBean.setArea(area);
                                DataUtil.getInstance().sendRefreshData(mHandler);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onReLogin() {
                    DataUtil.getInstance().sendReLoginMsg(mHandler);
                }
            });
        }
    }

    /**
     * 微信绑定或解绑
     */
    private void wxBindOrUnbind() {
        // The prompt text follows the current flag; the answer arrives in onConfirm or onCanncel
        // because this screen is set as the prompt listener first.
        final UserBean user = DataUtil.judgeUser(getApplicationContext());
        if (user == null) {
            return;
        }

        // Flag 0 means not bound and asks to bind; any other value asks to unbind.
        String mess = user.getIsBindWx() == 0 ? "您确定绑定微信？" : "您确定解绑微信？";
        DataUtil.getInstance().setPromptLinstener(this);
        DataUtil.startPrompt(this, mess);
    }

    /**
     * 微信解绑
     */
    private void weChatUnbind(final UserBean user) {
        // The overlay stays up until the handler's success or toast message hides it.
        mLoadingView.setVisibility(View.VISIBLE);
        // 解绑微信
        OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(), Contants.APP_VERSION, null, HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/user/unBindWx", this, new NetCallback() {
            @Override
            public void onFailure(String errMsg, String errCode) {
                String error = errMsg.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errCode;
                DataUtil.getInstance().sendToastMsg(mHandler, error);
            }

            @Override
            public void onResponseSuccessful(String response) {
                // Clears the shared flag so the next tap offers binding and onConfirm takes the
                // bind path.
                user.setIsBindWx(0);
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(SEND_UNBIND_WX_MSG);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }

    /**
     * 微信绑定
     */
    private void weChatBind() {
        // Points WXEntryActivity's static handler at this screen; the authorization result is
        // handled in onResp below.
        WXEntryActivity.weixinHandler = this;
        if (mWxapi == null) {
            // Created once and reused on later taps; clearData detaches it and sets it back to
            // null.
            mWxapi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WX_APP_ID", true);
        }

        // Without a WeChat app that supports the API only a toast is shown and no request is sent.
        if (AppExistUtils.isWXAppSupportAPI(mWxapi)) {
            SendAuth.Req req = new SendAuth.Req();
            // The snsapi_userinfo scope asks WeChat for an auth code that gotoBindWX sends to the
            // server.
            req.scope = "snsapi_userinfo";
            req.state = "pkmb_wx_auth";
            mWxapi.sendReq(req);
        } else {
            DataUtil.getInstance().showToast(getApplicationContext(), "请安装微信！");
        }
    }

    /**
     * RxPermissions emits one Boolean for the request, true only when every listed permission is
     * granted; the error and complete callbacks do nothing.
     */
    public void requestPermissions(final FragmentActivity activity, final String cotent, String... permissions) {
        new RxPermissions(activity).request(permissions).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean granted) {
                if (granted) {
                    // Clears the picture library's cache folder before a new pick starts.
                    PictureFileUtils.deleteCacheDirFile(activity);
                    addUserIcon();
                } else {
                    DataUtil.getInstance().showToast(getApplicationContext(), cotent);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 修改支付密码
     */
    private void modifyPayPassowrd() {
        // Flag 0 opens the screen that sets a first pay password; any other value opens the reset
        // screen.
        UserBean user = DataUtil.judgeUser(getApplicationContext());
        if (user == null) {
            return;
        }

        if (user.getIsSetPayPassword() == 0) { // 设置支付密码
            Intent intent9 = new Intent(getApplicationContext(), SetPayPasswordActivity.class);
            startActivity(intent9);
        } else { // 重置支付密码
            Intent intent10 = new Intent(getApplicationContext(), ResetPayPasswordActivity.class);
            startActivity(intent10);
        }
    }

    private void addUserIcon() {
        // Single image from the gallery with no camera, free-style crop on and no compression; the
        // result returns with request code 188.
        PictureSelector.create(SettingActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.img_picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(false)
                .isZoomAnim(true)
                .enableCrop(true)
                .compress(false)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .withAspectRatio(0, 0)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .openClickSound(false)
                .minimumCompressSize(100)
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request 400 is handled whatever the result code; a null intent, as when the dialog is
        // closed without a choice, is ignored.
        if (requestCode == 400) {
            if (data != null) {
                String mess = data.getStringExtra("mess");
                String sex = mTvSex.getText().toString().trim();
                // The request is sent only when the chosen text differs from the row, so picking
                // the current sex again makes no request.
                if (!mess.equals(sex)) {
                    modifySex(mess);
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 188) {
            // Crop is enabled in addUserIcon, so the cropped file's path is the one uploaded.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                String path = selectList.get(0).getCutPath();
                uploadPic(path);
            }
        }

        // The base class still receives every result after the codes above are handled.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 上传头像图片
     *
     * @param path
     */
    private void uploadPic(final String path) {
        // An empty path, as when no crop path was produced, returns before the overlay is shown.
        if (TextUtils.isEmpty(path)) {
            return;
        }

        final UserBean user = DataUtil.judgeUser(getApplicationContext());
        if (user == null) {
            return;
        }
        mLoadingView.setVisibility(View.VISIBLE);

        // 上传图片
        String pathSend = path;
        // A content URI is turned into a file path first; other paths are used as given.
        if (path.startsWith("content://")) {
            pathSend = Utils.getRealPathFromUriAboveApi19(SettingActivity.this, Uri.parse(path));
        }

        // The image goes to the mall service, and the response body itself is taken as the image
        // URL.
        OkHttpUtils.getInstance().uploadImg(user.getUserId(), user.getToken(), Contants.APP_VERSION, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/common/image", pathSend, this, new NetCallback() {
            @Override
            public void onFailure(String errMsg, String errCode) {
                LogUtil.i(TAG, "uploadPic onFailure: " + errCode);
                String errInfo = errMsg.equals("") ? "网络不稳定，请稍后再试" : errCode;
                DataUtil.getInstance().sendToastMsg(mHandler, errInfo);
            }

            @Override
            public void onResponseSuccessful(String response) {
                LogUtil.i(TAG, "uploadPic onResponseSuccessful: " + response);
                if (response != null && !response.equals("")) {
                    final String imgUrl = response;
                    // The second step stores the uploaded URL as the profile avatar; an empty
                    // response stops here and leaves the overlay showing.
                    modifyUserIcon(imgUrl, user);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }

    /**
     * Only the avatar view changes on success, through the handler loading imgUrl.
     */
    private void modifyUserIcon(final String imgUrl, final UserBean user) {
        // 修改用户头像
        HashMap<String,String> paramsMap = new HashMap<>();
        paramsMap.put("headPortrait",imgUrl);
        OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(), Contants.APP_VERSION, paramsMap, HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/user/modHeadPortrait", this, new NetCallback() {
            @Override
            public void onFailure(String errMsg, String errCode) {
                String errInfo = errMsg.equals("") ? "网络不稳定，请稍后再试" : errCode;
                DataUtil.getInstance().sendToastMsg(mHandler, errInfo);

            }

            @Override
            public void onResponseSuccessful(String response) {
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage(SEND_MODIFY_USER_ICON_MSG);
                    message.obj = imgUrl;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }

    /**
     * 修改用户性别
     *
     * @param mess
     */
    private void modifySex(final String mess) {
        final UserBean user = DataUtil.judgeUser(getApplicationContext());
        if (user == null) {
            return;
        }

        mLoadingView.setVisibility(View.VISIBLE);
        // 修改用户性别
        HashMap<String,String> paramsMap = new HashMap<>();
        // 男 is sent as "0" and anything else as "1", the same mapping showUserInfo reads.
        paramsMap.put("sex",mess.equals("男") ? "0" : "1");
        OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(), Contants.APP_VERSION, paramsMap, HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/user/modSex", this, new NetCallback() {
            @Override
            public void onFailure(String errMsg, String errCode) {
                String error = errMsg.equals("") ? "网络不稳定，请稍后再试" : errCode;
                DataUtil.getInstance().sendToastMsg(mHandler, error);
            }

            @Override
            public void onResponseSuccessful(String response) {
                if (user != null) {
                    // Stores the new sex in the shared bean so later refreshes show the same value
                    // as the row.
                    int sex = mess.equals("男") ? 0 : 1;
                    user.setSex(sex);
                }

                if (mHandler != null) {
                    Message message = mHandler.obtainMessage(SEND_MODIFY_SEX_MSG);
                    message.obj = mess;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }

    /**
     * 刷新用户数据
     */
    @Override
    public void onRefreshUserInfo() {
        // Called through DataUtil after user info is loaded again; it redraws every row from the
        // application's user.
        showUserInfo(PkmbApplication.getApplication().getUser_2());
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only ERR_OK carries an auth code; the cancel and denied cases hide the overlay and any
        // other code only logs.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                mLoadingView.setVisibility(View.VISIBLE);
                // The cast holds because weChatBind sends a SendAuth request and this screen is
                // set as the handler just before it.
                String code = ((SendAuth.Resp) baseResp).code;
                gotoBindWX(code);
                LogUtil.i(TAG, "onResp:ERR_OK");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                mLoadingView.setVisibility(View.GONE);
                LogUtil.i(TAG, "onResp:ERR_USER_CANCEL ");
                break;

            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                mLoadingView.setVisibility(View.GONE);
                LogUtil.i(TAG, "onResp: ERR_AUTH_DENIED");
                break;
            default:
                LogUtil.i(TAG, "onResp: default");
                break;
        }
    }

    /**
     * 用戶微信綁定
     */
    private void gotoBindWX(String code) {
        // Sends WeChat's one-time code to the user service, which binds the account server side.
        final UserBean userBean = DataUtil.judgeUser(getApplicationContext());
        if (userBean == null) {
            return;
        }

        HashMap<String,String> paramsMap = new HashMap<>();
        paramsMap.put("code",code);
        LogUtil.i(TAG, "goToLoginWithWX");
        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, paramsMap, HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/user/bindWx", this, new NetCallback() {
            @Override
            public void onFailure(String errMsg, String errCode) {
                String error = errMsg.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errCode;
                DataUtil.getInstance().sendToastMsg(mHandler, error);
            }

            @Override
            public void onResponseSuccessful(String response) {
                // Sets the shared flag so the next tap offers unbinding.
                userBean.setIsBindWx(1);
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(SEND_BIND_WX_MSG);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }

    @Override
    public void onConfirm() {
        final UserBean user = DataUtil.judgeUser(getApplicationContext());
        if (user == null) {
            return;
        }

        if (user.getIsBindWx() == 0) {// 没有绑定 去绑定
            weChatBind();
        } else {// 绑定了 去解绑
            weChatUnbind(user);
        }
    }

    @Override
    public void onCanncel() {

    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    /**
     * Static nested class, so it holds no implicit reference to the screen; the base class hands
     * the activity to hadleMsg.
     */
    static class SettingHandler extends ActivityBaseHandler {

        public SettingHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message message, Activity activity) {

            // Cast is sound because only SettingActivity constructs this handler.
            SettingActivity settingActivity = (SettingActivity) activity;

            switch (message.what) {
                case SEND_MODIFY_SEX_MSG:
                    // Each success case hides the overlay shown when its request started.
                    settingActivity.mLoadingView.setVisibility(View.GONE);
                    settingActivity.mTvSex.setText((String) message.obj);
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), "修改成功");
                    break;
                case SEND_MODIFY_USER_ICON_MSG:
                    settingActivity.mLoadingView.setVisibility(View.GONE);
                    GlideUtils.portrait(activity.getApplicationContext(), (String) message.obj, settingActivity.mIvIcon);
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), "修改成功");
                    break;
                case SEND_BIND_WX_MSG:// 绑定微信
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), "绑定成功");
                    settingActivity.mTvWx.setText("已绑定");
                    settingActivity.mLoadingView.setVisibility(View.GONE);
                    break;
                case SEND_UNBIND_WX_MSG:// 解绑微信
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), "解绑成功");
                    settingActivity.mTvWx.setText("未绑定");
                    settingActivity.mLoadingView.setVisibility(View.GONE);
                    break;
                case SEND_MODFIY_AREA_MSG:// 修改区域
                    settingActivity.mLoadingView.setVisibility(View.GONE);
                    String address = (String) message.obj;
                    settingActivity.mTvArea.setText(address);

                    break;
                case 1001: // 提示消息
                    // Also hides the overlay, so a failed request ends the loading state as well
                    // as showing the text.
                    settingActivity.mLoadingView.setVisibility(View.GONE);
                    DataUtil.getInstance().showToast(activity, (String) message.obj);
                    break;
                case 1003: // 刷新省市区数据
                    // Passes the same list whose beans received the new cities or areas, so the
                    // popup shows the newly loaded level.
                    PopupU.getInstance().refreshData(settingActivity.mRegionList);
                    break;

                case 1110: // 重新登录
                    // Only hides the overlay here.
                    settingActivity.mLoadingView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }
}
