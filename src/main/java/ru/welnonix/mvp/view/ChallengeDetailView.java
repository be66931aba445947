/*
 * Every command here uses AddToEndSingleStrategy, so each keeps only its latest call in the view
 * state and is replayed to a view that attaches later.
 */
package ru.welnonix.mvp.view;

import java.util.List;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import ru.welnonix.common.view.ErrorView;
import ru.welnonix.feature.base.LoadingView;
import ru.welnonix.model.api.api_impl.Challenge;
import ru.welnonix.model.api.api_interface.IDish;

/**
 * Challenge detail: its dishes, completion, deactivation errors and the order-type and address prompts.
 */
public interface ChallengeDetailView extends LoadingView, ErrorView {

    @StateStrategyType(AddToEndSingleStrategy.class)
    void closeDetails();

    /**
     * Three commands cover the address step: add a delivery address, pick one of the saved
     * addresses, or ask the user to sign in before an address can be added.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showAddDeliveryAddress();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showAddressPickerPopup();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showAuthToAddAddress();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showChallengeComplete(Challenge challenge);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showCurrentGoodList();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showDeactivationError(RuntimeException error);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showNoInitialOrderType();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showOrderTypeDialog();

    /**
     * A later list replaces the earlier one in the kept view state.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateGoodList(List<? extends IDish> list);
}
