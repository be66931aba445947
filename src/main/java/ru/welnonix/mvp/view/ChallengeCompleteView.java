package ru.welnonix.mvp.view;

import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.welnonix.feature.base.LoadingView;

/**
 * The base view of the presenter-based screens: it shows and hides a loading indicator. Loading
 * changes are not kept for views that attach later.
 */
public interface ChallengeCompleteView extends LoadingView {
    @StateStrategyType(SkipStrategy.class)
    @Override
    void hideLoading();

    @StateStrategyType(SkipStrategy.class)
    @Override
    void showLoading();
}
