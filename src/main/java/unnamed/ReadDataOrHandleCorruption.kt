/*
 * Does one read from a DataStore-based store and writes the results into holder objects instead of
 * returning them.
 */
package unnamed

import androidx.datastore.core.CorruptionException

// Reads the data and an int from the store; if that fails with corruption, the int comes from the store's recovery of the data held so far
suspend fun readDataOrHandleCorruption(dataHolder: DataHolder<Any?>, store: DataStoreCore<Any?>, resultHolder: IntHolder) {
        try {
                val connection = store.serializerState.value as SerializerHolder
                dataHolder.value = connection.read(ReadAction(3, null))
                val readValue = store.dataReader().read()
                resultHolder.value = (readValue as Number).toInt()
        } catch (e: CorruptionException) {
                val data = dataHolder.value
                val recovered = store.recover(data, true)
                resultHolder.value = (recovered as Number).toInt()
        }
}
