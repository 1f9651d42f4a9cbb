/*
 * Caches a user's news channel list in a local table. saveData replaces all stored rows of one
 * user with a new list. The two finders split that user's rows by channelType, 3 for "my" channels
 * and 4 for "other" channels, and turn each stored row into a NewsChannelBean. Both finders return
 * an empty list rather than null when nothing is stored.
 */
package com.melritra.zailuliang.data.database;

import android.content.Context;

import com.melritra.zailuliang.base.BaseDBHelper;
import com.melritra.zailuliang.data.news.NewsChannelBDBean;
import com.melritra.zailuliang.data.news.NewsChannelBean;

import java.util.ArrayList;
import java.util.List;

public class NewsChannelDB {
	private BaseDBHelper helper;
	private static NewsChannelDB db;

	private NewsChannelDB(Context context) {
		helper = new BaseDBHelper(context);
	}

	/**
	 * Lazily builds the single instance; the context is used only the first time.
	 */
	public static NewsChannelDB getInstance(Context context) {
		if (db == null) {
			db = new NewsChannelDB(context);
		}
		return db;
	}

	public void saveData(List<NewsChannelBDBean> list) {
		if (list == null || list.size() <= 0) {
			return;
		}
		// The first bean's user id decides which rows are wiped, so the list is expected to hold
		// one user's channels. A null or empty list leaves the stored data untouched.
		deleteByUserId(list.get(0).getUserId());
		for (int i = 0; i < list.size(); i++) {
			save(list.get(i));
		}
	}

	public void save(NewsChannelBDBean bean) {
		helper.getDBManager().save(bean);
	}

	public void deleteByUserId(String userId) {
		helper.getDBManager().deleteByWhere(NewsChannelBDBean.class, "userId='" + userId + "'");
	}

	public List<NewsChannelBDBean> findByUserId(String userId) {
		return helper.getDBManager().findAllByWhere(NewsChannelBDBean.class,"userId='"+userId + "'");
	}

	public List<NewsChannelBean> findByMyChannel(String userId) {
		List<NewsChannelBDBean> list = helper.getDBManager().findAllByWhere(NewsChannelBDBean.class,
				"userId='" + userId + "' and channelType=3");
		List<NewsChannelBean> myChannelList = new ArrayList<NewsChannelBean>();
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				NewsChannelBDBean dbBean = list.get(i);
				// Only channelType, channelId, type and title are carried over into the view bean.
				myChannelList.add(new NewsChannelBean(dbBean.getChannelType(), dbBean.getChannelId(),
						dbBean.getType(), dbBean.getTitle()));
			}
		}
		return myChannelList;
	}

	/**
	 * Mirrors findByMyChannel, but it selects channelType 4 instead of 3.
	 */
	public List<NewsChannelBean> findByOtherChannel(String userId) {
		List<NewsChannelBDBean> list = helper.getDBManager().findAllByWhere(NewsChannelBDBean.class,
				"userId='" + userId + "' and channelType=4");
		List<NewsChannelBean> otherChannelList = new ArrayList<NewsChannelBean>();
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				NewsChannelBDBean dbBean = list.get(i);
				otherChannelList.add(new NewsChannelBean(dbBean.getChannelType(), dbBean.getChannelId(),
						dbBean.getType(), dbBean.getTitle()));
			}
		}
		return otherChannelList;
	}

}
