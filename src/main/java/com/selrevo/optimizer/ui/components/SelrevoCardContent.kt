/*
 * Lays out card children in a padded, start-aligned column and hands the caller's ColumnScope
 * block straight through, so children can use column modifiers.
 */
package com.selrevo.optimizer.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun SelrevoCardContent(content: @Composable ColumnScope.() -> Unit) {
        // spacedBy puts 12dp only between children, not before the first or after the last.
        Column(
                modifier = Modifier.padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start,
                content = content
        )
}
