/*
 * Declares one command that loads an HTML string. The latest string is replayed to a reattached
 * view.
 */
package ru.welnonix.mvp.view;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface WebViewMvpView extends ChallengeCompleteView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showHtml(String html);
}
