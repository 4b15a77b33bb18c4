/*
 * Gson type token capturing a map from strings to integer lists.
 */
package app.country;

import java.util.List;
import java.util.Map;

public final class CountryListType extends com.google.gson.reflect.TypeToken<Map<String, ? extends List<? extends Integer>>> {
}
