/*
 * Builds a dialog-style activity from subclass hooks. onCreate inflates the layout, binds views,
 * then sizes and positions the window from setWidth, setHeight, setX and setY, and only then calls
 * initView and initData. Every getResources call also forces the font scale back to 1.
 */
package com.dorrator.dialog;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.dorrator.utils.ShowViewtil;

public abstract class BaseDialogActivity extends Activity {
    protected   Display mDisplay;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // On API 26, for a translucent or floating window, ShowViewtil.fixOrientation runs before
        // super.onCreate.
        if (Build.VERSION.SDK_INT == 26 && ShowViewtil.isTranslucentOrFloating(this)) {
            ShowViewtil.fixOrientation(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(setRootResID());
        ButterKnife.bind(this);
        // Assigned before the size hooks run, so subclasses can read it inside setWidth and
        // setHeight.
        mDisplay=this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        attributes.width = setWidth();
        // A return of 0 means WRAP_CONTENT. Each hook may be called more than once, so any side
        // effect in a hook, such as setting gravity, is repeated.
        if(setHeight()==0)
        {
            attributes.height =WindowManager.LayoutParams.WRAP_CONTENT;
        }else
        {
            attributes.height=setHeight();
        }
        if(setWidth()==0)
        {
            attributes.width=WindowManager.LayoutParams.WRAP_CONTENT;
        }else
        {
            attributes.width=setWidth();
        }
        // Only positive offsets are applied. Zero or negative values keep the window defaults.
        if(setX()>0)
        {
            attributes.x=setX();
        }
        if(setY()>0)
        {
            attributes.y=setY();
        }
        if(setAlph()>0)
        {
            // A positive alpha only sets the keep-screen-on flag, and the assignment replaces
            // every other flag already in the attributes.
            attributes.flags=WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        }
        this.getWindow().setAttributes(attributes);
        this.setFinishOnTouchOutside(isFinishOnTouchOutside());
        initView();
        initData();
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration config = resources.getConfiguration();
        // Keeps text at its normal size whatever font scale the system is set to. The
        // configuration is updated again on each call.
        config.fontScale = 1;//1 设置正常字体大小的倍数
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return resources;
    }

    protected abstract int setRootResID();
    protected abstract boolean isFinishOnTouchOutside();
    protected abstract int setWidth();
    protected abstract int setHeight();
    protected abstract int setX();
    protected abstract int setY();
    protected abstract float setAlph();
    protected abstract void initView();
    protected abstract void initData();
}
