// Stand-in for the old AppMetrica SDK 3.x (com.yandex.metrica): a reporter of one API key; sends nothing.
package com.yandex.metrica;

public interface IReporter {
    void reportRevenue(Revenue revenue);
}
