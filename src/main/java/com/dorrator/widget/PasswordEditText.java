/*
 * Draws a six-box numeric password field itself: a rounded outline split by five lines, with one
 * filled dot for each stored character. Characters arrive through addPassword and leave through
 * deleteLastPassword. The length filter caps the text at six characters. addPassword hands the
 * whole text to the registered listener when an append brings the length to exactly six.
 */
package com.dorrator.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Six-box password field filled from an outside keyboard: each entered digit shows as a dot in
 * its box. When the sixth digit arrives the password goes to PasswordFullListener.
 */
public class PasswordEditText extends EditText {

    /**
     * Sets the box count, the text length cap and the length at which the listener fires, so
     * changing it changes all three together.
     */
    private static final int LENGTH = 6;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw, so onDraw allocates nothing.
     */
    private final RectF mRect = new RectF();
    private PasswordFullListener mPasswordFullListener;

    public interface PasswordFullListener {
        void passwordFull(String password);
    }

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // An append near the end is cut by the filter to the room left, so the text never exceeds
        // LENGTH.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setBackground(null);
        float density = getResources().getDisplayMetrics().density;
        mLinePaint.setStyle(Paint.Style.STROKE);
        // The stroke is at least one pixel; at density 3 it is 3px.
        mLinePaint.setStrokeWidth(Math.max(1f, density));
        mLinePaint.setColor(Color.parseColor("#CCCCCC"));
        mDotPaint.setColor(Color.parseColor("#333333"));
    }

    public void setOnPasswordFullListener(PasswordFullListener listener) {
        mPasswordFullListener = listener;
    }

    public void addPassword(String number) {
        // A full field ignores further input, so the listener does not fire twice for the same
        // entry.
        if (length() >= LENGTH) {
            return;
        }
        append(number);
        // Fires only on the append that reaches LENGTH; after a delete, the next digit fires it
        // again.
        if (length() == LENGTH && mPasswordFullListener != null) {
            mPasswordFullListener.passwordFull(getText().toString());
        }
    }

    public void deleteLastPassword() {
        int length = length();
        if (length > 0) {
            getText().delete(length - 1, length);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stroke is centred on its path, so insetting by half the stroke keeps the outline
        // inside the view.
        float half = mLinePaint.getStrokeWidth() / 2;
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        // The corner radius is twice the stroke width, e.g. 6px for a 3px stroke.
        canvas.drawRoundRect(mRect, 4 * half, 4 * half, mLinePaint);
        // A 603px-wide view with a 3px stroke has a 600px inner rect, so each box is 100px wide.
        float box = mRect.width() / LENGTH;
        for (int i = 1; i < LENGTH; i++) {
            canvas.drawLine(mRect.left + box * i, mRect.top, mRect.left + box * i, mRect.bottom, mLinePaint);
        }
        // The radius is an eighth of the box's shorter side; a 100 by 80 box gives 10.
        float radius = Math.min(box, mRect.height()) / 8;
        for (int i = 0; i < length(); i++) {
            canvas.drawCircle(mRect.left + box * (i + 0.5f), mRect.centerY(), radius, mDotPaint);
        }
    }
}
