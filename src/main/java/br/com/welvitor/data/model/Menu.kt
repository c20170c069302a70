/*
 * Top-level menu: an ordered list of modules, which MenuOptions.userMenu builds.
 */
package br.com.welvitor.data.model

class Menu(
    val modules: List<Module>
)
