/*
 * Persists OkHttp cookies in SharedPreferences as Base64 text of Java-serialised
 * SerializableCookie objects. saveCookies writes or deletes one entry per name, domain and path,
 * so a newer cookie with the same key replaces the older one. loadCookies decodes every stored
 * entry, deletes the unreadable and expired ones, and returns those that match the URL. Both
 * methods are synchronized on the store, so on one instance a load never interleaves with a save.
 */
package cn.norriza.driver.http.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps every cookie, session cookies included, in the SharedPreferences file "cookies" (one
 * serialised SerializableCookie per name, domain and path), so a restarted app keeps its login.
 * A cookie that has expired, e.g. one the server clears, is removed.
 */
public class SharedPrefsCookieStore implements CookieStore {
    private final SharedPreferences prefs;

    public SharedPrefsCookieStore(Context context) {
        prefs = context.getSharedPreferences("cookies", Context.MODE_PRIVATE);
    }

    @Override
    public synchronized void saveCookies(HttpUrl url, List<Cookie> newCookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : newCookies) {
            // An expiry in the past is how a server deletes a cookie, so the stored copy under the
            // same key is removed rather than overwritten.
            if (isExpired(cookie)) {
                editor.remove(key(cookie));
            } else {
                editor.putString(key(cookie), encode(cookie));
            }
        }
        // apply updates the in-memory preferences at once and writes the file in the background,
        // so a load right after sees the new cookies.
        editor.apply();
    }

    @Override
    public synchronized List<Cookie> loadCookies(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        SharedPreferences.Editor editor = null;
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            // Every stored value is expected to be encoded text; anything that fails to decode
            // gives null and is deleted below.
            Cookie cookie = decode(String.valueOf(entry.getValue()));
            if (cookie == null || isExpired(cookie)) {
                // The editor is created only when something must be deleted, so a load with
                // nothing to prune writes nothing.
                editor = editor != null ? editor : prefs.edit();
                editor.remove(entry.getKey());
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        if (editor != null) {
            editor.apply();
        }
        return result;
    }

    /**
     * For example, name "sid", domain "host" and path "/" give the key "sid@host/".
     */
    private static String key(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain() + cookie.path();
    }

    private static boolean isExpired(Cookie cookie) {
        return cookie.expiresAt() < System.currentTimeMillis();
    }

    private static String encode(Cookie cookie) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(new SerializableCookie(cookie));
        } catch (IOException e) {
            // Serialising into memory has no real I/O to fail, and saveCookies declares no checked
            // exception, so a failure is rethrown unchecked.
            throw new IllegalStateException(e);
        }
        // NO_WRAP keeps the text on one line and must match the flag decode uses.
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    private static Cookie decode(String text) {
        try (ObjectInputStream in = new ObjectInputStream(
                new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)))) {
            return ((SerializableCookie) in.readObject()).getCookie();
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            return null;
        }
    }
}
