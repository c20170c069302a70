package br.com.welvitor.data.model.cache

data class City(val name: String, val district: String) {
    override fun toString(): String = "$name - $district"

    companion object {
        fun fromString(city: String): City? {
            val list = city.split("-")
            // The last hyphen separates the district: "Recife - PE" gives City("Recife", "PE"), and
            // "Embu-Guaçu - SP" gives City("Embu-Guaçu", "SP"), as toString wrote it.
            if (list.size < 2) return null
            return City(list.dropLast(1).joinToString("-").trim(), list.last().trim())
        }
    }
}
