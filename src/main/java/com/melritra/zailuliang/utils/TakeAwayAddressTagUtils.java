/*
 * Turns a takeaway address bean into display text. The non-blank address parts are joined with
 * tabs, then a short label chosen by defaultFlag and addressType is inserted at the front. Spans
 * laid over the label characters make them render as styled tags or images. getStringBuilder
 * produces the plain text that getSpanable and getSpanableIcon take as their third argument, and
 * both of those prefix that builder in place before copying it into the SpannableString they
 * return. getSpanableForTwoColor builds the same text itself and applies a fixed two-colour style,
 * and the three span methods return null for a null bean.
 */
package com.melritra.zailuliang.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;
import com.melritra.zailuliang.widget.RoundBackgroundColorSpan;
import com.melritra.zailuliang.widget.VerticalImageSpan;

public class TakeAwayAddressTagUtils {

    /**
     * Appends province, city, district, address and detailaddr in that order, skipping each one
     * that StringUtils.isNullWithTrim rejects. Every appended part except detailaddr is followed
     * by a tab, so when detailaddr is skipped the result ends in a tab. Example: city "A", address
     * "B" and detailaddr "C" with the rest blank gives "A\tB\tC". A null address throws
     * NullPointerException at the first field read.
     */
    public static StringBuilder getStringBuilder(TakeAwayAddressBean address) {
        StringBuilder addressDetailBuilder = new StringBuilder();
        if (!StringUtils.isNullWithTrim(address.province)) {
            addressDetailBuilder.append(address.province);
            addressDetailBuilder.append("\t");
        }
        if (!StringUtils.isNullWithTrim(address.city)) {
            addressDetailBuilder.append(address.city);
            addressDetailBuilder.append("\t");
        }
        if (!StringUtils.isNullWithTrim(address.district)) {
            addressDetailBuilder.append(address.district);
            addressDetailBuilder.append("\t");
        }
        if (!StringUtils.isNullWithTrim(address.address)) {
            addressDetailBuilder.append(address.address);
            addressDetailBuilder.append("\t");
        }
        if (!StringUtils.isNullWithTrim(address.detailaddr)) {
            addressDetailBuilder.append(address.detailaddr);
        }
        // A new builder is returned on every call, which matters because the span methods prefix
        // it in place.
        return addressDetailBuilder;
    }

    /**
     * Lays out the text the same way as getSpanable, but covers the tag characters with a
     * VerticalImageSpan made from a per-type drawable instead of a coloured background. The
     * caller's builder is changed in place, so passing the same builder twice stacks two tags. A
     * null builder throws NullPointerException once the bean is non-null.
     */
    public static SpannableString getSpanableIcon(Context context,
                                                  TakeAwayAddressBean addressBean,
                                                  StringBuilder addressDetailBuilder) {
        if (null == addressBean) {
            return null;
        }
        String addressTagStr = "";
        //地址默认
        String defaultStr = "";
        //地址 分类状态
        switch (addressBean.addressType) {
            case 1:
                addressTagStr = " 家  ";
                break;
            case 2:
                addressTagStr = " 公司  ";
                break;
            case 3:
                addressTagStr = " 学校  ";
                break;
            case 4:
                addressTagStr = " 其它  ";
                break;
        }
        // The label goes before all address text so the span offsets below start at 0. With an
        // addressType outside 1 to 4 nothing visible is inserted, and the tag block below is
        // skipped.
        addressDetailBuilder.insert(0, defaultStr
                + addressTagStr);
        SpannableString addressToStr = new SpannableString(
                addressDetailBuilder.toString());
        int addressTagStart, addressTagEnd;
        addressTagStart = defaultStr.length();
        // The end index stops one character short of the label, leaving its last space outside the
        // span as a gap before the address. For " 家  " (4 chars) the span covers [0,3).
        addressTagEnd = (defaultStr + addressTagStr).length() - 1;
        // Target icon height is 15dp in pixels, and each drawable's width is scaled by the same
        // ratio: minWidth * imageHeight / minHeight. A 40x20 drawable at an imageHeight of 45
        // becomes 90x45. Integer division truncates, and a drawable with zero minimum height would
        // throw ArithmeticException.
        int imageHeight = DensityUtils.dip2px(context, 15);
        //默认地址label
        if (!TextUtils.isEmpty("")) {
            Drawable draw
                    = context.getResources().getDrawable(R.drawable.takeaway_label_default);
            draw.setBounds(0, 0, draw.getMinimumWidth() * imageHeight / draw.getMinimumHeight(), imageHeight);
            VerticalImageSpan span = new VerticalImageSpan(draw);
            addressToStr.setSpan(span, 0, -1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //地址标签
        if (!TextUtils.isEmpty(addressTagStr)) {
            switch (addressBean.addressType) {
                case 1:
                    Drawable draw
                            = context.getResources().getDrawable(R.drawable.takeaway_label_home);
                    draw.setBounds(0, 0, draw.getMinimumWidth() * imageHeight / draw.getMinimumHeight(), imageHeight);
                    VerticalImageSpan span = new VerticalImageSpan(draw);
                    addressToStr.setSpan(span, addressTagStart, addressTagEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 2:
                    Drawable draw1
                            = context.getResources().getDrawable(R.drawable.takeaway_label_company);
                    draw1.setBounds(0, 0, draw1.getMinimumWidth() * imageHeight / draw1.getMinimumHeight(), imageHeight);
                    VerticalImageSpan span1 = new VerticalImageSpan(draw1);
                    addressToStr.setSpan(span1, addressTagStart, addressTagEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 3:
                    Drawable draw2
                            = context.getResources().getDrawable(R.drawable.takeaway_label_school);
                    draw2.setBounds(0, 0, draw2.getMinimumWidth() * imageHeight / draw2.getMinimumHeight(), imageHeight);
                    VerticalImageSpan span2 = new VerticalImageSpan(draw2);
                    addressToStr.setSpan(span2, addressTagStart, addressTagEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 4:
                    Drawable draw3
                            = context.getResources().getDrawable(R.drawable.takeaway_label_other);
                    draw3.setBounds(0, 0, draw3.getMinimumWidth() * imageHeight / draw3.getMinimumHeight(), imageHeight);
                    VerticalImageSpan span3 = new VerticalImageSpan(draw3);
                    addressToStr.setSpan(span3, addressTagStart, addressTagEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
            }
        }
        return addressToStr;
    }

    /**
     * 获取带标签的地址
     */
    public static SpannableString getSpanable(Context context, TakeAwayAddressBean addressBean, StringBuilder addressDetailBuilder) {
        // Returns null before touching the builder when the bean is null. Otherwise the builder,
        // usually from getStringBuilder, gets an optional default label and a type label in front.
        // Each label gets a 14dip AbsoluteSizeSpan plus a RoundBackgroundColorSpan whose second
        // colour argument is white.
        if (null == addressBean) {
            return null;
        }
        String addressTagStr = "";
        //地址默认
        String defaultStr = "";
        //地址默认分类状态
        defaultStr = addressBean.defaultFlag == 1 ? " 默认  " : "";
        //地址 分类状态
        switch (addressBean.addressType) {
            case 1:
                addressTagStr = " 家  ";
                break;
            case 2:
                addressTagStr = " 公司  ";
                break;
            case 3:
                addressTagStr = " 学校  ";
                break;
            case 4:
                addressTagStr = " 其它  ";
                break;
        }
        // Only defaultFlag 1 adds the default label, and the order is default label, type label,
        // address text. For example, defaultFlag 1 with addressType 1 gives " 默认  " + " 家  " + the
        // address.
        addressDetailBuilder.insert(0, defaultStr
                + addressTagStr);
        SpannableString addressToStr = new SpannableString(
                addressDetailBuilder.toString());
        String defaultAddressStr = defaultStr + "";
        int defaultAddressStart, addressTagStart, defaultAddressEnd, addressTagEnd;
        defaultAddressStart = 0;
        // Both ends stop one character before their label ends, so the final space of each label
        // stays unstyled. With both labels present, " 默认  " is 5 chars and spans [0,4), and " 家  "
        // starts at 5 and spans [5,8). Without a default label, the tag span is [0,3).
        defaultAddressEnd = defaultAddressStr.length() - 1;
        addressTagStart = defaultAddressStr.length();
        addressTagEnd = (defaultAddressStr + addressTagStr).length() - 1;
        //默认地址label
        if (!TextUtils.isEmpty(defaultStr)) {
            // The true flag makes 14 a dip size, so the label keeps the same physical size across
            // screen densities.
            addressToStr.setSpan(new AbsoluteSizeSpan(14, true), defaultAddressStart,
                    defaultAddressEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            addressToStr.setSpan(
                    new RoundBackgroundColorSpan(context
                            .getResources().getColor(R.color.address_defaut_color), Color.WHITE, 16, 2),
                    defaultAddressStart,
                    defaultAddressEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //地址标签
        if (!TextUtils.isEmpty(addressTagStr)) {
            // All four types share the size span. Only the colour resource differs between cases,
            // plus the last RoundBackgroundColorSpan argument, which is 1 for type 1 and 2 for the
            // others.
            addressToStr.setSpan(new AbsoluteSizeSpan(14, true), addressTagStart,
                    addressTagEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            switch (addressBean.addressType) {
                case 1:
                    addressToStr.setSpan(
                            new RoundBackgroundColorSpan(context.getResources().getColor(R.color.address_home_color), Color.WHITE, 16, 1),
                            addressTagStart,
                            addressTagEnd,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 2:
                    addressToStr.setSpan(
                            new RoundBackgroundColorSpan(context.getResources().getColor(R.color.address_company_color), Color.WHITE, 16, 2),
                            addressTagStart,
                            addressTagEnd,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 3:
                    addressToStr.setSpan(
                            new RoundBackgroundColorSpan(context.getResources().getColor(R.color.address_school_color), Color.WHITE, 16, 2),
                            addressTagStart,
                            addressTagEnd,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 4:
                    addressToStr.setSpan(
                            new RoundBackgroundColorSpan(context.getResources().getColor(R.color.address_other_color), Color.WHITE, 16, 2),
                            addressTagStart,
                            addressTagEnd,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
            }
        }
        return addressToStr;
    }

    /**
     * 获取地址两色label
     */
    public static SpannableString getSpanableForTwoColor(Context context, TakeAwayAddressBean addressBean) {
        // Builds its own address text with the same field order and tab rule as getStringBuilder.
        // Unlike getSpanable, it takes no builder from the caller and modifies nothing it was
        // given.
        if (null == addressBean) {
            return null;
        }
        StringBuilder addressDetailBuilder = new StringBuilder();
        if (!StringUtils.isNullWithTrim(addressBean.province)) {
            addressDetailBuilder.append(addressBean.province);
            addressDetailBuilder.append("\t");
        }
        if (!StringUtils.isNullWithTrim(addressBean.city)) {
            addressDetailBuilder.append(addressBean.city);
            addressDetailBuilder.append("\t");
        }
        if (!StringUtils.isNullWithTrim(addressBean.district)) {
            addressDetailBuilder.append(addressBean.district);
            addressDetailBuilder.append("\t");
        }
        if (!StringUtils.isNullWithTrim(addressBean.address)) {
            addressDetailBuilder.append(addressBean.address);
            addressDetailBuilder.append("\t");
        }
        if (!StringUtils.isNullWithTrim(addressBean.detailaddr)) {
            addressDetailBuilder.append(addressBean.detailaddr);
        }
        String addressTagStr = "";
        //地址默认
        String defaultStr = "";
        //地址默认分类状态
        defaultStr = addressBean.defaultFlag == 1 ? " 默认  " : "";
        //地址 分类状态
        switch (addressBean.addressType) {
            case 1:
                addressTagStr = " 家  ";
                break;
            case 2:
                addressTagStr = " 公司  ";
                break;
            case 3:
                addressTagStr = " 学校  ";
                break;
            case 4:
                addressTagStr = " 其它  ";
                break;
        }
        // Prefixing and offsets match getSpanable. For defaultFlag 1 and addressType 2, " 默认  "
        // (5) + " 公司  " (5) gives a default span of [0,4) and a tag span of [5,9).
        addressDetailBuilder.insert(0, defaultStr
                + addressTagStr);
        SpannableString addressToStr = new SpannableString(
                addressDetailBuilder.toString());
        String defaultAddressStr = defaultStr + "";
        int defaultAddressStart, addressTagStart, defaultAddressEnd, addressTagEnd;
        defaultAddressStart = 0;
        defaultAddressEnd = defaultAddressStr.length() - 1;
        addressTagStart = defaultAddressStr.length();
        addressTagEnd = (defaultAddressStr + addressTagStr).length() - 1;
        //默认地址label
        if (!TextUtils.isEmpty(defaultStr)) {
            // The default label uses the red_fe colour through the two-argument
            // RoundBackgroundColorSpan constructor. No size span is set, so the labels keep the
            // surrounding text size.
            addressToStr.setSpan(
                    new RoundBackgroundColorSpan(context
                            .getResources().getColor(R.color.red_fe), Color.WHITE),
                    defaultAddressStart,
                    defaultAddressEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //地址标签
        if (!TextUtils.isEmpty(addressTagStr)) {
            // Every type label gets the same gray_40 colour, so the result has two colours
            // whatever the addressType.
            addressToStr.setSpan(
                    new RoundBackgroundColorSpan(context.getResources().getColor(R.color.gray_40), Color.WHITE),
                    addressTagStart,
                    addressTagEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return addressToStr;
    }
}
