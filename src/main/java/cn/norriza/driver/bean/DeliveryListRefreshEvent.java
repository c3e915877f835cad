package cn.norriza.driver.bean;

/**
 * Asks the home screen to reload its delivery lists.
 */
public class DeliveryListRefreshEvent {
}
