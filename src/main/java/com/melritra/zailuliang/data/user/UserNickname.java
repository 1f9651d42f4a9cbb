/*
 * Carries the nickname and head-image reply, plus upload address and returned picture list, in
 * public fields; parser builds a new instance from the argument's toString() via GsonUtil, and a
 * null argument throws NullPointerException.
 */
package com.melritra.zailuliang.data.user;

import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

public class UserNickname extends BaseBean {

    /** 获取Nickname 返回值 */
    public String nickname;//用户昵称
    public String headimage;//用户头像
    public String img_url;
    public String upload_url;//服务器上传文件地址和路径
    public List<String> headpic;//用户头像上传后返回的地址
    @Override
    public <T> T parser(T t) {
        return (T) GsonUtil.toBean(t.toString(), UserNickname.class);
    }


}
