/*
 * Submits feedback: the presenter sends the user's text, and the viewer is told only whether the
 * submission succeeded or failed, with no result data.
 */
package com.raldenor.sss.distribution.contract.activity;

import com.zcliyiran.admin.mvprxjava.presenter.Presenter;
import com.zcliyiran.admin.mvprxjava.viewer.Viewer;

public interface FeedBackContract {
    interface IFeedBackPresenter extends Presenter {
        void requestSubmitFeedBack(String feedbackInfo);
    }

    interface IFeedBackViewer extends Viewer {
        void onFeedbackSuccess();

        void onFeedbackFailed();
    }
}
