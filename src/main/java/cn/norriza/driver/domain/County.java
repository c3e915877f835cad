package cn.norriza.driver.domain;

/**
 * An area of R.raw.city; id is its postcode.
 */
public class County {
    public String name;
    public String id;

    @Override
    public String toString() {
        return name;
    }
}
