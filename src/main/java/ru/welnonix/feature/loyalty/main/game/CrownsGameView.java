package ru.welnonix.feature.loyalty.main.game;

import ru.welnonix.feature.base.LoadingView;

/**
 * CrownsGameView - Интерфейс, отвечающий за отображение экрана игры
 */
public interface CrownsGameView extends LoadingView {
    void showPrize(int prize);
    void updateInfoText(String infoText);
}
