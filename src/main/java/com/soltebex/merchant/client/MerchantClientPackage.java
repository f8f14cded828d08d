package com.soltebex.merchant.client;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.soltebex.merchant.client.pda.PdaScanModule;
import com.soltebex.merchant.client.printer.PrinterModule;
import com.soltebex.merchant.client.scan.ScanModule;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MerchantClientPackage implements ReactPackage {
  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    return Arrays.asList(new PrinterModule(reactContext), new ScanModule(reactContext),
        new PdaScanModule(reactContext));
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }
}
