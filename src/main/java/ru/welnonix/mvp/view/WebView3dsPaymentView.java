/*
 * Declares a single close command; once called, it is replayed to a reattached view.
 */
package ru.welnonix.mvp.view;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface WebView3dsPaymentView extends ChallengeCompleteView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void close();
}
