package app.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler
import java.io.IOException

/**
 * Replaces corrupted data with the value returned by [produceNewData].
 */
class ReplaceFileCorruptionHandler<T>(
    private val produceNewData: (CorruptionException) -> T
) : CorruptionHandler<T> {
    /**
     * The returned value replaces the corrupted data; an exception thrown by produceNewData
     * propagates to the caller.
     */
    @Throws(IOException::class)
    override suspend fun handleCorruption(ex: CorruptionException): T =
        produceNewData(ex)
}
