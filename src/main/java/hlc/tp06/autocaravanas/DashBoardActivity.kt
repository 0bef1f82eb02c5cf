/*
 * Landing screen after login or registration. It greets the user whose name was saved in
 * preferences, and its three buttons open the motorhome search, the user's bookings and an
 * external chat link. Its toolbar menu can close the screen.
 */
package hlc.tp06.autocaravanas

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import hlc.tp06.autocaravanas.databinding.ActivityDashBoardBinding
import hlc.tp06.autocaravanas.ui.caravana.AutocaravanasActivity
import hlc.tp06.autocaravanas.ui.reservas.ReservasActivity
import hlc.tp06.autocaravanas.util.Constants
import hlc.tp06.autocaravanas.util.SharedPreferencesManager

class DashBoardActivity : AppCompatActivity() {
    private lateinit var binding: ActivityDashBoardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityDashBoardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Making the toolbar the support action bar is what lets the menu built in
        // onCreateOptionsMenu appear in it.
        setSupportActionBar(binding.toolbar)

        binding.textBienvenida.text = "Bienvenido, ${SharedPreferencesManager(this).getUserName()}"

        binding.btnVerAutocaravanas.setOnClickListener {
            startActivity(Intent(this, AutocaravanasActivity::class.java))
        }
        binding.btnMisReservas.setOnClickListener {
            startActivity(Intent(this, ReservasActivity::class.java))
        }
        binding.btnWhatsapp.setOnClickListener {
            // ACTION_VIEW hands the URI to whichever installed app handles it.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/${Constants.WHATSAPP_NUMBER}")))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only menu_exit is handled here. finish() closes just this screen and leaves the saved
        // token and user in preferences.
        if (item.itemId == R.id.menu_exit) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
