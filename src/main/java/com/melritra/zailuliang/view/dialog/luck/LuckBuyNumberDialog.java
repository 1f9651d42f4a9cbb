/*
 * Lets the user pick how many wish coins to use, then reports that number. The count lives in
 * buyCartNumber. The minus and plus buttons change it, and typing into the number field changes it
 * through a watcher that validates the text. The minus icon switches to its disabled image
 * whenever the count is 1 or less. Confirming hands the count to the OnChildrenNumberListener and
 * dismisses; cancelling only dismisses. Both hide the soft keyboard first.
 */
package com.melritra.zailuliang.view.dialog.luck;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.utils.amap.ToastUtil;

public class LuckBuyNumberDialog extends Dialog implements android.view.View.OnClickListener {
    private OnChildrenNumberListener mNumberListener;
    /**
     * 当前购买商品的数量
     */
    private int buyCartNumber = 1;
    private int minCon = 0;
    private TextView noTvBtn;
    private TextView yesTvBtn;
    private Context mContext;
    private TextView cart_number_desc;
    private ImageView subIvBtn;
    private ImageView addIvBtn;
    private EditText numberEdit;
    private LinearLayout cartBuyNumberLayout;
    private int leftCoin, maxUseCoin;

    TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after each edit, including the setText calls made by the buttons. Blank text
            // resets the count to 1 without touching the field. A typed 0 becomes 1 in the field.
            // A typed value above the current count is replaced by the current count: with a count
            // of 3, typing 7 puts the field back to 3, while typing 2 lowers the count to 2. Each
            // replace re-enters this watcher with the new text.
            String numStr = s.toString();
            if (!StringUtils.isNullWithTrim(numStr)) {
                int join_num = Integer.valueOf(numStr);
                if (join_num == 0) {
                    join_num = 1;
                    s.replace(0, numStr.length(), (join_num + ""));
                }
                if (join_num > buyCartNumber) {
                    s.replace(0, numStr.length(), (buyCartNumber + ""));
                } else {
                    buyCartNumber = join_num;
                }
            } else {
                buyCartNumber = 1;
            }
            if (buyCartNumber <= 1) {
                subIvBtn.setImageDrawable(mContext.getResources().getDrawable(R.drawable.cart_itme_no_subtraction));
            } else {
                subIvBtn.setImageDrawable(mContext.getResources().getDrawable(R.drawable.cart_itme_subtraction));
            }
        }
    };

    public LuckBuyNumberDialog(Context context, int leftCoin, int maxUseCoin, OnChildrenNumberListener mNumberListener) {
        super(context, R.style.red_dialog);
        this.mContext = context;
        this.mNumberListener = mNumberListener;
        this.leftCoin = leftCoin;
        this.maxUseCoin = maxUseCoin;
        // Upper limit for the plus button, the smaller of the two coin counts: leftCoin 8 with
        // maxUseCoin 5 gives 5, and leftCoin 3 gives 3.
        this.minCon = (leftCoin > maxUseCoin ? maxUseCoin : leftCoin);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.luck_buynumber_layout);
        cart_number_desc = (TextView) findViewById(R.id.cart_number_desc);
        cartBuyNumberLayout = (LinearLayout) findViewById(R.id.cart_buy_number_layout);
        LayoutParams cartLayoutparams = cartBuyNumberLayout.getLayoutParams();

        int layoutWidth = (int) (DensityUtils.getDisplayMetrics(mContext).widthPixels * 4.0f / 5);
        cartLayoutparams.width = layoutWidth;

        noTvBtn = (TextView) findViewById(R.id.no_tv);
        yesTvBtn = (TextView) findViewById(R.id.yes_tv);

        subIvBtn = (ImageView) findViewById(R.id.cart_number_sub);
        addIvBtn = (ImageView) findViewById(R.id.cart_number_add);
        numberEdit = (EditText) findViewById(R.id.cart_number);
        numberEdit.setText(buyCartNumber + "");
        // Attached after the initial setText, so that first value does not pass through the
        // watcher.
        numberEdit.addTextChangedListener(watcher);
        // Places the cursor after the digits so typing appends.
        numberEdit.setSelection(numberEdit.getText().length());
        numberEdit.requestFocus();

        if (buyCartNumber > 1) {
            subIvBtn.setImageDrawable(mContext.getResources().getDrawable(R.drawable.cart_itme_subtraction));
        } else {
            subIvBtn.setImageDrawable(mContext.getResources().getDrawable(R.drawable.cart_itme_no_subtraction));
        }
        cart_number_desc.setText("你还剩 " + leftCoin + " 个许愿币，本次最多可用" + maxUseCoin + "个");
        softShowDimmiss(numberEdit);
        noTvBtn.setOnClickListener(this);
        yesTvBtn.setOnClickListener(this);
        subIvBtn.setOnClickListener(this);
        addIvBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.no_tv:
                softHideDimmiss();
                dismiss();
                break;
            case R.id.yes_tv:
                softHideDimmiss();
                OLog.d("aa");
                // Reports the count as it stands when confirm is pressed.
                mNumberListener.childUpdate(buyCartNumber);
                dismiss();
                break;
            case R.id.cart_number_sub:
                // At 1 the decrement gives 0, which is put back to 1, so this button never takes
                // the count below 1.
                buyCartNumber--;
                if (buyCartNumber == 0)
                    buyCartNumber = 1;
                if (buyCartNumber <= 1) {
                    subIvBtn.setImageDrawable(mContext.getResources().getDrawable(R.drawable.cart_itme_no_subtraction));
                } else {
                    subIvBtn.setImageDrawable(mContext.getResources().getDrawable(R.drawable.cart_itme_subtraction));
                }
                // Rewriting the field runs the watcher, which accepts the value because it equals
                // the count.
                numberEdit.setText(buyCartNumber + "");
                numberEdit.setSelection(numberEdit.getText().length());
                break;
            case R.id.cart_number_add:
                // With minCon 5 and a count of 5 the increment is refused and a toast shows the
                // limit; the field is still rewritten with the unchanged count.
                if (buyCartNumber + 1 <= minCon) {
                    buyCartNumber++;
                } else {
                    ToastUtil.show(mContext, "最多可选择" + minCon + "个");
                }
                numberEdit.setText(buyCartNumber + "");
                numberEdit.setSelection(numberEdit.getText().length());
                break;
            default:
                break;
        }
    }


    //弹出输入法
    public void softShowDimmiss(EditText editText) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    //隐藏输入法
    public void softHideDimmiss() {
        // getCurrentFocus can return null when nothing in the dialog has focus. Any exception from
        // the lookup or the hide call is logged and swallowed, so the caller still dismisses.
        try {
            ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Log.e("InputMethodManager", "softHideDimmiss is error!");
        }
    }

    /**
     * Receives the count when the confirm button is pressed.
     */
    public interface OnChildrenNumberListener {
        public void childUpdate(int number);
    }

}
