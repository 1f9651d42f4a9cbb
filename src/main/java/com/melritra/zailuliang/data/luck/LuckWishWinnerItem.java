/*
 * Holds one winner's nickname, photo, prize name, prize type and count, and backs
 * LuckIndexBean.lottery_user; parser returns null for any argument.
 */
package com.melritra.zailuliang.data.luck;

import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;

public class LuckWishWinnerItem extends BaseBean implements Serializable {

    public String nickname;
    public String photo;
    public String prize_name;
    public int prize_type;//0,参与活动，1优惠卷,2实物,
    public int win_prize_num;

    @Override
    public <T> T parser(T t) {
        return null;
    }
}
