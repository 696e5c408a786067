/*
 * Thin wrapper passing every argument unchanged to TripChip, in the same order.
 */
package com.selrevo.optimizer.ui.screens

import androidx.compose.runtime.Composable

@Composable
internal fun TripItemContent(
  title: String,
  detail: String,
  km: Double,
  current: Double,
  customActive: Boolean,
  onClick: () -> Unit,
) =
  TripChip(title, detail, km, current, customActive, onClick)
