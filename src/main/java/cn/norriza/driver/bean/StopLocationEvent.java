package cn.norriza.driver.bean;

/**
 * Posted when tracing has stopped; screens that get location fixes stop their location client.
 */
public class StopLocationEvent {
}
