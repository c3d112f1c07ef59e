/*
 * Handles real-name authentication through two kinds of request: each picture is uploaded on its
 * own and answered with a picture path, while the filled-in authentication data is submitted
 * separately and answered with a plain success or failure.
 */
package com.raldenor.sss.distribution.contract.activity;

import com.raldenor.sss.distribution.bean.AuthenticateData;
import com.zcliyiran.admin.mvprxjava.presenter.Presenter;
import com.zcliyiran.admin.mvprxjava.viewer.Viewer;

public interface RealNameAuthenticateContract {

    interface IRealNameAuthenticatePresenter extends Presenter{
        /**
         * Uploads one picture for the given site.
         */
        void requestUploadPicture(String siteId, byte[] picData);
        void requestSubmitAuthenticate(AuthenticateData data);
    }

    interface IRealNameAuthenticateViewer extends Viewer{
        void onUploadPictureSuccess(String picPath);
        void onUploadPictureFailed();

        void onSubmitAuthenticateSuccess();
        void onSubmitAuthenticateFailed();
    }
}
