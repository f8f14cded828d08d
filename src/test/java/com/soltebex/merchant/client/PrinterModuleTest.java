package com.soltebex.merchant.client;

import static org.junit.Assert.assertEquals;

import com.facebook.react.bridge.Promise;
import com.soltebex.merchant.client.printer.PrinterModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrinterModuleTest {
  private final ReactHost host = new ReactHost();
  private final PrinterModule printer = host.module("PrinterModule");
  private final Promise js = host.promise();

  private void open() {
    printer.openDevice("00:11:22:33:AA:BB", js);
    assertEquals("resolve: 连接打印机成功", host.last());
  }

  @Test
  public void connectsAndCloses() {
    open();
    printer.closeDevice(js);
    assertEquals("resolve: 打印机已关闭", host.last());
    printer.closeDevice(js);
    assertEquals("reject: 未连接到打印机，无需关闭", host.last());
  }

  @Test
  public void rejectsMalformedAddressAndPrintingUnconnected() {
    printer.openDevice("00:11:22", js);
    assertEquals("reject: 连接打印机失败1001", host.last());
    printer.textPrint("text", js);
    assertEquals("reject: 打印失败", host.last());
  }

  @Test
  public void printsTextWithItsSettings() throws Exception {
    open();
    printer.textSelectFontMagnifyTimes(2, 3, js);
    printer.textStandardModeAlignment(1, js);
    printer.systemSelectPrintMode(8, js);
    printer.systemSelectPaperType(1, js);
    printer.textPrint("票A", js);
    assertEquals("resolve: 打印成功", host.last());
    assertEquals("1D 21 12 1B 61 01 1B 21 08 1B 63 30 01 C6 B1 41", host.printed());
  }

  @Test
  public void rejectsValueOutOfRangeAndPrintsNothing() throws Exception {
    open();
    printer.textSelectFontMagnifyTimes(9, 1, js);
    assertEquals("reject: 文字大小设定失败1005", host.last());
    assertEquals("", host.printed());
  }

  @Test
  public void printsEan13Barcode() throws Exception {
    open();
    printer.barcodePrint1Dimension("6901234567892", 2, 3, 80, 0, 2, js);
    assertEquals("resolve: 打印成功", host.last());
    assertEquals("1D 68 50 1D 77 03 1D 66 00 1D 48 02 1D 6B 43 0D 36 39 30 31 32 33 34 35 36 37 38 39 32",
        host.printed());
  }

  @Test
  public void clearsAndPrintsPage() throws Exception {
    open();
    printer.pageModeClearBuffer(js);
    printer.pageModePrint(js);
    assertEquals("resolve: 已切换页模式", host.last());
    assertEquals("18 1B 0C", host.printed());
  }

  @Test
  public void feedsAndCuts() throws Exception {
    open();
    printer.systemFeedLine(3, js);
    printer.systemCutPaper(1, 5, js);
    assertEquals("resolve: 已切纸", host.last());
    assertEquals("1B 64 03 1D 56 42 05", host.printed());
  }
}
