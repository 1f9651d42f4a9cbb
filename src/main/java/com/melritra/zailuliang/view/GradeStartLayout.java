/*
 * Builds a horizontal row of five star checkboxes that together form a rating. A tap on a star
 * checks that star and every star before it. setStartNumber checks a given count of stars in code.
 * Both paths rebuild the shared selection list and report its size to an optional listener, and
 * that size is what getStartNumber returns.
 */
package com.melritra.zailuliang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.melritra.zailuliang.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  评价星级(代码式)
 */
public class GradeStartLayout extends LinearLayout{

    private Context mContext;

    /**
     * Keys are the star positions 1 to 5, which are also the view ids.
     */
    private HashMap<Integer,CheckBox> mCheckBoxMap = new HashMap<>();
    /**
     * Holds the positions of the checked stars, and its size is the current rating, which is 0
     * until the first tap or setStartNumber call.
     */
    private List<Integer> mSelectList = new ArrayList<>();
    private StartStatusListener mStartListener;


    public GradeStartLayout(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public GradeStartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public GradeStartLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        for (int i = 0; i < 5; i++) {
            final CheckBox box = new CheckBox(mContext);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT , LayoutParams.WRAP_CONTENT);
            params.leftMargin = 5;
            params.gravity = Gravity.CENTER_VERTICAL;
            int pos = i+1;
            box.setId(pos);
            mCheckBoxMap.put(pos , box);
            box.setButtonDrawable(R.drawable.comment_rating_selector); //设置按钮背景
            box.setOnClickListener(new StartClickListener(pos));
            addView(box , params);
        }
    }

    /**
     * 设置星星显示状况
     * @param startNum 星星数
     */
    public void setStartNumber(int startNum){
        mSelectList.clear();
        // Stars are checked in the map's iteration order until startNum are selected. A startNum
        // of 5 or more checks all of them, and 0 or less checks none.
        for (Map.Entry<Integer , CheckBox> valueEntry: mCheckBoxMap.entrySet()) {
            int pos = valueEntry.getKey();
            CheckBox box = valueEntry.getValue();
            if(mSelectList.size()<startNum){
                mSelectList.add(pos);
                box.setChecked(true);
            }else {
                box.setChecked(false);
            }
        }
        if(mStartListener!=null){
            mStartListener.onStartStatusListener(mSelectList.size());
        }
    }

    /**
     * 星星状态监听器
     * @param listener 监听器
     */
    public void setStartStatusListener(StartStatusListener listener){
        mStartListener = listener;
    }

    /**
     * 获取当前星星数
     */
    public int getStartNumber(){
        return mSelectList.size();
    }

    private class StartClickListener implements OnClickListener{
        private int mId;
        public StartClickListener(int id){
            mId = id;
        }
        @Override
        public void onClick(View v) {
            // The checkbox toggles itself before this runs, and every box is then set explicitly.
            // Example: tapping star 3 checks 1 to 3 and reports 3, and tapping an already-checked
            // star 3 still leaves it checked.
            mSelectList.clear();
            for (Map.Entry<Integer , CheckBox> valueEntry: mCheckBoxMap.entrySet()) {
                int pos = valueEntry.getKey();
                CheckBox box = valueEntry.getValue();
                if(pos<=mId){
                    mSelectList.add(pos);
                    box.setChecked(true);
                }else {
                    box.setChecked(false);
                }
            }
            if(mStartListener!=null){
                mStartListener.onStartStatusListener(mSelectList.size());
            }
        }
    }

    /**
     * Receives the number of checked stars after each tap or setStartNumber call.
     */
    public interface StartStatusListener {
        void onStartStatusListener(int startNum);
    }
}
