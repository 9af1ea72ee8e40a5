/*
 * Turns an index into the transformed list item, so an indexed lookup can be passed where a
 * one-argument function is expected.
 */
package unnamed

import kotlin.jvm.functions.Function1

class ListItemMapper(transform: Function1<Any?, Any?>, items: List<*>) : Function1<Int, Any?> {

	@JvmField
	val transform: Function1<Any?, Any?> = transform
	@JvmField
	val items: List<*> = items

	override fun invoke(i: Int): Any? {
		val item = items[i]
		return transform.invoke(item)
	}
}
