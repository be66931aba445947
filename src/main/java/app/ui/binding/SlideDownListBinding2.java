/*
 * Binds a layout whose root is a NewSlideDownView containing a close button, a divider, a
 * RecyclerView, a LinearLayout and a MaterialTextView title. bind looks the children up by id,
 * casts the root once and passes it to the private constructor twice, so rootView and
 * slideDownView hold the same object. The first missing child ends binding with an exception that
 * names its resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.feature.base.NewSlideDownView;

import ru.welnonix.R;

/**
 * Binding with a NewSlideDownView root, which is also exposed as
 * {@link #slideDownView}. Schema:<ul>
 *   <li>{@code @+id/close_button} (ImageButton)</li>
 *   <li>{@code @+id/slide_list_divider} (View)</li>
 *   <li>{@code @+id/slide_list_recycler_view} (RecyclerView)</li>
 *   <li>{@code @+id/content_layout} (LinearLayout)</li>
 *   <li>{@code @+id/title_text} (MaterialTextView)</li>
 * </ul>
 */
public final class SlideDownListBinding2 implements ViewBinding {
    @NonNull
    private final NewSlideDownView rootView;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View divider;

    /**
     * A public alias of the root, identical to what getRoot returns. It is never looked up by id.
     */
    @NonNull
    public final NewSlideDownView slideDownView;

    private SlideDownListBinding2(@NonNull NewSlideDownView rootView,
                                  @NonNull MaterialTextView titleText,
                                  @NonNull ImageButton closeButton,
                                  @NonNull LinearLayout contentLayout,
                                  @NonNull RecyclerView recyclerView,
                                  @NonNull View divider,
                                  @NonNull NewSlideDownView slideDownView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.closeButton = closeButton;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.divider = divider;
        this.slideDownView = slideDownView;
    }

    @Override
    @NonNull
    public NewSlideDownView getRoot() {
        return rootView;
    }

    /**
     * The lookup order is close_button, slide_list_divider, slide_list_recycler_view,
     * content_layout, then title_text. This order decides which id is reported when several are
     * missing.
     */
    @NonNull
    public static SlideDownListBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.close_button;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            // The root is cast after only the close button has been found, so a root of another
            // type throws a ClassCastException before the remaining lookups run.
            NewSlideDownView slideDownView = (NewSlideDownView) rootView;

            id = R.id.slide_list_divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.slide_list_recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.title_text;
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Passing slideDownView twice is what makes getRoot and the slideDownView field return
            // the same instance.
            return new SlideDownListBinding2(slideDownView, titleText, closeButton,
                    contentLayout, recyclerView, divider, slideDownView);
        }
        // Example: a layout without slide_list_divider passes the close button lookup and the
        // cast, then breaks with id set to the divider's id, giving a message that ends in
        // id/slide_list_divider.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
