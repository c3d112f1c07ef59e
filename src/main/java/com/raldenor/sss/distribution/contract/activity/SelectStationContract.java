/*
 * Fetches the site list with no parameters; on success the viewer gets every entry as an ArrayList
 * of site data, and otherwise a failure call.
 */
package com.raldenor.sss.distribution.contract.activity;

import com.raldenor.sss.distribution.bean.SiteListData;
import com.zcliyiran.admin.mvprxjava.presenter.Presenter;
import com.zcliyiran.admin.mvprxjava.viewer.Viewer;

import java.util.ArrayList;

public interface SelectStationContract {
    interface ISelectStationPresenter extends Presenter {
        void requestSiteList();
    }

    interface ISelectStationViewer extends Viewer {
        void onSiteListSuccess(ArrayList<SiteListData> data);

        void onSiteListFailed();
    }
}
