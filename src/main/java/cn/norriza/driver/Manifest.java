/*
 * Holds a custom permission name as a string constant for code to reference.
 */
package cn.norriza.driver;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "cn.norriza.driver.permission.MIPUSH_RECEIVE";
    }
}
