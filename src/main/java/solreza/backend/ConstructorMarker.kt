/*
 * The constructor takes a `DefaultConstructorMarker` parameter and does not store it as a
 * property.
 */
package solreza.backend

import kotlin.jvm.internal.DefaultConstructorMarker

internal class ConstructorMarker(errorResultHolder: DefaultConstructorMarker)
