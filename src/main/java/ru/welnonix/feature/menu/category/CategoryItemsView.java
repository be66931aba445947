/*
 * Lists the calls a presenter makes on the category screen; the loading calls come from
 * LoadingView.
 */
package ru.welnonix.feature.menu.category;

import ru.welnonix.common.message_controller.data.Message;
import ru.welnonix.feature.base.LoadingView;

public interface CategoryItemsView extends LoadingView {
    void closeScreen();

    void setState(CategoryState categoryState);

    void showInfoMassage(Message message);
}
