/*
 * Listens for scan-result broadcasts between openScan and closeScan and emits each non-empty,
 * trimmed barcode string to JavaScript as a "scanResult" event.
 */
package com.soltebex.merchant.client.scan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class ScanModule extends ReactContextBaseJavaModule {
  private static final String SCAN_ACTION = "android.intent.action.SCANRESULT";

  /**
   * 扫描结果广播接收器
   */
  private BroadcastReceiver mScanReceiver = new BroadcastReceiver() {
    // The action check repeats the filter, so only SCAN_ACTION intents are handled. A missing
    // "value" extra becomes an empty string, and trimming also empties whitespace-only values, so
    // such scans produce no event.
    @Override
    public void onReceive(Context context, Intent intent) {
      if (!intent.getAction().equals(SCAN_ACTION)) {
        return;
      }

      String barcode = intent.getStringExtra("value");
      barcode = barcode == null ? "" : barcode.trim();

      intent.getIntExtra("type", 0);

      if (!TextUtils.isEmpty(barcode)) {
        getReactApplicationContext()
            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
            .emit("scanResult", barcode);
      }
    }
  };

  public ScanModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return "ScanModule";
  }

  @ReactMethod
  public void openScan(Promise promise) {
    IntentFilter scanMessageFilter = new IntentFilter();
    scanMessageFilter.addAction(SCAN_ACTION);

    try {
      // Each call registers the same receiver instance, and any exception from registration
      // reaches JS as a promise rejection instead of being thrown.
      getReactApplicationContext().registerReceiver(mScanReceiver, scanMessageFilter);
      promise.resolve(null);
    } catch (Exception e) {
      promise.reject(e);
    }
  }

  @ReactMethod
  public void closeScan() {
  try {
      // Unregistering when not registered throws, and the empty catch ignores it, so closeScan
      // without a prior openScan does nothing.
      getReactApplicationContext().unregisterReceiver(mScanReceiver);
    } catch (Exception e) {
    }
  }
}
