/* Stand-in: Compose UI's minified Modifier (o_2.a, i = then), Alignment values (b_2) and materialize (a_2.d), handed on to them. */
package androidx.compose.ui

import androidx.compose.runtime.Composer

object o_2 {
    val a: Modifier = Modifier
}

/** Modifier.then */
fun Modifier.i(other: Modifier): Modifier = then(other)

object b_2 {
    val n: Alignment.Vertical = Alignment.Top
    val o: Alignment.Vertical = Alignment.CenterVertically
    val p: Alignment.Horizontal = Alignment.Start
}

object a_2 {
    /** Composer.materialize(modifier) */
    fun d(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}
