package com.melritra.zailuliang.domain;

/**
 * 新版本信息里的 app 店铺（只作列表元素类型使用）
 */
public class ShopItem {
}
