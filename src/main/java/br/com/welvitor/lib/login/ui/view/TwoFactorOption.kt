/*
 * A selectable row for one two-factor method: it inflates its layout into itself, fills the title
 * and text from string resources chosen by type, and reports taps to a callback. Call bind before
 * the row reacts to taps; isChecked only sets the radio button, so the caller tracks which row is
 * selected.
 */
package br.com.welvitor.lib.login.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import br.com.welvitor.lib.R
import br.com.welvitor.lib.databinding.TwoFactorOptionBinding
import br.com.welvitor.lib.login.core.TwoFactorAuthenticationType

class TwoFactorOption @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val binding = TwoFactorOptionBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(
        type: TwoFactorAuthenticationType,
        destination: String?,
        onSelected: (type: TwoFactorAuthenticationType) -> Unit
    ) {
        // Other types fall to the else branch and leave title and text unchanged, so a rebound row
        // keeps its earlier text.
        when (type) {
            TwoFactorAuthenticationType.TOTP -> {
                binding.title.text = context.getString(R.string.two_factor_title_totp)
                binding.text.text = context.getString(R.string.two_factor_text_totp)
            }
            TwoFactorAuthenticationType.EMAIL -> {
                binding.title.text = context.getString(R.string.two_factor_title_email)
                binding.text.text = context.getString(R.string.two_factor_text_email, destination)
            }
            TwoFactorAuthenticationType.SMS -> {
                binding.title.text = context.getString(R.string.two_factor_title_sms)
                binding.text.text = context.getString(R.string.two_factor_text_sms, destination)
            }
            else -> {
                // do nothing
            }
        }

        // Radio clicks are forwarded to the root, so tapping either runs the same onSelected call.
        binding.radio.setOnClickListener { binding.root.callOnClick() }
        binding.root.setOnClickListener { onSelected.invoke(type) }
    }

    fun isChecked(checked: Boolean) {
        binding.radio.isChecked = checked
    }
}
