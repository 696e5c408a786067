/* Stand-in: the invented compat.IndexWalker, the index-walking interface. */
package compat

/** Steps from an index to its neighbour; -1 when there is none. */
interface IndexWalker {
    fun previousIndex(index: Int): Int

    fun nextIndex(index: Int): Int
}
