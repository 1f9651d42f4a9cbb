/*
 * Binds each order row of an express create-order list. For every row it fills the views from an
 * ExpressAddOrderEntity, writes edits back into that entity, and passes clicks to listeners that
 * the hosting screen supplies through the setters. convert stores the row's views in adapter
 * fields, so those fields always point at the row bound most recently. Anything a callback needs
 * for its own row travels in view tags: the position, the entity, the counter and the container.
 * setExpressConfBean and setLoginBean should be called before rows bind. convert and the click
 * handlers read the config's weights, special flag and time window, and a null login bean turns
 * each click into a call to mLoginListener.
 */
package com.melritra.zailuliang.adapter.express;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.widget.RecyclerBaseAdapter;
import com.melritra.zailuliang.core.widget.RecyclerBaseHolder;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.express.ExpressAddOrderEntity;
import com.melritra.zailuliang.data.express.ExpressConfBean;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.view.dialog.ODialog;

import java.util.ArrayList;
import java.util.List;

/****创建订单adapter******/
public class ExpressMainAdapter extends RecyclerBaseAdapter<ExpressAddOrderEntity> implements
		View.OnClickListener {

	private LinearLayout mDelBtnLl;
	private LinearLayout mAddBtnLl;
	private View.OnClickListener mExpressListener;
	private LinearLayout mExpressLl;
	private ImageView mFastExplain;
	private CheckBox mFastCheckbox;
	private View.OnClickListener mDelListener;
	private View.OnClickListener mAddListener;
	private EditText mRemarkEt;
	private LinearLayout mAddLl;
	private RelativeLayout mRemarkRl;
	private View.OnClickListener mHideListener;
	private TextView mExpressTv;
	private EditText mInfoEt;
	private RelativeLayout mInfoRl;
	private RecyclerView mItemWeightRl;
	private View.OnClickListener mFreeListener;
	/**
	 * Weight options copied from mExpressConfBean.pickweights, rebuilt on each bind. The weight
	 * click callback indexes into it and marks the chosen entry's select field.
	 */
	private ArrayList<ExpressConfBean.PickWeights> mList;
	private TextView mFastStr;
	private LinearLayout mFastLl;
	private ExpressConfBean mExpressConfBean;
	private TextView mExpressDescTv;
	private View mExpressDescLy;
	private View.OnClickListener mLoginListener;
	private LoginBean mLoginBean;
	/**
	 * Background colour for rows whose entity flags missing data, through isNullExpress,
	 * isNullEtBackground or isNullImgPz. It is already assigned when the constructor body builds
	 * mNullDrawable from it, because field initializers run right after super().
	 */
	private int mNullBg = Color.parseColor("#FEE9E8");
	private final GradientDrawable mDrawable;
	private final GradientDrawable mNullDrawable;
	private ImageView mInfoIv;
	private ImageView mInfoDelIv;
	private TextView mInfotipsIv;
	private View.OnClickListener mSelImgListener;
	private View.OnClickListener mDelImgListener;
	private TextView mClickPasteTv;
	private View mFastView;
	private View mInfoImgLl;
	private TextView mNumTv;


	/**
	 * Both drawables use a corner radius of 4 dp converted to pixels. mDrawable is the normal
	 * info-box frame, built with base_page_bgcolor. mNullDrawable is filled with mNullBg to
	 * highlight an empty required info field.
	 */
	public ExpressMainAdapter(Context context, List<ExpressAddOrderEntity> mDatasList) {
		super(context, mDatasList, R.layout.item_express_main);
		int radius = DensityUtils.dip2px(mContext, 4);
		mDrawable = GradientDrawableUtils.getRectangleShapDrawable(Color.TRANSPARENT, 1,
				mContext.getResources().getColor(R.color.base_page_bgcolor),Color.TRANSPARENT, 0,
				radius,radius,radius,radius
				);
		mNullDrawable = GradientDrawableUtils.getRectangleShapDrawable(mNullBg, 0, Color.TRANSPARENT, Color.TRANSPARENT, 0,
				radius,radius,radius,radius
				);
	}


	@Override
	protected void convert(RecyclerBaseHolder helper, ExpressAddOrderEntity item) {
		// Every lookup overwrites the shared field. From here on the fields describe this row only
		// until the next convert call.
		mExpressTv = helper.getView(R.id.express_tv);
		mExpressLl = helper.getView(R.id.express_ll);
		mInfoImgLl = helper.getView(R.id.info_img_ly);
		mExpressDescTv = helper.getView(R.id.express_desc_tv);
		mExpressDescLy = helper.getView(R.id.express_desc_ly);
		mInfoEt = helper.getView(R.id.info_et);
		mNumTv = helper.getView(R.id.num_tv);
		mClickPasteTv = helper.getView(R.id.click_paste_tv);
		mInfoRl = helper.getView(R.id.info_rl);
		mItemWeightRl = helper.getView(R.id.item_weight_rl);
		mFastStr = helper.getView(R.id.fast_str);
		mFastLl = helper.getView(R.id.fast_ll);
		mFastView = helper.getView(R.id.fast_view);
		mFastExplain = helper.getView(R.id.fast_explain);
		mFastCheckbox = helper.getView(R.id.fast_checkbox);
		mRemarkEt = helper.getView(R.id.remark_et);
		mRemarkRl = helper.getView(R.id.remark_rl);
		//底部
		mDelBtnLl = helper.getView(R.id.del_btn_ll);
		mAddBtnLl = helper.getView(R.id.add_btn_ll);
		mAddLl = helper.getView(R.id.add_ll);
		//图片
		mInfoIv = helper.getView(R.id.info_img);
		mInfoDelIv = helper.getView(R.id.info_img_delete);
		mInfotipsIv = helper.getView(R.id.info_img_tips);
		// The add control appears only on the last row, and never once mPosition reaches 7. With 3
		// rows, only row 2 shows it. With 8 rows, the last index is 7, so no row shows it.
		if(mPosition >= 7){
			mAddLl.setVisibility(View.GONE);
		}else{
			if(mPosition == mDatasList.size()-1){
				mAddLl.setVisibility(View.VISIBLE);
			}else{
				mAddLl.setVisibility(View.GONE);
			}
		}

			mItemWeightRl.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
			mItemWeightRl.setFocusable(false);
			mItemWeightRl.setFocusableInTouchMode(false);
			// A fresh list and a fresh ExpressItemWeightAdapter are made per bind. Without a
			// config bean, the list stays empty and no weight options show.
			mList = new ArrayList<ExpressConfBean.PickWeights>();
			if(mExpressConfBean != null) {
				mList.addAll(mExpressConfBean.pickweights);
			}
			final ExpressItemWeightAdapter weightAdapter = new ExpressItemWeightAdapter(mContext,
					mList, item);
			mItemWeightRl.setAdapter(weightAdapter);
			weightAdapter.setListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The clicked weight view carries its option index as the plain tag and the
					// row entity under its own id as key. A tag that is missing or not an Integer
					// is ignored.
					if (v.getTag() == null || !(v.getTag() instanceof Integer)) {
						return;
					}
					if(mLoginBean == null){
						mLoginListener.onClick(v);
						return;
					}
					int position = (Integer) v.getTag();
					ExpressAddOrderEntity itemWeight = (ExpressAddOrderEntity) v.getTag(v.getId());
					mList.get(position).select = position;
					itemWeight.setItemWeight(mList.get(position));
					mFreeListener.onClick(v);
				}
			});
		setClick();
			// Returning false leaves normal EditText touch handling intact. While the text can
			// scroll, the listener only asks the parent not to steal move events, so a drag
			// scrolls the text instead of the list.
			mInfoEt.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (v.getId() == R.id.info_et) {
						if (canVerticalScroll(mInfoEt)) {
							if (event.getAction() == MotionEvent.ACTION_MOVE) {
								v.getParent().requestDisallowInterceptTouchEvent(true);
								if (event.getAction() == MotionEvent.ACTION_UP) { //如果手指离开屏幕则取消禁止
									v.getParent().requestDisallowInterceptTouchEvent(false);
								}
							}
						}
					}
					return false;
				}
			});
			// Losing focus in either text field notifies mHideListener with the field that lost
			// it. No call is made while the listener is unset.
			mRemarkEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (!hasFocus) {
						if(mHideListener != null) {
							mHideListener.onClick(v);
						}
					}
				}
			});
			mInfoEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (!hasFocus) {
						if(mHideListener != null){
							mHideListener.onClick(v);
						}
					}
				}
			});
		mFastCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(!DateUtils.withCurrenTime(mExpressConfBean.specialtime.e) ||
						DateUtils.withCurrenEqualTime(mExpressConfBean.specialtime.s) || mLoginBean
						== null){
					mDatasList.get((Integer) buttonView.getTag()).setFastExplain(false);
					buttonView.setChecked(false);
				}

			}
		});
		// The plain tag holds the watcher added in an earlier bind of this recycled view. Removing
		// it first stops old watchers from writing into other rows' entities. The entity itself
		// lives under the id key, a separate tag slot.
		if(mRemarkEt.getTag() instanceof TextWatcher){
			mRemarkEt.removeTextChangedListener((TextWatcher)mRemarkEt.getTag());
		}
		mRemarkEt.setTag(mRemarkEt.getId(), item);
			// Reads its entity from the watched EditText's tag rather than from adapter fields, so
			// later binds of other rows do not redirect the writes.
			TextWatcher mRemarkWatch= new TextWatcherClass(mRemarkEt) {
				@Override
				public void afterTextChanged(Editable s) {
					super.afterTextChanged(s);
					String  req = s.toString().trim();
					((ExpressAddOrderEntity) mText.getTag(mText.getId())).setRemark(req);
				}
			};
			mRemarkEt.addTextChangedListener(mRemarkWatch);
			mRemarkEt.setTag(mRemarkWatch);
		if(mInfoEt.getTag() instanceof TextWatcher){
			mInfoEt.removeTextChangedListener((TextWatcher)mInfoEt.getTag());
		}
		// The counter and the container go into keyed tags of the field itself, so the watcher
		// updates this row's views even after the shared fields move to another row.
		mInfoEt.setTag(R.id.num_tv, mNumTv);
		mInfoEt.setTag(R.id.info_rl, mInfoRl);
		mInfoEt.setTag(mInfoEt.getId(), item);
		TextWatcher mInfoWatch= new TextWatcherClass(mInfoEt) {
			@Override
			public void afterTextChanged(Editable s) {
				super.afterTextChanged(s);
				TextView num = ((TextView)mText.getTag(R.id.num_tv));
				View infoRl = (View) mText.getTag(R.id.info_rl);
				String  req = s.toString().trim();
				ExpressAddOrderEntity expressAddOrder = ((ExpressAddOrderEntity) mText.getTag(mText.getId()));
				expressAddOrder.setInfo(req);

				// Shows the trimmed length against a 200 limit. Text "  abc " gives "3/200".
				num.setText(req.length()+"/200");
				// The first non-empty edit after a missing-info highlight restores the normal
				// frame and clears the entity's flag. Later edits then skip this branch.
				if(expressAddOrder.isNullEtBackground() && req.length() > 0){
					infoRl.setBackground(mDrawable);
					expressAddOrder.setNullEtBackground(false);
				}
			}
		};
		mInfoEt.addTextChangedListener(mInfoWatch);
		mInfoEt.setTag(mInfoWatch);
			// The fast option shows only when the config has specialFlag 1. Otherwise it is hidden
			// and the entity's fast flag is cleared, so a hidden option is never left selected.
			if(mExpressConfBean != null && mExpressConfBean.specialFlag == 1){
				mFastLl.setVisibility(View.VISIBLE);
				mFastView.setVisibility(View.VISIBLE);
			}else{
				mFastLl.setVisibility(View.GONE);
				mFastView.setVisibility(View.GONE);
				item.setFastExplain(false);
			}
		if(!StringUtils.isNullWithTrim(item.getInfo())){
			mInfoRl.setBackground(mDrawable);
			mInfoEt.setText(item.getInfo());
		}else{
			if(item.isNullEtBackground()){
				mInfoRl.setBackground(mNullDrawable);
			}else{
				mInfoRl.setBackground(mDrawable);
			}
			mInfoEt.setText("");
		}
		mNumTv.setText(mInfoEt.getText().toString().trim().length()+"/200");
		if(item.getItemWeight() != null) {
			weightAdapter.setSelect(item.getItemWeight().select);
		}
		mFastCheckbox.setChecked(item.isFastExplain());
		mExpressDescLy.setVisibility(View.GONE);
		// With an express point chosen, its sname fills the selector. Its remark shows below only
		// when the remark is non-blank and img_flag is 1. Without one, the selector shows the
		// placeholder text and turns mNullBg if the entity marks it as missing.
		if(item.getExpressPoint() != null) {
			mExpressTv.setText(item.getExpressPoint().sname);
			mExpressTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
			mExpressLl.setBackgroundColor(mContext.getResources().getColor(R.color.white));
			if (!StringUtils.isNullWithTrim(item.getExpressPoint().remark) && item.getExpressPoint()
					.img_flag == 1) {
				mExpressDescLy.setVisibility(View.VISIBLE);
				mExpressDescTv.setText(item.getExpressPoint().remark);
			}
		}else{
			if(item.isNullExpress()){
				mExpressLl.setBackgroundColor(mNullBg);
			}else{
				mExpressLl.setBackgroundColor(mContext.getResources().getColor(R.color.white));
			}
			mExpressTv.setText("请选择");
			mExpressTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
		}
		if(!StringUtils.isNullWithTrim(item.getRemark())){
			mRemarkEt.setText(item.getRemark());
		}else{
			mRemarkEt.setText("");
		}
		// Logged out, both fields refuse focus, and their clicks reach onClick, which sends them
		// to mLoginListener. Logged in, setFocusableInTouchMode(true) also makes the view
		// focusable, which is why setFocusable is not repeated.
		if(mLoginBean == null){
			mInfoEt.setFocusable(false);
			mInfoEt.setFocusableInTouchMode(false);
			mRemarkEt.setFocusable(false);
			mRemarkEt.setFocusableInTouchMode(false);
		}else{
			mRemarkEt.setFocusableInTouchMode(true);
			mInfoEt.setFocusableInTouchMode(true);
		}
		// Applies the same time-window rule as the checkbox listener, and also clears the flag
		// when no config is set. A stale fast choice is dropped on every rebind.
		if(mExpressConfBean == null || !DateUtils.withCurrenTime(mExpressConfBean.specialtime.e) ||
				DateUtils.withCurrenEqualTime(mExpressConfBean.specialtime.s)){
			item.setFastExplain(false);
			mFastCheckbox.setChecked(false);
		}
		// The entity tagged on both image views lets onClick and the image listeners find this
		// row's entity without a position.
		mInfoIv.setTag(R.id.selected_item, item);
		mInfoDelIv.setTag(R.id.selected_item, item);
		//填充图片
		mInfoImgLl.setBackgroundColor(mContext.getResources().getColor(R.color.white));
		// The photo shown prefers getPzThbFile, then getSpzFile. Either way the delete icon
		// appears. With neither, the default picture shows, the delete icon hides, and the box
		// turns mNullBg if the entity flags a missing photo.
		if(!StringUtils.isNullWithTrim(item.getPzThbFile())) {
			BitmapManager.get().display(mInfoIv, item.getPzThbFile());
			mInfoDelIv.setVisibility(View.VISIBLE);
		}else if(!StringUtils.isNullWithTrim(item.getSpzFile())) {
			BitmapManager.get().display(mInfoIv, item.getSpzFile());
			mInfoDelIv.setVisibility(View.VISIBLE);
		} else {
			mInfoIv.setImageResource(R.drawable.express_addorder_pz_default);
			mInfoDelIv.setVisibility(View.GONE);
			if(item.isNullImgPz()){
				mInfoImgLl.setBackgroundColor(mNullBg);
			}
		}
	}


	/**
	 * Tags the buttons, the selector, the checkbox and the tips icon with mPosition so the outer
	 * listeners can tell which row was hit. The paste text view carries its row's info EditText
	 * instead. All of these clicks go through this adapter's onClick.
	 */
	private void setClick(){
		mDelBtnLl.setTag(mPosition);
		mAddBtnLl.setTag(mPosition);
		mExpressLl.setTag(mPosition);
		mFastCheckbox.setTag(mPosition);
		mClickPasteTv.setTag(mInfoEt);
		mClickPasteTv.setOnClickListener(this);
		mInfotipsIv.setTag(mPosition);

		//点击事件
		mDelBtnLl.setOnClickListener(this);
		mAddBtnLl.setOnClickListener(this);
		mExpressLl.setOnClickListener(this);
		mFastExplain.setOnClickListener(this);
		mFastCheckbox.setOnClickListener(this);
		mRemarkEt.setOnClickListener(this);
		mInfoEt.setOnClickListener(this);
		mInfoIv.setOnClickListener(this);
		mInfotipsIv.setOnClickListener(this);
		mInfoDelIv.setOnClickListener(this);
	}

	public void setHideListener(View.OnClickListener mHideClick) {
		this.mHideListener = mHideClick;
	}

	public void setAddListener(View.OnClickListener mAddListener) {
		this.mAddListener = mAddListener;
	}

	public void setDelListener(View.OnClickListener mDelListener) {
		this.mDelListener = mDelListener;
	}

	public void setExpressListener(View.OnClickListener mExpressListener) {
		this.mExpressListener = mExpressListener;
	}

	public void setFreeListener(View.OnClickListener mFreeListener) {
		this.mFreeListener = mFreeListener;
	}

	public void setLoginListener (View.OnClickListener mLoginListener) {
		this.mLoginListener = mLoginListener;
	}
	public void setExpressConfBean(ExpressConfBean mExpressConfBean) {
		this.mExpressConfBean = mExpressConfBean;
	}

	public void setLoginBean(LoginBean mLoginBean) {
		this.mLoginBean = mLoginBean;
	}

	public void setSelImgListener(View.OnClickListener mSelImgListener) {
		this.mSelImgListener = mSelImgListener;
	}

	public void setDelImgListener(View.OnClickListener mDelImgListener) {
		this.mDelImgListener = mDelImgListener;
	}

	@Override
	public void onClick(View v){
		// Every click is gated on login. Without a login bean, the view goes to mLoginListener and
		// nothing else happens.
		if(mLoginBean == null){
			mLoginListener.onClick(v);
			return;
		}
		switch (v.getId()){
			case R.id.del_btn_ll:
				// Deleting is refused when one order or none remains, so the list keeps at least
				// one order.
				if(mDatasList.size() <= 1){
					ToastUtils.showShortToast(mContext, "至少保留一个订单");
					return;
				}
				if(mDelListener != null){
					mDelListener.onClick(v);
				}
				break;
			case R.id.add_btn_ll:
				if(mAddListener != null){
					mAddListener.onClick(v);
				}
				break;
			case R.id.express_ll:
				if(mExpressListener != null){
					mExpressListener.onClick(v);
				}
				break;
			case R.id.fast_explain:
				//弹窗显示
				ODialog.showOneDialog(mContext, "提示", "我知道了", mContext.getString(R.string.express_first_diaog,
						mExpressConfBean.specialtime.s, mExpressConfBean.specialtime.e,
						mExpressConfBean.basetime), null);
				break;
			// CheckBox toggles itself before its click listener runs. The code then sets the state
			// explicitly from the entity's flag, so the model and the box stay in step. Outside
			// the time window it shows the allowed window and forces false without calling
			// mFreeListener.
			case R.id.fast_checkbox:
				int position = (Integer) v.getTag();
				if(!DateUtils.withCurrenTime(mExpressConfBean.specialtime.e)  ||
						DateUtils.withCurrenEqualTime(mExpressConfBean.specialtime.s)){
					ToastUtil.show(mContext, mContext.getString(R.string.express_first_tag,
							mExpressConfBean.specialtime.s, mExpressConfBean.specialtime.e));
					mDatasList.get(position).setFastExplain(false);
					((CheckBox) v).setChecked(false);
					return;
				}
				if(mDatasList.get(position).isFastExplain()){
					mDatasList.get(position).setFastExplain(false);
					((CheckBox) v).setChecked(false);
				}else{
					mDatasList.get(position).setFastExplain(true);
					((CheckBox) v).setChecked(true);
				}
				mFreeListener.onClick(v);
				break;
			case R.id.info_img:
				ExpressAddOrderEntity item = (ExpressAddOrderEntity) v.getTag(R.id.selected_item);
				// An existing getPzfile opens in the image viewer as a one-element array starting
				// at index 0. Otherwise the click asks mSelImgListener to choose a photo.
				if(!StringUtils.isNullWithTrim(item.getPzfile())){
					gotoShowImgs(item.getPzfile());
				}else{
					mSelImgListener.onClick(v);
				}
				break;
			case R.id.info_img_delete:
				mDelImgListener.onClick(v);
				break;
			case R.id.info_img_tips:
				DialogUtils.showExpressImgTipDialog(mContext, null);
				break;
			case R.id.click_paste_tv:
				EditText editText = (EditText) v.getTag();
				ClipboardManager clipboardManager = (ClipboardManager) mContext
						.getSystemService(Context.CLIPBOARD_SERVICE);
				String pasteStr=null;
				// Any failure here leaves pasteStr null, such as an empty clipboard, a missing
				// clip or a clip item without text, so nothing is pasted.
				try {
					pasteStr= clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().trim();
				}catch (Exception e){
					e.printStackTrace();
				}
				if(!StringUtils.isNullWithTrim(pasteStr) ){
					// Setting the text fires the info watcher, which updates the entity and
					// counter. The cursor then goes to the end of the trimmed text.
					editText.setText(pasteStr);
					editText.setSelection(editText.getText().toString().trim().length());
				}
				break;
		}
	}

	private void gotoShowImgs(String url){
		String[] strings  = {url};
		IntentUtils.showImgsActivity(mContext, strings, 0);
	}

	/**
	 * Compares the text layout's full height with the visible height inside the compound padding.
	 * Example: a layout of 300, a view height of 200 and padding of 10 + 10 give an extent of 180
	 * and a difference of 120. At scrollY 0 this returns true, since 0 < 119. Short content, for
	 * example a difference of -50 at scrollY 0, returns false.
	 */
	private boolean canVerticalScroll(EditText editText) {
		//滚动的距离
		int scrollY = editText.getScrollY();
		//控件内容的总高度
		int scrollRange = editText.getLayout().getHeight();
		//控件实际显示的高度
		int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText
				.getCompoundPaddingBottom();
		//控件内容总高度与实际显示高度的差值
		int scrollDifference = scrollRange - scrollExtent;

		if (scrollDifference == 0) {
			return false;
		}
		return (scrollY > 0)
				|| (scrollY < scrollDifference - 1);
	}

	/**
	 * A TextWatcher with empty callbacks that only remembers the EditText it watches. Subclasses
	 * read their row's data from that field's tags inside afterTextChanged.
	 */
	class TextWatcherClass implements TextWatcher {
		public EditText mText;

		public TextWatcherClass(EditText mText) {
			this.mText = mText;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}
}
