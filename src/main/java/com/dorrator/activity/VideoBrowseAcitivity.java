package com.dorrator.activity;

import android.view.View;

import com.dorrator.R;
import com.dorrator.utils.ShowViewtil;
import com.jarvanmo.exoplayerview.media.SimpleMediaSource;
import com.jarvanmo.exoplayerview.ui.ExoVideoView;

/**
 * Plays one video. Extras: "video_path" (URL or file) and "type": 3 only plays; otherwise (the
 * material library) a delete button finishes with result 8528 so the caller removes the video.
 */
public class VideoBrowseAcitivity extends BaseActivity implements View.OnClickListener {

    /** result code that asks the caller to delete the shown video */
    public static final int RESULT_DELETE = 8528;

    private ExoVideoView mExoVideoView;

    @Override
    protected int getContentResourceId() {
        return R.layout.video_browse_activity_layout;
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    @Override
    protected void init() {
        ShowViewtil.goWithBangs(this, findViewById(R.id.rl_top));
        mExoVideoView = (ExoVideoView) findViewById(R.id.exovideo_view);
        View delete = findViewById(R.id.tv_delete);
        findViewById(R.id.ll_back).setOnClickListener(this);
        delete.setOnClickListener(this);
        delete.setVisibility(getIntent().getIntExtra("type", 0) == 3 ? View.GONE : View.VISIBLE);
        String path = getIntent().getStringExtra("video_path");
        if (path != null && !path.equals("")) {
            mExoVideoView.play(new SimpleMediaSource(path));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_delete:
                setResult(RESULT_DELETE);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mExoVideoView != null) {
            mExoVideoView.releasePlayer();
            mExoVideoView = null;
        }
    }
}
