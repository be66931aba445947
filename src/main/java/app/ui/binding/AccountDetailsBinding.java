/*
 * Holds typed references to the views of a layout whose root is a LinearLayout, so callers reach
 * each child through a final field instead of repeated ID lookups. The static bind method is the
 * only way to build an instance. It looks up every required child by resource ID under the given
 * root, wraps three of the found views in ViewOnlyBinding objects, and passes everything to the
 * private constructor in one call. If any lookup returns null, bind stops there and throws a
 * NullPointerException naming that ID's resource, so a partly filled binding is never returned.
 * getRoot hands back the root the binding was built from.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.welnonix.feature.base.toolbar.AppToolbarView;
import ru.welnonix.feature.common.PromocodeView;

/**
 * Implements the AndroidX ViewBinding contract, whose one required method is getRoot. All fields
 * are final and set once by the constructor, so an instance stays tied to a single view tree for
 * its whole life.
 */
public final class AccountDetailsBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout. It is private and reached only through
     * getRoot.
     */
    private final LinearLayout root;
    /**
     * Holds the view with ID offer_tv. For every field in this class, the ID used in bind, not the
     * field name, says which view the field holds.
     */
    public final TextView titleText;
    /**
     * Holds the view with ID promocode_offer_tv.
     */
    public final TextView subtitleText;
    /**
     * Holds the button with ID settings_debug_screen_btn.
     */
    public final Button primaryButton;
    /**
     * Holds the view with ID settings_fragment_about_tv.
     */
    public final TextView priceText;
    /**
     * Holds the CircleImageView, from the hdodenhof library, with ID settings_fragment_avatar_iv.
     */
    public final CircleImageView avatar;
    /**
     * Holds the image view with ID settings_fragment_bk_btn.
     */
    public final ImageView badge;
    /**
     * Holds the view with ID settings_fragment_career_tv.
     */
    public final TextView nameText;
    /**
     * Holds the view with ID settings_fragment_dishes_info_tv.
     */
    public final TextView emailText;
    /**
     * Holds the result of ViewOnlyBinding.bind on the view with ID settings_fragment_exit_divider,
     * not that view itself.
     */
    public final ViewOnlyBinding firstDetail;
    /**
     * Holds the view with ID settings_fragment_exit_tv.
     */
    public final TextView firstDetailLabel;
    /**
     * Holds the ViewOnlyBinding wrapper around the view with ID
     * settings_fragment_favorite_dishes_divider.
     */
    public final ViewOnlyBinding secondDetail;
    /**
     * Holds the view with ID settings_fragment_favorite_dishes_tv.
     */
    public final TextView secondDetailLabel;
    /**
     * Holds the image view with ID settings_fragment_fb_btn.
     */
    public final ImageView firstIcon;
    /**
     * Holds the image view with ID settings_fragment_instagram_btn.
     */
    public final ImageView secondIcon;
    /**
     * Holds the ViewOnlyBinding wrapper around the view with ID
     * settings_fragment_king_club_divider.
     */
    public final ViewOnlyBinding thirdDetail;
    /**
     * Holds the view with ID settings_fragment_king_club_tv.
     */
    public final TextView thirdDetailLabel;
    /**
     * Holds the image view with ID settings_fragment_more_arrow_iv.
     */
    public final ImageView thirdIcon;
    /**
     * Holds the LinearLayout with ID settings_fragment_more_container_ll.
     */
    public final LinearLayout firstSection;
    /**
     * Holds the FrameLayout with ID settings_fragment_more_fl.
     */
    public final FrameLayout sectionFrame;
    /**
     * Holds the view with ID settings_fragment_name_tv.
     */
    public final TextView sectionTitle;
    /**
     * Holds the view with ID settings_fragment_orders_count_tv.
     */
    public final TextView sectionValue;
    /**
     * Holds the LinearLayout with ID settings_fragment_orders_ll.
     */
    public final LinearLayout secondSection;
    /**
     * Holds the view with ID settings_fragment_personal_info_tv.
     */
    public final TextView secondSectionTitle;
    /**
     * Holds the image view with ID settings_fragment_profile_arrow_iv.
     */
    public final ImageView secondSectionIcon;
    /**
     * Holds the LinearLayout with ID settings_fragment_profile_ll.
     */
    public final LinearLayout thirdSection;
    /**
     * Holds the view with ID settings_fragment_promotions_tv.
     */
    public final TextView thirdSectionTitle;
    /**
     * Holds the PromocodeView with ID settings_fragment_promoview.
     */
    public final PromocodeView promocodeView;
    /**
     * Holds the view with ID settings_fragment_rate_tv.
     */
    public final TextView promocodeLabel;
    /**
     * Holds the button with ID settings_fragment_sign_in_btn.
     */
    public final Button secondaryButton;
    /**
     * Holds the LinearLayout with ID settings_fragment_sign_in_ll.
     */
    public final LinearLayout promoSection;
    /**
     * Holds the view with ID settings_fragment_support_tv.
     */
    public final TextView fieldOne;
    /**
     * Holds the view with ID settings_fragment_terms_of_rec_technologies_tv.
     */
    public final TextView fieldTwo;
    /**
     * Holds the view with ID settings_fragment_terms_of_use_tv.
     */
    public final TextView fieldThree;
    /**
     * Holds the view with ID settings_fragment_tutorial_tv.
     */
    public final TextView fieldFour;
    /**
     * Holds the view with ID settings_fragment_version_tv.
     */
    public final TextView fieldFive;
    /**
     * Holds the image view with ID settings_fragment_vk_btn.
     */
    public final ImageView closeIcon;
    /**
     * Holds the AppToolbarView with ID toolbar_view.
     */
    public final AppToolbarView toolbar;

    /**
     * Private, so instances come only from bind. It stores each argument into the field of the
     * same position without checking for null, and relies on bind having already rejected every
     * missing lookup.
     */
    private AccountDetailsBinding(LinearLayout root, TextView titleText, TextView subtitleText, Button primaryButton, TextView priceText, CircleImageView avatar, ImageView badge, TextView nameText, TextView emailText, ViewOnlyBinding firstDetail, TextView firstDetailLabel, ViewOnlyBinding secondDetail, TextView secondDetailLabel, ImageView firstIcon, ImageView secondIcon, ViewOnlyBinding thirdDetail, TextView thirdDetailLabel, ImageView thirdIcon, LinearLayout firstSection, FrameLayout sectionFrame, TextView sectionTitle, TextView sectionValue, LinearLayout secondSection, TextView secondSectionTitle, ImageView secondSectionIcon, LinearLayout thirdSection, TextView thirdSectionTitle, PromocodeView promocodeView, TextView promocodeLabel, Button secondaryButton, LinearLayout promoSection, TextView fieldOne, TextView fieldTwo, TextView fieldThree, TextView fieldFour, TextView fieldFive, ImageView closeIcon, AppToolbarView toolbar) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.primaryButton = primaryButton;
        this.priceText = priceText;
        this.avatar = avatar;
        this.badge = badge;
        this.nameText = nameText;
        this.emailText = emailText;
        this.firstDetail = firstDetail;
        this.firstDetailLabel = firstDetailLabel;
        this.secondDetail = secondDetail;
        this.secondDetailLabel = secondDetailLabel;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdDetail = thirdDetail;
        this.thirdDetailLabel = thirdDetailLabel;
        this.thirdIcon = thirdIcon;
        this.firstSection = firstSection;
        this.sectionFrame = sectionFrame;
        this.sectionTitle = sectionTitle;
        this.sectionValue = sectionValue;
        this.secondSection = secondSection;
        this.secondSectionTitle = secondSectionTitle;
        this.secondSectionIcon = secondSectionIcon;
        this.thirdSection = thirdSection;
        this.thirdSectionTitle = thirdSectionTitle;
        this.promocodeView = promocodeView;
        this.promocodeLabel = promocodeLabel;
        this.secondaryButton = secondaryButton;
        this.promoSection = promoSection;
        this.fieldOne = fieldOne;
        this.fieldTwo = fieldTwo;
        this.fieldThree = fieldThree;
        this.fieldFour = fieldFour;
        this.fieldFive = fieldFive;
        this.closeIcon = closeIcon;
        this.toolbar = toolbar;
    }

    /**
     * Looks up each required child in a fixed order, with one nested null check per lookup. Only
     * when all succeed does it cast root and build the binding. On the first failed lookup,
     * control leaves through that level's else branch, which records the missing ID before the
     * single throw at the end. Example: if offer_tv is present but promocode_offer_tv is absent,
     * only the second level's else runs, i2 becomes promocode_offer_tv, and the exception message
     * carries that ID's resource name.
     */
    public static AccountDetailsBinding bind(View root) {
        // Only a starting value. Every failure path, including the toolbar_view case, overwrites
        // it before the throw, so this initial assignment alone never decides the message.
        int i2 = R.id.settings_fragment_more_arrow_iv;
        // ViewBindings.findChildViewById searches below root for the ID and returns null when
        // nothing matches. Its generic return type lets the result be assigned to the declared
        // widget type without an explicit cast; a view of a different type would fail with
        // ClassCastException at the assignment.
        TextView textView = ViewBindings.findChildViewById(root, R.id.offer_tv);
        if (textView != null) {
            TextView textView2 = ViewBindings.findChildViewById(root, R.id.promocode_offer_tv);
            if (textView2 != null) {
                Button button = ViewBindings.findChildViewById(root, R.id.settings_debug_screen_btn);
                if (button != null) {
                    TextView textView3 = ViewBindings.findChildViewById(root, R.id.settings_fragment_about_tv);
                    if (textView3 != null) {
                        CircleImageView circleImageView = ViewBindings.findChildViewById(root, R.id.settings_fragment_avatar_iv);
                        if (circleImageView != null) {
                            ImageView imageView = ViewBindings.findChildViewById(root, R.id.settings_fragment_bk_btn);
                            if (imageView != null) {
                                TextView textView4 = ViewBindings.findChildViewById(root, R.id.settings_fragment_career_tv);
                                if (textView4 != null) {
                                    TextView textView5 = ViewBindings.findChildViewById(root, R.id.settings_fragment_dishes_info_tv);
                                    if (textView5 != null) {
                                        View view = ViewBindings.findChildViewById(root, R.id.settings_fragment_exit_divider);
                                        if (view != null) {
                                            // The wrapper is built as soon as the divider is
                                            // found, before the remaining lookups, so
                                            // ViewOnlyBinding.bind runs even when a later required
                                            // view is missing and bind ends up throwing.
                                            ViewOnlyBinding bind = ViewOnlyBinding.bind(view);
                                            TextView textView6 = ViewBindings.findChildViewById(root, R.id.settings_fragment_exit_tv);
                                            if (textView6 != null) {
                                                View view2 = ViewBindings.findChildViewById(root, R.id.settings_fragment_favorite_dishes_divider);
                                                if (view2 != null) {
                                                    // Same immediate wrapping as the exit divider,
                                                    // applied to the favorite_dishes divider.
                                                    ViewOnlyBinding bind2 = ViewOnlyBinding.bind(view2);
                                                    TextView textView7 = ViewBindings.findChildViewById(root, R.id.settings_fragment_favorite_dishes_tv);
                                                    if (textView7 != null) {
                                                        ImageView imageView2 = ViewBindings.findChildViewById(root, R.id.settings_fragment_fb_btn);
                                                        if (imageView2 != null) {
                                                            ImageView imageView3 = ViewBindings.findChildViewById(root, R.id.settings_fragment_instagram_btn);
                                                            if (imageView3 != null) {
                                                                View view3 = ViewBindings.findChildViewById(root, R.id.settings_fragment_king_club_divider);
                                                                if (view3 != null) {
                                                                    // Third and last ViewOnlyBinding wrap, done before
                                                                    // the lookups that follow it.
                                                                    ViewOnlyBinding bind3 = ViewOnlyBinding.bind(view3);
                                                                    TextView textView8 = ViewBindings.findChildViewById(root, R.id.settings_fragment_king_club_tv);
                                                                    if (textView8 != null) {
                                                                        // This lookup uses the same ID that i2 was
                                                                        // initialised with, yet its else branch still
                                                                        // assigns that ID explicitly.
                                                                        ImageView imageView4 = ViewBindings.findChildViewById(root, R.id.settings_fragment_more_arrow_iv);
                                                                        if (imageView4 != null) {
                                                                            LinearLayout linearLayout = ViewBindings.findChildViewById(root, R.id.settings_fragment_more_container_ll);
                                                                            if (linearLayout != null) {
                                                                                FrameLayout frameLayout = ViewBindings.findChildViewById(root, R.id.settings_fragment_more_fl);
                                                                                if (frameLayout != null) {
                                                                                    TextView textView9 = ViewBindings.findChildViewById(root, R.id.settings_fragment_name_tv);
                                                                                    if (textView9 != null) {
                                                                                        TextView textView10 = ViewBindings.findChildViewById(root, R.id.settings_fragment_orders_count_tv);
                                                                                        if (textView10 != null) {
                                                                                            LinearLayout linearLayout2 = ViewBindings.findChildViewById(root, R.id.settings_fragment_orders_ll);
                                                                                            if (linearLayout2 != null) {
                                                                                                TextView textView11 = ViewBindings.findChildViewById(root, R.id.settings_fragment_personal_info_tv);
                                                                                                if (textView11 != null) {
                                                                                                    ImageView imageView5 = ViewBindings.findChildViewById(root, R.id.settings_fragment_profile_arrow_iv);
                                                                                                    if (imageView5 != null) {
                                                                                                        LinearLayout linearLayout3 = ViewBindings.findChildViewById(root, R.id.settings_fragment_profile_ll);
                                                                                                        if (linearLayout3 != null) {
                                                                                                            TextView textView12 = ViewBindings.findChildViewById(root, R.id.settings_fragment_promotions_tv);
                                                                                                            if (textView12 != null) {
                                                                                                                PromocodeView promocodeView = ViewBindings.findChildViewById(root, R.id.settings_fragment_promoview);
                                                                                                                if (promocodeView != null) {
                                                                                                                    TextView textView13 = ViewBindings.findChildViewById(root, R.id.settings_fragment_rate_tv);
                                                                                                                    if (textView13 != null) {
                                                                                                                        Button button2 = ViewBindings.findChildViewById(root, R.id.settings_fragment_sign_in_btn);
                                                                                                                        if (button2 != null) {
                                                                                                                            LinearLayout linearLayout4 = ViewBindings.findChildViewById(root, R.id.settings_fragment_sign_in_ll);
                                                                                                                            if (linearLayout4 != null) {
                                                                                                                                TextView textView14 = ViewBindings.findChildViewById(root, R.id.settings_fragment_support_tv);
                                                                                                                                if (textView14 != null) {
                                                                                                                                    TextView textView15 = ViewBindings.findChildViewById(root, R.id.settings_fragment_terms_of_rec_technologies_tv);
                                                                                                                                    if (textView15 != null) {
                                                                                                                                        TextView textView16 = ViewBindings.findChildViewById(root, R.id.settings_fragment_terms_of_use_tv);
                                                                                                                                        if (textView16 != null) {
                                                                                                                                            TextView textView17 = ViewBindings.findChildViewById(root, R.id.settings_fragment_tutorial_tv);
                                                                                                                                            if (textView17 != null) {
                                                                                                                                                TextView textView18 = ViewBindings.findChildViewById(root, R.id.settings_fragment_version_tv);
                                                                                                                                                if (textView18 != null) {
                                                                                                                                                    ImageView imageView6 = ViewBindings.findChildViewById(root, R.id.settings_fragment_vk_btn);
                                                                                                                                                    if (imageView6 != null) {
                                                                                                                                                        // Last of the 37 child lookups. Passing this check
                                                                                                                                                        // means no required view was null.
                                                                                                                                                        AppToolbarView appToolbarView = ViewBindings.findChildViewById(root, R.id.toolbar_view);
                                                                                                                                                        if (appToolbarView != null) {
                                                                                                                                                            // root is cast to LinearLayout only here, after
                                                                                                                                                            // every lookup has passed, so a root of another type
                                                                                                                                                            // fails with ClassCastException rather than the
                                                                                                                                                            // missing-view exception. The arguments must follow
                                                                                                                                                            // the constructor's parameter order exactly:
                                                                                                                                                            // swapping two of the same type would still compile
                                                                                                                                                            // but bind the wrong views.
                                                                                                                                                            return new AccountDetailsBinding((LinearLayout) root, textView, textView2, button, textView3, circleImageView, imageView, textView4, textView5, bind, textView6, bind2, textView7, imageView2, imageView3, bind3, textView8, imageView4, linearLayout, frameLayout, textView9, textView10, linearLayout2, textView11, imageView5, linearLayout3, textView12, promocodeView, textView13, button2, linearLayout4, textView14, textView15, textView16, textView17, textView18, imageView6, appToolbarView);
                                                                                                                                                        }
                                                                                                                                                        // Reached only when toolbar_view is absent. That
                                                                                                                                                        // innermost if has no else, so this assignment sits
                                                                                                                                                        // after it and falls through to the throw.
                                                                                                                                                        i2 = R.id.toolbar_view;
                                                                                                                                                    } else {
                                                                                                                                                        // From here outward, each else branch names the
                                                                                                                                                        // lookup whose null check failed at its own nesting
                                                                                                                                                        // level, and only one of them runs per failed call.
                                                                                                                                                        i2 = R.id.settings_fragment_vk_btn;
                                                                                                                                                    }
                                                                                                                                                } else {
                                                                                                                                                    i2 = R.id.settings_fragment_version_tv;
                                                                                                                                                }
                                                                                                                                            } else {
                                                                                                                                                i2 = R.id.settings_fragment_tutorial_tv;
                                                                                                                                            }
                                                                                                                                        } else {
                                                                                                                                            i2 = R.id.settings_fragment_terms_of_use_tv;
                                                                                                                                        }
                                                                                                                                    } else {
                                                                                                                                        i2 = R.id.settings_fragment_terms_of_rec_technologies_tv;
                                                                                                                                    }
                                                                                                                                } else {
                                                                                                                                    i2 = R.id.settings_fragment_support_tv;
                                                                                                                                }
                                                                                                                            } else {
                                                                                                                                i2 = R.id.settings_fragment_sign_in_ll;
                                                                                                                            }
                                                                                                                        } else {
                                                                                                                            i2 = R.id.settings_fragment_sign_in_btn;
                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        i2 = R.id.settings_fragment_rate_tv;
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    i2 = R.id.settings_fragment_promoview;
                                                                                                                }
                                                                                                            } else {
                                                                                                                i2 = R.id.settings_fragment_promotions_tv;
                                                                                                            }
                                                                                                        } else {
                                                                                                            i2 = R.id.settings_fragment_profile_ll;
                                                                                                        }
                                                                                                    } else {
                                                                                                        i2 = R.id.settings_fragment_profile_arrow_iv;
                                                                                                    }
                                                                                                } else {
                                                                                                    i2 = R.id.settings_fragment_personal_info_tv;
                                                                                                }
                                                                                            } else {
                                                                                                i2 = R.id.settings_fragment_orders_ll;
                                                                                            }
                                                                                        } else {
                                                                                            i2 = R.id.settings_fragment_orders_count_tv;
                                                                                        }
                                                                                    } else {
                                                                                        i2 = R.id.settings_fragment_name_tv;
                                                                                    }
                                                                                } else {
                                                                                    i2 = R.id.settings_fragment_more_fl;
                                                                                }
                                                                            } else {
                                                                                i2 = R.id.settings_fragment_more_container_ll;
                                                                            }
                                                                        } else {
                                                                            i2 = R.id.settings_fragment_more_arrow_iv;
                                                                        }
                                                                    } else {
                                                                        i2 = R.id.settings_fragment_king_club_tv;
                                                                    }
                                                                } else {
                                                                    i2 = R.id.settings_fragment_king_club_divider;
                                                                }
                                                            } else {
                                                                i2 = R.id.settings_fragment_instagram_btn;
                                                            }
                                                        } else {
                                                            i2 = R.id.settings_fragment_fb_btn;
                                                        }
                                                    } else {
                                                        i2 = R.id.settings_fragment_favorite_dishes_tv;
                                                    }
                                                } else {
                                                    i2 = R.id.settings_fragment_favorite_dishes_divider;
                                                }
                                            } else {
                                                i2 = R.id.settings_fragment_exit_tv;
                                            }
                                        } else {
                                            i2 = R.id.settings_fragment_exit_divider;
                                        }
                                    } else {
                                        i2 = R.id.settings_fragment_dishes_info_tv;
                                    }
                                } else {
                                    i2 = R.id.settings_fragment_career_tv;
                                }
                            } else {
                                i2 = R.id.settings_fragment_bk_btn;
                            }
                        } else {
                            i2 = R.id.settings_fragment_avatar_iv;
                        }
                    } else {
                        i2 = R.id.settings_fragment_about_tv;
                    }
                } else {
                    i2 = R.id.settings_debug_screen_btn;
                }
            } else {
                i2 = R.id.promocode_offer_tv;
            }
        } else {
            // Outermost branch: the first lookup, offer_tv, failed, so no other lookup or
            // ViewOnlyBinding wrap ran.
            i2 = R.id.offer_tv;
        }
        // Single exit for every failure. getResourceName turns the recorded integer ID into its
        // full resource name, and concat appends that name to the fixed prefix to form the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i2)));
    }

    /**
     * Returns the root with the covariant LinearLayout type, so callers get the concrete type
     * without casting.
     */
    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
