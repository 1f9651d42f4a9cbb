/*
 * Describes one configurable block of a floor layout: its config id and name, template number,
 * margin, text alignment and size, colours, background flag, spacing, category selection and
 * several product collections. The class stores what it is given and converts nothing. The same
 * kind of content can sit in different fields, such as one activity item or a list of them, and
 * nothing here keeps those forms in step. Java serialization of an instance succeeds only if every
 * nested bean it holds is Serializable too.
 */
package com.melritra.zailuliang.data.ebusiness;

import java.io.Serializable;
import java.util.List;

public class EbussinessFloorDataEntity implements Serializable {

	private static final long serialVersionUID = -6853669305273137591L;
	
	private String cfg_id;
	private String cfg_name;
	private int template;
	private EbussinessFloorMarginEntity margin;
	private String text_align;
	private int text_size;
	/**
	 * Holds the keyed item lists (data, hot, sale and others) of EbussinessFloorModuleDataEntity;
	 * null until set.
	 */
	private EbussinessFloorModuleDataEntity module_data;
	private List<EbProdListBean> proList;
    /**
     * A single activity product, kept separately from activityProItems below and not synchronized
     * with it.
     */
    private EbActivityProdListBean activityProItem;
    private List<EbActivityProdListBean> activityProItems;
    private List<EbussinessFloorModuleDataItemEntity> proItemList;
    /**
     * Holds one EbussinessFloorModuleDataItemEntity, unlike proItemList above, which holds many.
     */
    private EbussinessFloorModuleDataItemEntity bussinessItemList;
	private String module_type;
	private String module_pic;
	private String color;
	private String bgcolor;
	/**
	 * Stored as an int flag rather than a boolean, so an unset value reads as 0.
	 */
	private int hide_bg;
	private int spaceHeight;
	/**
	 * Category selection for this block, of type EbussinessFloorCatEntity; null when the block has
	 * none.
	 */
	private EbussinessFloorCatEntity module_cat;
	
	public String getCfg_id() {
		return cfg_id;
	}
	public void setCfg_id(String cfg_id) {
		this.cfg_id = cfg_id;
	}
	public String getCfg_name() {
		return cfg_name;
	}
	public void setCfg_name(String cfg_name) {
		this.cfg_name = cfg_name;
	}
	public int getTemplate() {
		return template;
	}
	public void setTemplate(int template) {
		this.template = template;
	}
	public EbussinessFloorMarginEntity getMargin() {
		return margin;
	}
	public void setMargin(EbussinessFloorMarginEntity margin) {
		this.margin = margin;
	}
	public String getText_align() {
		return text_align;
	}
	public void setText_align(String text_align) {
		this.text_align = text_align;
	}
	public int getText_size() {
		return text_size;
	}
	public void setText_size(int text_size) {
		this.text_size = text_size;
	}
	public EbussinessFloorModuleDataEntity getModule_data() {
		return module_data;
	}
	public void setModule_data(EbussinessFloorModuleDataEntity module_data) {
		this.module_data = module_data;
	}
	public String getModule_type() {
		return module_type;
	}
	public void setModule_type(String module_type) {
		this.module_type = module_type;
	}

	public String getModule_pic() {
		return module_pic;
	}

	public void setModule_pic(String module_pic) {
		this.module_pic = module_pic;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getBgcolor() {
		return bgcolor;
	}

	public void setBgcolor(String bgcolor) {
		this.bgcolor = bgcolor;
	}

	public int getHide_bg() {
		return hide_bg;
	}

	public void setHide_bg(int hide_bg) {
		this.hide_bg = hide_bg;
	}

	/**
	 * Returns the stored list itself, so callers that modify it change this entity.
	 */
	public List<EbProdListBean> getProList() {
		return proList;
	}

	public void setProList(List<EbProdListBean> proList) {
		this.proList = proList;
	}

    public EbActivityProdListBean getActivityProItem() {
        return activityProItem;
    }

    public void setActivityProItem(EbActivityProdListBean activityProItem) {
        this.activityProItem = activityProItem;
    }

    public List<EbActivityProdListBean> getActivityProItems() {
        return activityProItems;
    }

    public void setActivityProItems(List<EbActivityProdListBean> activityProItems) {
        this.activityProItems = activityProItems;
    }

    public int getSpaceHeight() {
		return spaceHeight;
	}

	public void setSpaceHeight(int spaceHeight) {
		this.spaceHeight = spaceHeight;
	}
	public EbussinessFloorCatEntity getModule_cat() {
		return module_cat;
	}

	public void setModule_cat(EbussinessFloorCatEntity module_cat) {
		this.module_cat = module_cat;
	}

	public List<EbussinessFloorModuleDataItemEntity> getProItemList() {
		return proItemList;
	}

	public void setProItemList(List<EbussinessFloorModuleDataItemEntity> proItemList) {
		this.proItemList = proItemList;
	}

    public EbussinessFloorModuleDataItemEntity getBussinessItemList() {
        return bussinessItemList;
    }

    public void setBussinessItemList(EbussinessFloorModuleDataItemEntity bussinessItemList) {
        this.bussinessItemList = bussinessItemList;
    }
}
