/*
 * Callback for picking a recommended shop, passing its position and its shop bean.
 */
package com.dorrator.callback;

import com.dorrator.bean.home.offline.NearShopBean;

public interface OnRecomGoodShopLinstener {

       void onSelectGoodShop(int position, NearShopBean nearShopBean);
}
