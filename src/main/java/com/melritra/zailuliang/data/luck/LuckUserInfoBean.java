/*
 * Holds one user's lucky number, coin total, nickname, photo and creation time. wish_coin is a
 * String here, while LuckIndexBean keeps it as an int. parser returns null for any argument.
 */
package com.melritra.zailuliang.data.luck;

import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;

/**
 *
 * 账户总心愿币数：wish_coin  幸运号码：lucky_no
 *
 * nickname，photo，create_time用于参与活动列表显示
 *
 */

public class LuckUserInfoBean extends BaseBean implements Serializable {

    public String lucky_no;
    public String wish_coin;
    public String nickname;
    public String photo;
    public long create_time;

    @Override
    public <T> T parser(T t) {
        return null;
    }
}
