/*
 * Moxy view state for the challenge list. Each method wraps the call in a command, updates the
 * replay queue through beforeApply, forwards the call to every attached view and then runs
 * afterApply. With no view attached the method returns before afterApply, so the command waits in
 * the queue for the next attach. Loading calls use one-execution strategy and are dropped once
 * delivered. Every other call uses add-to-end-single and stays queued, keeping the latest command
 * of each kind for replay.
 */
package ru.welnonix.feature.loyalty.challenge.list;

import java.util.List;

import kotlin.Pair;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.welnonix.domain.model.loyalty.Challenge;

public class ChallengesViewState extends MvpViewState implements ChallengesView {
    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);
        // Skipping afterApply keeps a one-execution command queued until a view attaches.
        if (hasNotView())
            return;
        for (final Object view : views) {
            ((ChallengesView) view).hideLoading();
        }
        // Removes a delivered one-execution command; for add-to-end-single commands the queue is
        // left as is.
        viewCommands.afterApply(command);
    }
    @Override
    public void onChallengeUpdated(Pair update) {
        // Only the last update is kept, so updates to challenge X and then Y leave only Y's update
        // to replay on reattach.
        OnChallengeUpdatedCommand command = new OnChallengeUpdatedCommand(update);
        viewCommands.beforeApply(command);
        if (hasNotView())
            return;
        for (final Object view : views) {
            ((ChallengesView) view).onChallengeUpdated(update);
        }
        viewCommands.afterApply(command);
    }
    @Override
    public void onLoaded(List challenges) {
        // The newest list replaces any earlier one in the queue.
        OnLoadedCommand command = new OnLoadedCommand(challenges);
        viewCommands.beforeApply(command);
        if (hasNotView())
            return;
        for (final Object view : views) {
            ((ChallengesView) view).onLoaded(challenges);
        }
        viewCommands.afterApply(command);
    }
    @Override
    public void openAuthScreen() {
        // Navigation commands stay queued under add-to-end-single, so a view that reattaches
        // receives openAuthScreen again.
        OpenAuthScreenCommand command = new OpenAuthScreenCommand();
        viewCommands.beforeApply(command);
        if (hasNotView())
            return;
        for (final Object view : views) {
            ((ChallengesView) view).openAuthScreen();
        }
        viewCommands.afterApply(command);
    }
    @Override
    public void openMenu() {
        // Like openAuthScreen, this stays queued and re-runs on every reattach until another
        // command of the same kind replaces it.
        OpenMenuCommand command = new OpenMenuCommand();
        viewCommands.beforeApply(command);
        if (hasNotView())
            return;
        for (final Object view : views) {
            ((ChallengesView) view).openMenu();
        }
        viewCommands.afterApply(command);
    }
    @Override
    public void renderSwipeRefreshState(boolean refreshing) {
        // Calling with true and then false leaves only the false command queued, so a reattached
        // view ends with refreshing off.
        RenderSwipeRefreshStateCommand command = new RenderSwipeRefreshStateCommand(refreshing);
        viewCommands.beforeApply(command);
        if (hasNotView())
            return;
        for (final Object view : views) {
            ((ChallengesView) view).renderSwipeRefreshState(refreshing);
        }
        viewCommands.afterApply(command);
    }
    @Override
    public void showEmpty() {
        // showEmpty and the two error screens are distinct kinds, so each keeps its own latest
        // command, and all queued ones replay in the order of their last call.
        ShowEmptyCommand command = new ShowEmptyCommand();
        viewCommands.beforeApply(command);
        if (hasNotView())
            return;
        for (final Object view : views) {
            ((ChallengesView) view).showEmpty();
        }
        viewCommands.afterApply(command);
    }
    @Override
    public void showEmptyScreenForError() {
        ShowEmptyScreenForErrorCommand command = new ShowEmptyScreenForErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView())
            return;
        for (final Object view : views) {
            ((ChallengesView) view).showEmptyScreenForError();
        }
        viewCommands.afterApply(command);
    }
    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);
        // Skipping afterApply here keeps the loading command pending until a view attaches.
        if (hasNotView())
            return;
        for (final Object view : views) {
            ((ChallengesView) view).showLoading();
        }
        viewCommands.afterApply(command);
    }
    @Override
    public void showNoAuthScreenForError() {
        ShowNoAuthScreenForErrorCommand command = new ShowNoAuthScreenForErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView())
            return;
        for (final Object view : views) {
            ((ChallengesView) view).showNoAuthScreenForError();
        }
        viewCommands.afterApply(command);
    }
    @Override
    public void tryToOpenChallengeDetail(Challenge challenge, boolean openImmediately) {
        // The flag is stored with the challenge, so a replayed command opens the detail with the
        // same flag.
        TryToOpenChallengeDetailCommand command = new TryToOpenChallengeDetailCommand(challenge, openImmediately);
        viewCommands.beforeApply(command);
        if (hasNotView())
            return;
        for (final Object view : views) {
            ((ChallengesView) view).tryToOpenChallengeDetail(challenge, openImmediately);
        }
        viewCommands.afterApply(command);
    }

    public class HideLoadingCommand extends ViewCommand
    {
        /**
         * One-execution strategy: delivered once and then removed, so a recreated view does not
         * replay it.
         */
        HideLoadingCommand() { super("hideLoading", OneExecutionStateStrategy.class); }
        @Override
        public void apply(MvpView mvpView) {
            ((ChallengesView) mvpView).hideLoading();
        }
    }
    public class OnChallengeUpdatedCommand extends ViewCommand
    {
        public final Pair update;
        OnChallengeUpdatedCommand(Pair update) {
            super("onChallengeUpdated", AddToEndSingleStrategy.class);
            this.update = update;
        }
        @Override
        public void apply(MvpView mvpView) {
            ((ChallengesView) mvpView).onChallengeUpdated(update);
        }
    }
    public class OnLoadedCommand extends ViewCommand
    {
        public final List challenges;
        OnLoadedCommand(List challenges) {
            super("onLoaded", AddToEndSingleStrategy.class);
            this.challenges = challenges;
        }
        @Override
        public void apply(MvpView mvpView) {
            ((ChallengesView) mvpView).onLoaded(challenges);
        }
    }
    public class OpenAuthScreenCommand extends ViewCommand
    {
        OpenAuthScreenCommand() { super("openAuthScreen", AddToEndSingleStrategy.class); }
        @Override
        public void apply(MvpView mvpView) {
            ((ChallengesView) mvpView).openAuthScreen();
        }
    }
    public class OpenMenuCommand extends ViewCommand
    {
        OpenMenuCommand() { super("openMenu", AddToEndSingleStrategy.class); }
        @Override
        public void apply(MvpView mvpView) {
            ((ChallengesView) mvpView).openMenu();
        }
    }
    public class RenderSwipeRefreshStateCommand extends ViewCommand
    {
        public final boolean refreshing;
        RenderSwipeRefreshStateCommand(boolean refreshing) {
            super("renderSwipeRefreshState", AddToEndSingleStrategy.class);
            this.refreshing = refreshing;
        }
        @Override
        public void apply(MvpView mvpView) {
            ((ChallengesView) mvpView).renderSwipeRefreshState(refreshing);
        }
    }
    public class ShowEmptyCommand extends ViewCommand
    {
        ShowEmptyCommand() { super("showEmpty", AddToEndSingleStrategy.class); }
        @Override
        public void apply(MvpView mvpView) {
            ((ChallengesView) mvpView).showEmpty();
        }
    }
    public class ShowEmptyScreenForErrorCommand extends ViewCommand
    {
        ShowEmptyScreenForErrorCommand() { super("showEmptyScreenForError", AddToEndSingleStrategy.class); }
        @Override
        public void apply(MvpView mvpView) {
            ((ChallengesView) mvpView).showEmptyScreenForError();
        }
    }
    public class ShowLoadingCommand extends ViewCommand
    {
        /**
         * Show and hide are separate one-execution kinds, so a pending show followed by a hide
         * both replay, in that order.
         */
        ShowLoadingCommand() { super("showLoading", OneExecutionStateStrategy.class); }
        @Override
        public void apply(MvpView mvpView) {
            ((ChallengesView) mvpView).showLoading();
        }
    }
    public class ShowNoAuthScreenForErrorCommand extends ViewCommand
    {
        ShowNoAuthScreenForErrorCommand() { super("showNoAuthScreenForError", AddToEndSingleStrategy.class); }
        @Override
        public void apply(MvpView mvpView) {
            ((ChallengesView) mvpView).showNoAuthScreenForError();
        }
    }
    public class TryToOpenChallengeDetailCommand extends ViewCommand
    {
        public final Challenge challenge;
        public final boolean openImmediately;
        TryToOpenChallengeDetailCommand(Challenge challenge, boolean openImmediately) {
            // Add-to-end-single keeps only the latest detail request, so requesting A and then B
            // replays just B.
            super("tryToOpenChallengeDetail", AddToEndSingleStrategy.class);
            this.challenge = challenge;
            this.openImmediately = openImmediately;
        }
        @Override
        public void apply(MvpView mvpView) {
            ((ChallengesView) mvpView).tryToOpenChallengeDetail(challenge, openImmediately);
        }
    }
}
