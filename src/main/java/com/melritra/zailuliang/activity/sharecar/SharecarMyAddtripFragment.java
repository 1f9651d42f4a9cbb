/*
 * Shows the trips the given user has joined as a paged list with pull-to-refresh and load-more. It
 * lets the user cancel or delete a joined trip or phone its contact, each after a login check.
 * initWidget builds the list and requests page 0 through SharecarRequestHelper, and replies come
 * back to dispatchNetResponse: the 70916 case fills the list and the 70917 case finishes a cancel
 * or delete for selbean. The fragment stays registered on EventBus from view creation to
 * onDestroyView, and onRefreshEvent patches or removes items whose id matches a posted bean.
 */
package com.melritra.zailuliang.activity.sharecar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.sharecar.SharecarMyTripAddAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.SharecarRequestHelper;
import com.melritra.zailuliang.data.sharecar.ShareCarTripListBean;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.ODialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SharecarMyAddtripFragment extends BaseTitleBarFragment{

  AutoRefreshLayout pullToRefreshRecyclerView;

  ImageView mMeanUpIv;

  private SharecarMyTripAddAdapter adapter;
  private List<ShareCarTripListBean> items;
  private String userId;
  /**
   * Next page index to request; pullDown resets it to 0, and it is raised only when a reply brings
   * 10 or more trips.
   */
  private int mPage = 0;
  private Handler mHandler = new Handler();
  //列表累计滚动距离
  private int scrollHeight;
  /**
   * Back-to-top threshold in pixels, set in initWidget to one and a half screen heights.
   */
  private int mMaxHeight;
  Dialog mCallDialog;
  //当前执行的对象
  private ShareCarTripListBean selbean;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
  }

  /**
   * The user id travels in the arguments under "userid" and is read back in initWidget, so an
   * instance built without this method has no arguments to read.
   */
  public static SharecarMyAddtripFragment getInstance(final String userId) {
    SharecarMyAddtripFragment fg = new SharecarMyAddtripFragment();
    Bundle bundle = new Bundle();
    bundle.putString("userid", userId);
    fg.setArguments(bundle);
    return fg;
  }

  @Override
  protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View mContentView = setContentView(inflater, container, R.layout.sharecar_fragment_addtrip);
    ButterKnife.bind(this, mContentView);
    // Registered here and unregistered in onDestroyView, so registration follows the view's
    // lifetime and a recreated view registers again.
    EventBus.getDefault().register(this);
    return mContentView;
  }

  @Override
  protected void initWidget(View parentView) {
    super.initWidget(parentView);
    // Example: a screen height of 1920 gives 2880, so the back-to-top button appears once the list
    // has scrolled more than 2880 pixels down.
    mMaxHeight =(int) (DensityUtils.getScreenH(mContext)*1.5);
    userId = getArguments().getString("userid");
    initRecyclerView();//初始化数据
    // initRecyclerView above has already registered a no-data callback that reloads; this one is
    // registered after it and opens the main share-car screen with the activities above it
    // cleared.
    this.setOnLoadNodataClickCallBack(new LoadDataView.NoDataClickCallBack() {
      @Override
      public void onclick() {
        Intent intent = new Intent(mContext, ShareCarMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
      }
    });
    loading();//请求数据
    getMyTripList(userId, mPage);
  }

  private void initRecyclerView() {

    //下拉刷新模式
    pullToRefreshRecyclerView.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
    pullToRefreshRecyclerView.setItemSpacing(DensityUtils.dip2px(mContext, 0));

    items = new ArrayList<ShareCarTripListBean>();
    adapter = new SharecarMyTripAddAdapter(mContext, items);
    pullToRefreshRecyclerView.setAdapter(adapter);
    adapter.setmOnTriptemListener(new SharecarMyTripAddAdapter.OnTriptemListener(){
      @Override
      public void callback(int position) {
        ShareCarTripDetailActivity.launcher(mContext,items.get(position),2);
      }
    });
    adapter.setmTripAddBtnListener(new SharecarMyTripAddAdapter.TripAddBtnListener() {
      @Override
      public void callback(int position) {
        // selbean holds the tapped trip until the 70917 reply uses it; a second tap before that
        // reply replaces it.
        selbean = items.get(position);
        // Only trips with status 4 ask for confirmation first; every other status goes straight to
        // the same type 2 request, and the 70917 reply picks its toast from this same status.
        if(selbean.getTripStatu()==4) {
          ODialog.showLCDialog(mContext, BaseApplication.mScreenW * 4 / 5, true, true,"温馨提示","是否删除该行程","是","否",-1, -1, new DialogCallBack() {
            @Override
            public void onCallBack() {
              commitTrip(2,selbean.getId());
            }
          },null);
        }else{
          commitTrip(2,selbean.getId());
        }
      }
    });
    adapter.setmTripCallPhoneBtnListener(new SharecarMyTripAddAdapter.TripCallPhoneBtnListener() {
      @Override
      public void callback(int position) {
        // The position is read from items only after login succeeds, so at that point it must
        // still index the same trip.
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
          @Override
          public void onLogin(LoginBean userinfo) {
            callPhone(items.get(position).getMobile());
          }
        });
      }
    });
    pullToRefreshRecyclerView.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
      @Override
      public void onRefresh() {
        pullDown();
      }
      @Override
      public void onLoadMore() {
        pullUp();
      }
    });
    setOnLoadNodataClickCallBack(new LoadDataView.NoDataClickCallBack() {
      @Override
      public void onclick() {
        loading();
        pullDown();
      }
    });
    pullToRefreshRecyclerView.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        //滚动超过阈值时显示回到顶部按钮
        scrollHeight += dy;
        if (scrollHeight > mMaxHeight) {
          mMeanUpIv.setVisibility(View.VISIBLE);
        } else {
          mMeanUpIv.setVisibility(View.GONE);
        }
      }

      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

      }
    });
  }

  private void callPhone(final String number) {
    mCallDialog = DialogUtils.ComfirmDialog.showCallPhoneDialog(mContext, number, new DialogCallBack() {
      @Override
      public void onCallBack() {
        mCallDialog.dismiss();
        requestPhonePerssion(number);
      }
    });
  }

  private void commitTrip(final int type, final String tripId) {
    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
      @Override
      public void onLogin(LoginBean userinfo) {
        showProgressDialog();
        tripCol(userinfo.id, tripId, type);
      }
    });
  }
  /**
   * 提交行程操作请求
   */
  private void tripCol(String userid, String tripid, int collectiontype) {
    SharecarRequestHelper.sharecarTripcol(this, userid, tripid, collectiontype);
  }
  
  /**
   * 请求我的行程列表数据
   */
  private void getMyTripList(String userid, int pageindex) {
    SharecarRequestHelper.getShareCarMyTrip(this, userid, pageindex,2);//请求数据
  }

  /**
   * 下拉刷新
   */
  private void pullDown() {
    // Resetting mPage before the request makes the reply's page-0 branch clear items, or show the
    // empty state if nothing comes back.
    mPage = 0;
    getMyTripList(userId, 0);
  }

  /**
   * 上拉加载
   */
  private void pullUp() {
    // Asks again for mPage, which is only raised after a full page, so a retry after a failed
    // load-more repeats the same page.
    getMyTripList(userId, mPage);
  }
  
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    mHandler.removeCallbacksAndMessages(null);
    EventBus.getDefault().unregister(this);
  }

  //刷新订阅消息
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onRefreshEvent(ShareCarTripListBean bean) {
    if (bean == null) return;
    // Removal is followed by break because continuing the for-each after removing from items would
    // make the iterator throw ConcurrentModificationException; updates use continue and keep
    // scanning.
    for(final ShareCarTripListBean item : items){
        if(item.getId().equals(bean.getId())){
          // Status 3 or a cleared join flag removes the trip whatever refreshstatu says; otherwise
          // refreshstatu 1, 2, 3 and 5 each copy one field and 4 removes the trip.
          if(bean.getTripStatu()==3||bean.getAddtripflag()==0){
            items.remove(item);
            break;
          }
          //刷新
          if(bean.getRefreshstatu()==1){
            item.setRefreshTime(bean.getRefreshTime());
            continue;
          }
          //修改开始时间
          if(bean.getRefreshstatu()==2){
            item.setStartTime(bean.getStartTime());
            continue;
          }
          //修改行程状态
          if(bean.getRefreshstatu()==3){
            item.setTripStatu(bean.getTripStatu());
            continue;
          }
          //删除
          if(bean.getRefreshstatu()==4){
            items.remove(item);
            break;
          }
          //参加行程的状态
          if(bean.getRefreshstatu()==5){
            item.setAddtripflag(bean.getAddtripflag());
            continue;
          }              
        }
    }
    pullToRefreshRecyclerView.notifyDataSetChanged();
    // The empty state shows only when no later page has been loaded; with mPage above 0 an emptied
    // list is left as it is.
    if(items.isEmpty()&&mPage==0){
      loadNodata("还没有行程加入","返回首页，查找行程");
    }
  }

  /**
   * 重新加载
   */
  @Override
  public void LoadingFarlureClickCallBack() {
    // After a failed first load mPage is still 0, so this retries page 0.
    pullUp();
  }

  @Override
  public void onClick(View v) {
    super.widgetClick(v);
    switch (v.getId()) {
      case R.id.sharecar_main_top:
        // Jumping to the top resets the running sum so the threshold is measured from the top
        // again.
        pullToRefreshRecyclerView.scrollToPosition(0);
        scrollHeight =0;
        mMeanUpIv.setVisibility(View.GONE);
        break;
    }
  }


  @Override
  protected void dispatchNetResponse(String code, int flag, String msg, Object obj) {
    cancelProgressDialog();
    loadSuccess();
    switch (flag){
      //我的行程列表
      case 70916:
        // Both indicators are stopped because the same flag answers refreshes and load-mores
        // alike.
        pullToRefreshRecyclerView.onRefreshComplete();
        pullToRefreshRecyclerView.onLoadMoreSuccesse();
        if ("500".equals(code)) {
          if (obj != null) {
            final List<ShareCarTripListBean> list = (List<ShareCarTripListBean>) obj;
            if (list == null || list.isEmpty()) {
              if (mPage == 0) {
                //还没有行程
                loadNodata("还没有行程加入","返回首页，查找行程");
              } else {
                pullToRefreshRecyclerView.onLoadMoreFinish();
              }
            } else {
              for(ShareCarTripListBean bean : list){
                // Every fetched trip is marked joined; onRefreshEvent removes a trip when this
                // flag comes back as 0.
                bean.setAddtripflag(1);
              }
              // Example: with mPage 0, a reply of 10 trips replaces the list and sets mPage to 1.
              // The next load-more asks for page 1, and a reply of 4 trips is appended, leaves
              // mPage at 1 and ends load-more.
              if (mPage == 0) {
                items.clear();
              }
              if (list.size() >= 10) {
                mPage++;
              } else {
                //不足一页，没有更多数据
                pullToRefreshRecyclerView.onLoadMoreFinish();
              }
              items.addAll(list);
              pullToRefreshRecyclerView.notifyDataSetChanged();
            }
          } else {
            if (mPage == 0) {
              //还没有行程
              loadNodata("还没有行程加入","返回首页，查找行程");
            } else {
               pullToRefreshRecyclerView.onLoadMoreError();
            }
          }
        } else {
          // For "-1", page 0 shows the failure on the whole screen, while later pages show it only
          // in the load-more footer.
          if ("-1".equals(code)) {
            if (mPage == 0) {
              loadFailure();
            } else {
              pullToRefreshRecyclerView.onLoadMoreError();
            }
          } else {
            if (mPage == 0) {
              if (obj != null)
                loadNodata(obj.toString());
              else
                loadNodata("还没有行程加入","返回首页，查找行程");
            } else {
              pullToRefreshRecyclerView.onLoadMoreError();
            }
          }
        }
        break;
      case 70917:
        cancelProgressDialog();
        if(code.equals("500")){
          if(selbean.getTripStatu()==4){
            ToastUtils.showShortToast(mActivity,"删除成功");
          }else {
            ToastUtils.showShortToast(mActivity,"取消成功");
          }
          // The changed bean is posted with join flag 0 and refreshstatu 5 so subscribers drop or
          // update that trip, this fragment among them; the remove below keeps this list right
          // whether or not the event has already reached onRefreshEvent.
          selbean.setAddtripflag(0);
          selbean.setRefreshstatu(5);
          EventBus.getDefault().post(selbean);
          items.remove(selbean);
          pullToRefreshRecyclerView.notifyDataSetChanged();
        }else if(code.equals("-1")){
          ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
        }else {
          Util.parseJsonMsg(mContext, "操作失败", obj);
        }
        break;
    }
  }
}
