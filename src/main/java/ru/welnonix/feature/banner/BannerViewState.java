/*
 * Moxy view state for BannerView. showLoading and hideLoading each record a command, forward it to
 * every attached view, then mark it applied.
 */
package ru.welnonix.feature.banner;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class BannerViewState extends MvpViewState<BannerView> implements BannerView {
	@Override
	public void showLoading() {
		ShowLoadingCommand command = new ShowLoadingCommand();
		// The command is recorded even when no view is attached, so the next view that attaches
		// still receives it once.
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (BannerView view : views) {
			view.showLoading();
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void hideLoading() {
		HideLoadingCommand command = new HideLoadingCommand();
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (BannerView view : views) {
			view.hideLoading();
		}

		viewCommands.afterApply(command);
	}

	public class ShowLoadingCommand extends ViewCommand<BannerView> {
		ShowLoadingCommand() {
			// OneExecutionStateStrategy drops the command once it has been applied, so loading
			// state is not replayed to views that attach afterwards.
			super("showLoading", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(BannerView mvpView) {
			mvpView.showLoading();
		}
	}

	public class HideLoadingCommand extends ViewCommand<BannerView> {
		HideLoadingCommand() {
			super("hideLoading", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(BannerView mvpView) {
			mvpView.hideLoading();
		}
	}
}
