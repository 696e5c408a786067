/*
 * Draws a body-type chip: the body type's image, loaded asynchronously from its url, with its name
 * on one line beneath, all centred in a padded column.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.api.BodyType
import coil.compose.AsyncImage

/** Chip de carrocería con su imagen + nombre debajo. */
class BodyTypeChipContent(private val bodyType: BodyType) {
    @Composable operator fun invoke() {
        Column(Modifier.padding(6.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            // The image box is fixed at 56 by 34 dp, so images of other shapes are fitted inside
            // it, and the name also serves as the accessibility description.
            AsyncImage(model = bodyType.url, contentDescription = bodyType.name, modifier = Modifier.size(56.dp, 34.dp))
            Text(bodyType.name, maxLines = 1, style = MaterialTheme.typography.labelMedium)
        }
    }
}
