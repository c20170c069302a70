package br.com.welvitor.data.model.cache

data class City(val name: String, val district: String) {
    override fun toString(): String = "$name - $district"

    companion object {
        fun fromString(city: String): City? {
            val list = city.split("-")
            // Splits on each hyphen: "Recife - PE" gives City("Recife", "PE"); parts after the
            // second are dropped.
            if (list.size < 2) return null
            return City(list[0].trim(), list[1].trim())
        }
    }
}
