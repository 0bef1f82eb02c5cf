/*
 * Runs login and registration through the repository in viewModelScope coroutines, publishing each
 * outcome as an AuthResult on its own LiveData. Every call posts Loading, then Success with the
 * response body or an Error built from the HTTP status message, the exception message or, for
 * registration answered with 422, a fixed text.
 */
package hlc.tp06.autocaravanas.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import hlc.tp06.autocaravanas.model.AuthResponse
import hlc.tp06.autocaravanas.model.RegisterRequest
import hlc.tp06.autocaravanas.repository.AuthRepository
import hlc.tp06.autocaravanas.util.AuthResult
import kotlinx.coroutines.launch

class AuthViewModel(private val repository: AuthRepository) : ViewModel() {
    val loginResult = MutableLiveData<AuthResult<AuthResponse>>()
    val registerResult = MutableLiveData<AuthResult<AuthResponse>>()

    fun login(email: String, password: String) {
        /* hlc.tp06.autocaravanas.viewmodel.AuthViewModel
         * Gestiona las operaciones de autenticación en la aplicación,
         * permitiendo el inicio de sesión y registro de usuarios mediante llamadas asíncronas.
         * AuthResult es una clase sellada y nos permite representar Loading, Success y Error
         */
        viewModelScope.launch {
            // postValue may coalesce with the next post, so observers can miss Loading on a fast
            // reply.
            loginResult.postValue(AuthResult.Loading)
            try {
                val response = repository.login(email, password)
                // A success status with an empty body still counts as an error, so Success never
                // holds null.
                if (response.isSuccessful && response.body() != null) {
                    loginResult.postValue(AuthResult.Success(response.body()!!))
                } else {
                    loginResult.postValue(AuthResult.Error("Error login: ${response.message()}"))
                }
            } catch (e: Exception) {
                // Network and other repository exceptions land here; a null exception message
                // prints as "null".
                loginResult.postValue(AuthResult.Error("Error login: ${e.message}"))
            }
        }
    }

    fun register(nombre: String, email: String, password: String, confirmPassword: String) {
        viewModelScope.launch {
            registerResult.postValue(AuthResult.Loading)
            try {
                // confirmPassword is sent as given; no match check happens in this method.
                val request = RegisterRequest(nombre, email, password, confirmPassword)
                val response = repository.register(request)
                if (response.isSuccessful && response.body() != null) {
                    registerResult.postValue(AuthResult.Success(response.body()!!))
                } else if (response.code() == 422) {
                    // The backend refuses the data with 422, a taken email among its causes.
                    registerResult.postValue(AuthResult.Error("El correo ya existe"))
                } else {
                    // Reached for any other failing status, including a 2xx reply without a body.
                    registerResult.postValue(AuthResult.Error("Error registro: ${response.message()}"))
                }
            } catch (e: Exception) {
                registerResult.postValue(AuthResult.Error("Error registro: ${e.message}"))
            }
        }
    }

}
