/*
 * Binds the profile activity's views: it finds each required view by id, casts it into the
 * matching field and attaches a click listener that calls onViewClicked or back. The returned
 * unbinder keeps every view that received a listener, so unbind can remove those listeners and
 * clear the fields again. Bindings can be cleared only once.
 */
package com.raldenor.sss.distribution.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldenor.sss.distribution.R;

public class PersonalProfileActivity$$ViewBinder<T extends PersonalProfileActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, final T target, Object source) {
      InnerUnbinder<T> unbinder = createUnbinder(target);
      View view;
      // The description string appears in the error thrown when the layout lacks this id.
      view = finder.findRequiredView(source, R.id.rl_per_profile_avatar, "field 'avatarContainer' and method 'onViewClicked'");
      target.avatarContainer = finder.castView(view, R.id.rl_per_profile_avatar, "field 'avatarContainer'");
      unbinder.avatarContainerView = view;
      // The debouncing listener drops rapid repeat taps, so one quick double tap on a row opens
      // only one screen.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_per_profile_my_certify, "field 'myCertify' and method 'onViewClicked'");
      target.myCertify = finder.castView(view, R.id.rl_per_profile_my_certify, "field 'myCertify'");
      unbinder.myCertifyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_per_profile_pwd_manger, "field 'pwdManger' and method 'onViewClicked'");
      target.pwdManger = finder.castView(view, R.id.rl_per_profile_pwd_manger, "field 'pwdManger'");
      unbinder.pwdMangerView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // These three views get no listener, so only their fields are set and the unbinder keeps no
      // reference to them.
      target.avatar = finder.castView(finder.findRequiredView(source, R.id.ci_avatar, "field 'avatar'"), R.id.ci_avatar, "field 'avatar'");
      target.cellPhoneNumber = finder.castView(finder.findRequiredView(source, R.id.tv_personal_profile_mobile, "field 'cellPhoneNumber'"), R.id.tv_personal_profile_mobile, "field 'cellPhoneNumber'");
      target.apply = finder.castView(finder.findRequiredView(source, R.id.tv_un_certify, "field 'apply'"), R.id.tv_un_certify, "field 'apply'");
      // The back image has no field; it is held only by the unbinder so its listener can be
      // removed later.
      unbinder.backView = finder.findRequiredView(source, R.id.img_per_profile_back, "method 'back'");
      unbinder.backView.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.back();
        }
      });
      return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
      return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends PersonalProfileActivity> implements Unbinder {
      private T target;

      View avatarContainerView;

      View myCertifyView;

      View pwdMangerView;

      View backView;

      protected InnerUnbinder(T target) {
        this.target = target;
      }

      @Override public final void unbind() {
        // A second call throws, because target is set to null after the first unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        unbind(target);
        target = null;
      }

      /**
       * Removes each stored view's listener and nulls the activity's fields, so the views stop
       * calling into the activity.
       */
      protected void unbind(T target) {
        avatarContainerView.setOnClickListener(null);
        target.avatarContainer = null;
        myCertifyView.setOnClickListener(null);
        target.myCertify = null;
        pwdMangerView.setOnClickListener(null);
        target.pwdManger = null;
        target.avatar = null;
        target.cellPhoneNumber = null;
        target.apply = null;
        backView.setOnClickListener(null);
      }
    }
  }
