package ru.welnonix.data.repository.repository_interface;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

import ru.welnonix.model.api.api_impl.json_model.game_kingo.JsonGameAward;

/**
 * What one round of the crown game hands from screen to screen: the partners' pictures loaded on
 * the game screen, the award of the last move and the pictures of its card and coupon.
 */
public interface GameRepository {

    JsonGameAward getAward();

    void setAward(JsonGameAward award);

    /**
     * The coupon the last move won.
     */
    JsonGameAward getWinCoupon();

    Bitmap getPrizeImage();

    void setPrizeImage(Bitmap prizeImage);

    Bitmap getCouponImage();

    void setCouponImage(Bitmap couponImage);

    /**
     * Keeps the map itself, so pictures that arrive later appear in it.
     */
    void setPartnerImages(Map<Integer, Bitmap> partnerImages);

    /**
     * A copy of the partners' pictures by partner id.
     */
    HashMap<Integer, Bitmap> getPartnersImages();
}
