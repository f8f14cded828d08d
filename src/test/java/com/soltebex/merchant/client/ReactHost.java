package com.soltebex.merchant.client;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;

import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.robolectric.RuntimeEnvironment;

/** Plays React Native's part for the example and the tests: the context, the JS side and the printer. */
public class ReactHost {
  /** What the JS side saw: each emitted event and each settled promise, in order. */
  public final List<String> seen = new ArrayList<>();
  private final Map<String, NativeModule> modules = new HashMap<>();
  public final ReactApplicationContext context =
      new ReactApplicationContext(RuntimeEnvironment.getApplication()) {
        @Override
        public <T extends JavaScriptModule> T getJSModule(Class<T> type) {
          return type.cast((RCTDeviceEventEmitter) (event, data) -> see("event " + event + ": " + data));
        }
      };

  public ReactHost() {
    for (NativeModule module : new MerchantClientPackage().createNativeModules(context)) {
      modules.put(module.getName(), module);
    }
  }

  @SuppressWarnings("unchecked")
  public <T> T module(String name) {
    return (T) modules.get(name);
  }

  public Promise promise() {
    return (Promise) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Promise.class},
        (proxy, method, args) -> see(method.getName() + ": "
            + (args[0] instanceof Throwable ? ((Throwable) args[0]).getMessage() : args[0])));
  }

  public String last() {
    return seen.get(seen.size() - 1);
  }

  /** Sends the broadcasts of the two scanners as a device would, and lets the main looper deliver them. */
  public void scan(String value) {
    broadcast(new Intent("android.intent.action.SCANRESULT").putExtra("value", value));
  }

  public void pdaScan(String barcode, int length) {
    broadcast(new Intent("scan.rcv.message").putExtra("barocode", barcode.getBytes())
        .putExtra("length", length).putExtra("barcodeType", (byte) 11));
  }

  private void broadcast(Intent intent) {
    context.sendBroadcast(intent);
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The bytes that the printer received since the last call, in hex. */
  public String printed() throws Exception {
    InputStream sink = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:00:00:00:00:00")
        .createRfcommSocketToServiceRecord(UUID.randomUUID())).getOutputStreamSink();
    StringBuilder hex = new StringBuilder();
    for (int n = sink.available(); n > 0; n--) {
      hex.append(String.format("%02X ", sink.read()));
    }
    String result = hex.toString().trim();
    System.out.println("  printer received: " + result);
    return result;
  }

  private Object see(String line) {
    System.out.println("  " + line);
    seen.add(line);
    return null;
  }
}
