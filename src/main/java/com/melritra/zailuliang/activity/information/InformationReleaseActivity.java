/*
 * Shows the publish-information screen: a two-column grid of eight category tiles, two image
 * shortcuts, and a title-bar link to the user's own releases. A tile tap goes through tabTypeJump,
 * which for most categories asks for login through LoginActivity.navigateNeedLogin and then opens
 * InformationReleaseSelOptionActivity with a category code, or starts a forum post. The job
 * shortcut sends a recruitment request from getWorkAttracIndexThread. The reply arrives later in
 * dispatchNetResponse, which closes the progress dialog and opens either the post-job dialog or
 * the package purchase screen. The view fields are filled by the ButterKnife binding in
 * setRootView and released in onDestroy.
 */
package com.melritra.zailuliang.activity.information;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.forum.ForumPublishPostActivity;
import com.melritra.zailuliang.activity.recruit.RecruitBuyNumServiceActivity;
import com.melritra.zailuliang.adapter.battery.InformationReleaseAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.battery.TaskTypeEntity;
import com.melritra.zailuliang.data.helper.RecruiRequestHelper;
import com.melritra.zailuliang.data.recruit.RecruitWantIndexBean;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.view.dialog.RecruitPostJobsDialog;
import com.melritra.zailuliang.view.dialog.SharecarPubliushTypeDialog;
import com.melritra.zailuliang.widget.recyleview.MarginDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:信息-发布页
 */

public class InformationReleaseActivity extends BaseTitleBarActivity {


    /**
     * Set by InformationReleaseActivity_ViewBinding during ButterKnife.bind, so these fields stay
     * package-private; they are null before setRootView and after onDestroy.
     */
    RecyclerView recyclerView;
    /**
     * Held so onDestroy can release the bound views; unbinding a second time throws
     * IllegalStateException.
     */
    private Unbinder mUnbinder;
    ImageView iv_free_ride;
    ImageView iv_find_job;

    /**
     * NEW_TASK lets a non-Activity context start this screen, and CLEAR_TOP drops activities
     * stacked above an existing instance in its task.
     */
    public static void launcher(Context context) {
        Intent intent = new Intent(context, InformationReleaseActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.information_activity_release_view);
        // Binding must come after setContentView, because the binder looks views up in the
        // inflated layout and fails on a missing id.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("发布信息");
        setRightTxt("我的发布");
        // The "我的发布" link asks for login first; the list of the user's own releases opens only
        // from the login callback.
        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        IntentUtils.showActivity(mContext, InformationMyReleaseActivity.class);
                    }
                });
            }
        });
        // initCentreTab uses the bound views, so it relies on setRootView having run before
        // initWidget.
        initCentreTab();
    }

    private void initCentreTab() {
        // The free-ride shortcut opens the type dialog with no login check, unlike the job
        // shortcut below.
        iv_free_ride.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SharecarPubliushTypeDialog(mContext).show();
            }
        });
        iv_find_job.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The recruitment request needs the logged-in user's id, so it is sent only from
                // the login callback.
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        getWorkAttracIndexThread(bean);
                    }
                });
            }
        });
        // Tiles appear in insertion order, filled row by row: with two columns the eight entries
        // make four rows, with second-hand and vehicles in the first row.
        List<TaskTypeEntity> types = new ArrayList<TaskTypeEntity>();
        TaskTypeEntity ttypeSecondHand = new TaskTypeEntity();
        ttypeSecondHand.typeName = "二手市场";
        ttypeSecondHand.typeDescription = "闲置物品，珍藏换购";
        ttypeSecondHand.typeResource = R.drawable.ic_info_release_secondhand_market;
        types.add(ttypeSecondHand);
        TaskTypeEntity ttypeCar = new TaskTypeEntity();
        ttypeCar.typeName = "车辆";
        ttypeCar.typeDescription = "二手车辆，资产变现";
        ttypeCar.typeResource = R.drawable.ic_info_release_car;
        types.add(ttypeCar);

        TaskTypeEntity ttypeHouseRent = new TaskTypeEntity();
        ttypeHouseRent.typeName = "商铺出租";
        ttypeHouseRent.typeDescription = "热门门面，快速引流";
        ttypeHouseRent.typeResource = R.drawable.ic_info_release_shop_rental;
        types.add(ttypeHouseRent);

        TaskTypeEntity ttypebizTransfer = new TaskTypeEntity();
        ttypebizTransfer.typeName = "生意转让";
        ttypebizTransfer.typeDescription = "赚钱生意，灼手可热";
        ttypebizTransfer.typeResource = R.drawable.ic_info_release_business_transfer;
        types.add(ttypebizTransfer);

        TaskTypeEntity ttypeHouseSell = new TaskTypeEntity();
        ttypeHouseSell.typeName = "房屋出售";
        ttypeHouseSell.typeResource = R.drawable.ic_info_release_house_sale;
        ttypeHouseSell.typeDescription = "居家宁心，好房安心";
        types.add(ttypeHouseSell);

        TaskTypeEntity ttypeHouseRental = new TaskTypeEntity();
        ttypeHouseRental.typeName = "房屋出租";
        ttypeHouseRental.typeResource = R.drawable.ic_info_release_house_rental;
        ttypeHouseRental.typeDescription = "快速出租，甄选好房";
        types.add(ttypeHouseRental);


        TaskTypeEntity ttypeStoreTransfer = new TaskTypeEntity();
        ttypeStoreTransfer.typeName = "门店转让";
        ttypeStoreTransfer.typeResource = R.drawable.ic_info_release_store_transfer;
        ttypeStoreTransfer.typeDescription = "价值资产，稳定营收";
        types.add(ttypeStoreTransfer);

        TaskTypeEntity ttypeForum = new TaskTypeEntity();
        ttypeForum.typeName = "论坛";
        ttypeForum.typeResource = R.drawable.ic_info_release_forum;
        ttypeForum.typeDescription = "同城交流，家乡趣事";
        types.add(ttypeForum);

        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        InformationReleaseAdapter informationReleaseAdapter = new InformationReleaseAdapter(mContext, types);
        recyclerView.setAdapter(informationReleaseAdapter);
        MarginDecoration mDecoration = new MarginDecoration(mContext);
        // dip2px turns 4 dp into pixels for the current screen density, e.g. 8 px at density 2.
        mDecoration.setMargin(DensityUtil.dip2px(mContext, 4f));
        recyclerView.addItemDecoration(mDecoration);
        informationReleaseAdapter.setOnItemClickListener(new InformationReleaseAdapter.OnItemClickListener() {
            @Override
            public void onClick(TaskTypeEntity jobTypeEntity) {
                // Null entries are dropped here so tabTypeJump can read typeName without checking
                // the entity.
                if (jobTypeEntity != null) {
                    tabTypeJump(jobTypeEntity);
                }
            }
        });
    }

    /**
     * 跳转发布信息页
     */
    private void tabTypeJump(final TaskTypeEntity jobTypeEntity) {
        // The first branch whose name matches wins, and a name that matches none does nothing.
        // Free ride opens its dialog at once, and every other branch waits for login. Codes passed
        // to InformationReleaseSelOptionActivity: house rental 2, house sale 3, vehicle 5, shop
        // rental 6, second-hand 7, store transfer 8, business transfer 9.
        if (getString(R.string.task_type_freeride_str).equals(jobTypeEntity.typeName)) {
            new SharecarPubliushTypeDialog(mContext).show();
        } else if (getString(R.string.task_type_house_rent_str).equals(jobTypeEntity.typeName)) {//房屋出租
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean bean) {
                    InformationReleaseSelOptionActivity.launcher(mContext, 2);
                }
            });
        } else if (getString(R.string.task_type_house_sale_str).equals(jobTypeEntity.typeName)) {//房屋出售
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean bean) {
                    InformationReleaseSelOptionActivity.launcher(mContext, 3);
                }
            });
        } else if (getString(R.string.task_type_job_str).equals(jobTypeEntity.typeName)) {//求职招聘
            // Job recruitment uses the same request path as the job shortcut in initCentreTab.
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean bean) {
                    getWorkAttracIndexThread(bean);
                }
            });
        } else if (getString(R.string.task_type_vehicle_str).equals(jobTypeEntity.typeName)) {
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean bean) {
                    InformationReleaseSelOptionActivity.launcher(mContext, 5);
                }
            });
        } else if (getString(R.string.task_type_shop_rental_str).equals(jobTypeEntity.typeName)) {
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean bean) {
                    InformationReleaseSelOptionActivity.launcher(mContext, 6);
                }
            });
        } else if (jobTypeEntity.typeName.equals("二手市场")) {
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean bean) {
                    InformationReleaseSelOptionActivity.launcher(mContext, 7);
                }
            });
        } else if (getString(R.string.task_type_store_transfer_str).equals(jobTypeEntity.typeName)) {
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean bean) {
                    InformationReleaseSelOptionActivity.launcher(mContext, 8);
                }
            });
        } else if (getString(R.string.task_type_business_transfer_str).equals(jobTypeEntity.typeName)) {
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean bean) {
                    InformationReleaseSelOptionActivity.launcher(mContext, 9);
                }
            });
        } else if ("论坛".equals(jobTypeEntity.typeName)) {
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean bean) {
                    OLog.e("========onPublishClick========1====");
                    // The cached home data may be null if it was never loaded; the check below
                    // covers that case.
                    HomeResultBean homeResult = BaseApplication.getInstance().getHomeResult();
                    OLog.e("========onPublishClick======2======");
                    // Posts into the first forum category from the cached home data. Without home
                    // data or a non-empty category list, the forum page is opened instead.
                    if (homeResult != null && homeResult.getmForumCategory() != null
                            && !homeResult.getmForumCategory().isEmpty()) {
                        OLog.e("========onPublishClick=========4===");
                        Bundle bundle = new Bundle();
                        // The cast requires the first category to be Parcelable, or a
                        // ClassCastException is thrown; it is passed under the key
                        // "forumSortEntity".
                        bundle.putParcelable("forumSortEntity", (Parcelable) homeResult.getmForumCategory().get(0));
                        IntentUtils.showActivity(mContext, ForumPublishPostActivity.class, bundle);
                    } else {
                        InformationReleaseForumActivity.launcher(mContext);
                    }
                }
            });
        }
    }


    /**
     * 请求招聘发布信息，结果在 dispatchNetResponse 中处理
     */
    private void getWorkAttracIndexThread(LoginBean bean) {
        // With a null bean nothing is sent and no progress dialog appears, so nothing waits on
        // dispatchNetResponse.
        if (bean != null) {
            showProgressDialog();
            // The reply comes back later through dispatchNetResponse, and the progress dialog
            // stays up until it does.
            RecruiRequestHelper.recruitWorkAttracIndex(this, bean.id);
        }
    }

    @Override
    protected void dispatchNetResponse(String result, int method, String msg, Object object) {
        // super runs for every response; only method 593936 is handled below, and other codes pass
        // through untouched.
        super.dispatchNetResponse(result, method, msg, object);
        if (method == 593936) {
            // The dialog is closed before branching, so it is dismissed on every outcome of this
            // request.
            cancelProgressDialog();
            // Only a result of "500" goes on to the bean check; any other value shows the "加载失败"
            // toast.
            if (result.equals("500")) {
                RecruitWantIndexBean bean = (RecruitWantIndexBean) object;
                // A missing bean or a usepublish of zero sends the user to the package purchase
                // screen with argument 1 instead of the post-job dialog.
                if (bean != null && bean.usepublish != 0) {
                    new RecruitPostJobsDialog(this, bean).show();
                } else {
                    //跳转到开通套餐界面
                    RecruitBuyNumServiceActivity.launchRecruitBuyNumServiceActivity(mContext, 1);
                }
            } else {
                ToastUtil.show(mContext, "加载失败");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after super.onDestroy; a second call would throw.
        mUnbinder.unbind();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
