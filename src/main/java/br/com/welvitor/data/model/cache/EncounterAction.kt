/*
 * Holds an encounter action as an id and text that can be shown as a list item and passed through
 * a Parcel; the text serves as title and string form, with no subtitle.
 */
package br.com.welvitor.data.model.cache

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import br.com.welvitor.data.model.BaseListItem

data class EncounterAction(
    val id: Long,
    val text: String
) : Parcelable, BaseListItem {
    override fun describeContents(): Int = 0

    override fun getSubtitle(context: Context): Nothing? = null

    override val title get() = text

    override fun toString() = text

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(text)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EncounterAction> = Creator()
    }

    class Creator : Parcelable.Creator<EncounterAction> {
        /**
         * Reads in the order writeToParcel wrote, id then text; a null text throws.
         */
        override fun createFromParcel(source: Parcel) = EncounterAction(source.readLong(), source.readString()!!)

        override fun newArray(size: Int): Array<EncounterAction?> = arrayOfNulls(size)
    }
}
