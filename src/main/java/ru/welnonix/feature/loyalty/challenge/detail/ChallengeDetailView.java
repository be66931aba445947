/*
 * Lists the screen actions a challenge detail presenter can request, adding loading and error
 * display from the two parent interfaces; ChallengeDetailViewState implements it to queue and
 * forward each call.
 */
package ru.welnonix.feature.loyalty.challenge.detail;

import java.util.List;

import ru.welnonix.common.message_controller.data.Message;
import ru.welnonix.domain.model.loyalty.Challenge;
import ru.welnonix.feature.base.LoadingView;
import ru.welnonix.common.view.ErrorView;

public interface ChallengeDetailView extends LoadingView, ErrorView {
    void closeDetails();

    void showChallengeComplete(Challenge challenge);

    void showCurrentGoodList();

    void showDeactivationError(RuntimeException runtimeException);

    void showErrorMessage(Message message);

    void showInfoMessage(Message message);

    void showNoInitialOrderType();

    /**
     * The list is raw, so its element type is not checked here.
     */
    void updateGoodList(List list);
}
