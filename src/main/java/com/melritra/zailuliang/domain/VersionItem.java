/*
 * Carries app version information (version string, download page and download URL) together with
 * lists of shops and products and countdown data for random flash sales. Each field is private and
 * is read or replaced through a plain getter and setter that do no checking or copying.
 */
package com.melritra.zailuliang.domain;

import java.util.List;

/**
 * 新app版本信息对象
 */
public class VersionItem {

	private String version;
	private String downloadpage;
	private String downloadurl;
	private List<ShopItem> shoplist;// app店铺的list
	private List<ProductItem> productlist;// 对应商品的list
	//随机秒杀 剩余时间
	private PanicProdTime panicprodtime;
	//随机秒杀 剩余时间 数组
	private List<PanicProdTime> panicprodlist;

	
	//剩余时间
	public class PanicProdTime{
		/**剩余时间*/
		private String  left;
		/**间隔时间*/
		private String  interval;

		public String getLeft() {
			return left;
		}

		public void setLeft(String left) {
			this.left = left;
		}

		public String getInterval() {
			return interval;
		}

		public void setInterval(String interval) {
			this.interval = interval;
		}
		
	}
	
	
	
	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getDownloadpage() {
		return downloadpage;
	}

	public void setDownloadpage(String downloadpage) {
		this.downloadpage = downloadpage;
	}

	public String getDownloadurl() {
		return downloadurl;
	}

	public void setDownloadurl(String downloadurl) {
		this.downloadurl = downloadurl;
	}

	public List<ShopItem> getShoplist() {
		return shoplist;
	}

	public void setShoplist(List<ShopItem> shoplist) {
		this.shoplist = shoplist;
	}

	public List<ProductItem> getProductlist() {
		return productlist;
	}

	public void setProductlist(List<ProductItem> productlist) {
		this.productlist = productlist;
	}

	public PanicProdTime getPanicprodtime() {
		return panicprodtime;
	}

	public void setPanicprodtime(PanicProdTime panicprodtime) {
		this.panicprodtime = panicprodtime;
	}

	public List<PanicProdTime> getPanicprodlist() {
		return panicprodlist;
	}

	public void setPanicprodlist(List<PanicProdTime> panicprodlist) {
		this.panicprodlist = panicprodlist;
	}

}
