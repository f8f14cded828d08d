/*
 * Bridges a device scanner to JavaScript. openScan configures a ScanDevice and registers a
 * broadcast receiver for the scan action. Each scan that receiver gets is turned into a string and
 * emitted to JS as a "scanResult" event. closeScan unregisters the same receiver instance, so
 * scans are delivered only between an openScan and a closeScan.
 */
package com.soltebex.merchant.client.pda;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.device.ScanDevice;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class PdaScanModule extends ReactContextBaseJavaModule {
  private static final String SCAN_ACTION = "scan.rcv.message";
  private ScanDevice scanDevice;
  private String barcodeStr;

  /**
   * Drops any broadcast whose byte array is missing or whose length extra falls outside that
   * array. Otherwise it keeps only the first length bytes, decoded with the platform default
   * charset; for example, a 10-byte array with length 6 yields the string of its first 6 bytes.
   */
  private BroadcastReceiver mScanReceiver =new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      byte[]barocode=intent.getByteArrayExtra("barocode");
      int barocodelen=intent.getIntExtra("length", 0);
      if (barocode == null || barocodelen < 0 || barocodelen > barocode.length) {
        return;
      }
      byte  barcodeType=intent.getByteExtra("barcodeType",(byte) 0);
      Log.i("debug","----codetype--"+barcodeType);
      barcodeStr=new String(barocode,0,barocodelen);

      getReactApplicationContext()
          .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
          .emit("scanResult", barcodeStr);
    }
  };

  public PdaScanModule(ReactApplicationContext reactContext) {
    super(reactContext);

  }

  @Override
  public String getName() {
    return "PdaScanModule";
  }

  @ReactMethod
  public void openScan(Promise promise) {
    IntentFilter intFilter = new IntentFilter(SCAN_ACTION);

    try {
      scanDevice = new ScanDevice();
      scanDevice.setOutScanMode(0);
      scanDevice.setScanUnBeep();

      getReactApplicationContext().registerReceiver(mScanReceiver, intFilter);
      promise.resolve(null);
    } catch (Exception e) {
      promise.reject(e);
    }
  }

  @ReactMethod
  public void closeScan() {
    try {
      // Unregistering a receiver that is not registered throws, and the empty catch absorbs that,
      // so calling closeScan before openScan, or twice, does nothing.
      getReactApplicationContext().unregisterReceiver(mScanReceiver);
    } catch (Exception e) {}
  }
}
