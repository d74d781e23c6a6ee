/*
 * Screen that shows a list of available red envelopes, with a back button and a visible count
 * label; init fills the list from DataUtil's test data through a WalletShowAdapter set to type 1.
 */
package com.dorrator.activity.other;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity;
import com.dorrator.adapter.mine.WalletShowAdapter;
import com.dorrator.utils.DataUtil;

import java.util.ArrayList;

public class AvailableRedEnvelopesActivity extends BaseTitleActivity implements View.OnClickListener {

  @BindView(R.id.lv)
  ListView mLv;
  /**
   * Not annotated for binding; init looks it up by id and makes it visible.
   */
  private TextView mTvCount;

  @Override
  protected int getContentResourceId() {
    return R.layout.logistics_activity_layout;
  }

  @Override
  public void onClick(View view) {
    // Only the back view is registered with this listener, so clicks from any other id are
    // ignored.
    if (view.getId() == R.id.ll_back) {
      this.finish();
    }
  }

  @Override
  protected void init() {
    findViewById(R.id.ll_back).setOnClickListener(this);
    mTvCount = (TextView) findViewById(R.id.tv_count);
    mTvCount.setVisibility(View.VISIBLE);
    ArrayList<String> testDatas = DataUtil.getInstance().getTestDatas();
    WalletShowAdapter walletShowAdapter = new WalletShowAdapter(testDatas, getApplicationContext(), R.layout.available_hong_bao_item_layout);
    walletShowAdapter.setType(1);
    mLv.setAdapter(walletShowAdapter);
  }

  @Override
  protected boolean isSarkColor() {
    return false;
  }

  @Override
  protected String getTitleMess() {
    return "可用红包";
  }
}
