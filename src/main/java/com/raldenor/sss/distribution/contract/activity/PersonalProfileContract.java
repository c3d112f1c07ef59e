/*
 * Uploads an avatar as raw bytes; on success the viewer gets the resulting URL string, and on
 * failure only a notice with no detail.
 */
package com.raldenor.sss.distribution.contract.activity;

import com.zcliyiran.admin.mvprxjava.presenter.Presenter;
import com.zcliyiran.admin.mvprxjava.viewer.Viewer;

public interface PersonalProfileContract {

    interface IPersonalProfilePresenter extends Presenter{
        void uploadAvatar(byte[] avatar);
    }

    interface IPersonalProfileViewer extends Viewer{
        void onUploadAvatarSuccess(String url);
        void onUploadAvatarFailed();
    }
}
