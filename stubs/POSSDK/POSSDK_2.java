/*
 * Stand-in for the printer maker's SDK: turns each call into standard ESC/POS commands and
 * writes them through the link. A value out of range writes nothing and returns 1005.
 */
package POSSDK;

import POSAPI.POSInterfaceAPI;

import java.util.Arrays;

public class POSSDK_2 {
  private static final int ESC = 0x1B, GS = 0x1D, OUT_OF_RANGE = 1005;
  private final POSInterfaceAPI port;

  public POSSDK_2(POSInterfaceAPI port) {
    this.port = port;
  }

  public int textPrint(byte[] buffer, int length) {
    if (!in(length, 0, buffer.length)) {
      return OUT_OF_RANGE;
    }
    return port.Write(Arrays.copyOf(buffer, length));
  }

  public int textSelectFontMagnifyTimes(int horizontal, int vertical) {
    return send(in(horizontal, 1, 8) && in(vertical, 1, 8),
        bytes(GS, '!', (horizontal - 1) << 4 | (vertical - 1)));
  }

  public int textStandardModeAlignment(int alignment) {
    return send(in(alignment, 0, 2), bytes(ESC, 'a', alignment));
  }

  public int systemSelectPrintMode(int mode) {
    return send(in(mode, 0, 255), bytes(ESC, '!', mode));
  }

  public int systemSelectPaperType(int paperType) {
    return send(in(paperType, 0, 255), bytes(ESC, 'c', '0', paperType));
  }

  public int pageModeClearBuffer() {
    return send(true, bytes(0x18));
  }

  public int barcodePrint1Dimension(String text, int length, int type, int widthX, int height,
      int hriFontType, int hriFontPosition) {
    byte[] data = text.getBytes();
    if (!(in(length, 1, Math.min(255, data.length)) && in(type, 0, 8) && in(widthX, 2, 6)
        && in(height, 1, 255) && in(hriFontType, 0, 1) && in(hriFontPosition, 0, 3))) {
      return OUT_OF_RANGE;
    }
    byte[] head = bytes(GS, 'h', height, GS, 'w', widthX, GS, 'f', hriFontType,
        GS, 'H', hriFontPosition, GS, 'k', 65 + type, length);
    byte[] command = Arrays.copyOf(head, head.length + length);
    System.arraycopy(data, 0, command, head.length, length);
    return port.Write(command);
  }

  public int pageModePrint() {
    return send(true, bytes(ESC, 0x0C));
  }

  public int systemFeedLine(int lines) {
    return send(in(lines, 0, 255), bytes(ESC, 'd', lines));
  }

  public int systemCutPaper(int cutMode, int feedDistance) {
    return send(in(cutMode, 0, 1) && in(feedDistance, 0, 255), bytes(GS, 'V', 65 + cutMode, feedDistance));
  }

  private int send(boolean valid, byte[] command) {
    return valid ? port.Write(command) : OUT_OF_RANGE;
  }

  private static boolean in(int value, int low, int high) {
    return value >= low && value <= high;
  }

  private static byte[] bytes(int... values) {
    byte[] result = new byte[values.length];
    for (int i = 0; i < values.length; i++) {
      result[i] = (byte) values[i];
    }
    return result;
  }
}
