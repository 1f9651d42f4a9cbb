/*
 * A bottom-sheet dialog for arranging news channels in a four-column grid. It loads the logged-in
 * user's saved channels from NewsChannelDB into newsTitleList, which the adapter and the
 * ItemDragHelperCallBack share, and gets drag and click events back through
 * NewsOnChannelDragListener. Each move reorders that list in place, notifies the adapter and sets
 * isMove; moves between sections also update the adapter's recommend state and the default channel
 * id. On dismiss a moved list is saved back, and the listener gets the channelType 3 entries, the
 * chosen id and both flags.
 */
package com.melritra.zailuliang.activity.news;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.news.NewsChannelAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.ItemDragHelperCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.database.NewsChannelDB;
import com.melritra.zailuliang.data.news.NewsChannelBDBean;
import com.melritra.zailuliang.data.news.NewsChannelBean;
import com.melritra.zailuliang.listener.news.NewsOnChannelDragListener;
import com.melritra.zailuliang.utils.GradientDrawableUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsChannelDialog extends BottomSheetDialog implements NewsOnChannelDragListener {
    RecyclerView newsChannelRecyLv;
    LinearLayout newsChannelLayout;
    ImageView newsDialogCloseIv;

    private View mView;
    private Context mContext;
    /**
     * The adapter and drag callback hold this same list, so it must be changed in place and never
     * replaced.
     */
    private List<NewsChannelBean> newsTitleList = new ArrayList<>();
    private NewsChannelInterface onNewsChannelListener;
    private ItemTouchHelper mHelper;
    private NewsChannelAdapter mNewsChannelAdapter;
    /**
     * Starts from the constructor argument; an item click or a move of the current default out of
     * its section changes it, and dismiss reports it.
     */
    private int defaultChannelId;
    /**
     * isMove and isClick are never reset, so once set they stay true for the life of the dialog.
     */
    private boolean isMove;
    private boolean isClick;

    public NewsChannelDialog(Context context, int defaultChannelId) {
        super(context);
        mContext = context;
        this.defaultChannelId = defaultChannelId;
        initView();
    }

    private void initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.news_dialog_channel_layout, null);
        setContentView(mView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        newsDialogCloseIv = (ImageView) findViewById(R.id.news_dialog_close_iv);
        newsChannelRecyLv = (RecyclerView) findViewById(R.id.news_channel_recylv);
        newsChannelLayout = (LinearLayout) findViewById(R.id.news_channel_layout);
        // Making the sheet container transparent lets the rounded background set in setBgShape
        // show at its corners.
        getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        newsChannelLayout.setLayoutParams(layoutParams);
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) mView.getParent());
        // The peek height is larger than the screen height, so even the collapsed state shows the
        // whole sheet; the state is also forced to expanded.
        behavior.setPeekHeight(BaseApplication.mScreenH + DensityUtils.dip2px(mContext, 50));
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        setBgShape();
        mNewsChannelAdapter = new NewsChannelAdapter(mContext, newsTitleList, defaultChannelId);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        newsChannelRecyLv.setLayoutManager(gridLayoutManager);
        ((SimpleItemAnimator) newsChannelRecyLv.getItemAnimator()).setSupportsChangeAnimations(false);
        newsChannelRecyLv.getItemAnimator().setChangeDuration(0);
        newsChannelRecyLv.setAdapter(mNewsChannelAdapter);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                int type = mNewsChannelAdapter.getItemViewType(i);
                // View types 3 and 4 take 1 of the 4 spans, so four such items share a row; any
                // other type fills a whole row.
                return (type == 3 || type == 4) ? 1 : 4;
            }
        });
        // The callback gets the shared list and this dialog as its listener, so drags end up in
        // onItemMove and the other move callbacks.
        ItemDragHelperCallBack callback = new ItemDragHelperCallBack(this, newsTitleList);
        mHelper = new ItemTouchHelper(callback);
        mNewsChannelAdapter.setOnChannelDragListener(this);
        mHelper.attachToRecyclerView(newsChannelRecyLv);
        // Runs last because it fills the list and notifies the adapter created above.
        readHistoryDBData();
    }


    private void setBgShape() {
        GradientDrawable rectangleShapDrawable;
        int solidColor = mContext.getResources().getColor(android.R.color.white);
        float radius =  DensityUtils.dip2px(BaseApplication.getInstance(), 10);
        float radius2 =  DensityUtils.dip2px(BaseApplication.getInstance(), 10);
        float radius3 = 0;
        float radius4 = 0;
        // Two of the four corner radii are 10dp and the other two are 0; the color is white and
        // the four zero arguments are passed as they stand.
        rectangleShapDrawable = GradientDrawableUtils.getRectangleShapDrawable(solidColor, 0, 0, 0, 0, radius, radius2, radius3, radius4);
        // setBackground is used above ICE_CREAM_SANDWICH_MR1, and the older setBackgroundDrawable
        // below it.
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
            newsChannelLayout.setBackground(rectangleShapDrawable);
        }else {
            newsChannelLayout.setBackgroundDrawable(rectangleShapDrawable);
        }

        newsDialogCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    private void readHistoryDBData() {
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        // Without a login the list stays empty and the adapter is not told about the recommend
        // state.
        if(loginBean != null) {
            //本地历史记录
            List<NewsChannelBDBean> dataBases = NewsChannelDB.getInstance(mContext).findByUserId(loginBean.id);
            boolean hasMyTitle = false;
            for (int i = 0; i < dataBases.size(); i++) {
                NewsChannelBDBean bean = dataBases.get(i);
                NewsChannelBean channelBean = new NewsChannelBean(bean.getChannelType(), bean.getChannelId(), bean.getType(), bean.getTitle());
                newsTitleList.add(channelBean);
                // Any channelType 4 row turns on the adapter's recommend state passed below.
                if (bean.getChannelType() == 4) {
                    hasMyTitle = true;
                }
            }

            mNewsChannelAdapter.notifyShowRecommed(hasMyTitle, defaultChannelId);
        }
    }

    @Override
    public void onItemMove(int fromIndex, int toIndex) {
        onMove(fromIndex,toIndex);
    }

    @Override
    public void onMoveToMyChannel(int fromIndex, int toIndex) {
        onMove(fromIndex, toIndex);
        onOtherNotifyToMy();
    }

    @Override
    public void onStarDrag(RecyclerView.ViewHolder view) {
        mHelper.startDrag(view);
    }

    @Override
    public void onMoveToOtherChannel(int fromIndex, int toIndex) {
        onMove(fromIndex, toIndex);
        onMyNotifyToOther();
    }

    /**
     * Removes and then inserts, so toIndex refers to the list after removal; e.g. [A,B,C] moved
     * from 0 to 2 becomes [B,C], then [B,C,A]. Both indices must be valid or the list throws.
     */
    private void onMove(int fromIndex, int toIndex) {
        NewsChannelBean newsChannelBean = newsTitleList.get(fromIndex);
        newsTitleList.remove(fromIndex);
        newsTitleList.add(toIndex, newsChannelBean);
        mNewsChannelAdapter.notifyItemMoved(fromIndex,toIndex);
        isMove = true;
    }

    @Override
    public void onChannelItemClick(int position) {
        // Picks the clicked channel and closes at once, so dismiss saves any moves and reports
        // this id with isClick true.
        isClick = true;
        defaultChannelId = newsTitleList.get(position).channelId;
        dismiss();
    }

    /**
     * The first loop finds whether any channelType 4 row exists. The second finds whether the
     * current default is such a row, and if so moves the default to the list's second entry. The
     * adapter is then switched to show recommend if needed, or else told about the new default.
     */
    private void onMyNotifyToOther() {
        boolean hasMyChannelTitle = false;
        boolean hasOtherTitle = false;
        for (int i = 0; i < newsTitleList.size(); i++) {
            NewsChannelBean bean = newsTitleList.get(i);
            if (bean.channelType == 4) {
                hasMyChannelTitle = true;
                break;
            }
        }
        for (int i = 0; i < newsTitleList.size(); i++) {
            NewsChannelBean bean = newsTitleList.get(i);
            if (bean.channelType == 4 && defaultChannelId == newsTitleList.get(i).channelId) {
                hasOtherTitle = true;
                if (newsTitleList.size() > 1) {
                    // Index 1 is used as it stands; e.g. with rows [X,Y,Z] the default becomes Y's
                    // channelId, and with one row it is left unchanged.
                    defaultChannelId = newsTitleList.get(1).channelId;
                }
                break;
            }
        }
        if (hasMyChannelTitle && !mNewsChannelAdapter.getShowRecommed()) {
            mNewsChannelAdapter.notifyShowRecommed(true, defaultChannelId);
        } else if (hasOtherTitle) {
            mNewsChannelAdapter.notifyDefaultId(defaultChannelId);
        }
        isMove = true;
    }

    /**
     * Any later row with type 6 overwrites an earlier match, so the last such row wins; with none,
     * the id is unchanged.
     */
    private void setDefaultChannelId() {
        for (int i = 0; i < newsTitleList.size(); i++) {
            if (newsTitleList.get(i).type == 6) {
                defaultChannelId = newsTitleList.get(i).channelId;
            }
        }
    }

    private void onOtherNotifyToMy() {
        boolean hasMyChannelTitle = false;
        for (int i = 0; i < newsTitleList.size(); i++) {
            NewsChannelBean bean = newsTitleList.get(i);
            if (bean.channelType == 4) {
                hasMyChannelTitle = true;
                break;
            }
        }
        // Recommend is hidden only when no channelType 4 row is left and the adapter still shows
        // it.
        if (!hasMyChannelTitle && mNewsChannelAdapter.getShowRecommed()) {
            mNewsChannelAdapter.notifyShowRecommed(false, defaultChannelId);
        }
        isMove = true;
    }

    /**
     * Converts every row, in the current list order, into a database bean tagged with the
     * logged-in user's id; the list is filled only when a user was logged in.
     */
    private void savaNewsChannel() {
        List<NewsChannelBDBean> dataBases = new ArrayList<>();
        for (int i = 0; i < newsTitleList.size(); i++) {
            NewsChannelBean bean = newsTitleList.get(i);
            NewsChannelBDBean dataBase = new NewsChannelBDBean(bean.channelType, bean.type, bean.channelId, bean.title, BaseApplication.getInstance().getLoginBean().id);
            dataBases.add(dataBase);
        }
        NewsChannelDB.getInstance(mContext).saveData(dataBases);
    }

    private List<NewsChannelBean> getMyChannelData() {
        List<NewsChannelBean> channelBeen = new ArrayList<>();
        // An empty list gives a new empty result rather than null.
        if (newsTitleList == null || (newsTitleList != null && newsTitleList.size() == 0)) {
            return channelBeen;
        }
        for (int i = 0; i < newsTitleList.size(); i++) {
            NewsChannelBean bean = newsTitleList.get(i);
            if (bean.channelType == 3) {
                channelBeen.add(bean);
            }
        }
        return channelBeen;
    }

    @Override
    public void dismiss() {
        // Saving happens only after a move, before the listener is called, and super.dismiss runs
        // last; the close button and an item click both come through here.
        if (isMove) {
            savaNewsChannel();
        }
        if (onNewsChannelListener != null) {
            onNewsChannelListener.onNewsChannelDataChange(getMyChannelData(), defaultChannelId,isMove,isClick);
        }
        super.dismiss();
    }

    public void setOnNewsChannelListener(NewsChannelInterface onNewsChannelListener) {
        this.onNewsChannelListener = onNewsChannelListener;
    }


    public interface NewsChannelInterface {
        /**
         * 通道数据改变回调
         *
         * @param channelBeen       我的频道数据
         * @param defualtChooiceId  频道id
         * @param isMove  频道是否移动过
         * @param isClick  是否点击了频道
         *
         */
        void onNewsChannelDataChange(List<NewsChannelBean> channelBeen, int defualtChooiceId, boolean isMove,boolean isClick);

    }
}
