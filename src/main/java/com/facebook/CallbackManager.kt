package com.facebook

import android.content.Intent
import com.facebook.internal.CallbackManagerImpl

interface CallbackManager {
    /**
     * @param requestCode Activity's requestCode received from onActivityResult call
     * @param resultCode  Activity's resultCode received from onActivityResult call
     * @param data        Activity's data received from onActivityResult call
     * @return Did the call get handled?
     */
    fun onActivityResult(requestCode: Int,
                         resultCode: Int,
                         data: Intent?): Boolean
    /**
     * Groups the three onActivityResult arguments into one value; as a data class it compares
     * equal when all three match.
     */
    data class ActivityResultParameters(val requestCode: Int, val resultCode: Int, val data: Intent?)

    object Factory {
        /**
         * Use this to generate your own `CallbackManager`.
         */
        @JvmStatic
        fun create(): CallbackManager {
            // Each call builds a new CallbackManagerImpl; no instance is cached or shared between
            // calls.
            return CallbackManagerImpl()
        }
    }
}
