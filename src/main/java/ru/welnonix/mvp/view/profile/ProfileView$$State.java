/*
 * Lets a presenter drive ProfileView screens, which may be missing or re-created, by turning each
 * call into a command and also passing the call straight to every attached view. Only the error
 * command uses a strategy that keeps it queued for views that attach later. The loading pair uses
 * the skip strategy, so it reaches only the views attached at the time of the call.
 */
package ru.welnonix.mvp.view.profile;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.feature.profile.ProfileView;

public class ProfileView$$State extends MvpViewState<ProfileView> implements ProfileView {
    @Override
    public void hideLoading() {
        ViewCommand<ProfileView> viewCommand = new HideLoadingCommand();
        // Handing the command to the queue comes first so the skip strategy can act on it whether
        // or not a view is attached.
        this.viewCommands.beforeApply(viewCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ProfileView view = (ProfileView)iterator.next();
            view.hideLoading();
        }

        this.viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showError(String message, Function0<Unit> callback) {
        // The error command is single-kept, so a newly attached view gets only the latest message
        // and callback, not every past error.
        ShowErrorCommand viewCommand = new ShowErrorCommand(message, callback);
        this.viewCommands.beforeApply(viewCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ProfileView view = (ProfileView) iterator.next();
            view.showError(message, callback);
        }

        // afterApply is reached only when at least one view existed; the early return above skips
        // it.
        this.viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showLoading() {
        // A view attached after this call does not receive it, since the skip strategy stores
        // nothing.
        ViewCommand<ProfileView> viewCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(viewCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ProfileView view = (ProfileView)iterator.next();
            view.showLoading();
        }

        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * Keeps both arguments so apply can repeat the exact call on a view that attaches later.
     */
    public class ShowErrorCommand extends ViewCommand<ProfileView> {
        public final String message;
        public final Function0<Unit> callback;

        ShowErrorCommand(String message, Function0<Unit> callback) {
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
            this.callback = callback;
        }

        @Override
        public void apply(ProfileView view) {
            view.showError(this.message, this.callback);
        }
    }

    public class HideLoadingCommand extends ViewCommand<ProfileView> {
        HideLoadingCommand() {
            // The first argument is the command's tag; the skip strategy means the command is
            // delivered only, never stored.
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(ProfileView view) {
            view.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ProfileView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(ProfileView view) {
            view.showLoading();
        }
    }
}
