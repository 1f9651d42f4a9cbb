/*
 * Shows a tip strip below an anchor view naming the place where the user was located, with a
 * button to switch to it. The place name is the district when it is not blank, and the city
 * otherwise. The name is fixed into both texts during construction. The switch button runs the
 * callback and then closes the strip, and the close button only closes it. The dx and dy offsets
 * are set before showPopupwindow and used as drop-down offsets.
 */
package com.melritra.zailuliang.view.popwindow;

import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.changecity.CityAreaListBean;

/**
 * 切换城市
 */
public class SwitchCityTipPopWindow {
    private PopupWindow popupWindow;
    private int width;
    private BaseActivity activity;

    private int dx;
    private int dy;

    private DialogCallBack callBack;

    private CityAreaListBean mCityAreaListBean;

    public SwitchCityTipPopWindow(BaseActivity activity, CityAreaListBean mCityAreaListBean, DialogCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        this.mCityAreaListBean = mCityAreaListBean;
        init();
    }

    private void init() {
        popupWindow = new PopupWindow();

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;

        View view = LayoutInflater.from(activity).inflate(R.layout.pop_menu_switchcity, null);
        popupWindow.setContentView(view);
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        // Neither focusable nor outside-touchable, so the strip stays up while the user keeps
        // using the screen beneath; only its own buttons or another showPopupwindow call close it.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.update();
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        TextView labelTv = (TextView) view.findViewById(R.id.switchcity_label);
        TextView switchcityBtn = (TextView) view.findViewById(R.id.switchcity_btn);

        switchcityBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null callback the switch button does nothing, and the strip also stays
                // open.
                if (callBack != null) {
                    callBack.onCallBack();
                    dismiss();
                }
            }
        });

        String cityName = mCityAreaListBean.city;

        // A district that is null or only whitespace falls back to the city name; any other
        // district takes precedence over the city.
        if (!StringUtils.isNullWithTrim(mCityAreaListBean.district)) {
            cityName = mCityAreaListBean.district;
        }

        labelTv.setText("定位显示在“" + cityName + "”");
        switchcityBtn.setText("切换到" + cityName);

        view.findViewById(R.id.switchcity_close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public int getDx() {
        return dx;
    }

    public void setDx(int dx) {
        this.dx = dx;
    }

    public int getDy() {
        return dy;
    }

    public void setDy(int dy) {
        this.dy = dy;
    }

    public CityAreaListBean getmCityAreaListBean() {
        return mCityAreaListBean;
    }

    /**
     * Only replaces the stored bean; the label and button texts were set in init() and keep the
     * earlier name.
     */
    public void setmCityAreaListBean(CityAreaListBean mCityAreaListBean) {
        this.mCityAreaListBean = mCityAreaListBean;
    }

    public void showPopupwindow(View view) {
        if (!popupWindow.isShowing()) {

            // The gravity overload of showAsDropDown exists from KitKat on. There TOP|RIGHT aligns
            // the strip to the anchor's right edge before dx and dy are applied; older versions
            // use the offsets alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                popupWindow.showAsDropDown(view, dx, dy, Gravity.TOP | Gravity.RIGHT);
            } else
                popupWindow.showAsDropDown(view, dx, dy);
            // 以下拉方式显示popupwindow
        } else {
            // A second call while showing closes the strip, so this method toggles visibility.
            popupWindow.dismiss();
        }
    }

    /**
     * 取消下拉弹出窗
     */
    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

}
