/*
 * Queues and forwards the challenge-activation screen's calls, so a presenter can make them
 * whether or not a view is attached. Each interface method wraps its arguments in a command and
 * passes it to viewCommands.beforeApply, which applies that command's strategy to the replay
 * queue. If no view is attached, the method stops there. Otherwise it calls the same method on
 * every attached view and then calls afterApply. The nested command classes hold the arguments and
 * repeat the call through apply when Moxy replays the queue to a newly attached view.
 */
package ru.welnonix.mvp.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.model.api.api_impl.Challenge;

public class ActivateChallengeView$$State extends MvpViewState<ChallengeActivationView> implements ChallengeActivationView {

    @Override
    public void closeWithActiveChallenge(Challenge challenge) {
        // The command is built even when no view is attached, because beforeApply needs it to
        // update the replay queue that a later view will receive.
        CloseWithActiveChallengeCommand command = new CloseWithActiveChallengeCommand(challenge);
        // Under AddToEndSingleStrategy, any earlier queued command tagged closeWithActiveChallenge
        // is dropped and this one goes to the end, so a view attaching later receives only the
        // latest challenge.
        this.viewCommands.beforeApply(command);

        // Returning here skips both the view loop and afterApply. A closeWithActiveChallenge
        // issued while detached therefore stays queued and is applied once a view attaches.
        if (this.hasNotView()) {
            return;
        }

        for (ChallengeActivationView view : this.views) {
            view.closeWithActiveChallenge(challenge);
        }

        // afterApply runs only after every attached view got the call, and gives the strategy its
        // chance to change the queue after delivery.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // The loading commands use SkipStrategy and are never queued. A showLoading or hideLoading
        // made while no view is attached is lost, and a reattached view gets no loading state
        // replayed.
        HideLoadingCommand command = new HideLoadingCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (ChallengeActivationView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showActivationError(RuntimeException er) {
        ShowActivationErrorCommand command = new ShowActivationErrorCommand(er);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (ChallengeActivationView view : this.views) {
            view.showActivationError(er);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showError(String message, Function0<Unit> callback) {
        // The callback is stored in the queued command, so a view attached later receives the same
        // Function0 instance together with the message.
        ShowErrorCommand command = new ShowErrorCommand(message, callback);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (ChallengeActivationView view : this.views) {
            view.showError(message, callback);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (ChallengeActivationView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void startAuthorization() {
        StartAuthorizationCommand command = new StartAuthorizationCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (ChallengeActivationView view : this.views) {
            view.startAuthorization();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Keeps the challenge in a final field so that apply replays exactly the object that was
     * passed to closeWithActiveChallenge.
     */
    public class CloseWithActiveChallengeCommand extends ViewCommand<ChallengeActivationView> {
        public final Challenge active;

        CloseWithActiveChallengeCommand(Challenge active) {
            // The first argument is the tag that AddToEndSingleStrategy matches on. Each command
            // class here uses its own method name as the tag, so only commands of the same kind
            // replace each other.
            super("closeWithActiveChallenge", AddToEndSingleStrategy.class);
            this.active = active;
        }

        @Override
        public void apply(ChallengeActivationView view) {
            view.closeWithActiveChallenge(this.active);
        }
    }

    public class HideLoadingCommand extends ViewCommand<ChallengeActivationView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(ChallengeActivationView view) {
            view.hideLoading();
        }
    }

    public class ShowActivationErrorCommand extends ViewCommand<ChallengeActivationView> {
        public final RuntimeException er;

        ShowActivationErrorCommand(RuntimeException er) {
            // This tag differs from showError's, so a queued activation error and a queued general
            // error can both be replayed, in the order they were last issued.
            super("showActivationError", AddToEndSingleStrategy.class);
            this.er = er;
        }

        @Override
        public void apply(ChallengeActivationView view) {
            view.showActivationError(this.er);
        }
    }

    public class ShowErrorCommand extends ViewCommand<ChallengeActivationView> {
        public final String message;

        public final Function0<Unit> callback;

        ShowErrorCommand(String message, Function0<Unit> callback) {
            // A second showError call drops the queued one, so a reattached view sees only the
            // newest message and its callback.
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
            this.callback = callback;
        }

        @Override
        public void apply(ChallengeActivationView view) {
            view.showError(this.message, this.callback);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ChallengeActivationView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(ChallengeActivationView view) {
            view.showLoading();
        }
    }

    public class StartAuthorizationCommand extends ViewCommand<ChallengeActivationView> {
        StartAuthorizationCommand() {
            // Removed after it reaches a view once, so a recreated view does not receive it again.
            super("startAuthorization", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChallengeActivationView view) {
            view.startAuthorization();
        }
    }
}
