/*
 * Draws the image through a path that is rebuilt on each onDraw from the current size and
 * settings. Either the path clips the ImageView's own drawing, or the image is drawn unclipped and
 * the path is stroked over it as a light grey outline. The three setters each change one setting
 * and invalidate, so the next draw picks it up. XML attributes set the same values at
 * construction.
 */
package com.dorrator.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.dorrator.R;

/**
 * ImageView shaped as a circle (shape 1) or a rounded rectangle (shape 2). The image is cut to
 * the shape; with onlyDrawBorder the image stays whole and only the shape's outline is drawn.
 * XML: app:csiv_shape, app:csiv_roundRadius, app:csiv_onlyDrawBorder.
 */
public class CustomShapeImageView extends ImageView {

    public static final int SHAPE_CIRCLE = 1;
    public static final int SHAPE_ROUND_RECT = 2;

    /**
     * Any value other than SHAPE_CIRCLE, including unknown ones, falls to the rounded-rectangle
     * branch in onDraw.
     */
    private int mShape = SHAPE_ROUND_RECT;
    private int mRoundRadius;
    private boolean mOnlyDrawBorder;
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomShapeImageView(Context context) {
        this(context, null);
    }

    public CustomShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default corner radius of 4dp, kept when the attribute is absent or the view is built in
        // code.
        mRoundRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomShapeImageView);
            mShape = a.getInt(R.styleable.CustomShapeImageView_csiv_shape, mShape);
            mRoundRadius = a.getDimensionPixelSize(R.styleable.CustomShapeImageView_csiv_roundRadius, mRoundRadius);
            mOnlyDrawBorder = a.getBoolean(R.styleable.CustomShapeImageView_csiv_onlyDrawBorder, false);
            a.recycle();
        }
        mBorderPaint.setStyle(Paint.Style.STROKE);
        // The outline is one density unit wide but never thinner than 1px, e.g. 3px at density 3.
        mBorderPaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        mBorderPaint.setColor(Color.parseColor("#DDDDDD"));
    }

    public void setShape(int shape) {
        mShape = shape;
        invalidate();
    }

    public void setRoundRadius(int roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    public void setOnlyDrawBorder(boolean onlyDrawBorder) {
        mOnlyDrawBorder = onlyDrawBorder;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stroke is centred on its path, so in border mode the shape moves in by half the stroke
        // width to keep the whole line inside the view; with a 3px stroke the rect runs from 1.5
        // to width - 1.5.
        float inset = mOnlyDrawBorder ? mBorderPaint.getStrokeWidth() / 2 : 0;
        mRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        mPath.reset();
        if (mShape == SHAPE_CIRCLE) {
            mPath.addCircle(mRect.centerX(), mRect.centerY(), Math.min(mRect.width(), mRect.height()) / 2, Path.Direction.CW);
        } else {
            mPath.addRoundRect(mRect, mRoundRadius, mRoundRadius, Path.Direction.CW);
        }
        if (mOnlyDrawBorder) {
            super.onDraw(canvas);
            canvas.drawPath(mPath, mBorderPaint);
        } else {
            int save = canvas.save();
            canvas.clipPath(mPath);
            super.onDraw(canvas);
            canvas.restoreToCount(save);
        }
    }
}
