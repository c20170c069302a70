package br.com.welvitor.lib.ui.activity.enableapp

import android.content.Intent

import br.com.welvitor.lib.ui.activity.enableapp.model.Device

/**
 * Model class to represent possible events that can be emitted by the ViewModel in the enable app
 * flow.
 */
internal sealed class EnableAppEvent {
    /**
     * One of the app hosts is not properly configured
     */
    object ShowSetHostDialog : EnableAppEvent()

    /**
     * Some exception occurred while validating the phone.
     */
    object FailedToValidatePhone : EnableAppEvent()

    /**
     * Some exception occurred while enabling the app.
     */
    object FailedToEnableApp : EnableAppEvent()

    /**
     * There are no App associated to the created Device
     */
    object DeviceNotFound : EnableAppEvent()

    /**
     * Device has created, but is not full authorized yet.
     */
    object DeviceUnauthorized : EnableAppEvent()

    /**
     * User trying to enable the App on device, but don't properly filled the code.
     */
    object EmptyCode : EnableAppEvent()
    /**
     * User trying to configure the App on device, but don't properly filled the phone.
     */
    object EmptyPhone : EnableAppEvent()

    /**
     * User trying to enable the App on device, but the code is invalid.
     */
    object CodeInvalid : EnableAppEvent()

    /**
     * User trying to enable the App on device, but provided an code that is expired
     */
    object CodeExpired : EnableAppEvent()

    /**
     * Event expected to return the captured and verified phone number that consent was given.
     */
    object GetPhoneNumber : EnableAppEvent()

    /**
     * Event with an intent to start the consent flow to retrieve the phone number from the Sms
     */
    class StartSmsConsent(val intent: Intent) : EnableAppEvent()

    /**
     * Event to save information for the enabled app
     */
    class SaveEnableAppInfo(val device: Device, val baseUrl: String) : EnableAppEvent()
}
