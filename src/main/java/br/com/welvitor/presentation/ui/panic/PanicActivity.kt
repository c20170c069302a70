/*
 * Runs the panic countdown screen, which ends in a phone call or a cancel. It shows the view
 * model's remaining seconds, routes the cancel button and back press to cancel(), and finishes on
 * its events: StartPanicMode dials any given number and returns RESULT_OK, while Exit returns
 * RESULT_CANCELED.
 */
package br.com.welvitor.presentation.ui.panic

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import br.com.welvitor.agent.databinding.ActivityPanicBinding

class PanicActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPanicBinding

    private val viewModel: PanicViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPanicBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.panicCancel.setOnClickListener {
            viewModel.cancel()
        }

        viewModel.remainingSeconds.observe(this) {
            onRemainingSeconds(it)
        }

        viewModel.event.observe(this) {
            onEvent(it)
        }

        // The enabled callback replaces the default finish, so leaving by back reports
        // RESULT_CANCELED through Exit.
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.cancel()
                }
            }
        )
    }

    private fun onRemainingSeconds(seconds: Int) {
        // Starts at 5, then shows 4 down to 0, one step per second.
        binding.panicCounter.text = seconds.toString()
    }

    private fun onEvent(event: PanicEvent) {
        when (event) {
            is PanicEvent.StartPanicMode -> {
                // Place a call only when a phone number is available
                event.phone?.takeIf {
                    it.isNotBlank()
                }?.let {
                    startActivity(
                        Intent(Intent.ACTION_CALL, Uri.parse("tel:$it"))
                    )
                }
                // Reported even when no call was placed, for a null or blank number.
                setResult(RESULT_OK)
                finish()
            }
            PanicEvent.Exit -> {
                setResult(RESULT_CANCELED)
                finish()
            }
        }
    }

}
