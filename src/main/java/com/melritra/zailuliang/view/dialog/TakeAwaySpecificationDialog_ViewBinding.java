/*
 * Connects the views of a product specification dialog layout to the matching fields on a
 * TakeAwaySpecificationDialog, and later disconnects them. The constructor looks up each view id
 * inside source through the Finder and assigns it to the target, so it can only run once a layout
 * holding those ids exists. unbind then clears the same fields and drops the target. Both halves
 * name the same 25 fields, so adding a view to the layout and the dialog means adding a line to
 * each half. No click listeners are attached here, so any event handling for these views is wired
 * elsewhere.
 */
package com.melritra.zailuliang.view.dialog;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.LoadDataView;

/**
 * Generic over T so that a subclass of the dialog can be bound by the same code; target is held
 * only from construction until unbind.
 */
public class TakeAwaySpecificationDialog_ViewBinding<T extends TakeAwaySpecificationDialog> implements Unbinder {
    protected T target;

    /**
     * Each findRequiredViewAsType call throws when the id is absent from source or the view is not
     * of the given class, and the quoted field text appears in that error. A layout that drops or
     * retypes one of these views therefore fails here at bind time, not later as a null field.
     */
    public TakeAwaySpecificationDialog_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.specificationParentLayout = finder.findRequiredViewAsType(source, R.id.specification_parent_layout, "field 'specificationParentLayout'", RelativeLayout.class);
        target.specificationRootLayout = finder.findRequiredViewAsType(source, R.id.specification_root_layout, "field 'specificationRootLayout'", RelativeLayout.class);
        target.specificationCloseIv = finder.findRequiredViewAsType(source, R.id.specification_close_iv, "field 'specificationCloseIv'", ImageView.class);
        target.prodNameTv = finder.findRequiredViewAsType(source, R.id.takeaway_prod_name_tv, "field 'prodNameTv'", TextView.class);
        target.priceLabelTv = finder.findRequiredViewAsType(source, R.id.takeaway_proddetail_price_label, "field 'priceLabelTv'", TextView.class);
        target.priceTv = finder.findRequiredViewAsType(source, R.id.takeaway_proddetail_price, "field 'priceTv'", TextView.class);
        target.takeawayCostPriceTv = finder.findRequiredViewAsType(source, R.id.takeaway_costprice_tv, "field 'takeawayCostPriceTv'", TextView.class);
        target.shopnumberMainLayout = finder.findRequiredViewAsType(source, R.id.takeaway_proddetail_shopnumber_main, "field 'shopnumberMainLayout'", LinearLayout.class);
        target.shopnumberReduceLayout = finder.findRequiredViewAsType(source, R.id.takeaway_proddetail_shopnumber_reduce, "field 'shopnumberReduceLayout'", LinearLayout.class);
        // The etcount view is bound as an EditText even though its field name ends in Layout, so
        // the field's declared type on the dialog must accept an EditText.
        target.shopnumberEtcountLayout = finder.findRequiredViewAsType(source, R.id.takeaway_proddetail_shopnumber_etcount, "field 'shopnumberEtcountLayout'", EditText.class);
        target.shopnumberAddLayout = finder.findRequiredViewAsType(source, R.id.takeaway_proddetail_shopnumber_add, "field 'shopnumberAddLayout'", LinearLayout.class);
        target.shopnumberAddBtnTv = finder.findRequiredViewAsType(source, R.id.takeaway_proddetail_shopnumber_add_btn, "field 'shopnumberAddBtnTv'", TextView.class);
        target.attrs1MainLayout = finder.findRequiredViewAsType(source, R.id.takeaway_product_attrs1_main, "field 'attrs1MainLayout'", LinearLayout.class);
        target.attrs1TitleTv = finder.findRequiredViewAsType(source, R.id.takeaway_product_attrs1_title, "field 'attrs1TitleTv'", TextView.class);
        target.attrs1FLayout = finder.findRequiredViewAsType(source, R.id.takeaway_product_attrs1_fl, "field 'attrs1FLayout'", FlowLayout.class);
        target.attrs2MainLayout = finder.findRequiredViewAsType(source, R.id.takeaway_product_attrs2_main, "field 'attrs2MainLayout'", LinearLayout.class);
        target.attrs2TitleTv = finder.findRequiredViewAsType(source, R.id.takeaway_product_attrs2_title, "field 'attrs2TitleTv'", TextView.class);
        target.attrs2FLayout = finder.findRequiredViewAsType(source, R.id.takeaway_product_attrs2_fl, "field 'attrs2FLayout'", FlowLayout.class);
        target.reduceBtnLayout = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_listcontent_reduce_layout, "field 'reduceBtnLayout'", LinearLayout.class);
        target.addBtnLayout = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_listcontent_add_layout, "field 'addBtnLayout'", LinearLayout.class);
        target.productAdditionalAttributesLayout = finder.findRequiredViewAsType(source, R.id.takeaway_product_additional_attributes, "field 'productAdditionalAttributesLayout'", LinearLayout.class);
        target.productAdditionalAttributesTitle = finder.findRequiredViewAsType(source, R.id.takeaway_product_additional_attributes_title, "field 'productAdditionalAttributesTitle'", TextView.class);
        target.productAdditionalAttributesFl = finder.findRequiredViewAsType(source, R.id.takeaway_product_additional_attributes_fl, "field 'productAdditionalAttributesFl'", FlowLayout.class);
        // The extend label view is a RecyclerView; no adapter or layout manager is given to it
        // here.
        target.takeawayProductExtendLabel = finder.findRequiredViewAsType(source, R.id.takeaway_product_extend_label, "field 'takeawayProductExtendLabel'", RecyclerView.class);
        target.specificationEmptyLayout = finder.findRequiredViewAsType(source, R.id.specification_empty_layout, "field 'specificationEmptyLayout'", LoadDataView.class);
    }

    @Override
    public void unbind() {
        // Copying target into a local and clearing this.target at the end makes unbind one-shot: a
        // second call finds null and throws IllegalStateException.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After these assignments the dialog no longer refers to its views, so any code that
        // touches these fields after unbind sees null.
        target.specificationParentLayout = null;
        target.specificationRootLayout = null;
        target.specificationCloseIv = null;
        target.prodNameTv = null;
        target.priceLabelTv = null;
        target.priceTv = null;
        target.takeawayCostPriceTv = null;
        target.shopnumberMainLayout = null;
        target.shopnumberReduceLayout = null;
        target.shopnumberEtcountLayout = null;
        target.shopnumberAddLayout = null;
        target.shopnumberAddBtnTv = null;
        target.attrs1MainLayout = null;
        target.attrs1TitleTv = null;
        target.attrs1FLayout = null;
        target.attrs2MainLayout = null;
        target.attrs2TitleTv = null;
        target.attrs2FLayout = null;
        target.reduceBtnLayout = null;
        target.addBtnLayout = null;
        target.productAdditionalAttributesLayout = null;
        target.productAdditionalAttributesTitle = null;
        target.productAdditionalAttributesFl = null;
        target.takeawayProductExtendLabel = null;
        target.specificationEmptyLayout = null;

        this.target = null;
    }
}
