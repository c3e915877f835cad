package cn.norriza.driver.bean;

/**
 * Closes any open detail screen before another one is opened.
 */
public class DetailCancelEvent {
}
