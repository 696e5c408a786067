/* Stand-in: the Compose UI names Kotlin source cannot reach (AndroidCompositionLocals_androidKt.b = LocalContext). */
package lowered

import androidx.compose.ui.platform.LocalContext

object AndroidCompositionLocals_androidKt {
    val b = LocalContext
}
