package cn.norriza.driver.http.cookie.store;

import java.io.Serializable;

import okhttp3.Cookie;

public class SerializableCookie implements Serializable {
    private final transient Cookie cookie;
    private transient Cookie overrideCookie;

    public SerializableCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    /**
     * Returns overrideCookie when it is set, otherwise the cookie given to the constructor.
     */
    public Cookie getCookie() {

        Cookie bestCookie = cookie;
        if (overrideCookie != null) {
            bestCookie = overrideCookie;
        }
        return bestCookie;
    }
}
