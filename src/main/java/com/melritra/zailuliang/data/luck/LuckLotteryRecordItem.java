/*
 * Plain serializable holder of one winner record: user name, prize name, prize type and count.
 */
package com.melritra.zailuliang.data.luck;

import java.io.Serializable;

public class LuckLotteryRecordItem implements Serializable {

    public String username;
    public String prize_name;
    public int prize_type;//0,参与活动，1优惠卷,2实物,3话费
    public int win_prize_num;
}
