package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.coupon.CouponCenterActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.AppHomeTemplatesEntity;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.forum.ForumBBsListBean;
import com.melritra.zailuliang.data.home.AppRecommendProductEntity;
import com.melritra.zailuliang.data.home.AppServiceEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.enums.TemplateType;
import java.util.List;
import java.util.Map;

/**
 * Adapter for the home page list, where each row is one AppHomeTemplatesEntity. The row's index
 * type picks the layout kind, and its template number picks a variant within that kind. Binding
 * casts the holder to the class that kind and variant expect, so the holder created for a view
 * type must match, or the cast throws ClassCastException.
 */
public class IndexNewHomeAdapter extends RecyclerView.Adapter{
    private Context mContext;
 
    /**
     * Each holder field keeps only the holder most recently bound for its kind, overwritten on
     * every bind. When several rows share a kind, the field refers to the last one bound.
     */
    private CouponViewHolder couponViewHolder;
    private AdViewHolder adViewHolder;
    private BussinessTransViewHolder1 bussinessTransViewHolder1;
    private BussinessTransViewHolder2 bussinessTransViewHolder2;
    private CityNewsViewHolder1 cityNewsViewHolder1;
    private ForumSportHolder forumSportHolder;
    private ForumThemePictureHolder forumThemePictureHolder;
    private ForumThemeTxtHolder forumThemeTxtHolder;
    private ForumThemeVideoHolder forumThemeVideoHolder;
    private ForumVoteHolder forumVoteHolder;
    private HouseSaleViewHolder1 houseSaleViewHolder1;
    private HouseSaleViewHolder2 houseSaleViewHolder2;
    private HouseViewHolder1 houseViewHolder1;
    private HouseViewHolder2 houseViewHolder2;
    private JFByViewHolder jfByViewHolder;
    private IfixAdHolder mIfixAdHolder;
    private OneShoppingViewHolder oneShoppingViewHolder;
    private OsViewHolder osViewHolder;
    private OsServiceViewHolder1 osViewHolder1;
    private OsServiceViewHolder3 osViewHolder3;
    private OsViewHolder4 osViewHolder4;
    private PanicBuyViewHolder1 panicBuyViewHolder1;
    private PanicBuyViewHolder2 panicBuyViewHolder2;
    private PanicBuyViewHolder3 panicBuyViewHolder3;
    private ProductsViewHolder1 productsViewHolder1;
    private ProductsViewHolder2 productsViewHolder2;
    private RecruitNewViewHolder1 recruitNewViewHolder1;
    private RecuritViewHolder1 recuritViewHolder1;
    private RecuritViewHolder2 recuritViewHolder2;
    private RecuritViewHolder3 recuritViewHolder3;
    private RedPacketViewHolder redPacketViewHolder;
    private SecondCarViewHolder1 secondCarViewHolder1;
    private SecondCarViewHolder2 secondCarViewHolder2;
    private ShopRecommendViewHolder1 shopRecommendViewHolder1;
    private ShopRecommendViewHolder2 shopRecommendViewHolder2;
    private ShopRentViewHolder1 shopRentViewHolder1;
    private ShopRentViewHolder2 shopRentViewHolder2;
    private ShopTransViewHolder1 shopTransViewHolder1;
    private ShopTransViewHolder2 shopTransViewHolder2;
    private ShortCutViewHolder shortCutViewHolder;
    private TakeAwayViewHolder takeAwayViewHolderMode1;
    private TakeAwayViewHolder takeAwayViewHolderMode2;
    private TakeAwayViewHolder takeAwayViewHolderMode3;
    private UsedViewHolder usedViewHolder;

    private Map<Integer,AppHomeTemplatesEntity> viewTypeMap;
    private BitmapManager mImageLoader = BitmapManager.get();

    private List<AppHomeTemplatesEntity> mCategoryList;

    private HomeResultBean homeResultBean;


    class TakeAwayEmptyHolder extends RecyclerView.ViewHolder{
        LinearLayout mEmptyLayout;
        public TakeAwayEmptyHolder(View itemView) {
            super(itemView);
            mEmptyLayout = (LinearLayout) itemView.findViewById(R.id.takeaway_empty_layout);
        }
        /**
         * Sets the blank area to cnt pixels tall and full width. For example, cnt 300 gives a 300
         * px high strip. A null entity or a cnt of zero or less leaves the current layout params
         * untouched.
         */
        public void setData(AppHomeTemplatesEntity data){
            if(data!=null && data.getCnt()>0){
                int cnt = data.getCnt();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        cnt);
                mEmptyLayout.setLayoutParams(params);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TemplateType type = TemplateType.getType(mCategoryList.get(position).getIndexType());
        AppHomeTemplatesEntity data = mCategoryList.get(position);
        // The tag is the position at bind time. It is only refreshed when this row is bound again.
        holder.itemView.setTag(position);
        switch (type){
            case Ad:
                adViewHolder = (AdViewHolder) holder;
                break;
            case ShortCut:
                shortCutViewHolder = (ShortCutViewHolder) holder;
                shortCutViewHolder.initData(data);
                break;
            case IFixAd:
                mIfixAdHolder = (IfixAdHolder) holder;
                mIfixAdHolder.mListView.setAdapter(mIfixAdHolder.adapter);
                break;
            case OS:
                // A template number other than 1 to 4 falls back to the template 1 holder.
                // Template 2 uses OsViewHolder, not an OsService class.
                switch (data.getTemplate()){
                    case 1:
                        osViewHolder1 = (OsServiceViewHolder1) holder;
                        osViewHolder1.mGridView.setAdapter(osViewHolder1.adapter);
                        break;
                    case 2:
                        osViewHolder = (OsViewHolder) holder;
                        osViewHolder.mGridView.setAdapter(osViewHolder.adapter);
                        break;
                    case 3:
                        osViewHolder3 = (OsServiceViewHolder3) holder;
                        osViewHolder3.mGridView.setAdapter(osViewHolder3.adapter);
                        break;
                    case 4:
                        osViewHolder4 = (OsViewHolder4) holder;
                        osViewHolder4.mGridView.setAdapter(osViewHolder4.adapter);
                        break;
                    default:
                        osViewHolder1 = (OsServiceViewHolder1) holder;
                        osViewHolder1.mGridView.setAdapter(osViewHolder1.adapter);
                }
                break;

            case PanicBuy:
                switch (data.getTemplate()){
                    case 1:
                        panicBuyViewHolder1 = (PanicBuyViewHolder1) holder;
                        // PanicBuy, ShopRecommend, CityNews template 2, OneShopping, Used,
                        // RedPacket, Coupon and Recruit_New template 2 all read homeResultBean. It
                        // must be set before any of these rows is bound.
                        panicBuyViewHolder1.refreshData(homeResultBean.getmPanicProductList());
                        break;
                    case 2:
                        panicBuyViewHolder2 = (PanicBuyViewHolder2) holder;
                        panicBuyViewHolder2.refreshData(homeResultBean.getmPanicProductList());
                        break;
                    case 3:
                        panicBuyViewHolder3 = (PanicBuyViewHolder3) holder;
                        panicBuyViewHolder3.refreshData(homeResultBean.getmPanicProductList());
                        break;
                    default:
                        panicBuyViewHolder1 = (PanicBuyViewHolder1) holder;
                        panicBuyViewHolder1.refreshData(homeResultBean.getmPanicProductList());

                }
                break;

            case ShopRecommend:
                switch (data.getTemplate()){
                    case 1:
                        shopRecommendViewHolder1 = (ShopRecommendViewHolder1) holder;
                        shopRecommendViewHolder1.refreshData(homeResultBean.getmRecommendedShopLists());
                        break;
                    case 2:
                        shopRecommendViewHolder2 = (ShopRecommendViewHolder2) holder;
                        shopRecommendViewHolder2.refreshData(homeResultBean.getmRecommendedShopLists());
                        break;
                    default:
                        shopRecommendViewHolder1 = (ShopRecommendViewHolder1) holder;
                        shopRecommendViewHolder1.refreshData(homeResultBean.getmRecommendedShopLists());
                }
                break;

            case CityNews:
                // Any template other than 2 uses the first holder, and that holder takes no list
                // from homeResultBean. The same "2 or else 1" rule applies to House, HouseSale,
                // ShopRent, ShopTrans, BussinessTrans and SecondCar.
                if(data.getTemplate()==2){
                    CityNewsViewHolder2 cityNewsViewHolder2 = (CityNewsViewHolder2) holder;
                    cityNewsViewHolder2.refreshData(homeResultBean.getmNewsList());
                }else {
                    cityNewsViewHolder1 = (CityNewsViewHolder1) holder;
                    cityNewsViewHolder1.refreshData();
                }

                break;

            case OneShopping:
                oneShoppingViewHolder = (OneShoppingViewHolder) holder;
                oneShoppingViewHolder.adapter.setItems(homeResultBean.getmOneshoppingList());
                oneShoppingViewHolder.mGridView.setAdapter(oneShoppingViewHolder.adapter);
                break;

            case Used:
                usedViewHolder = (UsedViewHolder) holder;
                usedViewHolder.adapter.setItems(homeResultBean.getmUsedList());
                usedViewHolder.mGridView.setAdapter(usedViewHolder.adapter);
                break;

            case House:
                if(data.getTemplate()==2){
                    houseViewHolder2 = (HouseViewHolder2) holder;
                    houseViewHolder2.mListView.setAdapter(houseViewHolder2.adapter);
                }else {
                    houseViewHolder1 = (HouseViewHolder1) holder;
                    houseViewHolder1.mGridView.setAdapter(houseViewHolder1.adapter);
                }
                break;
            case BBS_HD: {
                BBSViewHolder2 forumHdViewHolder = (BBSViewHolder2) holder;
                // For every BBS row, setBBS runs on the item view first. The row's own template
                // data is then cast to ForumBBsListBean and handed to the holder.
                setBBS(data, forumHdViewHolder.itemView, type);
                ForumBBsListBean contentHdBeanList = (ForumBBsListBean) data.getTempleteData();
                forumHdViewHolder.initdata(contentHdBeanList);
                break;
            }
            case BBS_POST: {
                BBSViewHolder1 forumPostViewHolder = (BBSViewHolder1) holder;
                setBBS(data, forumPostViewHolder.itemView, type);
                ForumBBsListBean contentPostBeanList = (ForumBBsListBean) data.getTempleteData();
                forumPostViewHolder.initdata(contentPostBeanList);
                break;
            }
            case BBS:
                BBSViewHolder bbsViewHolder = (BBSViewHolder) holder;
                bbsViewHolder.mListView.setAdapter(bbsViewHolder.forumTopPostAdapter);
                break;
            case BBS_HEADER:
                BBSTitleViewHolder bbsTitleViewHolder = (BBSTitleViewHolder) holder;
                // No data is bound for this header. The cast still fails if the recycled holder is
                // of another class, and the same applies to Ad and ProductListHeader.
                break;
            case BBS_VOTE_TYPE:
                forumVoteHolder = (ForumVoteHolder) holder;
                setBBS(data, forumVoteHolder.itemView, type);
                forumVoteHolder.setData((ForumBBsListBean) data.getTempleteData(), position);
                break;
            case BBS_SPROT_TYPE:
                forumSportHolder = (ForumSportHolder) holder;
                setBBS(data, forumSportHolder.itemView, type);
                forumSportHolder.setData((ForumBBsListBean) data.getTempleteData(), position);
                break;
            case BBS_THEME_PICTURE:
                forumThemePictureHolder = (ForumThemePictureHolder) holder;
                setBBS(data, forumThemePictureHolder.itemView, type);
                forumThemePictureHolder.setData((ForumBBsListBean) data.getTempleteData(), position);
                break;
            case BBS_THEME_VIDEO:
                forumThemeVideoHolder = (ForumThemeVideoHolder) holder;
                setBBS(data, forumThemeVideoHolder.itemView, type);
                forumThemeVideoHolder.setData((ForumBBsListBean) data.getTempleteData(), position);
                break;
            case BBS_THEME_TXT:
                forumThemeTxtHolder = (ForumThemeTxtHolder) holder;
                setBBS(data, forumThemeTxtHolder.itemView, type);
                forumThemeTxtHolder.setData((ForumBBsListBean) data.getTempleteData(), position);
                break;

            case GroupBuy:
                // Only template 3 uses GroupByViewHolder3. Templates 1 and 2 and any other number
                // share GroupByViewHolder. Binding only refreshes the holder's existing adapter
                // and passes no new data.
                if(data.getTemplate() == 3){
                    GroupByViewHolder3 groupByViewHolder3 = (GroupByViewHolder3) holder;
                    groupByViewHolder3.adapter.notifyDataSetChanged();
                }else if(data.getTemplate() == 2){
                    GroupByViewHolder groupByViewHolder = (GroupByViewHolder) holder;
                    groupByViewHolder.adapter.notifyDataSetChanged();
                }else if(data.getTemplate() == 1){
                    GroupByViewHolder groupByViewHolder = (GroupByViewHolder) holder;
                    groupByViewHolder.adapter.notifyDataSetChanged();
                }else {
                    GroupByViewHolder groupByViewHolder = (GroupByViewHolder) holder;
                    groupByViewHolder.adapter.notifyDataSetChanged();
                }

                break;

            case JFBuy:
                jfByViewHolder = (JFByViewHolder) holder;
                jfByViewHolder.mGridView.setAdapter(jfByViewHolder.adapter);
                break;

            case ProductListHeader:
                ProductsViewHolder3 productsViewHolder3 = (ProductsViewHolder3)holder;
                break;

            case TakeAwayMerchantScreen:
                TakeAwayHeadScreenHolder screenHolder = (TakeAwayHeadScreenHolder)holder;
                screenHolder.itemView.setTag(position);
                screenHolder.setData();
                break;

            case TakeAwayEmpty:
                ((TakeAwayEmptyHolder)holder).setData(data);
                break;

            case TakeAwayNoSearchReuslt:
                TakeAwayNoSearchHolder noSearchHolder = (TakeAwayNoSearchHolder)holder;
                noSearchHolder.itemView.setTag(position);
                noSearchHolder.setData(data);
                break;

            case ProductList:
                // The type of the row data depends on the template. Template 1 and unknown
                // templates carry a list of products for one row. Template 2 carries a single
                // product, or a single take-away shop.
                switch (data.getTemplate()){
                    case 1:
                        productsViewHolder2 = (ProductsViewHolder2) holder;
                        List<AppRecommendProductEntity> dataList = (List<AppRecommendProductEntity>) data.getTempleteData();
                        productsViewHolder2.initData(dataList);
                        break;
                    case 2:
                        // data type 1 means the item is a take-away shop rather than a product
                        if(data.getDataType() == 1){
                            TakeAwayListHolder listHolder = (TakeAwayListHolder)holder;
                            TakeAwayOutShopBean takeAwayOutShopBean = (TakeAwayOutShopBean)data.getTempleteData();
                            listHolder.initData(takeAwayOutShopBean);
                        }else {
                            productsViewHolder1 = (ProductsViewHolder1) holder;
                            AppRecommendProductEntity entity = (AppRecommendProductEntity) data.getTempleteData();
                            productsViewHolder1.initData(entity,data);
                        }

                        break;
                    default:
                        productsViewHolder2 = (ProductsViewHolder2) holder;
                        List<AppRecommendProductEntity> dataList1 = (List<AppRecommendProductEntity>) data.getTempleteData();
                        productsViewHolder2.initData(dataList1);
                }



                break;
                
            case RedPacket:
                redPacketViewHolder = (RedPacketViewHolder) holder;
                mImageLoader.loadNetwrokPics(mContext,
                        redPacketViewHolder.redpacketImgView, null, homeResultBean.getRedpacketEntity().getImageUrl(),
                        mImageLoader.getDefaultLoadDrawable(),
                        mImageLoader.getDefaultLoadDrawable(), 0, 0, null);
                break;

            case Limittime:
                LimittimeViewHolder limittimeViewHolder = (LimittimeViewHolder) holder;
                // When the holder has no adapter, the grid is left as it was.
                if(null!=limittimeViewHolder.adapter){
                    limittimeViewHolder.mGridView.setAdapter(limittimeViewHolder.adapter);
                }
                break;
                
            case Coupon:
                couponViewHolder = (CouponViewHolder) holder;
                mImageLoader.loadNetwrokPics(mContext,
                        couponViewHolder.couponImgView, null, homeResultBean.getCouponEntity().getImageUrl(),
                        mImageLoader.getDefaultLoadDrawable(),
                        mImageLoader.getDefaultLoadDrawable(), 0, 0, null);
                break;

            case Recruit:
                switch (data.getTemplate()){
                    case 2:
                        recuritViewHolder2 = (RecuritViewHolder2) holder;
                        recuritViewHolder2.myRecyclerView.setAdapter(recuritViewHolder2.listAdapter);
                        break;
                    case 3:
                        recuritViewHolder3 = (RecuritViewHolder3) holder;
                        recuritViewHolder3.mListView.setAdapter(recuritViewHolder3.adapter);
                        break;
                    default:
                        recuritViewHolder1 = (RecuritViewHolder1) holder;
                        recuritViewHolder1.mGridView.setAdapter(recuritViewHolder1.adapter);
                }

                break;

            case OutTpls1:
                takeAwayViewHolderMode1 = (TakeAwayViewHolder) holder;
                // The data comes from the template type's own lookup, not from the row entity.
                takeAwayViewHolderMode1.initData(TemplateType.OutTpls1.findById());
                break;

            case OutTpls2:
                takeAwayViewHolderMode2 = (TakeAwayViewHolder) holder;
                takeAwayViewHolderMode2.initData(TemplateType.OutTpls2.findById());
                break;
            case OutTpls3:
                takeAwayViewHolderMode3 = (TakeAwayViewHolder) holder;
                takeAwayViewHolderMode3.initData(TemplateType.OutTpls3.findById());
                break;

            case HouseSale:
                if(data.getTemplate()==2){
                    houseSaleViewHolder2 = (HouseSaleViewHolder2) holder;
                    houseSaleViewHolder2.mListView.setAdapter(houseSaleViewHolder2.adapter);
                }else {
                    houseSaleViewHolder1 = (HouseSaleViewHolder1) holder;
                    houseSaleViewHolder1.mGridView.setAdapter(houseSaleViewHolder1.adapter);
                }

                break;

            case ShopRent:
                if(data.getTemplate()==2){
                    shopRentViewHolder2 = (ShopRentViewHolder2) holder;
                    shopRentViewHolder2.mListView.setAdapter(shopRentViewHolder2.adapter);
                }else {
                    shopRentViewHolder1 = (ShopRentViewHolder1) holder;
                    shopRentViewHolder1.mGridView.setAdapter(shopRentViewHolder1.adapter);
                }

                break;

            case ShopTrans:
                if(data.getTemplate()==2){
                    shopTransViewHolder2 = (ShopTransViewHolder2) holder;
                    shopTransViewHolder2.mListView.setAdapter(shopTransViewHolder2.adapter);
                }else {
                    shopTransViewHolder1 = (ShopTransViewHolder1) holder;
                    shopTransViewHolder1.mGridView.setAdapter(shopTransViewHolder1.adapter);
                }
                break;

            case BussinessTrans:
                if(data.getTemplate()==2){
                    bussinessTransViewHolder2 = (BussinessTransViewHolder2) holder;
                    bussinessTransViewHolder2.mListView.setAdapter(bussinessTransViewHolder2.adapter);
                }else {
                    bussinessTransViewHolder1 = (BussinessTransViewHolder1) holder;
                    bussinessTransViewHolder1.mGridView.setAdapter(bussinessTransViewHolder1.adapter);
                }
                break;

            case SecondCar:
                if(data.getTemplate()==2){
                    secondCarViewHolder2 = (SecondCarViewHolder2) holder;
                    secondCarViewHolder2.mListView.setAdapter(secondCarViewHolder2.adapter);
                }else {
                    secondCarViewHolder1 = (SecondCarViewHolder1) holder;
                    secondCarViewHolder1.mGridView.setAdapter(secondCarViewHolder1.adapter);
                }
                break;
            case Cube:
                CustomeViewHolder customeViewHolder = (CustomeViewHolder) holder;
                customeViewHolder.refreshData(data.getMagicsList());
                break;
            case Recruit_New:
                if(data.getTemplate()!=2){
                    recruitNewViewHolder1 = (RecruitNewViewHolder1) holder;
                    recruitNewViewHolder1.refreshData();
                }else {
                    RecruitNewViewHolder2 recruitNewViewHolder2 = (RecruitNewViewHolder2) holder;
                    recruitNewViewHolder2.refreshData(homeResultBean.getNewjoblist());
                }

                break;

            // Index types that have no case here are bound with nothing.
            default:
                break;


        }

    }

    /**
     * 补充空数据，填充满一行
     *
     * @param list
     * @param Coulom
     */
    private void bcdata(List<AppServiceEntity> list, int Coulom) {
        if (list != null && !list.isEmpty()) {
            int itemsNum = list.size();
            int yushu = itemsNum % Coulom;
            if (yushu > 0)//不是整行
            {
                int bcNum = Coulom - yushu;//需要补充的空格项数
                for (int i = 0; i < bcNum; i++) {
                    list.add(new AppServiceEntity());
                }
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
       // The view type is the raw index type, so rows with the same index type but different
       // template numbers share a view type. RecyclerView may then hand any holder of that type to
       // a row, and the casts in onBindViewHolder assume every such row wants the same holder
       // class.
       return mCategoryList.get(position).getIndexType();
    }

    /**
     * Returns null when viewTypeMap has no entry for the view type. The map itself must be set
     * before this is called.
     */
    public AppHomeTemplatesEntity getEntityByViewType(int viewType){
        if(viewTypeMap.containsKey(viewType)){
            return viewTypeMap.get(viewType);
        }
        return null;
    }

    public class CouponViewHolder extends RecyclerView.ViewHolder{
       public ImageView couponImgView;
       public CouponViewHolder(Context context, View view) {
            super(view);

           couponImgView = (ImageView) view.findViewById(R.id.coupon_img);

           couponImgView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   Intent intent = new Intent();
                   intent.setClass(mContext, CouponCenterActivity.class);
                   // setFlags replaces all flags and addFlags adds to them, so this order keeps
                   // both. Calling them the other way round would drop FLAG_ACTIVITY_NEW_TASK.
                   // That flag is needed when mContext is not an Activity, because starting an
                   // activity from a non-Activity context without it throws.
                   intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                   intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                   mContext.startActivity(intent);
               }
           });
           // The image is sized to the full screen width.
           int widthPixels = DensityUtils.getDisplayMetrics(context).widthPixels;
           int windowwidth = widthPixels;//设置图片宽度为当前屏幕的宽度
           ViewGroup.LayoutParams layoutParams = couponImgView
                    .getLayoutParams();
            layoutParams.width = windowwidth;
            // The height keeps a 640:180 ratio to the width. For example, a 1080 px wide screen
            // gives 1080 * 180 / 640 = 303.75, truncated to 303 px. The params object is changed
            // in place, so the image must already have layout params from its layout.
            layoutParams.height = (int) (windowwidth * 180f / 640f);//设置图片的高度

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView asks for no positions and the other methods
        // never touch the null list.
        return mCategoryList == null ? 0 : mCategoryList.size();
    }


}
