/*
 * Exposes a Bluetooth receipt printer SDK to JavaScript as promise-based methods. The constructor
 * builds the Bluetooth interface and the POSSDK_2 wrapper on top of it. openDevice connects by
 * address and sets the connected flag; after that, every formatting and printing call passes
 * isControllable and then goes to the SDK. Each SDK call returns an int code that is compared with
 * SUCCESS_CODE: a match resolves the promise, and anything else rejects it, usually with the code
 * appended to the message. closeDevice clears the flag again on success.
 */
package com.soltebex.merchant.client.printer;

import POSAPI.POSBluetoothAPI;
import POSAPI.POSInterfaceAPI;

import POSSDK.POSSDK_2;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.io.UnsupportedEncodingException;

public class PrinterModule extends ReactContextBaseJavaModule {
  private POSSDK_2 pos_sdk;
  private POSInterfaceAPI interface_blue;
  /**
   * Set true only by a successful openDevice and set false only by a successful closeDevice.
   */
  private boolean deviceIsConnected = false;
  private boolean sdkLoaded = false;
  /**
   * The one return value this class treats as success; every SDK result is compared against it to
   * choose between resolve and reject.
   */
  private int SUCCESS_CODE = 1000;


  public PrinterModule(ReactApplicationContext reactContext){
    super(reactContext);
    init();
  }

  @Override
  public String getName() {
    return "PrinterModule";
  }

  /**
   * Runs once from the constructor. sdkLoaded becomes true only if both objects were created,
   * since an exception here escapes the constructor.
   */
  private void init(){

    interface_blue = POSBluetoothAPI.getInstance(getCurrentActivity());
    pos_sdk =new POSSDK_2(interface_blue);
    sdkLoaded = true;
  }

  /**
   * Both conditions are required. For example, after a failed openDevice sdkLoaded is true but
   * deviceIsConnected is still false, so every print call rejects without touching the SDK.
   */
  private boolean isControllable(){
    if(!sdkLoaded || !deviceIsConnected){
      return false;
    }

    return true;
  }



  @ReactMethod
  public void openDevice(String address,  Promise promise){
    if(!sdkLoaded){
      promise.reject(new Error("打印机SDK初始化异常"));
    }else{
      // Any code other than SUCCESS_CODE rejects and leaves deviceIsConnected unchanged, so a
      // failed reconnect after an earlier success keeps the flag true.
      int error_code = interface_blue.OpenDevice(address);

      if(error_code == SUCCESS_CODE){
        deviceIsConnected = true;
        promise.resolve("连接打印机成功");
      }else{
        promise.reject(new Error("连接打印机失败"+ error_code));
      }
    }

  }

  @ReactMethod
  public void closeDevice(Promise promise){
    // Rejects without calling the SDK when not connected; if CloseDevice returns a failure code,
    // the flag stays true.
    if(isControllable()){
      int error_code = interface_blue.CloseDevice();

      if(error_code == SUCCESS_CODE){
        deviceIsConnected = false;
        promise.resolve("打印机已关闭");
      }else{
        promise.reject(new Error("打印机关闭错误"));
      }
    }else{
      promise.reject(new Error("未连接到打印机，无需关闭"));
    }
  }

  @ReactMethod
  public void textPrint(String txtbuf, Promise promise){
    if(isControllable()){
      try{
        // The text is sent as GB18030 bytes with the byte count as its length, so "中A" becomes 3
        // bytes (2 for the CJK character, 1 for the letter) rather than 2 characters.
        byte[] send_buf = txtbuf.getBytes("GB18030");
        int error_code = pos_sdk.textPrint(send_buf, send_buf.length);
        if(error_code == SUCCESS_CODE){
          promise.resolve("打印成功");
        }else {
          promise.reject(new Error("打印失败"+ error_code));
        }
      }catch (UnsupportedEncodingException e){
        promise.reject(new Error("无法转码"));
      }
    }else{
      promise.reject(new Error("打印失败"));
    }
  }

  @ReactMethod
  public void textSelectFontMagnifyTimes(int horizontalTimes, int verticalTimes, Promise promise){
    if(isControllable()){
      int error_code =pos_sdk.textSelectFontMagnifyTimes(
              horizontalTimes,verticalTimes);
      if(error_code == SUCCESS_CODE){
        promise.resolve("已设定文字大小");
      }else {
        promise.reject(new Error("文字大小设定失败" + error_code));
      }
    }else{
      promise.reject(new Error("未连接打印机"));
    }
  }

  @ReactMethod
  public void textStandardModeAlignment(int alignment, Promise promise){
    if(isControllable()){
      int error_code = pos_sdk.textStandardModeAlignment(alignment);
      if(error_code == SUCCESS_CODE){
        promise.resolve("已设定对齐方式");
      }else{
        promise.reject(new Error("对齐方式设定失败" + error_code));
      }
    }else{
      promise.reject(new Error("未连接打印机"));
    }
  }

  @ReactMethod
  public void systemSelectPrintMode(int mode, Promise promise){
    if(isControllable()){
      int error_code = pos_sdk.systemSelectPrintMode(mode);
      if(error_code == SUCCESS_CODE){
        promise.resolve("已设定打印模式");
      }else{
        promise.reject(new Error("打印模式设定失败" + error_code));
      }
    }else {
      promise.reject(new Error("未连接打印机"));
    }
  }

    @ReactMethod
  public void systemSelectPaperType(int paperType, Promise promise){
    if(isControllable()){
      int error_code = pos_sdk.systemSelectPaperType(paperType);
      if(error_code == SUCCESS_CODE){
        promise.resolve("已选择纸类型");
      }else {
        promise.reject(new Error("纸类型选择失败"+ error_code));
      }
    }else{
      promise.reject(new Error("未连接打印机"));
    }
  }

  @ReactMethod
  public void pageModeClearBuffer(Promise promise){
    if(isControllable()){
      int error_code = pos_sdk.pageModeClearBuffer();
      if(error_code == SUCCESS_CODE){
        promise.resolve("已清空");
      }else {
        promise.reject(new Error("清空失败"+ error_code));
      }
    }else{
      promise.reject(new Error("未连接打印机"));
    }
  }

  @ReactMethod
  public void barcodePrint1Dimension(String text, int nType, int nWidthX, int nHeight, int nHriFontType, int nHriFontPosition, Promise promise){
    if(isControllable()){
      try{
        text.getBytes("GB18030");
        int error_code = pos_sdk.barcodePrint1Dimension(text,text.getBytes().length,nType,nWidthX,nHeight,nHriFontType,nHriFontPosition);
        if(error_code == SUCCESS_CODE){
          promise.resolve("打印成功");
        }else{
          promise.reject(new Error("一位码打印失败" + error_code));
        }
      }catch (UnsupportedEncodingException e){
        promise.reject(new Error("一位码无法转码"));
      }
    }else {
      promise.reject(new Error("未连接打印机"));
    }
  }

  @ReactMethod
  public void pageModePrint(Promise promise){
    if(isControllable()){
      // Like the other setters, this is a single SDK call whose code decides resolve or reject; no
      // page-mode state is tracked in this class.
      int error_code = pos_sdk.pageModePrint();
      if(error_code == SUCCESS_CODE){
        promise.resolve("已切换页模式");
      }else{
        promise.reject(new Error("切换失败"+ error_code));
      }
    }else{
      promise.reject(new Error("未连接打印机"));
    }
  }

  @ReactMethod
  public void systemFeedLine(int lineNumber, Promise promise){
    if(isControllable()){
      int error_code = pos_sdk.systemFeedLine(lineNumber);
      if(error_code == SUCCESS_CODE){
        promise.resolve("已走纸");
      }else{
        promise.reject(new Error("走纸失败"+ error_code));
      }
    }else{
      promise.reject(new Error("未连接打印机"));
    }
  }

  @ReactMethod
  public void systemCutPaper(int cutMode, int feedDistance,Promise promise){
    if(isControllable()){
      int error_code = pos_sdk.systemCutPaper(cutMode, feedDistance);
      if(error_code == SUCCESS_CODE){
        promise.resolve("已切纸");
      }else{
        promise.reject(new Error("切纸失败"+ error_code));
      }
    }else {
      promise.reject(new Error("未连接打印机"));
    }
  }



}
