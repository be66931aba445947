/*
 * Binds an image and two texts either from an existing view or by inflating the layout straight
 * into a parent. inflate adds the layout's views to the given parent and then binds the parent
 * itself, so the binding's root is that container. bind throws a NullPointerException naming the
 * first required id it cannot find, checking the image before both texts.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextItemBinding2 implements ViewBinding {
    /**
     * Typed as plain View, so bind stores whatever it receives without a cast; after inflate this
     * is the parent container.
     */
    private final View rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final MaterialTextView subtitleText;

    @NonNull
    public final MaterialTextView titleText;

    private ImageTextItemBinding2(@NonNull View rootView, @NonNull ImageView iconImage,
            @NonNull MaterialTextView titleText, @NonNull MaterialTextView subtitleText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTextItemBinding2 bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        missingId: {
            id = R.id.marathon_finish_banner_iv;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.marathon_finish_banner_subtitle_tv;
            // The subtitle id fills titleText and the title id below fills subtitleText.
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.marathon_finish_banner_title_tv;
            MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            return new ImageTextItemBinding2(rootView, iconImage, titleText, subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ImageTextItemBinding2 inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Turns a null parent into a NullPointerException with the message "parent" before
        // anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, so the lookups that
        // follow search parent's children, including any other views already in it.
        inflater.inflate(R.layout.image_text_item2, parent);
        // Binding parent rather than a new child makes getRoot return the caller's container.
        return bind(parent);
    }
}
