package cn.norriza.driver.bean;

/**
 * Posted by the company list after each load; the main screen shows the count as the drawer badge.
 */
public class CompanyEvent {
    public int companyNum;
}
