/*
 * Enumerates four order actions, UNKNOWN among them, and exposes them through a Kotlin entries
 * list built once from values().
 */
package app.order;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum OrderAction {
  SELECT,
  PAY,
  EDIT,
  UNKNOWN;

  private static final EnumEntries<OrderAction> $ENTRIES = EnumEntriesKt.enumEntries(values());

  @NotNull
  public static EnumEntries<OrderAction> getEntries() {
    return $ENTRIES;
  }
}
