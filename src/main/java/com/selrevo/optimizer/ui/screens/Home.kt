/*
 * Draws four full-screen Compose screens from an AppViewModel's uiState and from navigation
 * callbacks passed in by the caller, and keeps a set of unrelated static helpers beside them.
 * Every screen follows one pattern: a restart group whose change bits decide whether it can skip,
 * remembered MutableState holders created on first composition, layout nodes opened and closed in
 * strict nesting, and an updateScope lambda that reruns the screen with the same arguments. The
 * home screen combines three booleans (accessibility setting, service connection and optimizer
 * switch) to choose which status card and buttons appear. The remaining helpers convert values for
 * SQLite, Bundles, TLS sessions, input editors and packed longs, and the abstract instance half
 * resolves typefaces from font files.
 */
package com.selrevo.optimizer.ui.screens

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import android.content.Intent
import android.content.res.Resources
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Size
import android.util.SizeF
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.compose.foundation.gestures.e0_2
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.T_2
import androidx.compose.foundation.layout.Y_2
import androidx.compose.foundation.layout.c0_2
import androidx.compose.foundation.lazy.grid.K_2
import androidx.compose.material3.G1_2
import androidx.compose.material3.N1_2
import androidx.compose.material3.t1_2
import androidx.compose.material3.u0_2
import lowered.ComposablesKt
import androidx.compose.runtime.Composer
import lowered.CompositionScopedCoroutineScopeCanceller
import lowered.EffectsKt
import androidx.compose.runtime.MutableState
import lowered.SnapshotStateKt
import lowered.Updater
import lowered.MutableVector
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.internal.ComposableLambda
import lowered.ComposableLambdaKt
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.referentialEqualityPolicy
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.N_2
import androidx.navigation.Q_2

import accessibility.AccessibilityChecks
import androidx.core.graphics.TypefaceCompatUtil
import callbacks.Callback
import components.AppComponents
import com.selrevo.optimizer.ui.components.columnContent
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.compose.ui.util.packInts
import androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry
import fontfiles.FontEntry
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2
import inputmethod.EditorInfoApi30
import lambdas.SharedLambda
import app.api.SupportInfo
import nodes.NodeOutlines
import shapes.AppShapes
import shared.SharedUi
import okhttp3.TlsVersion
import okhttp3.internal.immutableListOf
import viewtree.ViewTreeLookups
import viewtree.ViewTreeOwner

import com.selrevo.optimizer.InDriverAccessibilityService
import com.selrevo.optimizer.Credentials
import com.selrevo.optimizer.OptimizerPrefs
import com.selrevo.optimizer.ui.AppViewModel

import java.io.IOException
import java.io.Serializable
import java.util.concurrent.ConcurrentHashMap

import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import androidx.compose.material3.fields.*

abstract class Home {
    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    constructor(ignored: Int)

    // Every helper sits in the companion and carries @JvmStatic, so Java callers reach it as a
    // static method on Home without an instance. None of the companion helpers touch the abstract
    // instance members declared below.
    companion object {
        // Home screen body. The four tests of changed against a mask fill one slot of dirty per
        // parameter: viewModel uses bits 1–3, onOpenPlan bits 4–6, onOpenSupport bits 7–9 and
        // onOpenVehicle bits 10–12. A slot gets the higher flag (4, 32, 256, 2048) when the
        // composer reports a change and the lower flag (2, 16, 128, 1024) when it does not. A slot
        // the caller has already filled is kept as given.
        @JvmStatic
        fun HomeScreen(
            viewModel: AppViewModel,
            onOpenPlan: () -> Unit,
            onOpenSupport: () -> Unit,
            onOpenVehicle: () -> Unit,
            composer: Composer,
            changed: Int
        ) {
            // The numeric key identifies this restart group, so the composer can match it against
            // the stored group on recomposition. endRestartGroup at the end of the function closes
            // it, and every path must reach that call.
            val currentComposer = composer.startRestartGroup(-918831581)
            var dirty = changed
            if (changed and 14 == 0) {
                dirty = dirty or if (currentComposer.changed(viewModel)) 4 else 2
            }
            if (changed and 112 == 0) {
                dirty = dirty or if (currentComposer.changedInstance(onOpenPlan)) 32 else 16
            }
            if (changed and 896 == 0) {
                dirty = dirty or if (currentComposer.changedInstance(onOpenSupport)) 256 else 128
            }
            if (changed and 7168 == 0) {
                dirty = dirty or if (currentComposer.changedInstance(onOpenVehicle)) 2048 else 1024
            }
            // 5851 keeps bit 0 plus, for each of the four slots, the same flag and the slot's top
            // bit. The body is skipped only when the masked value is exactly 1170 (2 + 16 + 128 +
            // 1024) and the composer allows skipping. That means all four arguments report same or
            // static, none has its top bit set, and bit 0 is clear. Example: a new onOpenPlan
            // lambda sets 32 instead of 16, the masked value drops to 1154, and the body runs.
            if (dirty and 5851 != 1170 || !currentComposer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -918831581,
                        dirty,
                        -1,
                        "com.selrevo.optimizer.ui.screens.HomeScreen (Home.kt:72)"
                    )
                }
                // Context is read once per run and handed to every card and action below, so they
                // all share the same LocalContext value.
                val context = currentComposer.consume(LocalContext)
                // uiState is a State object. Each read of uiState.value inside this body
                // subscribes this scope, so a new view-model state reruns the parts that read it.
                val uiState = SnapshotStateKt.collectAsState(viewModel.uiState, null, currentComposer, 8, 1)
                // One replace group holds four remembered states in a fixed order. Composer.Empty
                // comes back only on first composition, so each initial value (service setting,
                // live instance check, saved preference, false) is computed once, and later runs
                // reuse the stored MutableState. Reordering these four blocks would hand each
                // variable the state stored for another.
                currentComposer.startReplaceGroup(-1748681631)
                var sensEnabledValue = currentComposer.rememberedValue()
                if (sensEnabledValue === Composer.Empty) {
                    // isServiceEnabled is consulted only here, on first composition. After that,
                    // sensEnabled changes only through code that holds this MutableState, which in
                    // this file is the resume effect it is passed to.
                    sensEnabledValue = mutableStateOf(AccessibilityChecks.isServiceEnabled(context))
                    currentComposer.updateRememberedValue(sensEnabledValue)
                }
                val sensEnabled = sensEnabledValue as MutableState<Boolean>
                // s_2.d is given the next group key. Its result is handled exactly like
                // rememberedValue above: Composer.Empty leads to creating and storing a new state.
                var svcConnectedValue = androidx.compose.ui.graphics.colorspace.s_2.d(currentComposer, -1748678579)
                if (svcConnectedValue === Composer.Empty) {
                    // Connected means the service's static instance was non-null at first
                    // composition. This holder is passed to both AccessibilityResumeEffect and
                    // ServiceConnectionPoller, and nothing else in this function writes it.
                    svcConnectedValue = mutableStateOf(InDriverAccessibilityService.instance != null)
                    currentComposer.updateRememberedValue(svcConnectedValue)
                }
                val svcConnected = svcConnectedValue as MutableState<Boolean>
                var enabledValue = androidx.compose.ui.graphics.colorspace.s_2.d(currentComposer, -1748675152)
                if (enabledValue === Composer.Empty) {
                    enabledValue = mutableStateOf(OptimizerPrefs.isEnabled(context))
                    currentComposer.updateRememberedValue(enabledValue)
                }
                val enabled = enabledValue as MutableState<Boolean>
                var loggedOutValue = androidx.compose.ui.graphics.colorspace.s_2.d(currentComposer, -1748671775)
                if (loggedOutValue === Composer.Empty) {
                    // Starts false for each new composition of the screen, so leaving and
                    // re-entering the screen resets it. Nothing in this function writes it; it is
                    // handed to LogoutAction, and the logged-out notice near the bottom reads it.
                    loggedOutValue = mutableStateOf(false)
                    currentComposer.updateRememberedValue(loggedOutValue)
                }
                val loggedOutSession = loggedOutValue as MutableState<Boolean>
                currentComposer.endReplaceGroup()
                // The effect is keyed on Unit and receives an AccessibilityResumeEffect built from
                // this run's context and the three remembered holders. Because the holders are
                // remembered, the same objects reach the effect on every recomposition even if the
                // wrapper is rebuilt.
                SharedUi.lifecycleEffect(
                    Unit,
                    null,
                    AccessibilityResumeEffect(context, sensEnabled, svcConnected, enabled),
                    currentComposer,
                    6,
                    2
                )
                currentComposer.startReplaceGroup(-1748660750)
                // The poller block is remembered once, so LaunchedEffect receives an identical
                // block on every run instead of a new instance each time.
                var svcPollValue = currentComposer.rememberedValue()
                if (svcPollValue === Composer.Empty) {
                    svcPollValue = ServiceConnectionPoller(svcConnected)
                    currentComposer.updateRememberedValue(svcPollValue)
                }
                val svcPoll = svcPollValue as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
                currentComposer.endReplaceGroup()
                // Keyed on Unit, the poller starts when the screen enters composition and is
                // cancelled when it leaves. Recomposition does not restart it.
                EffectsKt.LaunchedEffect(Unit, svcPoll, currentComposer, 70)
                val baseModifier = Modifier
                // The whole screen scrolls vertically inside a fillMaxSize container with 20 dp
                // padding. outerSpacing is reused later for the bottom gap, so the outer padding
                // and that gap stay equal.
                val contentModifier = Modifier.fillMaxSize().verticalScroll(androidx.compose.foundation.q_2.h(currentComposer))
                val outerSpacing = 20f
                val contentPadding = contentModifier.padding(outerSpacing.dp)
                val columnArrangement = Arrangement.Top
                val startAlignment = Alignment.Start
                val verticalAlignment = androidx.compose.foundation.layout.w_2.a(
                    columnArrangement,
                    startAlignment,
                    currentComposer,
                    0
                )
                val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(currentComposer, 0)
                val rootLocals = currentComposer.currentCompositionLocalMap
                val rootPaddingParent = androidx.compose.ui.a_2.d(currentComposer, contentPadding)
                val nodeFactory = androidx.compose.ui.node.l_2.b
                // Node protocol, repeated for every layout below. A missing applier aborts through
                // invalidApplier, and startReusableNode opens a node. createNode builds the node
                // only while inserting (first composition); otherwise useNode reuses the existing
                // one. Measure policy, locals, key hash and modifier are then written through the
                // updater. Each opening is matched by one endNode in reverse nesting order.
                if (currentComposer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                currentComposer.startReusableNode()
                if (currentComposer.inserting) {
                    currentComposer.createNode(nodeFactory)
                } else {
                    currentComposer.useNode()
                }
                val rootComposer = Updater.constructor_impl(currentComposer)
                val setMeasurePolicy = androidx.compose.ui.node.l_2.e
                Updater.set_impl_2(rootComposer, verticalAlignment, setMeasurePolicy)
                val setLocals = androidx.compose.ui.node.l_2.d
                Updater.set_impl_2(rootComposer, rootLocals, setLocals)
                val setCompositeKeyHash = androidx.compose.ui.node.l_2.f
                // The composite key hash is written only on insertion or when the stored value
                // differs, so an ordinary recomposition does not rewrite it.
                if (rootComposer.inserting || rootComposer.rememberedValue() != compositeKeyHash) {
                    NodeOutlines.setCompositeKeyHash(
                        compositeKeyHash,
                        rootComposer,
                        compositeKeyHash,
                        setCompositeKeyHash
                    )
                }
                val setModifier = androidx.compose.ui.node.l_2.c
                Updater.set_impl_2(rootComposer, rootPaddingParent, setModifier)
                // This row lays out its children from start to end and centres them vertically. It
                // holds the greeting column and the header badge, and is closed by the endNode
                // that follows the badge.
                val centerAlignment = Alignment.CenterVertically
                val columnMeasure = Y_2.a(
                    Arrangement.Start,
                    centerAlignment,
                    currentComposer,
                    48
                )
                val compositeKeyHash2 = ComposablesKt.getCurrentCompositeKeyHash(currentComposer, 0)
                val rootLocals2 = currentComposer.currentCompositionLocalMap
                val columnPaddingParent = androidx.compose.ui.a_2.d(currentComposer, baseModifier)
                if (currentComposer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                currentComposer.startReusableNode()
                if (currentComposer.inserting) {
                    currentComposer.createNode(nodeFactory)
                } else {
                    currentComposer.useNode()
                }
                val columnComposer = Updater.constructor_impl(currentComposer)
                Updater.set_impl_2(columnComposer, columnMeasure, setMeasurePolicy)
                Updater.set_impl_2(columnComposer, rootLocals2, setLocals)
                if (columnComposer.inserting || columnComposer.rememberedValue() != compositeKeyHash2) {
                    NodeOutlines.setCompositeKeyHash(
                        compositeKeyHash2,
                        columnComposer,
                        compositeKeyHash2,
                        setCompositeKeyHash
                    )
                }
                Updater.set_impl_2(columnComposer, columnPaddingParent, setModifier)
                val greetingModifier = androidx.compose.foundation.layout.b0_2.a(c0_2.a)
                val greetingMeasure = androidx.compose.foundation.layout.w_2.a(
                    columnArrangement,
                    startAlignment,
                    currentComposer,
                    0
                )
                val compositeKeyHash3 = ComposablesKt.getCurrentCompositeKeyHash(currentComposer, 0)
                val rootLocals3 = currentComposer.currentCompositionLocalMap
                val greetingPaddingParent = androidx.compose.ui.a_2.d(currentComposer, greetingModifier)
                if (currentComposer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                currentComposer.startReusableNode()
                if (currentComposer.inserting) {
                    currentComposer.createNode(nodeFactory)
                } else {
                    currentComposer.useNode()
                }
                val greetingComposer = Updater.constructor_impl(currentComposer)
                Updater.set_impl_2(greetingComposer, greetingMeasure, setMeasurePolicy)
                Updater.set_impl_2(greetingComposer, rootLocals3, setLocals)
                if (greetingComposer.inserting || greetingComposer.rememberedValue() != compositeKeyHash3) {
                    NodeOutlines.setCompositeKeyHash(
                        compositeKeyHash3,
                        greetingComposer,
                        compositeKeyHash3,
                        setCompositeKeyHash
                    )
                }
                Updater.set_impl_2(greetingComposer, greetingPaddingParent, setModifier)
                // displayName is used only when it is non-blank. A null user, a null name or a
                // whitespace-only name gives an empty suffix and the bare greeting. A name N gives
                // the greeting followed by a comma, a space and N.
                val contact = uiState.value.user
                val greetingSuffix = contact?.displayName?.takeIf { !it.isBlank() }?.let { ", $it" } ?: ""
                G1_2.b(
                    "Hola$greetingSuffix",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    u0_2.l(currentComposer).headlineMedium,
                    currentComposer,
                    0,
                    0,
                    65534
                )
                val contact2 = uiState.value.user
                // A missing user shows an empty line rather than removing the text.
                val greetingName = contact2?.email ?: ""
                G1_2.b(
                    greetingName,
                    null,
                    u0_2.k(currentComposer).s,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    u0_2.l(currentComposer).bodySmall,
                    currentComposer,
                    0,
                    0,
                    65530
                )
                // Closes the greeting column. The next endNode closes the row that holds the
                // column together with the badge.
                currentComposer.endNode()
                // The header badge uses the app's rounded shape, and its content is the shared
                // HomeContentSlots.headerBadge lambda rather than a lambda created on each run.
                t1_2.a(
                    null,
                    AppShapes.rounded,
                    u0_2.k(currentComposer).a,
                    0L,
                    0f,
                    0f,
                    HomeContentSlots.headerBadge,
                    currentComposer,
                    12582912,
                    121
                )
                currentComposer.endNode()
                androidx.compose.foundation.layout.b_2.b(
                    baseModifier.height(16.dp),
                    currentComposer,
                    6
                )
                // The banner receives uiState's current error and viewModel::resetState as its
                // dismiss action. What it shows for a null error is decided inside errorBanner.
                AppComponents.errorBanner(
                    uiState.value.error,
                    viewModel::resetState,
                    currentComposer,
                    0
                )
                // Plan card. The content lambda is kept under its own key by
                // rememberComposableLambda and captures uiState as a State object, together with
                // context and onOpenPlan, so reads of the state happen inside the card body.
                AppComponents.card(
                    null,
                    ComposableLambdaKt.rememberComposableLambda(
                        -1756852558,
                        true,
                        columnContent { HomePlanCardContent(uiState, context, onOpenPlan) },
                        currentComposer,
                        54
                    ),
                    currentComposer,
                    48,
                    1
                )
                // The status card is chosen in this order. If the accessibility setting is off,
                // the off card and a 12 dp gap appear. Otherwise, if the optimizer is on and the
                // service is not connected, the reconnecting card and gap appear. Every other case
                // emits an empty group. Example: setting on, optimizer on and connected gives no
                // card; setting on and optimizer off also gives none, even with the service
                // disconnected.
                if (!sensEnabled.value) {
                    currentComposer.startReplaceGroup(11758515)
                    AppComponents.card(
                        null,
                        ComposableLambdaKt.rememberComposableLambda(
                            1201828855,
                            true,
                            columnContent { AccessibilityOffContent(context) },
                            currentComposer,
                            54
                        ),
                        currentComposer,
                        48,
                        1
                    )
                    androidx.compose.foundation.layout.b_2.b(
                        baseModifier.height(12.dp),
                        currentComposer,
                        6
                    )
                    currentComposer.endReplaceGroup()
                } else if (enabled.value) {
                    if (!svcConnected.value) {
                        currentComposer.startReplaceGroup(12366828)
                        AppComponents.card(
                            null,
                            ComposableLambdaKt.rememberComposableLambda(
                                714406958,
                                true,
                                columnContent { AccessibilityReconnectingContent(context) },
                                currentComposer,
                                54
                            ),
                            currentComposer,
                            48,
                            1
                        )
                        androidx.compose.foundation.layout.b_2.b(
                            baseModifier.height(12.dp),
                            currentComposer,
                            6
                        )
                        currentComposer.endReplaceGroup()
                    } else {
                        // Both empty branches use key 13004932, so moving from one to the other
                        // keeps the same empty group and emits nothing.
                        currentComposer.startReplaceGroup(13004932)
                        currentComposer.endReplaceGroup()
                    }
                } else {
                    currentComposer.startReplaceGroup(13004932)
                    currentComposer.endReplaceGroup()
                }
                // The vehicle card content is built from uiState, viewModel and onOpenVehicle,
                // then invoked directly with the card's column scope through (this).
                AppComponents.sectionHeader(currentComposer, 6, "TU VEHÍCULO")
                AppComponents.card(
                    null,
                    ComposableLambdaKt.rememberComposableLambda(
                        1238111899,
                        true,
                        columnContent { HomeVehicleCardContent(uiState, viewModel, onOpenVehicle)(this) },
                        currentComposer,
                        54
                    ),
                    currentComposer,
                    48,
                    1
                )
                androidx.compose.foundation.layout.b_2.b(
                    baseModifier.height(12.dp),
                    currentComposer,
                    6
                )
                // The label depends on enabled, but both labels share one ToggleOptimizerAction
                // built from context and enabled. Any difference in what the button does must
                // therefore come from that action reading enabled.
                AppComponents.primaryButton(
                    if (enabled.value) "Abrir inDrive"
                    else "Encender optimizador",
                    ToggleOptimizerAction(context, enabled),
                    null,
                    false,
                    false,
                    null,
                    currentComposer,
                    0,
                    60
                )
                // With the optimizer on, a secondary button wired to DisableOptimizerAction
                // appears. With it off, a note appears instead, explaining that no new trips are
                // analysed until it is switched on. Each branch has its own replace-group key, so
                // their contents are not mixed up when enabled flips.
                if (enabled.value) {
                    currentComposer.startReplaceGroup(15428667)
                    val offModifier = baseModifier.padding(top = 8.dp)
                    AppComponents.secondaryButton(
                        "Apagar optimizador",
                        DisableOptimizerAction(context, enabled),
                        offModifier,
                        false,
                        currentComposer,
                        390,
                        8
                    )
                    currentComposer.endReplaceGroup()
                } else {
                    currentComposer.startReplaceGroup(15760925)
                    val offTextModifier = baseModifier.padding(top = 8.dp)
                    G1_2.b(
                        "El optimizador está apagado. No analizará nuevos viajes hasta que lo enciendas.",
                        offTextModifier,
                        u0_2.k(currentComposer).s,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        u0_2.l(currentComposer).bodySmall,
                        currentComposer,
                        54,
                        0,
                        65528
                    )
                    currentComposer.endReplaceGroup()
                }
                // dirty shr 3 and 112 moves onOpenSupport's bits from slot 2 (bits 7–9) into slot
                // 1 (bits 4–6), which is the callback's position in secondaryButton. 390 (6 + 384)
                // marks slots 0 and 2, the label and the modifier, as static. Example: an
                // unchanged onOpenSupport holds 128 in dirty, which arrives as 16.
                AppComponents.secondaryButton(
                    "Soporte y preguntas frecuentes",
                    onOpenSupport,
                    baseModifier.padding(top = 8.dp),
                    false,
                    currentComposer,
                    dirty shr 3 and 112 or 390,
                    8
                )
                // The gap before the logout row reuses outerSpacing, so it is 20 dp like the outer
                // padding.
                androidx.compose.foundation.layout.b_2.b(
                    baseModifier.height(outerSpacing.dp),
                    currentComposer,
                    6
                )
                // This full-width row centres its child horizontally. It holds only the logout
                // text button, whose label comes from HomeContentSlots.logoutLabel.
                val rowModifier = Modifier.fillMaxWidth()
                val rowMeasure = Y_2.a(
                    Arrangement.Center,
                    Alignment.Top,
                    currentComposer,
                    6
                )
                val compositeKeyHash4 = ComposablesKt.getCurrentCompositeKeyHash(currentComposer, 0)
                val rootLocals4 = currentComposer.currentCompositionLocalMap
                val rowPaddingParent = androidx.compose.ui.a_2.d(currentComposer, rowModifier)
                if (currentComposer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                currentComposer.startReusableNode()
                if (currentComposer.inserting) {
                    currentComposer.createNode(nodeFactory)
                } else {
                    currentComposer.useNode()
                }
                val rowComposer = Updater.constructor_impl(currentComposer)
                Updater.set_impl_2(rowComposer, rowMeasure, setMeasurePolicy)
                Updater.set_impl_2(rowComposer, rootLocals4, setLocals)
                if (rowComposer.inserting || rowComposer.rememberedValue() != compositeKeyHash4) {
                    NodeOutlines.setCompositeKeyHash(
                        compositeKeyHash4,
                        rowComposer,
                        compositeKeyHash4,
                        setCompositeKeyHash
                    )
                }
                Updater.set_impl_2(rowComposer, rowPaddingParent, setModifier)
                // 805306368 is 3 shl 28, the static flag in slot 9 (bits 28–30). Slot 9 is where
                // HomeContentSlots.logoutLabel sits in this argument list, counted from 0.
                u0_2.g(
                    LogoutAction(viewModel, loggedOutSession),
                    null,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    HomeContentSlots.logoutLabel,
                    currentComposer,
                    805306368,
                    510
                )
                currentComposer.endNode()
                currentComposer.startReplaceGroup(139082130)
                // The notice sits in a group with a fixed key, so whether it is shown or hidden
                // does not shift the groups that follow. It appears only once loggedOutSession is
                // true, centred in small body text.
                if (loggedOutSession.value) {
                    G1_2.b(
                        "Sesión cerrada. Tu plan sigue guardado en tu correo.",
                        null,
                        u0_2.k(currentComposer).s,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        androidx.compose.ui.text.style.TextAlign.Center,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        u0_2.l(currentComposer).bodySmall,
                        currentComposer,
                        6,
                        0,
                        65018
                    )
                }
                currentComposer.endReplaceGroup()
                // 24 dp trailing space, then endNode closes the outer scrolling column opened at
                // the start of the body.
                androidx.compose.foundation.layout.b_2.b(
                    baseModifier.height(24.dp),
                    currentComposer,
                    6
                )
                currentComposer.endNode()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                currentComposer.skipToGroupEnd()
            }
            // endRestartGroup hands back a scope only when one is needed. The stored lambda reruns
            // HomeScreen with the same arguments and changed or 1, and bit 0 forces that rerun
            // past the skip test.
            val endRestartGroup = currentComposer.endRestartGroup()
            if (endRestartGroup != null) {
                endRestartGroup.updateScope { nextComposer, _ ->
                    HomeScreen(viewModel, onOpenPlan, onOpenSupport, onOpenVehicle, nextComposer, changed or 1)
                }
            }
        }

        // Plan screen. It has two parameters, so the skip test masks with 91 (bit 0 plus the same
        // flag and top bit of slots 0 and 1) and compares with 18 (2 + 16, both same). It shows a
        // heading, two notes and a plan card, offers onBack, and keeps no remembered state of its
        // own.
        @JvmStatic
        fun PlanScreen(
            viewModel: AppViewModel,
            onBack: () -> Unit,
            composer: Composer,
            changed: Int
        ) {
            val currentComposer = composer.startRestartGroup(941788677)
            var dirty = changed
            if (changed and 14 == 0) {
                dirty = dirty or if (currentComposer.changed(viewModel)) 4 else 2
            }
            if (changed and 112 == 0) {
                dirty = dirty or if (currentComposer.changedInstance(onBack)) 32 else 16
            }
            if (dirty and 91 != 18 || !currentComposer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        941788677,
                        dirty,
                        -1,
                        "com.selrevo.optimizer.ui.screens.PlanScreen (Home.kt:279)"
                    )
                }
                val context = currentComposer.consume(LocalContext)
                val uiState = SnapshotStateKt.collectAsState(viewModel.uiState, null, currentComposer, 8, 1)
                val baseModifier = Modifier
                val contentPadding = Modifier.fillMaxSize().verticalScroll(androidx.compose.foundation.q_2.h(currentComposer)).padding(20.dp)
                val verticalAlignment = androidx.compose.foundation.layout.w_2.a(
                    Arrangement.Top,
                    Alignment.Start,
                    currentComposer,
                    0
                )
                val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(currentComposer, 0)
                val rootLocals = currentComposer.currentCompositionLocalMap
                val rootPaddingParent = androidx.compose.ui.a_2.d(currentComposer, contentPadding)
                val nodeFactory = androidx.compose.ui.node.l_2.b
                if (currentComposer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                currentComposer.startReusableNode()
                if (currentComposer.inserting) {
                    currentComposer.createNode(nodeFactory)
                } else {
                    currentComposer.useNode()
                }
                val rootComposer = Updater.constructor_impl(currentComposer)
                Updater.set_impl_2(rootComposer, verticalAlignment, androidx.compose.ui.node.l_2.e)
                Updater.set_impl_2(rootComposer, rootLocals, androidx.compose.ui.node.l_2.d)
                val setCompositeKeyHash = androidx.compose.ui.node.l_2.f
                if (rootComposer.inserting || rootComposer.rememberedValue() != compositeKeyHash) {
                    NodeOutlines.setCompositeKeyHash(
                        compositeKeyHash,
                        rootComposer,
                        compositeKeyHash,
                        setCompositeKeyHash
                    )
                }
                Updater.set_impl_2(rootComposer, rootPaddingParent, androidx.compose.ui.node.l_2.c)
                G1_2.b(
                    "Mi plan",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    u0_2.l(currentComposer).headlineMedium,
                    currentComposer,
                    6,
                    0,
                    65534
                )
                G1_2.b(
                    "El plan es por vehículo. Cada carro que usas necesita el suyo.",
                    null,
                    u0_2.k(currentComposer).s,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    u0_2.l(currentComposer).bodyMedium,
                    currentComposer,
                    6,
                    0,
                    65530
                )
                androidx.compose.foundation.layout.b_2.b(
                    baseModifier.height(14.dp),
                    currentComposer,
                    6
                )
                // PlanCardContent receives context and uiState as a State object, so the card
                // body, not this function, reads the view model's state.
                AppComponents.card(
                    null,
                    ComposableLambdaKt.rememberComposableLambda(
                        -1774453740,
                        true,
                        columnContent { PlanCardContent(context, uiState) },
                        currentComposer,
                        54
                    ),
                    currentComposer,
                    48,
                    1
                )
                G1_2.b(
                    "Eliges el tiempo, pagas en la web y el plan se activa solo al confirmarse.",
                    null,
                    u0_2.k(currentComposer).s,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    u0_2.l(currentComposer).bodySmall,
                    currentComposer,
                    6,
                    0,
                    65530
                )
                androidx.compose.foundation.layout.b_2.b(
                    baseModifier.height(16.dp),
                    currentComposer,
                    6
                )
                // dirty and 112 passes onBack's bits unchanged, because onBack sits in slot 1 both
                // here and in secondaryButton. 6 marks the fixed label in slot 0 as static.
                AppComponents.secondaryButton(
                    "Volver",
                    onBack,
                    null,
                    false,
                    currentComposer,
                    dirty and 112 or 6,
                    12
                )
                androidx.compose.foundation.layout.b_2.b(
                    baseModifier.height(24.dp),
                    currentComposer,
                    6
                )
                currentComposer.endNode()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                currentComposer.skipToGroupEnd()
            }
            val endRestartGroup = currentComposer.endRestartGroup()
            if (endRestartGroup != null) {
                endRestartGroup.updateScope { nextComposer, _ ->
                    PlanScreen(viewModel, onBack, nextComposer, changed or 1)
                }
            }
        }

        // Support screen. It uses the same 91/18 skip test as PlanScreen. Three remembered holders
        // start as null. A LaunchedEffect keyed on Unit runs LoadInfoCoroutine with the view model
        // and the first two holders. The body then renders the error banner, the contact card, the
        // grouped FAQ and a back button from whatever the holders contain at that moment.
        @JvmStatic
        fun SupportScreen(
            viewModel: AppViewModel,
            onBack: () -> Unit,
            composer: Composer,
            changed: Int
        ) {
            val currentComposer = composer.startRestartGroup(1145560591)
            var dirty = changed
            if (changed and 14 == 0) {
                dirty = dirty or if (currentComposer.changed(viewModel)) 4 else 2
            }
            if (changed and 112 == 0) {
                dirty = dirty or if (currentComposer.changedInstance(onBack)) 32 else 16
            }
            if (dirty and 91 != 18 || !currentComposer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1145560591,
                        dirty,
                        -1,
                        "com.selrevo.optimizer.ui.screens.SupportScreen (Home.kt:341)"
                    )
                }
                val context = currentComposer.consume(LocalContext)
                currentComposer.startReplaceGroup(1546058678)
                var supportConfigValue = currentComposer.rememberedValue()
                if (supportConfigValue === Composer.Empty) {
                    // While supportConfig is null, the contact card receives a null link and the
                    // FAQ section shows the empty card.
                    supportConfigValue = mutableStateOf<SupportInfo?>(null)
                    currentComposer.updateRememberedValue(supportConfigValue)
                }
                val supportConfig = supportConfigValue as MutableState<SupportInfo?>
                var manualPhoneState = androidx.compose.ui.graphics.colorspace.s_2.d(currentComposer, 1546060753)
                if (manualPhoneState === Composer.Empty) {
                    manualPhoneState = mutableStateOf<String?>(null)
                    currentComposer.updateRememberedValue(manualPhoneState)
                }
                val manualPhone = manualPhoneState as MutableState<String?>
                var expandedValue = androidx.compose.ui.graphics.colorspace.s_2.d(currentComposer, 1546062705)
                if (expandedValue === Composer.Empty) {
                    expandedValue = mutableStateOf<String?>(null)
                    currentComposer.updateRememberedValue(expandedValue)
                }
                // Only one holder exists for the whole screen, and every SupportItemContent
                // receives it. Whatever one FAQ card stores there is therefore seen by all of
                // them.
                val expandedCategory = expandedValue as MutableState<String?>
                currentComposer.endReplaceGroup()
                // LoadInfoCoroutine starts once when the screen enters composition and is not
                // restarted by recomposition. It receives viewModel, supportConfig and
                // manualPhone, but not expandedCategory.
                EffectsKt.LaunchedEffect(
                    Unit,
                    LoadInfoCoroutine(viewModel, supportConfig, manualPhone),
                    currentComposer,
                    70
                )
                val baseModifier = Modifier
                val contentPadding = Modifier.fillMaxSize().verticalScroll(androidx.compose.foundation.q_2.h(currentComposer)).padding(20.dp)
                val verticalAlignment = androidx.compose.foundation.layout.w_2.a(
                    Arrangement.Top,
                    Alignment.Start,
                    currentComposer,
                    0
                )
                val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(currentComposer, 0)
                val rootLocals = currentComposer.currentCompositionLocalMap
                val rootPaddingParent = androidx.compose.ui.a_2.d(currentComposer, contentPadding)
                val nodeFactory = androidx.compose.ui.node.l_2.b
                if (currentComposer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                currentComposer.startReusableNode()
                if (currentComposer.inserting) {
                    currentComposer.createNode(nodeFactory)
                } else {
                    currentComposer.useNode()
                }
                val rootComposer = Updater.constructor_impl(currentComposer)
                Updater.set_impl_2(rootComposer, verticalAlignment, androidx.compose.ui.node.l_2.e)
                Updater.set_impl_2(rootComposer, rootLocals, androidx.compose.ui.node.l_2.d)
                val setCompositeKeyHash = androidx.compose.ui.node.l_2.f
                if (rootComposer.inserting || rootComposer.rememberedValue() != compositeKeyHash) {
                    NodeOutlines.setCompositeKeyHash(
                        compositeKeyHash,
                        rootComposer,
                        compositeKeyHash,
                        setCompositeKeyHash
                    )
                }
                Updater.set_impl_2(rootComposer, rootPaddingParent, androidx.compose.ui.node.l_2.c)
                G1_2.b(
                    "Soporte",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    u0_2.l(currentComposer).headlineMedium,
                    currentComposer,
                    6,
                    0,
                    65534
                )
                G1_2.b(
                    "¿Necesitas ayuda? Escríbenos por WhatsApp y te respondemos directo.",
                    null,
                    u0_2.k(currentComposer).s,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    u0_2.l(currentComposer).bodyMedium,
                    currentComposer,
                    6,
                    0,
                    65530
                )
                androidx.compose.foundation.layout.b_2.b(
                    baseModifier.height(14.dp),
                    currentComposer,
                    6
                )
                // manualPhone's value is what errorBanner shows, and the remembered
                // ClearErrorAction built from the same holder is the banner's dismiss action.
                // Remembering the action keeps one instance across runs, so errorBanner sees an
                // unchanged argument.
                val manualPhoneValue = manualPhone.value
                currentComposer.startReplaceGroup(-2087878378)
                var manualPhoneChanged = currentComposer.rememberedValue()
                if (manualPhoneChanged === Composer.Empty) {
                    manualPhoneChanged = ClearErrorAction(manualPhone)
                    currentComposer.updateRememberedValue(manualPhoneChanged)
                }
                val manualPhoneChanged2 = manualPhoneChanged as () -> Unit
                currentComposer.endReplaceGroup()
                AppComponents.errorBanner(
                    manualPhoneValue,
                    manualPhoneChanged2,
                    currentComposer,
                    48
                )
                // A null config, a missing link or a blank one all give null.
                val contactPhone = supportConfig.value?.whatsappLink?.takeIf { !it.isBlank() }
                // SupportContactContent is created on each run from the filtered link, the config
                // holder and context. rememberComposableLambda keeps it under its fixed key.
                AppComponents.card(
                    null,
                    ComposableLambdaKt.rememberComposableLambda(
                        -1248427616,
                        true,
                        SupportContactContent(contactPhone, supportConfig, context),
                        currentComposer,
                        54
                    ),
                    currentComposer,
                    48,
                    1
                )
                AppComponents.sectionHeader(currentComposer, 6, "PREGUNTAS FRECUENTES")
                // A missing config and an empty FAQ list both lead to the single empty-FAQ card.
                val faqItems = supportConfig.value?.faq ?: emptyList()
                if (faqItems.isEmpty()) {
                    currentComposer.startReplaceGroup(-298401846)
                    AppComponents.card(
                        null,
                        HomeContentSlots.emptyFaqContent,
                        currentComposer,
                        48,
                        1
                    )
                    currentComposer.endReplaceGroup()
                } else {
                    currentComposer.startReplaceGroup(-298239530)
                    // Items without a category are listed under "General"
                    val groupedFaqItems = faqItems.groupBy { item ->
                        if (item.category.isBlank()) "General" else item.category
                    }
                    // groupBy keeps keys in first-appearance order, and items keep their original
                    // order within each group. Example: items tagged A, blank, A and whitespace
                    // produce group A with two items, then General with two items.
                    for ((categoryName, itemsInCategory) in groupedFaqItems.entries) {
                        if (isTraceInProgress()) {
                            traceEventStart(
                                -942794935,
                                0,
                                -1,
                                "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:91)"
                            )
                        }
                        // Typography and colour scheme are read from composition locals once per
                        // category. The surrounding trace calls run only while tracing is active
                        // and do not change the output. Each header uses labelLarge and
                        // colorScheme.a, with 4 dp padding at start and bottom and 10 dp on top.
                        val typography = currentComposer.consume(N1_2.a)
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                        val categoryStyle = typography.labelLarge
                        if (isTraceInProgress()) {
                            traceEventStart(
                                -561618718,
                                0,
                                -1,
                                "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:83)"
                            )
                        }
                        val colorScheme = currentComposer.consume(androidx.compose.material3.w_2.a)
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                        val categoryColor = colorScheme.a
                        val itemSpacing = 4f
                        G1_2.b(
                            categoryName,
                            baseModifier.padding(start = itemSpacing.dp, top = 10.dp, bottom = itemSpacing.dp),
                            categoryColor,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            categoryStyle,
                            currentComposer,
                            0,
                            0,
                            65528
                        )
                        // All item cards in a category share one lambda key inside this group and
                        // are matched by position. Any state a card keeps follows its index, not
                        // its item, when the list changes.
                        currentComposer.startReplaceGroup(-2087817306)
                        for (faqItem in itemsInCategory) {
                            AppComponents.card(
                                baseModifier.padding(vertical = itemSpacing.dp),
                                ComposableLambdaKt.rememberComposableLambda(
                                    2056556945,
                                    true,
                                    SupportItemContent(faqItem, expandedCategory),
                                    currentComposer,
                                    54
                                ),
                                currentComposer,
                                54,
                                0
                            )
                        }
                        currentComposer.endReplaceGroup()
                    }
                    currentComposer.endReplaceGroup()
                }
                androidx.compose.foundation.layout.b_2.b(
                    baseModifier.height(16.dp),
                    currentComposer,
                    6
                )
                AppComponents.secondaryButton(
                    "Volver",
                    onBack,
                    null,
                    false,
                    currentComposer,
                    dirty and 112 or 6,
                    12
                )
                androidx.compose.foundation.layout.b_2.b(
                    baseModifier.height(24.dp),
                    currentComposer,
                    6
                )
                currentComposer.endNode()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                currentComposer.skipToGroupEnd()
            }
            val endRestartGroup = currentComposer.endRestartGroup()
            if (endRestartGroup != null) {
                endRestartGroup.updateScope { nextComposer, _ ->
                    SupportScreen(viewModel, onBack, nextComposer, changed or 1)
                }
            }
        }

        // Vehicle screen. It is a full-size column holding a padded top row with a text back
        // button, then the shared vehicle form driven by the view model, then a second back
        // button; both buttons call onBack. Unlike the other screens, it does not scroll and reads
        // neither context nor uiState directly.
        @JvmStatic
        fun VehicleScreen(
            viewModel: AppViewModel,
            onBack: () -> Unit,
            composer: Composer,
            changed: Int
        ) {
            val currentComposer = composer.startRestartGroup(1589200940)
            var dirty = changed
            if (changed and 14 == 0) {
                dirty = dirty or if (currentComposer.changed(viewModel)) 4 else 2
            }
            if (changed and 112 == 0) {
                dirty = dirty or if (currentComposer.changedInstance(onBack)) 32 else 16
            }
            if (dirty and 91 != 18 || !currentComposer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1589200940,
                        dirty,
                        -1,
                        "com.selrevo.optimizer.ui.screens.VehicleScreen (Home.kt:430)"
                    )
                }
                val baseModifier = Modifier
                val contentModifier = Modifier.fillMaxSize()
                val columnMeasure = androidx.compose.foundation.layout.w_2.a(
                    Arrangement.Top,
                    Alignment.Start,
                    currentComposer,
                    0
                )
                val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(currentComposer, 0)
                val rootLocals = currentComposer.currentCompositionLocalMap
                val rootPaddingParent = androidx.compose.ui.a_2.d(currentComposer, contentModifier)
                val nodeFactory = androidx.compose.ui.node.l_2.b
                if (currentComposer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                currentComposer.startReusableNode()
                if (currentComposer.inserting) {
                    currentComposer.createNode(nodeFactory)
                } else {
                    currentComposer.useNode()
                }
                val columnComposer = Updater.constructor_impl(currentComposer)
                val setMeasurePolicy = androidx.compose.ui.node.l_2.e
                Updater.set_impl_2(columnComposer, columnMeasure, setMeasurePolicy)
                val setLocals = androidx.compose.ui.node.l_2.d
                Updater.set_impl_2(columnComposer, rootLocals, setLocals)
                val setCompositeKeyHash = androidx.compose.ui.node.l_2.f
                if (columnComposer.inserting || columnComposer.rememberedValue() != compositeKeyHash) {
                    NodeOutlines.setCompositeKeyHash(
                        compositeKeyHash,
                        columnComposer,
                        compositeKeyHash,
                        setCompositeKeyHash
                    )
                }
                val setModifier = androidx.compose.ui.node.l_2.c
                Updater.set_impl_2(columnComposer, rootPaddingParent, setModifier)
                val formPadding = Modifier.fillMaxWidth().padding(8.dp, 4.dp)
                val rowBottom = Y_2.a(
                    Arrangement.Start,
                    Alignment.Top,
                    currentComposer,
                    0
                )
                val compositeKeyHash2 = ComposablesKt.getCurrentCompositeKeyHash(currentComposer, 0)
                val rootLocals2 = currentComposer.currentCompositionLocalMap
                val rowPaddingParent = androidx.compose.ui.a_2.d(currentComposer, formPadding)
                if (currentComposer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                currentComposer.startReusableNode()
                if (currentComposer.inserting) {
                    currentComposer.createNode(nodeFactory)
                } else {
                    currentComposer.useNode()
                }
                val rowComposer = Updater.constructor_impl(currentComposer)
                Updater.set_impl_2(rowComposer, rowBottom, setMeasurePolicy)
                Updater.set_impl_2(rowComposer, rootLocals2, setLocals)
                if (rowComposer.inserting || rowComposer.rememberedValue() != compositeKeyHash2) {
                    NodeOutlines.setCompositeKeyHash(
                        compositeKeyHash2,
                        rowComposer,
                        compositeKeyHash2,
                        setCompositeKeyHash
                    )
                }
                Updater.set_impl_2(rowComposer, rowPaddingParent, setModifier)
                // dirty shr 3 and 14 moves onBack's bits from slot 1 to slot 0, the callback
                // position in this call. 805306368 marks the label lambda in slot 9 as static.
                u0_2.g(
                    onBack,
                    null,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    HomeContentSlots.backLabel,
                    currentComposer,
                    dirty shr 3 and 14 or 805306368,
                    510
                )
                currentComposer.endNode()
                // 8 or (dirty and 14) passes viewModel's slot-0 bits from this screen with 8 also
                // set in that slot.
                SharedUi.vehicleForm(
                    viewModel,
                    currentComposer,
                    8 or (dirty and 14)
                )
                // dirty and 112 keeps onBack in slot 1, and 390 marks the label and the padded
                // modifier (slots 0 and 2) as static.
                AppComponents.secondaryButton(
                    "Volver al inicio",
                    onBack,
                    baseModifier.padding(horizontal = 20.dp),
                    false,
                    currentComposer,
                    dirty and 112 or 390,
                    8
                )
                currentComposer.endNode()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                currentComposer.skipToGroupEnd()
            }
            val endRestartGroup = currentComposer.endRestartGroup()
            if (endRestartGroup != null) {
                endRestartGroup.updateScope { nextComposer, _ ->
                    VehicleScreen(viewModel, onBack, nextComposer, changed or 1)
                }
            }
        }

        // Opens the pricing section of the web app through an ACTION_VIEW intent. The saved base
        // URL loses one trailing slash and is dropped when blank, and a built-in fallback takes
        // its place. The fragment is then appended after a single slash. Example: a saved base
        // with or without one trailing slash yields the same address, while a base ending in two
        // slashes keeps one of them.
        @JvmStatic
        fun openPricingPage(context: Context) {
            val apiUrl = Credentials(context).savedBaseUrl()
                ?.removeSuffix("/")
                ?.takeIf { !it.isBlank() }
                ?: "https://app.example"
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("$apiUrl/#precios")
                )
            )
        }

        // Splits on hyphens, underscores and spaces and drops the empty pieces left by repeated or
        // edge separators. Each word is then lowercased and its first character uppercased, and
        // the words are joined with single spaces. Example: "--mi_PLAN  nuevo" gives "Mi Plan
        // Nuevo"; input made only of separators gives an empty result.
        @JvmStatic
        fun titleCase(name: String): String {
            return name.split('-', '_', ' ')
                .filter { it.isNotEmpty() }
                .joinToString(" ") { word -> word.lowercase().replaceFirstChar { it.uppercase() } }
        }

        // Binds each argument to the statement by type, in array order, with positions starting at
        // 1; a null array binds nothing. Float is widened to double; Int, Short and Byte go to
        // long; Boolean becomes 1 or 0, so reading the column back yields numbers. Any other type
        // throws IllegalArgumentException after the earlier positions have already been bound.
        @JvmStatic
        fun j(statement: SupportSQLiteProgram, bindArgs: Array<Any?>?) {
            if (bindArgs == null) {
                return
            }
            for ((i, arg) in bindArgs.withIndex()) {
                // Bind positions start at 1
                val index = i + 1
                when (arg) {
                    is Float -> statement.bindDouble(index, arg.toDouble())
                    is Double -> statement.bindDouble(index, arg)
                    is Long -> statement.bindLong(index, arg)
                    is Int -> statement.bindLong(index, arg.toLong())
                    is Short -> statement.bindLong(index, arg.toLong())
                    is Byte -> statement.bindLong(index, arg.toLong())
                    is ByteArray -> statement.bindBlob(index, arg)
                    is String -> statement.bindString(index, arg)
                    is Boolean -> statement.bindLong(index, if (arg) 1L else 0L)
                    null -> statement.bindNull(index)
                    else -> throw IllegalArgumentException(
                        "Cannot bind " + arg + " at index " + index + " Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String"
                    )
                }
            }
        }

        // Builds a Bundle from key–value pairs, choosing the typed put for each value. The bundle
        // is sized to the pair count, and a repeated key keeps its last value. Branch order
        // matters: Bundle is tested before CharSequence and Parcelable, so nested bundles use
        // putBundle. Arrays are examined before the Serializable branch, so a String array becomes
        // a string array rather than a serialized object. A null value is stored through
        // putString, and unsupported types throw IllegalArgumentException.
        @JvmStatic
        fun k(vararg pairs: Pair<String, Any?>): Bundle =
            Bundle(pairs.size).apply {
                for ((name, value) in pairs) {
                    val key = name
                    when (value) {
                        null -> putString(key, null)
                        is Boolean -> putBoolean(key, value)
                        is Byte -> putByte(key, value)
                        is Char -> putChar(key, value)
                        is Short -> putShort(key, value)
                        is Int -> putInt(key, value)
                        is Long -> putLong(key, value)
                        is Float -> putFloat(key, value)
                        is Double -> putDouble(key, value)
                        is Bundle -> putBundle(key, value)
                        is CharSequence -> putCharSequence(key, value)
                        is Parcelable -> putParcelable(key, value)
                        is BooleanArray -> putBooleanArray(key, value)
                        is ByteArray -> putByteArray(key, value)
                        is ShortArray -> putShortArray(key, value)
                        is CharArray -> putCharArray(key, value)
                        is IntArray -> putIntArray(key, value)
                        is LongArray -> putLongArray(key, value)
                        is FloatArray -> putFloatArray(key, value)
                        is DoubleArray -> putDoubleArray(key, value)
                        is Array<*> -> {
                            // componentType is non-null for any Kotlin Array. The declared element
                            // type, not the contents, picks the put, so a String array holding
                            // nulls is still stored as a string array. String is tested before
                            // CharSequence. Arrays with other Serializable element types are
                            // stored whole through putSerializable, and anything else throws.
                            val elementType = value.javaClass.componentType!!
                            when {
                                Parcelable::class.java.isAssignableFrom(elementType) -> putParcelableArray(
                                    key,
                                    value as Array<out Parcelable?>
                                )
                                String::class.java.isAssignableFrom(elementType) -> putStringArray(
                                    key,
                                    value as Array<out String?>
                                )
                                CharSequence::class.java.isAssignableFrom(elementType) -> putCharSequenceArray(
                                    key,
                                    value as Array<out CharSequence?>
                                )
                                Serializable::class.java.isAssignableFrom(elementType) -> putSerializable(
                                    key,
                                    value as Serializable
                                )
                                else -> throw IllegalArgumentException("Illegal value array type ${elementType.canonicalName} for key \"$key\"")
                            }
                        }
                        is Serializable -> putSerializable(key, value)
                        else -> {
                            // Values reaching here matched none of the earlier types and are not
                            // Serializable. Only IBinder, Size and SizeF are accepted; everything
                            // else throws with the value's class name and the key.
                            when (value) {
                                is IBinder -> putBinder(key, value)
                                is Size -> putSize(key, value)
                                is SizeF -> putSizeF(key, value)
                                else -> throw IllegalArgumentException("Illegal value type ${value.javaClass.canonicalName} for key \"$key\"")
                            }
                        }
                    }
                }
            }

        // Looks up the ComposeNavigator by class through builder.f and creates a destination from
        // it with the route and content. Fields h through l on that destination are set to null,
        // and the result of its a() is appended to builder.h.
        @JvmStatic
        fun m(
            builder: Q_2,
            route: String?,
            content: ComposableLambda
        ) {
            val navigatorProvider = builder.f
            val navigator = navigatorProvider.b(
                androidx.navigation.compose.ComposeNavigator::class
            ) as androidx.navigation.compose.ComposeNavigator
            val destination = androidx.navigation.compose.j_2(navigator, route, content)
            destination.h = null
            destination.i = null
            destination.j = null
            destination.k = null
            destination.l = null
            builder.h.add(destination.a())
        }

        // Joins items with separator written before every element after the first. CharSequence
        // values, including null, are appended directly, so a null element produces the text null.
        // Char values are appended as characters, and everything else goes through toString.
        // Example: "a", 'b' and 3 with ", " give a, b, 3; an empty list gives an empty result.
        @JvmStatic
        fun q(separator: String, items: List<*>): String {
            val buffer = StringBuilder()
            buffer.append("")
            var count = 0
            for (i in 0 until items.size) {
                val element = items[i]
                count += 1
                if (count > 1) {
                    buffer.append(separator)
                }
                when (element) {
                    is CharSequence? -> buffer.append(element)
                    is Char -> buffer.append(element)
                    else -> buffer.append(element.toString())
                }
            }
            buffer.append("")
            return buffer.toString()
        }

        // Builds a handshake value from an SSL session. A null cipher suite or null protocol
        // throws IllegalStateException. The null cipher suites and the NONE protocol throw
        // IOException, so a caller catching only IOException sees just those last cases. Missing
        // local certificates give an empty list.
        @Throws(IOException::class)
        @JvmStatic
        fun s(sslSocketSession: SSLSession): okhttp3.n {
            val cipherSuiteString = sslSocketSession.cipherSuite
                ?: throw IllegalStateException("cipherSuite == null")
            if (cipherSuiteString == "TLS_NULL_WITH_NULL_NULL" || cipherSuiteString == "SSL_NULL_WITH_NULL_NULL") {
                throw IOException("cipherSuite == $cipherSuiteString")
            }
            val cipherSuite = okhttp3.CipherSuite.forJavaName(cipherSuiteString)
            val tlsVersionString = sslSocketSession.protocol
                ?: throw IllegalStateException("tlsVersion == null")
            if ("NONE" == tlsVersionString) {
                throw IOException("tlsVersion == NONE")
            }
            val tlsVersion = TlsVersion.forJavaName(tlsVersionString)
            val realPeerCertificates = try {
                // An SSLPeerUnverifiedException from peerCertificates becomes an empty list, the
                // same result as a null array.
                sslSocketSession.peerCertificates?.let { immutableListOf(*it) } ?: emptyList()
            } catch (e: SSLPeerUnverifiedException) {
                emptyList()
            }
            val localCertificates2 = sslSocketSession.localCertificates
            val localCertificates = if (localCertificates2 != null) immutableListOf(
                *localCertificates2
            ) else emptyList()
            return okhttp3.n(
                tlsVersion,
                cipherSuite,
                localCertificates,
                okhttp3.l_2(realPeerCertificates)
            )
        }

        // The sequence starts with v itself, so an owner set on v wins over its ancestors. The
        // walk ends when parentOf yields null and returns null if no view on the path has an
        // owner.
        @JvmStatic
        fun t(v: View): ViewTreeOwner? {
            // Walks up from the view until an ancestor carries an owner
            return generateSequence(v, ViewTreeLookups.parentOf)
                .mapNotNull(ViewTreeLookups.ownerOf)
                .firstOrNull()
        }

        // Returns the plain Java class. Primitives stay primitive, so Int::class gives int here,
        // unlike v below.
        @JvmStatic
        fun u(jClass: KClass<*>): Class<*> {
            return jClass.java
        }

        // Returns the boxed Java class for primitive types and the class unchanged otherwise.
        // Example: Int::class maps to Integer, while String::class comes back as is. A primitive
        // name not in the list is also returned unchanged.
        @JvmStatic
        fun v(jClass: KClass<*>): Class<*> {
            val clazz = jClass.java
            return if (clazz.isPrimitive) when (clazz.name) {
                "boolean" -> java.lang.Boolean::class.java
                "byte" -> java.lang.Byte::class.java
                "char" -> java.lang.Character::class.java
                "double" -> java.lang.Double::class.java
                "float" -> java.lang.Float::class.java
                "int" -> java.lang.Integer::class.java
                "long" -> java.lang.Long::class.java
                "short" -> java.lang.Short::class.java
                "void" -> java.lang.Void::class.java
                else -> clazz
            } else clazz
        }

        @JvmStatic
        fun w(
            semanticsPropertyKey: androidx.compose.ui.semantics.j_2,
            key: androidx.compose.ui.semantics.SemanticsPropertyKey<*>
        ): Any? {
            val obj = semanticsPropertyKey.e.get(key)
            return obj
        }

        // The value with both 32-bit halves set to the same NaN pattern marks "unspecified"
        @JvmStatic
        fun x(f: Long): Boolean {
            // The mask clears the top bit of each 32-bit half, so the comparison ignores both sign
            // bits. x is the exact negation of y.
            return f and 9223372034707292159L != 9205357640488583168L
        }

        @JvmStatic
        fun y(f: Long): Boolean {
            // The same masked comparison as x, with the result not inverted.
            return f and 9223372034707292159L == 9205357640488583168L
        }

        // Rounds each packed float with Math.round and packs the two ints, the first in the high
        // half. The low int is masked so its sign bits cannot spill into the high half. Example:
        // halves 1.5 and -2.5 round to 2 and -2, giving high half 2 and low half 0xFFFFFFFE. A NaN
        // half rounds to 0.
        @JvmStatic
        fun B(a: Long): Long {
            val roundedX = Math.round(unpackFloat1(a))
            return Math.round(unpackFloat2(a)).toLong() and 0xFFFFFFFFL or (roundedX.toLong() shl 32)
        }

        // Stores the owner on the view as a tag under ViewTreeLookups.OWNER_TAG. Passing null
        // overwrites any earlier owner with null.
        @JvmStatic
        fun C(view: View, viewTree: ViewTreeOwner?) {
            view.setTag(ViewTreeLookups.OWNER_TAG, viewTree)
        }

        // Records the text around the selection in editorInfo for the input method. From Android R
        // on, the platform call handles everything. Below R, extractedText must be non-null,
        // because the !! throws otherwise, and E writes the chosen window into the extras.
        @JvmStatic
        fun D(
            editorInfo: EditorInfo,
            extractedText: CharSequence?
        ) {
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= Build.VERSION_CODES.R) {
                EditorInfoApi30.setInitialSurroundingText(editorInfo, extractedText)
            } else {
                val text = extractedText!!
                if (sdkInt >= Build.VERSION_CODES.R) {
                    EditorInfoApi30.setInitialSurroundingText(editorInfo, text)
                } else {
                    val a = editorInfo.initialSelStart
                    val b = editorInfo.initialSelEnd
                    // The selection is normalised so s is the smaller bound and e the larger,
                    // whichever direction the selection was made in.
                    val s = if (a > b) b else a
                    val e = if (a > b) a else b
                    val length = text.length
                    // Only the low 12 bits of inputType are compared against the password values.
                    val maskedType = editorInfo.inputType and 4095
                    // A selection that falls outside the text stores no text and sets both
                    // positions to 0.
                    if (s < 0 || e > length) {
                        E(editorInfo, null, 0, 0)
                    } else if (maskedType == 129 || maskedType == 225 || maskedType == 18) {
                        // Password-type inputs never expose their text
                        E(editorInfo, null, 0, 0)
                    } else if (length <= 2048) {
                        // Text of at most 2048 chars is passed whole, with the selection positions
                        // unchanged.
                        E(editorInfo, text, s, e)
                    } else {
                        // Keep at most 2048 chars around the selection, dropping selections over 1024 chars
                        val selectionLength = e - s
                        val selLen = if (selectionLength > 1024) 0 else selectionLength
                        val available = 2048 - selLen
                        // Despite its name, beforeLen counts chars taken after e. The part before
                        // the selection gets up to 80% of the free space, and the part after gets
                        // what remains. Example: 5000 chars with the cursor at 3000 gives
                        // available 2048, an after part of min(2000, 2048 − 1638) = 410 and a
                        // before part of min(3000, 1638) = 1638. The window then starts at 1362
                        // and spans 2048 chars, with the cursor at 1638.
                        var beforeLen = Math.min(text.length - e, available - Math.min(s, (available * 0.8).toInt()))
                        var beforeLength = Math.min(s, available - beforeLen)
                        var beforeStart = s - beforeLength
                        // Surrogate halves are trimmed at both edges. A low surrogate at the
                        // window start moves the start one forward, and a high surrogate as the
                        // last kept char after e shortens the tail by one, so no pair is cut.
                        if (Character.isLowSurrogate(text[beforeStart])) {
                            beforeStart++
                            beforeLength--
                        }
                        if (Character.isHighSurrogate(text[e + beforeLen - 1])) {
                            beforeLen--
                        }
                        val selectionHead = beforeLength + selLen
                        val textEnd = selectionHead + beforeLen
                        E(
                            editorInfo,
                            if (selLen != selectionLength) {
                                TextUtils.concat(
                                    text.subSequence(beforeStart, beforeStart + beforeLength),
                                    text.subSequence(e, beforeLen + e)
                                )
                            } else {
                                text.subSequence(beforeStart, textEnd + beforeStart)
                            },
                            beforeLength,
                            selectionHead
                        )
                    }
                }
            }
        }

        // Writes the surrounding text and selection into editorInfo.extras under the compat keys,
        // creating the extras bundle first if it is absent. Non-null text is copied into a
        // SpannableStringBuilder, so later edits to the caller's text do not reach the stored
        // copy; null is stored as null. headChar and endChar are stored as given, relative to the
        // stored text.
        @JvmStatic
        fun E(
            editorInfo: EditorInfo,
            text: CharSequence?,
            headChar: Int,
            endChar: Int
        ) {
            if (editorInfo.extras == null) {
                editorInfo.extras = Bundle()
            }
            val builder = if (text != null) SpannableStringBuilder(text) else null
            editorInfo.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", builder)
            editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", headChar)
            editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", endChar)
        }

        // Moves range a so that it stays consistent after range b has been removed
        @JvmStatic
        fun F(a: Long, b: Long): Long {
            // start and end are read from a with N_2.e and N_2.d, and the same pair is read from
            // b. When they overlap and b covers a, a collapses to b's start. If a contains b, its
            // end drops by N_2.c(b). If a starts before b, its end is cut to b's start. Otherwise
            // a starts inside b, so start moves to b's start and end drops by N_2.c(b). Without
            // overlap, an a lying after b shifts both ends down by N_2.c(b), and an a lying before
            // b is unchanged.
            var start = N_2.e(a)
            var end = N_2.d(a)
            // Both comparisons are strict, so ranges that only touch count as disjoint. When b
            // starts exactly at a's end, a is returned unchanged.
            if (N_2.e(b) < N_2.d(a) && N_2.e(a) < N_2.d(b)) {
                if (N_2.e(b) <= N_2.e(a) && N_2.d(a) <= N_2.d(b)) {
                    start = N_2.e(b)
                    end = start
                } else if (N_2.e(a) <= N_2.e(b) && N_2.d(b) <= N_2.d(a)) {
                    end -= N_2.c(b)
                } else {
                    val deletedStart = N_2.e(b)
                    if (start >= N_2.d(b) || deletedStart > start) {
                        end = N_2.e(b)
                    } else {
                        start = N_2.e(b)
                        end -= N_2.c(b)
                    }
                }
            } else if (end > N_2.e(b)) {
                start -= N_2.c(b)
                end -= N_2.c(b)
            }
            // packInts puts start in the high half and end in the low half of the result.
            return packInts(start, end)
        }

        // Packs two ints into one long, the first in the high 32 bits
        @JvmStatic
        fun b(x: Int, y: Int): Long {
            // y is masked to 32 bits first, because a negative y would otherwise sign-extend and
            // set every high bit. Example: b(1, -1) gives high half 1 and low half 0xFFFFFFFF.
            return x.toLong() shl 32 or (y.toLong() and 0xFFFFFFFFL)
        }

        // Composes a lazy grid layout from the given state, cells, padding and flags, with the
        // trailing lambda supplying the items. Slots 0–9 of changed cover the parameters from
        // modifier through userScrollEnabled in declaration order, and slot 0 of changed1 covers
        // horizontalArrangement. defaults bits 0, 3, 4 and 6 substitute an empty Modifier, zero
        // padding, false and a fling value from e0_2.d. The remaining default bits only mark their
        // slot static.
        @JvmStatic
        fun c(
            modifier: androidx.compose.ui.Modifier,
            state: K_2,
            columns: androidx.compose.foundation.lazy.grid.GridCells,
            slotSizesSums: PaddingValues,
            contentPadding: Boolean,
            reverseLayout: Boolean,
            verticalArrangement: androidx.compose.foundation.gestures.FlingBehavior,
            content: Boolean,
            flingBehavior: androidx.compose.foundation.layout.Arrangement.Vertical,
            userScrollEnabled: androidx.compose.foundation.layout.Arrangement.Horizontal,
            horizontalArrangement: (Any?) -> Unit,
            composer: Composer,
            changed: Int,
            changed1: Int,
            defaults: Int
        ) {
            val currentComposer = composer.startRestartGroup(-649686062)
            // For each parameter, a set defaults bit marks its slot static (6 shifted into the
            // slot) without asking the composer. Otherwise the composer's answer sets the
            // different or same flag, unless the caller already filled the slot.
            val defaultModifier = defaults and 1
            var dirty = changed
            if (defaultModifier != 0) {
                dirty = dirty or 6
            } else if (changed and 6 == 0) {
                dirty = dirty or (if (currentComposer.changed(modifier)) 4 else 2)
            }
            if (defaults and 2 != 0) {
                dirty = dirty or 48
            } else if (changed and 48 == 0) {
                dirty = dirty or (if (currentComposer.changed(state)) 32 else 16)
            }
            if (defaults and 4 != 0) {
                dirty = dirty or 384
            } else if (changed and 384 == 0) {
                // For columns, bit 9 (512) in changed switches the comparison from equality to
                // instance identity.
                val columnsChanged = if (changed and 512 == 0) {
                    currentComposer.changed(columns)
                } else {
                    currentComposer.changedInstance(columns)
                }
                dirty = dirty or (if (columnsChanged) 256 else 128)
            }
            val defaultSlotSizes = defaults and 8
            var resolvedContentPadding = slotSizesSums
            if (defaultSlotSizes != 0) {
                dirty = dirty or 3072
            } else if (changed and 3072 == 0) {
                dirty = dirty or (if (currentComposer.changed(slotSizesSums)) 2048 else 1024)
            }
            val defaultContentPadding = defaults and 16
            if (defaultContentPadding != 0) {
                dirty = dirty or 24576
            } else if (changed and 24576 == 0) {
                dirty = dirty or (if (currentComposer.changed(contentPadding)) 16384 else 8192)
            }
            if (defaults and 32 != 0) {
                dirty = dirty or 196608
            } else if (changed and 196608 == 0) {
                dirty = dirty or (if (currentComposer.changed(reverseLayout)) 131072 else 65536)
            }
            // verticalArrangement is compared only when its default bit 64 is clear. When that bit
            // is set, the slot is always reported as same (524288).
            if (changed and 1572864 == 0) {
                dirty = dirty or (if (defaults and 64 == 0 && currentComposer.changed(verticalArrangement)) 1048576 else 524288)
            }
            if (defaults and 128 != 0) {
                dirty = dirty or 12582912
            } else if (changed and 12582912 == 0) {
                dirty = dirty or (if (currentComposer.changed(content)) 8388608 else 4194304)
            }
            if (defaults and 256 != 0) {
                dirty = dirty or 100663296
            } else if (changed and 100663296 == 0) {
                dirty = dirty or (if (currentComposer.changed(flingBehavior)) 67108864 else 33554432)
            }
            if (defaults and 512 != 0) {
                dirty = dirty or 805306368
            } else if (changed and 805306368 == 0) {
                dirty = dirty or (if (currentComposer.changed(userScrollEnabled)) 536870912 else 268435456)
            }
            var dirty1 = changed1
            if (defaults and 1024 != 0) {
                dirty1 = dirty1 or 6
            } else if (changed1 and 6 == 0) {
                dirty1 = dirty1 or (if (currentComposer.changedInstance(horizontalArrangement)) 4 else 2)
            }
            val effectiveModifier: androidx.compose.ui.Modifier
            var effectiveReverseLayout = contentPadding
            val effectiveFlingBehavior: androidx.compose.foundation.gestures.FlingBehavior
            // 306783378 is the same flag (2) in each of the ten slots, and 306783379 adds bit 0.
            // Together with dirty1 and 3 == 2, the grid is skipped only when every argument
            // reports same or static, nothing forces a run, and the composer allows skipping.
            if (dirty and 306783379 == 306783378 && dirty1 and 3 == 2 && currentComposer.skipping) {
                currentComposer.skipToGroupEnd()
                effectiveModifier = modifier
                effectiveFlingBehavior = verticalArrangement
            } else {
                currentComposer.startDefaults()
                // A forced rerun (bit 0 of changed) with valid defaults keeps the values it was
                // given, because the restart lambda passes values already resolved on an earlier
                // run.
                if (changed and 1 != 0 && !currentComposer.defaultsInvalid) {
                    currentComposer.skipToGroupEnd()
                    effectiveFlingBehavior = verticalArrangement
                    if (defaults and 64 != 0) {
                        // 3670016 is 7 shl 19, all three bits of slot 6 (verticalArrangement).
                        // Clearing them leaves that slot uncertain for the checks that follow.
                        dirty = dirty and 3670016.inv()
                    }
                    effectiveModifier = modifier
                } else {
                    // Default substitution: modifier becomes the empty Modifier, slotSizesSums a
                    // T_2 built from four zeros, contentPadding false, and verticalArrangement the
                    // value from e0_2.d.
                    effectiveModifier = if (defaultModifier != 0) Modifier else modifier
                    if (defaultSlotSizes != 0) {
                        val zero = 0f
                        resolvedContentPadding = T_2(zero, zero, zero, zero)
                    }
                    effectiveReverseLayout = if (defaultContentPadding != 0) false else effectiveReverseLayout
                    if (defaults and 64 != 0) {
                        val defaultFling = e0_2.d(currentComposer)
                        dirty = dirty and 3670016.inv()
                        effectiveFlingBehavior = defaultFling
                    } else {
                        effectiveFlingBehavior = verticalArrangement
                    }
                }
                currentComposer.endDefaults()
                if (isTraceInProgress()) {
                    traceEventStart(
                        -649686062,
                        dirty,
                        dirty1,
                        "androidx.compose.foundation.lazy.grid.LazyGrid (LazyGrid.kt:77)"
                    )
                }
                // stateBits is state's slot 1 moved down to slot 0, the position the provider and
                // beyond-bounds checks read. providerFlags adds horizontalArrangement's slot from
                // dirty1, moved up into slot 1.
                val shiftedDirty = dirty shr 3
                val stateBits = shiftedDirty and 14
                val providerFlags = dirty1 shl 3 and 112 or stateBits
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1898306282,
                        providerFlags,
                        -1,
                        "androidx.compose.foundation.lazy.grid.rememberLazyGridItemProviderLambda (LazyGridItemProvider.kt:40)"
                    )
                }
                // rememberUpdatedState keeps the latest horizontalArrangement lambda in a state,
                // so the remembered provider reads new content without being rebuilt.
                val updatedContent = SnapshotStateKt.rememberUpdatedState(
                    horizontalArrangement,
                    currentComposer,
                    providerFlags shr 3 and 14
                )
                // Rebuild test, with the same shape as those below. (flags and 14 xor 6) > 4 holds
                // for an uncertain slot or one with its top bit set, and then asks the composer
                // whether state changed. flags and 6 == 4 catches a slot already marked different.
                // Example: a slot of 2 (same) gives 2 xor 6 = 4, which is not above 4, and 2 and 6
                // is 2, so the remembered provider is kept.
                val providerInvalid = (providerFlags and 14 xor 6) > 4 && currentComposer.changed(state) ||
                    providerFlags and 6 == 4
                var providerValue = currentComposer.rememberedValue()
                if (providerInvalid || providerValue === Composer.Empty) {
                    // The provider is a chain of two derived states with referential equality: the
                    // first from the updated content, the second combining it with state. The
                    // remembered value is the outer state's getter, so every caller reads the
                    // current derived value.
                    val intervalState = derivedStateOf(
                        referentialEqualityPolicy(),
                        androidx.compose.foundation.lazy.grid.n(updatedContent)
                    )
                    val providerState = derivedStateOf(
                        referentialEqualityPolicy(),
                        androidx.compose.foundation.lazy.grid.o_2(intervalState, state)
                    )
                    providerValue = providerState::value
                    currentComposer.updateRememberedValue(providerValue)
                }
                val itemProviderLambda = providerValue as () -> Any?
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                val semanticsShift = dirty shr 9
                val semanticsFlags = semanticsShift and 112 or stateBits
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1247008005,
                        semanticsFlags,
                        -1,
                        "androidx.compose.foundation.lazy.grid.rememberLazyGridSemanticState (LazySemantics.kt:33)"
                    )
                }
                // The semantic state is rebuilt when state changes or when the resolved
                // contentPadding changes (slot 4, moved to slot 1 by shr 9), even though only
                // state is passed to N_2.
                val semanticsStateChanged = (semanticsFlags and 14 xor 6) > 4 && currentComposer.changed(state) ||
                    semanticsFlags and 6 == 4
                val semanticsReverseChanged = (semanticsFlags and 112 xor 48) > 32 &&
                    currentComposer.changed(effectiveReverseLayout) || semanticsFlags and 48 == 32
                val semanticsInvalid = semanticsReverseChanged or semanticsStateChanged
                var semanticsValue = currentComposer.rememberedValue()
                if (semanticsInvalid || semanticsValue === Composer.Empty) {
                    semanticsValue = androidx.compose.foundation.lazy.grid.N_2(state)
                    currentComposer.updateRememberedValue(semanticsValue)
                }
                val semanticState = semanticsValue as androidx.compose.foundation.lazy.grid.N_2
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                // The coroutine scope is created once, wrapped in a
                // CompositionScopedCoroutineScopeCanceller and remembered, so the same scope
                // reaches the measure policy on every run.
                var scopeValue = currentComposer.rememberedValue()
                if (scopeValue === Composer.Empty) {
                    val compositionScope = EffectsKt.createCompositionCoroutineScope(
                        EmptyCoroutineContext,
                        currentComposer
                    )
                    val canceller = CompositionScopedCoroutineScopeCanceller(compositionScope)
                    currentComposer.updateRememberedValue(canceller)
                    scopeValue = canceller
                }
                val coroutineScope = (scopeValue as CompositionScopedCoroutineScopeCanceller).coroutineScope
                val density = currentComposer.consume(LocalDensity)
                val stateMask = dirty and 112
                val reverseMask = dirty and 57344
                // policyFlags keeps slots 1–5 of dirty in place. It moves userScrollEnabled (slot
                // 9) into slot 6 through shr 9, and flingBehavior (slot 8) into slot 7 through shr
                // 3. The checks below read them at those new positions.
                val policyFlags = (524272 and dirty) or (semanticsShift and 3670016) or (29360128 and shiftedDirty)
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1585069765,
                        policyFlags,
                        -1,
                        "androidx.compose.foundation.lazy.grid.rememberLazyGridMeasurePolicy (LazyGrid.kt:161)"
                    )
                }
                // The measure policy depends on state, columns, resolved padding, resolved
                // contentPadding, reverseLayout, userScrollEnabled, flingBehavior and density, and
                // a change in any one rebuilds it. Density has no slot and is always compared.
                val policyInputsChanged =
                    ((policyFlags and 112 xor 48) > 32 && currentComposer.changed(state) || policyFlags and 48 == 32) or
                        ((policyFlags and 896 xor 384) > 256 && currentComposer.changed(columns) || policyFlags and 384 == 256) or
                        ((policyFlags and 7168 xor 3072) > 2048 && currentComposer.changed(resolvedContentPadding) || policyFlags and 3072 == 2048) or
                        ((policyFlags and 57344 xor 24576) > 16384 && currentComposer.changed(effectiveReverseLayout) || policyFlags and 24576 == 16384) or
                        ((policyFlags and 458752 xor 196608) > 131072 && currentComposer.changed(reverseLayout) || policyFlags and 196608 == 131072) or
                        ((policyFlags and 3670016 xor 1572864) > 1048576 && currentComposer.changed(userScrollEnabled) || policyFlags and 1572864 == 1048576)
                val policyInvalid =
                    ((29360128 and policyFlags xor 12582912) > 8388608 && currentComposer.changed(flingBehavior) || policyFlags and 12582912 == 8388608) or
                        policyInputsChanged or currentComposer.changed(density)
                var policyValue = currentComposer.rememberedValue()
                if (policyInvalid || policyValue === Composer.Empty) {
                    val measurePolicy = androidx.compose.foundation.lazy.grid.v_2(
                        state,
                        reverseLayout,
                        resolvedContentPadding,
                        effectiveReverseLayout,
                        itemProviderLambda,
                        columns,
                        flingBehavior,
                        userScrollEnabled,
                        coroutineScope,
                        density
                    )
                    currentComposer.updateRememberedValue(measurePolicy)
                    policyValue = measurePolicy
                }
                val measureLambda = policyValue as Function2<Any?, Any?, Any?>
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                // reverseLayout picks the orientation: true gives Vertical and false gives
                // Horizontal. The same value goes to the semantics, beyond-bounds and scroll
                // modifiers.
                val orientation = if (reverseLayout) Orientation.Vertical else Orientation.Horizontal
                // Modifiers are chained in this order: the caller's modifier, state.i, state.j,
                // the semantics modifier, the beyond-bounds modifier, state.k.i, and finally the
                // q_2.i wrapper, which also takes effectiveFlingBehavior and state.d. The lazy
                // layout then receives the provider, this modifier, state.m and the measure
                // lambda.
                val semanticsModifier = androidx.compose.foundation.lazy.layout.Y_2.m(
                    effectiveModifier.then(state.i).then(state.j),
                    itemProviderLambda,
                    semanticState,
                    orientation,
                    content,
                    effectiveReverseLayout,
                    semanticsShift and 57344 or (dirty shl 3 and 458752)
                )
                if (isTraceInProgress()) {
                    traceEventStart(
                        2004349821,
                        stateBits,
                        -1,
                        "androidx.compose.foundation.lazy.grid.rememberLazyGridBeyondBoundsState (LazyGridBeyondBoundsModifier.kt:23)"
                    )
                }
                // The beyond-bounds state is rebuilt only when state changes, using the same test
                // as the item provider; shiftedDirty and 6 equals stateBits and 6.
                val beyondBoundsInvalid = (stateBits xor 6) > 4 && currentComposer.changed(state) ||
                    shiftedDirty and 6 == 4
                var beyondBoundsValue = currentComposer.rememberedValue()
                if (beyondBoundsInvalid || beyondBoundsValue === Composer.Empty) {
                    beyondBoundsValue = androidx.compose.foundation.lazy.grid.e_2(state)
                    currentComposer.updateRememberedValue(beyondBoundsValue)
                }
                val beyondBoundsState = beyondBoundsValue as androidx.compose.foundation.lazy.grid.e_2
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                val layoutDirection = currentComposer.consume(LocalLayoutDirection)
                val vectorFlags = MutableVector.`$stable` shl 6
                androidx.compose.foundation.lazy.layout.Y_2.a(
                    itemProviderLambda,
                    androidx.compose.foundation.q_2.i(
                        androidx.compose.foundation.lazy.layout.Y_2.l(
                            semanticsModifier,
                            beyondBoundsState,
                            state.l,
                            effectiveReverseLayout,
                            layoutDirection,
                            orientation,
                            content,
                            currentComposer,
                            vectorFlags or (shiftedDirty and 7168) or (shiftedDirty and 3670016)
                        ).then(state.k.i),
                        state,
                        orientation,
                        content,
                        effectiveReverseLayout,
                        effectiveFlingBehavior,
                        state.d,
                        currentComposer,
                        stateMask or (dirty shr 12 and 7168) or reverseMask or (shiftedDirty and 458752)
                    ),
                    state.m,
                    measureLambda,
                    currentComposer,
                    0,
                    0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            // The restart lambda captures the resolved values (modifier, padding, contentPadding
            // and fling), keeps defaults unchanged and sets bit 0. A rerun therefore takes the
            // forced branch at the defaults step and keeps those values.
            val endRestartGroup = currentComposer.endRestartGroup()
            if (endRestartGroup != null) {
                endRestartGroup.updateScope { nextComposer, _ ->
                    c(
                        effectiveModifier,
                        state,
                        columns,
                        resolvedContentPadding,
                        effectiveReverseLayout,
                        reverseLayout,
                        effectiveFlingBehavior,
                        content,
                        flingBehavior,
                        userScrollEnabled,
                        horizontalArrangement,
                        nextComposer,
                        changed or 1,
                        changed1,
                        defaults
                    )
                }
            }
        }

        // Packs the raw bits of two floats into one long, the first in the high 32 bits
        @JvmStatic
        fun d(x: Float, y: Float): Long {
            // toRawBits keeps each float's exact bit pattern, including any NaN payload, so a pair
            // packed here can equal the marker that x and y compare against.
            return x.toRawBits().toLong() shl 32 or (y.toRawBits().toLong() and 0xFFFFFFFFL)
        }
    }

    abstract fun A(handler: Callback)

    abstract fun l(tag: String?, data: List<String?>): List<String?>

    // Loads a typeface by copying resource tf from font into a temporary file and reading it back.
    // It returns null when no temp file is available, when the copy fails or when creation throws
    // a RuntimeException; any other Throwable is rethrown. Once the file has been obtained, it is
    // deleted on every exit path.
    open fun p(
        context: Context,
        font: Resources,
        tf: Int,
        otherTf: String?,
        availableCount: Int
    ): Typeface? {
        val file = TypefaceCompatUtil.getTempFile(context)
        if (file == null) {
            return null
        }
        var typeface: Typeface? = null
        try {
            if (!TypefaceCompatUtil.copyToFile(file, font, tf)) {
                file.delete()
                return null
            }
            typeface = Typeface.createFromFile(file.path)
            file.delete()
            return typeface
        } catch (e: RuntimeException) {
            file.delete()
            return null
        } catch (th: Throwable) {
            file.delete()
            throw th
        }
    }

    abstract fun n(
        context: Context?,
        entry: FontFamilyFilesResourceEntry,
        resources: Resources?,
        id: Int
    ): Typeface?

    abstract fun o(
        context: Context?,
        resources: Array<FontEntry>,
        style: Int
    ): Typeface?

    // Picks the entry closest to the requested weight (bit 0: bold) and italic flag (bit 1)
    open fun r(families: Array<FontEntry>, fontFileMap: Int): FontEntry? {
        var bestFont: FontEntry? = null
        SharedLambda(6)
        // The weight target is 400 or 700, chosen by bit 0. The score doubles the weight gap and
        // adds 1 for an italic mismatch, so weight always outweighs italic. Only a strictly
        // smaller score replaces the current pick, so ties keep the earlier entry. Example: bold
        // italic (3) over entries 700 upright and 400 italic scores 1 and 600, choosing 700
        // upright. An empty array gives null.
        val index = if (fontFileMap and 1 == 0) 400 else 700
        val italic = (fontFileMap and 2) != 0
        var minConfigError = Int.MAX_VALUE
        for (entry in families) {
            val configError = Math.abs(entry.weight - index) * 2 + (if (entry.italic == italic) 0 else 1)
            if (bestFont == null || minConfigError > configError) {
                bestFont = entry
                minConfigError = configError
            }
        }
        return bestFont
    }

    abstract fun z(throwable: Throwable)
}
