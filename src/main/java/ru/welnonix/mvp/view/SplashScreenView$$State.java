/*
 * Records each splash-screen call as a command in the inherited viewCommands queue, with a Moxy
 * strategy chosen per method, and forwards it to all attached views. Every interface method builds
 * its command, passes it to beforeApply, returns early when no view is attached, calls each view,
 * and then passes it to afterApply. Stored commands are applied to a view that attaches later, so
 * the strategy decides whether a call is dropped, kept until its next delivery, or kept as the
 * latest of its kind. Navigation and error alerts mostly use OneExecutionStateStrategy; progress,
 * animation, text data and sign-in or sign-up prompts use AddToEndSingleStrategy.
 */
package ru.welnonix.mvp.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.data.repository.repository_impl.SplashAnimationModel;
import ru.welnonix.model.api.api_interface.IPrice;

// View state for the `SplashScreenView` (Moxy-generated).
public class SplashScreenView$$State
		extends MvpViewState<SplashScreenView>
		implements SplashScreenView {

	@Override
	public void hideLoading() {
		SplashScreenView$$State.HideLoadingCommand hideLoadingCommand = new SplashScreenView$$State.HideLoadingCommand();
		// beforeApply comes first so the strategy can decide about storing before the no-view
		// check; for hideLoading, SkipStrategy stores nothing.
		this.viewCommands.beforeApply(hideLoadingCommand);

		// Returning here skips afterApply, so a command that was stored stays in the queue until a
		// view attaches.
		if (hasNotView()) return;

		for (SplashScreenView view : views) {
			view.hideLoading();
		}

		this.viewCommands.afterApply(hideLoadingCommand);
	}

	@Override
	public void restartActivity() {
		// restartActivity made while no view is attached is queued, runs once on the first view
		// that attaches, and is then removed by afterApply, so later views are not restarted
		// again.
		SplashScreenView$$State.RestartActivityCommand restartActivityCommand = new SplashScreenView$$State.RestartActivityCommand();
		this.viewCommands.beforeApply(restartActivityCommand);

		if (hasNotView()) return;

		for (SplashScreenView view : views) {
			view.restartActivity();
		}

		this.viewCommands.afterApply(restartActivityCommand);
	}

	@Override
	public void setLoadingProgress(float progress) {
		// If setLoadingProgress(0.3f) and then setLoadingProgress(0.7f) are called with no view
		// attached, only the 0.7 command stays queued, because AddToEndSingleStrategy drops the
		// earlier one of the same class.
		SplashScreenView$$State.SetLoadingProgressCommand setLoadingProgressCommand = new SplashScreenView$$State.SetLoadingProgressCommand(progress);
		this.viewCommands.beforeApply(setLoadingProgressCommand);

		if (hasNotView()) return;

		for (SplashScreenView view : views) {
			view.setLoadingProgress(progress);
		}

		this.viewCommands.afterApply(setLoadingProgressCommand);
	}

	@Override
	public void setLottieAnimation(String jsonAnimation) {
		// The whole animation JSON string is held in the command, and each later call replaces it
		// in the queue.
		SplashScreenView$$State.SetLottieAnimationCommand setLottieAnimationCommand = new SplashScreenView$$State.SetLottieAnimationCommand(jsonAnimation);
		this.viewCommands.beforeApply(setLottieAnimationCommand);

		if (hasNotView()) return;

		for (SplashScreenView view : views) {
			view.setLottieAnimation(jsonAnimation);
		}

		this.viewCommands.afterApply(setLottieAnimationCommand);
	}

	@Override
	public void setTextData(String username, SplashAnimationModel timeOfADayString, IPrice bonusesAmount) {
		// The username, the SplashAnimationModel and the bonus amount replay together from one
		// command, so a view always gets all three from the same call.
		SplashScreenView$$State.SetTextDataCommand setTextDataCommand = new SplashScreenView$$State.SetTextDataCommand(username, timeOfADayString, bonusesAmount);
		this.viewCommands.beforeApply(setTextDataCommand);

		if (hasNotView()) return;

		for (SplashScreenView view : views) {
			view.setTextData(username, timeOfADayString, bonusesAmount);
		}

		this.viewCommands.afterApply(setTextDataCommand);
	}

	@Override
	public void showDefaultSplash() {
		SplashScreenView$$State.ShowDefaultSplashCommand showDefaultSplashCommand = new SplashScreenView$$State.ShowDefaultSplashCommand();
		this.viewCommands.beforeApply(showDefaultSplashCommand);

		if (hasNotView()) return;

		for (SplashScreenView view : views) {
			view.showDefaultSplash();
		}

		this.viewCommands.afterApply(showDefaultSplashCommand);
	}

	@Override
	public void showError(String message, Function0<Unit> callback) {
		// The callback object is kept in the command and handed to every view the command is
		// applied to, including views that attach later.
		SplashScreenView$$State.ShowErrorCommand showErrorCommand = new SplashScreenView$$State.ShowErrorCommand(message, callback);
		this.viewCommands.beforeApply(showErrorCommand);

		if (hasNotView()) return;

		for (SplashScreenView view : views) {
			view.showError(message, callback);
		}

		this.viewCommands.afterApply(showErrorCommand);
	}

	@Override
	public void showFirstRunScreens(boolean newUser) {
		// newUser is delivered once to the first view that receives the command and is then
		// removed from the queue.
		SplashScreenView$$State.ShowFirstRunScreensCommand showFirstRunScreensCommand = new SplashScreenView$$State.ShowFirstRunScreensCommand(newUser);
		this.viewCommands.beforeApply(showFirstRunScreensCommand);

		if (hasNotView()) return;

		for (SplashScreenView view : views) {
			view.showFirstRunScreens(newUser);
		}

		this.viewCommands.afterApply(showFirstRunScreensCommand);
	}

	@Override
	public void showGoogleServiceError(int status) {
		// The int status is passed through untouched; this class does not read it.
		SplashScreenView$$State.ShowGoogleServiceErrorCommand showGoogleServiceErrorCommand = new SplashScreenView$$State.ShowGoogleServiceErrorCommand(status);
		this.viewCommands.beforeApply(showGoogleServiceErrorCommand);

		if (hasNotView()) return;

		for (SplashScreenView view : views) {
			view.showGoogleServiceError(status);
		}

		this.viewCommands.afterApply(showGoogleServiceErrorCommand);
	}

	@Override
	public void showInitErrorAlert(String title, String message, boolean isFinalAlert) {
		// The title, message and isFinalAlert flag are delivered in a single one-time command, so
		// the alert is not shown again to a view that attaches afterward.
		SplashScreenView$$State.ShowInitErrorAlertCommand showInitErrorAlertCommand = new SplashScreenView$$State.ShowInitErrorAlertCommand(title, message, isFinalAlert);
		this.viewCommands.beforeApply(showInitErrorAlertCommand);

		if (hasNotView()) return;

		for (SplashScreenView view : views) {
			view.showInitErrorAlert(title, message, isFinalAlert);
		}

		this.viewCommands.afterApply(showInitErrorAlertCommand);
	}

	@Override
	public void showLoading() {
		SplashScreenView$$State.ShowLoadingCommand showLoadingCommand = new SplashScreenView$$State.ShowLoadingCommand();
		this.viewCommands.beforeApply(showLoadingCommand);

		if (hasNotView()) return;

		for (SplashScreenView view : views) {
			view.showLoading();
		}

		this.viewCommands.afterApply(showLoadingCommand);
	}

	@Override
	public void showMainMenu() {
		// showMainMenu is under OneExecutionStateStrategy, so a call made with no view attached
		// waits in the queue and opens the menu exactly once.
		SplashScreenView$$State.ShowMainMenuCommand showMainMenuCommand = new SplashScreenView$$State.ShowMainMenuCommand();
		this.viewCommands.beforeApply(showMainMenuCommand);

		if (hasNotView()) return;

		for (SplashScreenView view : views) {
			view.showMainMenu();
		}

		this.viewCommands.afterApply(showMainMenuCommand);
	}

	@Override
	public void showNewAppVersionScreen() {
		SplashScreenView$$State.ShowNewAppVersionScreenCommand showNewAppVersionScreenCommand = new SplashScreenView$$State.ShowNewAppVersionScreenCommand();
		this.viewCommands.beforeApply(showNewAppVersionScreenCommand);

		if (hasNotView()) return;

		for (SplashScreenView view : views) {
			view.showNewAppVersionScreen();
		}

		this.viewCommands.afterApply(showNewAppVersionScreenCommand);
	}

	@Override
	public void showSignIn() {
		SplashScreenView$$State.ShowSignInCommand showSignInCommand = new SplashScreenView$$State.ShowSignInCommand();
		this.viewCommands.beforeApply(showSignInCommand);

		if (hasNotView()) return;

		for (SplashScreenView view : views) {
			view.showSignIn();
		}

		this.viewCommands.afterApply(showSignInCommand);
	}

	@Override
	public void showSignUp() {
		SplashScreenView$$State.ShowSignUpCommand showSignUpCommand = new SplashScreenView$$State.ShowSignUpCommand();
		this.viewCommands.beforeApply(showSignUpCommand);

		if (hasNotView()) return;

		for (SplashScreenView view : views) {
			view.showSignUp();
		}

		this.viewCommands.afterApply(showSignUpCommand);
	}

	@Override
	public void showTimeSettingsDialog() {
		SplashScreenView$$State.ShowTimeSettingsDialogCommand showTimeSettingsDialogCommand = new SplashScreenView$$State.ShowTimeSettingsDialogCommand();
		this.viewCommands.beforeApply(showTimeSettingsDialogCommand);

		if (hasNotView()) return;

		for (SplashScreenView view : views) {
			view.showTimeSettingsDialog();
		}

		this.viewCommands.afterApply(showTimeSettingsDialogCommand);
	}

	/**
	 * Skipped when no view is attached; the hide is never replayed.
	 */
	public class HideLoadingCommand extends ViewCommand<SplashScreenView> {
		HideLoadingCommand() {
			super("hideLoading", SkipStrategy.class);
		}

		@Override
		public void apply(SplashScreenView mvpView) {
			mvpView.hideLoading();
		}
	}


	/**
	 * Also under SkipStrategy, so a recreated view does not restore the loading indicator from the
	 * queue.
	 */
	public class ShowLoadingCommand extends ViewCommand<SplashScreenView> {
		ShowLoadingCommand() {
			super("showLoading", SkipStrategy.class);
		}

		@Override
		public void apply(SplashScreenView mvpView) {
			mvpView.showLoading();
		}
	}


	/**
	 * Calls showSignIn, showSignUp, showSignIn with no view attached leave [SignUp, SignIn] at the
	 * end of the queue: the repeated class is removed and appended again, and both commands
	 * replay.
	 */
	public class ShowSignUpCommand extends ViewCommand<SplashScreenView> {
		ShowSignUpCommand() {
			super("showSignUp", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(SplashScreenView mvpView) {
			mvpView.showSignUp();
		}
	}


	/**
	 * Stays queued after delivery, so every view that attaches later is asked to show sign-in
	 * again until a newer call moves it.
	 */
	public class ShowSignInCommand extends ViewCommand<SplashScreenView> {
		ShowSignInCommand() {
			super("showSignIn", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(SplashScreenView mvpView) {
			mvpView.showSignIn();
		}
	}


	/**
	 * The progress float is kept exactly as passed; no range is checked here.
	 */
	public class SetLoadingProgressCommand extends ViewCommand<SplashScreenView> {
		public final float progress;

		SetLoadingProgressCommand(float progress) {
			super("setLoadingProgress", AddToEndSingleStrategy.class);
			this.progress = progress;
		}

		@Override
		public void apply(SplashScreenView mvpView) {
			mvpView.setLoadingProgress(progress);
		}
	}


	/**
	 * Without arguments, each call only moves this command to the end of the queue.
	 */
	public class ShowDefaultSplashCommand extends ViewCommand<SplashScreenView> {
		ShowDefaultSplashCommand() {
			super("showDefaultSplash", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(SplashScreenView mvpView) {
			mvpView.showDefaultSplash();
		}
	}


	/**
	 * Kept after delivery, so a recreated view gets the last animation JSON again.
	 */
	public class SetLottieAnimationCommand extends ViewCommand<SplashScreenView> {
		public final String jsonAnimation;

		SetLottieAnimationCommand(String jsonAnimation) {
			super("setLottieAnimation", AddToEndSingleStrategy.class);
			this.jsonAnimation = jsonAnimation;
		}

		@Override
		public void apply(SplashScreenView mvpView) {
			mvpView.setLottieAnimation(jsonAnimation);
		}
	}


	/**
	 * The timeOfADayString field has type SplashAnimationModel, not String, and is passed to
	 * setTextData as it was received.
	 */
	public class SetTextDataCommand extends ViewCommand<SplashScreenView> {
		public final String username;
		public final SplashAnimationModel timeOfADayString;
		public final IPrice bonusesAmount;

		SetTextDataCommand(String username, SplashAnimationModel timeOfADayString, IPrice bonusesAmount) {
			super("setTextData", AddToEndSingleStrategy.class);
			this.username = username;
			this.timeOfADayString = timeOfADayString;
			this.bonusesAmount = bonusesAmount;
		}

		@Override
		public void apply(SplashScreenView mvpView) {
			mvpView.setTextData(username, timeOfADayString, bonusesAmount);
		}
	}


	/**
	 * Removed from the queue by afterApply after its first delivery.
	 */
	public class ShowFirstRunScreensCommand extends ViewCommand<SplashScreenView> {
		public final boolean newUser;

		ShowFirstRunScreensCommand(boolean newUser) {
			super("showFirstRunScreens", OneExecutionStateStrategy.class);
			this.newUser = newUser;
		}

		@Override
		public void apply(SplashScreenView mvpView) {
			mvpView.showFirstRunScreens(newUser);
		}
	}


	/**
	 * OneExecutionStateStrategy keeps this alert in the queue only until a view has shown it once.
	 */
	public class ShowInitErrorAlertCommand extends ViewCommand<SplashScreenView> {
		public final String title;
		public final String message;
		public final boolean isFinalAlert;

		ShowInitErrorAlertCommand(String title, String message, boolean isFinalAlert) {
			super("showInitErrorAlert", OneExecutionStateStrategy.class);
			this.title = title;
			this.message = message;
			this.isFinalAlert = isFinalAlert;
		}

		@Override
		public void apply(SplashScreenView mvpView) {
			mvpView.showInitErrorAlert(title, message, isFinalAlert);
		}
	}


	/**
	 * Carries no data; its only effect is the one-time restartActivity call on the view.
	 */
	public class RestartActivityCommand extends ViewCommand<SplashScreenView> {
		RestartActivityCommand() {
			super("restartActivity", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(SplashScreenView mvpView) {
			mvpView.restartActivity();
		}
	}


	/**
	 * Delivered to the next attached view and then discarded, like the other
	 * OneExecutionStateStrategy commands here.
	 */
	public class ShowNewAppVersionScreenCommand extends ViewCommand<SplashScreenView> {
		ShowNewAppVersionScreenCommand() {
			super("showNewAppVersionScreen", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(SplashScreenView mvpView) {
			mvpView.showNewAppVersionScreen();
		}
	}


	/**
	 * status is stored as a public final int so a delayed apply passes the value given at call
	 * time.
	 */
	public class ShowGoogleServiceErrorCommand extends ViewCommand<SplashScreenView> {
		public final int status;

		ShowGoogleServiceErrorCommand(int status) {
			super("showGoogleServiceError", OneExecutionStateStrategy.class);
			this.status = status;
		}

		@Override
		public void apply(SplashScreenView mvpView) {
			mvpView.showGoogleServiceError(status);
		}
	}


	/**
	 * Unlike showInitErrorAlert, this uses AddToEndSingleStrategy, so the latest message and
	 * callback are shown again to each view that attaches later.
	 */
	public class ShowErrorCommand extends ViewCommand<SplashScreenView> {
		public final String message;
		public final Function0<Unit> callback;

		ShowErrorCommand(String message, Function0<Unit> callback) {
			super("showError", AddToEndSingleStrategy.class);
			this.message = message;
			this.callback = callback;
		}

		@Override
		public void apply(SplashScreenView mvpView) {
			mvpView.showError(message, callback);
		}
	}


	/**
	 * Without arguments, so only the most recent call is kept, and it stays queued after delivery.
	 */
	public class ShowTimeSettingsDialogCommand extends ViewCommand<SplashScreenView> {
		ShowTimeSettingsDialogCommand() {
			super("showTimeSettingsDialog", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(SplashScreenView mvpView) {
			mvpView.showTimeSettingsDialog();
		}
	}


	/**
	 * Queued if no view is attached, applied once, then dropped by afterApply.
	 */
	public class ShowMainMenuCommand extends ViewCommand<SplashScreenView> {
		ShowMainMenuCommand() {
			super("showMainMenu", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(SplashScreenView mvpView) {
			mvpView.showMainMenu();
		}
	}
}
