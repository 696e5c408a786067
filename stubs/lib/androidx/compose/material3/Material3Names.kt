/* Stand-in: material3's minified names (G1_2.b Text, u0_2 typography/colorScheme/TextButton/HorizontalDivider, t1_2.a Surface, x1_2.a Switch, N1_2.a LocalTypography, w_2.a LocalColorScheme), handed on to material3 1.2.1. */
// Lowered calls carry colours and text units packed in Longs and a defaults mask whose bit n marks
// argument n as left out. The theme fields by letter are in ./fields.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.b0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import lowered.ComposeBridge
import lowered.ComposeBridge.omitted

object N1_2 {
    val a: ProvidableCompositionLocal<Typography> = LocalTypography
}

object w_2 {
    val a: ProvidableCompositionLocal<ColorScheme> = LocalColorScheme
}

private fun unpackColor(packed: Long): Color = Color(packed.toULong())

object G1_2 {
    /** Text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style) */
    fun b(
        text: String,
        modifier: Modifier?,
        color: Long,
        fontSize: Long,
        fontStyle: FontStyle?,
        fontWeight: FontWeight?,
        fontFamily: FontFamily?,
        letterSpacing: Long,
        textDecoration: TextDecoration?,
        textAlign: TextAlign?,
        lineHeight: Long,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?,
        style: TextStyle?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) = ComposeBridge.run(composer, 0x7e47) {
        // material3's Text takes style as non-null, but here a null style with bit 16 clear still
        // falls back to LocalTextStyle.current; changed and changed1 are ignored.
        Text(
            text,
            modifier = if (omitted(defaults, 1)) Modifier else modifier ?: Modifier,
            color = if (omitted(defaults, 2)) Color.Unspecified else unpackColor(color),
            fontSize = if (omitted(defaults, 3)) TextUnit.Unspecified else TextUnit(fontSize),
            fontStyle = if (omitted(defaults, 4)) null else fontStyle,
            fontWeight = if (omitted(defaults, 5)) null else fontWeight,
            fontFamily = if (omitted(defaults, 6)) null else fontFamily,
            letterSpacing = if (omitted(defaults, 7)) TextUnit.Unspecified else TextUnit(letterSpacing),
            textDecoration = if (omitted(defaults, 8)) null else textDecoration,
            textAlign = if (omitted(defaults, 9)) null else textAlign,
            lineHeight = if (omitted(defaults, 10)) TextUnit.Unspecified else TextUnit(lineHeight),
            overflow = if (omitted(defaults, 11)) TextOverflow.Clip else TextOverflow(overflow),
            softWrap = if (omitted(defaults, 12)) true else softWrap,
            maxLines = if (omitted(defaults, 13)) Int.MAX_VALUE else maxLines,
            minLines = if (omitted(defaults, 14)) 1 else minLines,
            onTextLayout = if (omitted(defaults, 15)) null else onTextLayout,
            style = if (omitted(defaults, 16) || style == null) LocalTextStyle.current else style,
        )
    }
}

object u0_2 {
    /** MaterialTheme.typography */
    fun l(composer: Composer): Typography = composer.consume(LocalTypography)

    /** MaterialTheme.colorScheme */
    fun k(composer: Composer): ColorScheme = composer.consume(LocalColorScheme)

    /** TextButton(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content) */
    fun g(
        onClick: () -> Unit,
        modifier: Modifier?,
        enabled: Boolean,
        shape: Shape?,
        colors: ButtonColors?,
        elevation: ButtonElevation?,
        border: BorderStroke?,
        contentPadding: PaddingValues?,
        interactionSource: MutableInteractionSource?,
        content: (b0_2, Composer, Int) -> Any?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = ComposeBridge.run(composer, 0x7e4b) {
        // A null shape, colors, contentPadding or interactionSource falls back to its default even
        // when its bit is clear, while material3's TextButton takes all four as non-null; changed
        // is ignored.
        TextButton(
            onClick,
            modifier = if (omitted(defaults, 1)) Modifier else modifier ?: Modifier,
            enabled = if (omitted(defaults, 2)) true else enabled,
            shape = if (omitted(defaults, 3) || shape == null) ButtonDefaults.textShape else shape,
            colors = if (omitted(defaults, 4) || colors == null) ButtonDefaults.textButtonColors() else colors,
            elevation = if (omitted(defaults, 5)) null else elevation,
            border = if (omitted(defaults, 6)) null else border,
            contentPadding = if (omitted(defaults, 7) || contentPadding == null) ButtonDefaults.TextButtonContentPadding else contentPadding,
            interactionSource = if (omitted(defaults, 8) || interactionSource == null) remember { MutableInteractionSource() } else interactionSource,
        ) {
            content(b0_2.of(this), currentComposer, 0)
        }
    }

    /** TextButton as composable code calls it, with lowered content (a scope, composer, changed lambda) */
    @Composable
    @JvmName("textButton")
    fun g(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        shape: Shape = ButtonDefaults.textShape,
        colors: ButtonColors = ButtonDefaults.textButtonColors(),
        elevation: ButtonElevation? = null,
        border: BorderStroke? = null,
        contentPadding: PaddingValues = ButtonDefaults.TextButtonContentPadding,
        interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
        content: (b0_2, Composer, Int) -> Any?,
    ) = TextButton(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource) {
        content(b0_2.of(this), currentComposer, 0)
    }

    /** HorizontalDivider(modifier, thickness, color) */
    fun c(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, changed: Int, defaults: Int) =
        ComposeBridge.run(composer, 0xd171) {
            // A null modifier with bit 0 clear still becomes Modifier, as it does in Text,
            // TextButton, Surface and Switch here, while material3 takes modifier as non-null.
            HorizontalDivider(
                modifier = if (omitted(defaults, 0)) Modifier else modifier ?: Modifier,
                thickness = if (omitted(defaults, 1)) DividerDefaults.Thickness else thickness.dp,
                color = if (omitted(defaults, 2)) DividerDefaults.color else unpackColor(color),
            )
        }
}

object t1_2 {
    /** Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border (always left out), content) */
    fun a(
        modifier: Modifier?,
        shape: Shape?,
        color: Long,
        contentColor: Long,
        tonalElevation: Float,
        shadowElevation: Float,
        content: (Composer, Int) -> Any?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = ComposeBridge.run(composer, 0x5acf) {
        val surfaceColor = if (omitted(defaults, 2)) MaterialTheme.colorScheme.surface else unpackColor(color)
        // No border is ever passed, so every surface gets material3's default of none; a null
        // shape with bit 1 clear also becomes RectangleShape.
        Surface(
            modifier = if (omitted(defaults, 0)) Modifier else modifier ?: Modifier,
            shape = if (omitted(defaults, 1) || shape == null) RectangleShape else shape,
            color = surfaceColor,
            contentColor = if (omitted(defaults, 3)) contentColorFor(surfaceColor) else unpackColor(contentColor),
            tonalElevation = if (omitted(defaults, 4)) 0.dp else tonalElevation.dp,
            shadowElevation = if (omitted(defaults, 5)) 0.dp else shadowElevation.dp,
        ) {
            content(currentComposer, 0)
        }
    }
}

object x1_2 {
    /** Switch(checked, onCheckedChange, modifier, thumbContent, enabled, colors, interactionSource) */
    fun a(
        checked: Boolean,
        onCheckedChange: ((Boolean) -> Unit)?,
        modifier: Modifier?,
        thumbContent: ((Composer, Int) -> Any?)?,
        enabled: Boolean,
        colors: SwitchColors?,
        interactionSource: MutableInteractionSource?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = ComposeBridge.run(composer, 0x5e17) {
        val thumb = if (omitted(defaults, 3)) null else thumbContent
        // A null colors or interactionSource becomes SwitchDefaults.colors() or a newly remembered
        // source even when its bit is clear, while material3's Switch takes both as non-null.
        Switch(
            checked,
            onCheckedChange,
            modifier = if (omitted(defaults, 2)) Modifier else modifier ?: Modifier,
            thumbContent = thumb?.let { { it(currentComposer, 0) } },
            enabled = if (omitted(defaults, 4)) true else enabled,
            colors = if (omitted(defaults, 5) || colors == null) SwitchDefaults.colors() else colors,
            interactionSource = if (omitted(defaults, 6) || interactionSource == null) remember { MutableInteractionSource() } else interactionSource,
        )
    }
}
