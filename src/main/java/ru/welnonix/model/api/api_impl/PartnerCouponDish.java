/*
 * Extends a coupon with partner terms of use and a link from the partner coupon JSON, and shows
 * the terms as the coupon description.
 */
package ru.welnonix.model.api.api_impl;

import ru.welnonix.model.api.api_impl.json_model.JsonPartnerCouponDish;
import ru.welnonix.util.TextUtil;

public class PartnerCouponDish extends CouponDish {

    private String termOfUse;
    private String link;

    public PartnerCouponDish(JsonPartnerCouponDish jsonCoupon, CouponType couponType)
    {
        super(jsonCoupon, couponType);
        termOfUse = jsonCoupon.getTermsOfUse();
        link = jsonCoupon.getLink();

    }

    private String getTermOfUse()
    {
        return TextUtil.orEmpty(termOfUse);
    }

    @Override
    public String getDescription()
    {
        // The description shown is the partner terms of use, not the parent coupon's description.
        return getTermOfUse();
    }

    public String getLink() {
        return link;
    }
}
