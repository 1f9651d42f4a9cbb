package com.melritra.zailuliang.data.delivery;

/**
 * Describe: 音乐播放次数的记录表
 */

public class DeliveryMusicNumEntity {
    //播放次数
    public int count;
    //日期时间段
    public String timeName;
}
