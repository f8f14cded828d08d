/*
 * Stand-in for the printer maker's SDK: the link to a printer.
 * Codes: 1000 success, 1001 malformed address, 1002 no Bluetooth or the connection failed,
 * 1003 not connected, 1004 the write failed, 1005 a value out of range (POSSDK_2).
 */
package POSAPI;

public interface POSInterfaceAPI {
  int OpenDevice(String address);

  int CloseDevice();

  int Write(byte[] data);
}
