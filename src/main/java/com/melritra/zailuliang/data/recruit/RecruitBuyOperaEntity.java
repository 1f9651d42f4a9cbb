package com.melritra.zailuliang.data.recruit;

import java.io.Serializable;

/**
 * object is untyped, so callers cast it according to type.
 */
public class RecruitBuyOperaEntity implements Serializable{
public int type;//0 更多人员下载 1 置顶 2刷新 3置顶卡
public Object object;//0 下载的IDS 1 职位id
}
