/*
 * Both commands are kept in the view state, so a view that attaches later shows the last prize and
 * info text again.
 */
package ru.welnonix.mvp.view;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import ru.welnonix.common.view.ErrorView;
import ru.welnonix.feature.base.LoadingView;

/**
 * Shake-for-crowns game: the prize won and the info text.
 */
public interface CrownsGameView extends LoadingView, ErrorView {

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showPrize(int crownsPrize);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateInfoText(String infoText);
}
