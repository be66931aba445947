/*
 * Moxy view contract for registering a loyalty card: filling user data, a date dialog, the OK
 * button state, already-registered messages and finishing on success. Most calls are replayed, but
 * two use SkipStrategy.
 */
package ru.welnonix.mvp.view.profile;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.welnonix.model.api.api_impl.GeneralUserData;
import ru.welnonix.mvp.view.ChallengeCompleteView;

public interface RegisterBurgerCardView extends ChallengeCompleteView, ru.welnonix.common.view.ErrorView {
    /**
     * SkipStrategy drops the call when no view is attached and never stores it, so a recreated
     * view gets user data only if the presenter calls again.
     */
    @StateStrategyType(SkipStrategy.class)
    void fillUserData(GeneralUserData userData);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void finishOnSuccess();

    /**
     * Also skipped when detached, so the dialog does not pop up again on reattach.
     */
    @StateStrategyType(SkipStrategy.class)
    void showDateDialog(int year, int month, int dayOfMonth);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showEmailAlreadyRegistered();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showError(String message, Function0<Unit> callback);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showPhoneAlreadyRegistered();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateOkBtnState(boolean isOk);
}
