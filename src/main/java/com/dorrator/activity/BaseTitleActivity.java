package com.dorrator.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.dorrator.R;

import butterknife.BindView;

/**
 * Screen with the common title bar: R.id.tv_title shows getTitleMess(). The back button
 * (R.id.ll_back) is wired by each screen.
 */
public abstract class BaseTitleActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTvTitle.setText(getTitleMess());
    }

    protected abstract String getTitleMess();
}
