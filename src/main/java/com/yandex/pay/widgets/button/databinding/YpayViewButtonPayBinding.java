/*
 * Binds the pay button's layout to typed view fields. inflate adds the layout into a given parent
 * and then calls bind on that parent. bind looks up eight required child views by identifier and
 * passes them, with the root, to the private constructor. A lookup that finds nothing ends with a
 * NullPointerException naming the missing resource, so a built binding holds only non-null views.
 * Because inflate binds the parent, getRoot on such a binding returns that parent rather than a
 * view of its own.
 */
package com.yandex.pay.widgets.button.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yandex.pay.widgets.button.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class YpayViewButtonPayBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final FrameLayout containerContent;

    @NonNull
    public final LinearLayout containerData;

    @NonNull
    public final LinearLayout containerTitle;

    @NonNull
    public final ImageView imageLogo;

    @NonNull
    public final ImageView progressLoading;

    @NonNull
    public final TextView textErrorMessage;

    @NonNull
    public final TextView textSubtitle;

    @NonNull
    public final TextView textTitle;

    private YpayViewButtonPayBinding(
            @NonNull View rootView,
            @NonNull FrameLayout containerContent,
            @NonNull LinearLayout containerData,
            @NonNull LinearLayout containerTitle,
            @NonNull ImageView imageLogo,
            @NonNull ImageView progressLoading,
            @NonNull TextView textErrorMessage,
            @NonNull TextView textSubtitle,
            @NonNull TextView textTitle
    ) {
        this.rootView = rootView;
        this.containerContent = containerContent;
        this.containerData = containerData;
        this.containerTitle = containerTitle;
        this.imageLogo = imageLogo;
        this.progressLoading = progressLoading;
        this.textErrorMessage = textErrorMessage;
        this.textSubtitle = textSubtitle;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static YpayViewButtonPayBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that, after a break, it still holds the
        // identifier of the failed lookup, which the error message then names.
        int id;

        // Lookups run in a fixed order, and the first absent view breaks out of this block, so
        // only that one is reported. If both containerData and textTitle are missing, the message
        // names containerData. Getting through the whole block returns the binding and skips the
        // throw below.
        missingId:
        {
            id = R.id.containerContent;
            FrameLayout containerContent = ViewBindings.findChildViewById(
                    rootView,
                    id
            );
            if (containerContent == null) {
                break missingId;
            }

            id = R.id.containerData;
            LinearLayout containerData = ViewBindings.findChildViewById(
                    rootView,
                    id
            );
            if (containerData == null) {
                break missingId;
            }

            id = R.id.containerTitle;
            LinearLayout containerTitle = ViewBindings.findChildViewById(
                    rootView,
                    id
            );
            if (containerTitle == null) {
                break missingId;
            }

            id = R.id.imageLogo;
            ImageView imageLogo = ViewBindings.findChildViewById(
                    rootView,
                    id
            );
            if (imageLogo == null) {
                break missingId;
            }

            id = R.id.progressLoading;
            ImageView progressLoading = ViewBindings.findChildViewById(
                    rootView,
                    id
            );
            if (progressLoading == null) {
                break missingId;
            }

            id = R.id.textErrorMessage;
            TextView textErrorMessage = ViewBindings.findChildViewById(
                    rootView,
                    id
            );
            if (textErrorMessage == null) {
                break missingId;
            }

            id = R.id.textSubtitle;
            TextView textSubtitle = ViewBindings.findChildViewById(
                    rootView,
                    id
            );
            if (textSubtitle == null) {
                break missingId;
            }

            id = R.id.textTitle;
            TextView textTitle = ViewBindings.findChildViewById(
                    rootView,
                    id
            );
            if (textTitle == null) {
                break missingId;
            }

            return new YpayViewButtonPayBinding(
                    rootView,
                    containerContent,
                    containerData,
                    containerTitle,
                    imageLogo,
                    progressLoading,
                    textErrorMessage,
                    textSubtitle,
                    textTitle
            );
        }

        // getResourceName turns the numeric identifier into its resource name, so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(
            "Missing required view with ID: ".concat(missingId)
        );
    }

    @NonNull
    public static YpayViewButtonPayBinding inflate(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent
    ) {
        // Null is rejected up front because the parent is both where the layout gets attached and
        // the view that bind later searches for children.
        if (parent == null) {
            throw new NullPointerException("parent");
        }

        // With a non-null parent, this two-argument inflate attaches the inflated views to it,
        // which is why bind then searches the parent itself.
        inflater.inflate(
                R.layout.ypay_view_button_pay,
            parent
        );
        return bind(parent);
    }
}
