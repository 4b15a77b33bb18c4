package app.country;

import java.util.List;
import java.util.Map;

/**
 * The empty subclass keeps the full generic type in its superclass signature, where reflection can
 * read it.
 */
public final class CountryListType extends C2.a_2<Map<String, ? extends List<? extends Integer>>> {
}
