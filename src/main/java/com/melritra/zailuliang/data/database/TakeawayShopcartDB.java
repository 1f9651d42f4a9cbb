/*
 * Persists takeaway cart lines (TakeAwayShopCartEntity750) and finds them by shop, product and
 * optional attribute keys. saveOrUpdate and the id-less branch of delete both rely on queryObjNew,
 * which builds a where clause from those keys and returns the first match. A cart line is
 * therefore identified by its attribute combination rather than by its id. Other methods list,
 * update or clear lines per shop or for the whole table, and each one passes text values through
 * escapeSql before building SQL.
 */
package com.melritra.zailuliang.data.database;

import android.content.Context;

import com.melritra.zailuliang.base.BaseDBHelper;
import com.melritra.zailuliang.core.manager.DBManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.takeaway.TakeAwayShopCartEntity750;

import java.util.List;

public class TakeawayShopcartDB  {
	private static TakeawayShopcartDB db;
	private BaseDBHelper helper;

	private TakeawayShopcartDB(Context context) {
		helper = new BaseDBHelper(context);
	}

	public static TakeawayShopcartDB getInstance(Context context) {
		if (db == null) {
			db = new TakeawayShopcartDB(context);
		}
		return db;
	}

	public void save(TakeAwayShopCartEntity750 object) {
		DBManager dbManager = helper.getDBManager();
		dbManager.save(object);

	}

	/**
	 * Example: adding the same product with the same attributes twice finds the first row and
	 * updates it with the new entity's fields instead of inserting a second line. A null entity is
	 * ignored.
	 */
	public void saveOrUpdate(TakeAwayShopCartEntity750 shopcartEntity) {
		if (shopcartEntity == null)
			return;
		TakeAwayShopCartEntity750 shopcartEntityNew = queryObjNew(shopcartEntity.getShopId(), shopcartEntity.getProdId(), shopcartEntity.getPoneId(),
				shopcartEntity.getAoneId(), shopcartEntity.getPtwoId(), shopcartEntity.getAtwoId(),
				shopcartEntity.getAdditionalAttrKey(),
				shopcartEntity.getTakeAwayLabelKey(),shopcartEntity.getTakeAwayLabelJson());
		DBManager dbManager = helper.getDBManager();
		if (shopcartEntityNew != null) {// 更新
			// The update is targeted by the found row's id, not by the passed entity's own id,
			// which delete treats as unset when it is not above zero.
			dbManager.update(shopcartEntity, "id=" + shopcartEntityNew.getId());
		} else {
			dbManager.save(shopcartEntity);

		}
	}

	/**
	 * A null entity is skipped.
	 */
	public void update(TakeAwayShopCartEntity750 shopcartEntity) {
		if (shopcartEntity != null) {
			DBManager dbManager = helper.getDBManager();
			dbManager.update(shopcartEntity);
		}
	}

	/**
	 * The entity must not be null. A positive id deletes that row directly. Otherwise the row is
	 * located by its shop, product and attribute keys, and if none matches nothing is deleted.
	 * True is returned in every case.
	 */
	public boolean delete(TakeAwayShopCartEntity750 shopcartEntity) {
		DBManager dbManager = helper.getDBManager();
		if (shopcartEntity.getId() > 0) {// 已有id，直接删除
			dbManager.delete(shopcartEntity);
		} else {
			TakeAwayShopCartEntity750 shopcartEntityNew = queryObjNew(shopcartEntity.getShopId(), shopcartEntity.getProdId(), shopcartEntity.getPoneId(),
					shopcartEntity.getAoneId(), shopcartEntity.getPtwoId(), shopcartEntity.getAtwoId(),
					shopcartEntity.getAdditionalAttrKey(),
					shopcartEntity.getTakeAwayLabelKey(),shopcartEntity.getTakeAwayLabelJson());
			if (shopcartEntityNew != null) {// 删除查到的记录

				dbManager.delete(shopcartEntityNew);
			}
		}
		return true;
	}

	/**
	 * entitys must not be null. Each element goes to DBManager.delete as it is, with no attribute
	 * lookup for rows that lack an id.
	 */
	public boolean delete(List<TakeAwayShopCartEntity750> entitys) {
		DBManager dbManager = helper.getDBManager();
		for (int i = 0; i < entitys.size(); i++) {
			dbManager.delete(entitys.get(i));
		}
		return true;
	}

	public List<TakeAwayShopCartEntity750> queryAll() {
		DBManager dbManager = helper.getDBManager();
		// findAll is called here without an ordering argument.
		List<TakeAwayShopCartEntity750> list = dbManager.findAll(TakeAwayShopCartEntity750.class);
		return list;
	}
	/**
	 * Returns null, not an empty list, when shopID is null or blank or when the query throws, so
	 * callers must test for null.
	 */
	public List<TakeAwayShopCartEntity750> queryAll(String shopID) {
		List<TakeAwayShopCartEntity750> list = null;
		try {
			if (!StringUtils.isNullWithTrim(shopID)) {
				DBManager dbManager = helper.getDBManager();
				list = dbManager.findAllByWhere(TakeAwayShopCartEntity750.class, " shopId= '" + escapeSql(shopID) + "'");
			}
		} catch (Exception e) {
		}
		return list;
	}



	/**
	 * There is no blank check here: a null shopId is concatenated as shopId='null'.
	 */
	public void deleteAll(String shopId) {
		DBManager dbManager = helper.getDBManager();
		dbManager.deleteByWhere(TakeAwayShopCartEntity750.class, " shopId='" + escapeSql(shopId) + "'");
	}

	public void deleteAll() {
		DBManager dbManager = helper.getDBManager();
		// The null where clause applies no shop filter.
		dbManager.deleteByWhere(TakeAwayShopCartEntity750.class, null);
	}


	/**
	 * A blank shopId returns null without querying. prodId is always in the clause, even when
	 * null, where it becomes prodId='null'. Optional keys are appended only when non-blank, so an
	 * empty key matches any value in that column, and the first row wins. Example: shopId s1,
	 * prodId p9, pOneId a, rest empty gives shopId='s1' and prodId='p9' and poneId='a'.
	 */
	public TakeAwayShopCartEntity750 queryObjNew(String shopId, String prodId, String pOneId, String aOneId, String pTwoId,
											  String aTwoId, String additionalAttrKey, String takeAwayLabelKey
												,String takeAwayLabelJson	) {
		TakeAwayShopCartEntity750 shopcartEntity = null;
		// Escaping before the blank checks does not change their outcome, since doubling a quote
		// never turns text blank or non-blank.
		shopId = escapeSql(shopId);
		prodId = escapeSql(prodId);
		pOneId = escapeSql(pOneId);
		aOneId = escapeSql(aOneId);
		pTwoId = escapeSql(pTwoId);
		aTwoId = escapeSql(aTwoId);
		additionalAttrKey = escapeSql(additionalAttrKey);
		takeAwayLabelKey = escapeSql(takeAwayLabelKey);
		takeAwayLabelJson = escapeSql(takeAwayLabelJson);
		if (!StringUtils.isNullWithTrim(shopId)) {
			StringBuffer sb = new StringBuffer();
			sb.append("shopId");
			sb.append("='");
			sb.append(shopId);
			sb.append("'");

			sb.append(" and ");
			sb.append("prodId");
			sb.append("=");
			sb.append("'");
			sb.append(prodId);
			sb.append("'");
			if (!StringUtils.isNullWithTrim(pOneId)) {
				sb.append(" and ");
				sb.append("poneId");
				sb.append("=");
				sb.append("'");
				sb.append(pOneId);
				sb.append("'");
			}
			if (!StringUtils.isNullWithTrim(aOneId)) {
				sb.append(" and ");
				sb.append("aoneId");
				sb.append("=");
				sb.append("'");
				sb.append(aOneId);
				sb.append("'");
			}
			if (!StringUtils.isNullWithTrim(pTwoId)) {
				sb.append(" and ");
				sb.append("ptwoId");
				sb.append("=");
				sb.append("'");
				sb.append(pTwoId);
				sb.append("'");
			}
			if (!StringUtils.isNullWithTrim(aTwoId)) {
				sb.append(" and ");
				sb.append("atwoId");
				sb.append("=");
				sb.append("'");
				sb.append(aTwoId);
				sb.append("'");
			}
			if (!StringUtils.isNullWithTrim(additionalAttrKey)) {
				sb.append(" and ");
				sb.append("additionalAttrKey");
				sb.append("=");
				sb.append("'");
				sb.append(additionalAttrKey);
				sb.append("'");
			}

			if (!StringUtils.isNullWithTrim(takeAwayLabelKey)) {
				sb.append(" and ");
				sb.append("takeAwayLabelKey");
				sb.append("=");
				sb.append("'");
				sb.append(takeAwayLabelKey);
				sb.append("'");
			}
			if (!StringUtils.isNullWithTrim(takeAwayLabelJson)) {
				sb.append(" and ");
				sb.append("takeAwayLabelJson");
				sb.append("=");
				sb.append("'");
				sb.append(takeAwayLabelJson);
				sb.append("'");
			}


			// Any exception from the query is swallowed, and the method returns null exactly as
			// when nothing matches.
			try {
				DBManager dbManager = helper.getDBManager();
				List<TakeAwayShopCartEntity750> list = dbManager.findAllByWhere(TakeAwayShopCartEntity750.class, sb.toString());
				if (list != null && !list.isEmpty()) {
					shopcartEntity = list.get(0);
				}
			} catch (Exception e) {
			}
		}
		return shopcartEntity;
	}
	/**
	 * Builds the same where clause as queryObjNew from the same nine keys, under the same
	 * blank-shop and optional-key rules, and returns the first match or null.
	 */
	public TakeAwayShopCartEntity750 queryObjSpecificationNew(String shopId, String prodId, String pOneId, String aOneId, String pTwoId,
													  String aTwoId, String additionalAttrKey, String takeAwayLabelKey
			,String takeAwayLabelJson	) {
		TakeAwayShopCartEntity750 shopcartEntity = null;
		shopId = escapeSql(shopId);
		prodId = escapeSql(prodId);
		pOneId = escapeSql(pOneId);
		aOneId = escapeSql(aOneId);
		pTwoId = escapeSql(pTwoId);
		aTwoId = escapeSql(aTwoId);
		additionalAttrKey = escapeSql(additionalAttrKey);
		takeAwayLabelKey = escapeSql(takeAwayLabelKey);
		takeAwayLabelJson = escapeSql(takeAwayLabelJson);
		if (!StringUtils.isNullWithTrim(shopId)) {
			StringBuffer sb = new StringBuffer();
			sb.append("shopId");
			sb.append("='");
			sb.append(shopId);
			sb.append("'");

			sb.append(" and ");
			sb.append("prodId");
			sb.append("=");
			sb.append("'");
			sb.append(prodId);
			sb.append("'");
			if (!StringUtils.isNullWithTrim(pOneId)) {
				sb.append(" and ");
				sb.append("poneId");
				sb.append("=");
				sb.append("'");
				sb.append(pOneId);
				sb.append("'");
			}
			if (!StringUtils.isNullWithTrim(aOneId)) {
				sb.append(" and ");
				sb.append("aoneId");
				sb.append("=");
				sb.append("'");
				sb.append(aOneId);
				sb.append("'");
			}
			if (!StringUtils.isNullWithTrim(pTwoId)) {
				sb.append(" and ");
				sb.append("ptwoId");
				sb.append("=");
				sb.append("'");
				sb.append(pTwoId);
				sb.append("'");
			}
			if (!StringUtils.isNullWithTrim(aTwoId)) {
				sb.append(" and ");
				sb.append("atwoId");
				sb.append("=");
				sb.append("'");
				sb.append(aTwoId);
				sb.append("'");
			}
			if (!StringUtils.isNullWithTrim(additionalAttrKey)) {
				sb.append(" and ");
				sb.append("additionalAttrKey");
				sb.append("=");
				sb.append("'");
				sb.append(additionalAttrKey);
				sb.append("'");
			}

			if (!StringUtils.isNullWithTrim(takeAwayLabelKey)) {
				sb.append(" and ");
				sb.append("takeAwayLabelKey");
				sb.append("=");
				sb.append("'");
				sb.append(takeAwayLabelKey);
				sb.append("'");
			}
			if (!StringUtils.isNullWithTrim(takeAwayLabelJson)) {
				sb.append(" and ");
				sb.append("takeAwayLabelJson");
				sb.append("=");
				sb.append("'");
				sb.append(takeAwayLabelJson);
				sb.append("'");
			}


			// As in queryObjNew, an exception leaves the result null.
			try {
				DBManager dbManager = helper.getDBManager();
				List<TakeAwayShopCartEntity750> list = dbManager.findAllByWhere(TakeAwayShopCartEntity750.class, sb.toString());
				if (list != null && !list.isEmpty()) {
					shopcartEntity = list.get(0);
				}
			} catch (Exception e) {
			}
		}
		return shopcartEntity;
	}

	public static final String ATTR_PLACE_HOLDER = "&";

	/**
	 * 获取商品属性 对应是是否有优惠的
	 * @param shopId
	 * @param prodId
	 * @return
	 */
	public List<TakeAwayShopCartEntity750> queryObjAttributeDiscount(String shopId, String prodId) {
		// Example: for shop s1 and product p9, a row with discount 0 and dicountPrice 5 is
		// returned, while a row with discount -1 or with dicountPrice 0 is not.
		List<TakeAwayShopCartEntity750> shopcartEntityNews = null;
		shopId = escapeSql(shopId);
		prodId = escapeSql(prodId);
		if (!StringUtils.isNullWithTrim(shopId)) {
			StringBuffer sb = new StringBuffer();
			sb.append("shopId");
			sb.append("='");
			sb.append(shopId);
			sb.append("'");
			sb.append(" and ");
			sb.append("prodId");
			sb.append("=");
			sb.append("'");
			sb.append(prodId);
			sb.append("'");
			sb.append(" and ");
			sb.append("discount");
			sb.append(">");
			// The numbers are appended without quotes, so both tests are numeric comparisons.
			sb.append(-1);
			sb.append("");
			sb.append(" and ");
			sb.append("dicountPrice");
			sb.append(">");
			sb.append(0);
			sb.append("");
			try {
				DBManager dbManager = helper.getDBManager();
				shopcartEntityNews = dbManager.findAllByWhere(TakeAwayShopCartEntity750.class, sb.toString());
			} catch (Exception e) {
			}
		}
		// null when shopId is blank or the query throws; otherwise whatever list findAllByWhere
		// returns.
		return shopcartEntityNews;
	}

	/**
	 * Doubles each single quote, so it's becomes it''s and stays within one quoted SQL literal;
	 * null passes through as null.
	 */
	private static String escapeSql(String value) {
		return value != null ? value.replace("'", "''") : null;
	}
}
