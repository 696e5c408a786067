/* Stand-in: the invented bundles.BundleSizes (bundleOf's Size and SizeF entries), handed on to Bundle. */
package bundles

import android.os.Bundle
import android.util.Size
import android.util.SizeF

object BundleSizes {
    fun putSize(bundle: Bundle, key: String, value: Size) = bundle.putSize(key, value)

    fun putSizeF(bundle: Bundle, key: String, value: SizeF) = bundle.putSizeF(key, value)
}
