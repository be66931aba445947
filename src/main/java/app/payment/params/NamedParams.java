/*
 * Named key-value parameter set; put adds one entry and returns a NamedParams.
 */
package app.payment.params;

import java.util.Map;

public interface NamedParams {
  String getName();

  Map<String, Object> getParams();

  NamedParams put(final String key, final Object value);
}
