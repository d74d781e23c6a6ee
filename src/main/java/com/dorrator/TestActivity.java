/*
 * Minimal screen that shows the test_activity layout, does no setup in init, and returns false
 * from isSarkColor.
 */
package com.dorrator;

import com.dorrator.activity.BaseActivity;

public class TestActivity extends BaseActivity {

    @Override
    protected int getContentResourceId() {
        return R.layout.test_activity;
    }

    @Override
    protected void init() {

    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }
}
