/*
 * Carries the detail of one yellow-page shop: its own public fields plus three linked records for
 * recruiting, takeaway and discount checkout. parser turns a raw response into an instance through
 * GsonUtil. When the input is null, "" or "[]", it returns an empty bean instead of null.
 */
package com.melritra.zailuliang.data.yellowpage;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.find.CommentEntity;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class YellowPageDetailBean extends BaseBean implements
		Serializable {
	/**
	 * Fixed so that serialized copies stay readable across builds as long as this number is left
	 * unchanged.
	 */
	private static final long serialVersionUID = 2673506733996444395L;

	public String shopid;
	
	public String shop_name;
	public String telephone;
	public String description;
	public String share_desc;
	public String creation_time;
	public int comment_count;
	public long collect_count;
	public int share_count;
	public String logo_pic;
	public String address;
	public String latitude;
	public String longitude;
	public List<CommentEntity> comments;
	public String collect_flag;
	public String bg_pic;
	@SerializedName("share_url")
	public String shareUrl;//分享地址
	/**
	 * Printed in toString through Arrays.toString, which lists the elements instead of an array
	 * identity hash and prints "null" when the array is absent.
	 */
	public String[] images;
	public String telephone1;
	public long click_count;
	public String city;
	public String district;
	@SerializedName("relation_jobs")
	private List<RelationJobsBean> relationJobs;//名企招聘
	@SerializedName("relation_outshop")
	private RelationOutShopBean relationOutshop;//外卖
	@SerializedName("relation_eshop")
	private RelationEShopBean relationEshop;//优惠买单

    public List<RelationJobsBean> getRelationJobs() {
        return relationJobs;
    }

    public void setRelationJobs(List<RelationJobsBean> relationJobs) {
        this.relationJobs = relationJobs;
    }

    public RelationOutShopBean getRelationOutshop() {
        return relationOutshop;
    }

    public void setRelationOutshop(RelationOutShopBean relationOutshop) {
        this.relationOutshop = relationOutshop;
    }

    public RelationEShopBean getRelationEshop() {
        return relationEshop;
    }

    public void setRelationEshop(RelationEShopBean relationEshop) {
        this.relationEshop = relationEshop;
    }

    /**
     * url has no annotation and is left out of toString, so it never appears in logged output of
     * this bean.
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "YellowPageDetailBean{" +
                "shopid='" + shopid + '\'' +
                ", shop_name='" + shop_name + '\'' +
                ", telephone='" + telephone + '\'' +
                ", description='" + description + '\'' +
                ", share_desc='" + share_desc + '\'' +
                ", creation_time='" + creation_time + '\'' +
                ", comment_count=" + comment_count +
                ", collect_count=" + collect_count +
                ", share_count=" + share_count +
                ", logo_pic='" + logo_pic + '\'' +
                ", address='" + address + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", comments=" + comments +
                ", collect_flag='" + collect_flag + '\'' +
                ", bg_pic='" + bg_pic + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", images=" + Arrays.toString(images) +
                ", telephone1='" + telephone1 + '\'' +
                ", click_count=" + click_count +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", relationJobs=" + relationJobs +
                ", relationOutshop=" + relationOutshop +
                ", relationEshop=" + relationEshop +
                '}';
    }

    @Override
	@SuppressWarnings("unchecked")
	public <T> T parser(T o) {
		// The equals checks match only when o is a String equal to "[]" or "". Any other non-null
		// value is turned into text with toString and handed to GsonUtil.toBean. For example, "[]"
		// skips parsing and returns an empty bean with null strings and zero counts.
		if (o != null && !o.equals("[]") && !o.equals("")) {
			// The cast to T is unchecked because of erasure. A caller expecting a different type
			// gets a ClassCastException at its own assignment, not here.
			return (T) GsonUtil.toBean(o.toString(), YellowPageDetailBean.class);
		} else
			return (T) new YellowPageDetailBean();
	}

}
