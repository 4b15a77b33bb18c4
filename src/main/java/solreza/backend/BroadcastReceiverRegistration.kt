package solreza.backend

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build

fun Context.registerReceiverCompat(receiver: BroadcastReceiver, filter: IntentFilter) {
  // From API 33 registration passes RECEIVER_NOT_EXPORTED; older versions use the plain call.
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
  } else {
    registerReceiver(receiver, filter)
  }
}
