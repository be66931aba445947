/*
 * Adds no commands, so a view of this type receives only those of ChallengeCompleteView.
 */
package ru.welnonix.mvp.view;

import moxy.viewstate.strategy.StateStrategyType;

public interface UpsalesActivityView extends ChallengeCompleteView {
}
