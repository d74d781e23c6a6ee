package com.dorrator.callback;

/**
 * Describe:广告更新信息
 */
public interface AdvertisingUserChangeLinstener {
    /**
     * 广告信息更新
     */
    void AdvertisingUserChange();
}
