/*
 * Lists violence categories, each tied to a string resource id; toStringWithContext turns a
 * category into display text via Context.getString, and CitizenAggressorDto keeps a list of them.
 */
package br.com.welvitor.agent.sos.data.model.sos

import android.content.Context
import br.com.belrifen.selectiondialog.ToStringWithContext
import br.com.welvitor.agent.sos.R

enum class ViolenceType(private val stringRes: Int) : ToStringWithContext {
    PHYSICAL(R.string.violence_type_physical),
    PSYCHOLOGICAL(R.string.violence_type_psychological),
    SEXUAL(R.string.violence_type_sexual),
    OTHER(R.string.violence_type_other);

    override fun toStringWithContext(context: Context): String = context.getString(stringRes)
}
