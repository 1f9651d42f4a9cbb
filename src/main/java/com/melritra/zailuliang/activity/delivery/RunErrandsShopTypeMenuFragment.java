/*
 * Shows a list of RunErrandsSendBean.RuntypesBean items in a GridView with a caller-chosen column
 * count. The creator must put the list, as a Serializable, under MERCHANT_TYPE_LIST and the column
 * count under MERCHANT_TYPE_COLNUMS in the fragment arguments. onAttach reads both before
 * onCreateView inflates the layout, and init hands them to the grid and its adapter.
 */
package com.melritra.zailuliang.activity.delivery;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.delivery.RunErrandsShopTypeMenuItemAdapter;
import com.melritra.zailuliang.data.runerrands.RunErrandsSendBean;

import java.util.List;

public class RunErrandsShopTypeMenuFragment extends Fragment {

  /**
   * Argument keys that callers use when building the Bundle for this fragment.
   */
  public final static String MERCHANT_TYPE_LIST = "merchant_type";
  public final static String MERCHANT_TYPE_COLNUMS = "type_colnums";

  private Context mContext;
  private List<RunErrandsSendBean.RuntypesBean> categoryEntityList;
  private int colnums;
  private GridView merchantTypeGv;

  public RunErrandsShopTypeMenuFragment() {

  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    // Without arguments, categoryEntityList stays null and colnums stays 0, and init passes both
    // unchanged to the grid and adapter.
    if (getArguments() != null) {
      categoryEntityList = (List<RunErrandsSendBean.RuntypesBean>) getArguments().getSerializable(MERCHANT_TYPE_LIST);
      colnums = getArguments().getInt(MERCHANT_TYPE_COLNUMS);
    }

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_index_home_menu_grid, container, false);
    init(view);
    return view;
  }

  /**
   * Runs on every onCreateView, so a recreated view gets a new adapter built from the same
   * argument data.
   */
  private void init(View view) {

    mContext = view.getContext();

    merchantTypeGv = (GridView) view.findViewById(R.id.menu_item_girdView);
    merchantTypeGv.setNumColumns(colnums);
    RunErrandsShopTypeMenuItemAdapter indexHomeMenuItemAdapter = new RunErrandsShopTypeMenuItemAdapter(mContext, categoryEntityList);
    merchantTypeGv.setAdapter(indexHomeMenuItemAdapter);


  }


}
