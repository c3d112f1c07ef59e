/*
 * Binds the views of MineFragment's layout into its fields and sends taps on eight rows to its
 * onViewClicked method. bind looks up each view by id through the Finder and casts it into the
 * target's field. For each clickable row it also keeps the View in an InnerUnbinder, so the
 * listener can be removed later even after the target's field is cleared. The returned unbinder's
 * unbind clears the fields and detaches the listeners. It may be called only once; a second call
 * throws.
 */
package com.raldenor.sss.distribution.fragment.tab;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.widget.CircleImageView;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup so that each clickable view can be recorded in it as
    // soon as its listener is set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is not in the layout, and castView fails if the view has
    // another type. The quoted text only names the field in that error message.
    target.name = finder.castView(finder.findRequiredView(source, R.id.tv_mine_name, "field 'name'"), R.id.tv_mine_name, "field 'name'");
    target.certifyStatus = finder.castView(finder.findRequiredView(source, R.id.tv_un_certify, "field 'certifyStatus'"), R.id.tv_un_certify, "field 'certifyStatus'");
    target.mobile = finder.castView(finder.findRequiredView(source, R.id.tv_mine_mobile, "field 'mobile'"), R.id.tv_mine_mobile, "field 'mobile'");
    // A single lookup serves both the field and the click listener, so the field and the listener
    // refer to the same View object.
    view = finder.findRequiredView(source, R.id.rl_mine_avatar, "field 'rlMineAvatar' and method 'onViewClicked'");
    target.rlMineAvatar = finder.castView(view, R.id.rl_mine_avatar, "field 'rlMineAvatar'");
    // Kept in the unbinder because unbind must reach this view after target.rlMineAvatar has been
    // nulled.
    unbinder.rlMineAvatarView = view;
    // Every row gets the same kind of listener, which forwards to onViewClicked; that method tells
    // the rows apart by view id. The debouncing base class filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.avatar = finder.castView(finder.findRequiredView(source, R.id.img_mine_avatar, "field 'avatar'"), R.id.img_mine_avatar, "field 'avatar'");
    target.remainMoney = finder.castView(finder.findRequiredView(source, R.id.tv_mine_remain_money, "field 'remainMoney'"), R.id.tv_mine_remain_money, "field 'remainMoney'");
    target.toBeDistribute = finder.castView(finder.findRequiredView(source, R.id.tv_mine_to_be_distribute, "field 'toBeDistribute'"), R.id.tv_mine_to_be_distribute, "field 'toBeDistribute'");
    target.working = finder.castView(finder.findRequiredView(source, R.id.tv_mine_working, "field 'working'"), R.id.tv_mine_working, "field 'working'");
    target.switchStatus = finder.castView(finder.findRequiredView(source, R.id.switch_work_status, "field 'switchStatus'"), R.id.switch_work_status, "field 'switchStatus'");
    view = finder.findRequiredView(source, R.id.rl_switch, "field 'switchs' and method 'onViewClicked'");
    target.switchs = finder.castView(view, R.id.rl_switch, "field 'switchs'");
    unbinder.rlSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These rows have no field in the fragment, so the unbinder holds the only reference that
    // unbind later uses.
    view = finder.findRequiredView(source, R.id.rl_remain_money, "method 'onViewClicked'");
    unbinder.rlRemainMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mine_toBeDeliver, "method 'onViewClicked'");
    unbinder.rlMineToBeDeliverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mine_history_order, "method 'onViewClicked'");
    unbinder.rlMineHistoryOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mine_part_time, "method 'onViewClicked'");
    unbinder.rlMinePartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mine_contact, "method 'onViewClicked'");
    unbinder.rlMineContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mine_setting, "method 'onViewClicked'");
    unbinder.rlMineSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller must keep this object in order to unbind; no other reference to it is held here.
    return unbinder;
  }

  /**
   * Subclasses can override this to supply their own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Its View fields are package-private and are written directly by bind as each row is bound.
   */
  protected static class InnerUnbinder<T extends MineFragment> implements Unbinder {
    private T target;

    View rlMineAvatarView;

    View rlSwitchView;

    View rlRemainMoneyView;

    View rlMineToBeDeliverView;

    View rlMineHistoryOrderView;

    View rlMinePartTimeView;

    View rlMineContactView;

    View rlMineSettingView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so this check makes a second call throw instead
      // of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed through the unbinder's own reference, so it is detached even when
     * the matching target field has already been set to null.
     */
    protected void unbind(T target) {
      target.name = null;
      target.certifyStatus = null;
      target.mobile = null;
      rlMineAvatarView.setOnClickListener(null);
      target.rlMineAvatar = null;
      target.avatar = null;
      target.remainMoney = null;
      target.toBeDistribute = null;
      target.working = null;
      target.switchStatus = null;
      rlSwitchView.setOnClickListener(null);
      target.switchs = null;
      rlRemainMoneyView.setOnClickListener(null);
      rlMineToBeDeliverView.setOnClickListener(null);
      rlMineHistoryOrderView.setOnClickListener(null);
      rlMinePartTimeView.setOnClickListener(null);
      rlMineContactView.setOnClickListener(null);
      rlMineSettingView.setOnClickListener(null);
    }
  }
}
