/*
 * Contract for producing the current value of one setting, typed T.
 */
package io.rumors.reactnativesettings.handlers;

public interface SettingsHandler<T> {
    T getSetting();
}
