/*
 * Registration form. Its button passes the name, email, password and confirmation to
 * AuthViewModel. registerResult is observed through the same mostrarResultado that the login
 * screen uses, so a successful sign-up saves the session and opens the dashboard at once.
 */
package hlc.tp06.autocaravanas

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import hlc.tp06.autocaravanas.databinding.ActivityRegisterBinding
import hlc.tp06.autocaravanas.repository.AuthRepository
import hlc.tp06.autocaravanas.viewmodel.AuthViewModel
import hlc.tp06.autocaravanas.viewmodel.AuthViewModelFactory

class RegisterActivity : AppCompatActivity() {
    private lateinit var binding: ActivityRegisterBinding
    private lateinit var viewModel: AuthViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this, AuthViewModelFactory(AuthRepository()))[AuthViewModel::class.java]
        viewModel.registerResult.observe(this) { mostrarResultado(it) }

        binding.register.setOnClickListener {
            // Name and email are trimmed, but both passwords go as typed, so spaces around them
            // count. This activity does not compare the two itself.
            viewModel.register(
                binding.nombre.text.toString().trim(),
                binding.email.text.toString().trim(),
                binding.password.text.toString(),
                binding.confirmPassword.text.toString()
            )
        }
    }
}
