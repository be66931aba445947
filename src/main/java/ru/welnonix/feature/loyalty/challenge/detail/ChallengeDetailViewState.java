/*
 * Sits between a presenter and its attached views. Each ChallengeDetailView call becomes a command
 * object that its strategy queues, and it is also applied at once to every attached view. A view
 * that attaches later gets the commands still in the queue. AddToEndSingleStrategy keeps only the
 * newest command of each kind and replays it to every new view, while OneExecutionStateStrategy,
 * used here for loading and showError, delivers a command once and then drops it.
 */
package ru.welnonix.feature.loyalty.challenge.detail;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.welnonix.common.message_controller.data.Message;
import ru.welnonix.domain.model.loyalty.Challenge;

/**
 * MvpViewState supplies the views set, the viewCommands queue and hasNotView(). Each interface
 * method repeats the same four steps, so the queue and the live views stay in step.
 */
public class ChallengeDetailViewState extends MvpViewState<ChallengeDetailView> implements ChallengeDetailView {

    /**
     * The string passed to super is the command's tag. Under AddToEndSingleStrategy, repeated
     * closeDetails calls made while detached leave a single queued command.
     */
    public class CloseDetailsCommand extends ViewCommand<ChallengeDetailView> {
        CloseDetailsCommand() {
            super("closeDetails", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ChallengeDetailView view) {
            view.closeDetails();
        }
    }

    /**
     * One-shot: it waits in the queue while no view is attached and is applied to the first view
     * that attaches. It is then removed, so a later reattach does not hide loading again.
     */
    public class HideLoadingCommand extends ViewCommand<ChallengeDetailView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChallengeDetailView view) {
            view.hideLoading();
        }
    }

    /**
     * Keeps the challenge it was built with and stays queued until another completion replaces it,
     * so each view that attaches later shows the same challenge.
     */
    public class ShowChallengeCompleteCommand extends ViewCommand<ChallengeDetailView> {
        public final Challenge challenge;

        ShowChallengeCompleteCommand(Challenge challenge) {
            super("showChallengeComplete", AddToEndSingleStrategy.class);
            this.challenge = challenge;
        }

        @Override
        public void apply(ChallengeDetailView view) {
            view.showChallengeComplete(this.challenge);
        }
    }

    public class ShowCurrentGoodListCommand extends ViewCommand<ChallengeDetailView> {
        ShowCurrentGoodListCommand() {
            super("showCurrentGoodList", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ChallengeDetailView view) {
            view.showCurrentGoodList();
        }
    }

    /**
     * The exception stays in the queue and is replayed to each newly attached view until another
     * deactivation error replaces it.
     */
    public class ShowDeactivationErrorCommand extends ViewCommand<ChallengeDetailView> {
        public final RuntimeException exception;

        ShowDeactivationErrorCommand(RuntimeException runtimeException) {
            super("showDeactivationError", AddToEndSingleStrategy.class);
            this.exception = runtimeException;
        }

        @Override
        public void apply(ChallengeDetailView view) {
            view.showDeactivationError(this.exception);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<ChallengeDetailView> {
        public final Message message;

        ShowErrorMessageCommand(Message message) {
            super("showErrorMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ChallengeDetailView view) {
            view.showErrorMessage(this.message);
        }
    }

    public class ShowInfoMessageCommand extends ViewCommand<ChallengeDetailView> {
        public final Message message;

        ShowInfoMessageCommand(Message message) {
            super("showInfoMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ChallengeDetailView view) {
            view.showInfoMessage(this.message);
        }
    }

    /**
     * Paired with HideLoadingCommand. If showLoading and then hideLoading are called while
     * detached, the next view receives both in that order and ends with loading hidden; both then
     * leave the queue.
     */
    public class ShowLoadingCommand extends ViewCommand<ChallengeDetailView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChallengeDetailView view) {
            view.showLoading();
        }
    }

    public class ShowNoInitialOrderTypeCommand extends ViewCommand<ChallengeDetailView> {
        ShowNoInitialOrderTypeCommand() {
            super("showNoInitialOrderType", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ChallengeDetailView view) {
            view.showNoInitialOrderType();
        }
    }

    /**
     * Stores the reference it was given, not a copy, so a replay shows the list's contents at
     * replay time. Two calls made while detached leave only the second list queued.
     */
    public class UpdateGoodListCommand extends ViewCommand<ChallengeDetailView> {
        public final List goodList;

        UpdateGoodListCommand(List list) {
            super("updateGoodList", AddToEndSingleStrategy.class);
            this.goodList = list;
        }

        @Override
        public void apply(ChallengeDetailView view) {
            view.updateGoodList(this.goodList);
        }
    }

    /**
     * beforeApply runs before the attached check, so the command is queued even when no view is
     * attached and can be replayed later.
     */
    @Override
    public void closeDetails() {
        CloseDetailsCommand closeDetailsCommand = new CloseDetailsCommand();
        this.viewCommands.beforeApply(closeDetailsCommand);
        if (hasNotView()) {
            return;
        }
        // Attached views get the call directly; the queued command only serves views that attach
        // later.
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ChallengeDetailView) it.next()).closeDetails();
        }
        // afterApply lets the strategy drop commands that are now delivered; AddToEndSingle
        // commands stay for later views.
        this.viewCommands.afterApply(closeDetailsCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        // Returning before afterApply keeps this one-shot command pending until a view attaches;
        // after delivery afterApply removes it.
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ChallengeDetailView) it.next()).hideLoading();
        }
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void showChallengeComplete(Challenge challenge) {
        ShowChallengeCompleteCommand challengeCompleteCommand = new ShowChallengeCompleteCommand(challenge);
        this.viewCommands.beforeApply(challengeCompleteCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ChallengeDetailView) it.next()).showChallengeComplete(challenge);
        }
        this.viewCommands.afterApply(challengeCompleteCommand);
    }

    @Override
    public void showCurrentGoodList() {
        ShowCurrentGoodListCommand currentGoodListCommand = new ShowCurrentGoodListCommand();
        this.viewCommands.beforeApply(currentGoodListCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ChallengeDetailView) it.next()).showCurrentGoodList();
        }
        this.viewCommands.afterApply(currentGoodListCommand);
    }

    @Override
    public void showDeactivationError(RuntimeException runtimeException) {
        ShowDeactivationErrorCommand deactivationErrorCommand = new ShowDeactivationErrorCommand(runtimeException);
        this.viewCommands.beforeApply(deactivationErrorCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ChallengeDetailView) it.next()).showDeactivationError(runtimeException);
        }
        this.viewCommands.afterApply(deactivationErrorCommand);
    }

    @Override
    public void showErrorMessage(Message message) {
        ShowErrorMessageCommand showErrorMessageCommand = new ShowErrorMessageCommand(message);
        this.viewCommands.beforeApply(showErrorMessageCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ChallengeDetailView) it.next()).showErrorMessage(message);
        }
        this.viewCommands.afterApply(showErrorMessageCommand);
    }

    @Override
    public void showInfoMessage(Message message) {
        ShowInfoMessageCommand showInfoMessageCommand = new ShowInfoMessageCommand(message);
        this.viewCommands.beforeApply(showInfoMessageCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ChallengeDetailView) it.next()).showInfoMessage(message);
        }
        this.viewCommands.afterApply(showInfoMessageCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ChallengeDetailView) it.next()).showLoading();
        }
        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void showNoInitialOrderType() {
        ShowNoInitialOrderTypeCommand showNoInitialOrderTypeCommand = new ShowNoInitialOrderTypeCommand();
        this.viewCommands.beforeApply(showNoInitialOrderTypeCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ChallengeDetailView) it.next()).showNoInitialOrderType();
        }
        this.viewCommands.afterApply(showNoInitialOrderTypeCommand);
    }

    @Override
    public void updateGoodList(List list) {
        UpdateGoodListCommand updateGoodListCommand = new UpdateGoodListCommand(list);
        this.viewCommands.beforeApply(updateGoodListCommand);
        // With no view attached, the list waits in the queue as the only pending good-list update.
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ChallengeDetailView) it.next()).updateGoodList(list);
        }
        this.viewCommands.afterApply(updateGoodListCommand);
    }

    /**
     * Follows the same steps for the ErrorView method. The callback is held in the command, so
     * whatever it captures stays reachable until the command leaves the queue.
     */
    @Override
    public void showError(String message, Function0<Unit> callback) {
        ShowErrorCommand command = new ShowErrorCommand(message, callback);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (ChallengeDetailView view : views) {
            view.showError(message, callback);
        }
        viewCommands.afterApply(command);
    }

    /**
     * One-shot like loading: a pending error and its callback go to the first view that attaches
     * and are then removed, so later reattachments do not show it again.
     */
    public class ShowErrorCommand extends ViewCommand<ChallengeDetailView> {
        public final String message;
        public final Function0<Unit> callback;

        ShowErrorCommand(String message, Function0<Unit> callback) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
            this.callback = callback;
        }

        @Override
        public void apply(ChallengeDetailView view) {
            view.showError(message, callback);
        }
    }
}
