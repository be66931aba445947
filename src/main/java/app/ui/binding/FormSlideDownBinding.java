/*
 * Collects the root and twenty-three child views of a slide-down form layout rooted at a
 * NewSlideDownView. bind walks the required IDs in a fixed order, with one nested null check per
 * lookup, and throws as soon as one is missing, so a returned binding has every field set. The
 * root is stored twice, as rootView for getRoot and as the public slideDown field, so both refer
 * to the same view. All fields are final and public except rootView.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.common.ui.custom_view.checkable.CheckableFrameLayout;
import ru.welnonix.feature.base.NewSlideDownView;

public final class FormSlideDownBinding implements ViewBinding {
    /**
     * A plain View taken from R.id.car_number_divider, the first lookup; only its presence is
     * checked, not its type.
     */
    @NonNull
    public final View background;
    /**
     * Taken from R.id.car_number_guide, the second lookup.
     */
    @NonNull
    public final Guideline guideline;
    /**
     * Same object as slideDown; returned by getRoot.
     */
    @NonNull
    private final NewSlideDownView rootView;
    /**
     * The root again, cast from the view given to bind rather than looked up by ID.
     */
    @NonNull
    public final NewSlideDownView slideDown;
    /**
     * Taken from R.id.parked_car_color_spinner.
     */
    @NonNull
    public final AppCompatSpinner spinnerFirst;
    /**
     * Taken from R.id.parked_car_comment_et.
     */
    @NonNull
    public final EditText inputFirst;
    /**
     * Taken from R.id.parked_car_content_container_ll.
     */
    @NonNull
    public final LinearLayout containerFirst;
    /**
     * Taken from R.id.parked_car_icon_iv.
     */
    @NonNull
    public final ImageView icon;
    /**
     * Taken from R.id.parked_car_model_container.
     */
    @NonNull
    public final FrameLayout frame;
    /**
     * Taken from R.id.parked_car_model_spinner.
     */
    @NonNull
    public final AppCompatSpinner spinnerSecond;
    /**
     * Taken from R.id.parked_car_number_container_cl.
     */
    @NonNull
    public final ConstraintLayout layoutMain;
    /**
     * Taken from R.id.parked_car_number_et.
     */
    @NonNull
    public final EditText inputSecond;
    /**
     * Taken from R.id.parked_car_region_code_et.
     */
    @NonNull
    public final EditText inputThird;
    /**
     * Taken from R.id.parked_car_region_name_tv.
     */
    @NonNull
    public final TextView titleText;
    /**
     * Taken from R.id.parked_car_registration_container.
     */
    @NonNull
    public final LinearLayout containerSecond;
    /**
     * Taken from R.id.parked_car_save_btn.
     */
    @NonNull
    public final Button submitButton;
    /**
     * Taken from R.id.parked_car_saved_car_recycle.
     */
    @NonNull
    public final RecyclerView list;
    /**
     * Taken from R.id.parked_car_saved_car_title.
     */
    @NonNull
    public final TextView subtitleText;
    /**
     * Taken from R.id.parked_car_subtitle_tv.
     */
    @NonNull
    public final TextView hintText;
    /**
     * Taken from R.id.parked_car_title_tv.
     */
    @NonNull
    public final TextView messageText;
    /**
     * Taken from R.id.parked_car_type_car_cfl.
     */
    @NonNull
    public final CheckableFrameLayout optionFirst;
    /**
     * Taken from R.id.parked_car_type_ll.
     */
    @NonNull
    public final LinearLayout containerThird;
    /**
     * Taken from R.id.parked_car_type_on_foot_cfl.
     */
    @NonNull
    public final CheckableFrameLayout optionSecond;
    /**
     * Taken from R.id.parked_car_type_on_foot_tv.
     */
    @NonNull
    public final TextView footerText;
    /**
     * Taken from R.id.pick_car_scroll_ll, the last lookup.
     */
    @NonNull
    public final LinearLayout footer;

    /**
     * Private, so instances come only from bind. The first and fourth parameters receive the same
     * root, and the parameters follow bind's lookup order rather than the field order above, so
     * each argument must line up with its lookup.
     */
    private FormSlideDownBinding(@NonNull NewSlideDownView rootView, @NonNull View view, @NonNull Guideline view2, @NonNull NewSlideDownView newSlideDownView, @NonNull AppCompatSpinner appCompatSpinner, @NonNull EditText editText, @NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull FrameLayout frameLayout, @NonNull AppCompatSpinner appCompatSpinner2, @NonNull ConstraintLayout constraintLayout, @NonNull EditText editText2, @NonNull EditText editText3, @NonNull TextView textView, @NonNull LinearLayout linearLayout2, @NonNull Button button, @NonNull RecyclerView recyclerView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull CheckableFrameLayout checkableFrameLayout, @NonNull LinearLayout linearLayout3, @NonNull CheckableFrameLayout checkableFrameLayout2, @NonNull TextView textView5, @NonNull LinearLayout linearLayout4) {
        this.rootView = rootView;
        this.background = view;
        this.guideline = view2;
        this.slideDown = newSlideDownView;
        this.spinnerFirst = appCompatSpinner;
        this.inputFirst = editText;
        this.containerFirst = linearLayout;
        this.icon = imageView;
        this.frame = frameLayout;
        this.spinnerSecond = appCompatSpinner2;
        this.layoutMain = constraintLayout;
        this.inputSecond = editText2;
        this.inputThird = editText3;
        this.titleText = textView;
        this.containerSecond = linearLayout2;
        this.submitButton = button;
        this.list = recyclerView;
        this.subtitleText = textView2;
        this.hintText = textView3;
        this.messageText = textView4;
        this.optionFirst = checkableFrameLayout;
        this.containerThird = linearLayout3;
        this.optionSecond = checkableFrameLayout2;
        this.footerText = textView5;
        this.footer = linearLayout4;
    }

    @NonNull
    public static FormSlideDownBinding bind(@NonNull View view) {
        // id is overwritten before each lookup and read only on failure, so the exception names
        // the first missing ID. For example, if the comment field is absent, the lookups after
        // R.id.parked_car_comment_et never run.
        int id = R.id.car_number_divider;
        View findViewById = ViewBindings.findChildViewById(view, id);
        if (findViewById != null) {
            id = R.id.car_number_guide;
            Guideline guideline = ViewBindings.findChildViewById(view, id);
            if (guideline != null) {
                // The root is cast here, after the divider and guideline were found. A root that
                // is not a NewSlideDownView throws ClassCastException at this point, before the
                // remaining lookups run.
                NewSlideDownView slideDownView = (NewSlideDownView) view;
                id = R.id.parked_car_color_spinner;
                AppCompatSpinner appCompatSpinner = ViewBindings.findChildViewById(view, id);
                if (appCompatSpinner != null) {
                    id = R.id.parked_car_comment_et;
                    EditText editText = ViewBindings.findChildViewById(view, id);
                    if (editText != null) {
                        id = R.id.parked_car_content_container_ll;
                        LinearLayout linearLayout = ViewBindings.findChildViewById(view, id);
                        if (linearLayout != null) {
                            id = R.id.parked_car_icon_iv;
                            ImageView imageView = ViewBindings.findChildViewById(view, id);
                            if (imageView != null) {
                                id = R.id.parked_car_model_container;
                                FrameLayout frameLayout = ViewBindings.findChildViewById(view, id);
                                if (frameLayout != null) {
                                    id = R.id.parked_car_model_spinner;
                                    AppCompatSpinner appCompatSpinner2 = ViewBindings.findChildViewById(view, id);
                                    if (appCompatSpinner2 != null) {
                                        id = R.id.parked_car_number_container_cl;
                                        ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, id);
                                        if (constraintLayout != null) {
                                            id = R.id.parked_car_number_et;
                                            EditText editText2 = ViewBindings.findChildViewById(view, id);
                                            if (editText2 != null) {
                                                id = R.id.parked_car_region_code_et;
                                                EditText editText3 = ViewBindings.findChildViewById(view, id);
                                                if (editText3 != null) {
                                                    id = R.id.parked_car_region_name_tv;
                                                    TextView textView = ViewBindings.findChildViewById(view, id);
                                                    if (textView != null) {
                                                        id = R.id.parked_car_registration_container;
                                                        LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, id);
                                                        if (linearLayout2 != null) {
                                                            id = R.id.parked_car_save_btn;
                                                            Button button = ViewBindings.findChildViewById(view, id);
                                                            if (button != null) {
                                                                id = R.id.parked_car_saved_car_recycle;
                                                                RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                                                                if (recyclerView != null) {
                                                                    id = R.id.parked_car_saved_car_title;
                                                                    TextView textView2 = ViewBindings.findChildViewById(view, id);
                                                                    if (textView2 != null) {
                                                                        id = R.id.parked_car_subtitle_tv;
                                                                        TextView textView3 = ViewBindings.findChildViewById(view, id);
                                                                        if (textView3 != null) {
                                                                            id = R.id.parked_car_title_tv;
                                                                            TextView textView4 = ViewBindings.findChildViewById(view, id);
                                                                            if (textView4 != null) {
                                                                                id = R.id.parked_car_type_car_cfl;
                                                                                CheckableFrameLayout checkableFrameLayout = ViewBindings.findChildViewById(view, id);
                                                                                if (checkableFrameLayout != null) {
                                                                                    id = R.id.parked_car_type_ll;
                                                                                    LinearLayout linearLayout3 = ViewBindings.findChildViewById(view, id);
                                                                                    if (linearLayout3 != null) {
                                                                                        id = R.id.parked_car_type_on_foot_cfl;
                                                                                        CheckableFrameLayout checkableFrameLayout2 = ViewBindings.findChildViewById(view, id);
                                                                                        if (checkableFrameLayout2 != null) {
                                                                                            id = R.id.parked_car_type_on_foot_tv;
                                                                                            TextView textView5 = ViewBindings.findChildViewById(view, id);
                                                                                            if (textView5 != null) {
                                                                                                id = R.id.pick_car_scroll_ll;
                                                                                                LinearLayout linearLayout4 = ViewBindings.findChildViewById(view, id);
                                                                                                if (linearLayout4 != null) {
                                                                                                    // Reached only when all twenty-three lookups
                                                                                                    // succeeded; slideDownView is passed both as the
                                                                                                    // root and as the slideDown field.
                                                                                                    return new FormSlideDownBinding(slideDownView, findViewById, guideline, slideDownView, appCompatSpinner, editText, linearLayout, imageView, frameLayout, appCompatSpinner2, constraintLayout, editText2, editText3, textView, linearLayout2, button, recyclerView, textView2, textView3, textView4, checkableFrameLayout, linearLayout3, checkableFrameLayout2, textView5, linearLayout4);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Single exit for every failed lookup; getResourceName expands the last assigned id into
        // its full name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public NewSlideDownView getRoot() {
        return rootView;
    }
}
