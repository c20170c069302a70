package br.com.welvitor.lib.ui.activity.enableapp.exception

/**
 * The directory has no device of this app with the given phone ("device.not.found").
 */
class DeviceNotFoundException : RuntimeException("device.not.found")
