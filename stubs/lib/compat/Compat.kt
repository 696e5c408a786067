/* Stand-in: the invented compat names (EdgeEffectApi31/21 on androidx.core's EdgeEffectCompat, Permissions on ContextCompat, IndexWalker the index-walking interface). */
package compat

import android.content.Context
import android.widget.EdgeEffect
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.widget.EdgeEffectCompat

@RequiresApi(31)
object EdgeEffectApi31 {
    fun distance(effect: EdgeEffect): Float = EdgeEffectCompat.getDistance(effect)

    fun pullDistance(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float =
        EdgeEffectCompat.onPullDistance(effect, deltaDistance, displacement)
}

object EdgeEffectApi21 {
    fun pull(effect: EdgeEffect, deltaDistance: Float, displacement: Float) = EdgeEffectCompat.onPull(effect, deltaDistance, displacement)
}

object Permissions {
    fun checkSelfPermission(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
}

/** Steps from an index to its neighbour; -1 when there is none. */
interface IndexWalker {
    fun previousIndex(index: Int): Int

    fun nextIndex(index: Int): Int
}
