package normeno.keyboard

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import app.screens.signOut
import app.ui.ErrorResult
import app.ui.LoadingState
import app.ui.SuccessResult
import app.ui.apiCallFlow
import app.ui.binding.DeleteAccountBinding
import kotlinx.coroutines.launch
import normeno.keyboard.composeUi.MainActivity

/**
 * The delete-account screen (delete_account_layout): Delete deletes the signed-in user's account on
 * the app's server (apiCallFlow), signs out and returns to the app's main screen; Cancel goes back.
 */
class DeleteAccountActivity : StoreBaseActivity() {
    private lateinit var binding: DeleteAccountBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeleteAccountBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        setToolbarInActivity(getString(R.string.delete_account))
        binding.toolbar.toolbar.setNavigationOnClickListener { finish() }
        binding.cancelBtn.setOnClickListener { finish() }
        binding.deleteBtn.setOnClickListener { deleteAccount() }
    }

    private fun deleteAccount() {
        lifecycleScope.launch {
            apiCallFlow(mSharedPrefs).collect { result ->
                binding.loader.visibility = if (result is LoadingState) View.VISIBLE else View.GONE
                binding.deleteBtn.isEnabled = result !is LoadingState
                if (result is SuccessResult) {
                    signOut(this@DeleteAccountActivity, mutableStateOf(false), mutableStateOf(false))
                    startActivity(Intent(this@DeleteAccountActivity, MainActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
                    finish()
                } else if (result is ErrorResult) {
                    Toast.makeText(this@DeleteAccountActivity, result.message ?: getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
