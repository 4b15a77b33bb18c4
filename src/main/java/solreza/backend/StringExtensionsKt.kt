/*
 * Deletes every non-digit and parses the rest, so "V1.30" gives 130.
 */
package solreza.backend

import java.util.regex.Pattern

internal fun String.parseDigits(): Int {
    return Integer.parseInt(Pattern.compile("[^0-9]").matcher(this).replaceAll(""))
}
