/*
 * Gives a fresh OkHttp builder with equal connect, read and write timeouts and connection-failure
 * retry, left unbuilt so callers can add settings.
 */
package solreza.backend

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class TimeoutConfigFactory {

    companion object {
        /** Connect, read and write timeout in milliseconds (OkHttp's own default). */
        private const val TIMEOUT = 10_000L

        /**
         * Each call makes a new builder, so one caller's changes never reach another's client.
         */
        @JvmStatic
        fun createTimeoutConfig(): OkHttpClient.Builder {
            val builder = OkHttpClient.Builder()
            val unit = TimeUnit.MILLISECONDS
            builder.connectTimeout(TIMEOUT, unit)
            builder.readTimeout(TIMEOUT, unit)
            builder.writeTimeout(TIMEOUT, unit)
            // With retry on, OkHttp may silently retry some connection failures.
            builder.retryOnConnectionFailure(true)
            return builder
        }
    }
}
