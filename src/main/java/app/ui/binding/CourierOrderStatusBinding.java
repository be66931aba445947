/*
 * Binds four child views, found by ID under a given root, into typed fields and keeps that root
 * for getRoot. inflate inflates the courier_order_status layout straight into the supplied parent
 * and then binds the parent itself, so the parent becomes the binding's root. bind on its own
 * works on a tree that is already inflated. A missing child ends in a NullPointerException naming
 * its resource.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.welnonix.common.ui.button.ButtonView;
import ru.welnonix.feature.delivery.courier.view.OrderStatusBar;

public final class CourierOrderStatusBinding implements ViewBinding {
    private final View root;
    /**
     * Holds the view with ID body_tv, while footerText holds the view with ID title_tv. The IDs in
     * bind, not the field names, decide which view each field holds.
     */
    public final MaterialTextView titleText;
    public final ButtonView actionButton;
    public final OrderStatusBar statusBar;
    public final MaterialTextView footerText;

    private CourierOrderStatusBinding(View root, MaterialTextView titleText, ButtonView actionButton, OrderStatusBar statusBar, MaterialTextView footerText) {
        this.root = root;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.statusBar = statusBar;
        this.footerText = footerText;
    }

    /**
     * Checks body_tv, details_btn, status_bar_view and title_tv in that order and throws at the
     * first one that is missing. root is stored without a cast, so any View type is accepted as
     * the root.
     */
    public static CourierOrderStatusBinding bind(View root) {
        // Starts at the ID of the last lookup, but every failing branch assigns its own ID before
        // the throw.
        int i = R.id.title_tv;
        MaterialTextView materialTextView = ViewBindings.findChildViewById(root, R.id.body_tv);
        if (materialTextView != null) {
            ButtonView buttonView = ViewBindings.findChildViewById(root, R.id.details_btn);
            if (buttonView != null) {
                OrderStatusBar orderStatusBar = ViewBindings.findChildViewById(root, R.id.status_bar_view);
                if (orderStatusBar != null) {
                    MaterialTextView materialTextView2 = ViewBindings.findChildViewById(root, R.id.title_tv);
                    if (materialTextView2 != null) {
                        return new CourierOrderStatusBinding(root, materialTextView, buttonView, orderStatusBar, materialTextView2);
                    } else {
                        i = R.id.title_tv;
                    }
                } else {
                    i = R.id.status_bar_view;
                }
            } else {
                i = R.id.details_btn;
            }
        } else {
            i = R.id.body_tv;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    /**
     * Uses the two-argument LayoutInflater.inflate, which attaches the inflated views to parent.
     * bind then searches parent, so getRoot on the result returns parent and not a newly created
     * view.
     */
    public static CourierOrderStatusBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent != null) {
            inflater.inflate(R.layout.courier_order_status, parent);
            return bind(parent);
        }
        // A null parent is rejected with the message "parent" before anything is inflated.
        throw new NullPointerException("parent");
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
