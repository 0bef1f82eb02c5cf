/*
 * Sealed result type: a success carrying data, an error message, or loading.
 */
package hlc.tp06.autocaravanas.util

sealed class AuthResult<out T> {
    data class Success<T>(val data: T) : AuthResult<T>()
    data class Error(val message: String) : AuthResult<Nothing>()
    object Loading : AuthResult<Nothing>()
}
