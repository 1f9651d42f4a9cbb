/*
 * Backs a ListView of payment amounts from InputMoneyEntity rows. Rows with status 0 show their
 * fixed money value read-only. Other rows are blank number fields whose typed text is written back
 * into the entity's money, with "0" stored for empty text. Typing and gaining focus both report
 * the row position through MoneySelectCallBack, which must be set with setMoneyListener before the
 * list is shown.
 */
package com.melritra.zailuliang.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.oneshopping.InputMoneyEntity;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.List;

/**
 * 
 * @ClassName: SelectInputMoneyAdapter
 * @Description: 输入自定义的支付金额adapter
 *
 */
public class SelectInputMoneyAdapter extends BaseAdapter {
	private Context mContext;
	
	private LayoutInflater mInflater;
	private List<InputMoneyEntity> mMoneyEntityList;
	private MoneySelectCallBack mMoneySelectListener;

	public SelectInputMoneyAdapter(Context context,List<InputMoneyEntity> moneyEntityList) {
		mContext = context;
		this.mMoneyEntityList = moneyEntityList;
		mInflater = LayoutInflater.from(this.mContext);
	}

	public int getCount() {
		return mMoneyEntityList.size();
	}

	public Object getItem(int position) {
		return mMoneyEntityList.get(position);
	}

	public long getItemId(int positon) {
		return positon;
	}

	/**
	 * Views are recycled, so the watcher from an earlier bind is kept in the EditText's tag and
	 * removed first. Without that, typing would also write into the entity the view showed before.
	 * The fixed-value setText runs after the removal, so it does not fire the old watcher.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null){
			convertView = mInflater.inflate(R.layout.fixed_recharge_item,parent,false);
		}
        final EditText mEditText= (EditText)ViewHolder.getView(convertView, R.id.input_money_et);
		
		
		final  InputMoneyEntity mInputMoneyEntity =mMoneyEntityList.get(position);
		Object oldWatcher = mEditText.getTag(R.id.input_money_et);
		if(oldWatcher instanceof TextWatcher){
			mEditText.removeTextChangedListener((TextWatcher) oldWatcher);
			mEditText.setTag(R.id.input_money_et, null);
		}
		if(mInputMoneyEntity.status ==0){//固定值
			mEditText.setText(mInputMoneyEntity.money);
			mEditText.setInputType(InputType.TYPE_NULL);
		}else{//可输入为动态值
			// Rebinding an editable row clears anything typed on screen; the entity's money then
			// shows only as the hint.
			mEditText.setText("");
			mEditText.setHint(mInputMoneyEntity.money);
			mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);   
			TextWatcher watcher = new TextWatcher() {
				@Override
				public void afterTextChanged(Editable s) {
					if(TextUtils.isEmpty(s.toString())){
						mInputMoneyEntity.money ="0";
					}else{
						mInputMoneyEntity.money =s.toString();
					}
					mMoneySelectListener.selectMoneyListener(position);
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {

				}
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {

				}
			};
			mEditText.addTextChangedListener(watcher);
			mEditText.setTag(R.id.input_money_et, watcher);
		}
		
		 
		mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){//选中相应的条目
					mMoneySelectListener.selectMoneyListener(position);
				}
				// For any bound row, position is below the list size, so this check passes every
				// time and the keyboard is hidden on each focus change, whether focus is gained or
				// lost. Exceptions thrown while hiding it are ignored.
				if(position!=mMoneyEntityList.size()){
					try{
						InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);  
						imm.hideSoftInputFromWindow(v.getWindowToken(), 0);  
					}catch(Exception e){
					}
				}
			} 
		});
		
		return convertView;
	}
	
	public interface MoneySelectCallBack{
		//选择金额回调
		public void selectMoneyListener(int position);
	}
	
	public void setMoneyListener(MoneySelectCallBack  moneySelectListener){
		this.mMoneySelectListener = moneySelectListener;
	}

}
