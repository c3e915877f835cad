package cn.norriza.driver.domain;

import java.util.List;

/**
 * A province of R.raw.city; id is its postcode. Spinners show toString(), the name.
 */
public class Province {
    public String name;
    public String id;
    public List<City> citys;

    @Override
    public String toString() {
        return name;
    }
}
