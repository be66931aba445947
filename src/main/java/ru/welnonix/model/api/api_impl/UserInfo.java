/*
 * Converts one parsed JsonUserData into the profile model in a single constructor pass. The
 * constructor builds the general user data, the bonus cards chosen by card type, the private
 * promo, the ads and the hotspot data. The getters return these stored objects and lists directly.
 * getActiveBonusCard scans the cards kept by the constructor, which stay in server order.
 */
package ru.welnonix.model.api.api_impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import ru.welnonix.data.network.model.payment.JsonBkCardBalanceResponse;
import ru.welnonix.domain.model.payment.bonuscard.IBonusCard;
import ru.welnonix.domain.model.payment.bonuscard.KingClubCard;
import ru.welnonix.domain.model.payment.bonuscard.MindBoxCard;
import ru.welnonix.domain.model.payment.bonuscard.PlusTechCard;
import ru.welnonix.model.api.api_impl.json_model.JsonBkCardInstanceResponse;
import ru.welnonix.model.api.api_impl.json_model.JsonUserAd;
import ru.welnonix.model.api.api_impl.json_model.JsonUserData;
import ru.welnonix.model.api.api_impl.json_model.JsonUserPromo;
import ru.welnonix.model.api.api_impl.json_model.JsonUserSubscribeInfo;
import ru.welnonix.domain.model.profile.BonusCardStatus;
import ru.welnonix.model.api.api_interface.IUserInfo;

public class UserInfo implements IUserInfo {
    private GeneralUserData generalUserData;
    private List<IBonusCard> bonusCards;
    /**
     * Copied unchanged from the server's bonus status field.
     */
    private long bonusProgramStatus;
    private UserPrivatePromo userPrivatePromo;
    private List<UserAd> userAds;
    private HotWifiData hotWifiData;

    public UserInfo(JsonUserData jsonUser) {
        bonusCards = new ArrayList<>();
        userAds = new ArrayList<>();

        JsonUserSubscribeInfo jsonUserSubscribeInfo = jsonUser.getSubscribeInfo();
        UserSubscribeInfo subscribeInfo = null;
        if (jsonUserSubscribeInfo != null) {
            // Boolean.TRUE.equals maps a null flag to false, so each channel is enabled only when
            // the server sent true.
            subscribeInfo = new UserSubscribeInfo(Boolean.TRUE.equals(jsonUserSubscribeInfo.getEmail()),
                    Boolean.TRUE.equals(jsonUserSubscribeInfo.getMobilePush()),
                    Boolean.TRUE.equals(jsonUserSubscribeInfo.getSms()));
        }

        // The second argument is always "". Avatar and birth date are normalised from null to "",
        // while the other fields pass through as received.
        generalUserData = new GeneralUserData(jsonUser.getId(), "", jsonUser.getName(),
                jsonUser.getAvatar() == null ? "" : jsonUser.getAvatar(),
                jsonUser.getPhone(),
                jsonUser.getBirthDate() == null ? "" : jsonUser.getBirthDate(),
                jsonUser.getEmail(), jsonUser.getEmailNext(), jsonUser.getMgmPromoCode(),
                jsonUser.isSubscribe(),
                subscribeInfo
        );

        for (JsonBkCardInstanceResponse cardResponse : jsonUser.getBonusCards()) {

            IBonusCard bonusCard = null;

            // Card types are matched by exact, case-sensitive string; a type other than these
            // three produces no card and is skipped.
            if (cardResponse.getCardType().equals("plustech")) {
                bonusCard = new PlusTechCard(toBalanceResponse(cardResponse));
            } else if (cardResponse.getCardType().equals("mindbox")) {
                bonusCard = new MindBoxCard(toBalanceResponse(cardResponse));
            } else if (cardResponse.getCardType().equals("kingclub")) {
                bonusCard = new KingClubCard(toBalanceResponse(cardResponse));
            }

            if (bonusCard != null) {
                bonusCards.add(bonusCard);
            }
        }

        // Assigned unchanged from jsonUser.getBonusStatus().
        bonusProgramStatus = jsonUser.getBonusStatus();

        JsonUserPromo jsonUserPromo = jsonUser.getPromo();
        if (jsonUserPromo != null) {
            // The user's referral code comes from the user object, not the promo block, and the
            // remaining promo fields are copied from JsonUserPromo. When the block is absent,
            // userPrivatePromo stays null.
            userPrivatePromo = new UserPrivatePromo(
                    jsonUser.getMgmPromoCode(), jsonUserPromo.getCounter(), jsonUserPromo.getInviteText(),
                    jsonUserPromo.getCondition(), jsonUserPromo.getGift(), jsonUserPromo.getPromoLink());
        }

        List<JsonUserAd> jsonUserAds = jsonUser.getAds();
        // A null ad list leaves userAds empty rather than null.
        if (jsonUserAds != null) {
            for (JsonUserAd jsonAd : jsonUserAds) {
                userAds.add(new UserAd(jsonAd.getId(), jsonAd.getTitle(), jsonAd.getDescription(),
                        jsonAd.getLink(), jsonAd.getImage()));
            }
        }

        // Null values default to false and "", so getHotWifiData always returns a non-null object,
        // as its @NonNull annotation declares.
        this.hotWifiData = new HotWifiData(
                jsonUser.getHotWifi() != null ? jsonUser.getHotWifi() : false,
                jsonUser.getKeyid() != null ? jsonUser.getKeyid() : "",
                jsonUser.getMac() != null ? jsonUser.getMac() : ""
        );
    }

    @Nullable
    @Override
    public IBonusCard getActiveBonusCard() {
        // Returns the first card whose status is ACTIVE, in server order, or null if none is
        // active or the list is empty.
        for (IBonusCard card : bonusCards) {
            if (card.getStatus() == BonusCardStatus.ACTIVE) {
                return card;
            }
        }

        return null;
    }

    @Override
    public List<IBonusCard> getBonusCards() {
        return bonusCards;
    }

    @Override
    public long getBonusProgramStatus() {
        return bonusProgramStatus;
    }

    @Override
    public GeneralUserData getGeneralUserData() {
        return generalUserData;
    }

    @NonNull
    @Override
    public HotWifiData getHotWifiData() {
        return hotWifiData;
    }

    @Override
    public List<UserAd> getUserAds() {
        return userAds;
    }

    @Override
    public UserPrivatePromo getUserPromo() {
        return userPrivatePromo;
    }

    /**
     * Copies the type, number, balance and status of a card into the balance-response form that
     * the card classes are constructed from.
     */
    private static JsonBkCardBalanceResponse toBalanceResponse(JsonBkCardInstanceResponse cardResponse) {
        return new JsonBkCardBalanceResponse(cardResponse.getCardType(), cardResponse.getCardNumber(),
                cardResponse.getBalance(), cardResponse.getBonusCardStatus());
    }
}
