/*
 * Edits the purchase quantity of one shopping-cart entry in a dialog three quarters of the screen
 * wide. buyCartNumber starts from the bean's goods_number and changes through the minus button,
 * the plus button or typing; the plus and typing paths pass the value through NumberDisplyFormat
 * with the bean's stock and limit fields, using the group-buy variant when bit 8 of buy_type is
 * set. Confirming reports the number to OnChildrenNumberListener and then writes it to the bean,
 * while cancelling closes without touching the bean.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.ebusiness.EbShopCartDetailBean;
import com.melritra.zailuliang.utils.NumberDisplyFormat;

public class CartBuyNumberDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private OnChildrenNumberListener mNumberListener;
    private EbShopCartDetailBean mCartOrderDetailBean;

    private TextView noTvBtn, yesTvBtn;
    private EditText numberEdit;
    private ImageView addIvBtn, subIvBtn;
    /**
     * Working quantity shown in numberEdit; it is written back to the bean only when the confirm
     * button is pressed.
     */
    private int buyCartNumber;
    private LinearLayout cartBuyNumberLayout;

    public CartBuyNumberDialog(Context context, EbShopCartDetailBean cartOrderDetailBean,
                               OnChildrenNumberListener numberListener) {
        super(context, R.style.red_dialog);
        this.mContext = context;
        this.mCartOrderDetailBean = cartOrderDetailBean;
        this.mNumberListener = numberListener;
        this.buyCartNumber = cartOrderDetailBean.getGoods_number();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cart_item_buynumber_layout);
        cartBuyNumberLayout = (LinearLayout) findViewById(R.id.cart_buy_number_layout);
        // E.g. a display 1080 pixels wide gives a dialog 810 pixels wide.
        int dialogW = (int) (DensityUtils.getDisplayMetrics(mContext).widthPixels * 3 / 4f);
        cartBuyNumberLayout.getLayoutParams().width = dialogW;

        noTvBtn = (TextView) findViewById(R.id.no_tv);
        yesTvBtn = (TextView) findViewById(R.id.yes_tv);
        subIvBtn = (ImageView) findViewById(R.id.cart_number_sub);
        addIvBtn = (ImageView) findViewById(R.id.cart_number_add);
        numberEdit = (EditText) findViewById(R.id.cart_number);
        numberEdit.setText(buyCartNumber + "");

        // Added after the first setText, so the starting value is not run through the watcher's
        // limits.
        numberEdit.addTextChangedListener(watcher);

        //控制移动光标到文字末尾  
        numberEdit.setSelection(numberEdit.getText().length());
        numberEdit.requestFocus();

        // 购买数量2个以上时，”-“显现亮的图标
        if (buyCartNumber > 1) {
            subIvBtn.setImageDrawable(mContext.getResources()
                    .getDrawable(R.drawable.cart_itme_subtraction));
        } else {
            subIvBtn.setImageDrawable(mContext.getResources()
                    .getDrawable(R.drawable.cart_itme_no_subtraction));
        }

        // Opens the soft keyboard for numberEdit as soon as the dialog is created.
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
                this.dismiss();
                break;
            case R.id.yes_tv:
                softHideDimmiss();
                // The listener is called while the bean still holds the old goods_number;
                // setGoods_number follows on the next line.
                mNumberListener.childUpdate(mCartOrderDetailBean, buyCartNumber);
                mCartOrderDetailBean.setGoods_number(buyCartNumber);
                this.dismiss();
                break;
            case R.id.cart_number_sub:
                /**
                 * 购买数量的“-”
                 */
                buyCartNumber = buyCartNumber - 1;
                // Decrementing from 1 gives 0, which is reset to 1, so the minus button never goes
                // below 1.
                if (buyCartNumber == 0) {
                    buyCartNumber = 1;
                }
                // 是购买的最小值时，”-“显现暗的图标
                if (buyCartNumber <= 1) {
                    subIvBtn.setImageDrawable(mContext.getResources()
                            .getDrawable(R.drawable.cart_itme_no_subtraction));
                } else {
                    subIvBtn.setImageDrawable(mContext.getResources()
                            .getDrawable(R.drawable.cart_itme_subtraction));
                }
                // setText fires the watcher, which runs the new value through the
                // NumberDisplyFormat limits again.
                numberEdit.setText(buyCartNumber + "");

                //控制移动光标到文字末尾  
                numberEdit.setSelection(numberEdit.getText().length());

                break;
            // Bit 8 of buy_type selects the group-buy call, which also takes buy_num and the la,
            // ba, lo and bo fields; buyCartNumber becomes whatever NumberDisplyFormat returns for
            // the incremented value.
            case R.id.cart_number_add:
                /**
                 * 购买数量的“+”
                 */
                if ((mCartOrderDetailBean.getBuy_type() & 8) == 8) {
                    //团购
                    buyCartNumber = NumberDisplyFormat.getEbGoodsGroupBuyNumber(mContext, buyCartNumber + 1, mCartOrderDetailBean.getOnhand(), mCartOrderDetailBean.getLimit_num(), mCartOrderDetailBean.getBuy_num(),
                            mCartOrderDetailBean.getLa(), mCartOrderDetailBean.getBa(), mCartOrderDetailBean.getLo(), mCartOrderDetailBean.getBo());
                } else {
                    //普通
                    buyCartNumber = NumberDisplyFormat.getEbGoodsNumber(mContext, buyCartNumber + 1, mCartOrderDetailBean.getOnhand(), mCartOrderDetailBean.getLimit_num());
                }

                // Writing the text triggers afterTextChanged, which checks the number once more
                // and updates the minus icon.
                numberEdit.setText(buyCartNumber + "");

                //控制移动光标到文字末尾  
                numberEdit.setSelection(numberEdit.getText().length());


                break;
            default:
                break;
        }
    }

    /**
     * Only afterTextChanged does work; it keeps buyCartNumber and the minus icon in step with what
     * is typed or set by the buttons.
     */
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

            // 购买数量的编辑
            String editexString = s.toString();
            // A typed 0 is rewritten as 1; replacing the Editable here calls this watcher again
            // with the new text before the current call continues.
            if (!StringUtils.isNullWithTrim(editexString)) {
                int inputNumber = Integer.valueOf(editexString);
                if (inputNumber == 0) {
                    inputNumber = 1;
                    s.replace(0, editexString.length(), inputNumber + "");
                }

                if ((mCartOrderDetailBean.getBuy_type() & 8) == 8) {
                    //团购
                    buyCartNumber = NumberDisplyFormat.getEbGoodsGroupBuyNumber(mContext, inputNumber, mCartOrderDetailBean.getOnhand(), mCartOrderDetailBean.getLimit_num(), mCartOrderDetailBean.getBuy_num(),
                            mCartOrderDetailBean.getLa(), mCartOrderDetailBean.getBa(), mCartOrderDetailBean.getLo(), mCartOrderDetailBean.getBo());
                } else {
                    buyCartNumber = NumberDisplyFormat.getEbGoodsNumber(mContext, inputNumber, mCartOrderDetailBean.getOnhand(), mCartOrderDetailBean.getLimit_num());
                }
                // Only a value above the allowed number is rewritten; e.g. typing 12 when
                // NumberDisplyFormat returns 10 replaces the text with 10, which re-enters the
                // watcher with 10.
                if (inputNumber > buyCartNumber) {
                    s.replace(0, editexString.length(), buyCartNumber + "");
                }
            } else {
                // Empty or blank text reports 1 to the listener at once and sets the working value
                // to 1 without rewriting the field, which stays empty.
                mNumberListener.childUpdate(mCartOrderDetailBean, 1);
                buyCartNumber = 1;
            }
            // The minus icon is dimmed at 1 or less and bright otherwise, matching the floor of 1
            // that the minus button enforces.
            if (buyCartNumber <= 1) {
                subIvBtn.setImageDrawable(mContext.getResources()
                        .getDrawable(R.drawable.cart_itme_no_subtraction));
            } else {
                subIvBtn.setImageDrawable(mContext.getResources()
                        .getDrawable(R.drawable.cart_itme_subtraction));
            }
        }
    };

    public interface OnChildrenNumberListener {
        public void childUpdate(EbShopCartDetailBean cartOrderDetailBean, int buyCartNumber);
    }

    /**
     * Requests the keyboard for v with SHOW_FORCED and then toggles the keyboard, both through the
     * dialog's context.
     */
    public void softShowDimmiss(EditText v) {
        InputMethodManager manager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        //强制显示键盘
        manager.showSoftInput(v, InputMethodManager.SHOW_FORCED);
        //切换键盘（显示切换到隐藏，或者隐藏切换到显示）
        manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Hides the keyboard using the focused view's window token; any exception, including one from
     * a null current focus, is caught and logged.
     */
    public void softHideDimmiss() {
        try {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Log.e("InputMethodManager", "softHideDimmiss is error!");
        }
    }
}
