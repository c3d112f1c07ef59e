/*
 * Connects a DistributionOrderFragment to the views of its inflated layout and later disconnects
 * them. bind looks up each required view by id, casts it to the type of the matching fragment
 * field and assigns it. For the three buttons it also installs a click listener that forwards to
 * the fragment's onClick. Those button views are kept in an InnerUnbinder so that unbind can
 * detach the listeners. unbind may run only once per bind, and afterwards every bound field of the
 * fragment is null again.
 */
package com.raldenor.sss.distribution.fragment.tab;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldenor.sss.distribution.R;
import com.raldenor.sss.distribution.widget.TabLayoutView;

public class DistributionOrderFragment$$ViewBinder<T extends DistributionOrderFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each button view can be recorded in it as soon
    // as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent from
    // source, so every one of these views must exist in the layout; castView then casts to the
    // field's declared type, here TabLayoutView.
    target.tabOrderSend = finder.castView(finder.findRequiredView(source, R.id.tab_orderSend, "field 'tabOrderSend'"), R.id.tab_orderSend, "field 'tabOrderSend'");
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.vp_orderSend, "field 'viewPager'"), R.id.vp_orderSend, "field 'viewPager'");
    target.rlWorkAndCerfitation = finder.castView(finder.findRequiredView(source, R.id.ilv_startWork, "field 'rlWorkAndCerfitation'"), R.id.ilv_startWork, "field 'rlWorkAndCerfitation'");
    target.imBgNotAlways = finder.castView(finder.findRequiredView(source, R.id.im_bg_not_always, "field 'imBgNotAlways'"), R.id.im_bg_not_always, "field 'imBgNotAlways'");
    target.tvContentNotAlways = finder.castView(finder.findRequiredView(source, R.id.tv_content_not_always, "field 'tvContentNotAlways'"), R.id.tv_content_not_always, "field 'tvContentNotAlways'");
    // Button views are held in a local because each is needed three times: cast into the field,
    // stored in the unbinder and given a listener.
    view = finder.findRequiredView(source, R.id.btn_go, "field 'btnGo' and method 'onClick'");
    target.btnGo = finder.castView(view, R.id.btn_go, "field 'btnGo'");
    unbinder.btnGoView = view;
    // The debouncing listener drops rapid repeat clicks and passes an accepted click to the
    // fragment's single onClick, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlCertificationNotAlways = finder.castView(finder.findRequiredView(source, R.id.rl_certification_not_always, "field 'rlCertificationNotAlways'"), R.id.rl_certification_not_always, "field 'rlCertificationNotAlways'");
    target.rlStartWork = finder.castView(finder.findRequiredView(source, R.id.rl_startWork, "field 'rlStartWork'"), R.id.rl_startWork, "field 'rlStartWork'");
    target.imBg = finder.castView(finder.findRequiredView(source, R.id.im_bg, "field 'imBg'"), R.id.im_bg, "field 'imBg'");
    target.tvContent = finder.castView(finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.btn_startWork, "field 'btnStartWork' and method 'onClick'");
    target.btnStartWork = finder.castView(view, R.id.btn_startWork, "field 'btnStartWork'");
    unbinder.btnStartWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlCertification = finder.castView(finder.findRequiredView(source, R.id.rl_certification, "field 'rlCertification'"), R.id.rl_certification, "field 'rlCertification'");
    target.imBg2 = finder.castView(finder.findRequiredView(source, R.id.im_bg2, "field 'imBg2'"), R.id.im_bg2, "field 'imBg2'");
    target.tvContent2 = finder.castView(finder.findRequiredView(source, R.id.tv_content2, "field 'tvContent2'"), R.id.tv_content2, "field 'tvContent2'");
    target.tvContentName = finder.castView(finder.findRequiredView(source, R.id.tv_content_name, "field 'tvContentName'"), R.id.tv_content_name, "field 'tvContentName'");
    target.rlCertificationNot = finder.castView(finder.findRequiredView(source, R.id.rl_certification_not, "field 'rlCertificationNot'"), R.id.rl_certification_not, "field 'rlCertificationNot'");
    target.imBg3 = finder.castView(finder.findRequiredView(source, R.id.im_bg3, "field 'imBg3'"), R.id.im_bg3, "field 'imBg3'");
    target.tvContent3 = finder.castView(finder.findRequiredView(source, R.id.tv_content3, "field 'tvContent3'"), R.id.tv_content3, "field 'tvContent3'");
    view = finder.findRequiredView(source, R.id.btn_upload_again, "field 'btnUploadAgain' and method 'onClick'");
    target.btnUploadAgain = finder.castView(view, R.id.btn_upload_again, "field 'btnUploadAgain'");
    unbinder.btnUploadAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The returned unbinder is the only handle that can release these bindings.
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the fragment and the three button views whose listeners must be removed on unbind.
   */
  protected static class InnerUnbinder<T extends DistributionOrderFragment> implements Unbinder {
    private T target;

    View btnGoView;

    View btnStartWorkView;

    View btnUploadAgainView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that was already used, so a second call throws instead of
      // clearing fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the fragment be collected even while this unbinder is still
      // held.
      target = null;
    }

    /**
     * Reverses bind in the same order: each button loses its listener before its field is nulled,
     * so clicks on a released button no longer reach onClick.
     */
    protected void unbind(final T target) {
      target.tabOrderSend = null;
      target.viewPager = null;
      target.rlWorkAndCerfitation = null;
      target.imBgNotAlways = null;
      target.tvContentNotAlways = null;
      btnGoView.setOnClickListener(null);
      target.btnGo = null;
      target.rlCertificationNotAlways = null;
      target.rlStartWork = null;
      target.imBg = null;
      target.tvContent = null;
      btnStartWorkView.setOnClickListener(null);
      target.btnStartWork = null;
      target.rlCertification = null;
      target.imBg2 = null;
      target.tvContent2 = null;
      target.tvContentName = null;
      target.rlCertificationNot = null;
      target.imBg3 = null;
      target.tvContent3 = null;
      btnUploadAgainView.setOnClickListener(null);
      target.btnUploadAgain = null;
    }
  }
}
