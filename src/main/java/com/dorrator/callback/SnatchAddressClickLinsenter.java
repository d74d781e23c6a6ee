package com.dorrator.callback;

import com.dorrator.bean.mine.AddressBean;

/**
 * 说明: 夺宝邮寄地址 (address added or picked for a lucky-draw prize)
 */
public interface SnatchAddressClickLinsenter {

    void onAddAddress(String address, String area, String areaId, String city, String cityId, String isDefault,
                      String mobile, String name, String province, String provinceId);

    void onSelectAddress(AddressBean addressBean);
}
