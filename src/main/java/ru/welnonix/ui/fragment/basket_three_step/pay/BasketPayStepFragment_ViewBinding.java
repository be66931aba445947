/*
 * Binds the pay-step fragment's view fields to views in its inflated layout, reads two alpha
 * values from resources, and later clears the view fields again. The constructor looks up each
 * view by id in source and writes it straight into a package-visible field of target. The fragment
 * can therefore rely on those fields only after this constructor returns and until unbind runs.
 * unbind nulls the same view fields and drops this object's reference to target, so a second call
 * fails instead of silently doing nothing.
 */
package ru.welnonix.ui.fragment.basket_three_step.pay;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.welnonix.R;

/**
 * Holds the fragment between bind and unbind. The fragment keeps this object as an Unbinder and
 * calls unbind when its view goes away.
 */
public class BasketPayStepFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields this binding writes. It is set in the constructor and nulled in
     * unbind, and that null is how a repeated unbind is detected.
     */
    private BasketPayStepFragment target;

    /**
     * Must run on the UI thread with the inflated layout as source. Each findRequiredView call
     * throws IllegalStateException if its id is absent from source, and the quoted string names
     * the field in that message. The AsType variant also checks the view's class. A layout that
     * drops or retypes one of these views therefore fails here, before any field is used.
     */
    @UiThread
    public BasketPayStepFragment_ViewBinding(BasketPayStepFragment target, View source) {
        this.target = target;

        target.scroll = Utils.findRequiredViewAsType(source, R.id.payStepBasketScroll, "field 'scroll'", ScrollView.class);
        target.doPayBtn = Utils.findRequiredView(source, R.id.payStepDoPayBtn, "field 'doPayBtn'");
        target.ordinaryPayBtn = Utils.findRequiredView(source, R.id.payStepOrdinaryPayBtn, "field 'ordinaryPayBtn'");
        target.vtbUnavailableState = Utils.findRequiredViewAsType(source, R.id.payStepVtbProblemContainer, "field 'vtbUnavailableState'", LinearLayout.class);
        target.vtbInfo = Utils.findRequiredViewAsType(source, R.id.payStepVtbInfoIcon, "field 'vtbInfo'", ImageView.class);
        target.samsungPayBtn = Utils.findRequiredView(source, R.id.payStepSamsungPayBtn, "field 'samsungPayBtn'");
        target.googlePayBtn = Utils.findRequiredView(source, R.id.payStepGooglePayBtn, "field 'googlePayBtn'");
        target.googlePayBtnContainer = Utils.findRequiredView(source, R.id.payStepGooglePayBtnContainer, "field 'googlePayBtnContainer'");
        target.totalSummContainer = Utils.findRequiredView(source, R.id.payStepHeadTotalSumContainer, "field 'totalSummContainer'");
        target.totalSummValue = Utils.findRequiredViewAsType(source, R.id.payStepHeadTotalSumValue, "field 'totalSummValue'", TextView.class);

        // These two fields are bound and cleared like the rest. They are grouped with blank lines
        // only, and nothing else sets them apart.
        target.totalBonusContainerKingClub = Utils.findRequiredView(source, R.id.payStepHeadBonusContainerKingClub, "field 'totalBonusContainerKingClub'");
        target.coronaBonusValueTv = Utils.findRequiredViewAsType(source, R.id.payStepHeadCoronaBonusValueTv, "field 'coronaBonusValueTv'", TextView.class);

        target.deferredOrderTimeContainer = Utils.findRequiredView(source, R.id.payStepHeadDeferredOrderTimeContainer, "field 'deferredOrderTimeContainer'");
        target.deferredOrderTime = Utils.findRequiredViewAsType(source, R.id.payStepHeadDeferredOrderTime, "field 'deferredOrderTime'", TextView.class);
        target.deferredOrderTimeClockIcon = Utils.findRequiredViewAsType(source, R.id.payStepHeadDeferredOrderTimeContainerClockIcon, "field 'deferredOrderTimeClockIcon'", ImageView.class);
        // The field name differs from the id it reads. Renaming either side must keep this
        // id-to-field pairing, or the fragment gets a different view.
        target.processOrderNowBtn = Utils.findRequiredView(source, R.id.payStepProcessTodayInfo, "field 'processOrderNowBtn'");
        target.deferredOrderContainer = Utils.findRequiredView(source, R.id.payStepDeferredOrderContainer, "field 'deferredOrderContainer'");
        target.deferredOrderTimeError = Utils.findRequiredView(source, R.id.payStepHeadDeferredOrderTimeError, "field 'deferredOrderTimeError'");
        target.loaderIndicator = Utils.findRequiredView(source, R.id.payStepLoaderIndicator, "field 'loaderIndicator'");
        target.paymentRecycler = Utils.findRequiredViewAsType(source, R.id.payStepPayRecycler, "field 'paymentRecycler'", RecyclerView.class);
        target.detailsPayDelivery = Utils.findRequiredView(source, R.id.payStepPayDelivery, "field 'detailsPayDelivery'");
        target.detailsPayDeliveryCost = Utils.findRequiredViewAsType(source, R.id.payStepPayDeliveryCost, "field 'detailsPayDeliveryCost'", TextView.class);

        // The alpha values come from dimen resources read as floats through the source view's
        // context. They are plain numbers, not view references, so unbind leaves them set.
        Context context = source.getContext();
        target.disabledAlpha = Utils.getFloat(context, R.dimen.disabled_alpha);
        target.enabledAlpha = Utils.getFloat(context, R.dimen.enabled_alpha);
    }

    /**
     * Marked CallSuper, so a subclass that overrides unbind must still call this one, or these
     * fields stay set.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before the field is cleared, so the nulling below still reaches the
        // fragment after this.target is gone.
        BasketPayStepFragment target = this.target;
        // A second unbind throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled in the same order they were bound. Only view references are
        // cleared; disabledAlpha and enabledAlpha keep their values.
        target.scroll = null;
        target.doPayBtn = null;
        target.ordinaryPayBtn = null;
        target.vtbUnavailableState = null;
        target.vtbInfo = null;
        target.samsungPayBtn = null;
        target.googlePayBtn = null;
        target.googlePayBtnContainer = null;
        target.totalSummContainer = null;
        target.totalSummValue = null;

        target.totalBonusContainerKingClub = null;
        target.coronaBonusValueTv = null;

        target.deferredOrderTimeContainer = null;
        target.deferredOrderTime = null;
        target.deferredOrderTimeClockIcon = null;
        target.processOrderNowBtn = null;
        target.deferredOrderContainer = null;
        target.deferredOrderTimeError = null;
        target.loaderIndicator = null;
        target.paymentRecycler = null;
        target.detailsPayDelivery = null;
        target.detailsPayDeliveryCost = null;
    }
}
