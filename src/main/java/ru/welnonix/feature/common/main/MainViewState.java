/*
 * Buffers and forwards every MainView call so that a presenter can drive the main screen whether
 * or not a view is currently attached. Each override builds a command object holding the call's
 * arguments, and registers it with the Moxy command queue through beforeApply. If no view is
 * attached it returns at that point; otherwise it calls the same method on every attached view and
 * then calls afterApply. Each nested command class fixes one strategy (AddToEndSingle,
 * OneExecution or Skip), which decides whether the call waits in the queue for a later view, runs
 * once, or is dropped. When a view attaches, the commands left in the queue are replayed through
 * their apply methods.
 */
package ru.welnonix.feature.common.main;

import analytics.screen.EventSource;
import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.common.message_controller.data.Message;
import ru.welnonix.domain.model.analytics.SourceType;
import ru.welnonix.domain.model.guest_happiness.dish.FeedbackDishForms;
import ru.welnonix.domain.model.guest_happiness.order.FeedbackOrderForms;
import ru.welnonix.domain.model.loyalty.Banner;
import ru.welnonix.domain.model.menu.IDish;
import ru.welnonix.domain.model.menu.IDishCategory;
import ru.welnonix.domain.model.order.DeliveryOrderType;
import ru.welnonix.feature.profile.general.fill_up.FillUpProfileSlideDownDialogData;

public class MainViewState extends MvpViewState<MainView> implements MainView {
   /**
    * Queued with AddToEndSingleStrategy, so the latest tag stays in the queue and reaches any view
    * that attaches later; a second call replaces the first rather than stacking. The same four
    * steps appear in every override below.
    */
   @Override
   public void closeScreenByTag(String tag) {
      CloseScreenByTagCommand closeScreenByTagCommand = new CloseScreenByTagCommand(tag);
      // Register with the queue before checking for views: this is what lets a call made while
      // detached still reach the view later.
      viewCommands.beforeApply(closeScreenByTagCommand);

      // With no attached view the method returns here and afterApply is skipped. For a
      // one-execution command this is what keeps it queued until a view appears.
      if (hasNotView()) {
         return;
      }

      // The views set may hold more than one view, and each gets the call directly here rather
      // than through the command's apply.
      for (MainView mainView : views) {
         mainView.closeScreenByTag(tag);
      }

      // Runs only after delivery; for one-execution commands it drops the command from the queue,
      // so a reattach does not repeat it.
      viewCommands.afterApply(closeScreenByTagCommand);
   }

   /**
    * One-execution: a hide issued while detached is delivered once on attach and then removed. If
    * showLoading and hideLoading are both called while detached, both wait in call order and
    * replay as show then hide, leaving the loader hidden.
    */
   @Override
   public void hideLoading() {
      HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
      viewCommands.beforeApply(hideLoadingCommand);

      if (hasNotView()) {
         return;
      }

      for (MainView mainView : views) {
         mainView.hideLoading();
      }

      viewCommands.afterApply(hideLoadingCommand);
   }

   /**
    * Unlike hideLoading, this hide uses AddToEndSingleStrategy, so it stays queued after delivery
    * and reaches every view that attaches later.
    */
   @Override
   public void hideMainLoadingAtMenuScreen() {
      HideMainLoadingAtMenuScreenCommand hideMainLoadingAtMenuScreenCommand = new HideMainLoadingAtMenuScreenCommand();
      viewCommands.beforeApply(hideMainLoadingAtMenuScreenCommand);

      if (hasNotView()) {
         return;
      }

      for (MainView mainView : views) {
         mainView.hideMainLoadingAtMenuScreen();
      }

      viewCommands.afterApply(hideMainLoadingAtMenuScreenCommand);
   }

   /**
    * One-execution: if no view is attached the command waits and runs on the next attach, then
    * leaves the queue.
    */
   @Override
   public void moveToNearestRestaurant() {
      MoveToNearestRestaurantCommand moveToNearestRestaurantCommand = new MoveToNearestRestaurantCommand();
      viewCommands.beforeApply(moveToNearestRestaurantCommand);

      if (hasNotView()) {
         return;
      }

      for (MainView mainView : views) {
         mainView.moveToNearestRestaurant();
      }

      viewCommands.afterApply(moveToNearestRestaurantCommand);
   }

   /**
    * Same one-execution path as moveToNearestRestaurant; calling both while detached queues both,
    * in call order.
    */
   @Override
   public void moveToSelectedRestaurant() {
      MoveToSelectedRestaurantCommand moveToSelectedRestaurantCommand = new MoveToSelectedRestaurantCommand();
      viewCommands.beforeApply(moveToSelectedRestaurantCommand);

      if (hasNotView()) {
         return;
      }

      for (MainView mainView : views) {
         mainView.moveToSelectedRestaurant();
      }

      viewCommands.afterApply(moveToSelectedRestaurantCommand);
   }

   /**
    * The three arguments are stored in the command under other names: buttonText as code and
    * deliveryOrderType as deliveryType. A replay passes them back in the same positions.
    */
   @Override
   public void onOpenCoronaLoyaltyClick(String buttonText, EventSource source, DeliveryOrderType deliveryOrderType) {
      OnOpenCoronaLoyaltyClickCommand onOpenCoronaLoyaltyClickCommand = new OnOpenCoronaLoyaltyClickCommand(buttonText, source, deliveryOrderType);
      viewCommands.beforeApply(onOpenCoronaLoyaltyClickCommand);

      if (hasNotView()) {
         return;
      }

      for (MainView mainView : views) {
         mainView.onOpenCoronaLoyaltyClick(buttonText, source, deliveryOrderType);
      }

      viewCommands.afterApply(onOpenCoronaLoyaltyClickCommand);
   }

   /**
    * AddToEndSingle keeps only the most recent banner and source in the queue; an earlier
    * openBanner call that is still queued is dropped when a new one arrives.
    */
   @Override
   public void openBanner(Banner banner, EventSource eventSource) {
      OpenBannerCommand openBannerCommand = new OpenBannerCommand(banner, eventSource);
      viewCommands.beforeApply(openBannerCommand);

      if (hasNotView()) {
         return;
      }

      for (MainView mainView : views) {
         mainView.openBanner(banner, eventSource);
      }

      viewCommands.afterApply(openBannerCommand);
   }

   /**
    * SkipStrategy never stores the command, so openCart called with no view attached is lost
    * rather than delayed.
    */
   @Override
   public void openCart(EventSource eventSource) {
      OpenCartCommand openCartCommand = new OpenCartCommand(eventSource);
      viewCommands.beforeApply(openCartCommand);

      if (hasNotView()) {
         return;
      }

      for (MainView mainView : views) {
         mainView.openCart(eventSource);
      }

      viewCommands.afterApply(openCartCommand);
   }

   /**
    * One-execution: a pending request survives until a view attaches, runs once, and is then
    * cleared.
    */
   @Override
   public void openCoupons() {
      OpenCouponsCommand openCouponsCommand = new OpenCouponsCommand();
      viewCommands.beforeApply(openCouponsCommand);

      if (hasNotView()) {
         return;
      }

      for (MainView mainView : views) {
         mainView.openCoupons();
      }

      viewCommands.afterApply(openCouponsCommand);
   }

   /**
    * Skip strategy: this call only has an effect while a view is attached.
    */
   @Override
   public void openFavoritesCategory() {
      OpenFavoritesCategoryCommand openFavoritesCategoryCommand = new OpenFavoritesCategoryCommand();
      viewCommands.beforeApply(openFavoritesCategoryCommand);

      if (hasNotView()) {
         return;
      }

      for (MainView mainView : views) {
         mainView.openFavoritesCategory();
      }

      viewCommands.afterApply(openFavoritesCategoryCommand);
   }

   /**
    * One-execution, so a call made while the view is gone is shown exactly once on the next
    * attach.
    */
   @Override
   public void openMainLoyaltyScreen() {
      OpenMainLoyaltyScreenCommand openMainLoyaltyScreenCommand = new OpenMainLoyaltyScreenCommand();
      viewCommands.beforeApply(openMainLoyaltyScreenCommand);

      if (hasNotView()) {
         return;
      }

      for (MainView mainView : views) {
         mainView.openMainLoyaltyScreen();
      }

      viewCommands.afterApply(openMainLoyaltyScreenCommand);
   }

   /**
    * Queued once and removed after the first delivery, like the other one-execution navigation
    * calls here.
    */
   @Override
   public void openMenu() {
      OpenMenuCommand openMenuCommand = new OpenMenuCommand();
      viewCommands.beforeApply(openMenuCommand);

      if (hasNotView()) {
         return;
      }

      for (MainView mainView : views) {
         mainView.openMenu();
      }

      viewCommands.afterApply(openMenuCommand);
   }

   /**
    * The data string is kept in the command's identifier field and passed back unchanged on
    * replay.
    */
   @Override
   public void openOrevo(String data) {
      OpenOrevoCommand openOrevoCommand = new OpenOrevoCommand(data);
      viewCommands.beforeApply(openOrevoCommand);

      if (hasNotView()) {
         return;
      }

      for (MainView mainView : views) {
         mainView.openOrevo(data);
      }

      viewCommands.afterApply(openOrevoCommand);
   }

   /**
    * Skip strategy, as openCart: nothing is queued, so without an attached view the call is
    * dropped.
    */
   @Override
   public void openRedesignCart(EventSource eventSource) {
      OpenRedesignCartCommand openRedesignCartCommand = new OpenRedesignCartCommand(eventSource);
      viewCommands.beforeApply(openRedesignCartCommand);

      if (hasNotView()) {
         return;
      }

      for (MainView mainView : views) {
         mainView.openRedesignCart(eventSource);
      }

      viewCommands.afterApply(openRedesignCartCommand);
   }

   /**
    * Skip strategy: the popup request is not kept for a view that attaches later.
    */
   @Override
   public void openSpecifyOrderAddressPopup() {
      OpenSpecifyOrderAddressPopupCommand openSpecifyOrderAddressPopupCommand = new OpenSpecifyOrderAddressPopupCommand();
      viewCommands.beforeApply(openSpecifyOrderAddressPopupCommand);

      if (hasNotView()) {
         return;
      }

      for (MainView mainView : views) {
         mainView.openSpecifyOrderAddressPopup();
      }

      viewCommands.afterApply(openSpecifyOrderAddressPopupCommand);
   }

   /**
    * One-execution: survives a detached period, runs once, then leaves the queue.
    */
   @Override
   public void openSupportChat() {
      OpenSupportChatCommand openSupportChatCommand = new OpenSupportChatCommand();
      viewCommands.beforeApply(openSupportChatCommand);

      if (hasNotView()) {
         return;
      }

      for (MainView mainView : views) {
         mainView.openSupportChat();
      }

      viewCommands.afterApply(openSupportChatCommand);
   }

   /**
    * AddToEndSingle keeps only the last url; a view that attaches later still receives
    * openTipsWebView with that url, and again on each later reattach until it is replaced.
    */
   @Override
   public void openTipsWebView(String url) {
      OpenTipsWebViewCommand openTipsWebViewCommand = new OpenTipsWebViewCommand(url);
      viewCommands.beforeApply(openTipsWebViewCommand);

      if (hasNotView()) {
         return;
      }

      for (MainView mainView : views) {
         mainView.openTipsWebView(url);
      }

      viewCommands.afterApply(openTipsWebViewCommand);
   }

   /**
    * AddToEndSingle: the readiness signal stays in the queue, so every view that attaches after it
    * is sent also gets processDeeplinkReady.
    */
   @Override
   public void processDeeplinkReady() {
      ProcessDeeplinkReadyCommand processDeeplinkReadyCommand = new ProcessDeeplinkReadyCommand();
      viewCommands.beforeApply(processDeeplinkReadyCommand);

      if (hasNotView()) {
         return;
      }

      for (MainView mainView : views) {
         mainView.processDeeplinkReady();
      }

      viewCommands.afterApply(processDeeplinkReadyCommand);
   }

   /**
    * Skip strategy: with no attached view the request is discarded, and it is never replayed to a
    * view that attaches later.
    */
   @Override
   public void recreateApp() {
      RecreateAppCommand recreateAppCommand = new RecreateAppCommand();
      viewCommands.beforeApply(recreateAppCommand);

      if (hasNotView()) {
         return;
      }

      for (MainView mainView : views) {
         mainView.recreateApp();
      }

      viewCommands.afterApply(recreateAppCommand);
   }

   /**
    * One-execution: a call made while detached runs once on attach.
    */
   @Override
   public void setLastOrderStateVisible() {
      SetLastOrderStateVisibleCommand setLastOrderStateVisibleCommand = new SetLastOrderStateVisibleCommand();
      viewCommands.beforeApply(setLastOrderStateVisibleCommand);

      if (hasNotView()) {
         return;
      }

      for (MainView mainView : views) {
         mainView.setLastOrderStateVisible();
      }

      viewCommands.afterApply(setLastOrderStateVisibleCommand);
   }

   /**
    * AddToEndSingle, so the latest event source stays queued and is re-sent on later attaches
    * until another showAuthForCoupons replaces it.
    */
   @Override
   public void showAuthForCoupons(EventSource eventSource) {
      ShowAuthForCouponsCommand showAuthForCouponsCommand = new ShowAuthForCouponsCommand(eventSource);
      viewCommands.beforeApply(showAuthForCouponsCommand);

      if (hasNotView()) {
         return;
      }

      for (MainView mainView : views) {
         mainView.showAuthForCoupons(eventSource);
      }

      viewCommands.afterApply(showAuthForCouponsCommand);
   }

   /**
    * AddToEndSingle with no arguments: repeated calls leave a single queued command.
    */
   @Override
   public void showAuthForKiosk() {
      ShowAuthForKioskCommand showAuthForKioskCommand = new ShowAuthForKioskCommand();
      viewCommands.beforeApply(showAuthForKioskCommand);

      if (hasNotView()) {
         return;
      }

      for (MainView mainView : views) {
         mainView.showAuthForKiosk();
      }

      viewCommands.afterApply(showAuthForKioskCommand);
   }

   /**
    * Unlike the other showAuthFor variants, this one uses SkipStrategy, so it is lost if no view
    * is attached.
    */
   @Override
   public void showAuthForProfile(EventSource eventSource) {
      ShowAuthForProfileCommand showAuthForProfileCommand = new ShowAuthForProfileCommand(eventSource);
      viewCommands.beforeApply(showAuthForProfileCommand);

      if (hasNotView()) {
         return;
      }

      for (MainView mainView : views) {
         mainView.showAuthForProfile(eventSource);
      }

      viewCommands.afterApply(showAuthForProfileCommand);
   }

   /**
    * AddToEndSingle: one queued copy at most, replayed on attach.
    */
   @Override
   public void showAuthForProfileCardRegister() {
      ShowAuthForProfileCardRegisterCommand showAuthForProfileCardRegisterCommand = new ShowAuthForProfileCardRegisterCommand();
      viewCommands.beforeApply(showAuthForProfileCardRegisterCommand);

      if (hasNotView()) {
         return;
      }

      for (MainView mainView : views) {
         mainView.showAuthForProfileCardRegister();
      }

      viewCommands.afterApply(showAuthForProfileCardRegisterCommand);
   }

   /**
    * Same AddToEndSingle handling as showAuthForProfileCardRegister.
    */
   @Override
   public void showAuthForProfileCards() {
      ShowAuthForProfileCardsCommand showAuthForProfileCardsCommand = new ShowAuthForProfileCardsCommand();
      viewCommands.beforeApply(showAuthForProfileCardsCommand);

      if (hasNotView()) {
         return;
      }

      for (MainView mainView : views) {
         mainView.showAuthForProfileCards();
      }

      viewCommands.afterApply(showAuthForProfileCardsCommand);
   }

   /**
    * AddToEndSingle: the request outlives a detached view and is replayed when one attaches.
    */
   @Override
   public void showAuthForProfileChangeName() {
      ShowAuthForProfileChangeNameCommand showAuthForProfileChangeNameCommand = new ShowAuthForProfileChangeNameCommand();
      viewCommands.beforeApply(showAuthForProfileChangeNameCommand);

      if (hasNotView()) {
         return;
      }

      for (MainView mainView : views) {
         mainView.showAuthForProfileChangeName();
      }

      viewCommands.afterApply(showAuthForProfileChangeNameCommand);
   }

   /**
    * AddToEndSingle, like the other authorization prompts except showAuthForProfile.
    */
   @Override
   public void showAuthToShare() {
      ShowAuthToShareCommand showAuthToShareCommand = new ShowAuthToShareCommand();
      viewCommands.beforeApply(showAuthToShareCommand);

      if (hasNotView()) {
         return;
      }

      for (MainView mainView : views) {
         mainView.showAuthToShare();
      }

      viewCommands.afterApply(showAuthToShareCommand);
   }

   /**
    * One-execution. The command keeps the arguments under other names: guestPromoUuid as label,
    * promoCode as subtitle, good as dish and isScrollRequired as expanded. The positional order is
    * unchanged, so a replay passes each value back to the same parameter.
    */
   @Override
   public void showCouponDetail(SourceType sourceType, String guestPromoUuid, String promoCode, IDish good, boolean isScrollRequired, EventSource eventSource) {
      ShowCouponDetailCommand showCouponDetailCommand = new ShowCouponDetailCommand(sourceType, guestPromoUuid, promoCode, good, isScrollRequired, eventSource);
      viewCommands.beforeApply(showCouponDetailCommand);

      if (hasNotView()) {
         return;
      }

      for (MainView mainView : views) {
         mainView.showCouponDetail(sourceType, guestPromoUuid, promoCode, good, isScrollRequired, eventSource);
      }

      viewCommands.afterApply(showCouponDetailCommand);
   }

   /**
    * Skip strategy, so a detail request made while detached is dropped. The command stores
    * guestPromoUuid as label, promoCode as subtitle, dishType as position and isScrollRequired as
    * expanded.
    */
   @Override
   public void showDishDetail(SourceType sourceType, EventSource eventSource, IDish dish, String guestPromoUuid, String promoCode, Integer dishType, boolean isScrollRequired) {
      ShowDishDetailCommand showDishDetailCommand = new ShowDishDetailCommand(sourceType, eventSource, dish, guestPromoUuid, promoCode, dishType, isScrollRequired);
      viewCommands.beforeApply(showDishDetailCommand);

      if (hasNotView()) {
         return;
      }

      for (MainView mainView : views) {
         mainView.showDishDetail(sourceType, eventSource, dish, guestPromoUuid, promoCode, dishType, isScrollRequired);
      }

      viewCommands.afterApply(showDishDetailCommand);
   }

   /**
    * AddToEndSingle keeps the last request for re-delivery. The command stores promoCode as label,
    * sourceItemGuid as subtitle and the String dishType as extra; note that dishType is a String
    * here but an Integer in showDishDetail.
    */
   @Override
   public void showDishOptionsView(IDish dish, String promoCode, SourceType sourceType, EventSource eventSource, String sourceItemGuid, String dishType, boolean isScrollRequired) {
      ShowDishOptionsViewCommand showDishOptionsViewCommand = new ShowDishOptionsViewCommand(dish, promoCode, sourceType, eventSource, sourceItemGuid, dishType, isScrollRequired);
      viewCommands.beforeApply(showDishOptionsViewCommand);

      if (hasNotView()) {
         return;
      }

      for (MainView mainView : views) {
         mainView.showDishOptionsView(dish, promoCode, sourceType, eventSource, sourceItemGuid, dishType, isScrollRequired);
      }

      viewCommands.afterApply(showDishOptionsViewCommand);
   }

   /**
    * Skip strategy: an error raised while no view is attached is not shown later.
    */
   @Override
   public void showErrorMessage(Message message) {
      ShowErrorMessageCommand showErrorMessageCommand = new ShowErrorMessageCommand(message);
      viewCommands.beforeApply(showErrorMessageCommand);

      if (hasNotView()) {
         return;
      }

      for (MainView mainView : views) {
         mainView.showErrorMessage(message);
      }

      viewCommands.afterApply(showErrorMessageCommand);
   }

   /**
    * AddToEndSingle: the latest source and dialog data stay queued and reach a view that attaches
    * afterwards.
    */
   @Override
   public void showFillUpProfileDialog(EventSource eventSource, FillUpProfileSlideDownDialogData dialogData) {
      ShowFillUpProfileDialogCommand showFillUpProfileDialogCommand = new ShowFillUpProfileDialogCommand(eventSource, dialogData);
      viewCommands.beforeApply(showFillUpProfileDialogCommand);

      if (hasNotView()) {
         return;
      }

      for (MainView mainView : views) {
         mainView.showFillUpProfileDialog(eventSource, dialogData);
      }

      viewCommands.afterApply(showFillUpProfileDialogCommand);
   }

   /**
    * Skip strategy: the category is only shown if a view is attached at call time.
    */
   @Override
   public void showGoodCategory(IDishCategory category) {
      ShowGoodCategoryCommand showGoodCategoryCommand = new ShowGoodCategoryCommand(category);
      viewCommands.beforeApply(showGoodCategoryCommand);

      if (hasNotView()) {
         return;
      }

      for (MainView mainView : views) {
         mainView.showGoodCategory(category);
      }

      viewCommands.afterApply(showGoodCategoryCommand);
   }

   /**
    * One-execution: the int error code is carried in the command's code field and delivered once.
    */
   @Override
   public void showGoogleServicesError(int errorCode) {
      ShowGoogleServicesErrorCommand showGoogleServicesErrorCommand = new ShowGoogleServicesErrorCommand(errorCode);
      viewCommands.beforeApply(showGoogleServicesErrorCommand);

      if (hasNotView()) {
         return;
      }

      for (MainView mainView : views) {
         mainView.showGoogleServicesError(errorCode);
      }

      viewCommands.afterApply(showGoogleServicesErrorCommand);
   }

   /**
    * AddToEndSingle holds only the newest pair of order and dish forms, replacing any pair still
    * queued.
    */
   @Override
   public void showLorleBexPopup(FeedbackOrderForms feedbackForms, FeedbackDishForms dishForms) {
      ShowLorleBexPopupCommand showLorleBexPopupCommand = new ShowLorleBexPopupCommand(feedbackForms, dishForms);
      viewCommands.beforeApply(showLorleBexPopupCommand);

      if (hasNotView()) {
         return;
      }

      for (MainView mainView : views) {
         mainView.showLorleBexPopup(feedbackForms, dishForms);
      }

      viewCommands.afterApply(showLorleBexPopupCommand);
   }

   /**
    * AddToEndSingle, in contrast to showErrorMessage's SkipStrategy: an info message issued while
    * detached appears on attach and stays queued for later reattaches until replaced.
    */
   @Override
   public void showInfoMessage(Message message) {
      ShowInfoMessageCommand showInfoMessageCommand = new ShowInfoMessageCommand(message);
      viewCommands.beforeApply(showInfoMessageCommand);

      if (hasNotView()) {
         return;
      }

      for (MainView mainView : views) {
         mainView.showInfoMessage(message);
      }

      viewCommands.afterApply(showInfoMessageCommand);
   }

   /**
    * One-execution, paired with hideLoading; both queue in call order while detached.
    */
   @Override
   public void showLoading() {
      ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
      viewCommands.beforeApply(showLoadingCommand);

      if (hasNotView()) {
         return;
      }

      for (MainView mainView : views) {
         mainView.showLoading();
      }

      viewCommands.afterApply(showLoadingCommand);
   }

   /**
    * AddToEndSingle keeps just the latest shouldGoToMap flag, so two calls while detached lead to
    * one dialog using the second flag.
    */
   @Override
   public void showLocationDialog(boolean shouldGoToMap) {
      ShowLocationDialogCommand showLocationDialogCommand = new ShowLocationDialogCommand(shouldGoToMap);
      viewCommands.beforeApply(showLocationDialogCommand);

      if (hasNotView()) {
         return;
      }

      for (MainView mainView : views) {
         mainView.showLocationDialog(shouldGoToMap);
      }

      viewCommands.afterApply(showLocationDialogCommand);
   }

   /**
    * AddToEndSingle: only the most recent message text is replayed.
    */
   @Override
   public void showLocationNotAvailablePopup(String message) {
      ShowLocationNotAvailablePopupCommand showLocationNotAvailablePopupCommand = new ShowLocationNotAvailablePopupCommand(message);
      viewCommands.beforeApply(showLocationNotAvailablePopupCommand);

      if (hasNotView()) {
         return;
      }

      for (MainView mainView : views) {
         mainView.showLocationNotAvailablePopup(message);
      }

      viewCommands.afterApply(showLocationNotAvailablePopupCommand);
   }

   /**
    * Skip strategy: orderId and isScrollRequired are used only if a view is attached; nothing is
    * kept for later.
    */
   @Override
   public void showOrderDetails(Long orderId, boolean isScrollRequired) {
      ShowOrderDetailsCommand showOrderDetailsCommand = new ShowOrderDetailsCommand(orderId, isScrollRequired);
      viewCommands.beforeApply(showOrderDetailsCommand);

      if (hasNotView()) {
         return;
      }

      for (MainView mainView : views) {
         mainView.showOrderDetails(orderId, isScrollRequired);
      }

      viewCommands.afterApply(showOrderDetailsCommand);
   }

   /**
    * AddToEndSingle: queued and replayed to views that attach later.
    */
   @Override
   public void showOrderLastDetail() {
      ShowOrderLastDetailCommand showOrderLastDetailCommand = new ShowOrderLastDetailCommand();
      viewCommands.beforeApply(showOrderLastDetailCommand);

      if (hasNotView()) {
         return;
      }

      for (MainView mainView : views) {
         mainView.showOrderLastDetail();
      }

      viewCommands.afterApply(showOrderLastDetailCommand);
   }

   /**
    * Skip strategy, as are the three showProfile variants below it.
    */
   @Override
   public void showProfile() {
      ShowProfileCommand showProfileCommand = new ShowProfileCommand();
      viewCommands.beforeApply(showProfileCommand);

      if (hasNotView()) {
         return;
      }

      for (MainView mainView : views) {
         mainView.showProfile();
      }

      viewCommands.afterApply(showProfileCommand);
   }

   /**
    * Skip strategy: dropped when no view is attached.
    */
   @Override
   public void showProfileCardRegister() {
      ShowProfileCardRegisterCommand showProfileCardRegisterCommand = new ShowProfileCardRegisterCommand();
      viewCommands.beforeApply(showProfileCardRegisterCommand);

      if (hasNotView()) {
         return;
      }

      for (MainView mainView : views) {
         mainView.showProfileCardRegister();
      }

      viewCommands.afterApply(showProfileCardRegisterCommand);
   }

   /**
    * Skip strategy: dropped when no view is attached.
    */
   @Override
   public void showProfileCards() {
      ShowProfileCardsCommand showProfileCardsCommand = new ShowProfileCardsCommand();
      viewCommands.beforeApply(showProfileCardsCommand);

      if (hasNotView()) {
         return;
      }

      for (MainView mainView : views) {
         mainView.showProfileCards();
      }

      viewCommands.afterApply(showProfileCardsCommand);
   }

   /**
    * Skip strategy, in contrast to showAuthForProfileChangeName, which is queued.
    */
   @Override
   public void showProfileChangeName() {
      ShowProfileChangeNameCommand showProfileChangeNameCommand = new ShowProfileChangeNameCommand();
      viewCommands.beforeApply(showProfileChangeNameCommand);

      if (hasNotView()) {
         return;
      }

      for (MainView mainView : views) {
         mainView.showProfileChangeName();
      }

      viewCommands.afterApply(showProfileChangeNameCommand);
   }

   /**
    * AddToEndSingle: the newest code replaces any earlier queued one.
    */
   @Override
   public void showShareCode(String code) {
      ShowShareCodeCommand showShareCodeCommand = new ShowShareCodeCommand(code);
      viewCommands.beforeApply(showShareCodeCommand);

      if (hasNotView()) {
         return;
      }

      for (MainView mainView : views) {
         mainView.showShareCode(code);
      }

      viewCommands.afterApply(showShareCodeCommand);
   }

   /**
    * AddToEndSingle: like showInfoMessage, it stays in the queue after delivery.
    */
   @Override
   public void showSuccessMessage(Message message) {
      ShowSuccessMessageCommand showSuccessMessageCommand = new ShowSuccessMessageCommand(message);
      viewCommands.beforeApply(showSuccessMessageCommand);

      if (hasNotView()) {
         return;
      }

      for (MainView mainView : views) {
         mainView.showSuccessMessage(message);
      }

      viewCommands.afterApply(showSuccessMessageCommand);
   }

   /**
    * The restaurantId is stored in the command's amount field and handed back as the restaurantId
    * argument on replay.
    */
   @Override
   public void showTipsOfferDialog(long restaurantId) {
      ShowTipsOfferDialogCommand showTipsOfferDialogCommand = new ShowTipsOfferDialogCommand(restaurantId);
      viewCommands.beforeApply(showTipsOfferDialogCommand);

      if (hasNotView()) {
         return;
      }

      for (MainView mainView : views) {
         mainView.showTipsOfferDialog(restaurantId);
      }

      viewCommands.afterApply(showTipsOfferDialogCommand);
   }

   /**
    * AddToEndSingle: at most one queued request.
    */
   @Override
   public void showTurnOnNotificationsDialog() {
      ShowTurnOnNotificationsDialogCommand showTurnOnNotificationsDialogCommand = new ShowTurnOnNotificationsDialogCommand();
      viewCommands.beforeApply(showTurnOnNotificationsDialogCommand);

      if (hasNotView()) {
         return;
      }

      for (MainView mainView : views) {
         mainView.showTurnOnNotificationsDialog();
      }

      viewCommands.afterApply(showTurnOnNotificationsDialogCommand);
   }

   /**
    * Skip strategy: authorization starts only if a view is attached at the moment of the call.
    */
   @Override
   public void startAuthorization(EventSource eventSource) {
      StartAuthorizationCommand startAuthorizationCommand = new StartAuthorizationCommand(eventSource);
      viewCommands.beforeApply(startAuthorizationCommand);

      if (hasNotView()) {
         return;
      }

      for (MainView mainView : views) {
         mainView.startAuthorization(eventSource);
      }

      viewCommands.afterApply(startAuthorizationCommand);
   }

   /**
    * One-execution: the code and source wait in the queue if needed and are delivered once.
    */
   @Override
   public void tryAddDishToCart(String code, EventSource eventSource) {
      TryAddDishToCartCommand tryAddDishToCartCommand = new TryAddDishToCartCommand(code, eventSource);
      viewCommands.beforeApply(tryAddDishToCartCommand);

      if (hasNotView()) {
         return;
      }

      for (MainView mainView : views) {
         mainView.tryAddDishToCart(code, eventSource);
      }

      viewCommands.afterApply(tryAddDishToCartCommand);
   }

   /**
    * One-execution: a request made while detached causes one switch on the next attach.
    */
   @Override
   public void switchToMapTab(EventSource eventSource) {
      SwitchToMapTabCommand switchToMapTabCommand = new SwitchToMapTabCommand(eventSource);
      viewCommands.beforeApply(switchToMapTabCommand);

      if (hasNotView()) {
         return;
      }

      for (MainView mainView : views) {
         mainView.switchToMapTab(eventSource);
      }

      viewCommands.afterApply(switchToMapTabCommand);
   }

   /**
    * Stores the tag for replay through apply; the cast to MainView in apply relies on this queue
    * only serving MainView instances.
    */
   public class CloseScreenByTagCommand extends ViewCommand {
      public final String tag;

      CloseScreenByTagCommand(String tag) {
         super("closeScreenByTag", AddToEndSingleStrategy.class);
         this.tag = tag;
      }

      @Override
      public void apply(MvpView mvpView) {
         ((MainView) mvpView).closeScreenByTag(tag);
      }
   }

   /**
    * The name given to super is the method this command stands for; apply re-issues that call on
    * the view being restored.
    */
   public class HideLoadingCommand extends ViewCommand {
      HideLoadingCommand() {
         super("hideLoading", OneExecutionStateStrategy.class);
      }

      @Override
      public void apply(MvpView mvpView) {
         ((MainView) mvpView).hideLoading();
      }
   }

   /**
    * Stays in the queue after delivery under AddToEndSingleStrategy.
    */
   public class HideMainLoadingAtMenuScreenCommand extends ViewCommand {
      HideMainLoadingAtMenuScreenCommand() {
         super("hideMainLoadingAtMenuScreen", AddToEndSingleStrategy.class);
      }

      @Override
      public void apply(MvpView mvpView) {
         ((MainView) mvpView).hideMainLoadingAtMenuScreen();
      }
   }

   /**
    * Removed from the queue once delivered.
    */
   public class MoveToNearestRestaurantCommand extends ViewCommand {
      MoveToNearestRestaurantCommand() {
         super("moveToNearestRestaurant", OneExecutionStateStrategy.class);
      }

      @Override
      public void apply(MvpView mvpView) {
         ((MainView) mvpView).moveToNearestRestaurant();
      }
   }

   /**
    * Removed from the queue once delivered.
    */
   public class MoveToSelectedRestaurantCommand extends ViewCommand {
      MoveToSelectedRestaurantCommand() {
         super("moveToSelectedRestaurant", OneExecutionStateStrategy.class);
      }

      @Override
      public void apply(MvpView mvpView) {
         ((MainView) mvpView).moveToSelectedRestaurant();
      }
   }

   /**
    * The code field carries the buttonText argument, and deliveryType carries deliveryOrderType.
    */
   public class OnOpenCoronaLoyaltyClickCommand extends ViewCommand {
      public final String code;
      public final EventSource source;
      public final DeliveryOrderType deliveryType;

      OnOpenCoronaLoyaltyClickCommand(String code, EventSource source, DeliveryOrderType deliveryType) {
         super("onOpenCoronaLoyaltyClick", OneExecutionStateStrategy.class);
         this.code = code;
         this.source = source;
         this.deliveryType = deliveryType;
      }

      @Override
      public void apply(MvpView mvpView) {
         ((MainView) mvpView).onOpenCoronaLoyaltyClick(code, source, deliveryType);
      }
   }

   /**
    * Newer instances replace older ones still in the queue.
    */
   public class OpenBannerCommand extends ViewCommand {
      public final Banner banner;
      public final EventSource source;

      OpenBannerCommand(Banner banner, EventSource source) {
         super("openBanner", AddToEndSingleStrategy.class);
         this.banner = banner;
         this.source = source;
      }

      @Override
      public void apply(MvpView mvpView) {
         ((MainView) mvpView).openBanner(banner, source);
      }
   }

   /**
    * Under SkipStrategy this command is never queued, so its apply runs only if the strategy's
    * queue is bypassed.
    */
   public class OpenCartCommand extends ViewCommand {
      public final EventSource source;

      OpenCartCommand(EventSource source) {
         super("openCart", SkipStrategy.class);
         this.source = source;
      }

      @Override
      public void apply(MvpView mvpView) {
         ((MainView) mvpView).openCart(source);
      }
   }

   /**
    * One-shot command without arguments.
    */
   public class OpenCouponsCommand extends ViewCommand {
      OpenCouponsCommand() {
         super("openCoupons", OneExecutionStateStrategy.class);
      }

      @Override
      public void apply(MvpView mvpView) {
         ((MainView) mvpView).openCoupons();
      }
   }

   /**
    * Skip strategy: never stored in the queue.
    */
   public class OpenFavoritesCategoryCommand extends ViewCommand {
      OpenFavoritesCategoryCommand() {
         super("openFavoritesCategory", SkipStrategy.class);
      }

      @Override
      public void apply(MvpView mvpView) {
         ((MainView) mvpView).openFavoritesCategory();
      }
   }

   /**
    * Runs once, then is cleared from the queue.
    */
   public class OpenMainLoyaltyScreenCommand extends ViewCommand {
      OpenMainLoyaltyScreenCommand() {
         super("openMainLoyaltyScreen", OneExecutionStateStrategy.class);
      }

      @Override
      public void apply(MvpView mvpView) {
         ((MainView) mvpView).openMainLoyaltyScreen();
      }
   }

   /**
    * Runs once, then is cleared from the queue.
    */
   public class OpenMenuCommand extends ViewCommand {
      OpenMenuCommand() {
         super("openMenu", OneExecutionStateStrategy.class);
      }

      @Override
      public void apply(MvpView mvpView) {
         ((MainView) mvpView).openMenu();
      }
   }

   /**
    * The identifier field carries the data argument of openOrevo.
    */
   public class OpenOrevoCommand extends ViewCommand {
      public final String identifier;

      OpenOrevoCommand(String identifier) {
         super("openOrevo", OneExecutionStateStrategy.class);
         this.identifier = identifier;
      }

      @Override
      public void apply(MvpView mvpView) {
         ((MainView) mvpView).openOrevo(identifier);
      }
   }

   /**
    * Skip strategy: never stored in the queue.
    */
   public class OpenRedesignCartCommand extends ViewCommand {
      public final EventSource source;

      OpenRedesignCartCommand(EventSource source) {
         super("openRedesignCart", SkipStrategy.class);
         this.source = source;
      }

      @Override
      public void apply(MvpView mvpView) {
         ((MainView) mvpView).openRedesignCart(source);
      }
   }

   /**
    * Skip strategy: never stored in the queue.
    */
   public class OpenSpecifyOrderAddressPopupCommand extends ViewCommand {
      OpenSpecifyOrderAddressPopupCommand() {
         super("openSpecifyOrderAddressPopup", SkipStrategy.class);
      }

      @Override
      public void apply(MvpView mvpView) {
         ((MainView) mvpView).openSpecifyOrderAddressPopup();
      }
   }

   /**
    * Runs once, then is cleared from the queue.
    */
   public class OpenSupportChatCommand extends ViewCommand {
      OpenSupportChatCommand() {
         super("openSupportChat", OneExecutionStateStrategy.class);
      }

      @Override
      public void apply(MvpView mvpView) {
         ((MainView) mvpView).openSupportChat();
      }
   }

   /**
    * Keeps the url for repeated replay until a newer openTipsWebView replaces it.
    */
   public class OpenTipsWebViewCommand extends ViewCommand {
      public final String url;

      OpenTipsWebViewCommand(String url) {
         super("openTipsWebView", AddToEndSingleStrategy.class);
         this.url = url;
      }

      @Override
      public void apply(MvpView mvpView) {
         ((MainView) mvpView).openTipsWebView(url);
      }
   }

   /**
    * Kept queued after delivery, so each reattach repeats the signal.
    */
   public class ProcessDeeplinkReadyCommand extends ViewCommand {
      ProcessDeeplinkReadyCommand() {
         super("processDeeplinkReady", AddToEndSingleStrategy.class);
      }

      @Override
      public void apply(MvpView mvpView) {
         ((MainView) mvpView).processDeeplinkReady();
      }
   }

   /**
    * Skip strategy: never stored in the queue.
    */
   public class RecreateAppCommand extends ViewCommand {
      RecreateAppCommand() {
         super("recreateApp", SkipStrategy.class);
      }

      @Override
      public void apply(MvpView mvpView) {
         ((MainView) mvpView).recreateApp();
      }
   }

   /**
    * Runs once, then is cleared from the queue.
    */
   public class SetLastOrderStateVisibleCommand extends ViewCommand {
      SetLastOrderStateVisibleCommand() {
         super("setLastOrderStateVisible", OneExecutionStateStrategy.class);
      }

      @Override
      public void apply(MvpView mvpView) {
         ((MainView) mvpView).setLastOrderStateVisible();
      }
   }

   /**
    * Holds the latest event source for replay.
    */
   public class ShowAuthForCouponsCommand extends ViewCommand {
      public final EventSource source;

      ShowAuthForCouponsCommand(EventSource source) {
         super("showAuthForCoupons", AddToEndSingleStrategy.class);
         this.source = source;
      }

      @Override
      public void apply(MvpView mvpView) {
         ((MainView) mvpView).showAuthForCoupons(source);
      }
   }

   /**
    * Argument-free; stays queued after delivery.
    */
   public class ShowAuthForKioskCommand extends ViewCommand {
      ShowAuthForKioskCommand() {
         super("showAuthForKiosk", AddToEndSingleStrategy.class);
      }

      @Override
      public void apply(MvpView mvpView) {
         ((MainView) mvpView).showAuthForKiosk();
      }
   }

   /**
    * Skip strategy, unlike its AddToEndSingle siblings.
    */
   public class ShowAuthForProfileCommand extends ViewCommand {
      public final EventSource source;

      ShowAuthForProfileCommand(EventSource source) {
         super("showAuthForProfile", SkipStrategy.class);
         this.source = source;
      }

      @Override
      public void apply(MvpView mvpView) {
         ((MainView) mvpView).showAuthForProfile(source);
      }
   }

   /**
    * Argument-free; stays queued after delivery.
    */
   public class ShowAuthForProfileCardRegisterCommand extends ViewCommand {
      ShowAuthForProfileCardRegisterCommand() {
         super("showAuthForProfileCardRegister", AddToEndSingleStrategy.class);
      }

      @Override
      public void apply(MvpView mvpView) {
         ((MainView) mvpView).showAuthForProfileCardRegister();
      }
   }

   /**
    * Argument-free; stays queued after delivery.
    */
   public class ShowAuthForProfileCardsCommand extends ViewCommand {
      ShowAuthForProfileCardsCommand() {
         super("showAuthForProfileCards", AddToEndSingleStrategy.class);
      }

      @Override
      public void apply(MvpView mvpView) {
         ((MainView) mvpView).showAuthForProfileCards();
      }
   }

   /**
    * Argument-free; stays queued after delivery.
    */
   public class ShowAuthForProfileChangeNameCommand extends ViewCommand {
      ShowAuthForProfileChangeNameCommand() {
         super("showAuthForProfileChangeName", AddToEndSingleStrategy.class);
      }

      @Override
      public void apply(MvpView mvpView) {
         ((MainView) mvpView).showAuthForProfileChangeName();
      }
   }

   /**
    * Argument-free; stays queued after delivery.
    */
   public class ShowAuthToShareCommand extends ViewCommand {
      ShowAuthToShareCommand() {
         super("showAuthToShare", AddToEndSingleStrategy.class);
      }

      @Override
      public void apply(MvpView mvpView) {
         ((MainView) mvpView).showAuthToShare();
      }
   }

   /**
    * Field names differ from the interface parameters: label holds guestPromoUuid, subtitle holds
    * promoCode and expanded holds isScrollRequired.
    */
   public class ShowCouponDetailCommand extends ViewCommand {
      public final SourceType type;
      public final String label;
      public final String subtitle;
      public final IDish dish;
      public final boolean expanded;
      public final EventSource source;

      ShowCouponDetailCommand(SourceType type, String label, String subtitle, IDish dish, boolean expanded, EventSource source) {
         super("showCouponDetail", OneExecutionStateStrategy.class);
         this.type = type;
         this.label = label;
         this.subtitle = subtitle;
         this.dish = dish;
         this.expanded = expanded;
         this.source = source;
      }

      @Override
      public void apply(MvpView mvpView) {
         ((MainView) mvpView).showCouponDetail(type, label, subtitle, dish, expanded, source);
      }
   }

   /**
    * position holds the Integer dishType; label and subtitle hold guestPromoUuid and promoCode.
    */
   public class ShowDishDetailCommand extends ViewCommand {
      public final SourceType type;
      public final EventSource source;
      public final IDish dish;
      public final String label;
      public final String subtitle;
      public final Integer position;
      public final boolean expanded;

      ShowDishDetailCommand(SourceType type, EventSource source, IDish dish, String label, String subtitle, Integer position, boolean expanded) {
         super("showDishDetail", SkipStrategy.class);
         this.type = type;
         this.source = source;
         this.dish = dish;
         this.label = label;
         this.subtitle = subtitle;
         this.position = position;
         this.expanded = expanded;
      }

      @Override
      public void apply(MvpView mvpView) {
         ((MainView) mvpView).showDishDetail(type, source, dish, label, subtitle, position, expanded);
      }
   }

   /**
    * subtitle holds sourceItemGuid and extra holds the String dishType.
    */
   public class ShowDishOptionsViewCommand extends ViewCommand {
      public final IDish dish;
      public final String label;
      public final SourceType type;
      public final EventSource source;
      public final String subtitle;
      public final String extra;
      public final boolean expanded;

      ShowDishOptionsViewCommand(IDish dish, String label, SourceType type, EventSource source, String subtitle, String extra, boolean expanded) {
         super("showDishOptionsView", AddToEndSingleStrategy.class);
         this.dish = dish;
         this.label = label;
         this.type = type;
         this.source = source;
         this.subtitle = subtitle;
         this.extra = extra;
         this.expanded = expanded;
      }

      @Override
      public void apply(MvpView mvpView) {
         ((MainView) mvpView).showDishOptionsView(dish, label, type, source, subtitle, extra, expanded);
      }
   }

   /**
    * Skip strategy: never stored in the queue.
    */
   public class ShowErrorMessageCommand extends ViewCommand {
      public final Message message;

      ShowErrorMessageCommand(Message message) {
         super("showErrorMessage", SkipStrategy.class);
         this.message = message;
      }

      @Override
      public void apply(MvpView mvpView) {
         ((MainView) mvpView).showErrorMessage(message);
      }
   }

   /**
    * Holds the dialog data for replay until replaced.
    */
   public class ShowFillUpProfileDialogCommand extends ViewCommand {
      public final EventSource source;
      public final FillUpProfileSlideDownDialogData dialogData;

      ShowFillUpProfileDialogCommand(EventSource source, FillUpProfileSlideDownDialogData dialogData) {
         super("showFillUpProfileDialog", AddToEndSingleStrategy.class);
         this.source = source;
         this.dialogData = dialogData;
      }

      @Override
      public void apply(MvpView mvpView) {
         ((MainView) mvpView).showFillUpProfileDialog(source, dialogData);
      }
   }

   /**
    * Skip strategy: never stored in the queue.
    */
   public class ShowGoodCategoryCommand extends ViewCommand {
      public final IDishCategory category;

      ShowGoodCategoryCommand(IDishCategory category) {
         super("showGoodCategory", SkipStrategy.class);
         this.category = category;
      }

      @Override
      public void apply(MvpView mvpView) {
         ((MainView) mvpView).showGoodCategory(category);
      }
   }

   /**
    * Carries the int error code unchanged; cleared after one delivery.
    */
   public class ShowGoogleServicesErrorCommand extends ViewCommand {
      public final int code;

      ShowGoogleServicesErrorCommand(int code) {
         super("showGoogleServicesError", OneExecutionStateStrategy.class);
         this.code = code;
      }

      @Override
      public void apply(MvpView mvpView) {
         ((MainView) mvpView).showGoogleServicesError(code);
      }
   }

   /**
    * Holds both form objects, which replay together.
    */
   public class ShowLorleBexPopupCommand extends ViewCommand {
      public final FeedbackOrderForms orderForms;
      public final FeedbackDishForms dishForms;

      ShowLorleBexPopupCommand(FeedbackOrderForms orderForms, FeedbackDishForms dishForms) {
         super("showLorleBexPopup", AddToEndSingleStrategy.class);
         this.orderForms = orderForms;
         this.dishForms = dishForms;
      }

      @Override
      public void apply(MvpView mvpView) {
         ((MainView) mvpView).showLorleBexPopup(orderForms, dishForms);
      }
   }

   /**
    * Kept queued after delivery, unlike the error message command.
    */
   public class ShowInfoMessageCommand extends ViewCommand {
      public final Message message;

      ShowInfoMessageCommand(Message message) {
         super("showInfoMessage", AddToEndSingleStrategy.class);
         this.message = message;
      }

      @Override
      public void apply(MvpView mvpView) {
         ((MainView) mvpView).showInfoMessage(message);
      }
   }

   /**
    * Cleared after one delivery.
    */
   public class ShowLoadingCommand extends ViewCommand {
      ShowLoadingCommand() {
         super("showLoading", OneExecutionStateStrategy.class);
      }

      @Override
      public void apply(MvpView mvpView) {
         ((MainView) mvpView).showLoading();
      }
   }

   /**
    * Holds the flag of the latest call only.
    */
   public class ShowLocationDialogCommand extends ViewCommand {
      public final boolean shouldGoToMap;

      ShowLocationDialogCommand(boolean shouldGoToMap) {
         super("showLocationDialog", AddToEndSingleStrategy.class);
         this.shouldGoToMap = shouldGoToMap;
      }

      @Override
      public void apply(MvpView mvpView) {
         ((MainView) mvpView).showLocationDialog(shouldGoToMap);
      }
   }

   /**
    * Holds the text of the latest call only.
    */
   public class ShowLocationNotAvailablePopupCommand extends ViewCommand {
      public final String message;

      ShowLocationNotAvailablePopupCommand(String message) {
         super("showLocationNotAvailablePopup", AddToEndSingleStrategy.class);
         this.message = message;
      }

      @Override
      public void apply(MvpView mvpView) {
         ((MainView) mvpView).showLocationNotAvailablePopup(message);
      }
   }

   /**
    * Skip strategy: never stored in the queue.
    */
   public class ShowOrderDetailsCommand extends ViewCommand {
      public final Long orderId;
      public final boolean isScrollRequired;

      ShowOrderDetailsCommand(Long orderId, boolean isScrollRequired) {
         super("showOrderDetails", SkipStrategy.class);
         this.orderId = orderId;
         this.isScrollRequired = isScrollRequired;
      }

      @Override
      public void apply(MvpView mvpView) {
         ((MainView) mvpView).showOrderDetails(orderId, isScrollRequired);
      }
   }

   /**
    * Stays queued after delivery.
    */
   public class ShowOrderLastDetailCommand extends ViewCommand {
      ShowOrderLastDetailCommand() {
         super("showOrderLastDetail", AddToEndSingleStrategy.class);
      }

      @Override
      public void apply(MvpView mvpView) {
         ((MainView) mvpView).showOrderLastDetail();
      }
   }

   /**
    * Skip strategy: never stored in the queue.
    */
   public class ShowProfileCommand extends ViewCommand {
      ShowProfileCommand() {
         super("showProfile", SkipStrategy.class);
      }

      @Override
      public void apply(MvpView mvpView) {
         ((MainView) mvpView).showProfile();
      }
   }

   /**
    * Skip strategy: never stored in the queue.
    */
   public class ShowProfileCardRegisterCommand extends ViewCommand {
      ShowProfileCardRegisterCommand() {
         super("showProfileCardRegister", SkipStrategy.class);
      }

      @Override
      public void apply(MvpView mvpView) {
         ((MainView) mvpView).showProfileCardRegister();
      }
   }

   /**
    * Skip strategy: never stored in the queue.
    */
   public class ShowProfileCardsCommand extends ViewCommand {
      ShowProfileCardsCommand() {
         super("showProfileCards", SkipStrategy.class);
      }

      @Override
      public void apply(MvpView mvpView) {
         ((MainView) mvpView).showProfileCards();
      }
   }

   /**
    * Skip strategy: never stored in the queue.
    */
   public class ShowProfileChangeNameCommand extends ViewCommand {
      ShowProfileChangeNameCommand() {
         super("showProfileChangeName", SkipStrategy.class);
      }

      @Override
      public void apply(MvpView mvpView) {
         ((MainView) mvpView).showProfileChangeName();
      }
   }

   /**
    * The newest code replaces any earlier queued one.
    */
   public class ShowShareCodeCommand extends ViewCommand {
      public final String code;

      ShowShareCodeCommand(String code) {
         super("showShareCode", AddToEndSingleStrategy.class);
         this.code = code;
      }

      @Override
      public void apply(MvpView mvpView) {
         ((MainView) mvpView).showShareCode(code);
      }
   }

   /**
    * Stays queued after delivery until replaced.
    */
   public class ShowSuccessMessageCommand extends ViewCommand {
      public final Message message;

      ShowSuccessMessageCommand(Message message) {
         super("showSuccessMessage", AddToEndSingleStrategy.class);
         this.message = message;
      }

      @Override
      public void apply(MvpView mvpView) {
         ((MainView) mvpView).showSuccessMessage(message);
      }
   }

   /**
    * The amount field holds the restaurantId passed to showTipsOfferDialog.
    */
   public class ShowTipsOfferDialogCommand extends ViewCommand {
      public final long amount;

      ShowTipsOfferDialogCommand(long amount) {
         super("showTipsOfferDialog", AddToEndSingleStrategy.class);
         this.amount = amount;
      }

      @Override
      public void apply(MvpView mvpView) {
         ((MainView) mvpView).showTipsOfferDialog(amount);
      }
   }

   /**
    * Argument-free; stays queued after delivery.
    */
   public class ShowTurnOnNotificationsDialogCommand extends ViewCommand {
      ShowTurnOnNotificationsDialogCommand() {
         super("showTurnOnNotificationsDialog", AddToEndSingleStrategy.class);
      }

      @Override
      public void apply(MvpView mvpView) {
         ((MainView) mvpView).showTurnOnNotificationsDialog();
      }
   }

   /**
    * Skip strategy: never stored in the queue.
    */
   public class StartAuthorizationCommand extends ViewCommand {
      public final EventSource source;

      StartAuthorizationCommand(EventSource source) {
         super("startAuthorization", SkipStrategy.class);
         this.source = source;
      }

      @Override
      public void apply(MvpView mvpView) {
         ((MainView) mvpView).startAuthorization(source);
      }
   }

   /**
    * Cleared from the queue after one delivery.
    */
   public class SwitchToMapTabCommand extends ViewCommand {
      public final EventSource source;

      SwitchToMapTabCommand(EventSource source) {
         super("switchToMapTab", OneExecutionStateStrategy.class);
         this.source = source;
      }

      @Override
      public void apply(MvpView mvpView) {
         ((MainView) mvpView).switchToMapTab(source);
      }
   }

   /**
    * Holds the code and event source until its single delivery.
    */
   public class TryAddDishToCartCommand extends ViewCommand {
      public final String code;
      public final EventSource eventSource;

      TryAddDishToCartCommand(String code, EventSource eventSource) {
         super("tryAddDishToCart", OneExecutionStateStrategy.class);
         this.code = code;
         this.eventSource = eventSource;
      }

      @Override
      public void apply(MvpView mvpView) {
         ((MainView) mvpView).tryAddDishToCart(code, eventSource);
      }
   }
}
