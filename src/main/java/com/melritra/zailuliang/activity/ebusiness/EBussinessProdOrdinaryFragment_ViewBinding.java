package com.melritra.zailuliang.activity.ebusiness;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class EBussinessProdOrdinaryFragment_ViewBinding<T extends EBussinessProdOrdinaryFragment> implements Unbinder {
  protected T target;

  private View view_cart_iv;

  private View view_add_shopcart_tv;

  private View view_buy_tv;

  private View view_iv_left;

  private View view_iv_right;

  private View view_product_detail_imgtxt_btn;

  public EBussinessProdOrdinaryFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.cart_iv, "method 'onViewClicked'");
    view_cart_iv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_shopcart_tv, "method 'onViewClicked'");
    view_add_shopcart_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buy_tv, "method 'onViewClicked'");
    view_buy_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view_iv_left = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
    view_iv_right = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.product_detail_imgtxt_btn, "method 'onViewClicked'");
    view_product_detail_imgtxt_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    view_cart_iv.setOnClickListener(null);
    view_cart_iv = null;
    view_add_shopcart_tv.setOnClickListener(null);
    view_add_shopcart_tv = null;
    view_buy_tv.setOnClickListener(null);
    view_buy_tv = null;
    view_iv_left.setOnClickListener(null);
    view_iv_left = null;
    view_iv_right.setOnClickListener(null);
    view_iv_right = null;
    view_product_detail_imgtxt_btn.setOnClickListener(null);
    view_product_detail_imgtxt_btn = null;

    this.target = null;
  }
}
