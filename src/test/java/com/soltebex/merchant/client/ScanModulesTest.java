package com.soltebex.merchant.client;

import static org.junit.Assert.assertEquals;

import com.soltebex.merchant.client.pda.PdaScanModule;
import com.soltebex.merchant.client.scan.ScanModule;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScanModulesTest {
  private final ReactHost host = new ReactHost();

  @Test
  public void scanModuleEmitsTrimmedScansUntilClosed() {
    ScanModule scanner = host.module("ScanModule");
    scanner.openScan(host.promise());
    host.scan(" 6901234567892 ");
    host.scan("  ");
    scanner.closeScan();
    host.scan("4006381333931");
    assertEquals(Arrays.asList("resolve: null", "event scanResult: 6901234567892"), host.seen);
  }

  @Test
  public void pdaScanModuleEmitsLengthBytesUntilClosed() {
    PdaScanModule scanner = host.module("PdaScanModule");
    scanner.openScan(host.promise());
    host.pdaScan("4006381333931XYZ", 13);
    host.pdaScan("123", 4);
    scanner.closeScan();
    host.pdaScan("6901234567892", 13);
    assertEquals(Arrays.asList("resolve: null", "event scanResult: 4006381333931"), host.seen);
  }
}
