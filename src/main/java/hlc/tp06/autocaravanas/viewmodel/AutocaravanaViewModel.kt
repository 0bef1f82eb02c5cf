package hlc.tp06.autocaravanas.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import hlc.tp06.autocaravanas.model.AutocaravanaResponse
import hlc.tp06.autocaravanas.repository.AutocaravanaRepository
import kotlinx.coroutines.launch

class AutocaravanaViewModel(private val repository: AutocaravanaRepository) : ViewModel() {
    /* hlc.tp06.autocaravanas.viewmodel.AutocaravanaViewModel
     * Este ViewModel gestiona el acceso de los datos relacionados con el catálogo
     * de autocaravanas recuperados del backend mediante un Repository.
     * Mantiene la información en el estado y notifica a la interfaz mediante LiveData.
     */
    private val _autocaravanas = MutableLiveData<List<AutocaravanaResponse>>()
    private val _error = MutableLiveData<String>()

    /**
     * The public properties are read-only LiveData, so only this ViewModel sets the list and the
     * error.
     */
    val autocaravanas: LiveData<List<AutocaravanaResponse>> = _autocaravanas
    val error: LiveData<String> = _error


    /* Recupera caravanas disponibles desde el backend entre fechas indicadas
     * Envía la petición al Repository y actualiza LiveData si la consulta es correcta
     * En caso contrario publica mensaje de error para notificar a la interfaz
     */
    fun getAutocaravanasDisponibles(fechaInicio: String, fechaFin: String) {
        // viewModelScope runs on the main dispatcher, so assigning .value directly is allowed.
        viewModelScope.launch {
            try {
                val response = repository.getDisponibles(fechaInicio, fechaFin)
                if (response.isSuccessful) {
                    // A successful response with no body publishes an empty list rather than keeping
                    // the previous one.
                    _autocaravanas.value = response.body() ?: emptyList()
                } else {
                    // On failure the list keeps its last value, and only error changes.
                    _error.value = response.message()
                }
            } catch (e: Exception) {
                _error.value = e.message ?: "Error desconocido"
            }
        }
    }
}
