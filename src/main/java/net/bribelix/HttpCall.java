/*
 * Cancellable call handle, with a factory opening one per okhttp Request and listener.
 */
package net.bribelix;

import okhttp3.Request;

public interface HttpCall {

  void cancel();

  interface HttpCallFactory {
    HttpCall newCall(Request request, EventSourceListener listener);
  }
}
