package cn.norriza.driver.util;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Pattern;

public class CommonUtils {
    /** Mainland mobile number: 11 digits starting with 1, without spaces. */
    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    /** Chinese characters, with the middle dot of transliterated names. */
    private static final Pattern NAME = Pattern.compile("[\\u4e00-\\u9fa5][\\u4e00-\\u9fa5·•]*[\\u4e00-\\u9fa5]");
    /** An ID number in the 18- or the old 15-character form; a licence number is the holder's. */
    private static final Pattern ID_NO = Pattern.compile("\\d{17}[\\dXx]|\\d{15}");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CHARS = "10X98765432";

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isPhoneNumber(CharSequence phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isValidName(String name) {
        return name != null && NAME.matcher(name).matches();
    }

    /**
     * 18 characters whose last one is the ISO 7064 MOD 11-2 check character of the first 17
     * digits, or the old 15-digit form.
     */
    public static boolean isIdCardNo(CharSequence idCardNo) {
        if (idCardNo == null) {
            return false;
        }
        String no = idCardNo.toString().toUpperCase();
        if (!ID_NO.matcher(no).matches()) {
            return false;
        }
        if (no.length() == 15) {
            return true;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (no.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return no.charAt(17) == ID_CHECK_CHARS.charAt(sum % 11);
    }

    public static boolean isValidLicenseNo(CharSequence licenseNo) {
        return licenseNo != null && ID_NO.matcher(licenseNo).matches();
    }

    public static int getStatusBarHeight() {
        return getSystemDimension("status_bar_height");
    }

    /** Height of the system navigation bar, kept free below the last list row. */
    public static int getFooterHeight() {
        return getSystemDimension("navigation_bar_height");
    }

    private static int getSystemDimension(String name) {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** Reads the whole stream as UTF-8 text; the caller closes it. */
    public static String readStream(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = is.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toString("UTF-8");
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
