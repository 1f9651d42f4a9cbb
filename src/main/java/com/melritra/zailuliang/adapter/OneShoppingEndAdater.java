/*
 * Binds grid cells for revealed or revealing rounds: a title, a square product image about a third
 * of the usable screen width, and a countdown or status text, with cell clicks passed to an
 * ItemClickCallBack along with the bean and position. calutetimer must run whenever the list is
 * refreshed, before binding. It cancels every earlier timer, clears the three maps and starts one
 * MyCountTimer per bean that has a non-blank left_time, keyed "id_termId". convert then attaches
 * each key's timer to whichever end_time view shows it. viewMap records the view that currently
 * owns each key, and bmap records which keys have been bound since the last calutetimer.
 */
package com.melritra.zailuliang.adapter;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.callback.ItemClickCallBack;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.data.oneshopping.OneShoppingEndBean;
import com.melritra.zailuliang.utils.MyCountTimer;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 已揭晓
 *
 */
public class OneShoppingEndAdater extends OAdapter<OneShoppingEndBean> implements View.OnClickListener{

	/**
	 * Square target size for product images, computed once in the constructor and applied to every
	 * cell's layout params.
	 */
	private BitmapParam param;
	private BitmapManager bitmapManager = BitmapManager.get();
	private ItemClickCallBack callBack;

	/**
	 * Running timers keyed "id_termId"; all of them are cancelled and dropped at the start of the
	 * next calutetimer.
	 */
	private HashMap<String, MyCountTimer> timerMap = new HashMap<String, MyCountTimer>();
	/**
	 * Used as a set of keys bound at least once since the last calutetimer; each value is just its
	 * key.
	 */
	private Map<String, String> bmap = new HashMap<String, String>();
	/**
	 * Text view each tag's countdown is currently shown in.
	 */
	private Map<String, TextView> viewMap = new HashMap<String, TextView>();

	public OneShoppingEndAdater(AbsListView view,Collection<OneShoppingEndBean> list) {
		super(view, list, R.layout.one_shopping_end_grid_item);
		initParams();
	}

	private void initParams() {
		// For example, a 1080 px screen at density 3 removes 60 dp = 180 px, giving cellW 900 and
		// w 300, so images are 300 x 300.
		int cellW = DensityUtils.getScreenW(mCxt)
				- DensityUtils.dip2px(mCxt, 45 + 15);
		int w =cellW/3;
		param = new BitmapParam(w, w);
	}

	public void setCallBack(ItemClickCallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * left_time is in seconds, so "45" starts a 45000 ms timer; a null list only cancels and
	 * clears.
	 */
	public void calutetimer(List<OneShoppingEndBean> list) {
		if (!timerMap.isEmpty()) {// 存在上次刷新的倒计时，清除
			Iterator<String> iter = timerMap.keySet().iterator();
			while (iter.hasNext()) {
				String str = iter.next();
				MyCountTimer timer = timerMap.get(str);
				timer.cancel();
			}
		}
		// Clearing viewMap and bmap as well forces every key to be attached again on its next
		// bind.
		timerMap.clear();
		bmap.clear();
		viewMap.clear();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				OneShoppingEndBean bean = list.get(i);
				if (!StringUtils.isNullWithTrim(bean.getLeft_time())) { // 有剩余时间，开始倒计时
					String tagStr = bean.getId() + "_" + bean.getTerm_id();
					MyCountTimer timer = new MyCountTimer(
							1000 * Long.parseLong(bean.getLeft_time()), 10,
							tagStr);
					timer.start();
					timerMap.put(tagStr, timer);
				}
			}
		}
	}

	@Override
	public void convert(AdapterHolder helper, OneShoppingEndBean bean,boolean enable) {
		
		View end_main = helper.getView(R.id.end_main);
		ImageView end_image = (ImageView) helper.getView(R.id.end_image);
		TextView end_title = (TextView) helper.getView(R.id.end_title);
		TextView end_time = (TextView) helper.getView(R.id.end_time);

		end_title.setText(bean.getName());

		// 复用的视图先解除旧倒计时的绑定
		Object oldTag = end_time.getTag();
		// A recycled end_time still tagged with another bean's key is detached only while it is
		// still that key's owner in viewMap. setShowTxt(null) is called on the old timer, and the
		// key's viewMap entry is dropped. If another view has already taken the key over, it is
		// left alone.
		if (oldTag != null && viewMap.get(oldTag) == end_time
				&& !oldTag.equals(bean.getId() + "_" + bean.getTerm_id())) {
			MyCountTimer oldTimer = timerMap.get(oldTag);
			if (oldTimer != null) {
				oldTimer.setShowTxt(null);
			}
			viewMap.remove(oldTag);
		}

		// 时间
		long leftTime = 0;
		if (!StringUtils.isNullWithTrim(bean.getLeft_time())) {
			leftTime =Long.parseLong(bean.getLeft_time());
		}

		if (leftTime <= 0) { // 结束了（已揭晓）
			// Status "2" shows the revealed text, and any other status shows the waiting text.
			if ("2".equals(bean.getStatus())) {
				end_time.setText("已揭晓");
			} else {
				end_time.setText("等待揭晓");
			}
		} else {// 正在揭晓
			String tagStr = bean.getId() + "_" + bean.getTerm_id();
			// A tag's timer is attached on its first bind after calutetimer, and again whenever
			// the tag is bound into a different view.
			if (!bmap.containsKey(tagStr) || viewMap.get(tagStr) != end_time) {
				// The tag lets a later bind of this recycled view find and detach the key it held.
				end_time.setTag(tagStr);
				viewMap.put(tagStr, end_time);
				MyCountTimer timer = timerMap.get(tagStr);
				if (timer != null) {
					if (leftTime <= 0) {
						end_time.setText("00分00秒00");
						timer.setShowTxt(null);
					} else {
						if (timer.isIsfinish()) { // 超过定时器的最大值后，重新赋值
							// The replacement runs for the bean's full left_time again, not for
							// what remained on the old timer.
							timer = new MyCountTimer(1000 * leftTime, 10, tagStr);
							timer.start();
							timerMap.put(tagStr, timer);
						}
						timer.setShowTxt(end_time);
					}
				} else {
					// No timer exists when calutetimer was not given this bean, so a fixed zero
					// time is shown.
					end_time.setText("00分00秒00");
				}
			}
			// Marks the key as bound so later binds into the same view skip reattaching.
			bmap.put(tagStr, tagStr);
		}

		// The existing layout params are changed in place; the new size takes effect on the next
		// layout pass.
		end_image.getLayoutParams().width = param.getDesWidth();
		end_image.getLayoutParams().height = param.getDesHeight();
		bitmapManager.display(end_image, bean.getMiddle_image());

		// Bean and mPosition are stored as tags on the clickable root so onClick can read them
		// back.
		end_main.setTag(R.id.selected_item, bean);
		end_main.setTag(R.id.selected_position, mPosition);
		end_main.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// The position tag is read back through its string form; with no callback set, clicks do
		// nothing.
		if (callBack != null) {
			callBack.onCallBack(v, v.getTag(R.id.selected_item),
					Integer.parseInt(v.getTag(R.id.selected_position)
							.toString()));
		}
	}
}
