package cn.norriza.driver.service;

import cn.norriza.driver.domain.Delivery;
import cn.norriza.driver.domain.IntentWrapper;
import cn.norriza.driver.domain.Push;

import java.util.List;

/**
 * Deliveries and pushes are added here, and the forced-logout notice posted. The device token is
 * registered and notifications are cancelled separately.
 */
public interface DeliveryPushManager {

    void registerDeviceToken();

    void addDelivery(Delivery delivery);

    void addPush(Push push);

    void cancelNotifications();

    void notifyForcedLogout(Push push);

    List<IntentWrapper> getIntentWrappers();
}
