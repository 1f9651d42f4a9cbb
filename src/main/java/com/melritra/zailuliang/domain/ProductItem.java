package com.melritra.zailuliang.domain;

/**
 * 新版本信息里的对应商品（只作列表元素类型使用）
 */
public class ProductItem {
}
