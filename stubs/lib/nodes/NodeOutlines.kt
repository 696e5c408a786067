/* Stand-in: the outlined Compose node step nodes.NodeOutlines.setCompositeKeyHash (Updater.set of the composite key hash), written with the Composer's own calls. */
package nodes

import androidx.compose.runtime.Composer

object NodeOutlines {
    /** Remembers [hash] and applies [value] to the current node through [setter]. */
    fun setCompositeKeyHash(hash: Int, composer: Composer, value: Int, setter: Any.(Int) -> Unit) {
        composer.updateRememberedValue(hash)
        composer.apply(value, setter)
    }
}
