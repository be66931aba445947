/*
 * Binds the ypay_logo layout to typed fields: inflate builds the view tree from the layout
 * resource and passes its root to bind, which finds the Lottie child by ID and returns a binding
 * holding the root and that child, or throws if the child is absent.
 */
package com.yandex.pay.core.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.yandex.pay.core.design.R;

/**
 * @see R.layout#ypay_logo
 */
public final class YpayLogoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the same object as rootView, because bind casts the root itself into this field.
     */
    @NonNull
    public final ConstraintLayout ypayFramelayout;

    @NonNull
    public final LottieAnimationView ypayLogoLoader;

    private YpayLogoBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout ypayFramelayout,
            @NonNull LottieAnimationView ypayLogoLoader) {
        this.rootView = rootView;
        this.ypayFramelayout = ypayFramelayout;
        this.ypayLogoLoader = ypayLogoLoader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static YpayLogoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and leaves the view detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static YpayLogoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and adds the view afterwards, so the returned root is
        // the inflated view itself and not the parent; a parent must be given when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.ypay_logo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static YpayLogoBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block means the required child view is missing.
        missingId: {
            // The root view must itself be a ConstraintLayout, otherwise this cast throws
            // ClassCastException.
            ConstraintLayout ypayFramelayout = (ConstraintLayout) rootView;

            id = R.id.ypay_logo_loader;
            LottieAnimationView ypayLogoLoader = ViewBindings.findChildViewById(rootView, id);
            if (ypayLogoLoader == null) {
                break missingId;
            }

            return new YpayLogoBinding((ConstraintLayout) rootView, ypayFramelayout, ypayLogoLoader);
        }
        // Turns the numeric ID into its resource name so the exception message names the missing
        // view.
        String idName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
}
