/*
 * Drives an after-sales form where the user asks for a refund or a return with refund on one order
 * item. The user picks a goods status and a reason on a selector screen, edits the amount, phone
 * and description, and attaches up to five pictures. Submission runs submitReason, which validates
 * the form and then either uploads the pictures first through uploadPic, which chains to
 * submitRefundReason, or posts directly. Network callbacks report back through RefundHandler,
 * which hides the loading view, shows toasts or closes the screen. mImgUrls caches uploaded
 * picture URLs and is cleared whenever the picture set changes, so the next submit uploads again.
 */
package com.dorrator.activity.mine.order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.order.ReturnOrderApp;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.RefundSelectReasonActivity;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.SoftKeyBoardListener;
import com.dorrator.utils.Utils;
import com.dorrator.widget.EvaluationChoiceImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 售后服务申请 申请退货
 */
public class RefundWayActivity extends BaseTitleActivity implements EvaluationChoiceImageView
        .OnClickAddImageListener, EvaluationChoiceImageView.OnClickDeleteImageListener, EvaluationChoiceImageView
        .OnClickSeeImageListener {
    /**
     * Used only as the tag for the log lines in uploadPic.
     */
    private static final String TAG = RefundWayActivity.class.getSimpleName();
    /**
     * Posted by the submit callback when the server accepts the request; RefundHandler turns it
     * into a success toast, result code 1001 and finish.
     */
    private static final int SEND_REFUND_SUCCESSFUL_MSG = 1120;
    @BindView(R.id.rl_status_select)
    View mStatusView;// 货物状态选择
    @BindView(R.id.eci_select)
    EvaluationChoiceImageView mChoiceImageView;
    @BindView(R.id.et_rmb)
    EditText mEtPrice;
    @BindView(R.id.et_reason)
    EditText mEtReason;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_reason)
    TextView mTvReason;
    @BindView(R.id.tv_goods_status)
    TextView mTvGoodsStatus;
    /**
     * Values of the intent's "type" extra read in init; TYPE_REFUND is also the default when the
     * extra is missing.
     */
    private static final int TYPE_REFUND = 0;
    private static final int TYPE_ALL = 1;
    private int mReturnType;// 0:退款,1:退货退款
    /**
     * Receives the outcome of every network callback; onDestroy empties and nulls it.
     */
    private Handler mHandler = new RefundHandler(this);
    /**
     * Pictures picked in the gallery, in thumbnail order, since onActivityResult rebuilds
     * mChoiceImageView from this list and deletes remove the same position here.
     */
    private List<LocalMedia> mPics;
    /**
     * Unit price from the intent, default 0; multiplied by mAttrNum it gives the maximum
     * refundable amount.
     */
    private double mPrice;
    private int mAttrNum;
    /**
     * URLs returned by the picture upload; a non-empty list lets submitReason skip uploading
     * again.
     */
    private List<String> mImgUrls;
    private SoftKeyBoardListener mSoftKeyBoardListener;
    /**
     * Set only when the amount field is tapped, so keyBoardHide validates the amount once and then
     * resets the flag.
     */
    private boolean mIsInputRmb;
    private int themeId;
    private String mGoodsID;
    private String mReturnID;// 如果是重新编辑需要传入售后服务id

    /**
     * An edit (non-empty mReturnID) takes precedence over the return type; otherwise each type
     * gets its own title.
     */
    @Override
    protected String getTitleMess() {
        if (TextUtils.isEmpty(mReturnID)) {
            if (mReturnType == TYPE_REFUND) {
                return "\u9000\u6b3e";
            } else {
                return "\u9000\u8d27\u9000\u6b3e";
            }
        } else {
            return "\u4fee\u6539\u7533\u8bf7";
        }
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.refund_way_one_activity_layout;
    }

    /**
     * Taps on the text fields only reveal the cursor, which initEt hides at start, on the done
     * action and when the keyboard closes.
     */
    @OnClick({R.id.ll_back, R.id.rl_status_select, R.id.rl_refund_reason, R.id.et_phone, R.id.et_reason, R.id
            .et_rmb, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_status_select:
                // Selector type 0 serves the goods-status row; the reason row passes 2 for return
                // with refund and 1 for refund only.
                startActivity(0);
                break;
            case R.id.rl_refund_reason:
                if (mReturnType == TYPE_ALL) {
                    startActivity(2);
                } else {
                    startActivity(1);
                }
                break;
            case R.id.et_phone:
                mEtPhone.setCursorVisible(true);
                break;
            case R.id.et_reason:
                mEtReason.setCursorVisible(true);
                break;
            case R.id.et_rmb:
                // Clearing the field lets the user type a bare number; keyBoardHide later adds the
                // prefix back or restores the maximum.
                mIsInputRmb = true;
                mEtPrice.setText("");
                mEtPrice.setCursorVisible(true);
                break;
            case R.id.tv_submit:
                submitReason();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure. The goods-status check applies only to
     * TYPE_REFUND because init hides that row for TYPE_ALL. Each label still holding its fixed
     * literal counts as nothing chosen.
     */
    private void submitReason() {
        if (mReturnType == TYPE_REFUND) {
            if (mTvGoodsStatus.getText().toString().trim().equals("\u8bf7\u9009\u62e9")) {
                DataUtil.getInstance().showToast(getApplicationContext(), "\u8bf7\u9009\u62e9\u8d27\u7269\u72b6\u6001\u539f\u56e0\uff01");
                return;
            }
        }
        if (mTvReason.getText().toString().trim().equals("\u9009\u62e9\u7533\u8bf7\u539f\u56e0")) {
            DataUtil.getInstance().showToast(getApplicationContext(), "\u8bf7\u9009\u62e9\u9000\u6b3e\u539f\u56e0\uff01");
            return;
        }
        String mobile = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            DataUtil.getInstance().showToast(getApplicationContext(), "\u8bf7\u586b\u5199\u60a8\u7684\u624b\u673a\u53f7\u7801");
            return;
        }
        // Returns without a toast of its own when Utils.isPhoneNum rejects the number.
        if (!Utils.isPhoneNum(mobile, getApplicationContext())) {
            return;
        }
        // With pictures picked but no URLs yet, the upload goes first and its success callback
        // calls submitRefundReason. Returning here keeps the request from being posted twice.
        if (mPics != null && mPics.size() > 0) {
            if (mImgUrls == null || mImgUrls.size() == 0) {
                // 上传图片
                uploadPic();
                return;
            }
        }
        // Loading view stays up until RefundHandler hides it on a failure message or the screen
        // finishes on success.
        mLoadViewTwo.setVisibility(View.VISIBLE);
        // 提交
        submitRefundReason();
    }

    /**
     * Request code 100 is the one onActivityResult matches for the selector's answer.
     */
    private void startActivity(int selectType) {
        Intent intent = new Intent(getApplicationContext(), RefundSelectReasonActivity.class);
        intent.putExtra("type", selectType);
        startActivityForResult(intent, 100);
    }

    @Override
    protected void init() {
        // The type must be read before any view setup because the goods-status row visibility
        // depends on it.
        mReturnType = getIntent().getIntExtra("type", TYPE_REFUND);
        if (mReturnType == TYPE_ALL) {
            mStatusView.setVisibility(View.GONE);
        }
        initLoadTwoView();
        mPics = new ArrayList<>();
        mImgUrls = new ArrayList<>();
        // Five matches maxSelectNum in addUserIcon, so the widget and the gallery agree on the
        // limit.
        mChoiceImageView.setAddFirst(false);
        mChoiceImageView.setOnClickAddImageListener(this);
        mChoiceImageView.setOnClickDeleteImageListener(this);
        mChoiceImageView.setOnClickSeeImageListener(this);
        mChoiceImageView.setMaxChoicesImage(5);
        mPrice = getIntent().getDoubleExtra("price", 0);
        mAttrNum = getIntent().getIntExtra("attrNum", 0);
        mGoodsID = getIntent().getStringExtra("orderGoodsId");
        mReturnID = getIntent().getStringExtra("orderReturnId");
        // The amount text starts with one prefix character, which submitRefundReason strips when
        // present.
        mEtPrice.setText("\u00a5" + getMaxPrice());
        mEtPrice.setHint("\u8bf7\u8f93\u5165\u91d1\u989d(\u6700\u5927\u91d1\u989d\u00a5  " + getMaxPrice() + ")");
        themeId = R.style.picture_default_style;
        initEt();
    }

    /**
     * Computed in BigDecimal so the text has no binary rounding; price 19.9 and attrNum 3 give
     * "59.7" rather than a long double expansion.
     */
    private String getMaxPrice() {
        return BigDecimal.valueOf(mPrice).multiply(BigDecimal.valueOf(mAttrNum)).toPlainString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes 200 and 300 fill the reason label and 100 fills the goods status; other
        // codes and a null data intent change nothing.
        if (requestCode == 100 && data != null) {
            switch (resultCode) {
                case 200:
                case 300:
                    mTvReason.setText(data.getStringExtra("mess"));
                    break;
                case 100:
                    mTvGoodsStatus.setText(data.getStringExtra("mess"));
                    break;
            }
        }
        // 图片选择结果回调
        if (resultCode == Activity.RESULT_OK
                && requestCode == 188) {
            mPics = PictureSelector.obtainMultipleResult(data);
            mChoiceImageView.removeAll();
            for (LocalMedia local : mPics) {
                mChoiceImageView.addImage(local.getPath());
            }
        }
    }

    /**
     * All three fields start without a cursor; each done action hides it again, and returning
     * false leaves the keyboard's default handling in place.
     */
    private void initEt() {
        mEtPrice.setCursorVisible(false);
        mEtPhone.setCursorVisible(false);
        mEtReason.setCursorVisible(false);
        mEtReason.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    mEtReason.setCursorVisible(false);
                }
                return false;
            }
        });
        mEtPrice.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    mEtPrice.setCursorVisible(false);
                }
                return false;
            }
        });
        mEtPhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    mEtPhone.setCursorVisible(false);
                }
                return false;
            }
        });
        mSoftKeyBoardListener = SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener
                .OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            // Runs on every keyboard close, but only validates the amount after the amount field
            // was tapped. Empty or non-numeric text, or a value above mPrice times mAttrNum,
            // restores the maximum. With 19.9 and 3, typing 80 shows the prefix plus 59.7, while
            // typing 30 shows the prefix plus 30.
            @Override
            public void keyBoardHide(int height) {
                mEtPhone.setCursorVisible(false);
                mEtReason.setCursorVisible(false);
                mEtPrice.setCursorVisible(false);
                if (mIsInputRmb) {
                    String price = mEtPrice.getText().toString().trim();
                    Double value = null;
                    try {
                        value = Double.valueOf(price);
                    } catch (NumberFormatException e) {
                        // Text that is not a number restores the maximum, as empty input does.
                    }
                    if (price.equals("") || value == null) {
                        mEtPrice.setText("\u00a5" + getMaxPrice());
                    } else {
                        if (value > (mPrice * mAttrNum)) {
                            mEtPrice.setText("\u00a5" + getMaxPrice());
                        } else {
                            mEtPrice.setText("\u00a5" + price);
                        }
                    }
                }
                mIsInputRmb = false;
            }
        });
    }

    /**
     * Changing the picture set invalidates any earlier upload, so the cached URLs are dropped
     * before the gallery opens.
     */
    @Override
    public void onClickAddImage() {
        if (mImgUrls != null) {
            mImgUrls.clear();
        }
        requestPermissions(this, getString(R.string.picture_jurisdiction), Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onClickDeleteImage(int position) {
        if (mImgUrls != null) {
            mImgUrls.clear();
        }
        if (mPics != null && mPics.size() > position)
            mPics.remove(position);
    }

    @Override
    public void onClickSeekImage(int position) {
        if (mPics != null && mPics.size() > position)
            // 预览图片
            PictureSelector.create(RefundWayActivity.this).themeStyle(themeId).openExternalPreview(position, mPics);
    }

    @Override
    protected void onDestroy() {
        // Cancels requests tagged with this activity, which uploadPic and submitRefundReason pass
        // as their tag, then drops pending handler messages.
        super.onDestroy();
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mSoftKeyBoardListener != null) {
            mSoftKeyBoardListener.setOnSoftKeyBoardChangeListener(null);
            mSoftKeyBoardListener = null;
        }
    }

    /**
     * On grant the picture cache directory is cleared before the gallery opens; on denial the
     * given text is shown as a toast. Errors and completion are ignored.
     */
    public void requestPermissions(final FragmentActivity activity, final String cotent, String... paramVarArgs) {
        RxPermissions rxPermission = new RxPermissions(activity);
        rxPermission
                .request(paramVarArgs)
                .subscribe(new Observer<Boolean>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(activity);
                            RefundWayActivity.this.addUserIcon();
                        } else {
                            DataUtil.getInstance().showToast(RefundWayActivity.this.getApplicationContext(), cotent);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Passing mPics as selectionMedia preselects the earlier picks, so the result in
     * onActivityResult holds the full new set.
     */
    private void addUserIcon() {
        // 进入相册
        PictureSelector.create(RefundWayActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.img_picture_default_style)
                .maxSelectNum(5)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(2)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(false)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .openClickSound(false)
                .selectionMedia(mPics)
                .minimumCompressSize(100)
                .forResult(188);
    }

    private void uploadPic() {
        // A null user returns before the loading view is shown.
        UserBean bean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (bean == null)
            return;
        mLoadViewTwo.setVisibility(View.VISIBLE);
        List<String> pics = new ArrayList<>();
        for (LocalMedia media : mPics) {
            String imgUrl = media.getPath();
            if (imgUrl.startsWith("content://")) {
                // 如果是以content://开头的，那么就要获取绝对路径
                imgUrl = Utils.getRealPathFromUriAboveApi19(this, Uri.parse(imgUrl));
            }
            pics.add(imgUrl);
        }
        OkHttpUtils.getInstance().uploadImgs(bean.getUserId(), bean.getToken(), Contants.APP_VERSION,
                HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/common/images", pics, this, new NetCallback() {
                    @Override
                    public void onFailure(String message, String code) {
                        LogUtil.i(TAG, "uploadPic onFailure: " + code);
                        if (message.equals("")) {
                            message = getString(R.string.the_network_is_unstable_please_try_again_later);
                        } else {
                            message = code;
                        }
                        DataUtil.getInstance().sendToastMsg(mHandler, message);
                    }

                    @Override
                    public void onResponseSuccessful(String result) {
                        LogUtil.i(TAG, "uploadPic onResponseSuccessful: " + result);
                        // When parsing yields null, mImgUrls keeps its earlier, cleared contents
                        // and submission still proceeds.
                        List<String> urls = GetJsonDataUtil.getParseList(result, String.class);
                        if (urls != null) {
                            mImgUrls = urls;
                        }
                        submitRefundReason();
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }
                });
    }

    /**
     * 提交申请
     **/
    private void submitRefundReason() {
        // Entered both from submitReason and from the upload callback, so it reloads the user
        // itself.
        UserBean bean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (bean == null)
            return;
        // Drops the currency prefix written by init and keyBoardHide, when present.
        String money = mEtPrice.getText().toString().trim();
        if (money.startsWith("\u00a5")) {
            money = money.substring(1);
        }
        // Goods status is sent empty for TYPE_ALL, whose status row is hidden.
        String goodsStatus = "";
        if (mReturnType == TYPE_REFUND) {
            goodsStatus = mTvGoodsStatus.getText().toString().trim();
        }
        // A null mReturnID becomes an empty string, which is what a new application sends.
        ReturnOrderApp app = new ReturnOrderApp(goodsStatus, mGoodsID, mReturnID == null ? "" : mReturnID, mEtPhone
                .getText()
                .toString().trim(), mImgUrls, mEtReason.getText().toString().trim(), money, mTvReason.getText()
                .toString().trim(), mReturnType);
        String s = GetJsonDataUtil.getGson().toJson(app);
        OkHttpUtils.getInstance().postHeaderJsonString(bean.getUserId(), bean.getToken(), Contants.APP_VERSION, s,
                HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/returnOrder/returnOrderApp", this, new NetCallback
                        () {
                    @Override
                    public void onFailure(String message, String code) {
                        if (message.equals("")) {
                            message = getString(R.string.the_network_is_unstable_please_try_again_later);
                        } else {
                            message = code;
                        }
                        DataUtil.getInstance().sendToastMsg(mHandler, message);
                    }

                    @Override
                    public void onResponseSuccessful(String result) {
                        // The null check covers a response arriving after onDestroy has cleared
                        // the handler.
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(SEND_REFUND_SUCCESSFUL_MSG);
                        }
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }
                });
    }

    /**
     * Message 1001 carries a String in obj that is toasted after hiding the loading view; 1110
     * opens the login screen; SEND_REFUND_SUCCESSFUL_MSG ends the flow.
     */
    static class RefundHandler extends ActivityBaseHandler {
        public RefundHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            RefundWayActivity refundWayActivity = (RefundWayActivity) activity;
            switch (msg.what) {
                case 1001:
                    refundWayActivity.mLoadViewTwo.setVisibility(View.GONE);
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), (String) msg.obj);
                    break;
                case 1110:
                    DataUtil.getInstance().startReloginActivity(activity);
                    refundWayActivity.mLoadViewTwo.setVisibility(View.GONE);
                    break;
                case SEND_REFUND_SUCCESSFUL_MSG:
                    String message = "";
                    // The success text follows the same precedence as getTitleMess, with an edit
                    // checked before the type.
                    if (!TextUtils.isEmpty(refundWayActivity.mReturnID)) {
                        message = "\u4fee\u6539\u7533\u8bf7\u6210\u529f";
                    } else {
                        if (refundWayActivity.mReturnType == TYPE_REFUND) {
                            message = "\u7533\u8bf7\u9000\u6b3e\u6210\u529f";
                        } else {
                            message = "\u7533\u8bf7\u9000\u8d27\u9000\u6b3e\u6210\u529f";

                        }
                    }
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), message);
                    // Result 1001 lets the caller know an application was saved before this screen
                    // closes.
                    refundWayActivity.setResult(1001);
                    refundWayActivity.finish();
                    break;
            }
        }
    }
}
