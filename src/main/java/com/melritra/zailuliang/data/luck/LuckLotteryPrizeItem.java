/*
 * Plain serializable holder of one prize: id, level, type, name and three counts. It has no
 * parsing logic.
 */
package com.melritra.zailuliang.data.luck;

import java.io.Serializable;

public class LuckLotteryPrizeItem implements Serializable {

    public String id;
    public String prize_level;
    public int prize_type;
    public String prize_name;
    public int prize_num;
    public int now_prize_num;
    public int win_prize_num;
}
