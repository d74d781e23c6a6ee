/*
 * Delivery-address callbacks: edit and select pass the address bean, while delete passes nothing.
 */
package com.dorrator.callback;

import com.dorrator.bean.home.offline.OffAddressBean;

/**
 * 说明: 配送收货地址
 */
public interface DistrAddressLinstener {

            void onEditAddress(OffAddressBean offAddressBean);

            void onDeleteAddress();

            void onSelectAddress(OffAddressBean offAddressBean);

}
