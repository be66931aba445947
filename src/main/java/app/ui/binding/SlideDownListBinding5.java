/*
 * Holds typed references to a list screen whose root is a NewSlideDownView. The views are an app
 * bar with a back button, several text views, an icon, a divider, a shimmer container, an action
 * button and a RecyclerView. bind looks up the thirteen children by id in a fixed order and stops
 * at the first one absent, throwing a NullPointerException with its resource name. When all are
 * present, it casts the root to NewSlideDownView and constructs the instance, so every field is
 * non-null. Nothing here sets content; the fields are only references for callers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;

import ru.welnonix.R;
import ru.welnonix.common.ui.button.ButtonView;
import ru.welnonix.feature.base.NewSlideDownView;

public final class SlideDownListBinding5 implements ViewBinding {
    /**
     * Typed as NewSlideDownView, which getRoot returns in place of a plain View.
     */
    @NonNull
    private final NewSlideDownView rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ImageButton backButton;

    /**
     * Filled from the view with id title_label.
     */
    @NonNull
    public final MaterialTextView titleText;

    /**
     * Filled from the view with id sheet_subtitle_text.
     */
    @NonNull
    public final MaterialTextView subtitleText;

    /**
     * Filled from the view with id promotion_subtitle.
     */
    @NonNull
    public final MaterialTextView captionText;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final ImageView iconView;

    /**
     * Typed as plain View, so any view class carrying id divider is accepted.
     */
    @NonNull
    public final View divider;

    /**
     * Filled from the view with id sheet_shimmer_view.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerView;

    /**
     * Filled from the view with id cake_type_button, which must be a ButtonView.
     */
    @NonNull
    public final ButtonView actionButton;

    @NonNull
    public final MaterialTextView footerText;

    /**
     * Filled from the view with id sheet_list.
     */
    @NonNull
    public final RecyclerView list;

    @NonNull
    public final MaterialTextView countText;

    /**
     * Private; bind is the only way in, so the thirteen looked-up arguments have all been checked
     * for null before it runs.
     */
    private SlideDownListBinding5(@NonNull NewSlideDownView rootView, @NonNull AppBarLayout appBar,
                                  @NonNull ImageButton backButton, @NonNull MaterialTextView titleText,
                                  @NonNull MaterialTextView subtitleText,
                                  @NonNull MaterialTextView captionText, @NonNull FrameLayout contentFrame,
                                  @NonNull ImageView iconView, @NonNull View divider,
                                  @NonNull ShimmerFrameLayout shimmerView, @NonNull ButtonView actionButton,
                                  @NonNull MaterialTextView footerText, @NonNull RecyclerView list,
                                  @NonNull MaterialTextView countText) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.backButton = backButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.contentFrame = contentFrame;
        this.iconView = iconView;
        this.divider = divider;
        this.shimmerView = shimmerView;
        this.actionButton = actionButton;
        this.footerText = footerText;
        this.list = list;
        this.countText = countText;
    }

    @Override
    @NonNull
    public NewSlideDownView getRoot() {
        return rootView;
    }

    /**
     * Example: a layout with every id except count_text runs all twelve earlier lookups, then
     * breaks at the last step, and the exception names count_text.
     */
    @NonNull
    public static SlideDownListBinding5 bind(@NonNull View rootView) {
        // Each failed lookup breaks out with the id of the missing view.
        int id;
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.back_button;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.title_label;
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.sheet_subtitle_text;
            MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.promotion_subtitle;
            MaterialTextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = R.id.content_frame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = R.id.icon_view;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.divider;
            // Because the variable is a plain View, this lookup cannot fail with
            // ClassCastException; only absence stops it.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.sheet_shimmer_view;
            ShimmerFrameLayout shimmerView = ViewBindings.findChildViewById(rootView, id);
            if (shimmerView == null) {
                break missingId;
            }

            id = R.id.cake_type_button;
            ButtonView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.footer_text;
            MaterialTextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.sheet_list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.count_text;
            MaterialTextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            // The root cast comes last; a root of another class throws ClassCastException after
            // all lookups have passed.
            return new SlideDownListBinding5((NewSlideDownView) rootView, appBar, backButton,
                    titleText, subtitleText, captionText, contentFrame, iconView, divider,
                    shimmerView, actionButton, footerText, list, countText);
        }
        // id holds the lookup that returned null when the break ran.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
