/*
 * Connects a SecondaryHotShopAdapter.ProductListHolder to the views of its row. The constructor
 * looks up each of fifteen ids in the source through the Finder, checks the view's type, and
 * stores it in the matching holder field. unbind clears the same fields and drops the target, so
 * it can run only once per binding.
 */
package com.melritra.zailuliang.adapter.secondarysales;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

/**
 * The binding keeps the holder in target from construction until unbind; a null target marks it as
 * spent.
 */
public class SecondaryHotShopAdapter$ProductListHolder_ViewBinding<T extends SecondaryHotShopAdapter.ProductListHolder> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType fails, naming the field in its message, when an id is missing from
   * source or has the wrong view class, so the row layout must hold all fifteen ids.
   */
  public SecondaryHotShopAdapter$ProductListHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ll_item = finder.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
    target.iv_logos = finder.findRequiredViewAsType(source, R.id.iv_logos, "field 'iv_logos'", ImageView.class);
    target.tv_pingtuan = finder.findRequiredViewAsType(source, R.id.tv_pingtuan, "field 'tv_pingtuan'", TextView.class);
    target.tv_miaosha = finder.findRequiredViewAsType(source, R.id.tv_miaosha, "field 'tv_miaosha'", TextView.class);
    target.tv_shanghu = finder.findRequiredViewAsType(source, R.id.tv_shanghu, "field 'tv_shanghu'", TextView.class);
    target.tv_tuangou = finder.findRequiredViewAsType(source, R.id.tv_tuangou, "field 'tv_tuangou'", TextView.class);
    target.tv_goods = finder.findRequiredViewAsType(source, R.id.tv_goods, "field 'tv_goods'", TextView.class);
    target.tv_sales_num = finder.findRequiredViewAsType(source, R.id.tv_sales_num, "field 'tv_sales_num'", TextView.class);
    target.tv_popularity = finder.findRequiredViewAsType(source, R.id.tv_popularity, "field 'tv_popularity'", TextView.class);
    target.tv_label_one = finder.findRequiredViewAsType(source, R.id.tv_label_one, "field 'tv_label_one'", TextView.class);
    target.tv_label_two = finder.findRequiredViewAsType(source, R.id.tv_label_two, "field 'tv_label_two'", TextView.class);
    target.tv_label_three = finder.findRequiredViewAsType(source, R.id.tv_label_three, "field 'tv_label_three'", TextView.class);
    target.ll_make_money = finder.findRequiredViewAsType(source, R.id.ll_make_money, "field 'll_make_money'", LinearLayout.class);
    target.tv_make_money = finder.findRequiredViewAsType(source, R.id.tv_make_money, "field 'tv_make_money'", TextView.class);
    target.iv_help = finder.findRequiredViewAsType(source, R.id.iv_help, "field 'iv_help'", ImageView.class);
  }

  /**
   * Nulls every field set in the constructor, so the holder stops referring to the row's views.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second call: after the first unbind, target is null and another call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_item = null;
    target.iv_logos = null;
    target.tv_pingtuan = null;
    target.tv_miaosha = null;
    target.tv_shanghu = null;
    target.tv_tuangou = null;
    target.tv_goods = null;
    target.tv_sales_num = null;
    target.tv_popularity = null;
    target.tv_label_one = null;
    target.tv_label_two = null;
    target.tv_label_three = null;
    target.ll_make_money = null;
    target.tv_make_money = null;
    target.iv_help = null;

    this.target = null;
  }
}
