// Stand-in for the ExoVideoView library (com.jarvanmo.exoplayerview.ui), written from the app's
// callers. The video renderer is not rebuilt: this is a plain black view that keeps the source it
// was given and whether it plays, and shows a play mark (white triangle) while it is not playing.
package com.jarvanmo.exoplayerview.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.jarvanmo.exoplayerview.media.SimpleMediaSource;

public class ExoVideoView extends FrameLayout {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPlayMark = new Path();
    private SimpleMediaSource mSource;
    private boolean mPlaying;

    public ExoVideoView(Context context) {
        this(context, null);
    }

    public ExoVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExoVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setBackgroundColor(Color.BLACK);
        mPaint.setColor(Color.WHITE);
    }

    public void play(SimpleMediaSource source) {
        mSource = source;
        mPlaying = source != null;
        setContentDescription(source != null ? source.getUrl() : null);
        invalidate();
    }

    public void releasePlayer() {
        mPlaying = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPlaying) return;
        float size = Math.min(getWidth(), getHeight()) / 6f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mPlayMark.reset();
        mPlayMark.moveTo(cx - size / 2, cy - size / 2);
        mPlayMark.lineTo(cx + size / 2, cy);
        mPlayMark.lineTo(cx - size / 2, cy + size / 2);
        mPlayMark.close();
        canvas.drawPath(mPlayMark, mPaint);
    }
}
