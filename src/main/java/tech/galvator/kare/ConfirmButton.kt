package tech.galvator.kare

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

// Closes the pending confirmation before running the confirmed action.
@Composable
internal fun <T> ConfirmButton(onConfirm: () -> Unit, onay: MutableState<T?>, r: Renkler) = TextButton(onClick = { onay.value = null; onConfirm() }) { EvetButtonContent(r) }
