/*
 * Turns a JSON array of provinces, each holding nested cities and districts, into AddressBean
 * objects. The results are kept both as an ordered list and as a map keyed by province id. parser
 * picks one of two walkers by Constant.INDUSTRY_ID, and the two differ only in whether a city
 * without a districts array is an error. Each walk replaces the list and map, fills them and
 * returns this bean; on a JSON error it logs and returns null.
 */
package com.melritra.zailuliang.data;

import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.utils.OLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 业务接口数据协议 、
public class AddressResultBean extends BaseBean implements Serializable{

	private static final long serialVersionUID = 7789783789733189665L;
	/**
	 * Reused as the province being built during a walk, so after a non-empty array it points at
	 * the last province; an empty array leaves it unchanged.
	 */
	private  AddressBean mAddress;

	public List<AddressBean> addressList;

	/**
	 * Keyed by each province's "id" string; a repeated id keeps only the later province here,
	 * while the list still holds both.
	 */
	public Map<String, AddressBean> mAddressMaps;

	public List<AddressBean> getAddressList() {
		return addressList;
	}

	public void setAddressList(List<AddressBean> addresss) {
		this.addressList = addresss;
	}

	public AddressBean getAddress() {
		return mAddress;
	}

	public void setAddressEntity(AddressBean address) {
		this.mAddress = address;
	}

	public Map<String, AddressBean> getMapsAddress() {
		return mAddressMaps;
	}

	public void setMapsAddress(Map<String, AddressBean> mapsAddress) {
		this.mAddressMaps = mapsAddress;
	}

	// [{"id":"1","provice":"北京市",
	// "cities":[{"id":"1","city":"北京市","districts":[{"id":"1","district":"东城区"}]}]}]

	@Override
	public <T> T parser(T parent) {
		// Only these five industry ids take the lenient walker; every other value takes the strict
		// one.
		if(Constant.INDUSTRY_ID==61 || Constant.INDUSTRY_ID==337 || Constant.INDUSTRY_ID==338 || Constant.INDUSTRY_ID==157 || Constant.INDUSTRY_ID==343){
			return parserWithBBG(parent);
		}else{
			return parserWithNormal(parent);
		}
	}

	private <T> T parserWithNormal(T parent) {
		try {
			// New containers on each call, so parsing twice into the same bean does not append to
			// earlier results.
			this.addressList = new ArrayList<AddressBean>();
			this.mAddressMaps = new HashMap<String, AddressBean>();
			// The sample above yields one province with id "1", one city 北京市 and one district 东城区,
			// so the list has one entry and the map has the one key "1".
			JSONArray provinceArray = new JSONArray(parent.toString());
			int prolen = provinceArray.length();
			for (int i = 0; i < prolen; i++) {
				List<CityBean> cityLists = new ArrayList<CityBean>();
				JSONObject proObj = provinceArray.getJSONObject(i);
				mAddress = new AddressBean();
				mAddress.setProvince_id(proObj.getString("id"));
				mAddress.setProvince(proObj.getString("provice"));
				JSONArray cityArray = new JSONArray(proObj.getString("cities"));
				for (int j = 0; j < cityArray.length(); j++) {
					List<DistrictBean> districtLists = new ArrayList<DistrictBean>();
					JSONObject cityobj = cityArray.getJSONObject(j);
					CityBean city = new CityBean();
					city.setId(cityobj.getString("id"));
					city.setName(cityobj.getString("city"));
					city.setFullName(cityobj.getString("city"));
					// Districts are required here: a city without them throws JSONException and
					// fails the whole parse.
					JSONArray districtArray = new JSONArray(cityobj.getString("districts"));
					int dislen = districtArray.length();
					for (int k = 0; k < dislen; k++) {
						DistrictBean district = new DistrictBean();
						JSONObject disobj = districtArray.getJSONObject(k);
						district.setId(disobj.getString("id"));
						district.setName(disobj.getString("district"));
						districtLists.add(district);
					}
					city.setDistrictList(districtLists);
					cityLists.add(city);
				}
				// Adding before setCityList is harmless, because the list holds the same object
				// that is given its cities next.
				addressList.add(mAddress);
				mAddress.setCityList(cityLists);
				mAddressMaps.put(proObj.getString("id"), mAddress);
			}
			return (T) this;
		} catch (JSONException e) {
			// Failure is only logged; the caller gets null, while the fields keep the partly
			// filled list and map.
			OLog.e(e.toString());
		}
		return null;
	}


	// Same as parserWithNormal, but a city may have no "districts" array (its district list is then null)
	private <T> T parserWithBBG(T parent) {
		try {
			this.addressList = new ArrayList<AddressBean>();
			this.mAddressMaps = new HashMap<String, AddressBean>();
			JSONArray provinceArray = new JSONArray(parent.toString());
			int prolen = provinceArray.length();
			for (int i = 0; i < prolen; i++) {
				List<CityBean> cityLists = new ArrayList<CityBean>();
				JSONObject proObj = provinceArray.getJSONObject(i);
				mAddress = new AddressBean();
				mAddress.setProvince_id(proObj.getString("id"));
				mAddress.setProvince(proObj.getString("provice"));
				JSONArray cityArray = new JSONArray(proObj.getString("cities"));
				for (int j = 0; j < cityArray.length(); j++) {
					JSONObject cityobj = cityArray.getJSONObject(j);
					CityBean city = new CityBean();
					city.setId(cityobj.getString("id"));
					city.setName(cityobj.getString("city"));
					city.setFullName(cityobj.getString("city"));
					// optJSONArray gives null when the key is missing or its value is not an
					// array, instead of throwing.
					JSONArray districtArray = cityobj.optJSONArray("districts");
					// Stays null rather than empty when there is no array, so readers of a city's
					// district list must check for null.
					List<DistrictBean> districtLists = null;
					if (districtArray != null) {
						districtLists = new ArrayList<DistrictBean>();
						int dislen = districtArray.length();
						for (int k = 0; k < dislen; k++) {
							DistrictBean district = new DistrictBean();
							JSONObject disobj = districtArray.getJSONObject(k);
							district.setId(disobj.getString("id"));
							district.setName(disobj.getString("district"));
							districtLists.add(district);
						}
					}
					city.setDistrictList(districtLists);
					cityLists.add(city);
				}
				addressList.add(mAddress);
				mAddress.setCityList(cityLists);
				mAddressMaps.put(proObj.getString("id"), mAddress);
			}
			return (T) this;
		} catch (JSONException e) {
			OLog.e(e.toString());
		}
		return null;
	}

	@Override
	public String toString() {
		return "addressList=" + addressList + ", mAddress=" + mAddress
				+ ", mAddressMaps=" + mAddressMaps;
	}

}
