/*
 * Tests the rules below the screens. fila binds one ReservaResponse through ReservaAdapter with no
 * activity, so rows with a paid state, unreadable or null dates, equal dates or no motorhome can
 * be built directly. The other tests call the view models directly and read their LiveData after
 * waitUntil. They cover a missing session, an unknown booking id, a stopped backend and a refused
 * search.
 */
package hlc.tp06.autocaravanas

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import hlc.tp06.autocaravanas.adapter.ReservaAdapter
import hlc.tp06.autocaravanas.model.ReservaRequest
import hlc.tp06.autocaravanas.model.ReservaResponse
import hlc.tp06.autocaravanas.repository.AutocaravanaRepository
import hlc.tp06.autocaravanas.repository.ReservaRepository
import hlc.tp06.autocaravanas.util.SharedPreferencesManager
import hlc.tp06.autocaravanas.viewmodel.AutocaravanaViewModel
import hlc.tp06.autocaravanas.viewmodel.ReservasViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules that booking rests on: the booking row's branches and the view models' errors. */
@RunWith(RobolectricTestRunner::class)
class RulesTest : BackendTest() {
    /**
     * Creates and binds the holder for position 0, with a plain FrameLayout as parent and a no-op
     * click callback, and returns the bound row.
     */
    private fun fila(reserva: ReservaResponse): View {
        val adapter = ReservaAdapter(listOf(reserva)) {}
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, 0)
        return holder.itemView
    }

    private fun reserva(inicio: String?, fin: String?, pagada: Boolean = false, conAutocaravana: Boolean = true) =
        ReservaResponse(1, 1, 1, inicio, fin, pagada, "0.00", null, null, catalogo().first().takeIf { conAutocaravana })

    @Test
    fun reservaRowShowsDatesPaymentAndTotalBranches() {
        // A date-time start must still show as 10/01/2027. The total comes from the dates and the
        // price: 10 to 13 January gives 3 days × price.
        val pagada = fila(reserva("2027-01-10T00:00:00Z", "2027-01-13", pagada = true))
        assertEquals("Inicio: 10/01/2027 - Fin: 13/01/2027", text(pagada, R.id.tvFechas))
        assertEquals("Estado: Pagado", text(pagada, R.id.tvEstadoPago))
        assertEquals(ContextCompat.getColor(context, R.color.verde_pagado), pagada.findViewById<TextView>(R.id.tvEstadoPago).currentTextColor)
        assertEquals("Total: ${"%.2f".format(3 * catalogo().first().precio_por_dia.toDouble())}€", text(pagada, R.id.tvTotal))

        // A null start and an end in dd/MM/yyyy each give their own text, and no total can be
        // worked out.
        val sinFechas = fila(reserva(null, "10/01/2027"))
        assertEquals("Inicio: Fecha no disponible - Fin: Fecha inválida", text(sinFechas, R.id.tvFechas))
        assertEquals("Error en cálculo", text(sinFechas, R.id.tvTotal))

        // Equal dates give 0 days, which the row reports as invalid instead of showing a total.
        assertEquals("Fechas inválidas", text(fila(reserva("2027-01-13", "2027-01-13")), R.id.tvTotal))

        val sinAutocaravana = fila(reserva("2027-01-10", "2027-01-13", conAutocaravana = false))
        assertEquals("Modelo no disponible", text(sinAutocaravana, R.id.tvModelo))
        assertEquals("Precio: 0.00€/día", text(sinAutocaravana, R.id.tvPrecio))
        assertEquals("Precio no disponible", text(sinAutocaravana, R.id.tvTotal))
    }

    @Test
    fun reservasViewModelReportsEachFailure() {
        // sesion() has not run yet, so loading is expected to fail with 401 in the text.
        val sinSesion = ReservasViewModel(ReservaRepository(context))
        sinSesion.cargarReservas()
        waitUntil { sinSesion.error.value != null }
        assertEquals("Error al cargar reservas: 401", sinSesion.error.value)

        sesion()
        val request = ReservaRequest(1, hoy.plusDays(3).toString(), hoy.plusDays(5).toString())
        val ajena = ReservasViewModel(ReservaRepository(context))
        ajena.cancelarReserva(99)
        waitUntil { ajena.error.value != null }
        assertEquals("Error al cancelar reserva: 404", ajena.error.value)
        ajena.actualizarReserva(99, request)
        // error still holds the cancel message, so the wait is for it to change, not for it to
        // become non-null.
        waitUntil { ajena.error.value != "Error al cancelar reserva: 404" }
        assertEquals("Error al actualizar: 404", ajena.error.value)

        // With the backend stopped, no HTTP status comes back and the error is the connection one;
        // startBackend then restores the backend.
        stopBackend()
        val sinServidor = ReservasViewModel(ReservaRepository(context))
        sinServidor.actualizarReserva(1, request)
        waitUntil { sinServidor.error.value != null }
        assertEquals("Error de conexión", sinServidor.error.value)
        startBackend()
    }

    @Test
    fun failedSearchKeepsTheLastListAndSetsTheError() {
        sesion()
        val viewModel = AutocaravanaViewModel(AutocaravanaRepository(context))
        viewModel.getAutocaravanasDisponibles(hoy.plusDays(3).toString(), hoy.plusDays(10).toString())
        waitUntil { viewModel.autocaravanas.value != null }
        val lista = viewModel.autocaravanas.value

        // Swapped dates make the search fail. assertSame checks that the earlier list object is
        // kept, and the stored token must survive.
        viewModel.getAutocaravanasDisponibles(hoy.plusDays(10).toString(), hoy.plusDays(3).toString())
        waitUntil { viewModel.error.value != null }
        assertSame(lista, viewModel.autocaravanas.value)
        assertNotNull(SharedPreferencesManager(context).getToken())
    }
}
