/*
 * Shows a dialog that confirms the mailing address for a prize order and, on submit, posts the
 * order and express ids to the mall receiverInfo endpoint. initView copies the intent extras into
 * fields, and initData then writes name, mobile and address into the bound text views, so initView
 * has to run first. The network callbacks never touch views directly. They post messages to
 * mailAddressHandler, which finishes the dialog with result 200 on success, hides the loading view
 * and shows a toast on failure, or opens the relogin screen. onDestroy cancels the requests tagged
 * with this activity and drops the handler.
 */
package com.dorrator.dialog.snatch;

import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrator.R;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.BaseDialogActivity;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.HashMap;
import java.util.Map;

/*
* 确认兑奖寄件时的地址
* */
public class ComfirmAddressActivity extends BaseDialogActivity implements View.OnClickListener{

    /**
     * The what-code of the success message; onResponseSuccessful posts it and the handler's switch
     * matches it.
     */
    private static final int REQUEST_SUSSEFUL_MSG = 111;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.iv6)
    ImageView iv6;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_loading_two)
    View mLoadingView;
    private String mobile;
    private String name;
    private String address;
    private String treasureOrderId;
    private String expressId;

    /**
     * The dialog is 0.9 of the display width, truncated to an int; for example, a 1080-pixel
     * display gives 972.
     */
    @Override
    protected int setWidth() {
        return (int) (mDisplay.getWidth()*0.9);
    }

    @Override
    protected void initData() {
        tvUserName.setText(name);
        tvPhoneNumber.setText(mobile);
        tvAddress.setText(address);
    }

    @Override
    protected boolean isFinishOnTouchOutside() {
        return true;
    }

    @Override
    protected float setAlph() {
        return -1;
    }

    @Override
    protected int setRootResID() {
        return R.layout.comfirm_address_activity_layout;
    }

    @Override
    protected int setX() {
        return 0;
    }

    @Override
    protected int setY() {
        return 0;
    }

    @Override
    protected int setHeight() {
        return 0;
    }

    /**
     * The handler field is set to null after its queue is emptied, so a success callback that
     * arrives late sees null and returns instead of finishing a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mailAddressHandler != null) {
            mailAddressHandler.removeCallbacksAndMessages(null);
            mailAddressHandler = null;
        }
    }

    /**
     * Each extra is read as a String, so a missing extra leaves its field null. initData then
     * shows empty text, and the request map carries a null value for that id.
     */
    @Override
    protected void initView() {
        address = getIntent().getStringExtra("address");
        mobile = getIntent().getStringExtra("mobile");
        name = getIntent().getStringExtra("name");
        treasureOrderId = getIntent().getStringExtra("treasureOrderId");
        expressId = getIntent().getStringExtra("expressId");
    }

    @OnClick({R.id.tv_submit})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_submit:
                makeSureAddress();
                break;
        }
    }

    /**
     * When judgeUser returns null, nothing is sent and the loading view stays hidden. Once shown
     * here, the loading view is hidden again only by the failure message; on success the dialog
     * finishes instead.
     */
    private void makeSureAddress() {
        UserBean userBean = DataUtil.getInstance().judgeUser(this);
        Map<String,String> params = new HashMap<>();
        params.put("treasureOrderId",treasureOrderId);
        params.put("expressId",expressId);
        if(userBean !=null){
            mLoadingView.setVisibility(View.VISIBLE);
            OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean
                    .getToken(), Contants.APP_VERSION,params,HttpContants.REQUEST_MALL_BASE_HEADER_URL+"/mall/treasure/receiverInfo", ComfirmAddressActivity.this, new NetCallback() {
                @Override
                public void onFailure(String code, String json) {
                    // An empty code is taken as no server reply, so the json text is replaced with
                    // the local unstable-network string before it is sent as a toast.
                    if(code.equals("")){
                        json = getString(R.string.the_network_is_unstable_please_try_again_later);
                    }
                    DataUtil.getInstance().sendToastMsg(mailAddressHandler,json);

                }

                @Override
                public void onResponseSuccessful(String result) {
                    if (mailAddressHandler == null) {
                        return;
                    }
                    Message obtain = mailAddressHandler.obtainMessage(REQUEST_SUSSEFUL_MSG);
                    mailAddressHandler.sendMessage(obtain);
                }
                @Override
                public void onReLogin() {
                    DataUtil.getInstance().sendReLoginMsg(mailAddressHandler);
                }
            });
        }
    }

    /**
     * Created with this activity when the instance is constructed; onDestroy nulls it, and the
     * success callback checks for that null.
     */
    MailAddressHandler mailAddressHandler = new MailAddressHandler(this);
    /**
     * As a static class it keeps no implicit outer reference. The activity is reached only through
     * the Activity argument given to hadleMsg, and that argument is cast back to
     * ComfirmAddressActivity.
     */
    static class MailAddressHandler extends ActivityBaseHandler{
        public MailAddressHandler(Activity activity) {
            super(activity);
        }
        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            ComfirmAddressActivity cav = (ComfirmAddressActivity)activity;
            switch (msg.what){
                case REQUEST_SUSSEFUL_MSG:
                    // The caller receives result code 200 only on this path; the failure branch
                    // leaves the dialog open so the user can tap submit again.
                    cav.setResult(200);
                    cav.finish();
                    break;
                // toast message of a failed request
                case 1001:
                    cav.mLoadingView.setVisibility(View.GONE);
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), (String) msg.obj);
                    break;
                // login expired
                case 1110:
                    DataUtil.getInstance().startReloginActivity(activity);
                    activity.finish();
                    break;
            }
        }
    }
}
