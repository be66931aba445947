/*
 * Holds the player's Kingo game state taken from JsonGameData: move status, grand prize, current
 * index, QR minimum cost, ban and lottery flags, an optional error body, links and partners. Only
 * the move status and current index change after construction, through the setters or
 * updateDataAfterMove.
 */
package ru.welnonix.model.api.api_impl;

import java.util.List;

import ru.welnonix.model.api.api_impl.json_model.game_kingo.JsonGameData;
import ru.welnonix.model.api.api_impl.json_model.game_kingo.JsonGameError;
import ru.welnonix.model.api.api_impl.json_model.game_kingo.JsonGameMoveResponse;
import ru.welnonix.model.api.api_impl.json_model.game_kingo.JsonGamePartner;
import ru.welnonix.model.api.api_interface.IGameData;

public class GameData implements IGameData {

    /**
     * Used when the server sends -1 as the QR minimum cost.
     */
    public static final int QR_DEFAULT_MIN_COST = 50;

    private GameMoveStatus moveStatus;

    private GameGrand grand;

    private int currentIndex, qrMinCost;

    private boolean userParticipatedInLottery, isUserBanned;

    private JsonGameError gameError;

    private String howToPlayUrl;
    private String termsUrl;

    private List<JsonGamePartner> partners;

    public GameData(JsonGameData data) {

        moveStatus = data.getMoveStatus();
        grand = data.getGrand();
        currentIndex = data.getCurrentIndex();
        qrMinCost = data.getQrMinCost();
        userParticipatedInLottery = data.isUserParticipatedInLottery();
        isUserBanned = data.isUserBanned();
        gameError = data.getErrorBody();
        howToPlayUrl = data.getHowToPlayUrl();
        termsUrl = data.getTermsUrl();
        partners = data.getPartners();
    }

    @Override
    public int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    public JsonGameError getErrorBody() {
        return gameError;
    }

    @Override
    public GameGrand getGrand() {
        return grand;
    }

    @Override
    public List<GameWinner> getGrandWinners() {
        return grand.getWinners();
    }

    @Override
    public String getHowToPlayUrl() {
        return howToPlayUrl;
    }

    @Override
    public GameMoveStatus getMoveStatus() {
        return moveStatus;
    }

    @Override
    public List<JsonGamePartner> getPartners() {
        return partners;
    }

    /**
     * -1 is replaced by the default, so -1 gives 50, while any other value, 0 included, is
     * returned unchanged.
     */
    @Override
    public int getQRMinCost() {
        return qrMinCost == -1 ? QR_DEFAULT_MIN_COST : qrMinCost;
    }

    @Override
    public String getTermsUrl() {
        return termsUrl;
    }

    /**
     * hasBlockWarning, isBlocked and isUserBanned all read the same flag, so they always agree.
     */
    @Override
    public boolean hasBlockWarning() {
        return isUserBanned;
    }

    /**
     * Same flag as hasBlockWarning and isUserBanned.
     */
    @Override
    public boolean isBlocked() {
        return isUserBanned;
    }

    /**
     * An error is reported only by the presence of an error body, not by any of the other fields.
     */
    @Override
    public boolean isGameError() {
        return gameError != null;
    }

    @Override
    public boolean isUserBanned() {
        return isUserBanned;
    }

    @Override
    public boolean isUserParticipatedInLottery() {
        return userParticipatedInLottery;
    }

    @Override
    public void setCurrentIndex(int index) {
        currentIndex = index;
    }

    @Override
    public void setMoveStatus(GameMoveStatus moveStatus) {
        this.moveStatus = moveStatus;
    }

    /**
     * The move status is always replaced. An index of 0 in the response is taken as no index, so
     * the current index is kept; for example, currentIndex 4 with response index 0 stays 4, while
     * response index 7 sets it to 7.
     */
    @Override
    public void updateDataAfterMove(JsonGameMoveResponse response) {
        setMoveStatus(response.getMoveStatus());
        if (response.getIndex() != 0) {
            setCurrentIndex(response.getIndex());
        }
    }
}
