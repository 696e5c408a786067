package com.selrevo.optimizer.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

// Bridges for lowered code: code written in the compiled form of composable calls, which hands a
// Composer in and passes composable content as lambda objects.

private const val LOWERED_KEY = 0x5e1e70

/** Draws [content] into the Composer that lowered code hands in. */
fun composeInto(composer: Composer, content: @Composable () -> Unit) {
    slotContent(content).invoke(composer, 0)
}

/** [content] as the lambda object that lowered code passes for a slot without a scope. */
fun slotContent(content: @Composable () -> Unit): ComposableLambda =
    composableLambdaInstance(LOWERED_KEY, true, content)

/**
 * [content] as the lambda that lowered code passes for a column's content: a plain three-argument
 * function, since a composable lambda object cannot stand where one with a scope is cast to.
 */
fun columnContent(content: @Composable ColumnScope.() -> Unit): (ColumnScope, Composer, Int) -> Unit =
    { scope, composer, _ -> composeInto(composer) { scope.content() } }
