/*
 * Presenter-to-view calls: ask for the system permission, resolve a LocationProcessing status, and
 * close with an OK result.
 */
package ru.welnonix.feature.common.location;

import app.location.LocationProcessing;

import ru.welnonix.feature.base.LoadingView;

public interface LocationControlView extends LoadingView {
    void showSystemPermissionRequest();
    void requestGoogleApiExceptionResolve(LocationProcessing.ResolutionStatus resultStatus);
    void closeDialogWithOkResult();
}
