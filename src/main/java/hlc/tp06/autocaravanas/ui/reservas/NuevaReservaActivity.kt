/*
 * Lets the user create a new camper reservation or edit an existing one, and shows the price for
 * the chosen dates. onCreate reads the intent first. An existing reservation switches the screen
 * to edit mode; otherwise it needs a camper and two date strings, and the screen closes if any is
 * missing. Date pickers rewrite fechaInicio and fechaFin and recompute the duration and total. The
 * confirm button validates the dates, asks for confirmation, then sends a ReservaRequest to the
 * ViewModel. LiveData observers react to the outcome by closing the screen, opening the
 * reservations list or showing an error. Dates are kept as yyyy-MM-dd strings and turned into
 * dd/MM/yyyy only for display.
 */
package hlc.tp06.autocaravanas.ui.reservas

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import hlc.tp06.autocaravanas.R
import hlc.tp06.autocaravanas.databinding.ActivityNuevaReservaBinding
import hlc.tp06.autocaravanas.model.AutocaravanaResponse
import hlc.tp06.autocaravanas.model.ReservaRequest
import hlc.tp06.autocaravanas.model.ReservaResponse
import hlc.tp06.autocaravanas.repository.ReservaRepository
import hlc.tp06.autocaravanas.viewmodel.ReservasViewModel
import hlc.tp06.autocaravanas.viewmodel.ReservasViewModelFactory
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

class NuevaReservaActivity : AppCompatActivity() {

    private lateinit var binding: ActivityNuevaReservaBinding
    private lateinit var viewModel: ReservasViewModel
    /**
     * Supplies the id sent to the API and the daily price used in every total. In edit mode it is
     * taken from the existing reservation instead of the intent.
     */
    private var autocaravana: AutocaravanaResponse? = null
    private var reservaExistente: ReservaResponse? = null
    /**
     * Both dates are assigned in obtenerDatosIntent before any other method reads them. Reading
     * one earlier throws UninitializedPropertyAccessException, so the call order in onCreate
     * matters.
     */
    private lateinit var fechaInicio: String
    private lateinit var fechaFin: String
    private var modoEdicion: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNuevaReservaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        // Verificar si estamos en modo edición
        reservaExistente = intent.getParcelableExtra("RESERVA_EXISTENTE")
        // Edit mode depends only on whether the RESERVA_EXISTENTE extra is present.
        modoEdicion = reservaExistente != null

        if (modoEdicion) {
            title = "Editar Reserva"
            binding.btnConfirmar.text = "Actualizar Reserva"
        } else {
            supportActionBar?.title = "Haz tu Reserva!"
            binding.btnConfirmar.text = "Confirmar Reserva"
        }

        // Inicializar ViewModel
        val repository = ReservaRepository(this)
        val factory = ReservasViewModelFactory(repository)
        // The factory is needed because the ViewModel takes the repository as a constructor
        // argument. The provider keeps the same instance across configuration changes.
        viewModel = ViewModelProvider(this, factory)[ReservasViewModel::class.java]

        // Obtener datos
        if (!obtenerDatosIntent()) {
            // Closing here and returning skips configurarUI and the listeners, which would
            // otherwise read unassigned dates.
            finish()
            return
        }

        configurarUI()
        configurarObservadores()

        binding.btnConfirmar.setOnClickListener {
            confirmarReserva()
        }
    }

    /**
     * Returns false after a toast when required data is missing. In edit mode it also fills the
     * fields from the reservation. configurarUI runs afterwards and rewrites the same fields, so
     * the total on screen becomes days times daily price rather than precio_total.
     */
    private fun obtenerDatosIntent(): Boolean {
        if (modoEdicion) {
            reservaExistente?.let {
                autocaravana = it.autocaravana
                // take(10) keeps only the yyyy-MM-dd part when the value carries a time portion.
                fechaInicio = it.fecha_inicio.toString().take(10)
                fechaFin = it.fecha_fin.toString().take(10)

                // Poblar datos en modo edición
                binding.editPrecio.setText("${autocaravana?.precio_por_dia} €")
                binding.editFechaInicio.setText(formatFecha(fechaInicio))
                binding.editFechaFin.setText(formatFecha(fechaFin))
                binding.textModelo.setText(it.autocaravana?.modelo)
                binding.editTotal.setText(it.precio_total.toString())
                // DAYS.between counts nights, so an end date one day after the start gives 1.
                val dias = ChronoUnit.DAYS.between(
                    LocalDate.parse(fechaInicio),
                    LocalDate.parse(fechaFin)
                )
                binding.editDuracion.setText("$dias Dias")
            } ?: run {
                Toast.makeText(this, "Error: Reserva no especificada", Toast.LENGTH_SHORT).show()
                return false
            }
        } else {
            autocaravana = intent.getParcelableExtra("AUTOCARAVANA")
            // A missing extra becomes an empty string, which the isEmpty checks below reject.
            fechaInicio = intent.getStringExtra("FECHA_INICIO") ?: ""
            fechaFin = intent.getStringExtra("FECHA_FIN") ?: ""

            if (autocaravana == null) {
                Toast.makeText(this, "Error: Autocaravana no especificada", Toast.LENGTH_SHORT).show()
                return false
            }
            if (fechaInicio.isEmpty()) {
                Toast.makeText(this, "Error: Fecha inicio no especificada", Toast.LENGTH_SHORT).show()
                return false
            }
            if (fechaFin.isEmpty()) {
                Toast.makeText(this, "Error: Fecha fin no especificada", Toast.LENGTH_SHORT).show()
                return false
            }
        }
        return true
    }

    private fun configurarUI() {
        // Mostrar datos de la autocaravana
        autocaravana?.let {
            binding.textModelo.text = it.modelo

            binding.editPrecio.setText("${it.precio_por_dia} €")

            // Mostrar fechas formateadas
            with(binding) {
                editFechaInicio.setText(formatFecha(fechaInicio))
                editFechaFin.setText(formatFecha(fechaFin))

                // Calcular días y total
                try {
                    val inicio = LocalDate.parse(fechaInicio.take(10))
                    val fin = LocalDate.parse(fechaFin.take(10))
                    val dias = ChronoUnit.DAYS.between(inicio, fin)
                    // Example: a daily price of 50 over 3 days gives 150.0, shown as "150.00 €".
                    // String.format uses the default locale, so the decimal separator may be a
                    // comma.
                    val total = dias * it.precio_por_dia.toDouble()

                    editTotal.setText("${"%.2f".format(total)} €")
                    editDuracion.setText("$dias Dias")

                } catch (e: Exception) {
                    // On any parse failure only the total shows the error. The duration keeps
                    // whatever text it had before.
                    editTotal.setText("Error en cálculo")
                }
            }
        }

        binding.editFechaInicio.setOnClickListener {
            mostrarDatePicker(true)
        }

        binding.editFechaFin.setOnClickListener {
            mostrarDatePicker(false)
        }
    }

    private fun mostrarDatePicker(esFechaInicio: Boolean) {
        // The picker opens on the currently chosen date. DatePickerDialog months run from 0, hence
        // the -1 here and the +1 in the callback.
        val fechaActual = if (esFechaInicio) fechaInicio else fechaFin
        val (year, month, day) = try {
            LocalDate.parse(fechaActual.take(10)).let { date ->
                listOf(date.year, date.monthValue - 1, date.dayOfMonth)
            }
        } catch (e: Exception) {
            // When the stored date cannot be parsed, the start picker falls back to today and the
            // end picker to the day after the start.
            if (esFechaInicio) {
                LocalDate.now().let { date ->
                    listOf(date.year, date.monthValue - 1, date.dayOfMonth)
                }
            } else {
                LocalDate.parse(fechaInicio.take(10)).plusDays(1).let { date ->
                    listOf(date.year, date.monthValue - 1, date.dayOfMonth)
                }
            }
        }

        DatePickerDialog(
            this,
            { _, selectedYear, selectedMonth, selectedDay ->
                val fechaSeleccionada = LocalDate.of(selectedYear, selectedMonth + 1, selectedDay)
                val fechaFormateadaAPI = fechaSeleccionada.toString()
                val fechaFormateadaUI = formatFecha(fechaFormateadaAPI)

                if (esFechaInicio) {
                    fechaInicio = fechaFormateadaAPI
                    binding.editFechaInicio.setText(fechaFormateadaUI)

                    // Ajustar fecha fin si es anterior
                    val fechaFinActual = LocalDate.parse(fechaFin.take(10))
                    // Only an end strictly before the new start is moved, to start plus one day.
                    // An equal end stays as it is and is later rejected by validarFechas.
                    if (fechaFinActual.isBefore(fechaSeleccionada)) {
                        fechaFin = fechaSeleccionada.plusDays(1).toString()
                        binding.editFechaFin.setText(formatFecha(fechaFin))
                    }
                } else {
                    fechaFin = fechaFormateadaAPI
                    binding.editFechaFin.setText(fechaFormateadaUI)
                }
                recalcularTotal()
            },
            year,
            month,
            day
        ).apply {
            // minDate is in milliseconds: epoch day times DAY_IN_MILLIS gives midnight UTC of that
            // day. This blocks past start dates and end dates before the start.
            datePicker.minDate = if (esFechaInicio) {
                LocalDate.now().toEpochDay() * DateUtils.DAY_IN_MILLIS
            } else {
                LocalDate.parse(fechaInicio.take(10)).toEpochDay() * DateUtils.DAY_IN_MILLIS
            }
            show()
        }
    }

    /**
     * Repeats the calculation from configurarUI after each picker change. On failure it also
     * resets the duration to "--".
     */
    private fun recalcularTotal() {
        autocaravana?.let {
            try {
                val inicio = LocalDate.parse(fechaInicio.take(10))
                val fin = LocalDate.parse(fechaFin.take(10))
                val dias = ChronoUnit.DAYS.between(inicio, fin)
                val total = dias * it.precio_por_dia.toDouble()

                binding.editTotal.setText("${"%.2f".format(total)} €")
                binding.editDuracion.setText("$dias días")
            } catch (e: Exception) {
                binding.editTotal.setText("Error en cálculo")
                binding.editDuracion.setText("--")
            }
        }
    }

    /**
     * Converts yyyy-MM-dd, ignoring anything after the tenth character, into dd/MM/yyyy. When the
     * value cannot be parsed, it returns those first ten characters unchanged.
     */
    private fun formatFecha(fecha: String): String {
        return try {
            LocalDate.parse(fecha.take(10))
                .format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))
        } catch (e: Exception) {
            fecha.take(10)
        }
    }

    private fun configurarObservadores() {
        // Null emissions are ignored by all three observers. A successful update sets RESULT_OK
        // for a caller waiting on a result and closes the screen.
        viewModel.reservaActualizada.observe(this) { reserva ->
            if (reserva != null) {
                Toast.makeText(this, "Reserva actualizada con éxito", Toast.LENGTH_SHORT).show()
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
        viewModel.nuevaReserva.observe(this) { reserva ->
            reserva?.let { mostrarConfirmacion(it) }
        }

        viewModel.error.observe(this) { error ->
            error?.let { mostrarError(it) }
        }
    }

    private fun confirmarReserva() {
        // A failed validation has already shown its own toast, so the confirmation dialog is
        // simply not opened.
        if (!validarFechas(fechaInicio, fechaFin)) {
            return
        }

        // Mostrar diálogo de confirmación
        AlertDialog.Builder(this)
            .setTitle("Confirmar Reserva")
            .setMessage("¿Confirmar reserva de ${autocaravana?.modelo} del ${formatFecha(fechaInicio)} al ${formatFecha(fechaFin)}?")
            .setPositiveButton("Confirmar") { _, _ ->
                procederConReserva()
            }
            .setNegativeButton("Cancelar", null)
            .show()
    }

    // Validacion de fechas
    private fun validarFechas(fechaInicioStr: String, fechaFinStr: String): Boolean {
        // Validar formato de fecha
        if (!isValidDateFormat(fechaInicioStr) || !isValidDateFormat(fechaFinStr)) {
            Toast.makeText(this, "Formato inválido. Usa YYYY-MM-DD", Toast.LENGTH_SHORT).show()
            return false
        }

        // Checks run in order: format, start not in the past, then end strictly after start. The
        // first failure shows its toast and stops. The format check runs on the whole string, so a
        // value with anything after the date is rejected before parsing.
        try {
            val fechaInicio = LocalDate.parse(fechaInicioStr.take(10))
            val fechaFin = LocalDate.parse(fechaFinStr.take(10))
            val hoy = LocalDate.now()

            // Validar que fecha inicio no sea pasada
            if (fechaInicio.isBefore(hoy)) {
                Toast.makeText(this, "La fecha de inicio no puede ser pasada", Toast.LENGTH_SHORT).show()
                return false
            }

            // Validar que fechaFin sea posterior a fechaInicio
            if (!fechaFin.isAfter(fechaInicio)) {
                Toast.makeText(this, "La fecha fin debe ser posterior a la de inicio", Toast.LENGTH_SHORT).show()
                return false
            }

            return true
        } catch (e: Exception) {
            Toast.makeText(this, "Error al procesar fechas", Toast.LENGTH_SHORT).show()
            return false
        }
    }

    private fun isValidDateFormat(date: String): Boolean {
        // matches requires the whole string to fit the pattern. The pattern checks only shape, so
        // a month such as 13 passes here and then fails in LocalDate.parse, which lands in the
        // catch.
        return date.matches(Regex("\\d{4}-\\d{2}-\\d{2}"))
    }

    private fun procederConReserva() {
        // The request carries only the camper id and the two dates, never a price.
        autocaravana?.let { caravana ->
            // 1. Extraer solo la parte de fecha (YYYY-MM-DD)
            val fechaInicioLimpia = fechaInicio.take(10)
            val fechaFinLimpia = fechaFin.take(10)

            // 2. Crear objeto ReservaRequest con los campos correctos
            val reservaRequest = ReservaRequest(
                id_autocaravana = caravana.id,
                fecha_inicio = fechaInicioLimpia,
                fecha_fin = fechaFinLimpia
            )
            // 3. Lógica para modo edición vs creación
            if (modoEdicion) {
                // An update targets the existing reservation's id and uses the same request body
                // as a creation.
                reservaExistente?.let { reserva ->
                    viewModel.actualizarReserva(reserva.id, reservaRequest)
                }
            } else {
                // 4. Llamada al ViewModel
                viewModel.crearReserva(reservaRequest)
            }
        }
    }

    private fun mostrarConfirmacion(reserva: ReservaResponse) {
        Toast.makeText(this, "Reserva confirmada con éxito", Toast.LENGTH_SHORT).show()
        // Crear Intent con datos de confirmación
        val intent = Intent(this, ReservasActivity::class.java).apply {
            putExtra("RESERVA", reserva) // Objeto reserva completo
        }
        startActivity(intent)
        finish()
    }

    private fun mostrarError(mensaje: String) {
        val mensajeUsuario = when {
            // Server messages are mapped by exact, accent-free substring to friendlier text. Any
            // other message is shown as received.
            mensaje.contains("limite de 5 reservas futuras") ->
                "Has alcanzado el limite máximo de 5 reservas activas"
            mensaje.contains("no esta disponible") ->
                "La autocaravana ya no esta disponible para las fechas seleccionadas"
            else -> mensaje
        }

        AlertDialog.Builder(this)
            .setTitle("Error")
            .setMessage(mensajeUsuario)
            .setPositiveButton("Aceptar", null)
            .show()
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_exit -> {
                // The exit item closes this screen and then dispatches a back press as well.
                finish()
                onBackPressedDispatcher.onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }
}
