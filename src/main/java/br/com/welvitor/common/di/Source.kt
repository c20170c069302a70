/*
 * Names for @Named qualifiers; the release UserApi and UserRepository bindings are tagged
 * SOURCE_RELEASE.
 */
package br.com.welvitor.common.di

object Source {
    const val SOURCE_MOCK = "mock"
    const val SOURCE_RELEASE = "release"
}
