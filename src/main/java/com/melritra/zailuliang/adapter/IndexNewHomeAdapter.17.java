package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.AppHomeTemplatesEntity;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.home.AppShortcutEntity;
import com.melritra.zailuliang.mode.EbIndexAdScrollMode;
import com.melritra.zailuliang.view.CarouselPageIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class IndexNewHomeAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private FragmentManager manager;
    private HomeResultBean homeResultBean;

    class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(Context context, View itemView) {
            super(itemView);
        }
    }

    public class ShortCutViewHolder extends RecyclerView.ViewHolder {
        private CarouselPageIndicatorView mIndicator;
        private ViewPager mHackyViewPager;

        private HomeShortCutAdapter mShortCutAdapter;

        public ShortCutViewHolder(Context context, AppHomeTemplatesEntity mAppHomeTemplatesEntity, View mItemView) {
            super(mItemView);
            mIndicator = (CarouselPageIndicatorView) mItemView.findViewById(R.id.pageindicator);
            mIndicator.setMode(CarouselPageIndicatorView.MODE_LINE);
            mHackyViewPager = (ViewPager) mItemView.findViewById(R.id.short_cut_pager);
            mHackyViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps the indicator on the page the user swiped to.
                    mIndicator.setSelPosition(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        /**
         * Slices the shared shortcut list into ViewPager pages sized by the template: templates 2
         * and 4 use 5 columns, all others 4; templates 3 and 4 use 3 rows, all others 2. getCnt()
         * is the number of pages allowed, so at most getCnt() * rows * columns shortcuts are
         * shown.
         */
        public void initData(AppHomeTemplatesEntity mAppHomeTemplatesEntity) {
            int lineCount = mAppHomeTemplatesEntity.getCnt();
            int columnCount = 4;
            int lineNum = 2;
            List<AppShortcutEntity> mShortcuts = null;
            if (mAppHomeTemplatesEntity.getTemplate() == 2 || mAppHomeTemplatesEntity.getTemplate() == 4) {
                if (mAppHomeTemplatesEntity.getTemplate() == 4) {
                    lineNum = 3;
                }
                columnCount = 5;
                // From here lineNum is items per page, not rows. Template 4 gives 3 * 5 = 15.
                lineNum = lineNum * columnCount;
                if (homeResultBean.getmShortcuts() != null && !homeResultBean.getmShortcuts().isEmpty()) {
                    mShortcuts = new ArrayList<>();
                    int mShortcutsSize = homeResultBean.getmShortcuts().size();
                    int tempNum = lineCount * lineNum;
                    // Overflow keeps exactly tempNum items: tempNum - 1 shortcuts plus a final
                    // slot. With a "more" image set, that slot is the synthetic more entry;
                    // otherwise it is the next real shortcut.
                    if (mShortcutsSize > tempNum) {
                        for (int i = 0; i < tempNum - 1; i++) {
                            mShortcuts.add(homeResultBean.getmShortcuts().get(i));
                        }
                        if (homeResultBean.getIndex_set_more() != null && homeResultBean.getIndex_set_more().length() > 0) {
                            AppShortcutEntity appShortcutEntity = new AppShortcutEntity();
                            appShortcutEntity.setImageUrl(homeResultBean.getIndex_set_more());
                            appShortcutEntity.setIndex_set_more_name(homeResultBean.getIndex_set_more_name());
                            appShortcutEntity.setIndex_set_more_show(homeResultBean.getIndex_set_more_show());
                            appShortcutEntity.setColor(homeResultBean.getIndex_set_more_color());
                            appShortcutEntity.setMore(true);
                            mShortcuts.add(appShortcutEntity);
                        } else {
                            mShortcuts.add(homeResultBean.getmShortcuts().get(tempNum - 1));
                        }
                    } else {
                        mShortcuts.addAll(homeResultBean.getmShortcuts());
                    }
                }
            } else {
                if (mAppHomeTemplatesEntity.getTemplate() == 3) {
                    lineNum = 3;
                }
                // Template 3 gives 3 * 4 = 12 items per page, the default 2 * 4 = 8.
                lineNum = lineNum * columnCount;
                if (homeResultBean.getmShortcuts() != null && !homeResultBean.getmShortcuts().isEmpty()) {
                    mShortcuts = new ArrayList<>();
                    int mShortcutsSize = homeResultBean.getmShortcuts().size();
                    int tempNum = lineCount * lineNum;
                    if (mShortcutsSize > tempNum) {
                        for (int i = 0; i < tempNum - 1; i++) {
                            mShortcuts.add(homeResultBean.getmShortcuts().get(i));
                        }
                        if (homeResultBean.getIndex_set_more() != null && homeResultBean.getIndex_set_more().length() > 0) {
                            AppShortcutEntity appShortcutEntity = new AppShortcutEntity();
                            appShortcutEntity.setImageUrl(homeResultBean.getIndex_set_more());
                            appShortcutEntity.setIndex_set_more_name(homeResultBean.getIndex_set_more_name());
                            appShortcutEntity.setIndex_set_more_show(homeResultBean.getIndex_set_more_show());
                            appShortcutEntity.setColor(homeResultBean.getIndex_set_more_color());
                            appShortcutEntity.setMore(true);
                            mShortcuts.add(appShortcutEntity);
                        } else {
                            mShortcuts.add(homeResultBean.getmShortcuts().get(tempNum - 1));
                        }
                    } else {
                        mShortcuts.addAll(homeResultBean.getmShortcuts());
                    }
                }
            }
            if (mShortcuts != null) {
                // Cells are square, one screen-width / columnCount per row. A 1080 px wide screen
                // with 4 columns gives 270 px rows.
                int miniHeight = DensityUtils.getDisplayMetrics(mContext).widthPixels / columnCount;
                // Row count is ceil(items / columns), capped at rows per page. For example, 7
                // items in 4 columns with 2 rows per page gives 2 rows, so the pager is 540 px on
                // that screen. 30 items still give only 2 rows, because later items move to
                // further pages.
                int shot_cutHeight = mShortcuts.size() / columnCount;
                if (mShortcuts.size() % columnCount > 0) {
                    shot_cutHeight = shot_cutHeight + 1;
                }
                shot_cutHeight = shot_cutHeight > lineNum / columnCount ? lineNum / columnCount : shot_cutHeight;
                mHackyViewPager.getLayoutParams().height = miniHeight * shot_cutHeight;
                int pagerNum = lineNum;
                // Page count is ceil(items / items per page). For example, 18 items at 10 per page
                // gives pages of 10 and 8.
                int size = mShortcuts.size() / pagerNum;
                if (mShortcuts.size() % pagerNum > 0) {
                    size++;
                }
                List<List<AppShortcutEntity>> tempList = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    List<AppShortcutEntity> mSmallList = new ArrayList<>();
                    int count = (i + 1) * pagerNum > mShortcuts.size() ? mShortcuts.size() : (i + 1) * pagerNum;
                    for (int j = i * pagerNum; j < count; j++) {
                        mSmallList.add(mShortcuts.get(j));
                    }
                    tempList.add(mSmallList);
                }
                // The indicator is hidden when only one page is configured or only one page
                // results.
                if (lineCount == 1 || size == 1) {
                    mIndicator.setVisibility(View.GONE);
                } else {
                    mIndicator.setVisibility(View.VISIBLE);
                }
                mIndicator.pageModeIndicator(tempList.size());
                // A recycled holder keeps its pager adapter and only swaps the page data, so the
                // ViewPager is not re-created on every bind.
                if (mShortCutAdapter != null) {
                    mShortCutAdapter.setmDataList(tempList);
                    mShortCutAdapter.notifyDataSetChanged();
                } else {
                    mShortCutAdapter = new HomeShortCutAdapter(manager, tempList, columnCount);
                    mHackyViewPager.setAdapter(mShortCutAdapter);
                }
                // After new data, the indicator is re-synced to whatever page the pager kept.
                int currentPostion = mHackyViewPager.getCurrentItem();
                mIndicator.setSelPosition(currentPostion);
            }
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {

        View mItemView;
        EbIndexAdScrollMode mAdScrollMode;

        public AdViewHolder(Context context, View itemView) {
            super(itemView);
            this.mItemView = itemView;
            initData();
        }

        /**
         * The scroller is created only once, and only when the ad list is non-empty. Until then,
         * startTime and stopTime do nothing.
         */
        public void initData() {
            if (homeResultBean.getmAdvList() != null && homeResultBean.getmAdvList().size() > 0) {
                if (mAdScrollMode == null) {
                    mAdScrollMode = new EbIndexAdScrollMode(mItemView, 1, false);
                }
                mAdScrollMode.setPadTop(DensityUtils.dip2px(mContext, 5.0F));
                mAdScrollMode.setBalanceScroll(homeResultBean.getmAdvList(), null);
            }
        }

        /**
         * Stopping first lets this be called repeatedly as a restart.
         */
        public void startTime() {
            if (mAdScrollMode != null) {
                mAdScrollMode.stop();
                mAdScrollMode.start();
            }
        }

        public void stopTime() {
            if (mAdScrollMode != null) {
                mAdScrollMode.stop();
            }
        }

    }
}
