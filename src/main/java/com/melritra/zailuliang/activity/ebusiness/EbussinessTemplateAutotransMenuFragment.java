/*
 * Shows a grid of floor-module items passed in through the fragment arguments and opens each
 * item's mapped destination when it is tapped. onAttach reads the list under MERCHANT_TYPE_LIST.
 * This runs before onCreateView, where init builds the adapter from that list. The adapter's item
 * callback hands the context, the item's shop name and its mapping to MappingUtils.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.adapter.ebusiness.EbussinessTemplateAutoTransAdapter;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.melritra.zailuliang.view.IGridView;

import java.util.List;

/**
 * 商家类型
 */
public class EbussinessTemplateAutotransMenuFragment extends Fragment {
    private IGridView merchantTypeGv;
    private int colnums;
    private Context mContext;
    public static final String MERCHANT_TYPE_LIST = "merchant_type";
    private List<EbussinessFloorModuleDataItemEntity> categoryEntityList;

    public static final String MERCHANT_TYPE_NUM = "merchant_num";

    public EbussinessTemplateAutotransMenuFragment() {
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            // The cast is unchecked, so a list of other element types fails only when an element
            // is read, with a ClassCastException. Without arguments the list stays null, and that
            // null reaches the adapter.
            categoryEntityList = (List<EbussinessFloorModuleDataItemEntity>) getArguments().getSerializable(MERCHANT_TYPE_LIST);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ebussiness_template_assemblelist_banneritem, container, false);
        init(view);
        return view;
    }
    private void init(View rootView) {
        mContext = rootView.getContext();
        merchantTypeGv = (IGridView) rootView.findViewById(R.id.autotrans_gridView);
        EbussinessTemplateAutoTransAdapter adapter = new EbussinessTemplateAutoTransAdapter(merchantTypeGv,categoryEntityList);
        merchantTypeGv.setAdapter(adapter);
        // mContext is the inflated root's context, taken at the start of init, so each jump starts
        // from the context the grid lives in.
        adapter.setListen(new EbussinessTemplateAutoTransAdapter.ItemClickListen() {
            @Override
            public void callBack(EbussinessFloorModuleDataItemEntity entity) {
                MappingUtils.mappingForumJump(
                        mContext,
                        entity.getShop_name(),
                        entity.getMapping());
            }
        });
    }
}
