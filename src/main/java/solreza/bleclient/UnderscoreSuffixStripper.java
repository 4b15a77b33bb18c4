package solreza.bleclient;

/**
 * Cuts a string at its first underscore.
 */
public abstract class UnderscoreSuffixStripper {

    public static String beforeUnderscore(String value) {
        // Only the first underscore counts: "a_b_c" becomes "a"; with no underscore the string is
        // returned unchanged.
        int i = value.indexOf("_");
        if (i != -1) {
            return value.substring(0, i);
        }
        return value;
    }
}
