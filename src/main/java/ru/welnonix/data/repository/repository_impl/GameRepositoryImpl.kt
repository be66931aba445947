/*
 * Holds one game round in singleton memory: the award and the images are set after a move and read
 * back later. The award and image getters throw IllegalStateException until their setter has run.
 * Partner images start as an empty map instead.
 */
package ru.welnonix.data.repository.repository_impl

import android.graphics.Bitmap
import javax.inject.Inject
import javax.inject.Singleton
import ru.welnonix.data.repository.repository_interface.GameRepository
import ru.welnonix.model.api.api_impl.json_model.game_kingo.JsonGameAward

/**
 * Keeps the game round in memory; a new app start begins with an empty one.
 */
@Singleton
class GameRepositoryImpl @Inject constructor() : GameRepository {

    private var award: JsonGameAward? = null
    private var prizeImage: Bitmap? = null
    private var couponImage: Bitmap? = null
    /**
     * Keys may be null. The setter stores the passed map itself, so changes the caller makes to it
     * later show through.
     */
    private var partnerImages: Map<Int?, Bitmap> = emptyMap()

    override fun getAward(): JsonGameAward = checkNotNull(award) { "No move was made" }

    override fun setAward(award: JsonGameAward) {
        this.award = award
    }

    /**
     * Returns the same stored award, so it fails the same way before setAward.
     */
    override fun getWinCoupon(): JsonGameAward = getAward()

    override fun getPrizeImage(): Bitmap = checkNotNull(prizeImage) { "The prize image is not loaded" }

    override fun setPrizeImage(prizeImage: Bitmap) {
        this.prizeImage = prizeImage
    }

    override fun getCouponImage(): Bitmap = checkNotNull(couponImage) { "The coupon image is not loaded" }

    override fun setCouponImage(couponImage: Bitmap) {
        this.couponImage = couponImage
    }

    override fun setPartnerImages(partnerImages: MutableMap<Int?, Bitmap>) {
        this.partnerImages = partnerImages
    }

    /**
     * Each call builds a new HashMap, so callers can change the result without touching the stored
     * map.
     */
    override fun getPartnersImages(): HashMap<Int?, Bitmap?> = HashMap(partnerImages)
}
