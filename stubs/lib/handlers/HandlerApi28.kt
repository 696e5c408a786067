/* Stand-in: the invented handlers.HandlerApi28 (Handler.createAsync on API 28+). */
package handlers

import android.os.Handler
import android.os.Looper
import androidx.annotation.RequiresApi

@RequiresApi(28)
object HandlerApi28 {
    fun createAsync(looper: Looper): Handler = Handler.createAsync(looper)
}
