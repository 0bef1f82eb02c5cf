/*
 * Gives ViewModelProvider an AutocaravanaViewModel built on the passed repository. modelClass is
 * ignored, so callers must request exactly that class.
 */
package hlc.tp06.autocaravanas.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import hlc.tp06.autocaravanas.repository.AutocaravanaRepository

class AutocaravanasViewModelFactory(private val repository: AutocaravanaRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AutocaravanaViewModel(repository) as T
}
