/*
 * Fills a RecyclerView coupon-center list from ProductIndexEntity rows, where each row's mode type
 * picks both the view holder and how that holder is bound. onCreateViewHolder maps the type
 * through CouponCenterType to one of five holders, and onBindViewHolder casts the holder back and
 * hands the row to that holder's setData. The holders share state computed once in the
 * constructor: two colors, a square image side and four text sizes. They also share the click
 * listeners set through setMoreClick, setItemClick and setReceiveClick. Receive and item listeners
 * are read when a click happens, while a header's More listener is attached only if it is already
 * set when that header binds.
 */
package com.melritra.zailuliang.adapter.coupon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.coupon.CouponBean;
import com.melritra.zailuliang.data.coupon.PlatformPackagesBean;
import com.melritra.zailuliang.data.coupon.ShopPackagesBean;
import com.melritra.zailuliang.data.find.ProductIndexEntity;
import com.melritra.zailuliang.enums.CouponCenterType;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;

import java.util.List;

public class CouponsCenterAdapter extends RecyclerView.Adapter {

    /**
     * Rows in display order; getModeType gives each row's view type and getDataObject its bean.
     * The list is held by reference, so a caller that changes it must notify the adapter itself.
     */
    private List<ProductIndexEntity> mList;
    private Context mContext;
    /**
     * Shared loader used by PackageAreaHolder to put each package image into its coupon_iv.
     */
    BitmapManager mManager = BitmapManager.get();
    /**
     * Each of these four fields holds whichever holder of its kind was bound last;
     * onBindViewHolder overwrites them on every bind.
     */
    private HeadViewHolder mHeadViewHolder;
    private PackageAreaHolder mPackageAreaHolder;
    private BusinessPackageHolder mBusinessPackageHolder;
    private CouponZone mCouponZone;
    /**
     * More-link listeners for the three section headers, plus the whole-row listener for business
     * package rows.
     */
    private View.OnClickListener mPackageAreaListener, mCouponZoneListener, mBusinessPackageListener, mCheckListener;
    /**
     * Receive-button listeners: 0 for package area rows, 1 for business package rows, 2 for coupon
     * zone rows.
     */
    private View.OnClickListener mReceive0Listener, mReceive1Listener, mReceive2Listener;
    private int moneyColor;
    private int dimissColor;//灰色
    private final int mWidth;
    /**
     * Text sizes in sp that setCouponSize picks from; the shorter the amount text, the larger the
     * size.
     */
    private int dp_26_sp, dp_32_sp, dp_20_sp, dp_15_sp;

    public CouponsCenterAdapter(Context context, List<ProductIndexEntity> list) {
        mContext = context;
        this.mList = list;
        moneyColor = mContext.getResources().getColor(R.color.red_dark);
        dimissColor = mContext.getResources().getColor(R.color.gray_8d);
        // Side length of every square coupon image: a quarter of the screen width minus 15dp. On a
        // 1080px-wide screen at density 3 this is 270 - 45 = 225px.
        mWidth = (int) ((float) DensityUtils.getScreenW(mContext) * 0.25) - DensityUtils.dip2px(mContext, 15);
        // Each size goes dp to px and then px to sp, because TextView.setTextSize(float) reads its
        // argument as sp.
        dp_32_sp = DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 30));
        dp_26_sp = DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 26));
        dp_20_sp = DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 20));
        dp_15_sp = DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 13));
    }

    /**
     * The More listeners must be stored before headers bind, because HeadViewHolder.setData
     * attaches a listener only when the matching field is non-null at that moment.
     */
    public void setMoreClick(View.OnClickListener packageAreavMoreClick, View.OnClickListener businessPackageMoreClick,
                             View.OnClickListener couponZoneMoreClick) {
        mPackageAreaListener = packageAreavMoreClick;
        mCouponZoneListener = couponZoneMoreClick;
        mBusinessPackageListener = businessPackageMoreClick;
    }

    public void setItemClick(View.OnClickListener businessPackageClick) {
        // Whole-row click for business package rows only; the clicked row carries its
        // ShopPackagesBean as its tag.
        mCheckListener = businessPackageClick;
    }

    //领取点击
    public void setReceiveClick(View.OnClickListener receive0, View.OnClickListener receive1, View.OnClickListener receive2) {
        // The holders read these fields on every click, so replacing them here also affects
        // holders that already exist.
        mReceive0Listener = receive0;
        mReceive1Listener = receive1;
        mReceive2Listener = receive2;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the row's raw mode type; both create and bind turn it back into a
        // CouponCenterType with getType.
        return mList.get(position).getModeType();
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The three header types share one head layout; HeadViewHolder tells them apart again from
        // the row's mode type when it binds.
        switch (CouponCenterType.getType(viewType)) {
            case PackageAreaHeader:
            case BusinessPackageHeader:
            case CouponZoneHeader:
                return new HeadViewHolder(LayoutInflater.from(mContext).inflate(R.layout.coupons_center_item_head_layout, parent, false));
            case PackageArea:
                return new PackageAreaHolder(LayoutInflater.from(mContext).inflate(R.layout.coupons_center_item_layout, parent, false));
            case BusinessPackage:
                // Business package and coupon zone rows share a layout whose root must be a
                // SwipeMenuLayout for this cast; swiping is turned off so the swipe menu cannot be
                // opened.
                View item = LayoutInflater.from(mContext).inflate(R.layout.csl_mine_couponlist_item_pack, parent, false);
                ((SwipeMenuLayout) item).setSwipeEnable(false);
                return new BusinessPackageHolder(item);
            case CouponZone:
                View item1 = LayoutInflater.from(mContext).inflate(R.layout.csl_mine_couponlist_item_pack, parent, false);
                ((SwipeMenuLayout) item1).setSwipeEnable(false);
                return new CouponZone(item1);
            case Ad:
                // Ad rows only size their image here; onBindViewHolder has no Ad case, so nothing
                // is bound to them.
                return new AdViewHolder(LayoutInflater.from(mContext).inflate(R.layout.coupons_center_head_layout, parent, false));
        }
        // A mode type with no case above yields null.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The whole row is fetched once and passed on, so each holder decides for itself which
        // bean type it accepts.
        ProductIndexEntity data = mList.get(position);
        switch (CouponCenterType.getType(getItemViewType(position))) {
            case PackageAreaHeader:
            case BusinessPackageHeader:
            case CouponZoneHeader:
                // The cast holds because onCreateViewHolder built a HeadViewHolder for all three
                // header types.
                mHeadViewHolder = (HeadViewHolder) holder;
                mHeadViewHolder.setData(data);
                break;
            case PackageArea:
                mPackageAreaHolder = (PackageAreaHolder) holder;
                mPackageAreaHolder.setData(data);
                break;
            case BusinessPackage:
                mBusinessPackageHolder = (BusinessPackageHolder) holder;
                mBusinessPackageHolder.setData(data);
                break;
            case CouponZone:
                mCouponZone = (CouponZone) holder;
                mCouponZone.setData(data);
                break;
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {

        public AdViewHolder(View itemView) {
            super(itemView);
            View head_iv = itemView.findViewById(R.id.head_iv);
            // Integer math sets the head image height to 302/1079 of the screen width; for a
            // 1080px screen, 1080 * 302 / 1079 = 302 after truncation.
            head_iv.getLayoutParams().height = BaseApplication.mScreenW * 302 / 1079;
        }
    }

    public class HeadViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitleTv, mMoreTv;

        public HeadViewHolder(View itemView) {
            super(itemView);
            mTitleTv = itemView.findViewById(R.id.title_tv);
            mMoreTv = itemView.findViewById(R.id.more_tv);
        }

        /**
         * Picks the section title and More listener from the row's mode type. Each listener is
         * wrapped so the field is read again at click time, but the wrapper is only attached when
         * the field is non-null during this bind, and another mode type leaves the title
         * unchanged.
         */
        public void setData(ProductIndexEntity data) {

            switch (CouponCenterType.getType(data.getModeType())) {
                case PackageAreaHeader:
                    mTitleTv.setText(mContext.getString(R.string.package_area_title));
                    if (mPackageAreaListener != null)
                        mMoreTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPackageAreaListener.onClick(v);
                            }
                        });
                    break;
                case BusinessPackageHeader:
                    mTitleTv.setText(mContext.getString(R.string.business_package_title));
                    if (mBusinessPackageListener != null)
                        mMoreTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mBusinessPackageListener.onClick(v);
                            }
                        });
                    break;

                case CouponZoneHeader:
                    mTitleTv.setText(mContext.getString(R.string.coupon_zone));
                    if (mCouponZoneListener != null)
                        mMoreTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mCouponZoneListener.onClick(v);
                            }
                        });
                    break;
            }
        }
    }

    public class PackageAreaHolder extends RecyclerView.ViewHolder {
        public TextView coupon_description, coupon_endtiem, coupon_name, receive_tv;
        public LinearLayout parentLayout;
        public ImageView coupon_iv;

        public PackageAreaHolder(View itemView) {
            super(itemView);
            coupon_description = itemView.findViewById(R.id.coupon_desc);
            coupon_endtiem = itemView.findViewById(R.id.coupon_endtime);
            coupon_name = itemView.findViewById(R.id.coupon_name);
            receive_tv = itemView.findViewById(R.id.receive_tv);
            parentLayout = itemView.findViewById(R.id.parent_layout);
            coupon_iv = itemView.findViewById(R.id.coupon_iv);
            // Forwards to mReceive0Listener, looked up at click time; setData tags this button
            // with its PlatformPackagesBean, so a listener can read the bean from the clicked
            // view's tag.
            receive_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mReceive0Listener != null) {
                        mReceive0Listener.onClick(v);
                    }
                }
            });
        }

        public void setData(ProductIndexEntity itemData) {
            // The image is forced square at mWidth before the early return, so rows with no bean
            // still keep the same image size.
            coupon_iv.getLayoutParams().height = mWidth;
            coupon_iv.getLayoutParams().width = mWidth;
            // Rows with no bean, or a bean that is not a PlatformPackagesBean, leave every text
            // view showing what it showed before.
            if (itemData.getDataObject() == null) return;
            if (itemData.getDataObject() instanceof PlatformPackagesBean) {
                PlatformPackagesBean couponBean = (PlatformPackagesBean) itemData.getDataObject();
                receive_tv.setTag(couponBean);
                coupon_name.setText(couponBean.getCouponName());
                mManager.display(coupon_iv, couponBean.getImage());
                coupon_description.setText(couponBean.getDescription());
                // Builds the validity text: the start with hyphens turned into dots, then the
                // separator string and the end converted the same way. A blank end leaves only the
                // start; a blank start makes the text begin with the separator.
                StringBuilder endUseTime = new StringBuilder();
                if (!StringUtils.isNullWithTrim(couponBean.getFromTime())) {
                    endUseTime.append(couponBean.getFromTime().replace("-", "."));
                }
                if (!StringUtils.isNullWithTrim(couponBean.getToTime())) {
                    endUseTime.append("\u81f3");
                    endUseTime.append(couponBean.getToTime().replace("-", "."));
                }
                coupon_endtiem.setText(endUseTime.toString());
                // Status 0 gives a red button and status 1 a gray one. In both cases type 3 shows
                // the receive text and type 4 the buy text; any other type keeps the old text, and
                // any other status keeps the old style.
                switch (couponBean.getStatus()) {
                    case 0:
                        receive_tv.setTextColor(mContext.getResources().getColor(R.color.red));
                        receive_tv.setBackground(mContext.getResources().getDrawable(R.drawable.couponlist_red_shape));
                        if (couponBean.getType() == 3)
                            receive_tv.setText(mContext.getString(R.string.coupon_immediately_receive));
                        else if (couponBean.getType() == 4)
                            receive_tv.setText(mContext.getString(R.string.coupon_immediately_buy));
                        break;
                    case 1:
                        receive_tv.setTextColor(dimissColor);
                        receive_tv.setBackground(mContext.getResources().getDrawable(R.drawable.couponlist_gray_shape));
                        if (couponBean.getType() == 3)
                            receive_tv.setText(mContext.getString(R.string.coupon_immediately_receive));
                        else if (couponBean.getType() == 4)
                            receive_tv.setText(mContext.getString(R.string.coupon_immediately_buy));
                        break;
                }
            }
        }
    }

    public class BusinessPackageHolder extends RecyclerView.ViewHolder {
        public TextView coupon_money, coupon_description, coupon_endtiem, coupon_currency_flag, coupon_discount_flag, coupon_name, exclusive_tv, receive_tv, couponNum;
        public LinearLayout parentLayout;
        public ImageView coupon_iv;

        public BusinessPackageHolder(View view) {
            super(view);
            coupon_money = (TextView) view.findViewById(R.id.coupon_money);
            coupon_description = (TextView) view.findViewById(R.id.coupon_desc);
            coupon_endtiem = (TextView) view.findViewById(R.id.coupon_endtime);
            coupon_name = (TextView) view.findViewById(R.id.coupon_name);
            coupon_discount_flag = (TextView) view.findViewById(R.id.coupon_dicount_flag);
            coupon_currency_flag = (TextView) view.findViewById(R.id.coupon_currency);
            exclusive_tv = (TextView) view.findViewById(R.id.exclusive_tv);
            receive_tv = (TextView) view.findViewById(R.id.receive_tv);
            couponNum = (TextView) view.findViewById(R.id.coupon_num);
            parentLayout = (LinearLayout) view.findViewById(R.id.parent_layout);
            coupon_iv = (ImageView) view.findViewById(R.id.coupon_iv);
            // Receive clicks go to mReceive1Listener and row clicks to mCheckListener, both read
            // at click time; setData tags both views with the same ShopPackagesBean.
            receive_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mReceive1Listener != null) {
                        mReceive1Listener.onClick(v);
                    }
                }
            });
            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCheckListener != null) {
                        mCheckListener.onClick(v);
                    }
                }
            });
        }

        public void setData(ProductIndexEntity itemData) {
            // Both flags are hidden first, and only the currency flag is shown again for an
            // amount, so the discount flag stays hidden for these rows.
            coupon_discount_flag.setVisibility(View.GONE);
            coupon_currency_flag.setVisibility(View.GONE);
            // The currency symbol is set before the bean check, so it is filled even when the row
            // holds no ShopPackagesBean.
            coupon_currency_flag.setText(MoneysymbolUtils.getCurMoneysybolLabel());
            coupon_iv.getLayoutParams().height = mWidth;
            coupon_iv.getLayoutParams().width = mWidth;
            if (itemData.getDataObject() instanceof ShopPackagesBean) {
                ShopPackagesBean couponBean = (ShopPackagesBean) itemData.getDataObject();
                receive_tv.setTag(couponBean);
                parentLayout.setTag(couponBean);
                coupon_name.setText(couponBean.getCouponName());
                // Business packages never show the exclusive label.
                exclusive_tv.setVisibility(View.GONE);
                StringBuilder endUseTime = new StringBuilder();
                if (!StringUtils.isNullWithTrim(couponBean.getFromTime())) {
                    endUseTime.append(couponBean.getFromTime().replace("-", "."));
                }
                if (!StringUtils.isNullWithTrim(couponBean.getToTime())) {
                    endUseTime.append("\u81f3");
                    endUseTime.append(couponBean.getToTime().replace("-", "."));
                }
                coupon_endtiem.setText(endUseTime.toString());
                // The count label appears only when there is more than one package; a count of 1
                // or less hides it.
                if (couponBean.getNum() > 1) {
                    couponNum.setVisibility(View.VISIBLE);
                    couponNum.setText(mContext.getString(R.string.coupon_count_look, "" + couponBean.getNum()));
                } else
                    couponNum.setVisibility(View.GONE);
                
                    // The formatted amount sets both the text and, through setCouponSize, its size
                    // from its length.
                    String money = MathExtendUtil.isHashDeimalPoint(couponBean.getMoney());
                    coupon_money.setText(money);
                    coupon_currency_flag.setVisibility(View.VISIBLE);
                    setCouponSize(money, coupon_money);
                coupon_description.setText(couponBean.getDescription());
                coupon_money.setTextColor(moneyColor);
                // Status 0 shows a red receive button and status 1 a gray received one; any other
                // value keeps the button as it was.
                switch (couponBean.getStatus()) {
                    case 0:
                        receive_tv.setTextColor(mContext.getResources().getColor(R.color.red));
                        receive_tv.setBackground(mContext.getResources().getDrawable(R.drawable.couponlist_red_shape));
                        receive_tv.setText(mContext.getString(R.string.coupon_immediately_receive));
                        break;
                    case 1:
                        receive_tv.setTextColor(dimissColor);
                        receive_tv.setBackground(mContext.getResources().getDrawable(R.drawable.couponlist_gray_shape));
                        receive_tv.setText(mContext.getString(R.string.coupon_immediately_received));
                        break;
                }
            }
        }
    }

    //优惠券专区
    public class CouponZone extends RecyclerView.ViewHolder {
        public TextView coupon_money, coupon_description, coupon_endtiem, coupon_currency_flag, coupon_discount_flag, coupon_name, exclusive_tv, receive_tv, couponNum;
        public LinearLayout parentLayout;
        public ImageView coupon_iv;

        public CouponZone(View view) {
            super(view);
            coupon_money = (TextView) view.findViewById(R.id.coupon_money);
            coupon_description = (TextView) view.findViewById(R.id.coupon_desc);
            coupon_endtiem = (TextView) view.findViewById(R.id.coupon_endtime);
            coupon_name = (TextView) view.findViewById(R.id.coupon_name);
            coupon_discount_flag = (TextView) view.findViewById(R.id.coupon_dicount_flag);
            coupon_currency_flag = (TextView) view.findViewById(R.id.coupon_currency);
            exclusive_tv = (TextView) view.findViewById(R.id.exclusive_tv);
            receive_tv = (TextView) view.findViewById(R.id.receive_tv);
            couponNum = (TextView) view.findViewById(R.id.coupon_num);
            parentLayout = (LinearLayout) view.findViewById(R.id.parent_layout);
            coupon_iv = (ImageView) view.findViewById(R.id.coupon_iv);
            // Receive clicks go to mReceive2Listener, read at click time; the button and the row
            // are both tagged with the CouponBean in setData, but the row gets no click listener
            // here.
            receive_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mReceive2Listener != null) {
                        mReceive2Listener.onClick(v);
                    }
                }
            });
        }

        public void setData(ProductIndexEntity itemData) {
            // Both flags are hidden first so the type check further down makes exactly one of them
            // visible.
            coupon_discount_flag.setVisibility(View.GONE);
            coupon_currency_flag.setVisibility(View.GONE);
            coupon_currency_flag.setText(MoneysymbolUtils.getCurMoneysybolLabel());
            coupon_iv.getLayoutParams().height = mWidth;
            coupon_iv.getLayoutParams().width = mWidth;
            if (itemData.getDataObject() instanceof CouponBean) {
                CouponBean couponBean = (CouponBean) itemData.getDataObject();
                receive_tv.setTag(couponBean);
                parentLayout.setTag(couponBean);
                coupon_name.setText(couponBean.getCoupon_name());
                // Coupon types 4 and 5 both replace the date range with the first-order text and
                // show the exclusive label; every other type hides the label and builds the range
                // as the other holders do.
                if (couponBean.getCtype() == 4) {
                    coupon_endtiem.setText(mContext.getString(R.string.coupon_first_order_available));
                    exclusive_tv.setVisibility(View.VISIBLE);
                } else if (couponBean.getCtype() == 5) {
                    exclusive_tv.setVisibility(View.VISIBLE);
                    coupon_endtiem.setText(mContext.getString(R.string.coupon_first_order_available));
                } else {
                    exclusive_tv.setVisibility(View.GONE);
                    StringBuilder endUseTime = new StringBuilder();
                    if (!StringUtils.isNullWithTrim(couponBean.getFrom_time())) {
                        endUseTime.append(couponBean.getFrom_time().replace("-", "."));
                    }
                    if (!StringUtils.isNullWithTrim(couponBean.getTo_time())) {
                        endUseTime.append("\u81f3");
                        endUseTime.append(couponBean.getTo_time().replace("-", "."));
                    }
                    coupon_endtiem.setText(endUseTime.toString());
                }
                // The count label needs both a positive markid and more than one coupon; otherwise
                // it is hidden.
                if (couponBean.getMarkid() > 0 && couponBean.getNum() > 1) {
                    couponNum.setVisibility(View.VISIBLE);
                    couponNum.setText(mContext.getString(R.string.coupon_count_look, "" + couponBean.getNum()));
                } else
                    couponNum.setVisibility(View.GONE);
                // Type 1 shows the discount value with the discount flag; any other type shows the
                // formatted money with the currency flag.
                if (couponBean.getType() == 1) {
                    coupon_money.setText(String.valueOf(couponBean.getDiscount()));
                    // String concatenation gives setCouponSize the same text that was displayed,
                    // so its length picks the size; a three-character discount gets the largest
                    // size.
                    setCouponSize(couponBean.getDiscount() + "", coupon_money);
                    coupon_discount_flag.setVisibility(View.VISIBLE);
                } else {
                    String money = MathExtendUtil.isHashDeimalPoint(couponBean.getMoney());
                    coupon_money.setText(money);
                    coupon_currency_flag.setVisibility(View.VISIBLE);
                    setCouponSize(money, coupon_money);
                }
                coupon_description.setText(couponBean.getDescription());
                coupon_money.setTextColor(moneyColor);
                switch (couponBean.getStatus()) {
                    case 0:
                        receive_tv.setTextColor(mContext.getResources().getColor(R.color.red));
                        receive_tv.setBackground(mContext.getResources().getDrawable(R.drawable.couponlist_red_shape));
                        receive_tv.setText(mContext.getString(R.string.coupon_immediately_receive));
                        break;
                    case 1:
                        receive_tv.setTextColor(dimissColor);
                        receive_tv.setBackground(mContext.getResources().getDrawable(R.drawable.couponlist_gray_shape));
                        receive_tv.setText(mContext.getString(R.string.coupon_immediately_received));
                        break;
                }
            }
        }
    }

    /**
     * Shrinks the amount text as it gets longer: up to 3 characters uses dp_32_sp, 4 uses
     * dp_26_sp, 5 or 6 uses dp_20_sp, and anything longer uses dp_15_sp. For "1000", length 4
     * picks dp_26_sp.
     */
    private void setCouponSize(String money, TextView coupon_money) {

        // Null or blank text returns at once and keeps the view's current size.
        if (StringUtils.isNullWithTrim(money)) return;
        if (money.length() <= 3) {
            coupon_money.setTextSize(dp_32_sp);
        } else if (money.length() > 3 && money.length() <= 4) {
            coupon_money.setTextSize(dp_26_sp);
        } else if (money.length() > 4 && money.length() <= 6) {
            coupon_money.setTextSize(dp_20_sp);
        } else {
            coupon_money.setTextSize(dp_15_sp);
        }
    }
}
