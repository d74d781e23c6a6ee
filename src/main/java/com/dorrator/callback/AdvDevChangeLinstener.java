/*
 * Callbacks for device changes: a device update with size and a dot flag, plus a nested
 * device-search change with device ID and keyword.
 */
package com.dorrator.callback;

/**
 * 说明:   设备信息更新
 */
public interface AdvDevChangeLinstener {

       void onDveChange(boolean isDveChage,String devSize,boolean isShowDot);


       interface  AdvSearchChangeLinstener{

                void onSearchDveChange(boolean isSearchDveChange,String devId,String keyword);

       }
}
