/*
 * Shows a small drop-down list of third-party share targets anchored to a view, and when a row is
 * tapped fills in the held ShareObj and passes it to ShareUtils for that platform. Each
 * constructor builds the item list from the menu type and then calls init, which wires up the
 * PopupWindow, its ListView and the inner adapter that reads the same itemList. Callers set the
 * ShareObj and the offsets with the setters before calling showPopupwindow. A tap runs share,
 * which may first go through LoginActivity, then notifies the callback and closes the popup. The
 * ShareObj is changed in place, so it keeps the rewritten URL, user id, platform and type
 * afterwards.
 */
package com.melritra.zailuliang.view.popwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.enums.ThridShareType;
import com.melritra.zailuliang.utils.ShareUrlUtils;
import com.melritra.zailuliang.utils.ShareUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareMenuListPopWindow implements AdapterView.OnItemClickListener{

    /**
     * Menu type that limits the list to SWECHAT, SWECHAT_ZONE and GZFANS; any other value gives
     * the full list without GZFANS. It is unrelated to share type 1001 in typeShareShow, which is
     * checked against mShareObj.getShareType() instead.
     */
    public static final int TYPE_LMCARD = 1001;
    private MenuAdapter adapter;
    private PopupWindow popupWindow;
    private ListView mListView;
    private BaseActivity activity;
    private MenuItemClickCallBack callBack;
    /**
     * Built once in the constructor; both the adapter and onItemClick index into this list, so a
     * row position maps straight to an entry here.
     */
    private List<OMenuItem> itemList;
    /**
     * Stays 0 unless a constructor assigns it, and 0 selects the full list.
     */
    private int menuType;
    /**
     * When true, which is the default, share looks for a stored user before sharing; when false it
     * always shares with login id "0".
     */
    private boolean needLogin = true;
	private int width;

    /**
     * Pixel offsets passed to showAsDropDown; they are read only at show time, so set them before
     * calling showPopupwindow.
     */
    private int dx;
    private int dy;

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

    /**
     * The object being shared. share does nothing while it is null, and typeShareShow writes to
     * this same instance, so the caller's object sees every change.
     */
    private ShareObj mShareObj;
    public void setmShareObj(ShareObj shareObj) {
        this.mShareObj = shareObj;
    }

    public ShareMenuListPopWindow(BaseActivity activity, MenuItemClickCallBack callback){
        this.activity = activity;
        this.callBack = callback;
        // menuType has not been assigned yet at this point, so it is 0 and the full list is built.
        this.itemList = getShareList(menuType);
        init();

    }

    public ShareMenuListPopWindow(BaseActivity activity, int menuType, MenuItemClickCallBack callback){
        this.activity = activity;
        this.callBack = callback;
        this.menuType = menuType;
        // The list must exist before init runs, because init creates the adapter that reads it.
        this.itemList = getShareList(menuType);
        init();
    }

    public ShareMenuListPopWindow(BaseActivity activity, int menuType, MenuItemClickCallBack callback,boolean needLogin){
        this.activity = activity;
        this.menuType = menuType;
        this.itemList = getShareList(menuType);
        this.callBack = callback;
        this.needLogin = needLogin;
        init();
    }

    public ShareMenuListPopWindow(BaseActivity activity, MenuItemClickCallBack callback,boolean needLogin){
        this.activity = activity;
        // Assigning menuType to itself leaves it at 0, so this variant also builds the full list.
        this.menuType = menuType;
        this.itemList = getShareList(menuType);
        this.callBack = callback;
        this.needLogin = needLogin;
        init();
    }

    private void init(){
        popupWindow = new PopupWindow();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Screen width in pixels, taken from the activity's default display.
        width = dm.widthPixels;

        View view = LayoutInflater.from(activity).inflate(R.layout.pop_menu_share_list, null);
        popupWindow.setContentView(view);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The width is fixed at the pixel value DensityUtils.dip2px returns for 150; the height
        // wraps the list content.
        popupWindow.setWidth(DensityUtils.dip2px(activity, 150));
        // Focusable lets the popup take focus. Outside touch plus a background drawable set below
        // let a tap outside the popup close it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.market_popwindow_style);

        mListView = (ListView) view.findViewById(R.id.common_notilte_pop_list);
        adapter = new MenuAdapter(activity);
        mListView.setAdapter(adapter);
        // Row clicks come back to this object's onItemClick.
        mListView.setOnItemClickListener(this);
    }

    /**
     * 获取要显示的数据
     */
    private List<OMenuItem> getShareList(int type) {
        // Always returns a non-null list, which may be empty only if ThridShareType has no
        // constants other than GZFANS.
        List<OMenuItem> showList = new ArrayList<OMenuItem>();
        // For example, menuType 1001 gives exactly three rows in this order: SWECHAT,
        // SWECHAT_ZONE, GZFANS.
        if (type == TYPE_LMCARD) {
            OMenuItem oItem = new OMenuItem();
            oItem.setType(ThridShareType.SWECHAT.findByType());
            oItem.setName(ThridShareType.SWECHAT.findByValue());
            oItem.setResId(ThridShareType.SWECHAT.findByResId());
            showList.add(oItem);

            OMenuItem cItem = new OMenuItem();
            cItem.setType(ThridShareType.SWECHAT_ZONE.findByType());
            cItem.setName(ThridShareType.SWECHAT_ZONE.findByValue());
            cItem.setResId(ThridShareType.SWECHAT_ZONE.findByResId());
            showList.add(cItem);

            OMenuItem gItem = new OMenuItem();
            gItem.setType(ThridShareType.GZFANS.findByType());
            gItem.setName(ThridShareType.GZFANS.findByValue());
            gItem.setResId(ThridShareType.GZFANS.findByResId());
            showList.add(gItem);
        }else {
            ThridShareType[] types = ThridShareType.values();
            for (int i = 0; i < types.length; i++) {
                // Compares type codes rather than the enum constants themselves, so any constant
                // whose code equals that of GZFANS is also left out; the rest keep their enum
                // declaration order.
                if (types[i].findByType() != ThridShareType.GZFANS.findByType()) {
                    OMenuItem oItem = new OMenuItem();
                    oItem.setType(types[i].findByType());
                    oItem.setName(types[i].findByValue());
                    oItem.setResId(types[i].findByResId());
                    showList.add(oItem);
                }
            }
        }
        return showList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
        // The index is valid because the adapter shows this same list in the same order.
        OMenuItem selected = itemList.get(postion);
        ThridShareType type = ThridShareType.getType(selected.getType());
        // GZFANS and any type without a case here reach default, so nothing is shared, but the
        // callback below still runs.
        switch (type) {

            case SWECHAT:
                share(Wechat.NAME);
                break;
            case SWECHAT_ZONE:
                share(WechatMoments.NAME);
                break;
            case SWECHAT_CO:
                share(WechatFavorite.NAME);
                break;
            case SQQ:
                share(QQ.NAME);
                break;
            case SQZONE:
                share(QZone.NAME);
                break;
            default:
                break;

        }

        // Runs even when share returned early for a null ShareObj, or handed off to the login
        // screen.
        if(callBack != null){
            callBack.onCallBack(selected, postion);
        }
        // The popup closes right away; if login was required, the share happens later from the
        // login callback.
        dismiss();
    }


    /**
     * Renders itemList rows using the popwindow_share_menulist_item layout, reusing recycled views
     * through a ViewHolder stored in each view's tag.
     */
    private class MenuAdapter extends BaseAdapter {

        private Context mContext;
        public MenuAdapter(Context context){
            this.mContext = context;
        }

        @Override
        public int getCount() {
            // Guards against a null list, although the constructors always assign a list before
            // init creates this adapter.
            return itemList == null ? 0 : itemList.size();
        }

        @Override
        public Object getItem(int index) {
            return itemList.get(index);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A new row is inflated only when no recycled view is offered; otherwise the cached
            // holder saves the findViewById calls.
            if(convertView == null){
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_share_menulist_item, null);
                viewHolder.menuNameTV = (TextView) convertView.findViewById(R.id.menu_item_name);
                viewHolder.menuIcon = (ImageView) convertView.findViewById(R.id.menu_item_icon);
                convertView.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder) convertView.getTag();
            }
            OMenuItem oItem = itemList.get(position);
            viewHolder.menuNameTV.setText(oItem.getName());
            // The colour is set on every bind, so recycled rows all look the same.
            viewHolder.menuNameTV.setTextColor(mContext.getResources().getColor(R.color.white));

            // Both branches set visibility, because a recycled row may still carry the state of
            // the row it showed before; a res id of 0 means no icon.
            if (oItem.getResId() != 0){
            	viewHolder.menuIcon.setVisibility(View.VISIBLE);
            	viewHolder.menuIcon.setImageResource(oItem.getResId());
            }else {
				viewHolder.menuIcon.setVisibility(View.GONE);
			}

            return convertView;
        }

        private class ViewHolder {
            TextView menuNameTV;
            ImageView menuIcon;
        }

    }

    /**
     * Decides which LoginBean, if any, the share uses, then calls typeShareShow with the platform
     * name picked in onItemClick.
     */
    private void share(String palm) {
        if (mShareObj == null){
            return;
        }
        if (needLogin){
            // A null result from the user preferences under APP_USER_KEY means no user is stored.
            final LoginBean loginBean = (LoginBean) activity.mUserPreference.getObject("APP_USER_KEY");
            // share types 0 and 601 may be shared without logging in
            if(loginBean == null && (mShareObj.getShareType() != 0 && mShareObj.getShareType() != 601)){
                // The share is deferred; onLogin receives the new bean, and typeShareShow runs
                // only if login completes.
                LoginActivity.navigateNeedLogin(activity, new LoginCallBack() {

                    @Override
                    public void onLogin(LoginBean bean) {
                        typeShareShow(palm, bean);
                    }
                });
            }else{
                // Reached either with a stored user or, for types 0 and 601, with no user; in the
                // second case loginBean is null and the login id becomes "0".
                typeShareShow(palm, loginBean);
            }

        }else {
            typeShareShow(palm,null);
        }
    }


    /**
     * Fills mShareObj for the chosen share type and hands it to ShareUtils. Most branches set the
     * URL, the user id and the platform, then call showImgShare; they differ in how the URL is
     * built and what type is stored afterwards.
     */
    private void typeShareShow(String palm,LoginBean loginBean){
        String mLoginId;
        if (loginBean == null) {
            // "0" stands for no user and is passed to the URL builders and to setUserId.
            mLoginId = "0";
        } else {
            mLoginId = loginBean.id;
        }

        // A share type with no case here falls to default, and nothing is shared.
        switch (mShareObj.getShareType()){

            case 0:
                // Case 0 passes the possibly null LoginBean itself to the getPublicShareUrl
                // overload instead of the id string, and sets no user id.
                mShareObj.setShareUrl(ShareUrlUtils.getPublicShareUrl(mShareObj.getShareUrl(), loginBean));
                mShareObj.setPlatform(palm);
                ShareUtils.getInstance().showImgShare(activity, mShareObj);
                break;
            // These types keep their own value; the URL is rebuilt from the current URL and the
            // login id.
            case 1:
            case 3:
            case 4:
            case 6:
            case 8:
            case 10:
            case 11:
            case 34:
            case 35:
            case 36:
            case 37:
                mShareObj.setShareUrl(ShareUrlUtils.getPublicShareUrl(mShareObj.getShareUrl(), mLoginId));
                mShareObj.setUserId(mLoginId);
                mShareObj.setPlatform(palm);
                ShareUtils.getInstance().showImgShare(activity, mShareObj);
                break;
            case 5:
                // Like case 0, this passes the bean rather than the id, but it also records the
                // user id.
                mShareObj.setShareUrl(ShareUrlUtils.getPublicShareUrl(mShareObj.getShareUrl(), loginBean));
                mShareObj.setUserId(mLoginId);
                mShareObj.setPlatform(palm);
                ShareUtils.getInstance().showImgShare(activity, mShareObj);
                break;
            case 7:
                mShareObj.setShareUrl(ShareUrlUtils.getPublicShareUrl(mShareObj.getShareUrl(), mLoginId));
                mShareObj.setUserId(mLoginId);
                mShareObj.setPlatform(palm);
                mShareObj.setShareType(7);
                ShareUtils.getInstance().showImgShare(activity, mShareObj);
                break;
            case 12:
                mShareObj.setShareUrl(ShareUrlUtils.getPublicShareUrl(mShareObj.getShareUrl(), mLoginId));
                mShareObj.setPlatform(palm);
                mShareObj.setUserId(mLoginId);
                mShareObj.setShareType(12);
                ShareUtils.getInstance().showImgShare(activity, mShareObj);
                break;
            case 13:
                mShareObj.setShareUrl(ShareUrlUtils.getPublicShareUrl(mShareObj.getShareUrl(), mLoginId));
                mShareObj.setUserId(mLoginId);
                mShareObj.setPlatform(palm);
                mShareObj.setShareType(13);
                ShareUtils.getInstance().showImgShare(activity, mShareObj);
                break;
            case 15:
                mShareObj.setShareUrl(ShareUrlUtils.getPublicShareUrl(mShareObj.getShareUrl(), mLoginId));
                mShareObj.setUserId(mLoginId);
                mShareObj.setPlatform(palm);
                mShareObj.setShareType(15);
                ShareUtils.getInstance().showImgShare(activity, mShareObj);
                break;
            case 16:
                mShareObj.setShareUrl(ShareUrlUtils.getPublicShareUrl(mShareObj.getShareUrl(), mLoginId));
                mShareObj.setUserId(mLoginId);
                mShareObj.setPlatform(palm);
                mShareObj.setShareType(16);
                ShareUtils.getInstance().showImgShare(activity, mShareObj);
                break;
            case 17:
                mShareObj.setShareUrl(ShareUrlUtils.getPublicShareUrl(mShareObj.getShareUrl(), mLoginId));
                mShareObj.setUserId(mLoginId);
                mShareObj.setPlatform(palm);
                mShareObj.setShareType(17);
                ShareUtils.getInstance().showImgShare(activity, mShareObj);
                break;
            case 18:
                // Replaces the URL with one built from the login id alone; the existing URL is not
                // used.
                mShareObj.setShareUrl(ShareUrlUtils.getGardenSecretShareUrl(mLoginId));
                mShareObj.setPlatform(palm);
                mShareObj.setUserId(mLoginId);
                mShareObj.setShareType(18);
                ShareUtils.getInstance().showImgShare(activity, mShareObj);
                break;
            case 19:
                mShareObj.setShareUrl(ShareUrlUtils.getPublicShareUrl(mShareObj.getShareUrl(), mLoginId));
                mShareObj.setPlatform(palm);
                mShareObj.setUserId(mLoginId);
                mShareObj.setShareType(19);
                ShareUtils.getInstance().showImgShare(activity, mShareObj);
                break;
            case 21:
                mShareObj.setShareUrl(ShareUrlUtils.getPublicShareUrl(mShareObj.getShareUrl(), mLoginId));
                mShareObj.setUserId(mLoginId);
                mShareObj.setPlatform(palm);
                mShareObj.setShareType(21);
                ShareUtils.getInstance().showImgShare(activity, mShareObj);
                break;
            case 22:
                mShareObj.setShareUrl(ShareUrlUtils.getPublicShareUrl(mShareObj.getShareUrl(), mLoginId));
                mShareObj.setUserId(mLoginId);
                mShareObj.setPlatform(palm);
                mShareObj.setShareType(22);
                ShareUtils.getInstance().showImgShare(activity, mShareObj);
                break;
            case 23:
                mShareObj.setShareUrl(ShareUrlUtils.getPublicShareUrl(mShareObj.getShareUrl(), mLoginId));
                mShareObj.setUserId(mLoginId);
                mShareObj.setPlatform(palm);
                mShareObj.setShareType(23);
                ShareUtils.getInstance().showImgShare(activity, mShareObj);
                break;
            case 24:
                mShareObj.setShareUrl(ShareUrlUtils.getPublicShareUrl(mShareObj.getShareUrl(), mLoginId));
                mShareObj.setUserId(mLoginId);
                mShareObj.setPlatform(palm);
                mShareObj.setShareType(24);
                ShareUtils.getInstance().showImgShare(activity, mShareObj);
                break;
            case 25:
                mShareObj.setShareUrl(ShareUrlUtils.getPublicShareUrl(mShareObj.getShareUrl(), mLoginId));
                mShareObj.setUserId(mLoginId);
                mShareObj.setPlatform(palm);
                mShareObj.setShareType(25);
                ShareUtils.getInstance().showImgShare(activity, mShareObj);
                break;
            case 27:
                // Leaves the URL exactly as given; only the platform, user id and type are set.
                mShareObj.setPlatform(palm);
                mShareObj.setUserId(mLoginId);
                mShareObj.setShareType(27);
                ShareUtils.getInstance().showImgShare(activity, mShareObj);
                break;
            case 28:
                mShareObj.setShareUrl(ShareUrlUtils.getPublicShareUrl(mShareObj.getShareUrl(), mLoginId));
                mShareObj.setUserId(mLoginId);
                mShareObj.setPlatform(palm);
                mShareObj.setShareType(28);
                ShareUtils.getInstance().showImgShare(activity, mShareObj);
                break;
            case 29:
                // Keeps the URL as given instead of passing it through getPublicShareUrl.
                mShareObj.setShareUrl(mShareObj.getShareUrl());
                mShareObj.setUserId(mLoginId);
                mShareObj.setPlatform(palm);
                mShareObj.setShareType(29);
                ShareUtils.getInstance().showImgShare(activity, mShareObj);
                break;
            case 30:
                mShareObj.setShareUrl(ShareUrlUtils.getPublicShareUrl(mShareObj.getShareUrl(), mLoginId));
                mShareObj.setUserId(mLoginId);
                mShareObj.setPlatform(palm);
                mShareObj.setShareType(30);
                ShareUtils.getInstance().showImgShare(activity, mShareObj);
                break;
            case 31:
                mShareObj.setShareUrl(ShareUrlUtils.getPublicShareUrl(mShareObj.getShareUrl(), mLoginId));
                mShareObj.setUserId(mLoginId);
                mShareObj.setPlatform(palm);
                mShareObj.setShareType(31);
                ShareUtils.getInstance().showImgShare(activity, mShareObj);
                break;
            case 32:
                mShareObj.setShareUrl(ShareUrlUtils.getPublicShareUrl(mShareObj.getShareUrl(), mLoginId));
                mShareObj.setUserId(mLoginId);
                mShareObj.setPlatform(palm);
                mShareObj.setShareType(32);
                ShareUtils.getInstance().showImgShare(activity, mShareObj);
                break;
            case 33:
                mShareObj.setShareUrl(ShareUrlUtils.getPublicShareUrl(mShareObj.getShareUrl(), mLoginId));
                mShareObj.setUserId(mLoginId);
                mShareObj.setPlatform(palm);
                mShareObj.setShareType(33);
                ShareUtils.getInstance().showImgShare(activity, mShareObj);
                break;
            case 39:
                mShareObj.setShareUrl(ShareUrlUtils.getPublicShareUrl(mShareObj.getShareUrl(), mLoginId));
                mShareObj.setUserId(mLoginId);
                mShareObj.setPlatform(palm);
                mShareObj.setShareType(39);
                ShareUtils.getInstance().showImgShare(activity, mShareObj);
                break;
            // Types 401 to 403 are stored as type 4 after the URL is built. For example, sharing a
            // 401 object twice takes this branch once and then the case 4 branch, which rebuilds
            // the URL again.
            case 401:
                mShareObj.setShareUrl(ShareUrlUtils.getPublicShareUrl(mShareObj.getShareUrl(), mLoginId));
                mShareObj.setUserId(mLoginId);
                mShareObj.setShareType(4);
                mShareObj.setPlatform(palm);
                ShareUtils.getInstance().showImgShare(activity, mShareObj);
                break;
            case 402:
            case 403:
                mShareObj.setShareUrl(ShareUrlUtils.getPublicShareUrl(mShareObj.getShareUrl(), mLoginId));
                mShareObj.setUserId(mLoginId);
                mShareObj.setPlatform(palm);
                mShareObj.setShareType(4);
                ShareUtils.getInstance().showImgShare(activity, mShareObj);
                break;
            // Sets no URL or user id and stores type 0, so a later share of the same object goes
            // through case 0, which does rewrite the URL with the bean.
            case 601:
                mShareObj.setPlatform(palm);
                mShareObj.setShareType(0);
                ShareUtils.getInstance().showImgShare(activity, mShareObj);
                break;
            case 801:
                // Stored afterwards as type 8, so a repeat share takes the case 8 branch.
                mShareObj.setShareUrl(ShareUrlUtils.getPublicShareUrl(mShareObj.getShareUrl(), mLoginId));
                mShareObj.setUserId(mLoginId);
                mShareObj.setPlatform(palm);
                mShareObj.setShareType(8);
                ShareUtils.getInstance().showImgShare(activity, mShareObj);
                break;
            case 1001:
                // Stored afterwards as type 10; this is a share type, separate from the
                // TYPE_LMCARD menu type.
                mShareObj.setShareUrl(ShareUrlUtils.getPublicShareUrl(mShareObj.getShareUrl(), mLoginId));
                mShareObj.setUserId(mLoginId);
                mShareObj.setPlatform(palm);
                mShareObj.setShareType(10);
                ShareUtils.getInstance().showImgShare(activity, mShareObj);
                break;
            case 1111:
                mShareObj.setShareUrl(ShareUrlUtils.getPublicShareUrl(mShareObj.getShareUrl(), mLoginId));
                mShareObj.setUserId(mLoginId);
                mShareObj.setPlatform(palm);
                mShareObj.setShareType(1111);
                // Types 1111 and 1112 use the showImgShare overload with an extra false argument.
                ShareUtils.getInstance().showImgShare(activity, mShareObj,false);
                break;
            case 1112:
                // Keeps both the URL and the type as they were; only the user id and platform are
                // set.
                mShareObj.setUserId(mLoginId);
                mShareObj.setPlatform(palm);
                ShareUtils.getInstance().showImgShare(activity, mShareObj,false);
                break;

            default:
                break;
        }
    }


    /**
     * Works as a toggle: a second call while the popup is showing closes it instead.
     */
    public void showPopupwindow(View anchor){
        if(!popupWindow.isShowing()){
            // KITKAT is API level 19. The gravity argument aligns the drop-down to the right side
            // of the anchor, while older versions use the default placement.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {//19版本之前showAsDropDown没有gravity参数
                popupWindow.showAsDropDown(anchor, dx, dy,  Gravity.RIGHT | Gravity.TOP);
            }else {
                popupWindow.showAsDropDown(anchor,dx, dy);
            }
        }else{
            popupWindow.dismiss();
        }
    }

    public void dismiss(){
        // Checking isShowing first makes repeated calls harmless, including the one onItemClick
        // makes after every tap.
        if(popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }

}
