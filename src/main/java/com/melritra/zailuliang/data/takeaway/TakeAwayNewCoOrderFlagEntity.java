package com.melritra.zailuliang.data.takeaway;

//特价标志
public class TakeAwayNewCoOrderFlagEntity {


    /**
     * Not Serializable, so it cannot be held inside a Serializable holder.
     */
    public int type;//0默认值 1特价标志 2超值限购 3特价赠送,无条件 4特价多件减，有条件

    public String titleName;
    public String name;
    public int num;//条件数量
    public double price;//条件的钱
    public int isPlatform;//不可用单 ,互斥关系，有该标志，不允许去结算
}
