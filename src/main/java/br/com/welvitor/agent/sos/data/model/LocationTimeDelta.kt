/*
 * Pairs a map position with elapsed time split into minutes, hours and days.
 */
package br.com.welvitor.agent.sos.data.model

import com.google.android.gms.maps.model.LatLng

data class LocationTimeDelta(
    val minutes: Long,
    val hours: Long,
    val days: Long,
    val position: LatLng
)
