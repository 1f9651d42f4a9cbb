/*
 * Groups what an order submission carries as public serializable fields: the shop, the cart
 * sub-items, the offer items and a battery goods entry.
 */
package com.melritra.zailuliang.data.takeaway;

import com.melritra.zailuliang.data.battery.BatteryGoodsEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description：
 * 外卖提交订单返回实体类
 **/
public class TakeAwayCommitOrderEntity implements Serializable {

    public TakeAwayOutShopBean shopInfoBean;//店铺信息

    public ArrayList<TakeAwaySubEntity> buySubList;//购物车子项列表为单位  加入配送费为一份商品
    public List<TakeAwaySpecialOffersEntity> specialOfferList;//优惠项

    public BatteryGoodsEntity goodsEntity;//划电池-加入电池充值会费中购物车实体


}
