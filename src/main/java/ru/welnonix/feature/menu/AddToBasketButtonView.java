/*
 * A button view that inflates one layout with five alternative faces and, through setButtonType,
 * shows only the face that matches its ButtonType. Taps on the shared add_to_basket container go
 * through onButtonClick and handleButtonClick, which check the click and enabled flags and then
 * fire the listener callback for that type. It is also a Moxy view. Its delegate is built lazily
 * under a parent passed to initialize or attachMvpDelegate, created and attached there, and saved
 * and detached when the view leaves its window.
 */
package ru.welnonix.feature.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import moxy.MvpDelegate;
import moxy.MvpView;

import ru.welnonix.R;
import ru.welnonix.util.CameraUtils;

public class AddToBasketButtonView extends LinearLayoutCompat implements MvpView {

	/**
	 * Starts false, so taps do nothing until setClickEnabled(true) or initialize runs, while
	 * buttonEnabled starts true.
	 */
	private boolean clickEnabled;
	private boolean buttonEnabled = true;
	private TextView addToBasketText, simpleText;
	private Context context;
	/**
	 * Prefix used by setLocalPrice; loaded from a string resource in init and replaced by
	 * setAddText.
	 */
	private String addText;
	private AddToBasketListener eventListener;
	private FrameLayout addButton;
	private View skipButton, simpleButton, selectAddressButton, selectRestaurantButton;
	private MvpDelegate<Object> mvpDelegate;
    private ButtonType buttonType;
	/**
	 * Must be set before the first getMvpDelegate call, which reads it only once.
	 */
	private MvpDelegate parentDelegate;

	public enum ButtonType {
		SKIP_BUTTON(0), ADD_TO_BASKET_BUTTON(1),
		SIMPLE_BUTTON(3), SELECT_RESTAURANT_BUTTON(4), SELECT_ADDRESS_BUTTON(5);

		int id;

		ButtonType(int id) {
			this.id = id;
		}
	}

	public interface AddToBasketListener {
		default void onSelectAddress() {
		}

		default void onSimpleButtonClick() {
		}

		default void onAddToBasketClick() {
		}

		default void onSkipClick() {
		}

		default void onSelectRestaurant() {
		}
	}

	public AddToBasketButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void notifySelectAddress() {
		if (eventListener != null) {
			eventListener.onSelectAddress();
		}
	}

	private void notifyAddToBasket() {
		if (eventListener != null) {
			eventListener.onAddToBasketClick();
		}
	}

	private void notifySimpleButton() {
		if (eventListener != null) {
			eventListener.onSimpleButtonClick();
		}
	}

	private void notifySkip() {
		if (eventListener != null) {
			eventListener.onSkipClick();
		}
	}

	private void notifySelectRestaurant() {
		if (eventListener != null){
			eventListener.onSelectRestaurant();
		}
	}

	/**
	 * Does nothing unless both flags are set, then fires the callback for the current face.
	 */
	private void handleButtonClick() {
		if (!isInteractive()) {
			return;
		}
		switch (buttonType) {
			case ADD_TO_BASKET_BUTTON: {
				notifyAddToBasket();
				break;
			}
			case SIMPLE_BUTTON: {
				notifySimpleButton();
				break;
			}
			case SELECT_ADDRESS_BUTTON: {
				notifySelectAddress();
				break;
			}
			case SELECT_RESTAURANT_BUTTON: {
				notifySelectRestaurant();
				break;
			}
			// SKIP_BUTTON shares the default branch, so that branch also catches any type without
			// its own case.
			case SKIP_BUTTON:
			default: {
				notifySkip();
				break;
			}
		}
	}

	/**
	 * Builds label, three spaces, price, and draws a 12 dp square icon over the middle space. For
	 * label Add the text is 6 long after the divider, so the span runs from 4 to 5, the second
	 * space, leaving one plain space on each side.
	 */
	private SpannableStringBuilder buildLocalPriceText(String localPriceText) {
		// non-breaking spaces keep the price on one line
		localPriceText = localPriceText.replace(' ', (char) 160);
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		String divider = "   ";
		ssb.append(addText);
		ssb.append(divider);
		Drawable drawable = ContextCompat.getDrawable(context, R.drawable.bg_local_price);
		// mutate gives this drawable its own state, so setBounds does not affect other users of
		// the same resource.
		drawable.mutate();
		int width = Math.round(CameraUtils.dpToPx(12.0F));
		drawable.setBounds(0, 0, width, width);
		ssb.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), ssb.length() - 2, ssb.length() - 1,
				Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		ssb.append(localPriceText);
		return ssb;
	}

	public void initialize(@NonNull final MvpDelegate mvpDelegate,
						   final boolean clickEnabled,
						   final boolean buttonEnabled) {
		attachMvpDelegate(mvpDelegate);

		setClickEnabled(clickEnabled);
		setButtonEnabled(buttonEnabled);
	}

	/**
	 * Created once and cached, so the parent and the key (the view id as text) come from the first
	 * call only.
	 */
	@NonNull
	public MvpDelegate<Object> getMvpDelegate() {
		if (mvpDelegate != null) {
			return mvpDelegate;
		}

		mvpDelegate = new MvpDelegate<>(this);
		mvpDelegate.setParentDelegate(parentDelegate, String.valueOf(getId()));
		return mvpDelegate;
	}

	private boolean isInteractive() {
		return buttonEnabled && clickEnabled;
	}

	private void init(Context context, AttributeSet attrs) {
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.view_add_to_basket_button, this);
		addButton = findViewById(R.id.add_to_basket_layout);
		skipButton = findViewById(R.id.skip_button);
		simpleButton = findViewById(R.id.simple_button);
		selectAddressButton = findViewById(R.id.button_select_address);
		selectRestaurantButton = findViewById(R.id.button_select_restaurant);
		addToBasketText = findViewById(R.id.add_to_basket_text);
		simpleText = findViewById(R.id.simple_button_text);
		addText = context.getString(R.string.dish_screen_add_to_cart);
		addButton.setOnClickListener(this::onButtonClick);
	}

	public void attachMvpDelegate(final MvpDelegate parentDelegate) {
		this.parentDelegate = parentDelegate;
		getMvpDelegate().onCreate();
		getMvpDelegate().onAttach();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		// Saves state and then detaches, the reverse of the create-then-attach order in
		// attachMvpDelegate.
		getMvpDelegate().onSaveInstanceState();
		getMvpDelegate().onDetach();
	}

	private void onButtonClick(View view) {
		if (clickEnabled) {
			handleButtonClick();
		}
	}

	/**
	 * Also caches the text as the prefix for later setLocalPrice calls, which overwrite the
	 * visible text with prefix plus price.
	 */
	public void setAddText(CharSequence text) {
		addToBasketText.setText(text);
		addText = text.toString();
	}

	public void setButtonEnabled(boolean enabled) {
		buttonEnabled = enabled;
		addButton.setEnabled(enabled);
	}

	/**
	 * Only the child matching the type stays visible; the rest are GONE so they take no space.
	 */
	public void setButtonType(final ButtonType buttonType) {
		this.buttonType = buttonType;
		skipButton.setVisibility((buttonType == ButtonType.SKIP_BUTTON ? VISIBLE : GONE));
		addToBasketText.setVisibility((buttonType == ButtonType.ADD_TO_BASKET_BUTTON ? VISIBLE : GONE));
		simpleButton.setVisibility((buttonType == ButtonType.SIMPLE_BUTTON ? VISIBLE : GONE));
		selectAddressButton.setVisibility((buttonType == ButtonType.SELECT_ADDRESS_BUTTON ? VISIBLE : GONE));
		selectRestaurantButton.setVisibility((buttonType == ButtonType.SELECT_RESTAURANT_BUTTON ? VISIBLE : GONE));
	}

	public void setClickEnabled(boolean clickEnabled) {
		this.clickEnabled = clickEnabled;
		addButton.setClickable(clickEnabled);
	}

	public AddToBasketListener getEventListener() {
		return eventListener;
	}

	public void setEventListener(AddToBasketListener eventListener) {
		this.eventListener = eventListener;
	}

	public void setLocalPrice(String text) {
		SpannableStringBuilder ssb = buildLocalPriceText(text);
		addToBasketText.setText(ssb);
	}

	public void setSimpleText(String text) {
		simpleText.setText(text);
	}
}
