/*
 * Replaces the internal service object of the application context's WifiManager with a dynamic
 * proxy. The proxy forwards every call unchanged, and for getConnectionInfo it first logs a
 * warning whose attached Throwable carries the caller's stack. Only calls through that manager
 * instance are seen.
 */
package io.dcloud.H52B115D0.utils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Privacy audit for debug builds: logs, with the calling stack, every read of the Wi-Fi connection
 * info (where the MAC address comes from) made through the app's WifiManager.
 */
public class HookUtils {

    public static void hookMacAddress(final String tag, Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            // mService is the private field holding the IWifiManager object the manager calls
            // into; if it is missing, the lookup throws and lands in the catch below.
            Field serviceField = WifiManager.class.getDeclaredField("mService");
            serviceField.setAccessible(true);
            final Object service = serviceField.get(wifiManager);
            // A service that is already a proxy means the hook is in place, so a second call does
            // not wrap it twice.
            if (service == null || Proxy.isProxyClass(service.getClass())) {
                return;
            }
            Class<?> serviceInterface = Class.forName("android.net.wifi.IWifiManager");
            Object proxy = Proxy.newProxyInstance(serviceInterface.getClassLoader(),
                    new Class[]{serviceInterface}, new InvocationHandler() {
                        @Override
                        public Object invoke(Object p, Method method, Object[] args) throws Throwable {
                            if ("getConnectionInfo".equals(method.getName())) {
                                Log.w(tag, "the MAC address (Wi-Fi connection info) is read", new Throwable());
                            }
                            try {
                                return method.invoke(service, args);
                            } catch (InvocationTargetException e) {
                                // Unwraps the reflection wrapper so callers see the original
                                // exception, as they would without the proxy.
                                throw e.getCause();
                            }
                        }
                    });
            serviceField.set(wifiManager, proxy);
        } catch (Exception e) {
            // Any failure leaves the manager untouched and is only logged.
            Log.w(tag, "MAC address probe not installed: " + e);
        }
    }
}
