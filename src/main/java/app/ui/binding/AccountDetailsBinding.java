package app.ui.binding;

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
 * Typed handles to the 37 required child views of an account details screen, plus its LinearLayout
 * root. Every field is non-null once bind returns.
 */
public final class AccountDetailsBinding implements ViewBinding {
    private final LinearLayout root;
    public final TextView titleText;
    public final TextView subtitleText;
    public final Button primaryButton;
    public final TextView priceText;
    public final CircleImageView avatar;
    public final ImageView badge;
    public final TextView nameText;
    public final TextView emailText;
    public final ViewOnlyBinding firstDetail;
    public final TextView firstDetailLabel;
    public final ViewOnlyBinding secondDetail;
    public final TextView secondDetailLabel;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ViewOnlyBinding thirdDetail;
    public final TextView thirdDetailLabel;
    public final ImageView thirdIcon;
    public final LinearLayout firstSection;
    public final FrameLayout sectionFrame;
    public final TextView sectionTitle;
    public final TextView sectionValue;
    public final LinearLayout secondSection;
    public final TextView secondSectionTitle;
    public final ImageView secondSectionIcon;
    public final LinearLayout thirdSection;
    public final TextView thirdSectionTitle;
    public final PromocodeView promocodeView;
    public final TextView promocodeLabel;
    public final Button secondaryButton;
    public final LinearLayout promoSection;
    public final TextView fieldOne;
    public final TextView fieldTwo;
    public final TextView fieldThree;
    public final TextView fieldFour;
    public final TextView fieldFive;
    public final ImageView closeIcon;
    public final AppToolbarView toolbar;

    /**
     * Private, so only bind creates instances, and only after every lookup has succeeded. The 38
     * parameters include long runs of TextView and ImageView, so reordering them still compiles
     * but assigns views to the wrong fields.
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
     * Checks the 37 required children in a fixed order, from titleText to toolbar. The lookups
     * stop at the first missing view and only that ID is reported, so fixing one can expose the
     * next missing view on a later run. Root is cast to LinearLayout only when the binding is
     * built, so a wrong root type shows up as ClassCastException after all children were found.
     */
    public static AccountDetailsBinding bind(View root) {
        // Each failure path below assigns the ID of the view it failed on before reaching the
        // throw. The reported name therefore always matches the view that was actually missing.
        int i2 = 2131364093;
        // Each cast assumes the layout declares this view class under the ID. A different class
        // gives ClassCastException rather than the missing-view message.
        TextView textView = (TextView) ViewBindings.findChildViewById(root, 2131363495);
        if (textView != null) {
            TextView textView2 = (TextView) ViewBindings.findChildViewById(root, 2131363835);
            if (textView2 != null) {
                Button button = (Button) ViewBindings.findChildViewById(root, 2131364079);
                if (button != null) {
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(root, 2131364080);
                    if (textView3 != null) {
                        CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(root, 2131364081);
                        if (circleImageView != null) {
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, 2131364082);
                            if (imageView != null) {
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(root, 2131364083);
                                if (textView4 != null) {
                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(root, 2131364084);
                                    if (textView5 != null) {
                                        View view = (View) ViewBindings.findChildViewById(root, 2131364085);
                                        if (view != null) {
                                            // The first detail child is wrapped in its own binding
                                            // as soon as it is found. This happens before the
                                            // label lookup, so anything ViewOnlyBinding.bind
                                            // raises leaves this method ahead of later missing
                                            // views.
                                            ViewOnlyBinding bind = ViewOnlyBinding.bind(view);
                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(root, 2131364086);
                                            if (textView6 != null) {
                                                View view2 = (View) ViewBindings.findChildViewById(root, 2131364087);
                                                if (view2 != null) {
                                                    // Wrapped the same way as the first detail,
                                                    // immediately after its lookup succeeds.
                                                    ViewOnlyBinding bind2 = ViewOnlyBinding.bind(view2);
                                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(root, 2131364088);
                                                    if (textView7 != null) {
                                                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(root, 2131364089);
                                                        if (imageView2 != null) {
                                                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(root, 2131364090);
                                                            if (imageView3 != null) {
                                                                View view3 = (View) ViewBindings.findChildViewById(root, 2131364091);
                                                                if (view3 != null) {
                                                                    // The third wrapped child. The three nested bindings
                                                                    // become firstDetail, secondDetail and thirdDetail,
                                                                    // in that order.
                                                                    ViewOnlyBinding bind3 = ViewOnlyBinding.bind(view3);
                                                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(root, 2131364092);
                                                                    if (textView8 != null) {
                                                                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(root, 2131364093);
                                                                        if (imageView4 != null) {
                                                                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(root, 2131364094);
                                                                            if (linearLayout != null) {
                                                                                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(root, 2131364095);
                                                                                if (frameLayout != null) {
                                                                                    TextView textView9 = (TextView) ViewBindings.findChildViewById(root, 2131364096);
                                                                                    if (textView9 != null) {
                                                                                        TextView textView10 = (TextView) ViewBindings.findChildViewById(root, 2131364097);
                                                                                        if (textView10 != null) {
                                                                                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(root, 2131364098);
                                                                                            if (linearLayout2 != null) {
                                                                                                TextView textView11 = (TextView) ViewBindings.findChildViewById(root, 2131364099);
                                                                                                if (textView11 != null) {
                                                                                                    ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(root, 2131364100);
                                                                                                    if (imageView5 != null) {
                                                                                                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(root, 2131364101);
                                                                                                        if (linearLayout3 != null) {
                                                                                                            TextView textView12 = (TextView) ViewBindings.findChildViewById(root, 2131364102);
                                                                                                            if (textView12 != null) {
                                                                                                                PromocodeView promocodeView = (PromocodeView) ViewBindings.findChildViewById(root, 2131364103);
                                                                                                                if (promocodeView != null) {
                                                                                                                    TextView textView13 = (TextView) ViewBindings.findChildViewById(root, 2131364104);
                                                                                                                    if (textView13 != null) {
                                                                                                                        Button button2 = (Button) ViewBindings.findChildViewById(root, 2131364105);
                                                                                                                        if (button2 != null) {
                                                                                                                            LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(root, 2131364106);
                                                                                                                            if (linearLayout4 != null) {
                                                                                                                                TextView textView14 = (TextView) ViewBindings.findChildViewById(root, 2131364107);
                                                                                                                                if (textView14 != null) {
                                                                                                                                    TextView textView15 = (TextView) ViewBindings.findChildViewById(root, 2131364108);
                                                                                                                                    if (textView15 != null) {
                                                                                                                                        TextView textView16 = (TextView) ViewBindings.findChildViewById(root, 2131364109);
                                                                                                                                        if (textView16 != null) {
                                                                                                                                            TextView textView17 = (TextView) ViewBindings.findChildViewById(root, 2131364110);
                                                                                                                                            if (textView17 != null) {
                                                                                                                                                TextView textView18 = (TextView) ViewBindings.findChildViewById(root, 2131364111);
                                                                                                                                                if (textView18 != null) {
                                                                                                                                                    ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(root, 2131364112);
                                                                                                                                                    if (imageView6 != null) {
                                                                                                                                                        // The toolbar is checked last. A layout without it
                                                                                                                                                        // reports the toolbar only when all 36 other views
                                                                                                                                                        // are present.
                                                                                                                                                        AppToolbarView appToolbarView = (AppToolbarView) ViewBindings.findChildViewById(root, 2131364455);
                                                                                                                                                        if (appToolbarView != null) {
                                                                                                                                                            // Positional arguments must follow the constructor's
                                                                                                                                                            // order exactly. For example, textView3 becomes
                                                                                                                                                            // priceText and imageView4 becomes thirdIcon.
                                                                                                                                                            return new AccountDetailsBinding((LinearLayout) root, textView, textView2, button, textView3, circleImageView, imageView, textView4, textView5, bind, textView6, bind2, textView7, imageView2, imageView3, bind3, textView8, imageView4, linearLayout, frameLayout, textView9, textView10, linearLayout2, textView11, imageView5, linearLayout3, textView12, promocodeView, textView13, button2, linearLayout4, textView14, textView15, textView16, textView17, textView18, imageView6, appToolbarView);
                                                                                                                                                        }
                                                                                                                                                        // There is no else here because the return above
                                                                                                                                                        // leaves the method. Reaching this line means the
                                                                                                                                                        // toolbar lookup returned null.
                                                                                                                                                        i2 = 2131364455;
                                                                                                                                                    } else {
                                                                                                                                                        i2 = 2131364112;
                                                                                                                                                    }
                                                                                                                                                } else {
                                                                                                                                                    i2 = 2131364111;
                                                                                                                                                }
                                                                                                                                            } else {
                                                                                                                                                i2 = 2131364110;
                                                                                                                                            }
                                                                                                                                        } else {
                                                                                                                                            i2 = 2131364109;
                                                                                                                                        }
                                                                                                                                    } else {
                                                                                                                                        i2 = 2131364108;
                                                                                                                                    }
                                                                                                                                } else {
                                                                                                                                    i2 = 2131364107;
                                                                                                                                }
                                                                                                                            } else {
                                                                                                                                i2 = 2131364106;
                                                                                                                            }
                                                                                                                        } else {
                                                                                                                            i2 = 2131364105;
                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        i2 = 2131364104;
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    i2 = 2131364103;
                                                                                                                }
                                                                                                            } else {
                                                                                                                i2 = 2131364102;
                                                                                                            }
                                                                                                        } else {
                                                                                                            i2 = 2131364101;
                                                                                                        }
                                                                                                    } else {
                                                                                                        i2 = 2131364100;
                                                                                                    }
                                                                                                } else {
                                                                                                    i2 = 2131364099;
                                                                                                }
                                                                                            } else {
                                                                                                i2 = 2131364098;
                                                                                            }
                                                                                        } else {
                                                                                            i2 = 2131364097;
                                                                                        }
                                                                                    } else {
                                                                                        i2 = 2131364096;
                                                                                    }
                                                                                } else {
                                                                                    i2 = 2131364095;
                                                                                }
                                                                            } else {
                                                                                i2 = 2131364094;
                                                                            }
                                                                        } else {
                                                                            i2 = 2131364093;
                                                                        }
                                                                    } else {
                                                                        i2 = 2131364092;
                                                                    }
                                                                } else {
                                                                    i2 = 2131364091;
                                                                }
                                                            } else {
                                                                i2 = 2131364090;
                                                            }
                                                        } else {
                                                            i2 = 2131364089;
                                                        }
                                                    } else {
                                                        i2 = 2131364088;
                                                    }
                                                } else {
                                                    i2 = 2131364087;
                                                }
                                            } else {
                                                i2 = 2131364086;
                                            }
                                        } else {
                                            i2 = 2131364085;
                                        }
                                    } else {
                                        i2 = 2131364084;
                                    }
                                } else {
                                    i2 = 2131364083;
                                }
                            } else {
                                i2 = 2131364082;
                            }
                        } else {
                            i2 = 2131364081;
                        }
                    } else {
                        i2 = 2131364080;
                    }
                } else {
                    i2 = 2131364079;
                }
            } else {
                i2 = 2131363835;
            }
        } else {
            i2 = 2131363495;
        }
        // Only the first missing view is named. getResourceName converts its ID back to the
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i2)));
    }

    /**
     * Returns the LinearLayout passed into bind, not any of the child sections.
     */
    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
