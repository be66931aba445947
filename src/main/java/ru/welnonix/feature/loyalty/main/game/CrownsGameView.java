package ru.welnonix.feature.loyalty.main.game;

import ru.welnonix.feature.base.LoadingView;
import ru.welnonix.common.view.ErrorView;

/**
 * CrownsGameView - Интерфейс, отвечающий за отображение экрана игры
 */
public interface CrownsGameView extends LoadingView, ErrorView {
    void showPrize(int prize);
    void updateInfoText(String infoText);
}
