/* Stand-in: Compose UI's minified materialize (a_2.d), handed on to it. */
package androidx.compose.ui

import androidx.compose.runtime.Composer

object a_2 {
    /** Composer.materialize(modifier) */
    fun d(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}
