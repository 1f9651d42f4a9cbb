package com.melritra.zailuliang.domain;

/**
 * 底部导航的一项（只作列表元素类型使用）
 */
public class BottomItem {
}
