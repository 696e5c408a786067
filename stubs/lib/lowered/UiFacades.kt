/* Stand-in: the Compose UI names Kotlin source cannot reach (AndroidCompositionLocals_androidKt.b = LocalContext, the private FillElement type). */
package lowered

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

object AndroidCompositionLocals_androidKt {
    val b = LocalContext
}

/** The fill modifiers' element type, seen from outside foundation-layout as a Modifier. */
typealias FillElement = Modifier
