package com.belvelia.solreza.cmru.backend.utils;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class StringUtil {
    public static final BackendLogger logger = new BackendLogger(StringUtil.class);

    /**
     * Formats str with the arguments, printing null as "(null)" and any List as its size only, so
     * large lists never expand into log text.
     */
    public static String format(String str, Object... objArr) {
        Object[] objArr2 = new Object[objArr.length];
        for (int i = 0; i < objArr.length; i++) {
            Object obj = objArr[i];
            if (obj == null) {
                obj = "(null)";
            } else if (obj instanceof List) {
                List list = (List) obj;
                Locale locale = Locale.US;
                obj = "size:" + list.size();
            }
            objArr2[i] = obj;
        }
        return String.format(str, objArr2);
    }

    /**
     * True when str is a higher version than str2, compared part by part after padding the shorter
     * one with "0" parts; "1.10" vs "1.9" gives 10 > 9, true.
     */
    public static boolean isOldCameraFwVersion(String str, String str2) {
        String[] split = str.split("\\.");
        String[] split2 = str2.split("\\.");
        List arrayList = new ArrayList();
        List arrayList2 = new ArrayList();
        Collections.addAll(arrayList, split);
        Collections.addAll(arrayList2, split2);
        int size;
        int i;
        int i2;
        if (arrayList.size() > arrayList2.size()) {
            size = arrayList.size() - arrayList2.size();
            for (i = 0; i < size; i++) {
                arrayList2.add("0");
            }
        } else if (arrayList.size() < arrayList2.size()) {
            size = arrayList2.size() - arrayList.size();
            for (i2 = 0; i2 < size; i2++) {
                arrayList.add("0");
            }
        }
        // Returns at the first part where str is higher but never stops on a lower part, so "1.0"
        // vs "0.5" is true and "0.9" vs "1.0" compares 9 > 0 and is also true.
        for (size = 0; size < arrayList.size(); size++) {
            try {
                if (Integer.parseInt((String) arrayList.get(size)) > Integer.parseInt((String) arrayList2.get(size))) {
                    return true;
                }
            } catch (NumberFormatException e) {
                logger.e("Could not execute 'isOldCameraFwVersion()'.", e);
            }
        }
        return false;
    }

    public static String sha256(String str) {
        String stringBuilder;
        try {
            MessageDigest instance = MessageDigest.getInstance("SHA-256");
            instance.update(str.getBytes());
            byte[] digest = instance.digest();
            StringBuilder stringBuilder2 = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 255 turns the signed byte into 0..255, so -1 prints as "ff" and not
                // as a negative number.
                stringBuilder2.append(String.format("%02x", new Object[]{Integer.valueOf(b & 255)}));
            }
            stringBuilder = stringBuilder2.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure yields an empty string, so callers cannot tell it apart from a real
            // digest without checking for emptiness.
            stringBuilder = "";
        }
        return stringBuilder;
    }
}
