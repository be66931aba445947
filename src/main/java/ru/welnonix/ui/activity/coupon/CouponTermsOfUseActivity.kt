/*
 * Shows a coupon's terms of use. onCreate sets the layout and makes the close button finish the
 * activity, and the injected presenter supplies the text through fillTermsOfUseText.
 */
package ru.welnonix.ui.activity.coupon

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import moxy.presenter.InjectPresenter

import ru.welnonix.R
import ru.welnonix.mvp.presenter.coupon.CouponTermsOfUsePresenter
import ru.welnonix.mvp.view.coupon.CouponTermsOfUseView
import ru.welnonix.ui.activity.base.BaseActivity

class CouponTermsOfUseActivity : BaseActivity(), CouponTermsOfUseView {
    @InjectPresenter
    lateinit var presenter: CouponTermsOfUsePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coupon_terms_of_use)

        findViewById<ImageView>(R.id.termsOfUseCloseButton).setOnClickListener { finish() }
    }

    /**
     * Looks up the TextView on each call, so it relies on setContentView having already run in
     * onCreate.
     */
    override fun fillTermsOfUseText(text: String) {
        findViewById<TextView>(R.id.termsOfUseText).text = text
    }
}
