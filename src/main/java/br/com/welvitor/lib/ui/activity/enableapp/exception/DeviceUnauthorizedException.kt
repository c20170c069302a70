package br.com.welvitor.lib.ui.activity.enableapp.exception

/**
 * The device exists but is not authorized yet ("device.unauthorized").
 */
class DeviceUnauthorizedException : RuntimeException("device.unauthorized")
