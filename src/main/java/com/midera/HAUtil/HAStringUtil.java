package com.midera.HAUtil;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

/**
 * String checks and digests.
 */
public class HAStringUtil {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern TELEPHONE = Pattern.compile("^(1[3-9]\\d{9}|0\\d{2,3}-?\\d{7,8})$");
    private static final Pattern ID_CARD = Pattern.compile("^\\d{17}[\\dXx]$");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    /** Lower-case hex MD5 of the UTF-8 bytes. */
    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        } catch (java.io.UnsupportedEncodingException e) {
            return "";
        }
    }

    /** A mainland mobile number: 11 digits starting with 13-19. */
    public static boolean isPhone(String text) {
        return !TextUtils.isEmpty(text) && PHONE.matcher(text).matches();
    }

    /** A mobile number, or a landline with its area code. */
    public static boolean isTelephone(String text) {
        return !TextUtils.isEmpty(text) && TELEPHONE.matcher(text).matches();
    }

    /** An 18-character resident ID number whose last character is its check code. */
    public static boolean isIDCard(String text) {
        if (TextUtils.isEmpty(text) || !ID_CARD.matcher(text).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (text.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(text.charAt(17)) == ID_CHECK_CODES.charAt(sum % 11);
    }
}
