/*
 * Shows the check-and-feedback screen for one order: a star rating with improvement categories and
 * a comment, plus a WebView that shows the check. The screen state (INITIAL, SHOW_RATE,
 * SHOW_CHECK) changes only in setScreenState, which swaps layouts and then refreshes the swipe
 * button; the rating bar listener, the back button and the presenter's view callbacks all go
 * through it. The single swipe button submits the rating in the rating states and saves a
 * screenshot of the WebView in SHOW_CHECK. History mode, chosen when HTML content arrives in the
 * intent, opens directly on the check and renders that HTML.
 */
package ru.welnonix.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.transition.TransitionManager;
import android.util.Base64;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aurelhubert.simpleratingbar.SimpleRatingBar;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.presenter.InjectPresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import ru.welnonix.R;
import ru.welnonix.extension.ActivityExtensionsKt;
import ru.welnonix.common.ui.error.ErrorViewer;
import ru.welnonix.model.analytics.analytics_interface.GestureType;
import ru.welnonix.model.api.api_impl.MyOrderReview;
import ru.welnonix.model.configuration.configuration_impl.BurgerConf;
import ru.welnonix.mvp.presenter.OrderCheckPresenter;
import ru.welnonix.mvp.view.OrderCheckMvpView;
import ru.welnonix.ui.activity.base.BaseActivity;
import ru.welnonix.ui.fragment.popup.MessageBoxFragment;
import ru.welnonix.ui.fragment.popup.TipsOfferDialog;
import keyboard.KeyboardUtils;
import ru.welnonix.util.PermissionUtils;
import ru.welnonix.util.TextUtil;
import ru.welnonix.util.WebViewScripts;
import ru.welnonix.util.lifecycle_observers.VisibilityManager;
import ru.welnonix.util.view.SwipeToBasketButtonView;

public class OrderCheckActivity extends BaseActivity implements OrderCheckMvpView {

    /**
     * Every extra key is prefixed with the canonical class name, which scopes the keys to this
     * activity.
     */
    public static final String EXTRA_PREFIX = OrderCheckActivity.class.getCanonicalName();

    public static final String EXTRA_WEBVIEW_TITLE = EXTRA_PREFIX + "webview.title";
    public static final String EXTRA_WEBVIEW_URL = EXTRA_PREFIX + "webview.url";
    public static final String EXTRA_WEBVIEW_POST = EXTRA_PREFIX + "webview.post";
    public static final String EXTRA_WEBVIEW_JS = EXTRA_PREFIX + "webview.js";
    public static final String EXTRA_WEBVIEW_FIT = EXTRA_PREFIX + "webview.fit";
    public static final String EXTRA_WEBVIEW_CONTENT = EXTRA_PREFIX + "webview.content";
    /**
     * Read as a long with 0 when absent, then passed to the presenter together with the history
     * flag.
     */
    public static final String EXTRA_WEBVIEW_ORDER_ID = EXTRA_PREFIX + "webview.ordrerid";
    /**
     * A missing queue extra becomes an empty string in the title label.
     */
    public static final String EXTRA_QUEUE = EXTRA_PREFIX + "OrderCheckActivity.EXTRA_QUEUE";

    /**
     * Assigned by the presenters binder through direct field access, so it must not become
     * private.
     */
    @InjectPresenter
    OrderCheckPresenter mPresenter;

    @BindView(R.id.time_layout)
    RelativeLayout timeLayout;
    @BindView(R.id.rating_container)
    FrameLayout ratingContainer;
    @BindView(R.id.scroll_view)
    ScrollView contentScrollView;

    @BindView(R.id.comment_title)
    View commentTitle;
    @BindView(R.id.comment_edittext)
    EditText commentEditText;
    @BindView(R.id.comment_divider)
    View commentDivider;

    @BindView(R.id.improvement_layout)
    LinearLayout improvementLayout;
    @BindView(R.id.improvement_divider)
    View improvementDivider;
    @BindView(R.id.improvement_variants)
    LinearLayout improvementVariants;
    @BindView(R.id.improvement_title)
    TextView improvementTitle;

    @BindView(R.id.staff_layout)
    RelativeLayout staffLayout;
    @BindView(R.id.order_layout)
    RelativeLayout orderLayout;
    @BindView(R.id.food_layout)
    RelativeLayout foodLayout;
    @BindView(R.id.clean_layout)
    RelativeLayout cleanLayout;

    @BindView(R.id.message_container)
    View mMessageBlock;

    @BindView(R.id.rating_star_container)
    View mRateStarBlock;

    @BindView(R.id.swipe_button)
    SwipeToBasketButtonView mSwipeToBasketButton;

    @BindView(R.id.back)
    View mBackBtn;

    @BindView(R.id.close)
    View mCloseBtn;

    @BindView(R.id.show_check_button_container)
    View mShowCheckBtn;

    @BindView(R.id.rating_star_bar)
    SimpleRatingBar ratingBar;

    @BindView(R.id.rate_desc)
    TextView rateDescription;

    /**
     * Indexed by star count 0 to 5 in showRateDescription and setupRatingBar, so the array needs
     * at least six entries.
     */
    @BindArray(R.array.rate_descriptions)
    String [] rateDescriptions;

    @BindView(R.id.webview)
    WebView mWebView;

    @BindView(R.id.refused_stamp)
    ImageView mRefusedStamp;

    @BindView(R.id.top_padding_view)
    View topPadding;

    @BindView(R.id.rate_container)
    View mRateContainer;
    @BindView(R.id.check_container)
    View mCheckContainer;

    @BindView(R.id.full_screen)
    ViewGroup mFullScreen;

    @BindView(R.id.title_tv)
    TextView titleTv;

    /**
     * These five values come from the intent on first launch and from the saved state after
     * recreation; onSaveInstanceState writes them under the same keys.
     */
    private String url;
    private String postData;
    private String jsScript;
    private String webViewTitle;
    private boolean fitToWidth;
    private ErrorViewer dialogHelper;
    /**
     * Lets only one delayed scroll be queued by the comment focus handler at a time.
     */
    private boolean scrollPending;

    /**
     * Set by onOrderInfoReady; the feedback page is filled only once orderTime is non-null.
     */
    private String surveyCode;
    private DateTime orderTime;

    /**
     * Becomes true on the first rating bar callback and never resets; the layouts show the comment
     * and improvement block only after that.
     */
    private boolean hasRated;
    /**
     * True when the intent carries HTML content; the screen then opens on the check, and back and
     * returnToPreviousState do not leave it.
     */
    private boolean historyMode;
    private String htmlContent;

    /**
     * Kept by setScreenState so returnToPreviousState can go back one step, e.g. INITIAL to
     * SHOW_CHECK and back to INITIAL.
     */
    private ScreenState previousScreenState = ScreenState.INITIAL;
    private ScreenState screenState = ScreenState.INITIAL;
    private long orderId;

    /**
     * Each category layout's touch listener leads into handleTouchUp; selection itself is toggled
     * by the click in improvementCategoryClick.
     */
    private boolean onTimeLayoutTouch(View v, MotionEvent event) {
        return handleTouchUp(v, event);
    }

    private boolean onStaffLayoutTouch(View v, MotionEvent event) {
        return handleTouchUp(v, event);
    }

    private boolean onOrderLayoutTouch(View v, MotionEvent event) {
        return handleTouchUp(v, event);
    }

    private boolean onFoodLayoutTouch(View v, MotionEvent event) {
        return handleTouchUp(v, event);
    }

    private boolean onCleanLayoutTouch(View v, MotionEvent event) {
        return handleTouchUp(v, event);
    }

    private void onCloseClick(View v) {
        closeCheckScreen();
    }

    private void onShowCheckClick(View v) {
        mPresenter.onShowCheckClick();
    }

    /**
     * Toggles the category; for the same gesture the touch listener runs first, which is why
     * handleTouchUp predicts the toggled state.
     */
    @OnClick({R.id.clean_layout, R.id.food_layout, R.id.order_layout, R.id.staff_layout, R.id.time_layout})
    public void improvementCategoryClick(View layout) {
        layout.setSelected(!layout.isSelected());
    }

    /**
     * On gaining focus, waits 250 ms, then scrolls to the bottom and refocuses the comment. On
     * losing focus, or when a scroll is already pending, clears the flag after 500 ms so a later
     * focus can scroll again.
     */
    private void onCommentFocusChanged(View view, boolean hasFocus) {
        if (hasFocus && !scrollPending) {
            scrollPending = true;
            contentScrollView.postDelayed(() -> {
                contentScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                commentEditText.requestFocus();
            }, 250);
        } else {
            contentScrollView.postDelayed(() -> scrollPending = false, 500);
        }
    }

    /**
     * Returns Unit so the method fits the Kotlin function callbacks TipsOfferDialog takes.
     */
    private Unit onTipsAccepted() {
        mPresenter.onTipsAcceptClick();
        return Unit.INSTANCE;
    }

    /**
     * Matches the INITIAL submit path without tips: the presenter gets the current stars for the
     * app-rate decision, then the rating is sent.
     */
    private Unit onRateRequested() {
        mPresenter.openAppRateDialog(ratingBar.getRating());
        sendRateAndClose(historyMode);
        return Unit.INSTANCE;
    }

    @Override
    public void closeCheckScreen() {
        finish();
    }

    /**
     * Stars 1 to 3 need the improvement options, so they return to SHOW_RATE; 0 or 4 to 5 return
     * to INITIAL. Example: rating 2 leads to SHOW_RATE and rating 5 to INITIAL.
     */
    @OnClick(R.id.back)
    public void returnToInitial() {
        setScreenState(ratingBar.getRating() == 0
                || ratingBar.getRating() > 3 ? ScreenState.INITIAL : ScreenState.SHOW_RATE);
    }

    /**
     * Either closes the screen or re-enables the swipe button that saveScreenshot disabled, so
     * another capture can be started.
     */
    private void onAlertResult(boolean closeCheckScreen, MessageBoxFragment.DialogResult dialogResult) {
        if (closeCheckScreen) {
            closeCheckScreen();
        } else {
            mSwipeToBasketButton.setClickEnabled(true);
        }
    }

    /**
     * YES has no break, so it opens the rate_url link and also reports the app as rated; CANCEL
     * only reports it; any other result skips both. Every result closes the screen.
     */
    private void onRateDialogResult(MessageBoxFragment.DialogResult dialogResult) {
        switch (dialogResult){
            case YES:
                TextUtil.openUrl(this, getString(R.string.rate_url));
            case CANCEL:
                mPresenter.onAppRated();
        }
        closeCheckScreen();
    }

    /**
     * On finger up, works out whether any category will be selected once this touch's click
     * toggles it and whether the comment is valid. It then lights the swipe button and jumps to
     * the comment. Example: none selected, staff touched: staff gives false XOR true = true, so a
     * valid comment lights the button. Returning false leaves the event unconsumed, so the click
     * still fires.
     */
    private boolean handleTouchUp(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            boolean hasChanges = (isSelectionMismatch(timeLayout, view)
                    || isSelectionMismatch(staffLayout, view)
                    || isSelectionMismatch(orderLayout, view)
                    || isSelectionMismatch(foodLayout, view)
                    || isSelectionMismatch(cleanLayout, view))
                    && isCommentValid();

            mSwipeToBasketButton.setActiveDecoration(hasChanges);

            if (hasChanges) {
                contentScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                commentEditText.requestFocus();
                commentEditText.setSelection(commentEditText.getText().length());
            }
        }

        return false;
    }

    /**
     * The back view is visible only in the check state outside history mode, so there back returns
     * to rating; otherwise the normal activity back behaviour applies.
     */
    @Override
    public void onBackPressed() {
        if (mBackBtn.getVisibility() == View.VISIBLE && !historyMode) {
            returnToInitial();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags are set before super.onCreate so the content lays out under a transparent
        // status bar; getTopPaddingHeight makes room for it.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        super.onCreate(savedInstanceState);
        // When transitions are blocked, a copy of this intent is handed to VisibilityManager to
        // launch later as a new task. This instance finishes before inflating, so no view is bound
        // or used on this path.
        if(VisibilityManager.getInstance().isTransitionBlocked()){
            Intent i = new Intent(this, OrderCheckActivity.class);
            i.putExtras(getIntent());
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            VisibilityManager.getInstance().launchWhenUnblocked(i);
            finish();
            return;
        }
        setContentView(R.layout.activity_order_check);
        ButterKnife.bind(this);

        dialogHelper = new ErrorViewer(this);

        // Only the WebView values survive recreation; content, order id and queue are always read
        // again from the intent.
        if (savedInstanceState == null) {
            url = getIntent().getStringExtra(EXTRA_WEBVIEW_URL);
            postData = getIntent().getStringExtra(EXTRA_WEBVIEW_POST);
            jsScript = getIntent().getStringExtra(EXTRA_WEBVIEW_JS);
            webViewTitle = getIntent().getStringExtra(EXTRA_WEBVIEW_TITLE);
            fitToWidth = getIntent().getBooleanExtra(EXTRA_WEBVIEW_FIT, true);
        } else {
            url = savedInstanceState.getString(EXTRA_WEBVIEW_URL);
            postData = savedInstanceState.getString(EXTRA_WEBVIEW_POST);
            jsScript = savedInstanceState.getString(EXTRA_WEBVIEW_JS);
            webViewTitle = savedInstanceState.getString(EXTRA_WEBVIEW_TITLE);
            fitToWidth = savedInstanceState.getBoolean(EXTRA_WEBVIEW_FIT, true);
        }

        htmlContent = getIntent().getStringExtra(EXTRA_WEBVIEW_CONTENT);
        // Empty or missing HTML content means a live order rather than a stored check.
        historyMode = !TextUtils.isEmpty(htmlContent);

        orderId = getIntent().getLongExtra(EXTRA_WEBVIEW_ORDER_ID, 0L);

        cleanLayout.setOnTouchListener(this::onCleanLayoutTouch);
        foodLayout.setOnTouchListener(this::onFoodLayoutTouch);
        orderLayout.setOnTouchListener(this::onOrderLayoutTouch);
        staffLayout.setOnTouchListener(this::onStaffLayoutTouch);
        timeLayout.setOnTouchListener(this::onTimeLayoutTouch);

        // Only SIMPLE_BUTTON events matter here; the checkout, basket and gesture callbacks do
        // nothing.
        mSwipeToBasketButton.attach(getMvpDelegate());
        mSwipeToBasketButton.setButtonType(SwipeToBasketButtonView.SwipeButtonType.SIMPLE_BUTTON);
        mSwipeToBasketButton.setSwipeButtonEventListener(new SwipeToBasketButtonView.SwipeButtonEventListener() {
            @Override
            public void onCheckout() {

            }

            @Override
            public void onAddToBasket(GestureType gesture) {

            }

            @Override
            public void onSimpleButton() {
                onSubmitClick();
            }

            @Override
            public void onGesture(GestureType gesture) {

            }
        });

        mCloseBtn.setOnClickListener(this::onCloseClick);
        mShowCheckBtn.setOnClickListener(this::onShowCheckClick);

        initWebView();

        setupRatingBar();

        // The presenter learns the mode before the first state change, because showCheckLayout
        // asks it whether the order was refused.
        mPresenter.setHistoryMode(historyMode, orderId);

        if (!historyMode) {
            setScreenState(ScreenState.INITIAL);
        } else {
            setScreenState(ScreenState.SHOW_CHECK);
            showHtml(htmlContent);
        }

        // Runs after each page finishes. The optional script is injected every time; the survey
        // code and order date are filled only on the feedback page once onOrderInfoReady has
        // supplied the time.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (!TextUtils.isEmpty(jsScript)) {
                    WebViewScripts.runScript(view, jsScript);
                }
                if (url.contains(getString(R.string.url_feedback)) && orderTime != null) {
                    fillWebField("SurveyCode", surveyCode);
                    fillDateFields();
                }
            }
        });

        // Non-empty post data switches to a POST of its bytes, otherwise a plain GET; with no URL
        // nothing is loaded here.
        if (!TextUtils.isEmpty(url)) {
            if (TextUtils.isEmpty(postData)) {
                mWebView.loadUrl(url);
            } else {
                mWebView.postUrl(url, postData.getBytes());
            }
        }

        String queueNumber = getIntent().getStringExtra(EXTRA_QUEUE);

        if (queueNumber == null) {
            queueNumber = "";
        }

        titleTv.setText(getString(R.string.order_label_small_format, queueNumber));

        // A maximum of 0 or less means no length limit; the minimum is checked separately in
        // isCommentValid.
        if(BurgerConf.get().getReviewCommentMaxLength() > 0) {
            commentEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(BurgerConf.get().getReviewCommentMaxLength())});
        }
        commentEditText.setOnFocusChangeListener((v, hasFocus) -> onCommentFocusChanged(v, hasFocus));

        // Each edit checks the comment rule again and updates the swipe button.
        commentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSwipeButton();
            }
        });

        // The side touch areas wait for layout. The top padding equals status bar plus header
        // height because the window draws under the status bar.
        addRatingTouchAreas();
        topPadding.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getTopPaddingHeight()));
    }

    @Override
    protected void onDestroy() {
        // Hides the keyboard, which may still be open from the comment field, before teardown.
        KeyboardUtils.hideKeyboard(this);
        super.onDestroy();
    }

    /**
     * Stored for the feedback page and used at the next onPageFinished, not at once.
     */
    @Override
    public void onOrderInfoReady(String surveyCode, DateTime orderTime) {
        this.surveyCode = surveyCode;
        this.orderTime = orderTime;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Matches the request code used in onScreenshotRequested; a denied or cancelled request
        // (empty results) does nothing.
        if (requestCode == 2209) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveScreenshot();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(EXTRA_WEBVIEW_URL, url);
        outState.putString(EXTRA_WEBVIEW_POST, postData);
        outState.putString(EXTRA_WEBVIEW_JS, jsScript);
        outState.putString(EXTRA_WEBVIEW_TITLE, webViewTitle);
        outState.putBoolean(EXTRA_WEBVIEW_FIT, fitToWidth);
    }

    @Override
    public void openTipsWebview(@NonNull String tipsUrl) {
        TextUtil.openUrl(this, tipsUrl);
    }

    @Override
    public void returnToPreviousState() {
        if (!historyMode) {
            setScreenState(previousScreenState);
        }
    }

    @Override
    public void showAlert(@NonNull String message, boolean closeCheckScreen) {
        Bundle bundle = new Bundle();
        bundle.putString("msg.text", message);
        bundle.putInt("msg.text.color", R.color.text_color_black);
        bundle.putLong("msg.auto_close", closeCheckScreen ? 1000L : 3500L);
        bundle.putBoolean("msg.btn.hide", true);

        MessageBoxFragment alertFragment = MessageBoxFragment.newInstance(bundle,
                dialogResult -> onAlertResult(closeCheckScreen, dialogResult),
                getSupportFragmentManager());
        alertFragment.show();
    }

    @Override
    public void showCheckScreenState() {
        setScreenState(ScreenState.SHOW_CHECK);
    }

    @Override
    public void showError(@NotNull String errorMessage, @Nullable Function0<Unit> callback) {
        if (dialogHelper != null) {
            if (callback == null) {
                dialogHelper.showError(errorMessage);
            } else {
                dialogHelper.showError(errorMessage, dialog -> callback.invoke());
            }
        }
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void showHtml(String html) {
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        String encoded = Base64.encodeToString(html.getBytes(), Base64.DEFAULT);
        mWebView.loadData(encoded, "text/html; charset=utf-8", "base64");
    }

    @Override
    public void showRateAppDialog() {
        Bundle message = new Bundle();

        message.putString("msg.title", getString(R.string.rate_app_title));
        message.putString("msg.text", getString(R.string.rate_app_text));

        message.putString("msg.btn.negative", getString(R.string.rate_app_btn_never));
        message.putString("msg.btn.positive", getString(R.string.rate_app_btn_rate));
        message.putString("msg.btn.cancel", getString(R.string.rate_app_btn_cancel));

        message.putBoolean("msg.btn.positive.default", true);

        MessageBoxFragment mb = MessageBoxFragment.newInstance(message,
                dialogResult -> onRateDialogResult(dialogResult),
                getSupportFragmentManager());
        mb.show();
    }

    @Override
    public void showRefusedStamp() {
        if (screenState == ScreenState.SHOW_CHECK) {
            mRefusedStamp.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showReview(MyOrderReview review) {
        Integer rating = review.getRating();
        if (rating != null) {
            ratingBar.setRating(rating);
            cleanLayout.setSelected(review.getClean());
            orderLayout.setSelected(review.getOrder());
            foodLayout.setSelected(review.getQualityFood());
            staffLayout.setSelected(review.getStaff());
            timeLayout.setSelected(review.getTime());
            commentEditText.setText(review.getComment());

            showRateDescription(rating);
        }
    }

    /**
     * Prints the order time as day, month, two-digit year, 12-hour hour, minute and AM/PM in US
     * locale, then fills six form fields. Example: a 14:05 time gives hour 02, minute 05 and
     * meridian PM. The length check skips filling for any other split result.
     */
    private void fillDateFields() {
        DateTimeFormatter formatter = DateTimeFormat
                .forPattern("dd/MM/yy/hh/mm/a")
                .withLocale(Locale.US);

        String dateString = formatter.print(orderTime);

        String[] dateFields;

        if (!TextUtils.isEmpty(dateString)) {
            dateFields = dateString.split("/");
            if (dateFields.length == 6) {
                fillWebField("InputDay", dateFields[0]);
                fillWebField("InputMonth", dateFields[1]);
                fillWebField("InputYear", dateFields[2]);
                fillWebField("InputHour", dateFields[3]);
                fillWebField("InputMinute", dateFields[4]);
                fillWebField("InputMeridian", dateFields[5]);
            }
        }
    }

    // Selection state the view will have once the pending click toggles it
    private boolean isSelectionMismatch(View view, View eventView) {
        return view.isSelected() ^ view.equals(eventView);
    }

    /**
     * With fitToWidth, initial scale 1 (Lollipop and later), overview mode and a wide viewport
     * zoom the page out to the screen width, with zoom off. Mixed-content compatibility mode lets
     * an HTTPS page load some HTTP resources.
     */
    private void initWebView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        if (fitToWidth) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mWebView.setInitialScale(1);
            }
            mWebView.getSettings().setLoadWithOverviewMode(true);
            mWebView.getSettings().setUseWideViewPort(true);
            mWebView.getSettings().setSupportZoom(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    /**
     * More than 3 stars is enough on its own; otherwise a selected category (or the check state)
     * plus a valid comment is needed. Example: 2 stars, food selected and a comment at the minimum
     * length give true; 2 stars with an empty comment give false.
     */
    private boolean canSubmitRating() {
        return ratingBar.getRating() > 3 || (hasSelectedOptions() && isCommentValid());
    }

    /**
     * The check state counts as a selection, so there the comment rule alone decides.
     */
    private boolean hasSelectedOptions() {
        return timeLayout.isSelected() ||
                staffLayout.isSelected() ||
                orderLayout.isSelected() ||
                foodLayout.isSelected() ||
                cleanLayout.isSelected() ||
                screenState.equals(ScreenState.SHOW_CHECK);
    }

    /**
     * An empty comment always fails, even when the configured minimum is 0.
     */
    private boolean isCommentValid() {
        String comment = commentEditText.getText().toString();
        return !TextUtils.isEmpty(comment) &&
                comment.length() >= BurgerConf.get().getReviewCommentMinLength();
    }

    /**
     * The only place the state changes: records the previous state, swaps the layouts, then
     * refreshes the swipe button for the new state. Setting the same state twice makes
     * previousScreenState equal to it.
     */
    private void setScreenState(ScreenState nextState) {
        previousScreenState = screenState;
        screenState = nextState;
        switch (screenState) {
            case INITIAL:
                showInitialLayout();
                break;
            case SHOW_RATE:
                showRateLayout();
                break;
            case SHOW_CHECK:
                showCheckLayout();
                break;
        }
        updateSwipeButton();
    }

    /**
     * Rating bar callback. hasRated is set first so the layouts switched to below show the comment
     * and improvement block. 1 to 3 stars open SHOW_RATE, 0, 4 and 5 go to INITIAL, and any other
     * value only updates the swipe button.
     */
    private void showRateDescription(int rating) {
        hasRated = true;
        updateSwipeButton();
        if (rating == 0) {
            rateDescription.setText(rateDescriptions[0]);
            setScreenState(ScreenState.INITIAL);
        } else if (rating == 1) {
            rateDescription.setText(rateDescriptions[1]);
            setScreenState(ScreenState.SHOW_RATE);
        } else if (rating == 2) {
            rateDescription.setText(rateDescriptions[2]);
            setScreenState(ScreenState.SHOW_RATE);
        } else if (rating == 3) {
            rateDescription.setText(rateDescriptions[3]);
            setScreenState(ScreenState.SHOW_RATE);
        } else if (rating == 4) {
            rateDescription.setText(rateDescriptions[4]);
            setScreenState(ScreenState.INITIAL);
        } else if (rating == 5) {
            rateDescription.setText(rateDescriptions[5]);
            setScreenState(ScreenState.INITIAL);
        }
    }

    /**
     * Gives the check container the remaining height with weight 1 while the rating part wraps its
     * content, and hides every rating input. Outside history mode back replaces close so the user
     * can return to rating.
     */
    private void showCheckLayout() {
        TransitionManager.beginDelayedTransition(mFullScreen);
        mWebView.setVisibility(View.VISIBLE);
        mRefusedStamp.setVisibility(mPresenter.isOrderRefused() ? View.VISIBLE : View.GONE);

        mCheckContainer.setVisibility(View.VISIBLE);
        mMessageBlock.setVisibility(View.GONE);
        mShowCheckBtn.setVisibility(View.GONE);
        mRateStarBlock.setVisibility(View.GONE);

        improvementTitle.setVisibility(View.GONE);
        commentEditText.setVisibility(View.GONE);
        commentTitle.setVisibility(View.GONE);
        commentDivider.setVisibility(View.GONE);
        improvementDivider.setVisibility(View.GONE);
        improvementVariants.setVisibility(View.GONE);

        if (!historyMode) {
            mBackBtn.setVisibility(View.VISIBLE);
            mCloseBtn.setVisibility(View.GONE);
        } else {
            mBackBtn.setVisibility(View.GONE);
            mCloseBtn.setVisibility(View.VISIBLE);

            mWebView.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
        }

        topPadding.setVisibility(View.GONE);

        mSwipeToBasketButton.setSimpleText(getString(R.string.settings_activity_capture_check));

        LinearLayout.LayoutParams rateParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams checkParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f);
        mRateContainer.setLayoutParams(rateParams);
        mCheckContainer.setLayoutParams(checkParams);
    }

    /**
     * Both containers wrap content here; the comment block appears only after a rating, while the
     * improvement title and variants stay hidden.
     */
    private void showInitialLayout() {
        TransitionManager.beginDelayedTransition(mFullScreen);
        mMessageBlock.setVisibility(View.VISIBLE);
        mRateContainer.setVisibility(View.VISIBLE);
        mShowCheckBtn.setVisibility(View.VISIBLE);
        mRateStarBlock.setVisibility(View.VISIBLE);

        mWebView.setVisibility(View.GONE);
        mRefusedStamp.setVisibility(View.GONE);

        improvementLayout.setVisibility(hasRated ? View.VISIBLE : View.GONE);
        improvementTitle.setVisibility(View.GONE);
        improvementVariants.setVisibility(View.GONE);
        commentEditText.setVisibility(hasRated ? View.VISIBLE : View.GONE);
        commentTitle.setVisibility(hasRated ? View.VISIBLE : View.GONE);
        commentDivider.setVisibility(hasRated ? View.VISIBLE : View.GONE);

        mBackBtn.setVisibility(View.GONE);
        mCloseBtn.setVisibility(View.VISIBLE);

        mSwipeToBasketButton.setSimpleText(getString(R.string.app_general_button_send));

        topPadding.setVisibility(View.VISIBLE);

        LinearLayout.LayoutParams rateParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams checkParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRateContainer.setLayoutParams(rateParams);
        mCheckContainer.setLayoutParams(checkParams);
    }

    /**
     * The rating container takes the remaining height; the improvement title and variants are
     * shown, the comment block only after a rating.
     */
    private void showRateLayout() {
        TransitionManager.beginDelayedTransition(mFullScreen);

        improvementLayout.setVisibility(hasRated ? View.VISIBLE : View.GONE);
        commentEditText.setVisibility(hasRated ? View.VISIBLE : View.GONE);
        commentTitle.setVisibility(hasRated ? View.VISIBLE : View.GONE);
        commentDivider.setVisibility(hasRated ? View.VISIBLE : View.GONE);

        mMessageBlock.setVisibility(View.VISIBLE);
        mRateContainer.setVisibility(View.VISIBLE);
        mShowCheckBtn.setVisibility(View.VISIBLE);
        mRateStarBlock.setVisibility(View.VISIBLE);

        mWebView.setVisibility(View.GONE);
        mRefusedStamp.setVisibility(View.GONE);
        improvementTitle.setVisibility(View.VISIBLE);
        improvementVariants.setVisibility(View.VISIBLE);
        mBackBtn.setVisibility(View.GONE);
        mCloseBtn.setVisibility(View.VISIBLE);

        mSwipeToBasketButton.setSimpleText(getString(R.string.app_general_button_send));

        topPadding.setVisibility(View.VISIBLE);

        LinearLayout.LayoutParams rateParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f);
        LinearLayout.LayoutParams checkParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRateContainer.setLayoutParams(rateParams);
        mCheckContainer.setLayoutParams(checkParams);
    }

    /**
     * Adds two blank views at the start and end of the rating container, each as wide as the
     * margin beside five stars and four gaps. Setting an OnClickListener, even null, makes a view
     * clickable, so these views take touches in those margins. Example: width 1000 px, star 120,
     * padding 20 gives (1000 - (600 + 80)) / 2 = 160 px per side.
     */
    private void addRatingTouchAreas() {
        int ratingSpacing = getResources().getDimensionPixelOffset(R.dimen.icon_rating);
        int ratingPadding = getResources().getDimensionPixelOffset(R.dimen.ds_rating_bar_padding);

        View left = new View(this);
        left.setOnClickListener(null);

        View rigth = new View(this);
        rigth.setOnClickListener(null);

        ratingContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ratingBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int sideSize = (ratingContainer.getWidth() - (ratingSpacing * 5 + ratingPadding * 4)) / 2;

                FrameLayout.LayoutParams leftLp = new FrameLayout.LayoutParams(
                        sideSize,
                        getResources().getDimensionPixelOffset(R.dimen.ds_rating_bar_height),
                        Gravity.START);

                left.setLayoutParams(leftLp);
                ratingContainer.addView(left);

                FrameLayout.LayoutParams rigthLp = new FrameLayout.LayoutParams(
                        sideSize,
                        getResources().getDimensionPixelOffset(R.dimen.ds_rating_bar_height),
                        Gravity.END);

                rigth.setLayoutParams(rigthLp);
                ratingContainer.addView(rigth);

            }
        });
    }

    /**
     * In the check state the button is always active and clickable, which also undoes
     * saveScreenshot's disable; elsewhere only the decoration follows canSubmitRating and the
     * click state is left as is.
     */
    private void updateSwipeButton() {
        if (screenState == ScreenState.SHOW_CHECK) {
            mSwipeToBasketButton.setActiveDecoration(true);
            mSwipeToBasketButton.setClickEnabled(true);
        } else {
            mSwipeToBasketButton.setActiveDecoration(canSubmitRating());
        }
    }

    /**
     * The check state always proceeds; the rating states need canSubmitRating, and a refused
     * attempt only refreshes the button. INITIAL offers tips first when the presenter has them and
     * hides the screen behind the dialog; SHOW_RATE sends at once; SHOW_CHECK saves a screenshot.
     */
    private void onSubmitClick() {
        if (canSubmitRating() || screenState == ScreenState.SHOW_CHECK) {
            switch (screenState) {
                case INITIAL:
                    if (mPresenter.checkWhetherTipsAvailable()) {
                        TipsOfferDialog dialog = new TipsOfferDialog(
                                () -> onTipsAccepted(),
                                this::onRateRequested);
                        dialog.show(getSupportFragmentManager(), TipsOfferDialog.class.getSimpleName());
                        hideFullScreen();
                    } else {
                        mPresenter.openAppRateDialog(ratingBar.getRating());
                        sendRateAndClose(historyMode);
                    }
                    break;
                case SHOW_RATE:
                    sendRateAndClose(historyMode);
                    break;
                case SHOW_CHECK:
                    onScreenshotRequested();
                    break;
            }
        } else {
            updateSwipeButton();
        }
    }

    private void hideFullScreen() {
        mFullScreen.setVisibility(View.GONE);
    }

    /**
     * Asks for storage permission first; the answer comes back through onRequestPermissionsResult
     * with the same code.
     */
    private void onScreenshotRequested() {
        if (!PermissionUtils.hasStoragePermission(this)) {
            PermissionUtils.requestStoragePermission(this, 2209);
        } else {
            saveScreenshot();
        }
    }

    /**
     * Disables the button to block repeated taps until showAlert's result or updateSwipeButton in
     * the check state enables it again.
     */
    private void saveScreenshot() {
        mSwipeToBasketButton.setClickEnabled(false);
        mPresenter.saveScreenshot(mWebView);
    }

    /**
     * Sends the stars, each category's selection and the raw comment text along with the mode.
     */
    private void sendRateAndClose(boolean historyMode) {
        mPresenter.closeCheckScreenAndSendRateEvent(ratingBar.getRating(),
                timeLayout.isSelected(),
                staffLayout.isSelected(),
                orderLayout.isSelected(),
                foodLayout.isSelected(),
                cleanLayout.isSelected(),
                commentEditText.getText().toString(),
                historyMode);
    }

    /**
     * Starts with the zero-star description and the button state before any rating; later ratings
     * go to showRateDescription.
     */
    private void setupRatingBar() {
        rateDescription.setText(rateDescriptions[0]);
        updateSwipeButton();
        ratingBar.setListener(this::showRateDescription);
    }

    /**
     * Needed because onCreate makes the window lay out under the status bar.
     */
    private int getTopPaddingHeight() {
        return ActivityExtensionsKt.getStatusBarHeight(this) + getResources().getDimensionPixelOffset(R.dimen.ds_header_height);
    }

    /**
     * Formats the url_fill resource with the field name and value and loads the result into the
     * WebView; the value is inserted as given.
     */
    private void fillWebField(String name, String value) {
        mWebView.loadUrl(String.format(getString(R.string.url_fill), name, value));
    }

    public enum ScreenState {
        INITIAL,        // Rating stars shown, improvement options hidden
        SHOW_CHECK,     // Check WebView shown
        SHOW_RATE,      // Rating stars and improvement options shown
        FINISH          // Not used
    }
}
