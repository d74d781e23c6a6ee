/*
 * Shows an after-sale dialog pinned to the bottom of the screen at full display width and three
 * quarters of its height, closed by the back row or a touch outside.
 */
package com.dorrator.dialog;

import android.view.Gravity;
import android.view.View;

import com.dorrator.R;

public class AfterSaleActivity extends BaseDialogActivity implements View.OnClickListener {

    @Override
    protected boolean isFinishOnTouchOutside() {
        return true;
    }

    @Override
    protected int setX() {
        return 0;
    }

    @Override
    protected int setY() {
        return 0;
    }


    @Override
    protected float setAlph() {
        return -1;
    }

    @Override
    protected int setRootResID() {
        getWindowManager();
        return R.layout.after_sale_dialog_layout;
    }

    @Override
    protected int setHeight() {
        // mDisplay is assigned by the base class before it calls this hook. A 1920-pixel display
        // gives 1440.
        return (int) (mDisplay.getHeight()*0.75);
    }

    @Override
    protected int setWidth() {
        getWindow().setGravity(Gravity.BOTTOM);
        return mDisplay.getWidth()*1;
    }

    @Override
    protected void initView() {
        findViewById(R.id.ll_back).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
       if(v.getId()==R.id.ll_back){
           finish();
       }
    }
}
