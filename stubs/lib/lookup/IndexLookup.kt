/* Stand-in: the invented lookup.IndexLookup, the index lookups that app.support.CommonHelpers implements. */
package lookup

/** Looks two steps ahead or back from an index; -1 when either step is missing. */
interface IndexLookup {
    fun followingWithNext(index: Int): Int

    fun precedingWithPrevious(index: Int): Int
}
