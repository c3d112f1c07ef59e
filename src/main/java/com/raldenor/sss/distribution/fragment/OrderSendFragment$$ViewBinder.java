/*
 * Binds OrderSendFragment's refresh layout, recycler view and empty-order layout from a root view
 * by id, and returns an unbinder that nulls the same three fields. bind must run before the
 * fragment uses those fields, and the unbinder works only once.
 */
package com.raldenor.sss.distribution.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldenor.sss.distribution.R;

/**
 *派送中页fragment 视图绑定
 */

public class OrderSendFragment$$ViewBinder<T extends OrderSendFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails, naming the field in the given text, when the layout lacks the id, so
    // the layout must declare all three ids.
    target.swipeRefresh = finder.castView(finder.findRequiredView(source, R.id.swp_orderSend, "field 'swipeRefresh'"), R.id.swp_orderSend, "field 'swipeRefresh'");
    target.rvOrderSend = finder.castView(finder.findRequiredView(source, R.id.rv_orderSend, "field 'rvOrderSend'"), R.id.rv_orderSend, "field 'rvOrderSend'");
    target.rlNoOrder = finder.castView(finder.findRequiredView(source, R.id.rl_no_order, "field 'rlNoOrder'"), R.id.rl_no_order, "field 'rlNoOrder'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OrderSendFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after the first unbind, a second call throws rather than quietly
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }
    protected void unbind(T target) {
      target.swipeRefresh = null;
      target.rvOrderSend = null;
      target.rlNoOrder = null;
    }
  }
}
