package com.dorrator.callback;

/**
 * 说明: 收货地址管理 (address added or edited in the address dialogs). An edit also carries the list
 * position and the address's expressId.
 */
public interface UserAddressManageLinstener {

    void onAddAddress(String address, String area, String areaId, String city, String cityId, String isDefault,
                      String mobile, String name, String province, String provinceId);

    void onEditAddress(int position, String address, String area, String areaId, String city, String cityId,
                       String expressId, String isDefault, String mobile, String name, String province,
                       String provinceId);
}
