package cn.norriza.driver.bean;

/**
 * Asks an open detail screen to reload its delivery, e.g. after a screen opened over it has
 * changed it.
 */
public class DetailRefreshEvent {
}
