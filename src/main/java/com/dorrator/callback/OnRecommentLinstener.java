/*
 * Groups two nested callbacks, a PS and a PK variant, and each one receives the user bean once a
 * recommendation succeeds.
 */
package com.dorrator.callback;

import com.dorrator.bean.mine.UserBean;

/**
 * 说明:  推荐成功回调
 */
public interface OnRecommentLinstener {


    public  interface onPSRecommentSuccessLinstener{

           void  onPSRecommentSuccess(UserBean userBean);
    }



    public  interface onPKRecommentSuccessLinstener{
            void onPKRecommentSuccess(UserBean userBean);
    }
}
