package cn.norriza.driver.bean;

/**
 * Closes the login screens once the driver is logged in.
 */
public class FinishEvent {
}
