/*
 * Hashes a string with SHA-1 and returns hex text. Any exception, including a NullPointerException
 * from a null input, is rethrown as a RuntimeException.
 */
package com.jalnezo.hacommon.Util;

import java.security.MessageDigest;

public class SHA1 {

    /**
     * Lower-case hex SHA-1 of the UTF-8 bytes of s.
     */
    public static String hex_sha1(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff reads the byte as unsigned, so 0xAB prints as ab instead of a negative
                // value. %02x keeps a leading zero, so 0x0A prints as 0a.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
