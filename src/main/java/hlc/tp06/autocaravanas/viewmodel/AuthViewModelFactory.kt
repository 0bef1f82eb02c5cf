/*
 * Builds AuthViewModel on the given repository for ViewModelProvider. modelClass is not checked,
 * so only AuthViewModel may be requested.
 */
package hlc.tp06.autocaravanas.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import hlc.tp06.autocaravanas.repository.AuthRepository

class AuthViewModelFactory(private val repository: AuthRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AuthViewModel(repository) as T
}
