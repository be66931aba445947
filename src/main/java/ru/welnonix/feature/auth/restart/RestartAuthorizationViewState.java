/*
 * Moxy view state for RestartAuthorizationView. Each view method wraps its call in a command,
 * records it in viewCommands, forwards it to every attached view, then reports it applied.
 * Recorded commands bring views that attach later up to date. Each command's strategy decides what
 * is kept: close, new-authorization and not-authorized use AddToEndSingleStrategy, and showLoading
 * and hideLoading use OneExecutionStateStrategy.
 */
package ru.welnonix.feature.auth.restart;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class RestartAuthorizationViewState extends MvpViewState<RestartAuthorizationView> implements RestartAuthorizationView {

	@Override
	public void closeRestartAuthorizationScreen() {
		CloseRestartAuthorizationScreenCommand command = new CloseRestartAuthorizationScreenCommand();
		// The command is recorded before the no-view check, so one issued while no view is
		// attached is still kept by its strategy for the next view.
		viewCommands.beforeApply(command);

		// With no view attached, afterApply is skipped and the command stays as recorded.
		if (hasNotView()) {
			return;
		}

		for (RestartAuthorizationView view : views) {
			view.closeRestartAuthorizationScreen();
		}

		// afterApply runs only after every view has received the call. One-execution commands are
		// dropped at this point, so they reach only the views present now.
		viewCommands.afterApply(command);
	}

	@Override
	public void startNewAuthorization() {
		StartNewAuthorizationCommand command = new StartNewAuthorizationCommand();
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (RestartAuthorizationView view : views) {
			view.startNewAuthorization();
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showLoading() {
		ShowLoadingCommand command = new ShowLoadingCommand();
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (RestartAuthorizationView view : views) {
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

		for (RestartAuthorizationView view : views) {
			view.hideLoading();
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showNotAuthorizedMessage() {
		ShowNotAuthorizedMessageCommand command = new ShowNotAuthorizedMessageCommand();
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (RestartAuthorizationView view : views) {
			view.showNotAuthorizedMessage();
		}

		viewCommands.afterApply(command);
	}

	public class CloseRestartAuthorizationScreenCommand extends ViewCommand<RestartAuthorizationView> {
		CloseRestartAuthorizationScreenCommand() {
			// The string is the command tag. AddToEndSingleStrategy removes earlier commands of
			// the same kind and appends this one, so a re-attaching view receives it once.
			super("closeRestartAuthorizationScreen", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(RestartAuthorizationView mvpView) {
			mvpView.closeRestartAuthorizationScreen();
		}
	}

	public class StartNewAuthorizationCommand extends ViewCommand<RestartAuthorizationView> {
		StartNewAuthorizationCommand() {
			super("startNewAuthorization", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(RestartAuthorizationView mvpView) {
			mvpView.startNewAuthorization();
		}
	}

	public class ShowLoadingCommand extends ViewCommand<RestartAuthorizationView> {
		ShowLoadingCommand() {
			// OneExecutionStateStrategy: a loading command is kept only until it has been applied.
			// It then reaches at most the next attaching view and is dropped.
			super("showLoading", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(RestartAuthorizationView mvpView) {
			mvpView.showLoading();
		}
	}

	public class HideLoadingCommand extends ViewCommand<RestartAuthorizationView> {
		HideLoadingCommand() {
			super("hideLoading", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(RestartAuthorizationView mvpView) {
			mvpView.hideLoading();
		}
	}

	public class ShowNotAuthorizedMessageCommand extends ViewCommand<RestartAuthorizationView> {
		ShowNotAuthorizedMessageCommand() {
			super("showNotAuthorizedMessage", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(RestartAuthorizationView mvpView) {
			mvpView.showNotAuthorizedMessage();
		}
	}
}
