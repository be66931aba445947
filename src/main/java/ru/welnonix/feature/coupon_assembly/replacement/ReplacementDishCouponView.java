/*
 * Contract the presenter drives for the replacement-dish screen: loading state inherited from
 * LoadingView, rendering the dish list, opening a dish info dialog and closing.
 */
package ru.welnonix.feature.coupon_assembly.replacement;

import java.util.List;

import coupon.assembly.ui.CouponAssemblyDishUi;

import ru.welnonix.feature.base.LoadingView;

public interface ReplacementDishCouponView extends LoadingView {

   void renderDishes(List<CouponAssemblyDishUi> items);

   void openDishInfoDialog(String dishTitle, String dishAdditionalTitle, String imageUrl, Long bestBefore);

   void closeScreen();
}
