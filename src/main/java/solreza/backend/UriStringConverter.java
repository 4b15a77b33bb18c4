/*
 * Converts Android Uri values to and from their string form for database storage. getDBValue
 * writes the scheme, a colon, the encoded scheme-specific part and, when present, a hash and the
 * encoded fragment. getModelValue parses that string back with Uri.parse.
 */
package solreza.backend;

import android.net.Uri;

public final class UriStringConverter extends x3.c_2 {

    @Override
    public final Object getDBValue(Object value) {
        return UriStringConverter.getDBValue((Uri) value);
    }

    @Override
    public final Object getModelValue(Object value) {
        return Uri.parse((String) value);
    }

    public static String getDBValue(Uri uri) {
        String scheme = uri.getScheme();
        String ssp = uri.getEncodedSchemeSpecificPart();
        String fragment = uri.getEncodedFragment();

        StringBuilder builder = new StringBuilder();
        // A missing or empty scheme adds no colon, so a relative Uri keeps its plain form.
        if (scheme != null && scheme.length() > 0) {
            builder.append(scheme);
            builder.append(":");
        }
        builder.append(ssp);
        if (fragment != null && fragment.length() > 0) {
            builder.append("#");
            builder.append(fragment);
        }

        return builder.toString();
    }
}
