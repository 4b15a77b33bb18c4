/*
 * Read-only, serializable List view over an array of enum constants.
 */
package app.util.enums

import kotlin.collections.AbstractList
import java.io.Serializable

class EnumValuesList<T : Enum<T>>(val values: Array<T>) : AbstractList<T>(),
	Serializable
{
	override val size: Int get() = values.size
	
	override fun get(index: Int): T
	{
		if (index < 0 || index >= values.size) throw IndexOutOfBoundsException("index: $index, size: ${values.size}")
		return values[index]
	}
	
	// Looks only at the slot given by the ordinal. So ordinal 2 counts as present only if
	// values[2] is that same constant.
	override fun contains(element: T) = element.ordinal.let { it < values.size && values[it] == element }
	
	override fun indexOf(element: T) = element.ordinal.let { if (values.getOrNull(it) == element) it else -1 }
	// The lookup checks just one slot, so the last index always equals the first.
	override fun lastIndexOf(element: T) = indexOf(element)
}
