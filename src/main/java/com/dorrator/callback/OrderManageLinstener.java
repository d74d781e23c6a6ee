package com.dorrator.callback;

import com.dorrator.bean.mine.AddressBean;

/**
 * 说明: 下单页面的地址和支付密码回调 (address picked or edited, pay password entered or cancelled)
 */
public interface OrderManageLinstener {

    void onSelectAddress(AddressBean addressBean);

    void onEditAddress(AddressBean addressBean);

    void onInputPayPassword(String password);

    void onUserCancelInput();

    void onUserCancelSetPassword();

    /**
     * 说明: 下单页面新增收货地址. Names and ids of the three region levels come as Strings.
     */
    interface OrderAddAddressLinstener {

        void onAddAddress(String address, String area, String areaId, String city, String cityId, String isDefault,
                          String mobile, String name, String province, String provinceId);
    }
}
