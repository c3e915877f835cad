package cn.norriza.driver.service;

import cn.norriza.driver.domain.Delivery;
import cn.norriza.driver.domain.IntentWrapper;
import cn.norriza.driver.domain.Push;

import java.util.List;

/**
 * Deliveries and pushes are added and removed here. Dispatching is started and stopped separately.
 */
public interface DeliveryPushManager {

    void startDispatch();

    void addDelivery(Delivery delivery);

    void addPush(Push push);

    void stopDispatch();

    void removePush(Push push);

    List<IntentWrapper> getIntentWrappers();
}
