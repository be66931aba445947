/*
 * Binds a layout whose views are merged into an existing parent instead of having their own root.
 * inflate adds the layout's views to the given parent and then binds against that parent. bind can
 * also be called on any view that already contains them. It looks up eight children by ID and
 * throws NullPointerException naming the first one missing; otherwise it returns a binding whose
 * root is the view it was given.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding3 implements ViewBinding {
    public final Button button;
    public final CardView card;
    public final ImageView image;
    public final ImageView image2;
    /**
     * Holds whatever view bind received; after inflate this is the caller's parent, so getRoot()
     * returns that parent, not a view created by inflate.
     */
    private final View rootView;
    public final View shimmer;
    public final View shimmer2;
    public final TextView textView;
    public final TextView textView2;

    /**
     * Clickable areas are paired with icons in lookup order: shimmer with image, shimmer2 with
     * image2. The two View and two ImageView parameters can be swapped without a compile error,
     * which would bind the wrong views.
     */
    private CardItemBinding3(View rootView, Button button, CardView card, View shimmer, ImageView image, View shimmer2, ImageView image2, TextView textView, TextView textView2) {
        this.rootView = rootView;
        this.button = button;
        this.card = card;
        this.shimmer = shimmer;
        this.image = image;
        this.shimmer2 = shimmer2;
        this.image2 = image2;
        this.textView = textView;
        this.textView2 = textView2;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * parent must be non-null: requireNonNull throws NullPointerException with message parent
     * before anything is inflated. Binding searches the whole parent, so a view already in it with
     * one of these IDs can be matched in place of the newly added one.
     */
    public static CardItemBinding3 inflate(LayoutInflater inflater, ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // merge layout: its views are added straight to the parent
        inflater.inflate(R.layout.card_item3, parent);
        return bind(parent);
    }

    /**
     * The root is kept as a plain View and never cast, so any View that contains the eight IDs
     * beneath it can serve as root.
     */
    public static CardItemBinding3 bind(View view) {
        int id = R.id.alert_btn;
        Button button = ViewBindings.findChildViewById(view, R.id.alert_btn);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.alert_container;
        CardView card = ViewBindings.findChildViewById(view, R.id.alert_container);
        if (card == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.close_icon_clickable_area;
        View shimmer = ViewBindings.findChildViewById(view, R.id.close_icon_clickable_area);
        if (shimmer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.close_icon_iv;
        ImageView image = ViewBindings.findChildViewById(view, R.id.close_icon_iv);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.left_icon_clickable_area;
        View shimmer2 = ViewBindings.findChildViewById(view, R.id.left_icon_clickable_area);
        if (shimmer2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.left_icon_iv;
        ImageView image2 = ViewBindings.findChildViewById(view, R.id.left_icon_iv);
        if (image2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.subtitle_tv;
        TextView textView = ViewBindings.findChildViewById(view, R.id.subtitle_tv);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.title_tv;
        TextView textView2 = ViewBindings.findChildViewById(view, R.id.title_tv);
        if (textView2 != null) {
            return new CardItemBinding3(view, button, card, shimmer, image, shimmer2, image2, textView, textView2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
