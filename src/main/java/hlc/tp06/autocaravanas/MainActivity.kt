package hlc.tp06.autocaravanas

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import hlc.tp06.autocaravanas.databinding.ActivityMainBinding
import hlc.tp06.autocaravanas.model.AuthResponse
import hlc.tp06.autocaravanas.repository.AuthRepository
import hlc.tp06.autocaravanas.util.AuthResult
import hlc.tp06.autocaravanas.util.SharedPreferencesManager
import hlc.tp06.autocaravanas.viewmodel.AuthViewModel
import hlc.tp06.autocaravanas.viewmodel.AuthViewModelFactory

class MainActivity : AppCompatActivity() {
    /* hlc.tp06.autocaravanas.MainActivity
     * Pantalla de inicio de sesión, la que abre el lanzador. Desde aquí se va al registro.
     */
    private lateinit var binding: ActivityMainBinding
    private lateinit var viewModel: AuthViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this, AuthViewModelFactory(AuthRepository()))[AuthViewModel::class.java]
        viewModel.loginResult.observe(this) { mostrarResultado(it) }

        binding.loginBtn.setOnClickListener {
            viewModel.login(binding.email.text.toString().trim(), binding.password.text.toString())
        }

        binding.registerBtn.setOnClickListener {
            startActivity(Intent(this, RegisterActivity::class.java))
        }
    }
}

/* Resultado del login o del registro: si hay éxito guarda el token y el usuario y abre el panel;
 * si hay error muestra el mensaje del ViewModel.
 */
fun AppCompatActivity.mostrarResultado(result: AuthResult<AuthResponse>) {
    when (result) {
        is AuthResult.Success -> {
            val sharedPreferences = SharedPreferencesManager(this)
            sharedPreferences.saveAuthToken(result.data.token)
            with(result.data.user) { sharedPreferences.saveUserData(id, nombre, email, rol) }
            startActivity(Intent(this, DashBoardActivity::class.java))
            finish()
        }
        is AuthResult.Error -> Toast.makeText(this, result.message, Toast.LENGTH_SHORT).show()
        AuthResult.Loading -> Unit
    }
}
