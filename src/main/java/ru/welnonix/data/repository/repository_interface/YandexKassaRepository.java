package ru.welnonix.data.repository.repository_interface;

import io.reactivex.Observable;

import java.util.Collection;

import ru.welnonix.domain.model.payment.IPaymentMethod;
import ru.welnonix.domain.model.payment.yandex.YandexClient;

/**
 * The Yandex.Kassa client the app pays through, its instance id and the bank cards saved for it.
 */
public interface YandexKassaRepository {

    /**
     * Null or empty until the instance id was received from Yandex.Kassa.
     */
    String getInstanceId();

    void setInstanceId(String instanceId);

    YandexClient getYandexClient();

    void setYandexClient(YandexClient client);

    Observable<Collection<IPaymentMethod>> observeBankCards(int userId);
}
