/*
 * Lays out picture tiles in a grid of square cells, four per row, whose size follows the available
 * width. The list of paths is the only content state. Every change to the paths, to where the add
 * tile goes or to the maximum clears the children and recreates them all through rebuild, so each
 * tile's stored position matches the list at that moment. Measuring sizes every child as the same
 * square and adds up the rows, and layout places child i at column i % 4 and row i / 4.
 */
package com.dorrator.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker row for up to a maximum number of pictures, four square tiles a row: one tile per
 * picture (tap: see it, corner ×: delete it) and an add tile (first or last) while there is room.
 */
public class EvaluationChoiceImageView extends ViewGroup {

    private static final int COLUMNS = 4;

    /**
     * Picture sources in display order; Glide loads each one, and a tile's position is its index
     * here.
     */
    private final List<String> mPaths = new ArrayList<>();
    private boolean mAddFirst;
    /**
     * Default limit of nine; lowering it below the current count keeps the pictures but hides the
     * add tile.
     */
    private int mMaxChoicesImage = 9;
    private int mSpacing;
    private OnClickAddImageListener mOnClickAddImageListener;
    private OnClickDeleteImageListener mOnClickDeleteImageListener;
    private OnClickSeeImageListener mOnClickSeeImageListener;

    public interface OnClickAddImageListener {
        void onClickAddImage();
    }

    public interface OnClickDeleteImageListener {
        void onClickDeleteImage(int position);
    }

    public interface OnClickSeeImageListener {
        void onClickSeekImage(int position);
    }

    public EvaluationChoiceImageView(Context context) {
        this(context, null);
    }

    public EvaluationChoiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = dp(8);
        rebuild();
    }

    public void setAddFirst(boolean addFirst) {
        mAddFirst = addFirst;
        rebuild();
    }

    public void setMaxChoicesImage(int maxChoicesImage) {
        mMaxChoicesImage = maxChoicesImage;
        rebuild();
    }

    public void addImage(String path) {
        // Paths beyond the limit are dropped without a rebuild.
        if (mPaths.size() < mMaxChoicesImage) {
            mPaths.add(path);
            rebuild();
        }
    }

    public void removeAll() {
        mPaths.clear();
        rebuild();
    }

    public void setOnClickAddImageListener(OnClickAddImageListener listener) {
        mOnClickAddImageListener = listener;
    }

    public void setOnClickDeleteImageListener(OnClickDeleteImageListener listener) {
        mOnClickDeleteImageListener = listener;
    }

    public void setOnClickSeeImageListener(OnClickSeeImageListener listener) {
        mOnClickSeeImageListener = listener;
    }

    private void rebuild() {
        removeAllViews();
        // The add tile exists only while there are fewer pictures than the limit, so with the
        // default limit the ninth picture removes it.
        boolean room = mPaths.size() < mMaxChoicesImage;
        if (room && mAddFirst) {
            addView(makeAddTile());
        }
        for (int i = 0; i < mPaths.size(); i++) {
            addView(makeImageTile(i));
        }
        if (room && !mAddFirst) {
            addView(makeAddTile());
        }
    }

    private View makeAddTile() {
        TextView add = new TextView(getContext());
        add.setText("+");
        add.setGravity(Gravity.CENTER);
        add.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        add.setTextColor(Color.parseColor("#999999"));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#F5F5F5"));
        bg.setStroke(Math.max(1, dp(1)), Color.parseColor("#CCCCCC"));
        add.setBackground(bg);
        add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickAddImageListener != null) {
                    mOnClickAddImageListener.onClickAddImage();
                }
            }
        });
        return add;
    }

    /**
     * position is the picture's index in mPaths, not its child index: with the add tile first,
     * picture 0 is child 1.
     */
    private View makeImageTile(final int position) {
        FrameLayout tile = new FrameLayout(getContext());
        ImageView iv = new ImageView(getContext());
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setBackgroundColor(Color.parseColor("#EEEEEE"));
        Glide.with(getContext()).load(mPaths.get(position)).into(iv);
        iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickSeeImageListener != null) {
                    mOnClickSeeImageListener.onClickSeekImage(position);
                }
            }
        });
        tile.addView(iv, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView delete = new TextView(getContext());
        delete.setText("×");
        delete.setGravity(Gravity.CENTER);
        delete.setTextColor(Color.WHITE);
        delete.setBackgroundColor(0x99000000);
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path is removed before rebuild so the new tiles carry updated indices; the
                // listener is then told the index the picture had, which now belongs to the
                // following picture or to none.
                mPaths.remove(position);
                rebuild();
                if (mOnClickDeleteImageListener != null) {
                    mOnClickDeleteImageListener.onClickDeleteImage(position);
                }
            }
        });
        tile.addView(delete, new FrameLayout.LayoutParams(dp(20), dp(20), Gravity.TOP | Gravity.END));
        return tile;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private int tileSize(int width) {
        // Width left after padding and the three gaps, shared by four, rounded down and never
        // negative: 360px wide with 8px gaps and no padding gives (360 - 24) / 4 = 84.
        return Math.max(0, (width - getPaddingLeft() - getPaddingRight() - mSpacing * (COLUMNS - 1)) / COLUMNS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With no width given, the view asks for four 80dp tiles plus gaps and padding.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = dp(80) * COLUMNS + mSpacing * (COLUMNS - 1) + getPaddingLeft() + getPaddingRight();
        }
        int size = tileSize(width);
        int tileSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(tileSpec, tileSpec);
        }
        // Rows round up: five children need two rows, so with 84px tiles and 8px gaps the height
        // is 2 * 84 + 8 = 176 plus vertical padding, then fitted to the parent's height spec.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int height = rows * size + Math.max(0, rows - 1) * mSpacing + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Recomputes the tile size from the laid-out width with the same formula onMeasure used.
        int size = tileSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % COLUMNS) * (size + mSpacing);
            int top = getPaddingTop() + (i / COLUMNS) * (size + mSpacing);
            getChildAt(i).layout(left, top, left + size, top + size);
        }
    }
}
