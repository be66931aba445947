/*
 * Contract that the coupon assembly presenter drives: initial and refreshed coupon content, button
 * states, messages, navigation to related screens and closing, plus the loading calls inherited
 * from LoadingView. The nested defaults class lets a caller omit trailing arguments of closeScreen
 * and applyMainBtnState by passing a bit mask in which bit 1 stands for the first parameter and
 * bit 2 for the second.
 */
package ru.welnonix.feature.coupon_assembly;

import coupon.assembly.CouponAssemblyScreenState;
import coupon.assembly.ui.CouponAssemblyContentUi;
import coupon.assembly.ui.ModifierPriceState;
import ru.welnonix.common.message_controller.data.Message;
import ru.welnonix.domain.model.favorites.FavoriteDishState;
import ru.welnonix.domain.model.menu.IDish;
import ru.welnonix.feature.base.LoadingView;
import ru.welnonix.feature.menu.upsale.UpsaleParent;

public interface CouponAssemblyView extends LoadingView {
   void initScreen(CouponAssemblyScreenState initData);

   void showAddAddressScreen(IDish dish);

   void applyFavoriteBtnState(FavoriteDishState state);

   void showInfoMessage(Message message);

   void openReplacementScreen(String couponNumber, String pin, String productId);

   void showActualCouponContent(CouponAssemblyContentUi content);

   void openDetailsScreen(IDish dish);

   void showMyAddressesScreen();

   void showRestaurantsMap(IDish dish);

   void showDescription(String description);

   void closeScreen(boolean animated, UpsaleParent upsaleResult);

   void applyMainBtnState(ModifierPriceState buttonState, boolean enabled);

   void closeScreenCouponUnavailable(String errorMessage);

   void showFavoriteDishesButton(boolean showFavorites);

   // Helpers that fill in omitted default arguments, selected by the bit mask.
   public abstract static class CouponAssemblyViewDefaults {
      /**
       * A non-null superCall is rejected before any default is applied. Example: mask 3 sets both
       * bits, so whatever was passed is replaced and closeScreen(true, null) is called; mask 0
       * forwards both arguments unchanged.
       */
      public static void closeScreenDefaults(CouponAssemblyView view, boolean animated, UpsaleParent upsaleResult, int defaultsMask, Object superCall) {
         if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: closeScreen");
         } else {
            if ((defaultsMask & 1) != 0) {
               animated = true;
            }

            if ((defaultsMask & 2) != 0) {
               upsaleResult = (UpsaleParent)null;
            }

            view.closeScreen(animated, upsaleResult);
         }
      }

      public static void applyMainBtnStateDefaults(CouponAssemblyView view, ModifierPriceState buttonState, boolean enabled, int defaultsMask, Object superCall) {
         if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: applyMainBtnState");
         } else {
            // Only bit 2 has a default here; buttonState is always passed through. Example: mask 2
            // with any enabled value yields applyMainBtnState(buttonState, false).
            if ((defaultsMask & 2) != 0) {
               enabled = false;
            }

            view.applyMainBtnState(buttonState, enabled);
         }
      }
   }
}
