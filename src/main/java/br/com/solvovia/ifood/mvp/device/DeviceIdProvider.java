/*
 * Abstraction for getting a device identifier string, so callers need not read Android settings
 * themselves.
 */
package br.com.solvovia.ifood.mvp.device;

public interface DeviceIdProvider {
    String getDeviceId();
}
