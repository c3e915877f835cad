package cn.norriza.driver.bean;

/**
 * Asks the home screen to reload the driver's profile from the server.
 */
public class CustomerInfoRefreshEvent {
}
