/*
 * RecyclerView adapter listing bookings. Each row shows the model, the start and end dates
 * reformatted to dd/MM/yyyy, the daily price, a coloured payment state, and a total computed as
 * days times daily price. Missing or malformed values turn into fallback text instead of crashing
 * the bind. Long-pressing a row hands its booking to the caller, which can then use getReservaAt
 * and removeReservaAt to look up and drop a row by position.
 */
package hlc.tp06.autocaravanas.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import hlc.tp06.autocaravanas.R
import hlc.tp06.autocaravanas.databinding.ItemReservaBinding
import hlc.tp06.autocaravanas.model.ReservaResponse

class ReservaAdapter(
    private var reservas: List<ReservaResponse>, // 'var' para permitir actualizaciones
    private val onLongClick: (ReservaResponse) -> Unit // Callback para mantener pulsado
) : RecyclerView.Adapter<ReservaAdapter.ReservaViewHolder>() {

    inner class ReservaViewHolder(private val binding: ItemReservaBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(reserva: ReservaResponse) {
            // A booking with no nested motorhome still binds; the model text and the price fall
            // back below.
            binding.tvModelo.text = reserva.autocaravana?.modelo ?: "Modelo no disponible"

            // Mostrar fechas con manejo seguro
            val fechaInicioFormatted = formatFecha(reserva.fecha_inicio)
            val fechaFinFormatted = formatFecha(reserva.fecha_fin)
            binding.tvFechas.text = "Inicio: $fechaInicioFormatted - Fin: $fechaFinFormatted"

            // Manejar precio_por_dia que puede ser null
            val precioPorDia = reserva.autocaravana?.precio_por_dia ?: "0.00"
            // The fallback is the string "0.00", because precio_por_dia is itself a string.
            binding.tvPrecio.text = "Precio: $precioPorDia€/día"

            // Mostrar estado de pago
            val estadoPago = if (reserva.pago_realizado) "Pagado" else "Pendiente"
            val colorPago = if (reserva.pago_realizado) {
                ContextCompat.getColor(binding.root.context, R.color.verde_pagado)
            } else {
                ContextCompat.getColor(binding.root.context, R.color.rojo_pendiente)
            }

            // Configurar Listener
            binding.root.setOnLongClickListener() {
                onLongClick(reserva)
                // Returning true consumes the long press.
                true
            }

            binding.tvEstadoPago.text = "Estado: $estadoPago"
            binding.tvEstadoPago.setTextColor(colorPago)

            // Calcular y mostrar el total
            calcularYMostrarTotal(reserva)
        }

        // Función auxiliar para formatear fechas con manejo de errores
        private fun formatFecha(fecha: String?): String {
            return try {
                // take(10) keeps only a leading yyyy-MM-dd part, so a timestamp with a time suffix
                // still parses. A null date yields "Fecha no disponible", and text that LocalDate
                // cannot parse yields "Fecha inválida".
                fecha?.take(10)?.let {
                    val localDate = java.time.LocalDate.parse(it)
                    localDate.format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy"))
                } ?: "Fecha no disponible"
            } catch (e: Exception) {
                "Fecha inválida"
            }
        }

        private fun calcularYMostrarTotal(reserva: ReservaResponse) {
            try {
                // A null date reaches LocalDate.parse as null and throws, which lands in the catch
                // as "Error en cálculo".
                val fechaInicio = java.time.LocalDate.parse(reserva.fecha_inicio?.take(10))
                val fechaFin = java.time.LocalDate.parse(reserva.fecha_fin?.take(10))
                // The end day is exclusive, so a start on day 1 and an end on day 4 gives 3 days,
                // and equal dates give 0.
                val dias = java.time.temporal.ChronoUnit.DAYS.between(fechaInicio, fechaFin)
                val precioPorDia = reserva.autocaravana?.precio_por_dia?.toDouble() ?: 0.0

                // Validar días y precio por día
                if (dias <= 0) {
                    binding.tvTotal.text = "Fechas inválidas"
                    return
                }
                if (precioPorDia <= 0.0) {
                    binding.tvTotal.text = "Precio no disponible"
                    return
                }

                // Calcular y mostrar el total
                val total = dias * precioPorDia
                // Three days at 45.5 gives 136.5, shown with two decimals. String.format uses the
                // default locale, so the decimal separator may be a comma.
                binding.tvTotal.text = "Total: ${String.format("%.2f", total)}€" // Formatear a 2 decimales

            } catch (e: Exception) {
                binding.tvTotal.text = "Error en cálculo" // Mostrar mensaje de error
            }
        }    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReservaViewHolder {
        val binding = ItemReservaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReservaViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ReservaViewHolder, position: Int) {
        holder.bind(reservas[position])
    }

    override fun getItemCount(): Int = reservas.size

    // Método para actualizar los datos
    fun updateData(nuevasReservas: List<ReservaResponse>) {
        reservas = nuevasReservas // Actualizar la lista interna
        notifyDataSetChanged()  // Notificar al adaptador que los datos han cambiado
    }

    // método para obtener la reserva actual
    fun getReservaAt(position: Int): ReservaResponse {
        return reservas[position]
    }

    //  método para eliminar una reserva
    fun removeReservaAt(position: Int) {
        // The stored list is read-only, so a mutable copy minus the item replaces it. An
        // out-of-range position throws.
        reservas = reservas.toMutableList().apply { removeAt(position) }
        // Only the removed row is animated out and later rows shift up. Bound listeners capture
        // the booking object, not its position, so they stay correct.
        notifyItemRemoved(position)
    }

}
