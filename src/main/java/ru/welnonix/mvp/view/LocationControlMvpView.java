/*
 * View commands for a location dialog: cancel it, close it with an OK result, ask for the system
 * permission, or hand over a ResolutionCallback from the location processing side. All are kept
 * for views that attach later.
 */
package ru.welnonix.mvp.view;

import java.util.Iterator;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.welnonix.data.repository.repository_interface.ILocationProcessing;

public interface LocationControlMvpView extends ChallengeCompleteView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void cancelLocationDialog();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void closeDialogWithOkResult();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void requestGoogleApiExceptionResolve(ILocationProcessing.ResolutionCallback status);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showSystemPermissionRequest();
}
