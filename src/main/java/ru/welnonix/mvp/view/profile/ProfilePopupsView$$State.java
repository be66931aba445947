/*
 * Puts a replay layer between a presenter and its ProfilePopupsView screens. Each interface method
 * wraps its call in a nested command, hands it to the shared viewCommands queue, and then calls
 * the same method on every attached view. The queue's strategy decides what is kept: commands
 * using AddToEndSingleStrategy stay queued and reach views that attach later, while SkipStrategy
 * commands are never stored. The required order in each method is beforeApply, then direct
 * delivery, then afterApply.
 */
package ru.welnonix.mvp.view.profile;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class ProfilePopupsView$$State extends MvpViewState<ProfilePopupsView> implements ProfilePopupsView {
    @Override
    public void hideLoading() {
        ViewCommand<ProfilePopupsView> viewCommand = new HideLoadingCommand();
        // The command is offered to the queue before the view check, so its strategy is applied
        // even when no screen is attached; for the skip strategy this means nothing is stored.
        this.viewCommands.beforeApply(viewCommand);

        // With no view attached, the method returns early and afterApply is never reached; queued
        // commands are delivered later when a view attaches.
        if (this.hasNotView()) {
            return;
        }

        // Every attached view is called directly with the original arguments rather than through
        // the command's apply, so the live screen and a later replay end in the same state.
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ProfilePopupsView view = (ProfilePopupsView)iterator.next();
            view.hideLoading();
        }

        // afterApply runs only after all attached views were called, letting the strategy act once
        // delivery has happened.
        this.viewCommands.afterApply(viewCommand);
    }

    @Override
    public void hideProgress() {
        // Showing and hiding progress are separate command classes, and both are single-kept, so
        // both can sit in the queue at once: showProgress, hideProgress, showProgress leaves
        // [hideProgress, showProgress], and a view attaching later ends with progress shown.
        ViewCommand<ProfilePopupsView> viewCommand = new HideProgressCommand();
        this.viewCommands.beforeApply(viewCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ProfilePopupsView view = (ProfilePopupsView)iterator.next();
            view.hideProgress();
        }

        this.viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showCardDeleted(long id) {
        // The same flow as the other methods, written as a positive check: with no attached view,
        // neither delivery nor afterApply happens, but the command has already gone to the queue.
        ShowCardDeletedCommand viewCommand = new ShowCardDeletedCommand(id);
        this.viewCommands.beforeApply(viewCommand);

        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while (iterator.hasNext()) {
                ProfilePopupsView view = (ProfilePopupsView) iterator.next();
                view.showCardDeleted(id);
            }

            this.viewCommands.afterApply(viewCommand);
        }
    }

    @Override
    public void showError(String message, Function0<Unit> callback) {
        // The callback object itself is stored in the command, so a replay hands a later view the
        // same instance the presenter passed here.
        ShowErrorCommand viewCommand = new ShowErrorCommand(message, callback);
        this.viewCommands.beforeApply(viewCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ProfilePopupsView view = (ProfilePopupsView) iterator.next();
            view.showError(message, callback);
        }

        this.viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showLoading() {
        // Loading commands use the skip strategy, so a view attaching after this call does not see
        // loading; only the views attached now do.
        ViewCommand<ProfilePopupsView> viewCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(viewCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ProfilePopupsView view = (ProfilePopupsView)iterator.next();
            view.showLoading();
        }

        this.viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showProgress() {
        ViewCommand<ProfilePopupsView> viewCommand = new ShowProgressCommand();
        this.viewCommands.beforeApply(viewCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ProfilePopupsView view = (ProfilePopupsView)iterator.next();
            view.showProgress();
        }

        this.viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showResult() {
        ViewCommand<ProfilePopupsView> viewCommand = new ShowResultCommand();
        this.viewCommands.beforeApply(viewCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ProfilePopupsView view = (ProfilePopupsView)iterator.next();
            view.showResult();
        }

        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * Holds the message and retry callback so apply can repeat the exact call; the single-kept
     * strategy means a newer error replaces an older one in the queue.
     */
    public class ShowErrorCommand extends ViewCommand<ProfilePopupsView> {
        public final String message;
        public final Function0<Unit> callback;

        ShowErrorCommand(String message, Function0<Unit> callback) {
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
            this.callback = callback;
        }

        @Override
        public void apply(ProfilePopupsView view) {
            view.showError(this.message, this.callback);
        }
    }

    public class HideLoadingCommand extends ViewCommand<ProfilePopupsView> {
        HideLoadingCommand() {
            // The string passed to super is the command's tag, and the skip strategy keeps this
            // command out of the replay queue.
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(ProfilePopupsView view) {
            view.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ProfilePopupsView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(ProfilePopupsView view) {
            view.showLoading();
        }
    }

    public class ShowResultCommand extends ViewCommand<ProfilePopupsView> {
        ShowResultCommand() {
            super("showResult", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProfilePopupsView view) {
            view.showResult();
        }
    }

    public class ShowProgressCommand extends ViewCommand<ProfilePopupsView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProfilePopupsView view) {
            view.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<ProfilePopupsView> {
        HideProgressCommand() {
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProfilePopupsView view) {
            view.hideProgress();
        }
    }

    public class ShowCardDeletedCommand extends ViewCommand<ProfilePopupsView> {
        /**
         * Stored so that replaying this command reports the same card; because the command is
         * single-kept, only the id from the latest call is replayed.
         */
        public final long id;

        ShowCardDeletedCommand(long id) {
            super("showCardDeleted", AddToEndSingleStrategy.class);
            this.id = id;
        }

        @Override
        public void apply(ProfilePopupsView view) {
            view.showCardDeleted(this.id);
        }
    }
}
