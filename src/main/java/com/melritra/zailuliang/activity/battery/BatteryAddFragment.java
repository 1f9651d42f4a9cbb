/*
 * Builds a three-column grid of posting categories and sends each tap to its publishing flow,
 * under a themed title bar. The back icon closes the host activity and the right icon opens
 * BatteryJoinTaskActivity. initData fills typeList and wires the adapter callback to tabTypeJump,
 * which matches the tapped entry by its display name. The job category first requires login; then
 * getWorkAttracIndexThread shows a progress dialog and sends a request, and dispatchNetResponse
 * dismisses the dialog when mark 593936 arrives and picks either a job-posting dialog or the
 * buy-service screen. View fields are filled by ButterKnife.bind in inflaterView and cleared in
 * onDestroyView.
 */
package com.melritra.zailuliang.activity.battery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.information.InformationReleaseSelOptionActivity;
import com.melritra.zailuliang.activity.recruit.RecruitBuyNumServiceActivity;
import com.melritra.zailuliang.adapter.battery.TaskTypeAdapter;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.ItemClickCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.battery.TaskTypeEntity;
import com.melritra.zailuliang.data.helper.RecruiRequestHelper;
import com.melritra.zailuliang.data.recruit.RecruitWantIndexBean;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.view.MyGridView;
import com.melritra.zailuliang.view.dialog.RecruitPostJobsDialog;
import com.melritra.zailuliang.view.dialog.SharecarPubliushTypeDialog;

import java.util.ArrayList;

public class BatteryAddFragment extends BaseFragment{

    /**
     * Each view field below is assigned by BatteryAddFragment_ViewBinding from the inflated layout
     * and set back to null on unbind, so they hold views only between inflaterView and
     * onDestroyView.
     */
    View mBarMlayout;
    ImageView rightIcon;
    ImageView leftIconIv;
    TextView centerTxtTv;
    View titleBarLineView;
    RelativeLayout titleBarView;
    MyGridView mGridview;
    /**
     * Handle returned by ButterKnife.bind; onDestroyView calls unbind on it.
     */
    private Unbinder mUnbinder;
    /**发布类型集合、适配器*/
    private ArrayList<TaskTypeEntity> typeList;
    private TaskTypeAdapter mAdapter;

    public static BatteryAddFragment getInstance(){
        return new BatteryAddFragment();
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.battery_add_fragment,container,false);
        // Binds the view fields against the inflated layout; until this call they are all null.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        initCentreTab();
    }

    /**发布类型宫格数据*/
    private void initCentreTab(){
        // Nine named categories are added in display order; tabTypeJump matches by name, not by
        // position, so reordering entries here changes only the layout.
        typeList = new ArrayList<>();
        TaskTypeEntity freeride = new TaskTypeEntity();
        freeride.typeName = getString(R.string.task_type_freeride_str);
        freeride.typeResource =  R.drawable.task_type_freeride;
        typeList.add(freeride);
        TaskTypeEntity house_rent = new TaskTypeEntity();
        house_rent.typeName = getString(R.string.task_type_house_rent_str);
        house_rent.typeResource = R.drawable.task_type_house_rent;
        typeList.add(house_rent);
        TaskTypeEntity house_sale = new TaskTypeEntity();
        house_sale.typeName = getString(R.string.task_type_house_sale_str);
        house_sale.typeResource =  R.drawable.task_type_house_sale;
        typeList.add(house_sale);
        TaskTypeEntity job = new TaskTypeEntity();
        job.typeName = getString(R.string.task_type_job_str);
        job.typeResource = R.drawable.task_type_job;
        typeList.add(job);
        TaskTypeEntity vehicle = new TaskTypeEntity();
        vehicle.typeName = getString(R.string.task_type_vehicle_str);
        vehicle.typeResource = R.drawable.task_type_vehicle;
        typeList.add(vehicle);
        TaskTypeEntity shop_rental = new TaskTypeEntity();
        shop_rental.typeName = getString(R.string.task_type_shop_rental_str);
        shop_rental.typeResource =  R.drawable.task_type_shop_rental;
        typeList.add(shop_rental);
        TaskTypeEntity second_hand= new TaskTypeEntity();
        second_hand.typeName = getString(R.string.task_type_second_hand_str);
        second_hand.typeResource =  R.drawable.task_type_second_hand;
        typeList.add(second_hand);
        TaskTypeEntity store_transfer= new TaskTypeEntity();
        store_transfer.typeName = getString(R.string.task_type_store_transfer_str);
        store_transfer.typeResource =  R.drawable.task_type_store_transfer;
        typeList.add(store_transfer);
        TaskTypeEntity business_transfer= new TaskTypeEntity();
        business_transfer.typeName = getString(R.string.task_type_business_transfer_str);
        business_transfer.typeResource =  R.drawable.task_type_business_transfer;
        typeList.add(business_transfer);

        // 补齐空项，使每行都有3个
        int num = typeList.size() % 3;
        if (num != 0){
            num = 3 - num;
            for (int i=0; i<num; i++){
                // Padding entities get no typeName or typeResource assigned here.
                TaskTypeEntity recruitType = new TaskTypeEntity();
                typeList.add(recruitType);
            }
        }

        mAdapter = new TaskTypeAdapter(mGridview, typeList);
        mGridview.setAdapter(mAdapter);
        mAdapter.setCallBack(new ItemClickCallBack() {
            @Override
            public void onCallBack(View parent, Object bean, int position) {
                // Skips a null bean from the adapter; a padding entity is non-null, so it still
                // reaches tabTypeJump, which acts on it only if its name equals one of the
                // category strings.
                if (bean != null){
                    tabTypeJump((TaskTypeEntity) bean);
                }
            }
        });
    }

    /**点击类型跳转*/
    private void tabTypeJump(TaskTypeEntity typeEntity){
        // Each branch compares the tapped name with the same string resource used in
        // initCentreTab, so the two stay in step when the text changes; if two resources ever had
        // equal text, the first matching branch would win, and a name matching no branch does
        // nothing.
        if (getString(R.string.task_type_freeride_str).equals(typeEntity.typeName)){
            //拼车
            new SharecarPubliushTypeDialog(mContext, true).show();
        }else if (getString(R.string.task_type_house_rent_str).equals(typeEntity.typeName)){
            //房屋
            InformationReleaseSelOptionActivity.launcher(mContext, 2, true);
        }else if (getString(R.string.task_type_house_sale_str).equals(typeEntity.typeName)){
            //二手房
            InformationReleaseSelOptionActivity.launcher(mContext, 3, true);
        }else if (getString(R.string.task_type_job_str).equals(typeEntity.typeName)){
            //招聘
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    // Called through LoginActivity's callback with the user bean; a null bean is
                    // ignored by getWorkAttracIndexThread.
                    getWorkAttracIndexThread(loginBean);
                }
            });
        }else if (getString(R.string.task_type_vehicle_str).equals(typeEntity.typeName)){
            InformationReleaseSelOptionActivity.launcher(mContext, 5, true);
        }else if (getString(R.string.task_type_shop_rental_str).equals(typeEntity.typeName)){
            //店铺出租
            InformationReleaseSelOptionActivity.launcher(mContext, 6, true);
        }else if (getString(R.string.task_type_second_hand_str).equals(typeEntity.typeName)){
            InformationReleaseSelOptionActivity.launcher(mContext, 7, true);
        }else if (getString(R.string.task_type_store_transfer_str).equals(typeEntity.typeName)){
            //店铺转让
            InformationReleaseSelOptionActivity.launcher(mContext, 8, true);
        }else if (getString(R.string.task_type_business_transfer_str).equals(typeEntity.typeName)){
            //公司转让
            InformationReleaseSelOptionActivity.launcher(mContext, 9, true);
        }
    }

    /**调用招聘接口*/
    private void getWorkAttracIndexThread(LoginBean loginBean){
        if (loginBean != null){
            // The fragment is passed as the request owner along with the user id; the progress
            // dialog stays up until dispatchNetResponse handles mark 593936.
            showProgressDialog();
            RecruiRequestHelper.recruitWorkAttracIndex(this,loginBean.id);
        }
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        // Back and help icons come from SkinUtils so they follow the current skin, and the right
        // icon is made visible explicitly.
        leftIconIv.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
        rightIcon.setImageDrawable(SkinUtils.getInstance().getTopHelpIcon());
        rightIcon.setVisibility(View.VISIBLE);
        //皮肤颜色
        ThemeColorUtils.setTopNavTxtColor(centerTxtTv);
        // mBarMlayout and its bottom line get the nav background color, while titleBarView gets it
        // with no line view.
        ThemeColorUtils.setTopNavBgColor(mBarMlayout, titleBarLineView);
        ThemeColorUtils.setTopNavBgColor(titleBarView, null);
        leftIconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
        centerTxtTv.setText(getString(R.string.release_news_title));
        SkinUtils.getInstance().setViewTitleBarHeight(mContext, mBarMlayout);

        /**点击右图标跳转加入任务页*/
        rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.showActivity(mContext, BatteryJoinTaskActivity.class);
            }
        });
    }

    /**网络请求返回类容*/
    @Override
    protected void dispatchNetResponse(String responseResult,int mark, String msg,
                                       Object obj) {
        // Only mark 593936 is handled; other marks are ignored here, and the progress dialog is
        // cancelled only for this mark.
        if(mark == 593936){
            cancelProgressDialog();
            // "500" is the success branch here; any other value shows a load-failure toast.
            if (responseResult.equals("500")) {
                RecruitWantIndexBean  recruitIdxBean	= (RecruitWantIndexBean) obj;
                // Worked case: usepublish 3 opens RecruitPostJobsDialog with the bean, while
                // usepublish 0 or a null bean opens RecruitBuyNumServiceActivity with 1 instead.
                if (recruitIdxBean != null && recruitIdxBean.usepublish != 0) {//可以继续发布招聘
                    new RecruitPostJobsDialog(mActivity, recruitIdxBean, true).show();
                } else {// 暂无招聘点数不能发招聘
                    RecruitBuyNumServiceActivity.launchRecruitBuyNumServiceActivity(mContext,1);
                }
            } else {
                ToastUtil.show(mContext,"加载失败");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields so the fragment keeps no views after its view is destroyed;
        // a second unbind on the same binding throws IllegalStateException.
        mUnbinder.unbind();
    }
}
