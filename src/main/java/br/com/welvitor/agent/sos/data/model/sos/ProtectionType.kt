/*
 * Lists protection types, each tied to a string resource id. toStringWithContext resolves the
 * label through the given Context, so the text comes from the app's resources for the current
 * configuration, not from the constant name.
 */
package br.com.welvitor.agent.sos.data.model.sos

import android.content.Context
import br.com.belrifen.selectiondialog.ToStringWithContext
import br.com.welvitor.agent.sos.R

enum class ProtectionType(private val stringRes: Int) : ToStringWithContext {
    ECA(R.string.protection_type_eca),
    ELDERLY_STATUTE(R.string.protection_type_elderly_state),
    MARIA_DA_PENHA(R.string.protection_type_maria_da_penha),
    ASSET(R.string.protection_type_asset),
    OTHER(R.string.protection_type_other);

    override fun toStringWithContext(context: Context): String = context.getString(stringRes)
}
