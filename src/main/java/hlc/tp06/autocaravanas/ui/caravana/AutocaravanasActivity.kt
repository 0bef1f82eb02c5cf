/*
 * Shows a screen where the user picks a start and end date, checks them against the booking rules,
 * asks the view model for motorhomes free in that range and lists them. Results arrive through
 * LiveData observers that feed the adapter. Tapping a motorhome re-reads the date fields,
 * validates them again and opens NuevaReservaActivity with the motorhome and both dates. Every
 * lateinit field is set in onCreate, and the adapter must exist before the observers or any click
 * handler touch it.
 */
package hlc.tp06.autocaravanas.ui.caravana

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import hlc.tp06.autocaravanas.R
import hlc.tp06.autocaravanas.adapter.AutocaravanaAdapter
import hlc.tp06.autocaravanas.databinding.ActivityAutocaravanasBinding
import hlc.tp06.autocaravanas.repository.AutocaravanaRepository
import hlc.tp06.autocaravanas.ui.reservas.NuevaReservaActivity
import hlc.tp06.autocaravanas.util.SharedPreferencesManager
import hlc.tp06.autocaravanas.viewmodel.AutocaravanaViewModel
import hlc.tp06.autocaravanas.viewmodel.AutocaravanasViewModelFactory
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Locale

class AutocaravanasActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAutocaravanasBinding
    private lateinit var viewModel: AutocaravanaViewModel
    private lateinit var adapter: AutocaravanaAdapter
    private lateinit var sharedPreferences: SharedPreferencesManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityAutocaravanasBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        // Inicializar SharedPreferencesManager
        sharedPreferences = SharedPreferencesManager(this)

        val repository = AutocaravanaRepository(this)
        val viewModelFactory = AutocaravanasViewModelFactory(repository)
        // Getting the view model through ViewModelProvider with a factory lets it outlive
        // configuration changes while still receiving the repository.
        viewModel = ViewModelProvider(this, viewModelFactory).get(AutocaravanaViewModel::class.java)

        // This must run before observeViewModel and before any click, because both use the
        // lateinit adapter and would throw if it were still unset.
        setupRecyclerView()
        observeViewModel()


        binding.editTextFechaInicio.setOnClickListener {
            showDatePicker(true, null) { fecha ->
                binding.editTextFechaInicio.setText(fecha)
                // Resetear fecha fin si es anterior
                val fechaFin = binding.editTextFechaFin.text.toString()
                // Plain string comparison works because both dates are zero-padded yyyy-MM-dd, so
                // text order matches date order. For example, "2024-09-05" > "2024-08-30" clears
                // an end date that is now earlier than the start.
                if (fechaFin.isNotEmpty() && fecha > fechaFin) {
                    binding.editTextFechaFin.text.clear()
                }
            }
        }

        binding.editTextFechaFin.setOnClickListener {
            val fechaInicio = binding.editTextFechaInicio.text.toString()
            // The start date is required first because it becomes the end picker's minimum date.
            if (fechaInicio.isEmpty()) {
                Toast.makeText(this, "Primero selecciona la fecha de inicio", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            showDatePicker(false, fechaInicio) { fecha ->
                binding.editTextFechaFin.setText(fecha)
            }
        }

        binding.btnBuscar.setOnClickListener {
            // The list is cleared before validating, so results from an earlier search do not stay
            // visible when the new dates are rejected.
            adapter.clearData()
            val fechaInicioStr = binding.editTextFechaInicio.text.toString().trim()
            val fechaFinStr = binding.editTextFechaFin.text.toString().trim()

            if (validarFechas(fechaInicioStr, fechaFinStr)) {
                val token = sharedPreferences.getToken()
                // The token is only checked for presence here. The search call itself receives
                // just the two dates.
                if (!token.isNullOrEmpty()) {
                    viewModel.getAutocaravanasDisponibles(fechaInicioStr, fechaFinStr)
                } else {
                    Toast.makeText(this, "Token no encontrado", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun observeViewModel() {

        viewModel.autocaravanas.observe(this) { lista ->

            if (lista.isEmpty()) {
                adapter.clearData()
                Toast.makeText(this, "No se encontraron autocaravanas disponibles", Toast.LENGTH_SHORT).show()

            } else adapter.updateData(lista)
        }

        viewModel.error.observe(this) { errorMensaje ->
            Toast.makeText(this, errorMensaje, Toast.LENGTH_SHORT).show()
        }


    }

    /**
     * The dialog always opens on today's date. DatePickerDialog reports months from 0, so the
     * callback adds 1 before formatting, turning month 6 into "07".
     */
    private fun showDatePicker(isStartDate: Boolean, minDate: String?, onDateSelected: (String) -> Unit) {
        val calendar = Calendar.getInstance()

        // minDate must be ISO yyyy-MM-dd for LocalDate.parse. Calendar months are also 0-based, so
        // 1 is subtracted. The time of day keeps the current clock time.
        val minDateCalendar = minDate?.let {
            val minDate = LocalDate.parse(it)
            Calendar.getInstance().apply {
                set(minDate.year, minDate.monthValue - 1, minDate.dayOfMonth)
            }
        }

        val datePicker = DatePickerDialog(
            this,
            { _, year, month, dayOfMonth ->
                val fechaFormateada = String.format(Locale.ROOT, "%04d-%02d-%02d", year, month + 1, dayOfMonth)
                onDateSelected(fechaFormateada)
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )

        if (isStartDate) {
            // Para fecha inicio: no permitir pasado
            datePicker.datePicker.minDate = System.currentTimeMillis() - 1000
        }

        // When both branches apply, this assignment wins. In practice the start picker passes null
        // and the end picker passes false, so only one runs. The end picker's minimum equals the
        // start date itself, so the same day can be picked and is only rejected later by
        // validarFechas.
        minDateCalendar?.let {
            datePicker.datePicker.minDate = it.timeInMillis
        }

        datePicker.show()
    }

    /**
     * Returns at the first failing rule, showing its message, so later rules are not checked.
     * Example: start 2024-07-10 and end 2024-07-15 passes rules 1 to 3 (5 days) but fails rule 4.
     * A well-shaped but impossible date such as 2024-13-40 passes the regex, then LocalDate.parse
     * throws and the catch rejects it.
     */
    private fun validarFechas(fechaInicioStr: String, fechaFinStr: String): Boolean {
        // Validar formato
        if (!isValidDateFormat(fechaInicioStr) || !isValidDateFormat(fechaFinStr)) {
            Toast.makeText(this, "Formato inválido. Usa YYYY-MM-DD", Toast.LENGTH_SHORT).show()
            return false
        }

        try {
            val fechaInicio = LocalDate.parse(fechaInicioStr)
            val fechaFin = LocalDate.parse(fechaFinStr)
            val hoy = LocalDate.now()

            // 1. Fecha inicio no puede ser pasada
            if (fechaInicio.isBefore(hoy)) {
                Toast.makeText(this, "La fecha de inicio no puede ser pasada", Toast.LENGTH_SHORT).show()
                return false
            }

            // 2. Fecha fin debe ser posterior a fecha inicio
            if (!fechaFin.isAfter(fechaInicio)) {
                Toast.makeText(this, "La fecha fin debe ser posterior a la de inicio", Toast.LENGTH_SHORT).show()
                return false
            }

            // 3. Mínimo 2 días de reserva
            val dias = ChronoUnit.DAYS.between(fechaInicio, fechaFin)
            if (dias < 2) {
                Toast.makeText(this, "La reserva debe ser de al menos 2 días", Toast.LENGTH_SHORT).show()
                return false
            }

            // 4. En julio y agosto mínimo 7 días
            if (fechaInicio.monthValue in 7..8 && dias < 7) {
                Toast.makeText(this, "En julio y agosto la reserva mínima es de 7 días", Toast.LENGTH_SHORT).show()
                return false
            }

            // 5. No permitir reservas a más de 60 días
            val diasHastaReserva = ChronoUnit.DAYS.between(hoy, fechaInicio)

            if (diasHastaReserva > 60) {
                Toast.makeText(this, "No se puede reservar con más de 60 días de antelación", Toast.LENGTH_SHORT).show()
                return false
            }

            return true

        } catch (e: Exception) {
            Toast.makeText(this, "Error al procesar fechas: ${e.message}", Toast.LENGTH_SHORT).show()
            return false
        }
    }

    private fun isValidDateFormat(date: String): Boolean {
        // matches requires the whole string to fit, but it checks only the digit pattern, not that
        // the month or day exist.
        val regex = Regex("\\d{4}-\\d{2}-\\d{2}")
        return regex.matches(date)
    }

    private fun setupRecyclerView() {
        // Crear el adapter con el click listener
        adapter = AutocaravanaAdapter(emptyList(), "", "") { caravana, _, _ ->
            // Obtener las fechas introducidas
            val fechaInicioStr = binding.editTextFechaInicio.text.toString().trim()
            val fechaFinStr = binding.editTextFechaFin.text.toString().trim()

            // Validar que las fechas estén seleccionadas
            if (fechaInicioStr.isEmpty() || fechaFinStr.isEmpty()) {
                Toast.makeText(this, "Por favor selecciona ambas fechas primero", Toast.LENGTH_SHORT).show()
                return@AutocaravanaAdapter
            }

            // Validar fechas usando la función existente
            if (!validarFechas(fechaInicioStr, fechaFinStr)) {
                return@AutocaravanaAdapter
            }

            // Crear intent hacia NuevaReservaActivity
            val intent = Intent(this, NuevaReservaActivity::class.java).apply {
                // Passing the motorhome object as an extra requires its type to be Serializable or
                // Parcelable, whichever putExtra overload resolves here.
                putExtra("AUTOCARAVANA", caravana)
                putExtra("FECHA_INICIO", fechaInicioStr)
                putExtra("FECHA_FIN", fechaFinStr)
            }

            startActivity(intent)
        }

        binding.recyclerViewCaravanas.apply {
            layoutManager = LinearLayoutManager(this@AutocaravanasActivity)
            adapter = this@AutocaravanasActivity.adapter
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returning true makes the inflated menu appear in the toolbar.
        menuInflater.inflate(R.menu.menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true to mark the exit item as handled. Any other item falls through to the
        // default handling.
        return if (item.itemId == R.id.menu_exit) {
            finish()
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

}
