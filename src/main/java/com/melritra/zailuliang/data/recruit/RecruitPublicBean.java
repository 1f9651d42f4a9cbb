/*
 * Generic entry with one-letter fields, reused for work areas and positions in several other
 * beans.
 */
package com.melritra.zailuliang.data.recruit;

import java.io.Serializable;

/**
 * 招聘 通用bean
 */
public class RecruitPublicBean implements Serializable {
    public String i;
    public String n;
    public String p;  //职位上面存储的是parent_id ,在要带入的字段时需要转换,所以这里定义一个公用
}
