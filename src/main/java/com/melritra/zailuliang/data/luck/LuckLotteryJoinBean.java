/*
 * Holds a prize level, count, name, type and id, all as strings, in public fields; parser returns
 * null for any argument.
 */
package com.melritra.zailuliang.data.luck;

import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;

public class LuckLotteryJoinBean extends BaseBean implements Serializable {

    public String prize_level;
    public String win_prize_num;
    public String prize_name;
    public String prize_type;
    public String prize_id;
    @Override
    public <T> T parser(T t) {
        return null;
    }
}
