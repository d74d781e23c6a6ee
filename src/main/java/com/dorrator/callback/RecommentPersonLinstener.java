/*
 * Referrer callbacks: a changed referrer passed as a follow bean, or a request to add one from the
 * address book.
 */
package com.dorrator.callback;

import com.dorrator.bean.mine.UserFellowBean;

/**
 * 说明: 推荐人事件
 */
public interface RecommentPersonLinstener {

        void onRecommentPersonChange(UserFellowBean userFellowBean);

        void onAddressBookFellow();      //通讯录添加

}
