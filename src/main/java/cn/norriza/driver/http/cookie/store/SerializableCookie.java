/*
 * Wraps an OkHttp Cookie so it can go through Java serialization. The object written keeps the
 * original cookie. A deserialized copy gets a rebuilt cookie instead, and getCookie hides which
 * one is returned.
 */
package cn.norriza.driver.http.cookie.store;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

/**
 * The cookie fields are transient: writeObject writes them one by one, and readObject rebuilds the
 * cookie into overrideCookie.
 */
public class SerializableCookie implements Serializable {
    private static final long serialVersionUID = 1L;

    private final transient Cookie cookie;
    private transient Cookie overrideCookie;

    public SerializableCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    /**
     * On the original object overrideCookie is null, so the wrapped cookie is returned. After
     * readObject the final cookie field is left null, and the rebuilt overrideCookie is returned.
     */
    public Cookie getCookie() {

        Cookie bestCookie = cookie;
        if (overrideCookie != null) {
            bestCookie = overrideCookie;
        }
        return bestCookie;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        Cookie c = getCookie();
        out.writeObject(c.name());
        out.writeObject(c.value());
        // A session cookie writes -1 as its expiry. readObject then skips expiresAt, so the
        // rebuilt cookie is again a session cookie.
        out.writeLong(c.persistent() ? c.expiresAt() : -1L);
        out.writeObject(c.domain());
        out.writeObject(c.path());
        out.writeBoolean(c.secure());
        out.writeBoolean(c.httpOnly());
        out.writeBoolean(c.hostOnly());
    }

    /**
     * Fields must be read in exactly the order writeObject wrote them: name, value, expiry,
     * domain, path, then the secure, httpOnly and hostOnly flags.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        Cookie.Builder builder = new Cookie.Builder()
                .name((String) in.readObject())
                .value((String) in.readObject());
        long expiresAt = in.readLong();
        if (expiresAt != -1L) {
            builder.expiresAt(expiresAt);
        }
        // The domain is held until the hostOnly flag is read, because that flag decides whether it
        // goes to hostOnlyDomain or to domain.
        String domain = (String) in.readObject();
        builder.path((String) in.readObject());
        if (in.readBoolean()) {
            builder.secure();
        }
        if (in.readBoolean()) {
            builder.httpOnly();
        }
        if (in.readBoolean()) {
            builder.hostOnlyDomain(domain);
        } else {
            builder.domain(domain);
        }
        overrideCookie = builder.build();
    }
}
