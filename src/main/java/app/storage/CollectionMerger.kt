/*
 * Merges two values. Maps whose key sets both qualify are merged through MergeUtils, and b wins if
 * they don't qualify or the merge throws.
 */
package app.storage

import containers.MergedList
import functions.BinaryOperation
import kotlin.jvm.internal.Lambda

class CollectionMerger(val mergeCollections: Boolean) : Lambda<Any?>(2), BinaryOperation<Any?, Any?, Any?>
{
	override operator fun invoke(a: Any?, b: Any?): Any?
	{
		return if (a is Map<*, *> && b is Map<*, *>)
		{
			if (MergeUtils.hasMergeableKeys(a.keys) && MergeUtils.hasMergeableKeys(b.keys))
				try
				{
					MergeUtils.mergeMaps(a, b, mergeCollections)
				} catch (e: Exception)
				{
					b
				}
			else
				b
		} else if (!mergeCollections)
			// For non-map pairs, b wins when collection merging is off. When it is on, two
			// collections become a MergedList of a's then b's elements, and anything else keeps a.
			b
		else if (a is Collection<*> && b is Collection<*>)
			MergedList<Any?>().also { list ->
				list.addAll(a)
				list.addAll(b)
			}
		else
			a
	}
}
