/*
 * Handles two kinds of launch in one contract, chosen by kind. Kind 0 asks for runtime permissions
 * through the androidx permission request action and returns a map from permission to granted. Any
 * other kind forwards an Intent the caller built and wraps the reply in an ActivityResult. For
 * kind 0, getSynchronousResult runs before any launch; the framework calls createIntent and later
 * parseResult only when it returns null. Input and output are untyped, so callers pass a String
 * array for kind 0 and an Intent otherwise, and cast the result themselves.
 */
package activity.result.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult
import androidx.core.content.ContextCompat

/**
 * Activity result contract. Kind 0 requests several permissions at once;
 * any other kind starts an activity and returns its [ActivityResult].
 */
class ResultContract(val kind: Int): ActivityResultContract<Any?, Any?>()  {

    override fun createIntent(context: Context, input: Any?): Intent {
        return when(kind) {
            0 -> {
                // Any input that is not a String array throws ClassCastException here.
                val permissions = input as Array<String>
                Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", permissions)
            }
            else -> input as Intent
        }
    }


    override fun getSynchronousResult(context: Context, input: Any?): SynchronousResult<Any?>? {
        return when(kind) {
            0 -> {
                val permissions = input as Array<String>
                // An empty request resolves at once with an empty map, so no intent is launched
                // for it.
                if (permissions.isEmpty()) {
                    SynchronousResult(emptyMap<String, Boolean>())
                } else {
                    // find stops at the first permission not yet granted; a null result means
                    // every requested permission is already held.
                    val isAllGranted = permissions.find { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED } == null
                    // Returning null makes the framework launch the request intent. Only a fully
                    // granted set is answered synchronously, with every entry set to true.
                    if(!isAllGranted) null else {
                        SynchronousResult(
                            mapOf(*permissions.map { Pair(it,true) }.toTypedArray() )
                        )
                    }
                }
            }
            else -> super.getSynchronousResult(context, input)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any? {
        return when(kind) {
            0 -> {
                // A cancelled or failed request, or one with no data, yields an empty map rather
                // than null.
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
                    val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
                    if (grantResults != null && permissions != null) {
                        val booleanList =
                            ArrayList( grantResults.map{ it  == PackageManager.PERMISSION_GRANTED})

                        // zip pairs entries by position and drops the extras from the longer side.
                        // For example, permissions [CAMERA, RECORD_AUDIO] with results [0, -1]
                        // give {CAMERA=true, RECORD_AUDIO=false}, because 0 is PERMISSION_GRANTED.
                        return (permissions.toMutableList()).zip(booleanList).toMap()

                    } else {
                        return emptyMap<String,Boolean>()
                    }
                } else {
                    return emptyMap<String,Boolean>()
                }
            }
            else -> return ActivityResult(resultCode, intent)
        }
    }




}
