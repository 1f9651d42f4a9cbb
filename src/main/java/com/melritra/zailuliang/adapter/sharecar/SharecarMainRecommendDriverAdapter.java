/*
 * Binds a list of recommended-driver beans to card views. Every icon, text and button size on the
 * card is computed in pixels from one layout width given at construction. The constructor stores
 * that width and derives all sizes before any holder exists. Each IconHolder reads those outer
 * fields once when it is created, so sizing happens per holder, not per bind. Binding fills the
 * card, picks the sex icon and collect-button state, and tags the card, collect and call views
 * with the bean. The adapter is its own click listener: it routes by view id to one of three
 * optional callbacks and passes the tagged bean.
 */
package com.melritra.zailuliang.adapter.sharecar;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.sharecar.ShareCarvdriverListBean;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.view.CircleImageView;

import java.util.List;

public class SharecarMainRecommendDriverAdapter extends RecyclerView.Adapter<SharecarMainRecommendDriverAdapter.IconHolder> implements View.OnClickListener{

    /**
     * Shared image loader, used in each bind to load the driver's head image into the circular
     * view.
     */
    private BitmapManager bp = BitmapManager.get();

    /**
     * Each of the three callbacks may be null; a click whose callback is unset is ignored.
     */
    private ItemCallBack callBack;
    private ItemCollectCardsCallBack collectcardsBack;
    private ItemCallphoneCallBack callPhoneBack;

    /**
     * A null list counts as empty in getItemCount.
     */
    private List<ShareCarvdriverListBean> driversList;
    /**
     * Pixel width of each item card; every size below is derived from it in initparams.
     */
    private int iconLayoutWidth;
    private int iconWidth;
    private int nicknameSize;
    private int contentSize;

    /**
     * The button sizes are derived from btnwidth, not directly from the layout width.
     */
    private int btnwidth;
    private int btnheight;
    private int btnSize;

    /**
     * The sizes must be computed here, before RecyclerView asks for any holder, because
     * IconHolder's constructor reads them.
     */
    public SharecarMainRecommendDriverAdapter(List<ShareCarvdriverListBean> driversList,int iconLayoutwidth){
        this.iconLayoutWidth = iconLayoutwidth;
        this.driversList = driversList;
        this.initparams();
    }

    public ItemCollectCardsCallBack getCollectcardsBack() {
        return collectcardsBack;
    }

    public void setCollectcardsBack(ItemCollectCardsCallBack collectcardsBack) {
        this.collectcardsBack = collectcardsBack;
    }

    public ItemCallphoneCallBack getCallPhoneBack() {
        return callPhoneBack;
    }

    public void setCallPhoneBack(ItemCallphoneCallBack callPhoneBack) {
        this.callPhoneBack = callPhoneBack;
    }

    // sizes are scaled from a layout designed 353 units wide
    private void initparams(){
        // Each size is the layout width times its design value over 353, truncated to int. With a
        // width of 706 px this gives an icon of 140, name text of 44 and content text of 36.
        this.iconWidth = (int) (this.iconLayoutWidth * 70 / 353f);
        this.nicknameSize = (int) (this.iconLayoutWidth * 22 / 353f);
        this.contentSize = (int) (this.iconLayoutWidth * 18 / 353f);

        // Button height and label size scale from the already truncated button width. A width of
        // 300 gives a button width of 101 (101.98 cut down), a height of 101*47/120 = 39 and a
        // label size of 15.
        this.btnwidth = (int) (this.iconLayoutWidth * 120 / 353f);
        this.btnheight = (int) (btnwidth * 47 / 120f);

        this.btnSize = (int) (btnwidth * 18 / 120f);

    }

    @Override
    public IconHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so that RecyclerView adds the view itself; the holder
        // then overrides the sizes.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sharecar_main_item_recommenddriver_gitem, parent, false);
        return new IconHolder(view);
    }

    /**
     * Throws for a position outside the list; RecyclerView only asks for positions below
     * getItemCount.
     */
    public ShareCarvdriverListBean getItem(int position){
        return this.driversList.get(position);
    }

    public ItemCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(ItemCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onBindViewHolder(IconHolder holder, int position) {
        // Each view state touched here is set in every branch, because a recycled holder still
        // carries the previous row's state.
        ShareCarvdriverListBean item = getItem(position);

        bp.display(holder.headIv, item.getHeadimg());
        // The bean is stored under R.id.selected_item so that onClick can recover the tapped
        // driver without a position lookup.
        holder.mainView.setTag(R.id.selected_item,item);
        holder.mainView.setOnClickListener(this);
        holder.nameTv.setText(item.getName());
        // Sex 1 shows the man icon and 2 the woman icon; any other value hides the icon.
        if(item.getSex()==1){
            holder.sexIv.setVisibility(View.VISIBLE);
            holder.sexIv.setImageResource(R.drawable.cs_forum_detail_man);
        }else if(item.getSex()==2){
            holder.sexIv.setVisibility(View.VISIBLE);
            holder.sexIv.setImageResource(R.drawable.cs_forum_detail_woman);
        }else{
            holder.sexIv.setVisibility(View.GONE);
        }
        holder.brandTv.setText(item.getBrand());
        holder.licenseTv.setText(item.getCarnumber());
        holder.descTv.setText(item.getDeclaration());

        // A collectFlag of 0 shows the collect icon with label "收藏名片". Any other value shows the
        // uncollect icon with "已收藏".
        if(item.getCollectFlag()==0){
            holder.collectCardsIconIv.setImageResource(R.drawable.sharecar_collect_btnicon);
            holder.collectCardsLabelTv.setText("收藏名片");
        }else{
            holder.collectCardsIconIv.setImageResource(R.drawable.sharecar_uncollect_btnicon);
            holder.collectCardsLabelTv.setText("已收藏");
        }
        holder.collectCardsBtn.setTag(R.id.selected_item,item);
        holder.collectCardsBtn.setOnClickListener(this);
        holder.callPhoneBtn.setTag(R.id.selected_item,item);
        holder.callPhoneBtn.setOnClickListener(this);

        // A null, blank or whitespace-only id shows the second content view instead of the first.
        // INVISIBLE rather than GONE keeps the hidden view's space, so both alternatives take the
        // same area.
        if(StringUtils.isNullWithTrim(item.getId())){
            holder.mainItemView1.setVisibility(View.INVISIBLE);
            holder.mainItemView2.setVisibility(View.VISIBLE);
        }else{
            holder.mainItemView1.setVisibility(View.VISIBLE);
            holder.mainItemView2.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return this.driversList == null?0:this.driversList.size();
    }

    @Override
    public void onClick(View v) {
        // Routes by the id of the clicked view. The three ids are those of the views given this
        // listener in onBindViewHolder; any other id falls through with no action.
        int rid = v.getId();
        switch(rid){
            case R.id.sharecar_main_item_recommenddriver_gitem_main:
                if(this.callBack!=null){
                    // The bean comes from the tag set at the last bind, so it is the item that row
                    // was showing.
                    this.callBack.onItemClick((ShareCarvdriverListBean) v.getTag(R.id.selected_item));
                }
                break;
            case R.id.sharecar_main_item_recommenddriver_gitem_collectcards_btn:
                if(this.collectcardsBack!=null){
                    this.collectcardsBack.callback((ShareCarvdriverListBean) v.getTag(R.id.selected_item));
                }
                break;
            case R.id.sharecar_main_item_recommenddriver_gitem_callphone_btn:
                if(this.callPhoneBack!=null){
                    this.callPhoneBack.callback((ShareCarvdriverListBean) v.getTag(R.id.selected_item));
                }
                break;
        }
    }

    /**
     * Inner rather than static because its constructor reads the adapter's size fields. It finds
     * each view once and writes widths, heights and pixel text sizes into the layout params before
     * the view is laid out.
     */
    public class IconHolder extends RecyclerView.ViewHolder {

        View mainView,mainItemView1,mainItemView2;
        CircleImageView headIv;
        TextView nameTv;
        ImageView sexIv;
        TextView brandTv;
        TextView licenseTv;
        TextView descTv;

        View collectCardsBtn;
        View callPhoneBtn;

        ImageView collectCardsIconIv;
        TextView collectCardsLabelTv;
        ImageView callPhoneIconIv;
        TextView callPhoneLabelTv;

        public IconHolder(View itemView) {
            super(itemView);
            mainView = itemView.findViewById(R.id.sharecar_main_item_recommenddriver_gitem_main);
            mainItemView1 = itemView.findViewById(R.id.sharecar_main_item_recommenddriver_gitem_one);
            mainItemView2 = itemView.findViewById(R.id.sharecar_main_item_recommenddriver_gitem_two);

            headIv = (CircleImageView) itemView.findViewById(R.id.sharecar_main_item_recommenddriver_gitem_userhead);
            // The card takes the full layout width. The head image gets only its width here; its
            // height comes from the layout file.
            mainView.getLayoutParams().width = iconLayoutWidth;
            headIv.getLayoutParams().width = iconWidth;

            nameTv = (TextView) itemView.findViewById(R.id.sharecar_main_item_recommenddriver_gitem_username);
            // COMPLEX_UNIT_PX treats the computed numbers as raw pixels, with no density scaling
            // applied.
            nameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,nicknameSize);

            sexIv = (ImageView) itemView.findViewById(R.id.sharecar_main_item_recommenddriver_gitem_usersex);
            // The sex icon is a square as wide as the name text size, so it matches the name line.
            sexIv.getLayoutParams().width = nicknameSize;
            sexIv.getLayoutParams().height = nicknameSize;

            brandTv = (TextView) itemView.findViewById(R.id.sharecar_main_item_recommenddriver_gitem_brand);
            brandTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,contentSize);

            licenseTv = (TextView) itemView.findViewById(R.id.sharecar_main_item_recommenddriver_gitem_license);
            licenseTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,contentSize);

            descTv = (TextView) itemView.findViewById(R.id.sharecar_main_item_recommenddriver_gitem_desc);
            descTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,contentSize);

            collectCardsBtn = itemView.findViewById(R.id.sharecar_main_item_recommenddriver_gitem_collectcards_btn);
            collectCardsBtn.getLayoutParams().width = btnwidth;
            collectCardsBtn.getLayoutParams().height = btnheight;

            callPhoneBtn = itemView.findViewById(R.id.sharecar_main_item_recommenddriver_gitem_callphone_btn);
            callPhoneBtn.getLayoutParams().width = btnwidth;
            callPhoneBtn.getLayoutParams().height = btnheight;

            collectCardsIconIv = (ImageView) itemView.findViewById(R.id.sharecar_main_item_recommenddriver_gitem_collectcards_btn_icon);
            collectCardsIconIv.getLayoutParams().width = btnSize;
            collectCardsIconIv.getLayoutParams().height = btnSize;

            collectCardsLabelTv = (TextView) itemView.findViewById(R.id.sharecar_main_item_recommenddriver_gitem_collectcards_btn_label);
            // Both button labels use the same pixel size as the button icons.
            collectCardsLabelTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,btnSize);

            callPhoneIconIv = (ImageView) itemView.findViewById(R.id.sharecar_main_item_recommenddriver_gitem_callphone_btn_icon);
            callPhoneIconIv.getLayoutParams().width = btnSize;
            callPhoneIconIv.getLayoutParams().height = btnSize;

            callPhoneLabelTv = (TextView) itemView.findViewById(R.id.sharecar_main_item_recommenddriver_gitem_callphone_btn_label);
            callPhoneLabelTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,btnSize);

            // Both buttons get their background from the theme helper once per holder, not on
            // every bind.
            ThemeColorUtils.setSharecarBtnBg(callPhoneBtn);
            ThemeColorUtils.setSharecarBtnBg(collectCardsBtn);

        }
    }

    /**
     * Card tap; receives the bean tagged on the card view.
     */
    public interface ItemCallBack{
        public void onItemClick(ShareCarvdriverListBean driverInfoBean);
    }

    /**
     * The collect and call callbacks share one shape but are separate types, so each handler is
     * set on its own.
     */
    public interface ItemCollectCardsCallBack{
        public void callback(ShareCarvdriverListBean driverInfoBean);
    }

    public interface ItemCallphoneCallBack{
        public void callback(ShareCarvdriverListBean driverInfoBean);
    }
}
