/*
 * Declares the table form's commands: a saved-comment notice and a table-number field error, both
 * replayed to a reattached view.
 */
package ru.welnonix.mvp.view;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface OrderTypeAddTableView extends ChallengeCompleteView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void onTableCommentSaved();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void tableNumberFieldError();
}
