/*
 * Declares four ways to show a message: error, info, generic styled and success. Each has one
 * abstract method taking every option, plus default overloads that fill the rest with null or, for
 * info, set autoDismiss to true. The nested helper takes a bitmask naming which arguments to
 * replace with their defaults, then calls the full abstract method. Implementers only write the
 * four abstract methods, and every overload routes into one of them. The short showMessage
 * overloads go to showInfoMessage, not to the full showMessage.
 */
package ru.welnonix.common.message_controller;

import message.MessageLeftIcon;
import message.MessageListener;
import message.MessageSettings;
import message.MessageStyle;
import message.MessageButton;

import java.util.Map;

import ru.welnonix.common.message_controller.data.Message;

public interface MessageController {
	/**
	 * Full error method. Every error overload and showErrorMessageWithDefaults end here, so an
	 * implementation must accept null for settings, button, listener and errorActions.
	 */
	void showErrorMessage(Message message,
	                      MessageSettings settings,
	                      MessageButton button,
	                      MessageListener messageListener,
	                      Map<String, Object> errorActions);

	default void showErrorMessage(Message message) {
		showErrorMessage(message, null, null, null, null);
	}

	default void showErrorMessage(Message message, MessageSettings settings) {
		showErrorMessage(message, settings, null, null, null);
	}

	/** The same as {@link #showErrorMessage(Message)}. */
	default void showError(Message message) {
		showErrorMessage(message, null, null, null, null);
	}

	/**
	 * Passes only the button; settings, listener and errorActions stay null.
	 */
	default void showError(Message message, MessageButton button) {
		showErrorMessage(message, null, button, null, null);
	}

	/**
	 * Full info method. The overloads below always pass autoDismiss true, so false only arrives
	 * through a direct call or showInfoMessageWithDefaults.
	 */
	void showInfoMessage(Message message,
	                     MessageSettings settings,
	                     MessageListener messageListener,
	                     boolean autoDismiss);

	default void showInfoMessage(Message message) {
		showInfoMessage(message, null, null, true);
	}

	default void showInfoMessage(Message message, MessageSettings settings) {
		showInfoMessage(message, settings, null, true);
	}

	default void showInfoMessage(Message message, MessageSettings settings, MessageListener messageListener) {
		showInfoMessage(message, settings, messageListener, true);
	}

	/** The same as {@link #showInfoMessage(Message)}. */
	default void showInfo(Message message) {
		showInfoMessage(message, null, null, true);
	}

	/**
	 * Full styled method. No overload in this interface calls it; only showMessageWithDefaults and
	 * direct callers reach it.
	 */
	void showMessage(Message message,
	                 MessageStyle style,
	                 MessageSettings settings,
	                 MessageButton button,
	                 MessageLeftIcon leftIcon,
	                 Integer duration,
	                 MessageListener messageListener);

	/**
	 * A message without its own style is shown as an info message.
	 */
	default void showMessage(Message message) {
		showInfoMessage(message, null, null, true);
	}

	default void showMessage(Message message, MessageSettings settings) {
		showInfoMessage(message, settings, null, true);
	}

	/**
	 * Full success method; its overloads fill settings and listener with null.
	 */
	void showSuccessMessage(Message message,
	                        MessageSettings settings,
	                        MessageListener messageListener);

	default void showSuccessMessage(Message message) {
		showSuccessMessage(message, null, null);
	}

	default void showSuccessMessage(Message message, MessageSettings settings) {
		showSuccessMessage(message, settings, null);
	}

	/**
	 * Static helpers that take a bitmask in which each set bit replaces one argument with its
	 * default. Bit 0x1 is never tested, so message is always passed as given.
	 */
	abstract class DefaultArguments {
		/**
		 * Bits 0x2, 0x4, 0x8 and 0x10 select settings, button, listener and map. For example, n =
		 * 0x6 nulls settings and button while listener and map pass through, and n = 0 forwards
		 * every argument unchanged.
		 */
		public static void showErrorMessageWithDefaults(final MessageController messageController, final Message message, final MessageSettings messageSettings, final MessageButton messageButton, final MessageListener messageListener, final Map map, final int n, final Object o) {
			// Any non-null last argument throws before any argument is examined, in each of these
			// helpers.
			if (o != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showErrorMessage");
			}
			MessageSettings settings;
			if ((n & 0x2) != 0x0) {
				settings = null;
			}
			else {
				settings = messageSettings;
			}
			MessageButton button;
			if ((n & 0x4) != 0x0) {
				button = null;
			}
			else {
				button = messageButton;
			}
			MessageListener listener;
			if ((n & 0x8) != 0x0) {
				listener = null;
			}
			else {
				listener = messageListener;
			}
			Map errorActions;
			if ((n & 0x10) != 0x0) {
				errorActions = null;
			}
			else {
				errorActions = map;
			}
			messageController.showErrorMessage(message, settings, button, listener, errorActions);
		}

		/**
		 * Bits 0x2, 0x4 and 0x8 select settings, listener and autoDismiss. A set 0x8 forces
		 * autoDismiss to true, so n = 0x8 with b false still auto-dismisses.
		 */
		public static void showInfoMessageWithDefaults(final MessageController messageController, final Message message, final MessageSettings messageSettings, final MessageListener messageListener, final boolean b, int n, final Object o) {
			if (o != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showInfoMessage");
			}
			MessageSettings settings;
			if ((n & 0x2) != 0x0) {
				settings = null;
			}
			else {
				settings = messageSettings;
			}
			MessageListener listener;
			if ((n & 0x4) != 0x0) {
				listener = null;
			}
			else {
				listener = messageListener;
			}
			boolean autoDismiss;
			if ((n & 0x8) != 0x0) {
				autoDismiss = true;
			}
			else {
				autoDismiss = b;
			}
			messageController.showInfoMessage(message, settings, listener, autoDismiss);
		}

		/**
		 * Only bits 0x8, 0x10, 0x20 and 0x40 of the int mask n2 are tested, so style and settings
		 * always pass through as given. The Integer n is the duration. For example, n2 = 0x30
		 * keeps the button and listener but nulls the icon and the duration.
		 */
		public static void showMessageWithDefaults(final MessageController messageController, final Message message, final MessageStyle messageStyle, final MessageSettings messageSettings, final MessageButton messageButton, final MessageLeftIcon messageLeftIcon, final Integer n, final MessageListener messageListener, final int n2, final Object o) {
			if (o != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showMessage");
			}
			MessageButton secondaryButton;
			if ((n2 & 0x8) != 0x0) {
				secondaryButton = null;
			}
			else {
				secondaryButton = messageButton;
			}
			MessageLeftIcon leftIcon;
			if ((n2 & 0x10) != 0x0) {
				leftIcon = null;
			}
			else {
				leftIcon = messageLeftIcon;
			}
			Integer duration;
			if ((n2 & 0x20) != 0x0) {
				duration = null;
			}
			else {
				duration = n;
			}
			MessageListener listener;
			if ((n2 & 0x40) != 0x0) {
				listener = null;
			}
			else {
				listener = messageListener;
			}
			messageController.showMessage(message, messageStyle, messageSettings, secondaryButton, leftIcon, duration, listener);
		}

		/**
		 * Bits 0x2 and 0x4 null settings and listener; n = 0x4 keeps settings but drops the
		 * listener.
		 */
		public static void showSuccessMessageWithDefaults(final MessageController messageController, final Message message, final MessageSettings messageSettings, final MessageListener messageListener, int n, final Object o) {
			if (o != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showSuccessMessage");
			}
			MessageSettings settings;
			if ((n & 0x2) != 0x0) {
				settings = null;
			}
			else {
				settings = messageSettings;
			}
			MessageListener listener;
			if ((n & 0x4) != 0x0) {
				listener = null;
			}
			else {
				listener = messageListener;
			}
			messageController.showSuccessMessage(message, settings, listener);
		}
	}
}
