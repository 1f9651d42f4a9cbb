/*
 * Search bar built from an inflated layout: a back icon, a search button, and a text field that
 * shows a search icon on its left and a clear icon on its right only while it holds text. Clicks,
 * the keyboard search action and a tap on the clear icon go to listeners set by the caller. Each
 * text change refreshes the icons and is then forwarded to one optional watcher. Skin settings
 * decide the top spacer, the button colour and the back icon.
 */
package com.melritra.zailuliang.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.utils.SkinUtils;

/**
 * this view is used to search input edittext
 */
public class SearchBoxView extends RelativeLayout implements View.OnClickListener, TextWatcher, View.OnTouchListener {

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    public ImageView mReturnIv;
    public TextView mSearchTv;
    public EditText mSearchEt;

    private View.OnClickListener mBackListener;
    private View.OnClickListener mSearchListener;
    private TextWatcher mTextWatcher;
    private OnClickListener mClearListener;
    private OnClickListener mSearchTypeListener;

    private int searchType = 0; // 非0时点击搜索按钮优先回调 mSearchTypeListener


    private View rootRlStatusView;
    public SearchBoxView(Context context) {
        super(context);
        init(context);
    }

    public SearchBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * A positive search_type makes the search button call listener instead of the normal search
     * listener, and label replaces the button text.
     */
    public void setSearchTypeLabel(int search_type,String label,OnClickListener listener){
        searchType = search_type;
        mSearchTv.setText(label);
        mSearchTypeListener = listener;
    }

    public void setEditText(String text) {
        mSearchEt.setText(text);
    }


    /**
     * index must lie between 0 and the length of text.
     */
    public void setEditText(String text, int index) {
        mSearchEt.setText(text);
        mSearchEt.setSelection(index);
    }

    public void hideBackIcon() {
        mReturnIv.setImageBitmap(null);
        mReturnIv.setVisibility(INVISIBLE);
    }

    public void hideSearchBtn() {
        mSearchTv.setText(null);
        mSearchTv.setVisibility(INVISIBLE);
    }


    /**
     * Runs from each constructor after the field initializers for deleteImage and icon, so the
     * setBounds calls below act on drawables that are already loaded.
     */
    private void init(Context context) {
        this.mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.search_box_view, this);

        rootRlStatusView = view.findViewById(R.id.root_Rl_status);

        if (SkinUtils.getInstance().isSetStatusBar()){
            // 防止沉浸式状态栏覆盖
            rootRlStatusView.setVisibility(VISIBLE);
            // The spacer takes the status bar height, so the box sits below the status bar when it
            // is drawn over content.
            rootRlStatusView.getLayoutParams().height = DensityUtils.getStatusHeight(mContext);
        }else{
            rootRlStatusView.setVisibility(GONE);
        }

        mReturnIv = (ImageView) view.findViewById(R.id.return_iv);
        mSearchTv = (TextView) view.findViewById(R.id.search_tv);
        mSearchEt = (EditText) view.findViewById(R.id.search_et);

        mSearchTv.setTextColor(SkinUtils.getInstance().getTopSearchTxtColor());

        int k = DensityUtils.dip2px(mContext, 15);
        int w = DensityUtils.dip2px(mContext, 12);

        // setCompoundDrawables draws with these bounds, so without them both icons would have zero
        // size: 15dp for the clear icon, 12dp for the search icon.
        deleteImage.setBounds(0, 0, k, k);
        icon.setBounds(0, 0, w, w);

        mReturnIv.setImageDrawable(SkinUtils.getInstance().getTopSearchBackIcon());

        initListener();
        // Sets the first icons, which is only the search icon while the text is empty.
        manageClearButton();
    }

    private void initListener() {
        mReturnIv.setOnClickListener(this);
        mSearchTv.setOnClickListener(this);
        mSearchEt.addTextChangedListener(this);
        mSearchEt.setOnTouchListener(this);
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search or done key acts like the search button, but always goes
                // through mSearchListener whatever searchType is, and it consumes the action even
                // with no listener set.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    if (mSearchListener != null)
                        mSearchListener.onClick(mSearchTv);
                    return true;
                }
                return false;
            }
        });
    }

    public void setBackOnClickListener(OnClickListener listener) {
        this.mBackListener = listener;
    }

    public void setSearchOnClickListener(OnClickListener listener) {
        this.mSearchListener = listener;
    }

    public void setmClearListener(OnClickListener mClearListener) {
        this.mClearListener = mClearListener;
    }

    /**
     * Field initializers run after the RelativeLayout constructor, so getResources is already
     * usable here.
     */
    Drawable deleteImage = getResources().getDrawable(R.drawable.icon_edit_delete);

    public void setDeleteImage(int drawable, int w, int h) {
        this.deleteImage = getResources().getDrawable(drawable);
        deleteImage.setBounds(0, 0, w, h);
        manageClearButton();
    }

    Drawable icon = getResources().getDrawable(R.drawable.home_top_edit_search);

    public void setIconResource(int drawable, int w, int h) {
        this.icon = getResources().getDrawable(drawable);
        icon.setBounds(0, 0, w, h);
        manageClearButton();
    }

    /**
     * Keeps a single watcher, so a second call replaces the first rather than adding to it.
     */
    public void addTextChangedListener(TextWatcher watcher) {
        this.mTextWatcher = watcher;
    }

    @Override
    public void onClick(View v) {

        int i = v.getId();
        if (i == R.id.return_iv) {
            if (mBackListener != null)
                mBackListener.onClick(v);

        } else if (i == R.id.search_tv) {
            // A positive searchType with a type listener set sends the click only to
            // mSearchTypeListener; zero, or no type listener, falls through to mSearchListener.
            if (searchType > 0){
                if (mSearchTypeListener != null) {
                    mSearchTypeListener.onClick(v);
                    return;
                }
            }
            if (mSearchListener != null)
                mSearchListener.onClick(v);

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (mTextWatcher != null)
            mTextWatcher.beforeTextChanged(s, start, count, after);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Refreshes the right icon before forwarding, so the clear icon appears with the first
        // character and disappears when the text becomes empty.
        manageClearButton();
        if (mTextWatcher != null)
            mTextWatcher.onTextChanged(s, start, before, count);

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mTextWatcher != null)
            mTextWatcher.afterTextChanged(s);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Index 2 is the right drawable; when no clear icon is shown, there is nothing to hit.
        if (mSearchEt.getCompoundDrawables()[2] == null) {
            return false;
        }

        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }

        // Touch released over the clear icon on the right
        if (event.getX() > mSearchEt.getWidth()
                - mSearchEt.getPaddingRight()
                - deleteImage.getIntrinsicWidth()) {
            // The hit zone is the right padding plus the icon's intrinsic width, not the bounds
            // set on it; e.g. width 300, padding 10 and intrinsic width 40 accept x above 250.
            // Clearing also triggers onTextChanged, which notifies the watcher.
            mSearchEt.setText("");
            removeClearButton();
            if (mClearListener != null) {
                mClearListener.onClick(v);
            }
        }
        // Returning false lets the EditText still handle the touch itself.
        return false;
    }

    void manageClearButton() {
        if (mSearchEt.getText().toString().equals(""))
            removeClearButton();
        else
            addClearButton();
    }

    void removeClearButton() {
        // Top and bottom drawables keep their current values; only left and right are set.
        mSearchEt.setCompoundDrawables(icon,
                mSearchEt.getCompoundDrawables()[1],
                null,
                mSearchEt.getCompoundDrawables()[3]);

        // The gap between text and icons is 5dp without the clear icon and 8dp with it.
        int zpnew = DensityUtils.dip2px(mContext, 5);
        mSearchEt.setCompoundDrawablePadding(zpnew);

    }

    void addClearButton() {
        mSearchEt.setCompoundDrawables(icon,
                mSearchEt.getCompoundDrawables()[1],
                deleteImage,
                mSearchEt.getCompoundDrawables()[3]);

        int zpnew = DensityUtils.dip2px(mContext, 8);
        mSearchEt.setCompoundDrawablePadding(zpnew);
    }


}
