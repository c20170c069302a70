package br.com.welvitor.data.model.cache

/**
 * Cache entry kept in the offline backup; Gson fills it from the backup JSON by field name.
 */
data class Street(val id: Long, val name: String)
