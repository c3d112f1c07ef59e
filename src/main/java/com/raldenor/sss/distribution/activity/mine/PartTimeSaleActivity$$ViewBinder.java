/*
 * Connects PartTimeSaleActivity to its layout. bind looks up each required view by id in source
 * through the Finder and casts it into the matching field of the target. For the six clickable
 * views it attaches a debouncing click listener that forwards to onViewClicked. Those six views
 * are also kept in the InnerUnbinder that bind returns, and calling unbind() on it once removes
 * the listeners and clears every bound field.
 */
package com.raldenor.sss.distribution.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.raldenor.sss.distribution.R;

public class PartTimeSaleActivity$$ViewBinder<T extends com.raldenor.sss.distribution.activity.mine.PartTimeSaleActivity>
        implements butterknife.internal.ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The string is the description findRequiredView uses in its error when the view is missing
    // from source, so every view named here must exist in the layout.
    view = finder.findRequiredView(source, R.id.img_part_time_sale_back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.img_part_time_sale_back, "field 'back'");
    unbinder.backView = view;
    // The listener calls back into the target, which is why the view is kept in the unbinder:
    // unbind must remove the listener to drop that reference.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_part_time_sale_rule, "field 'rule' and method 'onViewClicked'");
    target.rule = finder.castView(view, R.id.tv_part_time_sale_rule, "field 'rule'");
    unbinder.ruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // name and id are plain fields with no click handling, so they are not stored in the unbinder
    // and unbind only nulls them.
    view = finder.findRequiredView(source, R.id.img_part_time_name, "field 'name'");
    target.name = finder.castView(view, R.id.img_part_time_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.img_part_time_id, "field 'id'");
    target.id = finder.castView(view, R.id.img_part_time_id, "field 'id'");
    view = finder.findRequiredView(source, R.id.img_part_time_qrCode, "field 'imgQrCode' and method 'onViewClicked'");
    target.imgQrCode = finder.castView(view, R.id.img_part_time_qrCode, "field 'imgQrCode'");
    unbinder.qrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_part_time_download_code, "field 'downloadCode' and method 'onViewClicked'");
    target.downloadCode = finder.castView(view, R.id.img_part_time_download_code, "field 'downloadCode'");
    unbinder.downloadCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_part_time_share, "field 'share' and method 'onViewClicked'");
    target.share = finder.castView(view, R.id.btn_part_time_share, "field 'share'");
    unbinder.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_part_time_reward_record, "field 'rewardRecord' and method 'onViewClicked'");
    target.rewardRecord = finder.castView(view, R.id.btn_part_time_reward_record, "field 'rewardRecord'");
    unbinder.rewardRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Hook that lets a subclass supply its own InnerUnbinder; bind calls it before binding any view.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.raldenor.sss.distribution.activity.mine.PartTimeSaleActivity> implements Unbinder {
    private T target;

    View backView;

    View ruleView;

    View qrCodeView;

    View downloadCodeView;

    View shareView;

    View rewardRecordView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Allowed once: target is set to null afterwards, so a second call throws
     * IllegalStateException instead of touching cleared views.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches each stored view's listener before nulling the matching field, in the same order
     * that bind set them up.
     */
    protected void unbind(T target) {
      backView.setOnClickListener(null);
      target.back = null;

      ruleView.setOnClickListener(null);
      target.rule = null;

      target.name = null;
      target.id = null;
      qrCodeView.setOnClickListener(null);
      target.imgQrCode = null;

      downloadCodeView.setOnClickListener(null);
      target.downloadCode = null;

      shareView.setOnClickListener(null);
      target.share = null;

      rewardRecordView.setOnClickListener(null);
      target.rewardRecord = null;
    }
  }
}
