/*
 * Cancels a pending confirmation by setting its state to null, without running any action.
 */
package tech.galvator.kare

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun <T> DismissButton(onay: MutableState<T?>, r: Renkler) = TextButton(onClick = { onay.value = null }) { VazgecButtonContent(r) }
