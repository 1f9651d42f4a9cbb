/*
 * Builds and immediately shows a full-screen popup describing a shop's promotions and notice text,
 * all read from the TakeAwayOutShopBean passed in. The constructor inflates the layout, fills four
 * sections (deduct, give, return, notice), hides every section whose data is null or empty, wires
 * the close icon and shows the window centred over parentView. Three private helpers turn the
 * bean's lists into one text line each; they read the shopBean field, so it is assigned before any
 * of them runs.
 */
package com.melritra.zailuliang.view.popwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;

import java.util.List;

/**
 * 店铺公告弹出框
 */
public class MarketNoticeWindow {
	private PopupWindow noticePopupWindow;

	private TakeAwayOutShopBean shopBean;

	public MarketNoticeWindow(Context context, TakeAwayOutShopBean shopBean, View parentView){
		// Must stay the first step: the tip builders called below read their lists through this
		// field.
		this.shopBean = shopBean;
		View infoView = LayoutInflater.from (context).inflate (R.layout.takeaway_shopmenu_notice_popwindow, null);
		noticePopupWindow = new PopupWindow (infoView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		// Focusable plus outside-touchable, together with the non-null background set just below,
		// lets taps outside the content and the back key dismiss the popup; older Android versions
		// ignore outside touches when no background drawable is set.
		noticePopupWindow.setFocusable (true);
		noticePopupWindow.setOutsideTouchable (true);
		noticePopupWindow.update ();
		noticePopupWindow
				.setBackgroundDrawable (new BitmapDrawable());

		ImageView close_iv = (ImageView) infoView.findViewById(R.id.takeaway_shopmenunotice_pop_close);
		TextView reduceTip_tv = (TextView)infoView.findViewById(R.id.takeaway_shopmenunotice_pop_reduce);
		TextView returnTip_tv = (TextView)infoView.findViewById(R.id.takeaway_shopmenunotice_pop_return);
		TextView giveTip_tv = (TextView)infoView.findViewById(R.id.takeaway_shopmenunotice_pop_give);
		TextView notice_tv = (TextView)infoView.findViewById(R.id.takeaway_shopmenunotice_pop_noticetip);
		View reduce_ly = infoView.findViewById(R.id.takeaway_shopmenunotice_pop_reduce_ly);
		View return_ly = infoView.findViewById(R.id.takeaway_shopmenunotice_pop_return_ly);
		View give_ly = infoView.findViewById(R.id.takeaway_shopmenunotice_pop_give_ly);
		// Each section is shown only for a non-null, non-empty list, so the tip builders never see
		// a null or empty list.
		if(shopBean.deduct != null && !shopBean.deduct.isEmpty()){
			reduce_ly.setVisibility(View.VISIBLE);
			reduceTip_tv.setText(getReduceTip());
		}else{
			reduce_ly.setVisibility(View.GONE);
		}

		if(shopBean.giveEntity != null && !shopBean.giveEntity.isEmpty()){
			give_ly.setVisibility(View.VISIBLE);
			giveTip_tv.setText(getGiveTip());
		}else{
			give_ly.setVisibility(View.GONE);
		}
		if(shopBean.returnEntity != null && !shopBean.returnEntity.isEmpty()){
			return_ly.setVisibility(View.VISIBLE);
			returnTip_tv.setText(getRetunTip());
		}else{
			return_ly.setVisibility(View.GONE);
		}
		// The notice is hidden when StringUtils.isNullWithTrim reports it as null or blank.
		if(!StringUtils.isNullWithTrim(shopBean.notice)){
			notice_tv.setVisibility(View.VISIBLE);
			notice_tv.setText(shopBean.notice);
		}else{
			notice_tv.setVisibility(View.GONE);
		}

		close_iv.setOnClickListener (new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				noticePopupWindow.dismiss ();
			}
		});
		// The popup shows as soon as it is constructed, so callers make no separate show call;
		// parentView must already be attached to a window for showAtLocation to succeed.
		noticePopupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);

	}

	/**
	 * Joins one "满cost减money" segment per deduct entry, with each amount passed through
	 * MathExtendUtil.isHashDeimalPoint; two entries give two segments joined by a single comma.
	 */
	private String getReduceTip(){
		StringBuffer fulljianSbuff = new StringBuffer ();
		int k = 0;
		List<TakeAwayOutShopBean.DeductEntity> list = shopBean.deduct;
		for(TakeAwayOutShopBean.DeductEntity entity : list){
			fulljianSbuff.append("满");
			fulljianSbuff.append(MathExtendUtil.isHashDeimalPoint(String.valueOf(entity.cost)));
			fulljianSbuff.append("减");
			fulljianSbuff.append(MathExtendUtil.isHashDeimalPoint(String.valueOf(entity.money)));
			// Comparing the running index k with the last index puts a comma between entries but
			// none after the final one; a one-entry list gets no comma.
			if(k != list.size()-1){
				fulljianSbuff.append(",");
			}
			k++;
		}
		return fulljianSbuff.toString ();
	}

	/**
	 * Each gift segment is "满cost赠送" followed by the gift name and count with no separator between
	 * them, then "份".
	 */
	private String getGiveTip(){
		StringBuffer giveSbuff = new StringBuffer ();
		int k =0;
		List<TakeAwayOutShopBean.GiveEntity> list = shopBean.giveEntity;
		for(TakeAwayOutShopBean.GiveEntity entity : list){
			giveSbuff.append("满");
			giveSbuff.append(MathExtendUtil.isHashDeimalPoint(String.valueOf(entity.cost)));
			giveSbuff.append("赠送");
			giveSbuff.append(entity.name);
			giveSbuff.append(entity.count);
			giveSbuff.append("份");
			if(k != list.size()-1){
				giveSbuff.append(",");
			}
			k++;
		}
		return giveSbuff.toString ();
	}

	/**
	 * Each return entry yields "每满cost返money,max_money封顶", with every amount wrapped by
	 * MoneysymbolUtils.getComponMoneysybolValue. The comma inside an entry and the comma between
	 * entries are the same character, so two entries read as four comma-separated parts.
	 */
	private String getRetunTip(){
		StringBuffer fulljianSbuff = new StringBuffer ();
		int k =0;
		List<TakeAwayOutShopBean.ReturnEntity> list = shopBean.returnEntity;
		for(TakeAwayOutShopBean.ReturnEntity entity : list){
			fulljianSbuff.append("每满");
			fulljianSbuff.append(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(String.valueOf(entity.cost))));
			fulljianSbuff.append("返");
			fulljianSbuff.append(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(String.valueOf(entity.money))));
			fulljianSbuff.append(",");
			fulljianSbuff.append(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(String.valueOf(entity.max_money))));
			fulljianSbuff.append("封顶");
			if(k != list.size()-1){
				fulljianSbuff.append(",");
			}
			k++;
		}
		return fulljianSbuff.toString ();
	}

}
