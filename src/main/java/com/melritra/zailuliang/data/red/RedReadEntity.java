/*
 * Describes one red packet the user qualifies for. It carries the same fields as RedPlannedEntity
 * except company_type and prod_count, plus actual_money. parser reads a JSON array string into a
 * list of these entries.
 */
package com.melritra.zailuliang.data.red;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:具备条件得红包
 */
public class RedReadEntity extends BaseBean {



    public String id;//红包id
    public String title;//红包标题
    public String description;//红包描述
    public String picture;//宣传图片url
    public String logo;//头像url
    public String company_id;
    public double total_money;//红包总金额，单位：元，精确到分
    public int total_count;//红包总数
    public int actual_count;//实际领取红包个数
    public String left_time;//剩余时长，单位：秒
    public int get_flag;//是否可领 : 1未领取 2已领取
    public int jifen;//可得积分
    public int share_flag;//是否可分享  1:在时间段以内 2：在时间段之前
    public double actual_money;//当前用户领取红包金额
    public String share_url;//分享接口url
    public String share_txt;
    public String share_title;
    public String share_pic;
    public int receive_type;
    public boolean isShare;


    @Override
    public <T> T parser(T data) {
        String str = data.toString();
        List<RedReadEntity> beanList = new ArrayList<>();
        // The deserialized elements are copied into a fresh ArrayList, so the caller always gets
        // an ArrayList whatever list type GsonUtil.toBean returned.
        beanList.addAll((List<RedReadEntity>) GsonUtil.toBean(str, new TypeToken<List<RedReadEntity>>() {
        }.getType()));
        // The new list is returned as T, and the receiver's fields are left unset by this method.
        return (T) beanList;
    }
}
