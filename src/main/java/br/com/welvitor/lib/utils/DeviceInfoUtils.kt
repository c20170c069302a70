package br.com.welvitor.lib.utils

import android.os.Build

object DeviceInfoUtils {
    /**
     * Manufacturer and model, e.g. "samsung SM-A515F"; the model alone when it already starts
     * with the manufacturer.
     */
    @JvmStatic
    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER.orEmpty()
        val model = Build.MODEL.orEmpty()
        return if (model.startsWith(manufacturer, ignoreCase = true)) model else "$manufacturer $model"
    }
}
