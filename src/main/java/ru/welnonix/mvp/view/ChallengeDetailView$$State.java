/*
 * Mediates between a presenter and ChallengeDetailView screens. Each of the thirteen interface
 * methods creates a matching command and lets viewCommands apply that command's strategy to the
 * replay queue. It then forwards the call to each attached view and finishes with afterApply.
 * Eleven commands use AddToEndSingleStrategy, which removes the older command of the same class
 * and appends the new one. A view attaching later therefore receives each kept command once, in
 * the order of their latest calls, including closeDetails and the prompts. Only showLoading and
 * hideLoading use SkipStrategy and reach only views attached at the call.
 */
package ru.welnonix.mvp.view;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.model.api.api_impl.Challenge;
import ru.welnonix.model.api.api_interface.IDish;

public class ChallengeDetailView$$State extends MvpViewState<ChallengeDetailView> implements ChallengeDetailView {
    @Override
    public void closeDetails() {
        ru.welnonix.mvp.view.ChallengeDetailView$$State.CloseDetailsCommand closeDetailsCommand = new ru.welnonix.mvp.view.ChallengeDetailView$$State.CloseDetailsCommand();
        // closeDetails is kept under AddToEndSingleStrategy, so a view that attaches after it ran
        // is told to close again during replay.
        viewCommands.beforeApply(closeDetailsCommand);
        if (hasNotView()) return;

        for (ChallengeDetailView view : views) view.closeDetails();
        viewCommands.afterApply(closeDetailsCommand);
    }

    @Override
    public void hideLoading() {
        ru.welnonix.mvp.view.ChallengeDetailView$$State.HideLoadingCommand hideLoadingCommand = new ru.welnonix.mvp.view.ChallengeDetailView$$State.HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);
        // With no view attached, hideLoading is simply dropped, because SkipStrategy did not store
        // it in beforeApply.
        if (hasNotView()) return;

        for (ChallengeDetailView view : views) view.hideLoading();
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void showAddDeliveryAddress() {
        ru.welnonix.mvp.view.ChallengeDetailView$$State.ShowAddDeliveryAddressCommand showAddDeliveryAddressCommand = new ru.welnonix.mvp.view.ChallengeDetailView$$State.ShowAddDeliveryAddressCommand();
        // Queued like the other prompts, so this call is repeated for a view attached later.
        viewCommands.beforeApply(showAddDeliveryAddressCommand);
        if (hasNotView()) return;

        for (ChallengeDetailView view : views) view.showAddDeliveryAddress();
        viewCommands.afterApply(showAddDeliveryAddressCommand);
    }

    @Override
    public void showAddressPickerPopup() {
        ru.welnonix.mvp.view.ChallengeDetailView$$State.ShowAddressPickerPopupCommand showAddressPickerPopupCommand = new ru.welnonix.mvp.view.ChallengeDetailView$$State.ShowAddressPickerPopupCommand();
        // The picker popup is a separate command class from the other address prompts, so queuing
        // it does not remove them. After showAddDeliveryAddress and this call, both are replayed.
        viewCommands.beforeApply(showAddressPickerPopupCommand);
        if (hasNotView()) return;

        for (ChallengeDetailView view : views) view.showAddressPickerPopup();
        viewCommands.afterApply(showAddressPickerPopupCommand);
    }

    @Override
    public void showAuthToAddAddress() {
        ru.welnonix.mvp.view.ChallengeDetailView$$State.ShowAuthToAddAddressCommand showAuthToAddAddressCommand = new ru.welnonix.mvp.view.ChallengeDetailView$$State.ShowAuthToAddAddressCommand();
        // Also stays queued, so each replay repeats this prompt for as long as the state exists.
        viewCommands.beforeApply(showAuthToAddAddressCommand);
        if (hasNotView()) return;

        for (ChallengeDetailView view : views) view.showAuthToAddAddress();
        viewCommands.afterApply(showAuthToAddAddressCommand);
    }

    @Override
    public void showChallengeComplete(Challenge challenge) {
        ru.welnonix.mvp.view.ChallengeDetailView$$State.ShowChallengeCompleteCommand showChallengeCompleteCommand = new ru.welnonix.mvp.view.ChallengeDetailView$$State.ShowChallengeCompleteCommand(challenge);
        // Only the newest challenge is kept: calls with challenges X then Y leave just Y to be
        // replayed.
        viewCommands.beforeApply(showChallengeCompleteCommand);
        if (hasNotView()) return;

        for (ChallengeDetailView view : views) view.showChallengeComplete(challenge);
        viewCommands.afterApply(showChallengeCompleteCommand);
    }

    @Override
    public void showCurrentGoodList() {
        ru.welnonix.mvp.view.ChallengeDetailView$$State.ShowCurrentGoodListCommand showCurrentGoodListCommand = new ru.welnonix.mvp.view.ChallengeDetailView$$State.ShowCurrentGoodListCommand();
        // Replay follows the order of latest calls. The sequence showCurrentGoodList,
        // updateGoodList(list), showCurrentGoodList leaves the update first and this command last,
        // so a new view receives the list before this call.
        viewCommands.beforeApply(showCurrentGoodListCommand);
        if (hasNotView()) return;

        for (ChallengeDetailView view : views) view.showCurrentGoodList();
        viewCommands.afterApply(showCurrentGoodListCommand);
    }

    @Override
    public void showDeactivationError(RuntimeException error) {
        ru.welnonix.mvp.view.ChallengeDetailView$$State.ShowDeactivationErrorCommand showDeactivationErrorCommand = new ru.welnonix.mvp.view.ChallengeDetailView$$State.ShowDeactivationErrorCommand(error);
        // The exception is stored and handed to views, not thrown. Replay passes the same instance
        // to each later view.
        viewCommands.beforeApply(showDeactivationErrorCommand);
        if (hasNotView()) return;

        for (ChallengeDetailView view : views) view.showDeactivationError(error);
        viewCommands.afterApply(showDeactivationErrorCommand);
    }

    @Override
    public void showError(String message, Function0<Unit> callback) {
        ru.welnonix.mvp.view.ChallengeDetailView$$State.ShowErrorCommand showErrorCommand = new ru.welnonix.mvp.view.ChallengeDetailView$$State.ShowErrorCommand(message, callback);
        // A later showError replaces this one independently of showDeactivationError, which has
        // its own command class.
        viewCommands.beforeApply(showErrorCommand);
        if (hasNotView()) return;

        for (ChallengeDetailView view : views) view.showError(message, callback);
        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showLoading() {
        ru.welnonix.mvp.view.ChallengeDetailView$$State.ShowLoadingCommand showLoadingCommand = new ru.welnonix.mvp.view.ChallengeDetailView$$State.ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);
        // Views attached after this call do not see it, because SkipStrategy stored nothing.
        if (hasNotView()) return;

        for (ChallengeDetailView view : views) view.showLoading();
        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void showNoInitialOrderType() {
        ru.welnonix.mvp.view.ChallengeDetailView$$State.ShowNoInitialOrderTypeCommand showNoInitialOrderTypeCommand = new ru.welnonix.mvp.view.ChallengeDetailView$$State.ShowNoInitialOrderTypeCommand();
        viewCommands.beforeApply(showNoInitialOrderTypeCommand);
        // Queued, so this call is repeated to every view that attaches later.
        if (hasNotView()) return;

        for (ChallengeDetailView view : views) view.showNoInitialOrderType();
        viewCommands.afterApply(showNoInitialOrderTypeCommand);
    }

    @Override
    public void showOrderTypeDialog() {
        ru.welnonix.mvp.view.ChallengeDetailView$$State.ShowOrderTypeDialogCommand showOrderTypeDialogCommand = new ru.welnonix.mvp.view.ChallengeDetailView$$State.ShowOrderTypeDialogCommand();
        // Kept too. If both this and showNoInitialOrderType have run, replay calls them in the
        // order of their latest calls.
        viewCommands.beforeApply(showOrderTypeDialogCommand);
        if (hasNotView()) return;

        for (ChallengeDetailView view : views) view.showOrderTypeDialog();
        viewCommands.afterApply(showOrderTypeDialogCommand);
    }

    @Override
    public void updateGoodList(List<? extends IDish> list) {
        // Stores the list reference itself, so the replayed list is whatever that object holds at
        // replay time.
        ru.welnonix.mvp.view.ChallengeDetailView$$State.UpdateGoodListCommand updateGoodListCommand = new ru.welnonix.mvp.view.ChallengeDetailView$$State.UpdateGoodListCommand(list);
        viewCommands.beforeApply(updateGoodListCommand);
        if (hasNotView()) return;

        for (ChallengeDetailView view : views) view.updateGoodList(list);
        viewCommands.afterApply(updateGoodListCommand);
    }

    /**
     * apply repeats the stored arguments on a new view. Views attached at call time get the direct
     * call instead.
     */
    public class ShowErrorCommand extends ViewCommand<ChallengeDetailView> {
        public final String message;
        public final Function0<Unit> callback;

        ShowErrorCommand(String message, Function0<Unit> callback) {
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
            this.callback = callback;
        }

        @Override
        public void apply(ChallengeDetailView mvpView) {
            mvpView.showError(message, callback);
        }
    }

    /**
     * SkipStrategy keeps this command out of the queue, so its apply is not reached through
     * replay.
     */
    public class HideLoadingCommand extends ViewCommand<ChallengeDetailView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(ChallengeDetailView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ChallengeDetailView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(ChallengeDetailView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * No arguments, so repeated calls replace one another and a single prompt is replayed.
     */
    public class ShowAddDeliveryAddressCommand extends ViewCommand<ChallengeDetailView> {
        ShowAddDeliveryAddressCommand() {
            super("showAddDeliveryAddress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ChallengeDetailView mvpView) {
            mvpView.showAddDeliveryAddress();
        }
    }

    public class ShowAddressPickerPopupCommand extends ViewCommand<ChallengeDetailView> {
        ShowAddressPickerPopupCommand() {
            super("showAddressPickerPopup", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ChallengeDetailView mvpView) {
            mvpView.showAddressPickerPopup();
        }
    }

    public class ShowAuthToAddAddressCommand extends ViewCommand<ChallengeDetailView> {
        ShowAuthToAddAddressCommand() {
            super("showAuthToAddAddress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ChallengeDetailView mvpView) {
            mvpView.showAuthToAddAddress();
        }
    }

    public class ShowChallengeCompleteCommand extends ViewCommand<ChallengeDetailView> {
        public final Challenge challenge;

        ShowChallengeCompleteCommand(Challenge challenge) {
            super("showChallengeComplete", AddToEndSingleStrategy.class);
            this.challenge = challenge;
        }

        @Override
        public void apply(ChallengeDetailView mvpView) {
            mvpView.showChallengeComplete(challenge);
        }
    }

    public class ShowNoInitialOrderTypeCommand extends ViewCommand<ChallengeDetailView> {
        ShowNoInitialOrderTypeCommand() {
            super("showNoInitialOrderType", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ChallengeDetailView mvpView) {
            mvpView.showNoInitialOrderType();
        }
    }

    public class ShowOrderTypeDialogCommand extends ViewCommand<ChallengeDetailView> {
        ShowOrderTypeDialogCommand() {
            super("showOrderTypeDialog", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ChallengeDetailView mvpView) {
            mvpView.showOrderTypeDialog();
        }
    }

    /**
     * Shares the queue with UpdateGoodListCommand; their relative order decides which one a
     * replaying view receives first.
     */
    public class ShowCurrentGoodListCommand extends ViewCommand<ChallengeDetailView> {
        ShowCurrentGoodListCommand() {
            super("showCurrentGoodList", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ChallengeDetailView mvpView) {
            mvpView.showCurrentGoodList();
        }
    }

    /**
     * The field keeps the list exactly as passed, with the same wildcard type as the interface
     * method.
     */
    public class UpdateGoodListCommand extends ViewCommand<ChallengeDetailView> {
        public final List<? extends IDish> list;

        UpdateGoodListCommand(List<? extends IDish> list) {
            super("updateGoodList", AddToEndSingleStrategy.class);
            this.list = list;
        }

        @Override
        public void apply(ChallengeDetailView mvpView) {
            mvpView.updateGoodList(list);
        }
    }

    public class ShowDeactivationErrorCommand extends ViewCommand<ChallengeDetailView> {
        /**
         * Holds the exception passed as error; replay calls showDeactivationError with this same
         * object.
         */
        public final RuntimeException er;

        ShowDeactivationErrorCommand(RuntimeException er) {
            super("showDeactivationError", AddToEndSingleStrategy.class);
            this.er = er;
        }

        @Override
        public void apply(ChallengeDetailView mvpView) {
            mvpView.showDeactivationError(er);
        }
    }

    /**
     * With AddToEndSingleStrategy, after closeDetails and then any other kept command, replay
     * closes first and then applies the later command.
     */
    public class CloseDetailsCommand extends ViewCommand<ChallengeDetailView> {
        CloseDetailsCommand() {
            super("closeDetails", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ChallengeDetailView mvpView) {
            mvpView.closeDetails();
        }
    }
}
