/*
 * Pages through group-purchase products in a ViewPager, one page per list item. instantiateItem
 * takes a stored page view by position or inflates a new one, and sizes the image from the
 * optional BitmapParam. It then binds the image, title, struck-through price and discount price,
 * and builds a rounded two-layer drawable for a sold-versus-stock progress bar. Each bound view is
 * appended to mItemViewsList, tagged with its product, and given a click listener that opens the
 * product details. destroyItem only detaches the page from the pager.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.find.ProductDetailsActivity;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.find.FindProdListBean;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.utils.PriceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 团购商品翻页适配器
 */
public class HomeGroupPurchaseAdapter3 extends PagerAdapter {

    private BitmapManager mImageLoader = BitmapManager.get();
    private Context context;
    private LayoutInflater mLayoutInflater;
    private List<FindProdListBean> recommendLists;
    /**
     * Page views in the order they were bound; instantiateItem reads this list by page position.
     */
    private ArrayList<View> mItemViewsList = new ArrayList<View>();
    /**
     * Optional target size for the product image; when it is null, the layout's own size is kept.
     */
    private BitmapParam bp;
    /**
     * 7dp in pixels, used as the corner radius of both progress-bar layers.
     */
    private int mDP_7;

    public HomeGroupPurchaseAdapter3(Context context, List<FindProdListBean> recommendLists,
                                     BitmapParam bp) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.recommendLists = recommendLists;
        this.bp = bp;
        mDP_7 = DensityUtils.dip2px(context, 7);
    }

    public void setItems(List<FindProdListBean> recommendLists2) {
        this.recommendLists = recommendLists2;
    }

    @Override
    public int getCount() {
        return recommendLists == null ? 0 : recommendLists.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are identified by the view itself, because instantiateItem returns the view it
        // adds.
        return view == object;
    }

    /**
     * Removes the page from the pager; the view stays in mItemViewsList.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FindProdListBean recommendInfo = recommendLists.get(position);
        View shiftView;
        // A new page is inflated when nothing is stored at this index. For example, with 2 stored
        // views, position 2 inflates a new view while position 1 reuses the second stored one.
        if (mItemViewsList.size() <= position) {
            shiftView = LayoutInflater.from(context).inflate(R.layout.home_grouppurchase_vitem, null);
        } else {
            shiftView = mItemViewsList.get(position);
        }

        ImageView proimg = (ImageView) shiftView.findViewById(R.id.pro_img);
        TextView protitle = (TextView) shiftView.findViewById(R.id.pro_title);
        TextView procouponprice = (TextView) shiftView.findViewById(R.id.pro_coupon_price);
        TextView proprice = (TextView) shiftView.findViewById(R.id.pro_price);
        ProgressBar proprogressbar = (ProgressBar) shiftView.findViewById(R.id.pro_progressbar);
        TextView pronum = (TextView) shiftView.findViewById(R.id.pro_num);
        // Without a BitmapParam, the image keeps the size from its layout.
        if (bp != null) {
            proimg.getLayoutParams().height = bp.getDesHeight();
            proimg.getLayoutParams().width = bp.getDesWidth();
        }
        mImageLoader.display(proimg, recommendInfo.middle_image);
        protitle.setText(recommendInfo.name);
        String priceS = NumberDisplyFormat.showPrice(recommendInfo.price);
        String componMoneysybolIntervalValueString = MoneysymbolUtils.getComponMoneysybolIntervalValue(priceS);
        proprice.setText(componMoneysybolIntervalValueString);
        // The strike-through is OR'd into the existing paint flags so the other text flags are
        // kept.
        proprice.getPaint().setFlags(proprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
        procouponprice.setText(PriceUtil.formatPriceSizeMoney(context, recommendInfo.discount_price, 15f, 10f, 10f));
        int _sale = recommendInfo.sale_count;// 销售
        // A negative stock is replaced by 9999 so the bar has a positive maximum. For example,
        // sale_count 30 with onhand -1 gives max 9999, progress 30 and the text 已售(30)/总共(9999).
        int _on_hand =recommendInfo.onhand<0?9999:recommendInfo.onhand; // 库存
        // The filled part is a left-to-right gradient between these two colors, with the same 7dp
        // corners as the track.
        int[] colors = {Color.parseColor("#ff5000"), Color.parseColor("#ff8033")};// 颜色数组
        GradientDrawable gd = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT, colors);
        gd.setCornerRadius(mDP_7);//设置4个角的弧度相同
        GradientDrawable bgDraw = new GradientDrawable();
        bgDraw.setColor(Color.parseColor("#D3D8DB"));
        bgDraw.setCornerRadius(mDP_7);
        // The track is wrapped in a ClipDrawable at the full level 10000 so it always spans the
        // whole bar.
        ClipDrawable bgClip = new ClipDrawable(bgDraw, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        bgClip.setLevel(10000);// 背景完整显示
        // The fill is clipped from the left. ProgressBar sets its level from progress/max, so 30
        // of 120 shows the left quarter.
        ClipDrawable d = new ClipDrawable(gd, Gravity.LEFT, ClipDrawable.HORIZONTAL);// 此处进行裁剪
        Drawable[] drawArray = new Drawable[2];
        drawArray[0] = bgClip;
        drawArray[1] = d;
        LayerDrawable layerDrawable = new LayerDrawable(drawArray);
        // These ids tell ProgressBar which layer is the track and which layer to clip by progress.
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.progress);
        proprogressbar.setProgressDrawable(layerDrawable);
        // Max is set before progress because ProgressBar clamps progress to the current maximum.
        // Setting them the other way round would cap a large sale count at the previous max.
        proprogressbar.setMax(_on_hand);
        proprogressbar.setProgress(_sale);
        pronum.setText("已售(" + _sale + ")/总共(" + _on_hand + ")");

        mItemViewsList.add(shiftView);
        // The product is stored on the view so the click handler can read it from the clicked view
        // instead of capturing it.
        shiftView.setTag(recommendInfo);
        shiftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FindProdListBean findProdListBean = (FindProdListBean) view.getTag();
                ProductDetailsActivity.laucnher(context, findProdListBean.id);
            }
        });
        // The page is added to the container before it is returned, as PagerAdapter expects of
        // instantiateItem.
        container.addView(shiftView);
        return shiftView;
    }


}
