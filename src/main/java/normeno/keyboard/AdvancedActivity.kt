package normeno.keyboard

import android.content.Intent
import android.os.Bundle
import app.ui.binding.AdvancedBinding

/** Profile's Advanced screen (advanced_layout): its one item opens the delete-account screen. */
class AdvancedActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = AdvancedBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        setToolbarInActivity(getString(R.string.advance_str))
        binding.toolbar.toolbar.setNavigationOnClickListener { finish() }
        binding.btnDelete.setOnClickListener { startActivity(Intent(this, DeleteAccountActivity::class.java)) }
    }
}
