/*
 * Creates ViewModels from a map of class-to-Provider entries, falling back to a subclass match
 * when the requested class has no exact entry.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory(val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var holder = creators[modelClass]
        if (holder == null) {
            // Takes the first entry, in map iteration order, whose key is a subclass of
            // modelClass.
            for ((key, value) in creators) {
                if (modelClass.isAssignableFrom(key)) {
                    holder = value
                    break
                }
            }
        }
        // With no match, fails with IllegalArgumentException naming the class.
        requireNotNull(holder) { "unknown model class $modelClass" }
        try {
            return holder.get() as T
        } catch (e: Exception) {
            // Any exception from the provider is rethrown wrapped in a RuntimeException.
            throw RuntimeException(e)
        }
    }
}
