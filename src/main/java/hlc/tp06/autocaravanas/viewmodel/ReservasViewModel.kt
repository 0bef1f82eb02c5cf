/*
 * Exposes reservation data to the UI as LiveData and loads, creates, cancels and updates
 * reservations through the repository. Each public method launches a coroutine in viewModelScope,
 * calls one repository function and inspects its Response. On success, the body goes into the
 * matching LiveData. A non-success status or a thrown exception puts a message into error instead.
 * Create and cancel then call cargarReservas so that reservas shows the server's current list.
 */
package hlc.tp06.autocaravanas.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import hlc.tp06.autocaravanas.model.ReservaRequest
import hlc.tp06.autocaravanas.model.ReservaResponse
import hlc.tp06.autocaravanas.repository.ReservaRepository
import kotlinx.coroutines.launch

class ReservasViewModel(private val repository: ReservaRepository) : ViewModel() {

    /**
     * Holds the last list that loaded successfully; a failed load leaves the previous list in
     * place beside the error.
     */
    private val _reservas = MutableLiveData<List<ReservaResponse>>()
    val reservas: LiveData<List<ReservaResponse>> = _reservas

    private val _nuevaReserva = MutableLiveData<ReservaResponse?>()
    val nuevaReserva: LiveData<ReservaResponse?> = _nuevaReserva

    /**
     * All four operations share this, so each message overwrites the one before; only the first
     * three methods reset it to null on success.
     */
    private val _error = MutableLiveData<String?>()
    val error: LiveData<String?> = _error

    private val _reservaActualizada = MutableLiveData<ReservaResponse>()
    val reservaActualizada: LiveData<ReservaResponse> get() = _reservaActualizada

    fun cargarReservas() {
        viewModelScope.launch {
            try {
                val response = repository.obtenerReservas()
                if (response.isSuccessful) {
                    _reservas.value = response.body()
                    _error.value = null
                } else {
                    _error.value = "Error al cargar reservas: ${response.code()}"
                }
            } catch (e: Exception) {
                _error.value = e.message ?: "Error desconocido"
            }
        }
    }

    fun crearReserva(reservaRequest: ReservaRequest) {
        viewModelScope.launch {
            try {
                val response = repository.crearReserva(reservaRequest)
                if (response.isSuccessful) {
                    _nuevaReserva.value = response.body()
                    _error.value = null
                    // Actualizar la lista de reservas después de crear una nueva
                    cargarReservas()
                } else {
                    // Uses the server's raw error text, and falls back to the status code only
                    // when errorBody is null.
                    _error.value = response.errorBody()?.string() ?: "Error al crear reserva: ${response.code()}"
                }
            } catch (e: Exception) {
                _error.value = e.message ?: "Error desconocido al crear reserva"
            }
        }
    }

    fun cancelarReserva(idReserva: Int) {
        viewModelScope.launch {
            try {
                val response = repository.cancelarReserva(idReserva)
                if (response.isSuccessful) {
                    _error.value = null
                    // Actualizar la lista de reservas después de cancelar
                    cargarReservas()
                } else {
                    _error.value = "Error al cancelar reserva: ${response.code()}"
                }
            } catch (e: Exception) {
                _error.value = e.message ?: "Error desconocido al cancelar reserva"
            }
        }
    }

    // Actualizar reserva
    fun actualizarReserva(idReserva: Int, reservaRequest: ReservaRequest) {
        viewModelScope.launch {
            try {
                val response = repository.actualizarReserva(idReserva, reservaRequest)
                if (response.isSuccessful) {
                    // postValue delivers later on the main thread; success here leaves error
                    // untouched and does not reload reservas.
                    _reservaActualizada.postValue(response.body())
                } else {
                    _error.postValue("Error al actualizar: ${response.code()}")
                }
            } catch (e: Exception) {
                _error.postValue("Error de conexión")
            }
        }
    }
}
