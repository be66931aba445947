/*
 * Builds an ACTION_VIEW Intent from the Uri that a subclass supplies through prepareUri.
 */
package ru.welnonix.common.map.provider;

import android.content.Intent;
import android.net.Uri;

import org.jetbrains.annotations.NotNull;

public abstract class MapIntentProvider {
	@NotNull
	public final Intent get() {
		return new Intent(Intent.ACTION_VIEW, prepareUri());
	}

	public abstract Uri prepareUri();
}
