/*
 * Builds the option lists for house and recruitment filters. Rent ranges are hard-coded; room
 * types, sources and recruitment times are pulled from small XML resources with one pull-parser
 * loop per list; and district-based lists are copied from the home result held by BaseApplication.
 * Every XML-backed list uses the same element pattern: a bean is created at the start tag from its
 * first two attributes and appended at the matching end tag. Parse errors are logged and the list
 * built so far, or null, is returned. Constant.INDUSTRY_ID selects the room resource and decides
 * whether sources come from XML or from districts.
 */
package com.melritra.zailuliang.utils;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.home.AppUsedDistrictEntity;
import com.melritra.zailuliang.data.house.HouseRentEntity;
import com.melritra.zailuliang.data.house.HouseSortEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 数据解析的工具类
 */
public class ParseUtils {

    /**
     * 租金
     * @return
     */
    public static List<HouseRentEntity> getRentList (){
        // Returns five fixed buckets in this order: no limit, below 100, 100 to 200, 200 to 300
        // and above 300. An empty string in minRent or maxRent stands for an open bound, so the
        // second bucket has min "" and max "100".
        List<HouseRentEntity> list = new ArrayList<HouseRentEntity>();

        HouseRentEntity houseEntity = new HouseRentEntity();
        houseEntity.setTitle("不限");
        houseEntity.setMaxRent("");
        houseEntity.setMinRent("");
        list.add(houseEntity);

        houseEntity = new HouseRentEntity();
        // Here the whole text "100以下" goes through the money-symbol helper, while the range titles
        // below pass each number through it separately and join them with " - ".
        houseEntity.setTitle(MoneysymbolUtils.getComponMoneysybolValue("100" +"以下"));
        houseEntity.setMaxRent("100");
        houseEntity.setMinRent("");
        list.add(houseEntity);

        houseEntity = new HouseRentEntity();
        houseEntity.setTitle(MoneysymbolUtils.getComponMoneysybolValue("100") + " - " + MoneysymbolUtils.getComponMoneysybolValue("200"));
        houseEntity.setMaxRent("200");
        houseEntity.setMinRent("100");
        list.add(houseEntity);

        houseEntity = new HouseRentEntity();
        houseEntity.setTitle(MoneysymbolUtils.getComponMoneysybolValue("200") + " - " + MoneysymbolUtils.getComponMoneysybolValue("300"));
        houseEntity.setMaxRent("300");
        houseEntity.setMinRent("200");
        list.add(houseEntity);

        houseEntity = new HouseRentEntity();
        houseEntity.setTitle(MoneysymbolUtils.getComponMoneysybolValue("300" + "以上"));
        houseEntity.setMaxRent("");
        houseEntity.setMinRent("300");
        list.add(houseEntity);
        return list;
    }

    /**
     * 房型
     * @param context
     * @return
     */
    public static List<HouseSortEntity>   getRoomList(Context context){
        List<HouseSortEntity> houseSortList = null;
        HouseSortEntity houseInfoEntity = null;
        XmlResourceParser parser;
        // Industry ids 61, 337, 338 and 343 read R.xml.room61; every other id reads R.xml.room.
        if (Constant.INDUSTRY_ID == 61 || Constant.INDUSTRY_ID == 337 || Constant.INDUSTRY_ID == 338
                || Constant.INDUSTRY_ID == 343) {
             parser = context.getResources().getXml(R.xml.room61);
        }else{
            parser = context.getResources().getXml(R.xml.room);
        }
        try {
            parser.next();
            int eventType = parser.getEventType();
            // The constant 1 is XmlPullParser.END_DOCUMENT, so this is the same stop condition as
            // a loop written with the named constant.
            while (1 != eventType) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        // The list exists only once START_DOCUMENT is seen, so an error before
                        // that makes the method return null.
                        houseSortList = new ArrayList<HouseSortEntity>();
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if (name.equals("room")) {
                            houseInfoEntity = new HouseSortEntity();
                            // Attributes are read by position, not by name, so each room element
                            // must list the id attribute first and the name attribute second.
                            houseInfoEntity.setId(parser.getAttributeValue(0));
                            houseInfoEntity.setName(parser.getAttributeValue(1));
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        String endLeave = parser.getName();
                        if (endLeave.equals("room")) {
                            // A room is added only at its end tag, after its start tag has filled
                            // in id and name.
                            houseSortList.add(houseInfoEntity);
                        }
                        break;
                }
                eventType = parser.next();
            }

        } catch (XmlPullParserException e) {
            OLog.e(e.toString());
        } catch (IOException e) {
            OLog.e(e.toString());
        } finally {
            parser.close();
        }
        return houseSortList;
    }

    /**
     * 房产城市
     * @param context
     * @return
     */
    public static List<HouseSortEntity> getHouseCityFromList(Context context){
        // Starts from an empty list, so the result is never null; it stays empty when there is no
        // home result or it has no district list.
        List<HouseSortEntity> houseSortList = new ArrayList<HouseSortEntity>();
        if(BaseApplication.getInstance().getHomeResult()!=null){
            List<AppUsedDistrictEntity>  districtList = BaseApplication.getInstance().getHomeResult().getDistrictList();
            if (districtList != null) {
                // Each district becomes one entry with the district's id and name, in the order
                // the home result gives them.
                for (AppUsedDistrictEntity appDistrictEntity : districtList) {
                    HouseSortEntity houseInfoEntity = new HouseSortEntity();
                    houseInfoEntity.setId(appDistrictEntity.getId());
                    houseInfoEntity.setName(appDistrictEntity.getName());
                    houseSortList.add(houseInfoEntity);
                }
            }
        }
        return houseSortList;
    }


    /**
     * 来源
     * @param context
     * @return
     */
    public static List<HouseSortEntity> getFromList(Context context) {
        List<HouseSortEntity> houseSortList = null;
        // For the four listed industry ids the sources are the home districts, built exactly as in
        // getHouseCityFromList; other ids read R.xml.from.
        if (Constant.INDUSTRY_ID == 61 || Constant.INDUSTRY_ID == 337 || Constant.INDUSTRY_ID == 338
                || Constant.INDUSTRY_ID == 343) {
            //这些行业的数据取自首页的区域列表
            houseSortList = new ArrayList<HouseSortEntity>();
            if(BaseApplication.getInstance().getHomeResult()!=null){
                List<AppUsedDistrictEntity>  districtList = BaseApplication.getInstance().getHomeResult().getDistrictList();
                if (districtList != null) {
                    for (AppUsedDistrictEntity appDistrictEntity : districtList) {
                        HouseSortEntity houseInfoEntity = new HouseSortEntity();
                        houseInfoEntity.setId(appDistrictEntity.getId());
                        houseInfoEntity.setName(appDistrictEntity.getName());
                        houseSortList.add(houseInfoEntity);
                    }
                }
            }
        }else{
            HouseSortEntity houseInfoEntity = null;
            XmlResourceParser parser = context.getResources().getXml(R.xml.from);
            try {
                parser.next();
                int eventType = parser.getEventType();
                while (1 != eventType) {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            // In the XML branch the list is only created at START_DOCUMENT, so a
                            // failure before that returns null.
                            houseSortList = new ArrayList<HouseSortEntity>();
                            break;
                        case XmlPullParser.START_TAG:
                            String name = parser.getName();
                            if (name.equals("from")) {
                                houseInfoEntity = new HouseSortEntity();
                                // Position-based reads again: the first attribute of each from
                                // element is the id and the second the name.
                                houseInfoEntity.setId(parser.getAttributeValue(0));
                                houseInfoEntity.setName(parser.getAttributeValue(1));
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            String endLeave = parser.getName();
                            if (endLeave.equals("from")) {
                                houseSortList.add(houseInfoEntity);
                            }
                            break;
                    }
                    eventType = parser.next();
                }

            } catch (XmlPullParserException e) {
                OLog.e(e.toString());
            } catch (IOException e) {
                OLog.e(e.toString());
            } finally {
                parser.close();
            }
        }
        return houseSortList;
    }

    /**
     * 招聘时间
     * @param context
     * @return
     */
    public static List<HouseSortEntity>   getRecruitTimeList(Context context){
        List<HouseSortEntity> houseSortList = null;
        HouseSortEntity houseInfoEntity = null;
        // Recruitment times come from a single resource regardless of industry id.
        XmlResourceParser parser = context.getResources().getXml(R.xml.recruit_time);
        try {
            parser.next();
            int eventType = parser.getEventType();
            while (1 != eventType) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        houseSortList = new ArrayList<HouseSortEntity>();
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if (name.equals("time")) {
                            houseInfoEntity = new HouseSortEntity();
                            // Each time element must carry the id as its first attribute and the
                            // name as its second.
                            houseInfoEntity.setId(parser.getAttributeValue(0));
                            houseInfoEntity.setName(parser.getAttributeValue(1));
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        String endLeave = parser.getName();
                        if (endLeave.equals("time")) {
                            houseSortList.add(houseInfoEntity);
                        }
                        break;
                }
                eventType = parser.next();
            }

        } catch (XmlPullParserException e) {
            OLog.e(e.toString());
        } catch (IOException e) {
            OLog.e(e.toString());
        } finally {
            parser.close();
        }
        return houseSortList;
    }
}
