/*
 * Builds ReservasViewModel around the given repository for ViewModelProvider. modelClass goes
 * unchecked, so only ReservasViewModel may be requested.
 */
package hlc.tp06.autocaravanas.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import hlc.tp06.autocaravanas.repository.ReservaRepository

class ReservasViewModelFactory(private val repository: ReservaRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ReservasViewModel(repository) as T
}
