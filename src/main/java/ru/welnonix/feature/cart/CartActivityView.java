/*
 * Contract for the cart activity screen. It covers closing the cart, loading indicators, moving
 * between steps and tracking completed ones, authorization, maps, and the dialogs and popups shown
 * over the cart. The nested CartActivityViewDefaults supplies a default for the resetOnBack
 * argument of updateCompletedStepsCount when a caller leaves it out.
 */
package ru.welnonix.feature.cart;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;

import ru.welnonix.domain.model.order.cart.CartDeliveryState;
import ru.welnonix.feature.cart.common.CookingDelayPickerSlideDownDialog;
import ru.welnonix.feature.cart.common.cardpicker.CardPickerSlideDownDialog;
import ru.welnonix.feature.cart.details.take_out.DeliveryOrderPickCarSlideDownDialog;
import ru.welnonix.feature.cart.details.take_out.DeliveryOrderPickTableSlideDownDialog;
import ru.welnonix.feature.cart.total.DeliveryTotalAmountDialogArgs;

public interface CartActivityView {

  void closeCart();

  void closeCartAndGoToMenu();

  void closeCartWithSuccessResult();

  void showLoading();

  void hideLoading();

  void showLoaderFragment();

  void hideLoaderFragment();

  void showCurrentRestaurantNotEqualNearest();

  void showOrderDetailMap();

  void setCurrentFragmentPosition(int position);

  void openStep(int position);

  void updateCartProgressBarOnPositionChanged(int position);

  void updateCompletedStepsCount(int currentStepPosition, boolean resetOnBack);

  void startAuthorization();

  void changeOrderTypeOnSecondStep();

  void blockCartScrollByMap();

  void showEmptyDeliveryInformationError(CartDeliveryState cartDeliveryState);

  void showCardsPickerDialog(CardPickerSlideDownDialog dialog, String tag);

  void showOrderTimePicker(CookingDelayPickerSlideDownDialog dialog, String tag);

  void openRestaurantMapWithNearestFilter();

  void showTotalAmountDialog(DeliveryTotalAmountDialogArgs name);

  void showPopupInContainerIfNotAdded(AppCompatDialogFragment dialog, String tag);

  void showPopupInContainerNow(AppCompatDialogFragment dialog, String tag);

  void showModalFragment(Fragment fragment, String tag);

  void showServiceFee();

  void showAddBankCardScreen(int resultCode);

  void showClearCartPopup();

  void showDeliveryOrderSelectTable(DeliveryOrderPickTableSlideDownDialog.TableSelectionListener listener);

  void showDeliveryOrderPickCar(DeliveryOrderPickCarSlideDownDialog.OnDeliveryParkingListener listener, String resultKey);

  /**
   * Static helper that fills in omitted arguments for callers, using a bit mask to mark which
   * arguments were left out.
   */
  abstract class CartActivityViewDefaults {

      // Applies the default value of resetOnBack when its bit is set in the mask
      public static void updateCompletedStepsCount(CartActivityView instance, int completedStepsCount, boolean resetOnBack, int mask, Object kk) {
          // A non-null last argument marks a super call that asks for defaults, which this helper
          // cannot serve, so it throws UnsupportedOperationException.
          if (kk != null) {
              throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateCompletedStepsCount");
          }
          // Bit 0x2 marks the second argument. For example, mask 2 with resetOnBack true calls
          // updateCompletedStepsCount(n, false), while mask 0 keeps true.
          if ((mask & 0x2) != 0) {
              resetOnBack = false;
          }

          // No other bit is checked, so the first argument is always passed through as given.
          instance.updateCompletedStepsCount(completedStepsCount, resetOnBack);
      }
  }
}
