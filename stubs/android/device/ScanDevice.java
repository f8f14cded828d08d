/*
 * Stand-in for the PDA maker's scanner hardware, which lives on the device's system image.
 * There is no scanner here: scans arrive as the broadcasts that the device would send.
 */
package android.device;

public class ScanDevice {
  public void setOutScanMode(int mode) {
  }

  public void setScanUnBeep() {
  }
}
