/*
 * A welfare label entry with one-letter fields. toString prints all four, for example
 * RecruitWelfareBean{i=1, n='x', b='null', c='null'} when b and c are unset.
 */
package com.melritra.zailuliang.data.recruit;

import java.io.Serializable;

/**
 * 招聘 兼职福利标签数据 查看工作详情福利
 */
public class RecruitWelfareBean implements Serializable{
    public int i;
    public String n; //福利标签名字
    public String b;
    public String c;

    @Override
    public String toString() {
        return "RecruitWelfareBean{" +
                "i=" + i +
                ", n='" + n + '\'' +
                ", b='" + b + '\'' +
                ", c='" + c + '\'' +
                '}';
    }
}
