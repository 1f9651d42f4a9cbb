/*
 * Shows a five-face rating row with a title and a description label, and turns the tapped face
 * into a score of 2, 4, 6, 8 or 10. On a tap, all faces are reset to their normal images.
 * setCheckInScore then swaps in the pressed image for the chosen face, sets the label from one of
 * two text sets picked by isEbussiness, and plays a short pop animation, after which the
 * registered ScoreChange listener is told the score. setScore drives the same display from code
 * without notifying the listener, and setNoClick blocks taps while setScore keeps working.
 */
package com.melritra.zailuliang.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;

/**
 * description :  外卖评分
 */

public class TakeAwayScoreView extends LinearLayout implements View.OnClickListener {

    /**
     * Faces 1 through 5 map to scores 2 through 10 in steps of 2, both in onClick and in
     * setCheckInScore.
     */
    private ImageView expressionIv1, expressionIv2, expressionIv3, expressionIv4, expressionIv5;
    private TextView nameTv, describeNameTv;
    private Context mContext;
    private int score;
    /**
     * Chooses which label set setCheckInScore writes; set it before a score is shown, because
     * changing it later does not rewrite the current label.
     */
    private boolean isEbussiness;
    private LayoutInflater layoutInflater;

    /**
     * When true, onClick returns at once, so the images, the score and the listener all stay
     * untouched; setScore is not affected.
     */
    private boolean noClick;

    public TakeAwayScoreView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public TakeAwayScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public TakeAwayScoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }


    private void init() {
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as root attaches the layout directly, so the children found
        // below live inside this LinearLayout.
        View view = layoutInflater.inflate(R.layout.takeaway_item_score_view, this);
        nameTv = view.findViewById(R.id.score_name_tv);
        describeNameTv = view.findViewById(R.id.describe_name_tv);
        expressionIv1 = view.findViewById(R.id.expression_iv_1);
        expressionIv2 = view.findViewById(R.id.expression_iv_2);
        expressionIv3 = view.findViewById(R.id.expression_iv_3);
        expressionIv4 = view.findViewById(R.id.expression_iv_4);
        expressionIv5 = view.findViewById(R.id.expression_iv_5);

        // All five faces share this view as click handler, and onClick tells them apart by view
        // id.
        expressionIv1.setOnClickListener(this);
        expressionIv2.setOnClickListener(this);
        expressionIv3.setOnClickListener(this);
        expressionIv4.setOnClickListener(this);
        expressionIv5.setOnClickListener(this);
    }

    public void setNameTv(String nameStr) {
        nameTv.setText(nameStr);
    }

    public void setEbussiness(boolean ebussiness) {
        isEbussiness = ebussiness;
    }

    public void setDescribeTv(String descStr) {
        describeNameTv.setText(descStr);
    }

    public void setNameColor(int color) {
        nameTv.setTextColor(color);
    }

    public void setDescribeColor(int color) {
        describeNameTv.setTextColor(color);
    }

    /**
     * 动画
     */
    private void setScaleAnimator(View view) {

        // Both axes animate together from 0.8 to 1.1 to 1 over 500 ms, so the face shrinks,
        // overshoots slightly and settles at normal size.
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 1.1f, 1f);
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 1.1f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(oa1).with(oa2);
        animatorSet.setDuration(500);
        animatorSet.start();

    }

    @Override
    public void onClick(View view) {

        if (noClick) {
            return;
        }

        // Clearing every face first leaves only one pressed image, because setCheckInScore sets
        // the image of the chosen face only.
        setExpressionDefault();
        switch (view.getId()) {
            case R.id.expression_iv_1:
                score = 2;
                setCheckInScore(2);
                break;

            case R.id.expression_iv_2:

                score = 4;
                setCheckInScore(4);
                break;

            case R.id.expression_iv_3:

                score = 6;
                setCheckInScore(6);
                break;

            case R.id.expression_iv_4:
                score = 8;
                setCheckInScore(8);

                break;

            case R.id.expression_iv_5:
                score = 10;
                setCheckInScore(10);
                break;
        }

        // Fires on every tap that gets past noClick, including a repeat tap on the face already
        // selected, which sends the same score again.
        if (mScoreChange != null) {
            mScoreChange.onScoreChangeListener(score);
        }
    }

    private void setExpressionDefault() {
        expressionIv1.setImageResource(R.drawable.takeaway_expression_noraml_1);
        expressionIv2.setImageResource(R.drawable.takeaway_expression_noraml_2);
        expressionIv3.setImageResource(R.drawable.takeaway_expression_noraml_3);
        expressionIv4.setImageResource(R.drawable.takeaway_expression_noraml_4);
        expressionIv5.setImageResource(R.drawable.takeaway_expression_noraml_5);
    }

    /**
     * Stores the score and marks its face, but neither resets the other faces nor calls the
     * listener; use setScore for a full refresh. A value other than 2, 4, 6, 8 or 10 is still
     * stored but matches no case, so label and images stay as they were: setCheckInScore(5) leaves
     * the display unchanged while getScore() returns 5.
     */
    public void setCheckInScore(int score) {
        this.score = score;

        switch (score) {

            // Each case picks its label from the isEbussiness set or the other set, shows the
            // pressed drawable of its face and animates that face.
            case 2:
                if (isEbussiness) {
                    describeNameTv.setText("差评");
                } else {
                    describeNameTv.setText("非常不满意");
                }
                expressionIv1.setImageResource(R.drawable.takeaway_expression_pressed_1);
                setScaleAnimator(expressionIv1);
                break;
            case 4:
                if (isEbussiness) {
                    describeNameTv.setText("一般");
                } else {
                    describeNameTv.setText("不满意");
                }
                expressionIv2.setImageResource(R.drawable.takeaway_expression_pressed_2);
                setScaleAnimator(expressionIv2);
                break;
            case 6:
                if (isEbussiness) {
                    describeNameTv.setText("良好");
                } else {
                    describeNameTv.setText("一般");
                }
                expressionIv3.setImageResource(R.drawable.takeaway_expression_pressed_3);
                setScaleAnimator(expressionIv3);
                break;
            case 8:
                if (isEbussiness) {
                    describeNameTv.setText("很好");
                } else {
                    describeNameTv.setText("满意");
                }
                expressionIv4.setImageResource(R.drawable.takeaway_expression_pressed_4);
                setScaleAnimator(expressionIv4);
                break;
            case 10:
                if (isEbussiness) {
                    describeNameTv.setText("优质");
                } else {
                    describeNameTv.setText("非常满意");
                }
                expressionIv5.setImageResource(R.drawable.takeaway_expression_pressed_5);
                setScaleAnimator(expressionIv5);
                break;
        }

    }

    /**
     * Only gates taps; display and score can still change through setScore.
     */
    public void setNoClick(boolean noClick) {
        this.noClick = noClick;
    }

    public int getScore() {
        return score;
    }

    /**
     * Resets all faces before marking the given score, so a previously selected face does not stay
     * pressed; the listener is not notified.
     */
    public void setScore(int score) {
        setExpressionDefault();
        setCheckInScore(score);
    }

    private ScoreChange mScoreChange;

    public void setScoreChange(ScoreChange scoreChange) {
        mScoreChange = scoreChange;
    }

    /**
     * Implemented by the owner to hear score changes made by taps; the value passed is one of 2,
     * 4, 6, 8 or 10.
     */
    public interface ScoreChange {
        /**
         * @param score 选中变化
         */
        void onScoreChangeListener(int score);
    }
}
