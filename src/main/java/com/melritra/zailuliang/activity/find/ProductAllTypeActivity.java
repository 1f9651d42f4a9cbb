/*
 * Hosts the product category screen and picks its fragment once at start-up: the type 2 commodity
 * fragment when the application's home result exists and its ptype template is 2, otherwise the
 * type 1 fragment. The chosen fragment is placed in type_frame_layout through changeFragment.
 */
package com.melritra.zailuliang.activity.find;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.ebusiness.EBussinessCommodityType1Fragment;
import com.melritra.zailuliang.activity.ebusiness.EBussinessCommodityType2Fragment;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseFragment;

public class ProductAllTypeActivity extends BaseActivity {
    @Override
    public void setRootView() {
        setContentView(R.layout.find_activity_product_alltype_layout);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        // With no home result available, the check fails and the type 1 fragment is used.
        if(mAppcation.getHomeResult() != null && mAppcation.getHomeResult().getPtype_template() == 2){
            exchangeFragment(new EBussinessCommodityType2Fragment());
        }else {
            exchangeFragment(new EBussinessCommodityType1Fragment());
        }
    }

    public void exchangeFragment(BaseFragment mFragment) {
        super.changeFragment(R.id.type_frame_layout, mFragment);
    }
}
