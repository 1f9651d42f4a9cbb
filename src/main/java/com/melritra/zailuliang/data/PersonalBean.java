/*
 * Holds a user's profile: names, avatar, contact details, feature flags, reward amounts,
 * restaurant-related permission and region fields, medals and sex. parser rejects null, [] and the
 * empty string, then passes any other text to GsonUtil.toBean as a single object. Fields that the
 * parse does not set keep their Java defaults: 0 for the int flags and codes, null for the
 * Strings.
 */
package com.melritra.zailuliang.data;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.forum.FourmUserInfoBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 个人信息实体类
 */
public class PersonalBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 2966474733708844919L;
    public String username;//(用于论坛显示的)用户昵称，只能写汉字数字英文，不能是字符
    public String nickname;
    public String headimage;// 头像客户端使用的
    public String realname;//真实姓名
    public String isign;//信息签名
    public String mobile;//手机号码
    public String description;//描述
    public String birthday;//生日
    public String qq;
    public String weixin;//微信
    /**
     * The *_flag keys map to camelCase int fields; only printerFlag has its value meaning noted,
     * and the others are read as plain numbers.
     */
    @SerializedName("printer_flag")
    public int printerFlag;//1:开启小票打印机
    @SerializedName("profile_jifen")
    public int profileJifen;
    @SerializedName("bd_flag")
    public int bdFlag;
    @SerializedName("hi_flag")
    public int hiFlag;
    @SerializedName("is_flag")
    public int isFlag;
    @SerializedName("nn_flag")
    public int nnFlag;
    @SerializedName("ct_flag")
    public int ctFlag;
    @SerializedName("check_flag")
    public int checkFlag;
    @SerializedName("se_flag")
    public int seFlag;
    /**
     * addJIfen and addEmpiric are Strings, whereas PublishSetBean keeps add_jifen and add_empiric
     * as ints, so values from the two beans need conversion before being combined.
     */
    @SerializedName("add_jifen")
    public String addJIfen;
    @SerializedName("add_empiric")
    public String addEmpiric;
    public int designer_status;

    /**
     * <h2>餐馆新增字段</h2>
     * <ul>
     *     <li>forbid //是否有权限  0 未开通 1 有权限 2加入中</li>
     *     <li>remark //是否有权限  提示语</li>
     *     <li>type_name</li>
     *     <li>type_id</li>
     *     <li>score</li>
     *     <li>province</li>
     *     <li>city</li>
     *     <li>district</li>
     *     <li>province_id</li>
     *     <li>city_id</li>
     *     <li>district_id</li>
     *     <li>h_province</li>
     *     <li>h_city</li>
     *     <li>h_district</li>
     *     <li>h_province_id</li>
     *     <li>h_city_id</li>
     *     <li>h_district_id</li>
     *     <li>type</li>
     * </ul>
     */
    public int forbid;//是否有权限  0 未开通 1 有权限 2加入中
    public String remark;//是否有权限  提示语
    public String city_id;
    public String district_id;
    public String district;
    public String city;
    public String province_id;
    public String province;
    public String score;//分数
    public int type_id;
    public String type_name;
    /**
     * The h_ prefixed region fields form a second province, city and district set with their own
     * ids, held apart from the unprefixed set.
     */
    public String h_province_id;
    public String h_city_id;
    public String h_district_id;
    public String h_province;
    public String h_city;
    public String h_district;
    public int type;//5经营  0学生  -1求职者  1 管理
    /**
     * Medal entries reuse the forum user model's MedalsEntity type.
     */
    public List<FourmUserInfoBean.MedalsEntity> medals;//徽章
    public int sex;//0:保密 1：男 2:女

    @Override
    public <T> T parser(T result) {

        if (result == null || result.equals("[]") || result.equals("")) {
            return null;
        }
        String json = result.toString();
        return (T) GsonUtil.toBean(json, PersonalBean.class);
    }



}
