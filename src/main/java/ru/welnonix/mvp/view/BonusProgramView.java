/*
 * View commands for the bonus program screen: the user's bonus cards with a balance, the
 * transaction history, and separate loaders for the cards, the history and further history pages.
 */
package ru.welnonix.mvp.view;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.welnonix.domain.model.payment.bonuscard.IBonusCard;
import ru.welnonix.model.api.api_impl.BonusCardTransaction;

public interface BonusProgramView extends ChallengeCompleteView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setBonusHistoryData(List<BonusCardTransaction> items);

    /**
     * Card data is skipped rather than stored, so a view that attaches later gets no cards until
     * the presenter sends them again.
     */
    @StateStrategyType(SkipStrategy.class)
    void setCardData(Collection<? extends IBonusCard> cards, long balance);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showCardLoader(boolean show);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showError(String message, Function0<Unit> callback);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showHistoryLoader(boolean show);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showHistoryPaginationLoader(boolean show);
}
