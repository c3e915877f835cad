package cn.norriza.driver.bean;

/**
 * Posted by the trace service after a location check; the detail screen then refreshes its large
 * action button.
 */
public class ActionButtonEvent {
}
