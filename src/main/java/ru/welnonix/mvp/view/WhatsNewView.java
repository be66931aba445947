/*
 * Declares one command that shows a list of feature strings, with the latest list replayed to a
 * reattached view. It extends MvpView directly, not ChallengeCompleteView.
 */
package ru.welnonix.mvp.view;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface WhatsNewView extends MvpView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showFeatures(List<String> features);
}
