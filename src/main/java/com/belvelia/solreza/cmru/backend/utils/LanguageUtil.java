/*
 * Normalizes hyphenated language tags, e.g. convertLanguageCode turns "en-us" into "en-US" and
 * getLanguageOnly turns it into "en".
 */
package com.belvelia.solreza.cmru.backend.utils;

public final class LanguageUtil {
    public static String getLanguageOnly(String languageTag) {
        return convertLanguageCode(languageTag.split("-", 0)[0]);
    }

    public static String convertLanguageCode(String languageTag) {
        StringBuilder sb = new StringBuilder();
        String[] split = languageTag.split("-", 0);
        sb.append(split[0].toLowerCase());
        // A tag with three or more parts, like "zh-Hant-TW", keeps only "zh".
        if (split.length == 2) {
            sb.append("-");
            sb.append(split[1].toUpperCase());
        }
        return sb.toString();
    }
}
