/*
 * Bundles the cached lookup lists and two feature flags into one object; every field has a
 * default, so an empty wrapper needs no arguments.
 */
package br.com.welvitor.data.model.cache

class CacheWrapper(
    val brandModels: List<BrandModel> = emptyList(),
    val cities: List<City> = emptyList(),
    val colors: List<Color> = emptyList(),
    val encounterActions: List<EncounterAction> = emptyList(),
    val types: List<Type> = emptyList(),
    val streets: List<Street> = emptyList(),
    val neighborhoods: List<Neighborhood> = emptyList(),
    val passwordComplexity:Boolean = true,
    val enableFindFace: Boolean = false
)
