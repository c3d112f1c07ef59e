/*
 * Binds HomeActivity's view fields and tab click handlers. bind looks up each required view by id
 * in the source and casts it into the matching target field. For the three tabs it also saves the
 * view in the unbinder and attaches a debouncing listener that calls target.click. The returned
 * unbinder later detaches those listeners and nulls every bound field, and it can be used only
 * once.
 */
package com.raldenor.sss.distribution.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.widget.NoScrollViewPager;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so it can collect the tab views whose listeners it has to clear later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The description string names the field, and for tabs the click method too, and is used in
    // the error if the id is absent from the layout.
    target.vpHome = finder.castView(finder.findRequiredView(source, R.id.vp_home, "field 'vpHome'"), R.id.vp_home, "field 'vpHome'");
    View view;
    view = finder.findRequiredView(source, R.id.tab_order_taking_center, "field 'tabOrderTakingCenter' and method 'click'");
    target.tabOrderTakingCenter = finder.castView(view, R.id.tab_order_taking_center, "field 'tabOrderTakingCenter'");
    unbinder.viewTabOrderTakingCenter = view;
    // The three tabs share one click method, which tells them apart by view id; the debouncing
    // wrapper keeps rapid repeated taps from each reaching it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_mine, "field 'tabMine' and method 'click'");
    target.tabMine = finder.castView(view, R.id.tab_mine, "field 'tabMine'");
    unbinder.viewTabMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_distribution_order, "field 'tabDistributionOrder' and method 'click'");
    target.tabDistributionOrder = finder.castView(view, R.id.tab_distribution_order, "field 'tabDistributionOrder'");
    unbinder.viewTabDistributionOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.imgOrderTakeCenter = finder.castView(finder.findRequiredView(source, R.id.img_order_take_center, "field 'imgOrderTakeCenter'"), R.id.img_order_take_center, "field 'imgOrderTakeCenter'");
    target.tvOrderTakeCenter = finder.castView(finder.findRequiredView(source, R.id.tv_order_take_center, "field 'tvOrderTakeCenter'"), R.id.tv_order_take_center, "field 'tvOrderTakeCenter'");
    target.imgDistributionOrder = finder.castView(finder.findRequiredView(source, R.id.img_distribution_order, "field 'imgDistributionOrder'"), R.id.img_distribution_order, "field 'imgDistributionOrder'");
    target.tvDistributionOrder = finder.castView(finder.findRequiredView(source, R.id.tv_distribution_order, "field 'tvDistributionOrder'"), R.id.tv_distribution_order, "field 'tvDistributionOrder'");
    target.imgMine = finder.castView(finder.findRequiredView(source, R.id.img_mine, "field 'imgMine'"), R.id.img_mine, "field 'imgMine'");
    target.tvMine = finder.castView(finder.findRequiredView(source, R.id.tv_mine, "field 'tvMine'"), R.id.tv_mine, "field 'tvMine'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can supply its own unbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the target until unbind, plus the three tab views, so their listeners can be removed
   * after the target fields are gone.
   */
  protected static class InnerUnbinder<T extends HomeActivity> implements Unbinder {
    private T target;

    View viewTabOrderTakingCenter;

    View viewTabMine;

    View viewTabDistributionOrder;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because the first one nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target is what marks these bindings as used.
      target = null;
    }

    protected void unbind(T target) {
      target.vpHome = null;
      // Listeners are removed through the saved views rather than the target fields, and this
      // drops each listener's reference to the target.
      viewTabOrderTakingCenter.setOnClickListener(null);
      target.tabOrderTakingCenter = null;
      viewTabMine.setOnClickListener(null);
      target.tabMine = null;
      viewTabDistributionOrder.setOnClickListener(null);
      target.tabDistributionOrder = null;
      target.imgOrderTakeCenter = null;
      target.tvOrderTakeCenter = null;
      target.imgDistributionOrder = null;
      target.tvDistributionOrder = null;
      target.imgMine = null;
      target.tvMine = null;
    }
  }
}
