package com.belvelia.solreza.cmru.backend.utils;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StringUtil {
    public static final BackendLogger logger = new BackendLogger(StringUtil.class);

    /**
     * Formats format with the arguments, printing null as "(null)" and any List as its size only,
     * so large lists never expand into log text.
     */
    public static String format(String format, Object... args) {
        Object[] printedArgs = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                arg = "(null)";
            } else if (arg instanceof List) {
                List list = (List) arg;
                arg = "size:" + list.size();
            }
            printedArgs[i] = arg;
        }
        return String.format(format, printedArgs);
    }

    /**
     * True when version is a higher version than otherVersion, compared part by part after padding the shorter
     * one with "0" parts; "1.10" vs "1.9" gives 10 > 9, true.
     */
    public static boolean isOldCameraFwVersion(String version, String otherVersion) {
        String[] split = version.split("\\.");
        String[] split2 = otherVersion.split("\\.");
        List<String> parts = new ArrayList<>();
        List<String> otherParts = new ArrayList<>();
        Collections.addAll(parts, split);
        Collections.addAll(otherParts, split2);
        int size;
        int i;
        int k;
        if (parts.size() > otherParts.size()) {
            size = parts.size() - otherParts.size();
            for (i = 0; i < size; i++) {
                otherParts.add("0");
            }
        } else if (parts.size() < otherParts.size()) {
            size = otherParts.size() - parts.size();
            for (k = 0; k < size; k++) {
                parts.add("0");
            }
        }
        // Returns at the first part where the two differ: true when version's part is higher, false
        // when it is lower, so "1.0" vs "0.5" is true and "0.9" vs "1.0" is false.
        for (size = 0; size < parts.size(); size++) {
            try {
                if (Integer.parseInt(parts.get(size)) > Integer.parseInt(otherParts.get(size))) {
                    return true;
                } else if (Integer.parseInt(parts.get(size)) < Integer.parseInt(otherParts.get(size))) {
                    return false;
                }
            } catch (NumberFormatException e) {
                logger.e("Could not execute 'isOldCameraFwVersion()'.", e);
            }
        }
        return false;
    }

    public static String sha256(String text) {
        String hex;
        try {
            MessageDigest instance = MessageDigest.getInstance("SHA-256");
            instance.update(text.getBytes());
            byte[] digest = instance.digest();
            StringBuilder hexBuilder = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 255 turns the signed byte into 0..255, so -1 prints as "ff" and not
                // as a negative number.
                hexBuilder.append(String.format("%02x", b & 255));
            }
            hex = hexBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure yields an empty string, so callers cannot tell it apart from a real
            // digest without checking for emptiness.
            hex = "";
        }
        return hex;
    }
}
