/*
 * Shows every forum category except the one with id 0 in a list whose rows can be followed or
 * unfollowed, or tapped to open that category's post list. The list starts from the cached home
 * result. A login-state broadcast triggers a reload, and its reply, like the follow request's
 * reply, comes back through dispatchNetResponse, where the request type picks the branch. A follow
 * toggle updates the tapped entity in place, posts a ForumTypeFocusEvent and sets isTypeChage, so
 * that onBackPressed later posts a refresh notice. The activity registers with EventBus in
 * setRootView and unregisters in onDestroy.
 */
package com.melritra.zailuliang.activity.forum;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.forum.ForumGzAllTypeAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.data.home.AppForumCategoryEntity;
import com.melritra.zailuliang.eventbus.ForumTypeFocusEvent;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.ForumTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 论坛所有类别
 */
public class ForumMainGZAllTypeActivity extends BaseTitleBarActivity {
    /**
     * Has no initializer in this class, yet initWidget calls setAdapter on it, so it must already
     * hold the list view by then.
     */
    ListView allTypeLv;
    private ForumGzAllTypeAdapter adapter;
    private List<AppForumCategoryEntity> categoryList;
    /**
     * Set to true by any follow change, whether from this screen or from a received
     * ForumTypeFocusEvent. onBackPressed reads it to decide whether to post the update notice.
     */
    private boolean isTypeChage;
    /**
     * Remembers the row whose follow request is in flight, because the network reply carries no
     * entity and the reply branch must know which row to change.
     */
    private AppForumCategoryEntity selEntity;
    private LoginBean mLoginBean;

    public static void launcher(Context mContext) {
        Intent mIntent = new Intent(mContext, ForumMainGZAllTypeActivity.class);
        mContext.startActivity(mIntent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_main_gz_alltype);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("全部");
        setmOnLeftClickListener(new OnTitleBarLeftClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }
        });
        HomeResultBean result = mAppcation.getHomeResult();
        categoryList = new ArrayList<AppForumCategoryEntity>();
        // The list is copied rather than used directly, so removing the id-0 entry below does not
        // change the cached home result's list.
        if (result.getmForumCategory() != null) {
            categoryList.addAll(result.getmForumCategory());
            for (AppForumCategoryEntity entity : categoryList) {
                if (entity.getId() == 0) {
                    // Only the first id-0 entry is dropped. The break is needed because going on
                    // with the for-each after remove would throw ConcurrentModificationException.
                    categoryList.remove(entity);
                    break;
                }

            }
        }
        adapter = new ForumGzAllTypeAdapter(allTypeLv, categoryList);
        adapter.setGZcallback(new ForumGzAllTypeAdapter.GZCallBack() {
            @Override
            public void oncallBack(final AppForumCategoryEntity entity) {
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean mLoginBean) {
                        ForumMainGZAllTypeActivity.this.mLoginBean = mLoginBean;
                        selEntity = entity;
                        showProgressDialog();
                        // The flag is the opposite of the current state: focus 0 sends 1 (follow),
                        // and any other focus sends 0 (cancel).
                        focusTopic(mLoginBean.id, String.valueOf(entity.id), entity.focus == 0 ? 1 : 0);
                    }
                });
            }
        });
        allTypeLv.setAdapter(adapter);
        allTypeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes straight into categoryList, the same list the
                // adapter was built from.
                IntentUtils.toForumInTypeListMain(mContext, categoryList.get(position));
            }
        });
    }


    /**
     * 论坛话题关注或取消
     *
     * @param userId
     * @param topicId
     * @param flag    1:关注 0:取消
     */
    private void focusTopic(final String userId, final String topicId, final int flag) {
        ForumRequestHelper.bbsTopicFocus(this, userId, 0, topicId, flag);
    }

    @Override
    protected void dispatchNetResponse(String url, int type, String errCode, Object entity) {
        super.dispatchNetResponse(url, type, errCode, entity);

        // Only request types 16725 and 16737 are handled here; every other type stops at the
        // superclass call.
        if (type == 16725) {//话题关注
            cancelProgressDialog();
            if ("500".equals(url)) {
                isTypeChage = true;
                String tipString = "";
                // Toggles from the state before the request: focus 0 becomes 1 and the count goes
                // up by one, otherwise focus becomes 0 and the count goes down by one.
                if (selEntity.focus == 0) {
                    tipString = ForumTipStringUtils.focusSucced();
                    selEntity.focus = 1;
                    selEntity.focus_count += 1;
                } else {
                    tipString = ForumTipStringUtils.cancelFocusSucced();
                    selEntity.focus = 0;
                    selEntity.focus_count -= 1;
                }
                // Keeps the count from going negative: a cancel on a row showing 0 followers gives
                // -1, which is reset to 0.
                if (selEntity.focus_count < 0) {
                    selEntity.focus_count = 0;
                }

                ToastUtils.showShortToast(mContext, tipString);
                //通知列表更新
                ForumTypeFocusEvent event = new ForumTypeFocusEvent(selEntity.id,
                                selEntity.focus, selEntity.focus_count);
                // This activity is itself subscribed, so onFoucsEvent also receives this event and
                // writes back the same values it already holds.
                EventBus.getDefault()
                                .post(event);
                adapter.notifyDataSetChanged();
            } else if ("504".equalsIgnoreCase(url)) {
                // Marks the row as followed but, unlike the "500" branch, leaves focus_count alone
                // and shows no toast.
                isTypeChage = true;
                selEntity.focus = 1;
                adapter.notifyDataSetChanged();
            } else if ("-1".equals(url)) {
                ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
            } else {
                // Any other reply is passed to Util.parseJsonMsg with errCode and the generic
                // failure text as fallback.
                Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), errCode);
            }
        } else if (type == 16737) {//话题类别列表
            if ("500".equalsIgnoreCase(url)) {
                // The instanceof test guards the unchecked cast on the next line.
                if (entity != null && entity instanceof List) {
                    List<AppForumCategoryEntity> newCategoryEntityList = (List<AppForumCategoryEntity>) entity;
                    // An empty reply keeps the current list instead of clearing the screen.
                    if (newCategoryEntityList != null && newCategoryEntityList.size() > 0) {
                        categoryList.clear();
                        categoryList.addAll(newCategoryEntityList);
                        for (AppForumCategoryEntity entity2 : categoryList) {
                            if (entity2.getId() == 0) {
                                categoryList.remove(entity2);
                                break;
                            }

                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            } else if ("-1".equals(url)) {
                ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
            } else {
                Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), errCode);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String event) {
        // The blank check runs first, so event is non-null before equalsIgnoreCase is called on
        // it.
        if (!StringUtils.isNullWithTrim(event) && event.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            // The reply arrives in dispatchNetResponse as type 16737 and replaces the list.
            getBBSTypeMethod();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFoucsEvent(ForumTypeFocusEvent event) {
        // Only the first category with a matching id is updated. If no id matches, nothing changes
        // and isTypeChage keeps its value.
        if (categoryList != null && categoryList.size() > 0) {
            for (int i = 0; i < categoryList.size(); i++) {
                if (categoryList.get(i).id == event.id) {
                    categoryList.get(i).focus = event.focus;
                    categoryList.get(i).focus_count = event.focusNumber;
                    adapter.notifyDataSetChanged();
                    isTypeChage = true;
                    break;
                }
            }
        }
    }

    private void getBBSTypeMethod() {
        ForumRequestHelper.getBBSTypeFlagMethod(this);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void onBackPressed() {
        if (isTypeChage) {
            // Posted before super.onBackPressed so the notice goes out while this activity is
            // still finishing.
            EventBus.getDefault().post(Constant.ForumConstant.FROUM_ALL_TYPE_UPDATE);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in setRootView, so EventBus no longer delivers
        // to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
