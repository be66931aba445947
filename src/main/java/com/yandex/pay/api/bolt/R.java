package com.yandex.pay.api.bolt;

public final class R {

  private R() {
    // this constructor prevents the instance of this class from being created
  }
}
