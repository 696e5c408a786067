/*
 * Lists one full-width button for each entry of countries inside a padded column. Pressing a
 * button hands that entry's code to onPick.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun CountryOptionsContent(onPick: (String) -> Unit, country: String) {
    Column(Modifier.fillMaxWidth().padding(8.dp)) {
        for ((code, name) in countries) {
            // The click action is remembered with onPick and code as keys, so it is rebuilt only
            // when either of them changes.
            Button(
                onClick = remember(onPick, code) { CountryPickAction(onPick, code) },
                Modifier.fillMaxWidth(),
            ) {
                CountryNameButtonContent(code, country, name)
            }
        }
    }
}
