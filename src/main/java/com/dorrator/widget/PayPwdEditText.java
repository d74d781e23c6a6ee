package com.dorrator.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

/**
 * Pay-password field typed on the system keyboard, drawn as a row of boxes with a dot for each
 * digit. Every change reports onTextChange(length); a full entry then reports onFinish.
 */
public class PayPwdEditText extends EditText {

    private int mLength = 6;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mDotRadius;
    private OnTextFinishListener mOnTextFinishListener;

    public interface OnTextFinishListener {
        void onFinish(String str);

        void onTextChange(int length);
    }

    public PayPwdEditText(Context context) {
        this(context, null);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setCursorVisible(false);
        setLongClickable(false);
        initStyle(0, mLength, 0.5f, 0, 0, 30);
    }

    /**
     * @param bgDrawable       background drawable res (0: none)
     * @param pwdLength        number of digits
     * @param splitLineWidthDp width of the lines between boxes, in dp
     * @param splitLineColor   color res of those lines (0: light grey)
     * @param pwdColor         color res of the dots (0: black)
     * @param pwdSize          dot size as a text size in sp
     */
    public void initStyle(int bgDrawable, int pwdLength, float splitLineWidthDp, int splitLineColor, int pwdColor, int pwdSize) {
        setBackgroundResource(bgDrawable);
        mLength = pwdLength;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(pwdLength)});
        mLinePaint.setStrokeWidth(Math.max(1f, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, splitLineWidthDp, getResources().getDisplayMetrics())));
        mLinePaint.setColor(splitLineColor == 0 ? Color.parseColor("#EEEEEE") : ContextCompat.getColor(getContext(), splitLineColor));
        mDotPaint.setColor(pwdColor == 0 ? Color.BLACK : ContextCompat.getColor(getContext(), pwdColor));
        mDotRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, pwdSize, getResources().getDisplayMetrics()) / 4;
        invalidate();
    }

    public void setOnTextFinishListener(OnTextFinishListener listener) {
        mOnTextFinishListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Also runs while the super constructor sets up, before any listener exists.
        if (mOnTextFinishListener == null) {
            return;
        }
        mOnTextFinishListener.onTextChange(text.length());
        if (text.length() == mLength) {
            mOnTextFinishListener.onFinish(text.toString());
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float box = (float) getWidth() / mLength;
        for (int i = 1; i < mLength; i++) {
            canvas.drawLine(box * i, 0, box * i, getHeight(), mLinePaint);
        }
        float radius = Math.min(mDotRadius, Math.min(box, getHeight()) / 3);
        for (int i = 0; i < length(); i++) {
            canvas.drawCircle(box * (i + 0.5f), getHeight() / 2f, radius, mDotPaint);
        }
    }
}
