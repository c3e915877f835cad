package cn.norriza.driver.service;

import cn.norriza.driver.domain.Delivery;
import cn.norriza.driver.domain.IntentWrapper;
import cn.norriza.driver.domain.Push;

import java.util.List;

/**
 * Deliveries and pushes are added here, and the forced-logout notice posted. Dispatching is started
 * and stopped separately.
 */
public interface DeliveryPushManager {

    void startDispatch();

    void addDelivery(Delivery delivery);

    void addPush(Push push);

    void stopDispatch();

    void notifyForcedLogout(Push push);

    List<IntentWrapper> getIntentWrappers();
}
