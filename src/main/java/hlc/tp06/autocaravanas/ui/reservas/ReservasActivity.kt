/*
 * Shows the user's reservations in a RecyclerView fed by a ReservasViewModel, which is built from
 * a ReservaRepository through a factory. The view model's reservas LiveData pushes each list into
 * the adapter, and its error LiveData becomes a toast. Loading starts only when a stored token is
 * present. Tapping a row asks whether to modify it and opens NuevaReservaActivity through a result
 * launcher that reloads on RESULT_OK. Swiping a row asks whether to cancel it, and answering "No"
 * puts the row back. The floating button opens AutocaravanasActivity.
 */
package hlc.tp06.autocaravanas.ui.reservas

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import hlc.tp06.autocaravanas.R
import hlc.tp06.autocaravanas.adapter.ReservaAdapter
import hlc.tp06.autocaravanas.databinding.ActivityReservasBinding
import hlc.tp06.autocaravanas.repository.ReservaRepository
import hlc.tp06.autocaravanas.ui.caravana.AutocaravanasActivity
import hlc.tp06.autocaravanas.util.SharedPreferencesManager
import hlc.tp06.autocaravanas.viewmodel.ReservasViewModel
import hlc.tp06.autocaravanas.viewmodel.ReservasViewModelFactory

class ReservasActivity : AppCompatActivity() {
    private lateinit var binding: ActivityReservasBinding
    private lateinit var viewModel: ReservasViewModel
    private lateinit var sharedPreferences: SharedPreferencesManager
    private lateinit var adapter: ReservaAdapter

    // NuevaReservaActivity answers RESULT_OK after an update, and the list is then reloaded.
    private val editarReserva = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) viewModel.cargarReservas()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityReservasBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        with(binding){

            val repository = ReservaRepository(this@ReservasActivity)
            val factory = ReservasViewModelFactory(repository)
            // ViewModelProvider returns the existing view model after a configuration change, so
            // the factory and its repository only matter on first creation.
            viewModel = ViewModelProvider(this@ReservasActivity, factory)[ReservasViewModel::class.java]
            sharedPreferences = SharedPreferencesManager(this@ReservasActivity)
            val token = sharedPreferences.getToken()

            // This assigns the lateinit adapter, which the reservas observer below uses, so it has
            // to come before the observers.
            setupRecyclerView()

            viewModel.reservas.observe(this@ReservasActivity) { listaReservas ->
                adapter.updateData(listaReservas)
            }

            // Each successful load clears the error to null, which has no text to show.
            viewModel.error.observe(this@ReservasActivity) { mensajeError ->
                mensajeError?.let { Toast.makeText(this@ReservasActivity, it, Toast.LENGTH_SHORT).show() }
            }

            // Both null and "" count as missing. In that case nothing is loaded, and the list
            // stays at the empty list the adapter was created with.
            if (!token.isNullOrEmpty()) {
                viewModel.cargarReservas() // Carga inicial de reservas
            } else {
                Toast.makeText(this@ReservasActivity, "No se encontró token", Toast.LENGTH_SHORT).show()
            }

            binding.fabNuevaReserva.setOnClickListener {
                // The tint is set to white on every click, before the navigation starts.
                binding.fabNuevaReserva.imageTintList = ColorStateList.valueOf(Color.WHITE)
                val intent = Intent(this@ReservasActivity, AutocaravanasActivity::class.java)
                startActivity(intent)
            }

        }


    }

    private fun setupRecyclerView() {
        // The adapter starts empty; rows arrive only through updateData from the reservas
        // observer.
        adapter = ReservaAdapter(emptyList()) { reserva ->
            // Manejar clic
            AlertDialog.Builder(this)
                .setTitle("Modificar reserva")
                .setMessage("¿Deseas modificar la reserva de ${reserva.autocaravana?.modelo} ?")
                .setPositiveButton("Sí") { _, _ ->
                    val intent = Intent(this, NuevaReservaActivity::class.java)
                    intent.putExtra("RESERVA_EXISTENTE", reserva)
                    // The edit is started through editarReserva rather than startActivity, so a
                    // RESULT_OK answer triggers cargarReservas.
                    editarReserva.launch(intent)
                }
                .setNegativeButton("No", null)
                .show()

        }

        binding.recyclerViewReservas.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewReservas.adapter = adapter


        // A drag flag of 0 turns off reordering, which is why onMove returns false; swipes are
        // accepted both left and right.
        val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
            0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        ) {
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // The position is kept so the "No" branch can redraw the same row after the dialog
                // closes.
                val position = viewHolder.adapterPosition
                val reserva = adapter.getReservaAt(position)

                // setCancelable(false) forces the user to pick an answer. Otherwise, dismissing
                // the dialog would leave the swiped row hidden with nothing to restore it.
                AlertDialog.Builder(this@ReservasActivity)
                    .setTitle("Cancelar reserva")
                    .setMessage("¿Deseas cancelar la reserva con ID ${reserva.id}?")
                    .setPositiveButton("Sí") { _, _ ->
                        viewModel.cancelarReserva(reserva.id)
                    }
                    .setNegativeButton("No") { _, _ ->
                        adapter.notifyItemChanged(position)
                    }
                    .setCancelable(false)
                    .show()
            }
        })

        itemTouchHelper.attachToRecyclerView(binding.recyclerViewReservas)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the exit item is handled here; any other item goes to the default handling.
        if(item.itemId == R.id.menu_exit){
            finish()
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
