package cn.norriza.driver.domain;

import java.util.List;

/**
 * A city of R.raw.city; id is its postcode. Spinners show toString(), the name.
 */
public class City {
    public String name;
    public String id;
    public List<County> countys;

    @Override
    public String toString() {
        return name;
    }
}
