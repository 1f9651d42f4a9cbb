/*
 * One service record row. symbol gives the sign of serviceNum, 1 for plus and 2 for minus, so
 * symbol 1 with serviceNum 5 reads +5.
 */
package com.melritra.zailuliang.data.recruit;

import com.google.gson.annotations.SerializedName;

/**
 * 招聘服务 套餐实体
 */
public class RecruitServiceSetMealRecordEntity {
    public int id;
    @SerializedName("service_name")
    public String serviceName;
    @SerializedName("service_num")
    public int serviceNum;
    public int symbol;   //符号  '符号(1 = +  2 = -)',
    public String addtime;
}
