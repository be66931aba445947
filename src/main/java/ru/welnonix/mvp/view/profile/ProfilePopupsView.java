/*
 * Moxy view contract for profile popups: a progress indicator, a card-deleted notice with the card
 * id, a result and an error with a callback, each kept for replay.
 */
package ru.welnonix.mvp.view.profile;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.welnonix.mvp.view.ChallengeCompleteView;
import ru.welnonix.common.view.ErrorView;

public interface ProfilePopupsView extends ChallengeCompleteView, ErrorView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void hideProgress();

    /**
     * Only the last deleted id is kept, so replay reports one card even after several deletions.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showCardDeleted(long id);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showError(String message, Function0<Unit> callback);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showProgress();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showResult();
}
