/*
 * Carries the available second-factor channels (a TOTP flag plus an optional email and phone)
 * through Android Parcels. createFromParcel must read fields in the same order that writeToParcel
 * writes them.
 */
package br.com.welvitor.lib.login.core

import android.os.Parcel
import android.os.Parcelable

class TwoFactorTypes(val totp: Boolean = false, val email: String? = null, val phone: String? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel has no boolean write here, so true becomes 1 and false becomes 0.
        dest.writeInt(if (totp) 1 else 0)
        dest.writeString(email)
        dest.writeString(phone)
    }

    companion object CREATOR : Parcelable.Creator<TwoFactorTypes?> {
        override fun createFromParcel(parcel: Parcel): TwoFactorTypes {
            // Reads the flag, email and phone in write order, and any nonzero int counts as true.
            return TwoFactorTypes(parcel.readInt() != 0, parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<TwoFactorTypes?> {
            return arrayOfNulls(size)
        }
    }
}
