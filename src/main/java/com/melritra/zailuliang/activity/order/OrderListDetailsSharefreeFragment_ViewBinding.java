/*
 * Binds the order-detail fragment's views and click handlers. The constructor looks up each
 * required view in source through the Finder, stores it in a field of target, and wires three
 * views to fragment methods through debouncing listeners. unbind reverses this: it nulls every
 * bound field, detaches the three listeners, and may run only once per binding. The constructor
 * must run before the fragment reads any of these fields.
 */
package com.melritra.zailuliang.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.IListView;

/**
 * T lets the same binding serve OrderListDetailsSharefreeFragment or a subclass, since every field
 * and method it touches is reached through T.
 */
public class OrderListDetailsSharefreeFragment_ViewBinding<T extends OrderListDetailsSharefreeFragment>
  implements Unbinder
{
  /**
   * Holds the bound fragment until unbind and is null afterwards, which is how unbind detects a
   * second call.
   */
  protected T target;
  /**
   * These three view fields keep the clickable views only so that unbind can remove their
   * listeners; the fragment never sees them.
   */
  private View view2131365732;
  private View view2131365740;
  private View view2131367749;
  
  public OrderListDetailsSharefreeFragment_ViewBinding(final T target, Finder finder, Object source)
  {
    this.target = target;
    
    // Each findRequiredViewAsType fails when the id is absent from source or the view is not of
    // the given class, and the quoted description names the field in that failure.
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.order_refreshlayout, "field 'mSwipeRefreshLayout'", PullToRefreshScrollView.class);
    target.mHeadBgVs = finder.findRequiredView(source, R.id.rl_order_head_bg, "field 'mHeadBgVs'");
    target.mMessageTitleTv = finder.findRequiredViewAsType(source, R.id.tv_message_title, "field 'mMessageTitleTv'", TextView.class);
    target.mMessageFlagIv = finder.findRequiredViewAsType(source, R.id.iv_message_flag, "field 'mMessageFlagIv'", ImageView.class);
    target.mStoreName = finder.findRequiredViewAsType(source, R.id.tv_stroe_name, "field 'mStoreName'", TextView.class);
    target.mBuyShopLv = finder.findRequiredViewAsType(source, R.id.lv_buy_good, "field 'mBuyShopLv'", IListView.class);
    target.mOrderSenderNickname = finder.findRequiredViewAsType(source, R.id.order_sender_nickname, "field 'mOrderSenderNickname'", TextView.class);
    target.mOrderSenderPhone = finder.findRequiredViewAsType(source, R.id.order_sender_phone, "field 'mOrderSenderPhone'", TextView.class);
    // A view that needs both a field and a click handler is fetched once with findRequiredView and
    // then cast, so the field and the listener share the same instance.
    View view = finder.findRequiredView(source, R.id.call_location_iv, "field 'mCallLocationIv' and method 'onChatClick'");
    target.mCallLocationIv = finder.castView(view, R.id.call_location_iv, "field 'mCallLocationIv'", ImageView.class);
    view2131365740 = view;
    // The debouncing listener drops clicks that arrive before it re-enables, so a quick double tap
    // runs onChatClick once. It captures target, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onChatClick();
      }
    });
    view = finder.findRequiredView(source, R.id.call_phone_iv, "field 'mCallPhoneIv' and method 'onCallPhoneClick'");
    target.mCallPhoneIv = finder.castView(view, R.id.call_phone_iv, "field 'mCallPhoneIv'", ImageView.class);
    view2131365732 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onCallPhoneClick();
      }
    });
    target.mLayout = finder.findRequiredViewAsType(source, R.id.order_sender_main, "field 'mLayout'", LinearLayout.class);
    target.mAddOrderTimeTv = finder.findRequiredViewAsType(source, R.id.add_order_time_tv, "field 'mAddOrderTimeTv'", TextView.class);
    target.mDeliveryTv = finder.findRequiredViewAsType(source, R.id.delivery_tv, "field 'mDeliveryTv'", TextView.class);
    target.mAddressTv = finder.findRequiredViewAsType(source, R.id.address_tv, "field 'mAddressTv'", TextView.class);
    target.mTimeTv = finder.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
    target.mPhoneTv = finder.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhoneTv'", TextView.class);
    target.mCompleteOrderTimeTv = finder.findRequiredViewAsType(source, R.id.complete_order_time_tv, "field 'mCompleteOrderTimeTv'", TextView.class);
    target.mOrderNumberTv = finder.findRequiredViewAsType(source, R.id.order_number_tv, "field 'mOrderNumberTv'", TextView.class);
    target.mBottomLayout = finder.findRequiredViewAsType(source, R.id.bottom_buy_layout, "field 'mBottomLayout'", LinearLayout.class);
    // submit_tv is wired to toPay the same way, and its view is kept in view2131367749 for unbind.
    view = finder.findRequiredView(source, R.id.submit_tv, "field 'mSubmitTv' and method 'toPay'");
    target.mSubmitTv = finder.castView(view, R.id.submit_tv, "field 'mSubmitTv'", TextView.class);
    view2131367749 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.toPay();
      }
    });
  }
  
  @Override
  public void unbind()
  {
    T target = this.target;
    // Calling unbind twice throws here, because the first call set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // After these assignments, any fragment code that still reads these views gets null, so unbind
    // belongs at the end of the fragment's view lifetime.
    target.mSwipeRefreshLayout = null;
    target.mHeadBgVs = null;
    target.mMessageTitleTv = null;
    target.mMessageFlagIv = null;
    target.mStoreName = null;
    target.mBuyShopLv = null;
    target.mOrderSenderNickname = null;
    target.mOrderSenderPhone = null;
    target.mCallLocationIv = null;
    target.mCallPhoneIv = null;
    target.mLayout = null;
    target.mAddOrderTimeTv = null;
    target.mDeliveryTv = null;
    target.mAddressTv = null;
    target.mTimeTv = null;
    target.mPhoneTv = null;
    target.mCompleteOrderTimeTv = null;
    target.mOrderNumberTv = null;
    target.mBottomLayout = null;
    target.mSubmitTv = null;
    // Detaching the listeners drops their references to target, so views that outlive the binding
    // do not keep the fragment reachable.
    view2131365740.setOnClickListener(null);
    view2131365740 = null;
    view2131365732.setOnClickListener(null);
    view2131365732 = null;
    view2131367749.setOnClickListener(null);
    view2131367749 = null;
    // Cleared last, after the views, so the guard above fires on any later call.
    this.target = null;
  }
}
