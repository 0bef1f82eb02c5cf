/*
 * RecyclerView adapter that shows one row per motorhome (model, description, seats, daily price)
 * and reports taps to the caller. A tap passes the tapped item together with the adapter's current
 * start and end date strings. updateData and clearData swap the list and redraw every row.
 * updateFechas only changes the stored dates.
 */
package hlc.tp06.autocaravanas.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import hlc.tp06.autocaravanas.databinding.ItemAutocaravanaBinding
import hlc.tp06.autocaravanas.model.AutocaravanaResponse

class AutocaravanaAdapter(
    private var lista: List<AutocaravanaResponse>,
    private var fechaInicio: String = "",
    private var fechaFin: String = "",
    private val onItemClick: (AutocaravanaResponse, String, String) -> Unit
) : RecyclerView.Adapter<AutocaravanaAdapter.AutocaravanaViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AutocaravanaViewHolder {
        val binding = ItemAutocaravanaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AutocaravanaViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AutocaravanaViewHolder, position: Int) {
        val autocaravana = lista[position]
        val binding = holder.binding

        binding.textModelo.text = autocaravana.modelo
        binding.textDescripcion.text = autocaravana.descripcion
        binding.textPlazas.text = "Plazas: ${autocaravana.plazas}"
        binding.textPrecio.text = "Precio por día: ${autocaravana.precio_por_dia} €"

        // The lambda reads fechaInicio and fechaFin at tap time, not at bind time, so dates set
        // through updateFechas reach rows that are already on screen without any rebind.
        holder.itemView.setOnClickListener {
            onItemClick(autocaravana, fechaInicio, fechaFin)
        }
    }

    override fun getItemCount(): Int = lista.size

    fun updateData(nuevaLista: List<AutocaravanaResponse>) {
        lista = nuevaLista
        // The whole list is replaced, so every visible row is rebound rather than diffed.
        notifyDataSetChanged()
    }

    fun clearData() {
        lista = emptyList() // Borra todos los datos
        notifyDataSetChanged() // Notifica al RecyclerView que se han borrado los datos
    }

    /**
     * No notify call is needed here because nothing drawn depends on the dates; only the click
     * callback reads them.
     */
    fun updateFechas(nuevaFechaInicio: String, nuevaFechaFin: String) {
        fechaInicio = nuevaFechaInicio
        fechaFin = nuevaFechaFin
    }


    inner class AutocaravanaViewHolder(val binding: ItemAutocaravanaBinding) : RecyclerView.ViewHolder(binding.root)
}
