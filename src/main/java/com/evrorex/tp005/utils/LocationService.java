package com.evrorex.tp005.utils;

/**
 * Description:定位服务。Index_dingwei 只声明了这个类型的字段，定位由 LocationClient 完成
 */
public class LocationService {
}
