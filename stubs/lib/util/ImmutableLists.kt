/* Stand-in: the invented util.ImmutableLists (an unmodifiable copy of the elements), handed on to okhttp's immutableListOf. */
package util

import okhttp3.internal.immutableListOf

object ImmutableLists {
    fun <T> of(vararg elements: T): List<T> = immutableListOf(*elements)
}
