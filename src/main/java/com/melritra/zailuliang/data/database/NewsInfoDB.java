/*
 * Caches news feed items per user and news type in one local table, using the isStick column to
 * split them into sections: 0 for normal items, 1 for top items, 2 for recommended slots and 3 for
 * videos. On the way in, server beans pass through beanToDBBean, which turns image URLs and
 * picture-atlas entries into JSON strings, and the save methods write the converted rows. On the
 * way out, conversionData reverses this, parsing those strings back with Gson. The recommended and
 * video paths overwrite isStick with 2 or 3, while the top and no-top paths keep the value the
 * server sent. Saving does not remove earlier rows; deleteByTypeInfo or deleteOnList drop them.
 */
package com.melritra.zailuliang.data.database;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.base.BaseDBHelper;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.news.NewsInfoDBBean450;
import com.melritra.zailuliang.data.news.NewsListBean;
import com.melritra.zailuliang.data.news.NewsPictureAtlasEntity;
import com.melritra.zailuliang.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯数据数据库操作类
 */
public class NewsInfoDB {
	private BaseDBHelper helper;
	private static NewsInfoDB db;

	private NewsInfoDB(Context context) {
		helper = new BaseDBHelper(context);
	}

	/**
	 * Only the first call creates the instance; later calls return it and ignore their context.
	 */
	public static NewsInfoDB getInstance(Context context) {
		if (db == null) {
			db = new NewsInfoDB(context);
		}
		return db;
	}

	/**
	 * Returns rows for the user and news type from every section, whatever their isStick value.
	 */
	public List<NewsInfoDBBean450> findNewsInfoList(String userId, String newsType) {
		return helper.getDBManager().findAllByWhere(NewsInfoDBBean450.class, "userId='" + userId + "' and newsType='" + newsType + "'");
	}

	public List<NewsInfoDBBean450> findNewsNoTopList(String userId, String newsType) {
		// Normal feed rows only, those with isStick 0.
		return helper.getDBManager().findAllByWhere(NewsInfoDBBean450.class, "userId='" + userId + "' and newsType='" + newsType + "' and isStick = 0");
	}

	public List<NewsInfoDBBean450> findNewsRecList(String userId, String newsType) {
		// Rows written by saveToRecDB, which always sets isStick to 2.
		return helper.getDBManager().findAllByWhere(NewsInfoDBBean450.class, "userId='" + userId + "' and newsType='" + newsType + "' and isStick = 2");
	}

	public List<NewsInfoDBBean450> findNewsVideoList(String userId, String newsType) {
		// Rows written by saveToVideoDB, which always sets isStick to 3.
		return helper.getDBManager().findAllByWhere(NewsInfoDBBean450.class, "userId='" + userId + "' and newsType='" + newsType + "' and isStick = 3");
	}

	public List<NewsInfoDBBean450> findNewsTopList(String userId, String newsType) {
		// Top rows, meaning those the server sent with isStick 1.
		return helper.getDBManager().findAllByWhere(NewsInfoDBBean450.class, "userId='" + userId + "' and newsType='" + newsType + "' and isStick = 1");
	}

	public void save(NewsInfoDBBean450 dbBean) {
		if (dbBean == null) {
			return;
		}
		helper.getDBManager().save(dbBean);
	}

	/**
	 * Null and empty lists are ignored; otherwise the rows are saved one by one, in list order.
	 */
	public void saveNewsList(List<NewsInfoDBBean450> newsDBList) {
		if(newsDBList==null){
			return;
		}
		if(newsDBList.size()== 0){
			return;
		}
		for(int i = 0;i<newsDBList.size();i++){
			save(newsDBList.get(i));
		}
	}

	public void deleteByTypeInfo(String userId, String newsType) {
		// Removes every section of this user and news type, whatever the isStick value.
		helper.getDBManager().deleteByWhere(NewsInfoDBBean450.class, "userId='" + userId + "' and newsType='" + newsType + "'");
	}

	public void deleteOneEntity(NewsInfoDBBean450 newsInfoDBBean) {
		helper.getDBManager().delete(newsInfoDBBean);
	}

	public void deleteOnList(List<NewsInfoDBBean450> list){
		if(list==null || list.size()==0){
			return;
		}
		// Deletes each row object in turn; a null or empty list does nothing.
		for(int i = 0;i<list.size();i++){
			deleteOneEntity(list.get(i));
		}
	}

	/**
	 * 服务器返回的数据转换成数据库存储的对象
	 * @param newsBean
	 * @param userId
	 * @param newsType
	 * @return
	 */
	private NewsInfoDBBean450 beanToDBBean(NewsListBean newsBean,String userId,String newsType){
		// Copies each plain field one to one. userId and newsType come from the caller, not from
		// the server bean, and they are the keys every finder filters on.
		NewsInfoDBBean450 dbBean =new NewsInfoDBBean450();
		dbBean.setUserId(userId);
		dbBean.setNewsType(newsType);
		dbBean.setNewsId(newsBean.id);
		dbBean.setTitle(newsBean.title);
		dbBean.setType(newsBean.type);
		dbBean.setSource(newsBean.source);
		dbBean.setDate(newsBean.date);
		dbBean.setRecTime(newsBean.recTime);
		dbBean.setCommentCnt(newsBean.commentCnt);
		dbBean.setCollectCount(newsBean.collectCount);
		dbBean.setShareCount(newsBean.shareCount);
		dbBean.setReadCount(newsBean.readCount);
		dbBean.setHot(newsBean.hot);
		dbBean.setPraiseNum(newsBean.praiseNum);
		dbBean.setPressNum(newsBean.pressNum);
		dbBean.setLikeNum(newsBean.likeNum);
		dbBean.setIsTop(newsBean.isTop);
		dbBean.setShareUrl(newsBean.shareUrl);
		dbBean.setShareTitle(newsBean.shareTitle);
		dbBean.setShareTxt(newsBean.shareTxt);
		dbBean.setSharePic(newsBean.sharePic);
		dbBean.setPicNum(newsBean.picNum);
		dbBean.setIsAdmin(newsBean.isAdmin);
		dbBean.setPraiseFlag(newsBean.praiseFlag);
		dbBean.setPressFlag(newsBean.pressFlag);
		dbBean.setCollectFlag(newsBean.collectFlag);
		dbBean.setVideo(newsBean.video);
		dbBean.setIsStick(newsBean.isStick);
		// The image URLs are stored as JSON array text, for example ["a.jpg","b.jpg"]; a null or
		// empty array leaves the image column unset.
		String[] imagetemp = newsBean.image;
		if(imagetemp!=null && imagetemp.length>0){
			JSONArray image = new JSONArray();
			for(String url : imagetemp){
				image.put(url);
			}
			dbBean.setImage(image.toString());
		}
		List<NewsPictureAtlasEntity> pictureAtlasList = newsBean.picArr;
		if(pictureAtlasList!=null){
			if(pictureAtlasList.size()>0) {
				// Each atlas entry becomes an object with "pic" and "content" keys. On a
				// JSONException, the error is logged and only this column stays unset; the rest of
				// the row is still returned.
				try {
					JSONArray picArr = new JSONArray();
					for (NewsPictureAtlasEntity entity : pictureAtlasList) {
						JSONObject jsonObject = new JSONObject();
						jsonObject.put("pic", entity.pic);
						jsonObject.put("content", entity.content);
						picArr.put(jsonObject);
					}
					dbBean.setPictureAtlasJson(picArr.toString());
				} catch (JSONException e) {
					OLog.e(e.toString());
				}
			}
		}
		return dbBean;
	}

	/**
	 * Reads the recommended-slot rows (isStick 2) back into server-shaped beans.
	 */
	public List<NewsListBean> findNewsRec(String userId, String newsType){
		List<NewsInfoDBBean450> newsDBList = findNewsRecList(userId,newsType);
		List<NewsListBean> newsList = conversionData(newsDBList, userId, newsType);
		return newsList;
	}

	/**
	 * Reads the normal rows (isStick 0) back into server-shaped beans.
	 */
	public List<NewsListBean> findNewsNoTop(String userId, String newsType){
		List<NewsInfoDBBean450> newsDBList = findNewsNoTopList(userId,newsType);
		List<NewsListBean> newsList = conversionData(newsDBList, userId, newsType);
		return newsList;
	}

	/**
	 * Reads the top rows (isStick 1) back into server-shaped beans.
	 */
	public List<NewsListBean> findNewsTop(String userId, String newsType){
		List<NewsInfoDBBean450> newsDBList = findNewsTopList(userId,newsType);
		List<NewsListBean> newsList = conversionData(newsDBList, userId, newsType);
		return newsList;
	}
	public ArrayList<NewsListBean> findNewsVideo(String userId, String newsType){
		// Reads the video rows (isStick 3); conversionData also calls this to fill videoList.
		List<NewsInfoDBBean450> newsDBList = findNewsVideoList(userId,newsType);
		ArrayList<NewsListBean> newsList = conversionData(newsDBList, userId, newsType);
		return newsList;
	}

	/**
	 * 数据库保存的对象，转换成服务器一样格式的NewsListBean对象
	 * @param newsDBList
	 * @return
	 */
	private ArrayList<NewsListBean> conversionData(List<NewsInfoDBBean450> newsDBList,String userId, String newsType) {
		// The result is never null; it is empty when nothing is stored.
		ArrayList<NewsListBean> list = new ArrayList<>();
		if(newsDBList!=null && newsDBList.size()>0){
			int length = newsDBList.size();
			for(int i = 0;i<length;i++){
				NewsInfoDBBean450 newsDbBean = newsDBList.get(i);
				NewsListBean newsListBean = new NewsListBean();
				// An item of type 1000 gets the stored video rows of the same user and news type
				// attached as its videoList. The video query runs again for each such item.
				if(newsDbBean.getType() ==1000){
					newsListBean.videoList = findNewsVideo(userId,newsType);
				}
				newsListBean.id = newsDbBean.getNewsId();
				newsListBean.title = newsDbBean.getTitle();
				newsListBean.type = newsDbBean.getType();
				newsListBean.source = newsDbBean.getSource();
				newsListBean.date = newsDbBean.getDate();
				String strs = newsDbBean.getImage();
				// A null or blank image column leaves image null; otherwise the JSON array is
				// parsed by Gson and copied element by element into a String array.
				if (!StringUtils.isNullWithTrim(strs)) {
					Type types = new TypeToken<List<String>>() {

					}.getType();
					List<String> longsTemp = GsonUtil.toBean(strs, types);
					String[] pictures = new String[longsTemp.size()];
					for (int j = 0; j < longsTemp.size(); j++) {
						String id = longsTemp.get(j);
						pictures[j] = id;
					}
					newsListBean.image = pictures;
				}
				newsListBean.commentCnt = newsDbBean.getCommentCnt();
				newsListBean.collectCount = newsDbBean.getCollectCount();
				newsListBean.shareCount = newsDbBean.getShareCount();
				newsListBean.readCount = newsDbBean.getReadCount();
				newsListBean.hot = newsDbBean.getHot();
				newsListBean.praiseNum = newsDbBean.getPraiseNum();
				newsListBean.pressNum = newsDbBean.getPressNum();
				newsListBean.likeNum = newsDbBean.getLikeNum();
				newsListBean.isTop = newsDbBean.getIsTop();
				newsListBean.picNum = newsDbBean.getPicNum();
				newsListBean.isAdmin = newsDbBean.getIsAdmin();
				newsListBean.praiseFlag = newsDbBean.getPraiseFlag();
				newsListBean.pressFlag = newsDbBean.getPressFlag();
				newsListBean.collectFlag = newsDbBean.getCollectFlag();
				newsListBean.video = newsDbBean.getVideo();
				newsListBean.recTime = newsDbBean.getRecTime();
				newsListBean.isStick = newsDbBean.getIsStick();
				newsListBean.shareUrl = newsDbBean.getShareUrl();
				newsListBean.shareTitle = newsDbBean.getShareTitle();
				newsListBean.shareTxt = newsDbBean.getShareTxt();
				newsListBean.sharePic = newsDbBean.getSharePic();
				String strs1 = newsDbBean.getPictureAtlasJson();
				// The atlas JSON is parsed straight into NewsPictureAtlasEntity objects, relying
				// on the "pic" and "content" keys that beanToDBBean writes.
				if(!StringUtils.isNullWithTrim(strs1)){
					Type types1 = new TypeToken<List<NewsPictureAtlasEntity>>() {

					}.getType();
					List<NewsPictureAtlasEntity> longsTemp1 = GsonUtil.toBean(strs1, types1);
					newsListBean.picArr =longsTemp1;
				}
				list.add(newsListBean);
			}
		}
		return list;
	}

	/**
	 * Top and no-top data share saveToDB, so the section a row ends up in depends only on the
	 * isStick value the server sent.
	 */
	public void saveNewsTopData(Context context,List<NewsListBean> list, String userId, String newsType) {
		if(list==null){
			return;
		}
		if(list.size()==0){
			return;
		}

		saveToDB(context,list, userId, newsType);
	}
	/**
	 * Ignores null or empty lists; otherwise every item is saved with isStick forced to 3.
	 */
	public void saveNewsVideoData(Context context,List<NewsListBean> list, String userId, String newsType) {
		if(list==null){
			return;
		}
		if(list.size()==0){
			return;
		}

		saveToVideoDB(context,list, userId, newsType);
	}

	public void saveNewsNoTopData(Context context,List<NewsListBean> list, String userId, String newsType) {
		if(list==null){
			return;
		}
		if(list.size()==0){
			return;
		}

		saveToDB(context,list, userId, newsType);
	}

	/**
	 * 保存推荐广告位
	 * @param context
	 * @param list
	 * @param userId
	 * @param newsType
	 */
	public void saveNewsRecData(Context context, List<NewsListBean> list, String userId, String newsType) {
		if(list==null){
			return;
		}
		if(list.size()==0){
			return;
		}

		// Every item is saved with isStick forced to 2, whatever the server sent.
		saveToRecDB(context,list, userId, newsType);
	}

	/**
	 * 数据转换成数据库保存对象保存到数据库
	 * @param list
	 * @param userId
	 * @param newsType
	 * @param context 
	 */
	private void saveToDB(Context context, List<NewsListBean> list, String userId, String newsType) {
		List<NewsInfoDBBean450> newsDBList = new ArrayList<>();
		for(int i = 0;i<list.size();i++){
			NewsListBean newsBean = list.get(i);
			NewsInfoDBBean450 dbBean = beanToDBBean(newsBean, userId, newsType);
			newsDBList.add(dbBean);
		}
		// getInstance returns this same shared object, since the private constructor is only
		// reached through it.
		NewsInfoDB.getInstance(context).saveNewsList(newsDBList);
	}

	/**
	 * 数据转换成数据库保存对象保存到数据库 推荐广告位
	 * @param list
	 * @param userId
	 * @param newsType
	 * @param context
	 */
	private void saveToRecDB(Context context, List<NewsListBean> list, String userId, String newsType) {
		List<NewsInfoDBBean450> newsDBList = new ArrayList<>();
		for(int i = 0;i<list.size();i++){
			NewsListBean newsBean = list.get(i);
			NewsInfoDBBean450 dbBean = beanToDBBean(newsBean, userId, newsType);
			// Forcing isStick to 2 places these rows in the set read by findNewsRecList.
			dbBean.setIsStick(2);
			newsDBList.add(dbBean);
		}
		NewsInfoDB.getInstance(context).saveNewsList(newsDBList);
	}

	/**
	 * 数据转换成数据库保存对象保存到数据库 视频
	 * @param list
	 * @param userId
	 * @param newsType
	 * @param context
	 */
	private void saveToVideoDB(Context context, List<NewsListBean> list, String userId, String newsType) {
		List<NewsInfoDBBean450> newsDBList = new ArrayList<>();
		for(int i = 0;i<list.size();i++){
			NewsListBean newsBean = list.get(i);
			NewsInfoDBBean450 dbBean = beanToDBBean(newsBean, userId, newsType);
			// Forcing isStick to 3 places these rows in the set read by findNewsVideoList and
			// attached to type-1000 items.
			dbBean.setIsStick(3);
			newsDBList.add(dbBean);
		}
		NewsInfoDB.getInstance(context).saveNewsList(newsDBList);
	}

}
