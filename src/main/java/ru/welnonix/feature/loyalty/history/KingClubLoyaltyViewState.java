/*
 * Implements KingClubLoyaltyView for BonusProgramPresenter, which
 * BonusProgramPresenter$$ViewStateProvider creates. Each method builds a command, puts it in the
 * queue, calls every attached view and then lets the queue drop whatever its strategy does not
 * keep. Each nested command class only stores the arguments and repeats the same call on a view.
 */
package ru.welnonix.feature.loyalty.history;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.welnonix.common.ui.alert.Alert;
import ru.welnonix.domain.model.profile.BonusCardTransaction;

/**
 * Replays the last balance, history and loader states to a newly attached view; alerts run once.
 */
public class KingClubLoyaltyViewState extends MvpViewState<KingClubLoyaltyView> implements KingClubLoyaltyView {
    @Override
    public void setLoadingMore(boolean loadingMore) {
        SetLoadingMoreCommand command = new SetLoadingMoreCommand(loadingMore);
        // The command is queued even when no view is attached, which is why beforeApply comes
        // before the early return.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (KingClubLoyaltyView view : views) {
            view.setLoadingMore(loadingMore);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showBonusHistory(List<BonusCardTransaction> items) {
        // The command holds the list it is given; BonusProgramPresenter passes a fresh copy each
        // time, so pages appended later do not change what is replayed.
        ShowBonusHistoryCommand command = new ShowBonusHistoryCommand(items);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (KingClubLoyaltyView view : views) {
            view.showBonusHistory(items);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showBalance(long balance) {
        // Balance updates from the presenter's stream each replace the previously queued balance,
        // so a new view gets only the latest value.
        ShowBalanceCommand command = new ShowBalanceCommand(balance);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (KingClubLoyaltyView view : views) {
            view.showBalance(balance);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setLoaderVisible(boolean visible) {
        SetLoaderVisibleCommand command = new SetLoaderVisibleCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (KingClubLoyaltyView view : views) {
            view.setLoaderVisible(visible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showAlert(Alert alert) {
        ShowAlertCommand command = new ShowAlertCommand(alert);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (KingClubLoyaltyView view : views) {
            view.showAlert(alert);
        }
        // afterApply is skipped on the early return, so a one-shot alert stays queued until a view
        // has run it.
        viewCommands.afterApply(command);
    }

    public class SetLoadingMoreCommand extends ViewCommand<KingClubLoyaltyView> {
        public final boolean loadingMore;

        SetLoadingMoreCommand(boolean loadingMore) {
            // setLoadingMore and setLoaderVisible have separate command classes, so the paging
            // loader state and the first-page loader state are kept apart.
            super("setLoadingMore", AddToEndSingleStrategy.class);
            this.loadingMore = loadingMore;
        }

        @Override
        public void apply(KingClubLoyaltyView view) {
            view.setLoadingMore(loadingMore);
        }
    }

    public class ShowBonusHistoryCommand extends ViewCommand<KingClubLoyaltyView> {
        public final List<BonusCardTransaction> items;

        ShowBonusHistoryCommand(List<BonusCardTransaction> items) {
            // A newer history command displaces the older one, so the queue never holds more than
            // one list.
            super("showBonusHistory", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(KingClubLoyaltyView view) {
            view.showBonusHistory(items);
        }
    }

    public class ShowBalanceCommand extends ViewCommand<KingClubLoyaltyView> {
        public final long balance;

        ShowBalanceCommand(long balance) {
            super("showBalance", AddToEndSingleStrategy.class);
            this.balance = balance;
        }

        @Override
        public void apply(KingClubLoyaltyView view) {
            view.showBalance(balance);
        }
    }

    public class SetLoaderVisibleCommand extends ViewCommand<KingClubLoyaltyView> {
        public final boolean visible;

        SetLoaderVisibleCommand(boolean visible) {
            super("setLoaderVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(KingClubLoyaltyView view) {
            view.setLoaderVisible(visible);
        }
    }

    public class ShowAlertCommand extends ViewCommand<KingClubLoyaltyView> {
        public final Alert alert;

        ShowAlertCommand(Alert alert) {
            // With this strategy, an alert that arrived while no view was attached is shown once
            // on attach and then dropped.
            super("showAlert", OneExecutionStateStrategy.class);
            this.alert = alert;
        }

        @Override
        public void apply(KingClubLoyaltyView view) {
            view.showAlert(alert);
        }
    }
}
