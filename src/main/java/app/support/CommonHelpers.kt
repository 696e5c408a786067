/*
 * Holds an abstract index-walking base class and, in its companion, a set of unrelated static
 * helpers that other code calls directly. The base class answers the IndexWalker and IndexLookup
 * calls through four abstract neighbour lookups, where -1 means no neighbour. The helpers cover
 * float and bit packing, HTTP header checks that headersOf runs on every pair, file copying that
 * shares closeQuietly, a Handler factory, a search of a node's linked modifier chain, and Compose
 * screens. BrandStep and ModelStep read AppViewModel flows, keep their lists in remembered local
 * state, and draw through OnboardingHeader, ModelRow, BodyTypeChip and BrandTile.
 */
package app.support

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.util.Log
import android.view.View
import android.view.inputmethod.ExtractedText
import android.widget.EdgeEffect
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.a_2
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.x0_2
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.H0_2
import androidx.compose.ui.node.I_2
import androidx.compose.ui.node.i_2
import androidx.compose.ui.node.p
import androidx.compose.ui.q_2
import androidx.compose.ui.text.N_2
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.E_2
import androidx.core.widget.EdgeEffectCompat
import androidx.compose.ui.unit.dp
import androidx.navigation.U_2
import com.selrevo.optimizer.ui.screens.Home
import app.api.BodyType
import app.api.Brand
import app.api.CatalogModel
import app.api.Slot
import com.google.android.gms.common.internal.ClientSettings
import com.selrevo.optimizer.ui.AppViewModel
import com.selrevo.optimizer.ui.screens.BodyTypeChipContent
import com.selrevo.optimizer.ui.screens.BrandTileContent
import com.selrevo.optimizer.ui.screens.ModelPickAction
import com.selrevo.optimizer.ui.screens.FilteredGridContent
import com.selrevo.optimizer.ui.screens.LoadBrandsEffect
import com.selrevo.optimizer.ui.screens.loadCatalog
import com.selrevo.optimizer.ui.screens.ModelRowContent
import com.selrevo.optimizer.ui.screens.ModelSilhouetteCard
import com.selrevo.optimizer.ui.screens.ModelStepFormContent
import com.selrevo.optimizer.ui.screens.OpenBrandAction
import com.selrevo.optimizer.ui.screens.OpenCostsAction
import com.selrevo.optimizer.ui.screens.QueryChangeHandler
import com.selrevo.optimizer.ui.screens.RetryLoadAction
import com.selrevo.optimizer.ui.screens.RetryCatalogLoadAction
import compat.IndexWalker
import constraints.ConstraintValues
import constraints.ConstraintsBuilder
import format.Formatter
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2
import headers.HeaderText
import listeners.ConnectionListener
import lookup.IndexLookup
import okhttp3.o_2
import org.json.JSONObject
import shared.EmptyMessage
import shared.ErrorBanner
import shared.LoadingMessage
import com.selrevo.optimizer.ui.components.PrimaryButton
import shared.SearchField
import com.selrevo.optimizer.ui.components.SecondaryButton
import shared.SectionCard
import shared.SectionTitle
import shared.clampTo
import shared.parsePlan
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.util.Collections

/**
 * Subclasses supply the four neighbour lookups below; every interface method here is built from
 * them, so one correct pair of following and preceding lookups makes all of them consistent.
 */
abstract class CommonHelpers : IndexLookup, IndexWalker {

    /**
     * Returns the index after the given one, or -1 when there is none; followingWithNext relies on
     * that -1 to stop.
     */
    abstract fun following(index: Int): Int

    abstract fun viewAt(index: Int): View

    abstract fun isReady(): Boolean

    /**
     * Mirror of following: the index before the given one, or -1 when there is none.
     */
    abstract fun preceding(index: Int): Int

    /**
     * Only renames the call; any change to the rule belongs in preceding.
     */
    override fun previousIndex(index: Int): Int {
        return preceding(index)
    }

    override fun nextIndex(index: Int): Int {
        return following(index)
    }

    // The following index, but only when that index has a following one as well.
    override fun followingWithNext(index: Int): Int {
        // Example with indexes 0, 1, 2 in order: from 0, next is 1 and following(1) is 2, so 1 is
        // returned; from 1, next is 2 but following(2) is -1, so the result is -1.
        val next = following(index)
        if (next == -1) {
            return -1
        }
        // Calls following a second time on the found index, so the lookup must have no side
        // effects and give the same answer each time.
        return if (following(next) == -1) -1 else next
    }

    // The preceding index, but only when that index has a preceding one as well.
    override fun precedingWithPrevious(index: Int): Int {
        val previous = preceding(index)
        if (previous == -1) {
            return -1
        }
        // Example with 0, 1, 2: from 2, previous is 1 and preceding(1) is 0, so 1 is returned;
        // from 1, preceding(0) is -1, so -1.
        return if (preceding(previous) == -1) -1 else previous
    }

    /**
     * Casts both GoogleApiClient callback objects to ConnectionListener and forwards to the
     * overload below; a caller passing objects that do not implement ConnectionListener gets a
     * ClassCastException before any client is built.
     */
    open fun buildClient(
        context: Context,
        looper: Looper,
        settings: ClientSettings,
        options: Any?,
        callbacks: com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks,
        listener: com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener
    ): com.google.android.gms.common.api.Api.Client {
        return buildClient(context, looper, settings, options, callbacks as ConnectionListener, listener as ConnectionListener)
    }

    /**
     * The overload that does the work; unless a subclass overrides it, every buildClient call ends
     * in the exception below.
     */
    open fun buildClient(
        context: Context,
        looper: Looper,
        settings: ClientSettings,
        options: Any?,
        callbacks: ConnectionListener,
        listener: ConnectionListener
    ): com.google.android.gms.common.api.Api.Client {
        throw UnsupportedOperationException("buildClient must be implemented")
    }

    companion object {
        @JvmField
        var appContext: Context? = null

        @JvmField
        var cachedFlag: Boolean? = null

        // Fast cube root: bit-level first guess refined by two Newton steps.
        @JvmStatic
        fun cubeRoot(f: Float): Float {
            // The raw bits are read as a non-negative long, masked, divided by three and offset by
            // a fixed constant, then read back as a float; this gives only a rough start for the
            // refinement.
            val guess = java.lang.Float.intBitsToFloat(
                ((java.lang.Float.floatToRawIntBits(f).toLong() and 0x1ffffffffL) / 3).toInt() + 709952852
            )
            // Each step computes g - (g - f/g²)/3, which equals (2g + f/g²)/3, the Newton update
            // for x³ = f. For f = 8 and a start of 2.1: 8/4.41 ≈ 1.814, then (4.2 + 1.814)/3 ≈
            // 2.005, already close to 2.
            val refined = guess - (guess - f / (guess * guess)) * 0.33333334f
            return refined - (refined - f / (refined * refined)) * 0.33333334f
        }

        /**
         * Turns incoming packed constraints into new packed constraints with a minimum width of 0,
         * a width limited by the intrinsic width, and a height limit taken from ConstraintsBuilder
         * for the chosen width.
         */
        @JvmStatic
        fun resolveConstraints(constraints: Long, softWrap: Boolean, overflow: Int, maxIntrinsicWidth: Float): Long {
            // && binds tighter than ||, so the width is treated as unlimited when soft wrap is off
            // and the overflow does not match mode 2, or when the incoming width has no bound at
            // all.
            var maxWidth = if (!softWrap && !Formatter.matches(overflow, 2) || !ConstraintValues.hasBoundedWidth(constraints)) {
                Int.MAX_VALUE
            } else {
                ConstraintValues.maxWidth(constraints)
            }
            // When min and max width are equal the width is fixed and is kept as is; otherwise the
            // converted intrinsic width goes through clampTo with the incoming min width and the
            // current max width.
            if (ConstraintValues.minWidth(constraints) != maxWidth) {
                maxWidth = clampTo(x0_2.e(maxIntrinsicWidth), ConstraintValues.minWidth(constraints), maxWidth)
            }
            val maxHeight = ConstraintValues.maxHeight(constraints)
            // Math.min(0, 262142) is always 0, so the result's minimum width is 0.
            val minWidth = Math.min(0, 262142)
            // An unlimited width stays Int.MAX_VALUE; any other width is capped, so 300000 becomes
            // 262142 while 500 stays 500.
            val cappedWidth = if (maxWidth == Int.MAX_VALUE) {
                Int.MAX_VALUE
            } else {
                Math.min(maxWidth, 262142)
            }
            // For an unlimited width the height limit is asked for width 0 instead.
            val heightLimit = ConstraintsBuilder.heightLimitFor(if (cappedWidth == Int.MAX_VALUE) minWidth else cappedWidth)
            // A bounded incoming max height is reduced to the height limit; an unbounded one stays
            // Int.MAX_VALUE.
            val cappedHeight = if (maxHeight != Int.MAX_VALUE) Math.min(heightLimit, maxHeight) else Int.MAX_VALUE
            // The minimum height is 0 unless heightLimit is negative, in which case that negative
            // limit is passed on.
            return ConstraintsBuilder.create(minWidth, cappedWidth, Math.min(heightLimit, 0), cappedHeight)
        }

        /**
         * Builds a Slot from one JSON object; every field is read with an opt getter, so missing
         * keys give defaults instead of throwing.
         */
        @JvmStatic
        fun parseVehicleProfile(json: JSONObject): Slot {
            val id = json.optString("id")
            val label = json.optString("label")
            val brandSlug = json.optString("brandSlug")
            var brandName = json.optString("brandName")
            // A blank display name falls back to the title-cased slug, so "toyota" with no
            // brandName gives whatever Home.titleCase returns for "toyota"; the model name below
            // follows the same rule.
            if (brandName.isBlank()) {
                brandName = Home.titleCase(json.optString("brandSlug"))
            }
            val modelSlug = json.optString("modelSlug")
            var modelName = json.optString("modelName")
            if (modelName.isBlank()) {
                modelName = Home.titleCase(json.optString("modelSlug"))
            }
            // Missing year reads as 0 and missing strings as empty strings, so downstream code
            // must treat those as "not set".
            val year = json.optInt("year")
            val bodyType = json.optString("bodyType")
            val deviceId = json.optString("deviceId")
            // Numeric fields default to 0.0 except commissionPct, which defaults to 10.0 when the
            // key is absent or not a number.
            val usedDefaults = json.optBoolean("usedDefaults", false)
            val pricePerGallon = json.optDouble("pricePerGallon", 0.0)
            val kmPerGallon = json.optDouble("kmPerGallon", 0.0)
            val wearPerKm = json.optDouble("wearPerKm", 0.0)
            val commissionPct = json.optDouble("commissionPct", 10.0)
            val assumedTripKm = json.optDouble("assumedTripKm", 0.0)
            val minTripAmount = json.optDouble("minTripAmount", 0.0)
            // A missing "plan" key makes optJSONObject return null, so parsePlan receives null in
            // that case.
            val plan = parsePlan(json.optJSONObject("plan"))
            return Slot(
                id, label, brandSlug, brandName, modelSlug, modelName, year, bodyType, deviceId, usedDefaults,
                pricePerGallon, kmPerGallon, wearPerKm, commissionPct, assumedTripKm, minTripAmount, plan
            )
        }

        /**
         * Before Android 12 the pull distance is reported as 0, so callers see no stretch on older
         * platforms.
         */
        @JvmStatic
        fun edgeEffectDistance(effect: EdgeEffect): Float {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return EdgeEffectCompat.getDistance(effect)
            }
            return 0.0f
        }

        /**
         * Looks the platform method up by reflection, so on platforms without the class or method
         * the catch returns an empty set instead of failing.
         */
        @JvmStatic
        fun emojiConsistencySet(): Set<*> {
            try {
                val result = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet")
                    .invoke(null)
                // A null result and a set holding anything other than IntArray are both treated as
                // unusable and give an empty set, so callers only ever see a set of int arrays or
                // nothing.
                if (result == null) {
                    return Collections.emptySet<Any>()
                }
                val set = result as Set<*>
                // A single element of the wrong type rejects the whole set, not just that element.
                for (item in set) {
                    if (item !is IntArray) {
                        return Collections.emptySet<Any>()
                    }
                }
                return set
            } catch (e: Throwable) {
                return Collections.emptySet<Any>()
            }
        }

        /**
         * Walks the linked chain that starts at node.z.e and returns the first H0_2 whose c0() is
         * true, or null when none is found. Bit 8 of h on a link tells whether anything from that
         * link onward can match, and bit 8 of g_2 tells whether the link itself can.
         */
        @JvmStatic
        fun findSemanticsModifier(node: I_2): H0_2? {
            val first = node.z.e
            var head: q_2? = first
            var found: H0_2? = null
            // When the head has bit 8 of h clear, no link can match and the walk is skipped,
            // returning null.
            if ((first.h and 8) != 0) {
                outer@ while (head != null) {
                    // Links with bit 8 of g_2 clear are passed over without searching their
                    // children.
                    if ((head.g_2 and 8) != 0) {
                        var candidate: q_2? = head
                        var pending: MutableVector<q_2>? = null
                        while (candidate != null) {
                            // An H0_2 whose c0() is false is not taken; the search goes on with
                            // the next pending candidate.
                            if (candidate is H0_2) {
                                if (candidate.c0()) {
                                    found = candidate
                                    break@outer
                                }
                            } else if ((candidate.g_2 and 8) != 0 && candidate is p) {
                                var child: q_2? = candidate.s_3
                                var count = 0
                                while (child != null) {
                                    if ((child.g_2 and 8) != 0) {
                                        // Only children with bit 8 set count; one such child
                                        // becomes the next candidate directly, without using the
                                        // pending vector.
                                        count++
                                        if (count == 1) {
                                            candidate = child
                                        } else {
                                            // The vector is created only when a second matching
                                            // child appears, so single-child chains allocate
                                            // nothing.
                                            if (pending == null) {
                                                pending = MutableVector<q_2>(16)
                                            }
                                            // The child kept as candidate when count was 1 is
                                            // moved into pending, so that none of the matching
                                            // children is lost.
                                            if (candidate != null) {
                                                pending.add(candidate)
                                                candidate = null
                                            }
                                            pending.add(child)
                                        }
                                    }
                                    child = child.j
                                }
                                // Exactly one matching child: loop again with it as the candidate.
                                if (count == 1) {
                                    continue
                                }
                            }
                            // Otherwise the next candidate comes from i_2.f with the pending
                            // vector; a null result ends the inner loop for this link.
                            candidate = i_2.f(pending)
                        }
                    }
                    // Stops once the aggregate bit shows no later link can match, so the rest of
                    // the chain is not visited.
                    if ((head.h and 8) == 0) {
                        break
                    }
                    head = head.j
                }
            }
            return found
        }

        /**
         * Reserves a new empty file in the app cache directory and returns it, or null when there
         * is no cache directory or no free name was found.
         */
        @JvmStatic
        fun getTempFile(context: Context): File? {
            val cacheDir = context.cacheDir ?: return null
            // Names include the process and thread ids, so two threads in one process get
            // different prefixes, for example ".font1234-5678-0".
            val prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-"
            // Tries suffixes 0 through 99; createNewFile returns false for a name that already
            // exists, so the loop goes on to the next suffix.
            for (i in 0 until 100) {
                val file = File(cacheDir, prefix + i)
                try {
                    if (file.createNewFile()) {
                        return file
                    }
                } catch (e: IOException) {
                    // try the next name
                }
            }
            // Reached when all 100 names were taken or failed with IOException.
            return null
        }

        @JvmStatic
        fun lerp(start: Float, stop: Float, fraction: Float): Float {
            // fraction 0 gives start and 1 gives stop; lerp(10f, 20f, 0.25f) is 0.25·20 + 0.75·10
            // = 12.5. Fractions outside 0..1 extrapolate.
            return fraction * stop + (1 - fraction) * start
        }

        /**
         * Note the argument order differs from the float overload: the fraction comes first here.
         */
        @JvmStatic
        fun lerp(fraction: Float, start: Int, stop: Int): Int {
            // The difference is scaled in double and rounded, so lerp(0.25f, 10, 20) is 10 +
            // round(2.5) = 13, since Math.round rounds halves up.
            return start + Math.round((stop - start).toDouble() * fraction).toInt()
        }

        /**
         * Maps the whole content behind the Uri read-only into memory, or returns null when the
         * resolver gives no descriptor or any IOException occurs.
         */
        @JvmStatic
        fun mapFile(context: Context, uri: Uri): MappedByteBuffer? {
            val resolver: ContentResolver = context.contentResolver
            return try {
                // use closes the descriptor on every path, including the early return below and a
                // thrown exception.
                resolver.openFileDescriptor(uri, "r", null).use { descriptor ->
                    if (descriptor == null) {
                        return null
                    }
                    // The stream and its channel are closed when this block ends; a mapping made
                    // by FileChannel.map stays valid after its channel is closed, so the returned
                    // buffer can still be read.
                    FileInputStream(descriptor.fileDescriptor).use { stream ->
                        val channel = stream.channel
                        val size = channel.size()
                        channel.map(FileChannel.MapMode.READ_ONLY, 0L, size)
                    }
                }
            } catch (e: IOException) {
                // FileNotFoundException is an IOException, so a missing or unreadable Uri also
                // ends here as null.
                null
            }
        }

        /**
         * Builds an o_2 from alternating names and values after trimming and checking each pair;
         * the caller's array is not changed because the work is done on a copy.
         */
        @JvmStatic
        fun headersOf(vararg namesAndValues: String?): o_2 {
            // An odd count means a name without a value, for example ("Accept") alone, and is
            // rejected before any checks run.
            if (namesAndValues.size % 2 != 0) {
                throw IllegalArgumentException("Expected alternating header names and values")
            }
            val copy = arrayOf(*namesAndValues)
            for (index in copy.indices) {
                // Each entry is trimmed, so ("Accept", " text/html ") becomes ["Accept",
                // "text/html"]; any null entry throws.
                val value = copy[index] ?: throw IllegalArgumentException("Headers cannot be null")
                copy[index] = value.trim()
            }
            // After the loop no entry is null, so requireNoNulls only converts the array to a
            // non-null element type.
            val trimmed = copy.requireNoNulls()
            // Steps by two so index points at a name and index + 1 at its value; the even count
            // checked above keeps index + 1 in range.
            for (index in 0 until trimmed.size step 2) {
                val name = trimmed[index]
                val value = trimmed[index + 1]
                checkHeaderName(name)
                checkHeaderValue(value, name)
            }
            return o_2(trimmed)
        }

        /**
         * Feeds a pull into the edge effect and returns how much of deltaDistance was taken.
         */
        @JvmStatic
        fun edgeEffectPull(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return EdgeEffectCompat.onPullDistance(effect, deltaDistance, displacement)
            }
            // Before Android 12 there is no consumed-distance result, so the whole delta is
            // reported as taken.
            EdgeEffectCompat.onPull(effect, deltaDistance, displacement)
            return deltaDistance
        }

        /**
         * Nulls the slots from fromIndex inclusive up to toIndex exclusive; when fromIndex is not
         * below toIndex nothing changes.
         */
        @JvmStatic
        fun clearRange(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
            for (index in fromIndex until toIndex) {
                array[index] = null
            }
        }

        /**
         * Copies the E_2 text and selection into a platform ExtractedText that always reports the
         * full text, never a partial change.
         */
        @JvmStatic
        fun toExtractedText(value: E_2): ExtractedText {
            val text = ExtractedText()
            val content = value.a.e
            text.text = content
            text.startOffset = 0
            // With partialStartOffset at -1 the ExtractedText says the whole text is being sent;
            // partialEndOffset still carries its length.
            text.partialEndOffset = content.length
            text.partialStartOffset = -1
            val selection = value.b
            // The start and end of the selection come from N_2.e and N_2.d on the packed selection
            // value.
            text.selectionStart = N_2.e(selection)
            text.selectionEnd = N_2.d(selection)
            // Flag value 1 is ExtractedText.FLAG_SINGLE_LINE; it is set only when the text has no
            // line break.
            text.flags = if (!value.a.e.contains('\n')) 1 else 0
            return text
        }

        /**
         * Splits the value into its upper and lower 32 bits and packs them again with packInts;
         * the round trip keeps every bit, so 0x0000000500000007 comes back unchanged.
         */
        @JvmStatic
        fun repack(value: Long): Long {
            return packInts((value shr 32).toInt(), (value and 0xffffffffL).toInt())
        }

        @Composable
        @JvmStatic
        fun BrandStep(vm: AppViewModel) {
            // Screen-wide state comes from the view model, while the brand list, loading flag,
            // local error and query live only in this composable and reset when it leaves
            // composition.
            val uiState = vm.uiState.collectAsState()
            val draft = vm.form.collectAsState()
            val brands = remember { mutableStateOf<List<Brand>>(emptyList()) }
            val loading = remember { mutableStateOf(true) }
            val error = remember { mutableStateOf<String?>(null) }
            val query = remember { mutableStateOf("") }
            // Brands load when this step enters composition and again when a load error is
            // dismissed (RetryLoadAction clears it), not on other recompositions.
            LaunchedEffect(error.value == null) { if (error.value == null) LoadBrandsEffect(loading, vm, brands, error) }
            // Recomputed only when the brand list or query changes; a blank query shows every
            // brand, otherwise the trimmed query is matched anywhere in the name ignoring case, so
            // " toy " matches "Toyota".
            val filtered = remember(brands.value, query.value) {
                if (query.value.isBlank()) {
                    brands.value
                } else {
                    brands.value.filter { it.name.contains(query.value.trim(), true) }
                }
            }
            // Step 1 of 4 in the onboarding header.
            Column(modifier = Modifier.fillMaxSize()) {
                OnboardingHeader(1, 4, "\u00bfQu\u00e9 carro manejas?", "Toca la marca. Si no la ves, escribe su nombre arriba.")
                // A local load error takes priority over the view model error; the retry action is
                // given the local error state so it can clear it and restart loading.
                ErrorBanner(error.value ?: uiState.value.error, RetryLoadAction(vm, error))
                // The handler is remembered once, so the same callback instance is passed to
                // SearchField on each recomputation.
                val onQueryChange: (String) -> Unit = remember { QueryChangeHandler(query) }
                SearchField(query.value, onQueryChange, "Buscar marca", Modifier.padding(horizontal = 20.dp, vertical = 8.dp))
                // Loading wins over the other branches, so the empty message never flashes before
                // the first load finishes.
                if (loading.value) {
                    LoadingMessage("Cargando las marcas\u2026")
                } else if (filtered.isEmpty()) {
                    // Shown whenever nothing is left to show, which includes a finished load that
                    // returned no brands.
                    EmptyMessage(
                        "No encontramos \"" + query.value + "\"",
                        "Revisa c\u00f3mo se escribe, o elige la marca m\u00e1s parecida: igual vas a poder ajustar el consumo despu\u00e9s."
                    )
                } else {
                    // weight(1f) lets the grid take the height left in the column under the
                    // header, banner and search field.
                    LazyVerticalGrid(
                        columns = a_2(),
                        modifier = Modifier.fillMaxWidth().weight(1f),
                        contentPadding = PaddingValues(16.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        FilteredGridContent(filtered, draft, vm)
                    }
                }
            }
        }

        /**
         * The low int is masked before combining, so a negative low value does not spill into the
         * high half: packInts(1, -1) is 0x00000001FFFFFFFF.
         */
        @JvmStatic
        fun packInts(high: Int, low: Int): Long {
            return (low.toLong() and 0xffffffffL) or (high.toLong() shl 32)
        }

        /**
         * A selected row gets primaryContainer, 4 dp shadow and a 2 dp primary border; an
         * unselected one gets surface colour, 1 dp shadow and no border.
         */
        @Composable
        @JvmStatic
        fun ModelRow(model: CatalogModel, selected: Boolean, onClick: () -> Unit) {
            val shape = RoundedCornerShape(14.dp)
            val color = if (selected) {
                MaterialTheme.colorScheme.primaryContainer
            } else {
                MaterialTheme.colorScheme.surface
            }
            val elevation = if (selected) 4.dp else 1.dp
            val border = if (selected) {
                Modifier.border(2.dp, MaterialTheme.colorScheme.primary, shape)
            } else {
                Modifier
            }
            Surface(
                onClick = onClick,
                modifier = Modifier.fillMaxWidth().then(border),
                shape = shape,
                color = color,
                shadowElevation = elevation
            ) {
                ModelRowContent(model, selected)
            }
        }

        /**
         * Step 2 of 4: loads the brand's models and body types, shows a silhouette card, the model
         * list and a form, and only enables Continue when a model is picked or the "don't know"
         * box is ticked.
         */
        @Composable
        @JvmStatic
        fun ModelStep(vm: AppViewModel) {
            val uiState = vm.uiState.collectAsState()
            val draft = vm.form.collectAsState()
            val saving = vm.busy.collectAsState()
            val models = remember { mutableStateOf<List<CatalogModel>>(emptyList()) }
            val bodyTypes = remember { mutableStateOf<List<BodyType>>(emptyList()) }
            val loading = remember { mutableStateOf(true) }
            val error = remember { mutableStateOf<String?>(null) }
            // Starts ticked when the draft has no model slug; remember has no key, so later draft
            // changes do not reset it.
            val dontKnow = remember { mutableStateOf(draft.value.modelSlug.isBlank()) }
            // Reloads the catalog each time the draft's brand changes, as well as on first
            // composition.
            LaunchedEffect(draft.value.brandSlug) {
                loadCatalog(loading, vm, draft, models, bodyTypes, error)
            }
            // Uses the body type of the loaded model that matches the draft's model slug, and
            // falls back to the draft's own body type when no model matches, for example before
            // the list has loaded.
            val bodyType = remember(models.value, draft.value, readFlag(dontKnow)) {
                val match = models.value.firstOrNull { it.slug == draft.value.modelSlug }
                if (match != null) match.bodyType else draft.value.bodyType
            }
            val darkTheme = isSystemInDarkTheme()
            val baseUrl = vm.baseUrl
            // Prefers the URL listed for the body type; otherwise builds one from the base URL.
            // With body type "sedan", no listed URL and a light theme this gives baseUrl +
            // "/api/catalog/silhouettes/sedan.svg?color=1A1A2E".
            val silhouetteUrl = remember(bodyTypes.value, bodyType, baseUrl, darkTheme) {
                val color = if (darkTheme) "B9A8FF" else "1A1A2E"
                val match = bodyTypes.value.firstOrNull { it.slug == bodyType }
                (if (match != null) match.url else baseUrl + "/api/catalog/silhouettes/" + bodyType + ".svg") +
                    "?color=" + color
            }
            // The whole step scrolls as one column, so the model list is drawn with a plain loop
            // rather than a lazy list.
            Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                OnboardingHeader(
                    2,
                    4,
                    "\u00bfQu\u00e9 modelo es?",
                    "Con el modelo usamos su consumo de f\u00e1brica. Si no lo sabes, marca la casilla de abajo."
                )
                // As in BrandStep, the local catalog error takes priority and the retry action
                // receives that error state.
                ErrorBanner(error.value ?: uiState.value.error, RetryCatalogLoadAction(vm, error))
                SectionCard(Modifier.padding(horizontal = 20.dp, vertical = 8.dp)) {
                    // ModelSilhouetteCard returns a composable block that is run here with the
                    // card's scope and the current composer.
                    ModelSilhouetteCard(bodyType, silhouetteUrl, draft, dontKnow)(this, currentComposer, 0)
                }
                SectionTitle("Modelos de " + draft.value.brandName)
                Column(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    if (loading.value) {
                        LoadingMessage("Buscando los modelos\u2026")
                    } else if (models.value.isEmpty()) {
                        EmptyMessage(
                            "No tenemos modelos de " + draft.value.brandName,
                            "Marca \"No s\u00e9 los datos\" m\u00e1s abajo y usamos un consumo est\u00e1ndar."
                        )
                    } else {
                        for (model in models.value) {
                            // A row is shown as selected only while the box is unticked, so
                            // ticking it clears the highlight without changing the draft.
                            ModelRow(
                                model,
                                !dontKnow.value && model.slug == draft.value.modelSlug,
                                ModelPickAction(vm, dontKnow, model)
                            )
                        }
                    }
                }
                SectionCard(Modifier.padding(20.dp)) {
                    ModelStepFormContent(vm, dontKnow, bodyTypes, draft)(this)
                }
                val isSaving = saving.value
                // Ticking the box is enough to continue even without a model slug.
                val canContinue = dontKnow.value || !draft.value.modelSlug.isBlank()
                // The Continue button gets both the canContinue flag and the view model's busy
                // flag.
                PrimaryButton("Continuar", OpenCostsAction(vm), Modifier.padding(horizontal = 20.dp), canContinue, isSaving)
                SecondaryButton("Volver a las marcas", OpenBrandAction(vm), Modifier.padding(horizontal = 20.dp, vertical = 8.dp))
                Spacer(Modifier.height(24.dp))
            }
        }

        /**
         * Casts the state's value to Boolean; a state holding anything else, or null, fails the
         * cast.
         */
        @JvmStatic
        fun readFlag(state: MutableState<*>): Boolean {
            return state.value as Boolean
        }

        @Composable
        @JvmStatic
        fun OnboardingHeader(step: Int, totalSteps: Int, title: String, subtitle: String) {
            Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 12.dp)) {
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    // Draws one equal-width bar per step and fills the first step bars; for step 2
                    // of 4, bars 0 and 1 are primary and bars 2 and 3 use surfaceVariant.
                    for (index in 0 until totalSteps) {
                        val color = if (index < step) {
                            MaterialTheme.colorScheme.primary
                        } else {
                            MaterialTheme.colorScheme.surfaceVariant
                        }
                        Box(Modifier.weight(1f).height(5.dp).background(color, RoundedCornerShape(3.dp)))
                    }
                }
                Spacer(Modifier.height(14.dp))
                Text(
                    text = "Paso " + step + " de " + totalSteps,
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.labelMedium
                )
                Spacer(Modifier.height(4.dp))
                Text(
                    text = title,
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.headlineMedium
                )
                Spacer(Modifier.height(6.dp))
                Text(
                    text = subtitle,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }

        /**
         * Reads x and y from the packed offset and width and height from the packed size; offset
         * (10, 20) with size (30, 40) gives Rect(10, 20, 40, 60).
         */
        @JvmStatic
        fun rectOf(offset: Long, size: Long): Rect {
            val left = unpackFloat1(offset)
            val top = unpackFloat2(offset)
            val x = unpackFloat1(offset)
            val right = unpackFloat1(size) + x
            val y = unpackFloat2(offset)
            val bottom = unpackFloat2(size) + y
            return Rect(left, top, right, bottom)
        }

        /**
         * Runs the same chain walk as findSemanticsModifier but takes the first H0_2 without
         * checking c0(), then builds the semantics object from that link's e, the merging flag,
         * the node and its l() result.
         */
        @JvmStatic
        fun createSemanticsNode(node: I_2, mergingEnabled: Boolean): androidx.compose.ui.semantics.p {
            val first = node.z.e
            var head: q_2? = first
            var found: q_2? = null
            if ((first.h and 8) != 0) {
                outer@ while (head != null) {
                    if ((head.g_2 and 8) != 0) {
                        var candidate: q_2? = head
                        var pending: MutableVector<q_2>? = null
                        while (candidate != null) {
                            if (candidate is H0_2) {
                                found = candidate
                                break@outer
                            }
                            if ((candidate.g_2 and 8) != 0 && candidate is p) {
                                var child: q_2? = candidate.s_3
                                var count = 0
                                while (child != null) {
                                    if ((child.g_2 and 8) != 0) {
                                        count++
                                        if (count == 1) {
                                            candidate = child
                                        } else {
                                            if (pending == null) {
                                                pending = MutableVector<q_2>(16)
                                            }
                                            if (candidate != null) {
                                                pending.add(candidate)
                                                candidate = null
                                            }
                                            pending.add(child)
                                        }
                                    }
                                    child = child.j
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            candidate = i_2.f(pending)
                        }
                    }
                    if ((head.h and 8) == 0) {
                        break
                    }
                    head = head.j
                }
            }
            // !! throws a NullPointerException when the walk found no H0_2, so callers must only
            // use this for nodes that have one.
            val element = (found!! as H0_2 as q_2).e
            // l() must not return null here either, or !! throws.
            val config = node.l()!!
            return androidx.compose.ui.semantics.p(element, mergingEnabled, node, config)
        }

        /**
         * Chips have a fixed 78 by 96 dp size; selection changes only the background colour,
         * between primaryContainer and surfaceVariant.
         */
        @Composable
        @JvmStatic
        fun BodyTypeChip(bodyType: BodyType, selected: Boolean, onClick: () -> Unit) {
            val shape = RoundedCornerShape(12.dp)
            val color = if (selected) {
                MaterialTheme.colorScheme.primaryContainer
            } else {
                MaterialTheme.colorScheme.surfaceVariant
            }
            Surface(
                onClick = onClick,
                modifier = Modifier.height(78.dp).width(96.dp),
                shape = shape,
                color = color
            ) {
                BodyTypeChipContent(bodyType)()
            }
        }

        /**
         * Selection changes border and shadow only: 2.5 dp primary border with 6 dp shadow when
         * selected, 1 dp outline border with 1 dp shadow otherwise, always on the surface colour.
         */
        @Composable
        @JvmStatic
        fun BrandTile(brand: Brand, selected: Boolean, onClick: () -> Unit) {
            val shape = RoundedCornerShape(16.dp)
            val color = MaterialTheme.colorScheme.surface
            val elevation = if (selected) 6.dp else 1.dp
            val base = androidx.compose.foundation.layout.b_2.c()
            val modifier = if (selected) {
                base.border(2.5.dp, MaterialTheme.colorScheme.primary, shape)
            } else {
                base.border(1.dp, MaterialTheme.colorScheme.outline, shape)
            }
            Surface(
                onClick = onClick,
                modifier = modifier,
                shape = shape,
                color = color,
                shadowElevation = elevation
            ) {
                BrandTileContent(brand, selected)
            }
        }

        /**
         * Creates a U_2 for the context and registers three navigators on its v through a(): a g
         * built from that same object, a ComposeNavigator and a DialogNavigator.
         */
        @JvmStatic
        fun createNavController(context: Context): U_2 {
            val controller = U_2(context)
            val provider = controller.v
            provider.a(androidx.navigation.compose.g(provider))
            controller.v.a(androidx.navigation.compose.ComposeNavigator())
            controller.v.a(androidx.navigation.compose.DialogNavigator())
            return controller
        }

        /**
         * Compares array[offset] through array[offset + length - 1] with the list using equals; a
         * length that differs from the list size returns false at once. An offset and length that
         * run past the array end throw.
         */
        @JvmStatic
        fun rangeEquals(array: Array<Any?>, offset: Int, length: Int, other: List<*>): Boolean {
            val size = other.size
            if (length == size) {
                for (index in 0 until length) {
                    if (array[offset + index] != other[index]) {
                        return false
                    }
                }
                return true
            }
            return false
        }

        @JvmStatic
        fun rangeToString(array: Array<Any?>, offset: Int, length: Int, owner: Collection<*>): String {
            // Starts with about three characters per element plus the brackets; the builder grows
            // if elements print longer.
            val builder = StringBuilder(length * 3 + 2)
            builder.append("[")
            for (index in 0 until length) {
                if (index > 0) {
                    builder.append(", ")
                }
                val element = array[offset + index]
                // An element that is the owning collection itself is printed as a placeholder,
                // since appending it would call its own toString again without end.
                if (element === owner) {
                    builder.append("(this Collection)")
                } else {
                    builder.append(element)
                }
            }
            // For elements 1 and 2 the result is "[1, 2]".
            return builder.append("]").toString()
        }

        // Header names may only contain visible ASCII characters.
        @JvmStatic
        fun checkHeaderName(name: String) {
            // An empty name is rejected before the character loop, which would otherwise accept
            // it.
            if (name.length <= 0) {
                throw IllegalArgumentException("name is empty")
            }
            for (index in 0 until name.length) {
                val c = name[index]
                // Allows only characters from '!' (0x21) to '~' (0x7e), so spaces and control
                // characters fail; "X Foo" throws with 0x20 at index 1.
                if ('!' > c || c >= '\u007f') {
                    val message = HeaderText.format("Unexpected char %#04x at %d in header name: %s", c.code, index, name)
                    throw IllegalArgumentException(message.toString())
                }
            }
        }

        // Header values may contain tabs and visible ASCII; sensitive values are left out of the message.
        @JvmStatic
        fun checkHeaderValue(value: String, name: String) {
            // An empty value passes, since the loop does not run.
            for (index in 0 until value.length) {
                val c = value[index]
                // Unlike names, values may also contain a space and a tab; any other control
                // character or anything from 0x7f up throws.
                if (c != '\t' && (' ' > c || c >= '\u007f')) {
                    val message = StringBuilder()
                        .append(HeaderText.format("Unexpected char %#04x at %d in %s value", c.code, index, name))
                        .append(if (HeaderText.isSensitive(name)) "" else ": " + value).toString()
                    throw IllegalArgumentException(message)
                }
            }
        }

        /**
         * Ignores a null argument and swallows only IOException; other exceptions from close still
         * propagate.
         */
        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: IOException) {
                    // ignored on purpose
                }
            }
        }

        @JvmStatic
        fun copyToFile(file: File, resources: Resources, id: Int): Boolean {
            var stream: InputStream? = null
            try {
                // openRawResource throws for an unknown id; the finally block then gets a null
                // stream, which closeQuietly ignores.
                stream = resources.openRawResource(id)
                return copyToFile(file, stream)
            } finally {
                // The stream is opened and closed here, while the overload it calls leaves closing
                // the input to its caller.
                closeQuietly(stream)
            }
        }

        /**
         * Copies the whole stream into the file, replacing any old content, and returns false
         * instead of throwing when an IOException occurs.
         */
        @JvmStatic
        fun copyToFile(file: File, input: InputStream): Boolean {
            // Disk writes are allowed for the current thread during the copy and the earlier
            // policy is put back in the finally block on every path.
            val policy = StrictMode.allowThreadDiskWrites()
            var output: FileOutputStream? = null
            try {
                output = FileOutputStream(file, false)
                // Copies in 1 KB chunks, writing only the count read each time, until read returns
                // -1 at end of stream.
                val buffer = ByteArray(1024)
                while (true) {
                    val read = input.read(buffer)
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
                return true
            } catch (e: IOException) {
                Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.message)
                // A partial file may remain after a failed copy, since the file is not deleted
                // here.
                return false
            } finally {
                closeQuietly(output)
                StrictMode.setThreadPolicy(policy)
            }
        }

        /**
         * Returns a Handler whose messages are asynchronous where the platform allows it.
         */
        @JvmStatic
        fun createAsyncHandler(looper: Looper): Handler {
            // From Android 9 the public factory is used; on older versions the hidden
            // three-argument constructor is reached by reflection with async set to true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return Handler.createAsync(looper)
            }
            try {
                return Handler::class.java
                    .getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, java.lang.Boolean.TYPE)
                    .newInstance(looper, null, true)
            } catch (e: IllegalAccessException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                // When reflection cannot reach the constructor, the result is a plain Handler, so
                // messages are not asynchronous on that path.
                return Handler(looper)
            } catch (e: InstantiationException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                return Handler(looper)
            } catch (e: NoSuchMethodException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                return Handler(looper)
            } catch (e: InvocationTargetException) {
                // An exception thrown by the constructor itself is unwrapped: runtime exceptions
                // and errors are rethrown as they are, and checked causes are wrapped in
                // RuntimeException.
                val cause = e.cause
                if (cause is RuntimeException) {
                    throw cause
                }
                if (cause is Error) {
                    throw cause
                }
                throw RuntimeException(cause)
            }
        }
    }
}
