package cn.norriza.driver.bean;

import cn.norriza.driver.domain.Delivery;

/**
 * Carries a delivery whose fence state the trace service has just changed, for the detail screen
 * to show.
 */
public class DeliveryUpdatedEvent {
    public Delivery delivery;
}
