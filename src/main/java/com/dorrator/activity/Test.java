/*
 * Subclass of Android's MediaController that adds no behaviour; its three constructors pass their
 * arguments straight to the matching superclass constructors.
 */
package com.dorrator.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.MediaController;

public class Test extends MediaController {

    public Test(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Test(Context context, boolean useFastForward) {
        super(context, useFastForward);
    }

    public Test(Context context) {
        super(context);
    }
}
