/*
 * Shows a dialog whose initData reads a type extra and the current user to fill in a coupon count
 * and a QR code of the user's treasure link, plus the avatar and name for type 0 only. Clicks
 * either close the dialog or save a snapshot of the rl view to external pictures after a storage
 * permission check. Other clicks open the snatch list or a strategy page, depending on an img_url
 * extra, or open ShareActivity with the link built in initData. When permission comes after a
 * prompt, saving resumes from onRequestPermissionsResult.
 */
package com.dorrator.dialog.snatch;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorrator.R;
import com.dorrator.activity.home.snatch.SnatchActivity;
import com.dorrator.activity.home.snatch.SnatchStrategyActivity;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.dialog.BaseDialogActivity;
import com.dorrator.dialog.ShareActivity;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.Utils;
import com.dorrator.utils.ZXingUtils;
import com.dorrator.widget.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 夺宝签到弹窗
 */
public class SnatchSignInActivity extends BaseDialogActivity {

  @BindView(R.id.rl)
  View mView;
  @BindView(R.id.iv_code)
  ImageView ivCode;

  @BindView(R.id.tv1)
  TextView tv1;
  @BindView(R.id.tv_next)
  TextView tvNext;
  @BindView(R.id.rl1)
  RelativeLayout rl1;


  @BindView(R.id.sing_in_number)
  TextView singInNumber;
  @BindView(R.id.sing_in_icon)
  CircleImageView singInIcon;
  @BindView(R.id.sing_in_name)
  TextView singInName;
  /**
   * QR size in pixels for type 0 only; the other types size the code from ivCode's layout params.
   */
  private int item_w = 600;
  private int item_h = 600;
  /**
   * Built in initData from the logged-in user's treasure URL; stays null when no user is found,
   * and share then passes null as urlString.
   */
  private String mTreasureUrl;
  private int fpCouponSignNum;
  @BindView(R.id.tv_lab)
  TextView mTvLab;
  @BindView(R.id.ll_user_info)
  View mUserInfoView;
  /**
   * Tags the storage permission request so onRequestPermissionsResult can ignore results of other
   * requests.
   */
  private int REQUEST_CODE_CONTACT = 12;
  boolean hasePermissionDismiss = false;


  // startActivity calls in this class are guarded against double clicks by the AspectUtil aspect
  @OnClick({R.id.ll_close, R.id.photo_album, R.id.tv,R.id.tv_share})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ll_close://关闭
        finish();
        break;
      case R.id.photo_album://保存图片
        checkPermissions();
        break;
      case R.id.tv://跳转
        String img_url = getIntent().getStringExtra("img_url");
        // An img_url that DataUtil.isEmpty reports empty opens SnatchActivity; any other value
        // opens SnatchStrategyActivity with that url and the w and h extras copied across, each
        // defaulting to 0.
        if (DataUtil.isEmpty(img_url)) {// 为空 直接跳转到商品页
          Intent intent = new Intent(getApplicationContext(), SnatchActivity.class);
          startActivity(intent);
        } else {
          Intent intent = new Intent(getApplicationContext(), SnatchStrategyActivity.class);
          intent.putExtra("img_url", img_url);
          intent.putExtra("w", getIntent().getIntExtra("w", 0));
          intent.putExtra("h", getIntent().getIntExtra("h", 0));
          startActivity(intent);
        }
        break;
      case R.id.tv_share://分享
        share();
        break;
    }
  }

  private void checkPermissions() {
    // Runtime permissions exist from API 23; earlier versions grant them at install, so the image
    // is saved directly.
    if (Build.VERSION.SDK_INT >= 23) {
      String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
      List<String> mPermissionList = new ArrayList<>();
      for (int i = 0;i < permissions.length;i++) {
        if (ContextCompat.checkSelfPermission(this,permissions[i]) != PackageManager.PERMISSION_GRANTED) {
          mPermissionList.add(permissions[i]);
        }
      }
      if (mPermissionList.size() > 0) {
        // Asks for both permissions even if only one is missing; the save then continues in
        // onRequestPermissionsResult, not here.
        requestPermissions(permissions,REQUEST_CODE_CONTACT);
      } else {
        downloadImg();
      }
    } else {
      downloadImg();
    }
  }

  private void share() {
    Intent intent = new Intent(getApplicationContext(), ShareActivity.class);
    intent.putExtra("title", "夺宝分享");
    intent.putExtra("description", "夺宝分享");
    intent.putExtra("thumbString", "");
    intent.putExtra("urlString", mTreasureUrl);
    startActivity(intent);
  }


  private void checkPermission() {
    if (Build.VERSION.SDK_INT >= 23) {
      String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
      List<String> mPermissionList = new ArrayList<>();
      for (int i = 0;i < permissions.length;i++) {
        if (ContextCompat.checkSelfPermission(this,permissions[i]) != PackageManager.PERMISSION_GRANTED) {
          mPermissionList.add(permissions[i]);
        }
      }
      if (mPermissionList.size() > 0) {
        requestPermissions(permissions,REQUEST_CODE_CONTACT);
      } else {
        downloadImg();
      }
    } else {
      downloadImg();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults) {
    // An empty grantResults, which Android reports when the request is interrupted, leaves the
    // dialog unchanged.
    if (requestCode == REQUEST_CODE_CONTACT && grantResults.length > 0) {
      hasePermissionDismiss = false;
      for (int i = 0;i < grantResults.length;i++) {
        if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
          hasePermissionDismiss = true;
        }
      }
      if (hasePermissionDismiss) {//如果有没有被允许的权限
        DataUtil.getInstance().showToast(getApplicationContext(),"您的获取存储权限未允许，请打开设置开启权限，然后再回来保存");
      } else {
        //全部权限通过，可以进行下一步操作。。。
        downloadImg();
      }
    }
  }

  /**
   * Renders mView (the rl view) to a Bitmap through Utils.getBitmap and hands it to
   * Utils.saveBitemToPhone as JPEG at quality 90; the boolean result only selects which toast
   * appears.
   */
  private void downloadImg() {
    //保存图片
    Bitmap bitmap = Utils.getBitmap(mView);

    // Timestamped file name, e.g. pkmb_1700000000000.jpg under the Pictures folder of external
    // storage, so saves made in different milliseconds get different files.
    String mFilePath = Environment.getExternalStorageDirectory() + File.separator + Environment
            .DIRECTORY_PICTURES + File.separator + "pkmb_" + System.currentTimeMillis() + ".jpg";
    boolean hasSave;
    hasSave = Utils.saveBitemToPhone(getApplicationContext(),mFilePath,bitmap, Bitmap.CompressFormat.JPEG,90);
    if (hasSave) {
      DataUtil.getInstance().showToast(getApplicationContext(),"保持成功！");
    } else {
      DataUtil.getInstance().showToast(getApplicationContext(),"保持海失败！");
    }
  }

  @Override
  protected int setWidth() {
    // 90% of the display, truncated: a 1080 px wide display gives 972.
    return (int) (mDisplay.getWidth() * 0.9);
  }

  @Override
  protected int setHeight() {
    return (int) (mDisplay.getHeight() * 0.9);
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
  protected boolean isFinishOnTouchOutside() {
    return false;
  }

  @Override
  protected float setAlph() {
    return 0;
  }

  @Override
  protected void initData() {
    // Type 0, the default when the extra is absent, shows user info and the sign-in count. Type
    // 212 hides user info but still shows the sign-in count. Any other type hides user info and
    // shows fpCouponCount instead.
    int type = getIntent().getIntExtra("type",0);
    if (type == 0) {
      fpCouponSignNum = getIntent().getIntExtra("fpCouponSignNum",0);
      singInNumber.setText(fpCouponSignNum + "");
      UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
      if (userBean != null) {
        // For example a treasure URL ending in ?id=5 and invite number 42 give
        // ...?id=5&inviteNum=42; the same link is encoded in the QR code and sent by share.
        mTreasureUrl = userBean.getTreasureUrl() + "&inviteNum=" + userBean.getInviteNumber();
        ivCode.setImageBitmap(ZXingUtils.generateBitmap(mTreasureUrl,item_w,item_h,false));
        Glide.with(getApplicationContext()).load(userBean.getHeadPortrait()).into(singInIcon);
        singInName.setText(userBean.getNickName());
      }
    } else if (type == 212) {
      UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
      // A missing user leaves mTreasureUrl null and the QR code unset, while the count and label
      // are still shown.
      mUserInfoView.setVisibility(View.GONE);
      fpCouponSignNum = getIntent().getIntExtra("fpCouponSignNum",0);
      singInNumber.setText(fpCouponSignNum + "");
      if (userBean != null) {
        mTreasureUrl = userBean.getTreasureUrl() + "&inviteNum=" + userBean.getInviteNumber();
      }
      mTvLab.setText("购买获得");
      if (userBean != null) {
        ViewGroup.LayoutParams layoutParams = ivCode.getLayoutParams();
        ivCode.setImageBitmap(ZXingUtils.generateBitmap(mTreasureUrl,layoutParams.width,layoutParams.height,false));
      }
    } else {
      mTvLab.setText("购买获得");
      mUserInfoView.setVisibility(View.GONE);
      // Shows fpCouponCount, not fpCouponSignNum, so fpCouponSignNum keeps its default 0 in this
      // branch.
      int fpCouponCount = getIntent().getIntExtra("fpCouponCount",0);
      singInNumber.setText(fpCouponCount + "");
      UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
      if (userBean != null) {
        ViewGroup.LayoutParams layoutParams = ivCode.getLayoutParams();
        mTreasureUrl = userBean.getTreasureUrl() + "&inviteNum=" + userBean.getInviteNumber();
        ivCode.setImageBitmap(ZXingUtils.generateBitmap(mTreasureUrl,layoutParams.width,layoutParams.height,false));
      }
    }
  }

  @Override
  protected void initView() {

  }

  @Override
  protected int setRootResID() {
    return R.layout.snatch_sign_in_dialog_layout;
  }
}
