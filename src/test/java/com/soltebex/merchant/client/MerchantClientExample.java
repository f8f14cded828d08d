package com.soltebex.merchant.client;

import com.facebook.react.bridge.Promise;
import com.soltebex.merchant.client.pda.PdaScanModule;
import com.soltebex.merchant.client.printer.PrinterModule;
import com.soltebex.merchant.client.scan.ScanModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The example: calls every job as the JS side would, in a Robolectric phone. */
@RunWith(RobolectricTestRunner.class)
public class MerchantClientExample {
  @Test
  public void run() throws Exception {
    ReactHost host = new ReactHost();
    Promise js = host.promise();
    PrinterModule printer = host.module("PrinterModule");
    System.out.println("PrinterModule: connect, after a malformed address");
    printer.openDevice("not an address", js);
    printer.openDevice("00:11:22:33:AA:BB", js);
    System.out.println("PrinterModule: text with its settings, then an alignment out of range");
    printer.textSelectFontMagnifyTimes(2, 2, js);
    printer.textStandardModeAlignment(1, js);
    printer.systemSelectPrintMode(8, js);
    printer.systemSelectPaperType(0, js);
    printer.textPrint("小票 Receipt\n", js);
    printer.textStandardModeAlignment(3, js);
    host.printed();
    System.out.println("PrinterModule: EAN-13 barcode, readable line below");
    printer.barcodePrint1Dimension("6901234567892", 2, 3, 80, 0, 2, js);
    host.printed();
    System.out.println("PrinterModule: page mode");
    printer.pageModeClearBuffer(js);
    printer.pageModePrint(js);
    host.printed();
    System.out.println("PrinterModule: feed and cut");
    printer.systemFeedLine(3, js);
    printer.systemCutPaper(1, 0, js);
    host.printed();
    System.out.println("PrinterModule: close, close again, print when closed");
    printer.closeDevice(js);
    printer.closeDevice(js);
    printer.textPrint("closed", js);

    System.out.println("ScanModule: scan, blank scan, scan after closeScan");
    ScanModule scanner = host.module("ScanModule");
    scanner.openScan(host.promise());
    host.scan(" 6901234567892 ");
    host.scan("  ");
    scanner.closeScan();
    host.scan("4006381333931");
    System.out.println("PdaScanModule: scan, length beyond the bytes, scan after closeScan");
    PdaScanModule pda = host.module("PdaScanModule");
    pda.openScan(host.promise());
    host.pdaScan("4006381333931XYZ", 13);
    host.pdaScan("123", 9);
    pda.closeScan();
    host.pdaScan("6901234567892", 13);
  }
}
