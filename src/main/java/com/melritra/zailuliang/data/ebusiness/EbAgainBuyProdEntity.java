/*
 * Holds one product entry for buying again, filled by Gson from JSON whose snake_case keys are
 * mapped onto camelCase fields through @SerializedName. Fields without that annotation (id,
 * picture, attrid, onhand, etime, invalid) are matched by their exact field names. Unlike most
 * beans here it does not extend BaseBean and has no parser of its own. Values that Gson finds
 * missing keep their defaults: 0 for numbers and null for the strings and the nested goods_attr
 * object. Four per-item and per-day purchase limits are exposed only through short accessor names.
 */
package com.melritra.zailuliang.data.ebusiness;

import com.google.gson.annotations.SerializedName;

/**
 * 再次购买商品Bean类
 */
public class EbAgainBuyProdEntity {

    /**
     * The four limit fields differ from their JSON keys, which have an unusual spelling
     * ("buy_limitone" beside "day_limit_one"). Changing a key string here breaks parsing without
     * an error, because the field just stays 0.
     */
    @SerializedName("buy_limitone")
    private int buyLimitOne;
    @SerializedName("buy_limitall")
    private int buyLimitAll;
    @SerializedName("day_limit_one")
    private int dayLimitOne;
    @SerializedName("day_limit_all")
    private int dayLimitAll;
    @SerializedName("lineid")
    private String lineId;
    /**
     * Has no annotation, so the JSON key must be exactly "id". Renaming this field changes the key
     * Gson reads.
     */
    private int id;
    @SerializedName("market_id")
    private String marketId;
    @SerializedName("goods_id")
    private int goodsId;
    @SerializedName("goods_name")
    private String goodsName;
    @SerializedName("goods_number")
    private int goodsNumber;
    @SerializedName("goods_price")
    private double goodsPrice;
    @SerializedName("pre_price")
    private double prePrice;
    /**
     * Kept as the raw string from the server. Nothing in this class splits it into price steps.
     */
    @SerializedName("ladder_price")
    private String ladderPrice;
    @SerializedName("goods_status")
    private int goodsStatus;
    @SerializedName("buy_type")
    private int buyType;
    @SerializedName("goods_type")
    private int goodsType;
    @SerializedName("pro_type")
    private int proType;
    @SerializedName("pro_buytype")
    private int proBuytype;
    @SerializedName("deposit_price")
    private double depositPrice;
    @SerializedName("shipping_way")
    private int shippingWay;
    /**
     * Read as a long, while etime below is an int. A value above Integer.MAX_VALUE fits here but
     * would not fit in etime.
     */
    @SerializedName("consume_end")
    private long consumeEnd;
    private String picture;//图片地址
    private String attrid;
    @SerializedName("goods_attr")
    private EbProdAttrEntity goodsAttr;
    @SerializedName("shipping_local")
    private int shippingLocal;
    private int onhand;
    @SerializedName("buy_num")
    private int buyNum;
    @SerializedName("limit_num")
    private int limitNum;
    private int etime;
    private int invalid;

    /**
     * Returns dayLimitOne, which is read from "day_limit_one". setLo writes the same field, so the
     * short name and the long field name refer to one value.
     */
    public int getLo() {
		return dayLimitOne;
	}

	public void setLo(int dayLimitOne) {
		this.dayLimitOne = dayLimitOne;
	}

	/**
	 * Returns dayLimitAll, which is read from "day_limit_all".
	 */
	public int getLa() {
		return dayLimitAll;
	}

	public void setLa(int dayLimitAll) {
		this.dayLimitAll = dayLimitAll;
	}

	/**
	 * Returns buyLimitOne, which is read from "buy_limitone".
	 */
	public int getBo() {
		return buyLimitOne;
	}

	public void setBo(int buyLimitOne) {
		this.buyLimitOne = buyLimitOne;
	}

	/**
	 * Returns buyLimitAll, which is read from "buy_limitall".
	 */
	public int getBa() {
		return buyLimitAll;
	}

	public void setBa(int buyLimitAll) {
		this.buyLimitAll = buyLimitAll;
	}

	public double getDepositPrice() {
		return depositPrice;
	}

	public void setDepositPrice(double depositPrice) {
		this.depositPrice = depositPrice;
	}

	public String getLadderPrice() {
		return ladderPrice;
	}

	public void setLadderPrice(String ladderPrice) {
		this.ladderPrice = ladderPrice;
	}

	public int getShippingLocal() {
        return shippingLocal;
    }

    public void setShippingLocal(int shippingLocal) {
        this.shippingLocal = shippingLocal;
    }

    public int getProType() {
        return proType;
    }

    public void setProType(int proType) {
        this.proType = proType;
    }

    public String getMarketId() {
		return marketId;
	}

	public void setMarketId(String marketId) {
		this.marketId = marketId;
	}

	public int getProBuytype() {
        return proBuytype;
    }

    public void setProBuytype(int proBuytype) {
        this.proBuytype = proBuytype;
    }

    public String getLineId() {
		return lineId;
	}

	public void setLineId(String lineId) {
		this.lineId = lineId;
	}

	public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(int goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public double getPrePrice() {
        return prePrice;
    }

    public void setPrePrice(double prePrice) {
        this.prePrice = prePrice;
    }

    public int getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(int goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public int getShippingWay() {
        return shippingWay;
    }

    public void setShippingWay(int shippingWay) {
        this.shippingWay = shippingWay;
    }

    public long getConsumeEnd() {
        return consumeEnd;
    }

    public void setConsumeEnd(long consumeEnd) {
        this.consumeEnd = consumeEnd;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getAttrid() {
        return attrid;
    }

    public void setAttrid(String attrid) {
        this.attrid = attrid;
    }

    public int getOnhand() {
        return onhand;
    }

    public void setOnhand(int onhand) {
        this.onhand = onhand;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public int getEtime() {
        return etime;
    }

    public void setEtime(int etime) {
        this.etime = etime;
    }

    public EbProdAttrEntity getGoodsAttr() {
        return goodsAttr;
    }

    public void setGoodsAttr(EbProdAttrEntity goodsAttr) {
        this.goodsAttr = goodsAttr;
    }


    public int getInvalid() {
        return invalid;
    }

    public void setInvalid(int invalid) {
        this.invalid = invalid;
    }
}
