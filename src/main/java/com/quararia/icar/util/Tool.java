/*
 * Static helpers with no shared state: emptiness checks, pixel and screen sizes, number
 * formatting, hex and AES for byte frames, package version, asset bitmaps, pinyin and a blocking
 * sleep. Each call stands alone.
 */
package com.quararia.icar.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.icu.text.Transliterator;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Tool {

    /**
     * True for null, an empty (or blank) text, an empty collection, map or array.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            // Blank counts as empty: "  " trims to length 0 and gives true.
            return obj.toString().trim().length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map) obj).isEmpty();
        }
        // Primitive arrays such as int[] are not Object[], so an empty one falls through and gives
        // false.
        if (obj instanceof Object[]) {
            return ((Object[]) obj).length == 0;
        }
        return false;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, plus 0.5 is 5.0,
        // which gives 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Every descendant of the view, depth first (the view itself is not included).
     */
    public static ArrayList<View> getAllChildViews(View view) {
        ArrayList<View> allChildren = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View child = vp.getChildAt(i);
                allChildren.add(child);
                // Each child is added before its own descendants, so the list is in pre-order.
                allChildren.addAll(getAllChildViews(child));
            }
        }
        return allChildren;
    }

    /**
     * Two decimals, e.g. 12.5 gives "12.50".
     */
    public static String fomatDouble(double d) {
        // DecimalFormat rounds half-even and uses the default locale's separator: 0.125 gives
        // "0.12", and some locales print a comma.
        return new DecimalFormat("0.00").format(d);
    }

    /**
     * Left-pads a number with zeros to the given width, e.g. ("7", 3) gives "007".
     */
    public static String autoGenericCode(String code, int num) {
        // The width is only a minimum: ("12345", 3) stays "12345", and non-numeric text throws
        // NumberFormatException.
        return String.format("%0" + num + "d", Long.parseLong(code));
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo is null when no network is active, and that case gives false.
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null) {
                return info.isConnected();
            }
        }
        return false;
    }

    public static String getUUID() {
        // Yields 32 hex digits once the dashes are removed.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder();
        if (src == null || src.length <= 0) {
            return null;
        }
        for (byte b : src) {
            // Masking with 0xFF maps negative bytes to 0–255, and single digits get a leading
            // zero: {0x0A, (byte) 0xFF} gives "0aff".
            String hv = Integer.toHexString(b & 0xFF);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * Hex text to bytes, two digits a byte; null for null or empty text.
     */
    public static byte[] parseHexStr2Byte(String hexStr) {
        if (hexStr == null || hexStr.length() < 1) {
            return null;
        }
        // An odd length drops the last digit: "abc" gives the one byte 0xab; a non-hex digit
        // throws NumberFormatException.
        byte[] result = new byte[hexStr.length() / 2];
        for (int i = 0; i < hexStr.length() / 2; i++) {
            int high = Integer.parseInt(hexStr.substring(i * 2, i * 2 + 1), 16);
            int low = Integer.parseInt(hexStr.substring(i * 2 + 1, i * 2 + 2), 16);
            result[i] = (byte) (high * 16 + low);
        }
        return result;
    }

    /**
     * Hex text to bytes, e.g. "313233" gives 0x31 0x32 0x33.
     */
    public static byte[] HexString2Bytes(String src) {
        // Empty text gives an empty array; as above, an odd final digit is ignored.
        byte[] ret = new byte[src.length() / 2];
        for (int i = 0; i < ret.length; i++) {
            ret[i] = (byte) Integer.parseInt(src.substring(i * 2, i * 2 + 2), 16);
        }
        return ret;
    }

    /**
     * AES/ECB without padding (the Bluetooth frames are whole 16-byte blocks); null on failure.
     */
    public static byte[] encrypt(byte[] data, byte[] key) {
        try {
            // With NoPadding, doFinal takes only data whose length is a multiple of 16, and the
            // key must be 16, 24 or 32 bytes; either mismatch lands in the catch and returns null.
            // ECB handles each block on its own, so equal blocks give equal output.
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] Decrypt(byte[] data, byte[] key) {
        try {
            // Same rules as encrypt: whole 16-byte blocks and a valid AES key length, or the
            // result is null.
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int getViewWidth(View view) {
        // UNSPECIFIED lets the view take its natural size whatever the parent allows; this measure
        // call replaces the view's stored measured size.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredWidth();
    }

    public static int getViewHeight(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    public static int getVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVerName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /**
     * Looks up this app's own package; NameNotFoundException gives null, which getVersion turns
     * into 0 and getVerName into "".
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decodes assets/&lt;name&gt;.png; null when there is no such asset.
     */
    public static Bitmap getBitmapFromAssets(Context context, String name) {
        try (InputStream is = context.getAssets().open(name + ".png")) {
            // decodeStream also returns null for data it cannot decode, so a null result does not
            // always mean a missing asset.
            return BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Chinese text to toneless pinyin without spaces, e.g. "多云" gives "duoyun".
     */
    public static String ToPinyin(String chinese) {
        // android.icu.text.Transliterator exists from API level 24; Latin-ASCII strips the tone
        // marks and Lower lowers the case, and then the spaces between syllables are removed.
        Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        return transliterator.transliterate(chinese).replace(" ", "");
    }

    public static void delay(int ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers can still see it; the sleep ends early.
            Thread.currentThread().interrupt();
        }
    }
}
