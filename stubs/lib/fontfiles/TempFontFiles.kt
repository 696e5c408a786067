/* Stand-in: the invented fontfiles.TempFontFiles (the font temp-file helpers), handed on to androidx.core's TypefaceCompatUtil. */
package fontfiles

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import androidx.core.graphics.TypefaceCompatUtil
import java.io.File

@SuppressLint("RestrictedApi")
object TempFontFiles {
    fun createTempFile(context: Context): File? = TypefaceCompatUtil.getTempFile(context)

    fun copyResource(file: File, resources: Resources, id: Int): Boolean = TypefaceCompatUtil.copyToFile(file, resources, id)
}
