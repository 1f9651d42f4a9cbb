/*
 * Reads a province-and-city list out of a bundled XML resource and returns it as ProviceBean
 * objects, each holding its CityBean children. isSaxXml is the entry point: it picks one of five
 * resources by Constant.INDUSTRY_ID and either parses the default resource itself or hands off to
 * one of four variant methods. Every parse is a single pull-parser pass that keeps a current
 * province, its city list and a current city as local state. A province is appended at its end
 * tag, so its cities are already attached by then. Parse errors are logged, not thrown, so callers
 * can get a partial list or null.
 */
package com.melritra.zailuliang.utils;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.CityBean;
import com.melritra.zailuliang.data.ProviceBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 解析省市的xml
 */
public class ParsProviceXml {

    /**
     * Chooses the resource by industry id: 61, 337, 338 and 343 share one variant, while 140, 184
     * and 157 each have their own, and any other id reads R.xml.pcd here. For example, INDUSTRY_ID
     * 184 returns the result of isSaxXmlWidthGuogang and never touches pcd.
     */
    public static List<ProviceBean> isSaxXml(Context context) {
        if (Constant.INDUSTRY_ID == 61 || Constant.INDUSTRY_ID == 337 || Constant.INDUSTRY_ID == 338
                || Constant.INDUSTRY_ID == 343) {
            return isSaxXmlWidthBBG(context);
        }else if(Constant.INDUSTRY_ID == 140){
            return isSaxXmlWidthMongla(context);
        }else if(Constant.INDUSTRY_ID == 184){
            return isSaxXmlWidthGuogang(context);
        }else if(Constant.INDUSTRY_ID == 157){
            return isSaxXmlWidthWenNiBoMenHu(context);
        }else{
            // The parse state lives in these locals: list_prv is the result, pcBean and list_city
            // are the province currently open, and cityBean is the city currently open.
            List<ProviceBean> list_prv = null;
            ProviceBean pcBean = null;
            CityBean cityBean = null;
            List<CityBean> list_city = null;
            // The default layout reads nid, name and fullname from each element and, unlike the
            // variants, reads no id or parentid attributes.
            XmlResourceParser parser = context.getResources().getXml(R.xml.pcd);
            try {
                parser.next();
                int eventType = parser.getEventType();
                // The loop runs until the whole resource has
                // been read.
                while (XmlPullParser.END_DOCUMENT != eventType) {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            // list_prv is only created when the START_DOCUMENT event is seen, so
                            // if parsing fails before that the method returns null rather than an
                            // empty list.
                            list_prv = new ArrayList<ProviceBean>();
                            break;
                        case XmlPullParser.START_TAG:
                            /*读取第一个节点*/
                            String Provice = parser.getName();
                            // A province start tag begins a fresh bean and a fresh city list; any
                            // city read after it, up to the next province, goes into this list.
                            if (Provice.equals("province")) {
                                pcBean = new ProviceBean();
                                list_city = new ArrayList<CityBean>();
                                // getAttributeValue(null, name) yields null for a missing
                                // attribute, so a province without nid, name or fullname keeps
                                // null in that field.
                                pcBean.setNid(parser.getAttributeValue(null, "nid"));
                                pcBean.setName(parser.getAttributeValue(null, "name"));
                                pcBean.setFullname(parser.getAttributeValue(null, "fullname"));
                            }
                            // Each city start tag replaces cityBean; the bean is only stored when
                            // its end tag arrives, so attributes must all be on the start tag.
                            if (Provice.equals("city")) {
                                /*读取第二个节点，属于第一个节点的子节点*/
                                cityBean = new CityBean();
                                cityBean.setNid(parser.getAttributeValue(null, "nid"));
                                cityBean.setName(parser.getAttributeValue(null, "name"));
                                cityBean.setFullName(parser.getAttributeValue(null, "fullname"));
                                cityBean.setNparentid(parser.getAttributeValue(null, "nparentid"));
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            /*节点结束，加入列表*/
                            String name = parser.getName();
                            // Adding at the end tag rather than the start tag means the province
                            // already carries every city read inside it.
                            if (name.equals("province")) {
                                list_prv.add(pcBean);
                            }
                            // The same list_city object is set on pcBean after every city, so the
                            // province's city list grows in place; a province with no city element
                            // never has setCity called.
                            if (name.equals("city")) {
                                list_city.add(cityBean);
                                pcBean.setCity(list_city);
                            }
                            break;
                    }
                    eventType = parser.next();
                }
            } catch (XmlPullParserException xpe) {
                OLog.e(xpe.toString());
            } catch (IOException ioe) {
                OLog.e(ioe.toString());
            } finally {
                // Closing in finally releases the resource parser whether the loop ended normally
                // or by an exception.
                parser.close();
            }
            return list_prv;
        }
    }

    /**
     * Variant for industry ids 61, 337, 338 and 343, reading R.xml.pcd61. Compared with the
     * default layout it also reads id on provinces and id and parentid on cities, and takes the
     * full name from the name attribute.
     */
    public static List<ProviceBean> isSaxXmlWidthBBG(Context context) {
        List<ProviceBean> list_prv = null;
        ProviceBean pcBean = null;
        CityBean cityBean = null;
        List<CityBean> list_city = null;
        XmlResourceParser parser = context.getResources().getXml(R.xml.pcd61);
        try {
            parser.next();
            int eventType = parser.getEventType();
            while (XmlPullParser.END_DOCUMENT != eventType) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        list_prv = new ArrayList<ProviceBean>();
                        break;
                    case XmlPullParser.START_TAG:
                        /*读取第一个节点*/
                        String Provice = parser.getName();
                        if (Provice.equals("province")) {
                            pcBean = new ProviceBean();
                            list_city = new ArrayList<CityBean>();
                            // The id attribute is read here and in the other variants, but not in
                            // the default layout.
                            pcBean.setId(parser.getAttributeValue(null, "id"));
                            pcBean.setNid(parser.getAttributeValue(null, "nid"));
                            pcBean.setName(parser.getAttributeValue(null, "name"));
                            // The fullname field is filled from the name attribute, so name and
                            // fullname hold the same text in this layout.
                            pcBean.setFullname(parser.getAttributeValue(null, "name"));
                        }
                        if (Provice.equals("city")) {
                            /*读取第二个节点，属于第一个节点的子节点*/
                            cityBean = new CityBean();
                            cityBean.setId(parser.getAttributeValue(null, "id"));
                            cityBean.setNid(parser.getAttributeValue(null, "nid"));
                            cityBean.setName(parser.getAttributeValue(null, "name"));
                            // As for provinces, the city full name is copied from name; parentid
                            // is read in addition to nparentid.
                            cityBean.setFullName(parser.getAttributeValue(null, "name"));
                            cityBean.setNparentid(parser.getAttributeValue(null, "nparentid"));
                            cityBean.setParentid(parser.getAttributeValue(null, "parentid"));
                        }
                        break;
                    case XmlPullParser.END_TAG:
				/*节点结束，加入列表*/
                        String name = parser.getName();
                        if (name.equals("province")) {
                            // The province is stored only at its end tag, after all its cities
                            // have been attached.
                            list_prv.add(pcBean);
                        }
                        if (name.equals("city")) {
                            list_city.add(cityBean);
                            // Re-setting the same list after each city keeps the province pointing
                            // at the growing list.
                            pcBean.setCity(list_city);
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException xpe) {
            OLog.e(xpe.toString());
        } catch (IOException ioe) {
            OLog.e(ioe.toString());
        } finally {
            parser.close();
        }
        // Null if START_DOCUMENT was never reached, otherwise every province whose end tag was
        // read.
        return list_prv;
    }

    /**
     * Same parsing rules as the pcd61 variant (id, nid, name copied into fullname, nparentid,
     * parentid), applied to R.xml.pod140 for industry id 140.
     */
    public static List<ProviceBean> isSaxXmlWidthMongla(Context context) {
        List<ProviceBean> list_prv = null;
        ProviceBean pcBean = null;
        CityBean cityBean = null;
        List<CityBean> list_city = null;
        // Only the resource differs from the pcd61 variant; the element and attribute names
        // expected are the same.
        XmlResourceParser parser = context.getResources().getXml(R.xml.pod140);
        try {
            parser.next();
            int eventType = parser.getEventType();
            while (XmlPullParser.END_DOCUMENT != eventType) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        list_prv = new ArrayList<ProviceBean>();
                        break;
                    case XmlPullParser.START_TAG:
                        /*读取第一个节点*/
                        String Provice = parser.getName();
                        if (Provice.equals("province")) {
                            pcBean = new ProviceBean();
                            list_city = new ArrayList<CityBean>();
                            pcBean.setId(parser.getAttributeValue(null, "id"));
                            pcBean.setNid(parser.getAttributeValue(null, "nid"));
                            pcBean.setName(parser.getAttributeValue(null, "name"));
                            pcBean.setFullname(parser.getAttributeValue(null, "name"));
                        }
                        if (Provice.equals("city")) {
                            /*读取第二个节点，属于第一个节点的子节点*/
                            cityBean = new CityBean();
                            cityBean.setId(parser.getAttributeValue(null, "id"));
                            cityBean.setNid(parser.getAttributeValue(null, "nid"));
                            cityBean.setName(parser.getAttributeValue(null, "name"));
                            cityBean.setFullName(parser.getAttributeValue(null, "name"));
                            cityBean.setNparentid(parser.getAttributeValue(null, "nparentid"));
                            cityBean.setParentid(parser.getAttributeValue(null, "parentid"));
                        }
                        break;
                    case XmlPullParser.END_TAG:
				/*节点结束，加入列表*/
                        String name = parser.getName();
                        if (name.equals("province")) {
                            list_prv.add(pcBean);
                        }
                        if (name.equals("city")) {
                            list_city.add(cityBean);
                            pcBean.setCity(list_city);
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException xpe) {
            OLog.e(xpe.toString());
        } catch (IOException ioe) {
            OLog.e(ioe.toString());
        } finally {
            parser.close();
        }
        return list_prv;
    }

    /**
     * Same parsing rules as the pcd61 variant, applied to R.xml.pod184 for industry id 184.
     */
    public static List<ProviceBean> isSaxXmlWidthGuogang(Context context) {
        List<ProviceBean> list_prv = null;
        ProviceBean pcBean = null;
        CityBean cityBean = null;
        List<CityBean> list_city = null;
        // The resource must use province and city elements with the same attribute names as the
        // other variant layouts.
        XmlResourceParser parser = context.getResources().getXml(R.xml.pod184);
        try {
            parser.next();
            int eventType = parser.getEventType();
            while (XmlPullParser.END_DOCUMENT != eventType) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        list_prv = new ArrayList<ProviceBean>();
                        break;
                    case XmlPullParser.START_TAG:
                        /*读取第一个节点*/
                        String Provice = parser.getName();
                        if (Provice.equals("province")) {
                            pcBean = new ProviceBean();
                            list_city = new ArrayList<CityBean>();
                            pcBean.setId(parser.getAttributeValue(null, "id"));
                            pcBean.setNid(parser.getAttributeValue(null, "nid"));
                            pcBean.setName(parser.getAttributeValue(null, "name"));
                            pcBean.setFullname(parser.getAttributeValue(null, "name"));
                        }
                        if (Provice.equals("city")) {
                            /*读取第二个节点，属于第一个节点的子节点*/
                            cityBean = new CityBean();
                            cityBean.setId(parser.getAttributeValue(null, "id"));
                            cityBean.setNid(parser.getAttributeValue(null, "nid"));
                            cityBean.setName(parser.getAttributeValue(null, "name"));
                            cityBean.setFullName(parser.getAttributeValue(null, "name"));
                            cityBean.setNparentid(parser.getAttributeValue(null, "nparentid"));
                            cityBean.setParentid(parser.getAttributeValue(null, "parentid"));
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        /*节点结束，加入列表*/
                        String name = parser.getName();
                        if (name.equals("province")) {
                            list_prv.add(pcBean);
                        }
                        if (name.equals("city")) {
                            list_city.add(cityBean);
                            pcBean.setCity(list_city);
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException xpe) {
            OLog.e(xpe.toString());
        } catch (IOException ioe) {
            OLog.e(ioe.toString());
        } finally {
            parser.close();
        }
        return list_prv;
    }

    /**
     * Same parsing rules as the pcd61 variant, applied to R.xml.pod157 for industry id 157.
     */
    public static List<ProviceBean> isSaxXmlWidthWenNiBoMenHu(Context context) {
        List<ProviceBean> list_prv = null;
        ProviceBean pcBean = null;
        CityBean cityBean = null;
        List<CityBean> list_city = null;
        // Element names are matched exactly, so any other tag in this resource is skipped without
        // affecting the current province or city.
        XmlResourceParser parser = context.getResources().getXml(R.xml.pod157);
        try {
            parser.next();
            int eventType = parser.getEventType();
            while (XmlPullParser.END_DOCUMENT != eventType) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        list_prv = new ArrayList<ProviceBean>();
                        break;
                    case XmlPullParser.START_TAG:
                        /*读取第一个节点*/
                        String Provice = parser.getName();
                        if (Provice.equals("province")) {
                            pcBean = new ProviceBean();
                            list_city = new ArrayList<CityBean>();
                            pcBean.setId(parser.getAttributeValue(null, "id"));
                            pcBean.setNid(parser.getAttributeValue(null, "nid"));
                            pcBean.setName(parser.getAttributeValue(null, "name"));
                            pcBean.setFullname(parser.getAttributeValue(null, "name"));
                        }
                        if (Provice.equals("city")) {
                            /*读取第二个节点，属于第一个节点的子节点*/
                            cityBean = new CityBean();
                            cityBean.setId(parser.getAttributeValue(null, "id"));
                            cityBean.setNid(parser.getAttributeValue(null, "nid"));
                            cityBean.setName(parser.getAttributeValue(null, "name"));
                            cityBean.setFullName(parser.getAttributeValue(null, "name"));
                            cityBean.setNparentid(parser.getAttributeValue(null, "nparentid"));
                            cityBean.setParentid(parser.getAttributeValue(null, "parentid"));
                        }
                        break;
                    case XmlPullParser.END_TAG:
				/*节点结束，加入列表*/
                        String name = parser.getName();
                        if (name.equals("province")) {
                            list_prv.add(pcBean);
                        }
                        if (name.equals("city")) {
                            list_city.add(cityBean);
                            pcBean.setCity(list_city);
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException xpe) {
            OLog.e(xpe.toString());
        } catch (IOException ioe) {
            OLog.e(ioe.toString());
        } finally {
            parser.close();
        }
        return list_prv;
    }
}
