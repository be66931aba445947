/*
 * Buffers GameFinishView calls for Moxy. Each of the three view methods builds a command,
 * registers it with the command queue, forwards the call to all attached views and then confirms
 * it with afterApply. The loading on and off commands use SkipStrategy and are never stored.
 * showLotteryTime uses AddToEndSingleStrategy, so only the most recent lottery date is replayed to
 * a view that attaches later.
 */
package ru.welnonix.game_kingo;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class GameFinishView$$State extends MvpViewState<GameFinishView> implements GameFinishView {

    public class HideLoadingCommand extends ViewCommand<GameFinishView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(GameFinishView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<GameFinishView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(GameFinishView mvpView) {
            mvpView.showLoading();
        }
    }

    public class ShowLotteryTimeCommand extends ViewCommand<GameFinishView> {
        public final String lotteryDate;

        ShowLotteryTimeCommand(String str) {
            // A second showLotteryTime call replaces the first in the queue because both carry the
            // tag showLotteryTime.
            super("showLotteryTime", AddToEndSingleStrategy.class);
            this.lotteryDate = str;
        }

        @Override
        public void apply(GameFinishView mvpView) {
            mvpView.showLotteryTime(this.lotteryDate);
        }
    }

    @Override
    public void hideLoading() {
        GameFinishView$$State.HideLoadingCommand hideLoadingCommand = new GameFinishView$$State.HideLoadingCommand();
        // beforeApply comes first so the queue is updated even when the method returns early
        // below.
        this.viewCommands.beforeApply(hideLoadingCommand);

        // With no attached view there is nothing to forward, and afterApply is not called.
        if (this.hasNotView()) {
            return;
        }

        Iterator<GameFinishView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            (iterator.next()).hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void showLoading() {
        GameFinishView$$State.ShowLoadingCommand showLoadingCommand = new GameFinishView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator<GameFinishView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            (iterator.next()).showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void showLotteryTime(String str) {
        GameFinishView$$State.ShowLotteryTimeCommand showLotteryTimeCommand = new GameFinishView$$State.ShowLotteryTimeCommand(str);
        this.viewCommands.beforeApply(showLotteryTimeCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator<GameFinishView> iterator = this.views.iterator();

        // Every attached view receives the same string; a null date is forwarded as is.
        while(iterator.hasNext()) {
            (iterator.next()).showLotteryTime(str);
        }

        this.viewCommands.afterApply(showLotteryTimeCommand);
    }
}
