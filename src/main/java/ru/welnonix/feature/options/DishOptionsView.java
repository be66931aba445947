/*
 * Contract for the dish options screen. Besides the loading calls of LoadingView, it closes
 * itself, opens a coupon constructor or a dish detail screen, renders a state and a title, and
 * shows info messages.
 */
package ru.welnonix.feature.options;

import analytics.screen.EventSource;

import ui.dishoptions.DishOptionsState;

import ru.welnonix.common.message_controller.data.Message;
import ru.welnonix.domain.model.analytics.SourceType;
import ru.welnonix.domain.model.menu.IDish;
import ru.welnonix.feature.base.LoadingView;

public interface DishOptionsView extends LoadingView {
   void closeView();

   void openCouponConstructor(IDish dish);

   void openDishDetailView(SourceType sourceType, EventSource analyticsParams, IDish dish, String stringArg1, String stringArg2);

   void renderState(DishOptionsState state);

   void renderTitle(String title);

   void showInfoMessage(Message message);
}
