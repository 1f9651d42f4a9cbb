/*
 * Connects the holder's view fields to views inside its item layout and later releases them. The
 * constructor fills every field by id through the finder, and unbind sets the same fields back to
 * null. The binding keeps the holder as its target until unbind, so unbind can succeed only once.
 */
package com.melritra.zailuliang.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.ExpandFlowLayout;

public class YellowPageOutShopAdapter$MyHolder_ViewBinding<T extends YellowPageOutShopAdapter.MyHolder> implements Unbinder {
  /**
   * The holder whose fields are filled; it becomes null after unbind, which is how a second unbind
   * is detected.
   */
  protected T target;

  /**
   * Each lookup is required: if the id is missing from the source view or the view is not of the
   * given class, the finder throws, and the quoted field description names the field in the error.
   * The class passed in each call must match the holder field's declared type, so closeDownStoreIv
   * is looked up as a TextView.
   */
  public YellowPageOutShopAdapter$MyHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.commodityHeadIv = finder.findRequiredViewAsType(source, R.id.iv_commodity_head, "field 'commodityHeadIv'", ImageView.class);
    target.commodityNameTxt = finder.findRequiredViewAsType(source, R.id.tv_commodity_name, "field 'commodityNameTxt'", TextView.class);
    target.salesNumberTxt = finder.findRequiredViewAsType(source, R.id.tv_sales_number, "field 'salesNumberTxt'", TextView.class);
    target.typeFlagTxt = finder.findRequiredViewAsType(source, R.id.tv_type_flag, "field 'typeFlagTxt'", TextView.class);
    target.takeawaySpecLayout = finder.findRequiredViewAsType(source, R.id.takeaway_spec_layout, "field 'takeawaySpecLayout'", RelativeLayout.class);
    target.mFlowLayout = finder.findRequiredViewAsType(source, R.id.flag_flowlayout, "field 'mFlowLayout'", ExpandFlowLayout.class);
    target.takeawaySpecArrowIv = finder.findRequiredViewAsType(source, R.id.takeaway_spec_arrow_iv, "field 'takeawaySpecArrowIv'", ImageView.class);
    target.closeDownStoreIv = finder.findRequiredViewAsType(source, R.id.iv_closedwon, "field 'closeDownStoreIv'", TextView.class);
    target.sendPaltFormIv = finder.findRequiredViewAsType(source, R.id.iv_send_type_flag, "field 'sendPaltFormIv'", ImageView.class);
    target.sendTimeTv = finder.findRequiredViewAsType(source, R.id.tv_send_time, "field 'sendTimeTv'", TextView.class);
    target.parentLayout = finder.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", RelativeLayout.class);
    target.takeawayScoreTv = finder.findRequiredViewAsType(source, R.id.takeaway_score_tv, "field 'takeawayScoreTv'", TextView.class);
    target.newStoreOpenTv = finder.findRequiredViewAsType(source, R.id.new_store_open_tv, "field 'newStoreOpenTv'", ImageView.class);
    target.originalPriceTv = finder.findRequiredViewAsType(source, R.id.original_price_tv, "field 'originalPriceTv'", TextView.class);
    target.commentShopTv = finder.findRequiredViewAsType(source, R.id.comment_shop_tv, "field 'commentShopTv'", TextView.class);
    target.takeawayLevelTv = finder.findRequiredViewAsType(source, R.id.takeaway_level_tv, "field 'takeawayLevelTv'", TextView.class);
    target.takeawayLevelIv = finder.findRequiredViewAsType(source, R.id.takeaway_level_iv, "field 'takeawayLevelIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the null check and the clearing work on one reference; a second call
    // finds null and throws IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commodityHeadIv = null;
    target.commodityNameTxt = null;
    target.salesNumberTxt = null;
    target.typeFlagTxt = null;
    target.takeawaySpecLayout = null;
    target.mFlowLayout = null;
    target.takeawaySpecArrowIv = null;
    target.closeDownStoreIv = null;
    target.sendPaltFormIv = null;
    target.sendTimeTv = null;
    target.parentLayout = null;
    target.takeawayScoreTv = null;
    target.newStoreOpenTv = null;
    target.originalPriceTv = null;
    target.commentShopTv = null;
    target.takeawayLevelTv = null;
    target.takeawayLevelIv = null;

    // Dropping the target last marks the binding as cleared and stops it from holding on to the
    // holder.
    this.target = null;
  }
}
