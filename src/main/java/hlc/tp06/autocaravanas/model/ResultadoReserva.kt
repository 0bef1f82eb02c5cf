/*
 * Sealed result type, so a when over its subclasses can be exhaustive; Error carries a message.
 */
package hlc.tp06.autocaravanas.model

sealed class ResultadoReserva {
    data class Error(val mensaje: String) : ResultadoReserva()
}
