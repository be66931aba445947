/*
 * Declares one command that builds the promo pages. It runs a single time rather than on every
 * reattach.
 */
package ru.welnonix.mvp.view;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface PromoView extends ChallengeCompleteView {
    @StateStrategyType(OneExecutionStateStrategy.class)
    void createPromoFragments();
}
