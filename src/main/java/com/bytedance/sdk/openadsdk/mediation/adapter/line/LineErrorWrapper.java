/*
 * Builds PAGMErrorModel values, each a numeric code plus a message, for failures that the adapter
 * finds itself and for error codes that the Five ad SDK reports. getMediationErrorInfo turns an
 * SDK error enum into one of the adapter codes and then calls getAdapterErrorInfo, so a code
 * carries the same message whichever path produced it. SDK errors do not all land in the 200
 * range: NO_AD, BAD_APP_ID and BAD_SLOT_ID reuse the adapter codes 105, 102 and 103.
 */
package com.bytedance.sdk.openadsdk.mediation.adapter.line;

import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMErrorModel;
import com.five_corp.ad.FiveAdErrorCode;

/**
 * 错误码映射
 **/
public class LineErrorWrapper {

  // 未知错误
  public static final int ERROR_UNKNOWN = 100;
  // 配置异常
  public static final int ERROR_INVALID_CONFIGURATION = 101;
  // 无效的appid
  public static final int ERROR_INVALID_APP_ID = 102;
  // 无效的slotid
  public static final int ERROR_INVALID_AD_SLOT_ID = 103;
  // 非法尺寸
  public static final int ERROR_INVALID_BANNER_SIZE = 104;
  // 无广告返回
  public static final int ERROR_NO_FILL = 105;
  // 获取Activity異常
  public static final int ERROR_INVALID_ACTIVITY_CONTEXT = 106;
  // Context不能为空
  public static final int ERROR_INVALID_CONTEXT = 107;
  // bidding token 异常
  public static final int ERROR_BIDDING_TOKEN_IS_VALID = 108;
  // 广告为空
  public static final int ERROR_AD_IS_NULL = 109;
  // 广告未加载返回
  public static final int ERROR_AD_NOT_LOADED = 110;

  // 网络错误
  public static final int ERROR_FROM_LINE_NETWORK = 201;
  // 数据存储错误
  public static final int ERROR_FROM_LINE_STORAGE = 202;
  // 内部错误
  public static final int ERROR_FROM_LINE_INTERNAL = 203;
  // 异常状态
  public static final int ERROR_FROM_LINE_INVALID_STATE = 204;

  /**
   * The code passed in is returned unchanged, and only the message is looked up. A code with no
   * case gets an empty message instead of "unknown error". For example, 999 gives (999, ""), and
   * ERROR_BIDDING_TOKEN_IS_VALID (108) also falls to the default because it has no case of its
   * own.
   */
  public static PAGMErrorModel getAdapterErrorInfo(int errorCode) {
    String errorMsg;
    switch (errorCode) {
      case ERROR_INVALID_CONFIGURATION:
        errorMsg = "configuration might be null";
        break;
      case ERROR_INVALID_APP_ID:
        errorMsg = "missing or invalid app id";
        break;
      case ERROR_INVALID_AD_SLOT_ID:
        errorMsg = "slot id might be null";
        break;
      case ERROR_INVALID_BANNER_SIZE:
        errorMsg = "invalid banner size";
        break;
      case ERROR_NO_FILL:
        errorMsg = "no ad return from line";
        break;
      case ERROR_INVALID_ACTIVITY_CONTEXT:
        errorMsg = "context must be Activity";
        break;
      case ERROR_INVALID_CONTEXT:
        errorMsg = "context might be null";
        break;
      case ERROR_AD_IS_NULL:
        errorMsg = "ad is null";
        break;
      case ERROR_AD_NOT_LOADED:
        errorMsg = "ad not loaded";
        break;

      case ERROR_FROM_LINE_NETWORK:
        errorMsg = "network error";
        break;
      case ERROR_FROM_LINE_STORAGE:
        errorMsg = "storage error";
        break;
      case ERROR_FROM_LINE_INTERNAL:
        errorMsg = "line sdk or system error";
        break;
      case ERROR_FROM_LINE_INVALID_STATE:
        errorMsg = "invalid state, please don't invoke methods of the same object multiple times";
        break;

      case ERROR_UNKNOWN:
        errorMsg = "unknown error";
        break;
      default:
        errorMsg = "";
        break;
    }

    return new PAGMErrorModel(errorCode,errorMsg);
  }

  public static PAGMErrorModel getMediationErrorInfo(FiveAdErrorCode errorCode) {
    switch (errorCode) {
      case NETWORK_ERROR:
        return getAdapterErrorInfo(ERROR_FROM_LINE_NETWORK);
      case STORAGE_ERROR:
        return getAdapterErrorInfo(ERROR_FROM_LINE_STORAGE);
      case INTERNAL_ERROR:
        return getAdapterErrorInfo(ERROR_FROM_LINE_INTERNAL);
      case INVALID_STATE:
        return getAdapterErrorInfo(ERROR_FROM_LINE_INVALID_STATE);
      case NO_AD:
        return getAdapterErrorInfo(ERROR_NO_FILL);
      case BAD_APP_ID:
        return getAdapterErrorInfo(ERROR_INVALID_APP_ID);
      case BAD_SLOT_ID:
        return getAdapterErrorInfo(ERROR_INVALID_AD_SLOT_ID);
      default:
        return getAdapterErrorInfo(ERROR_UNKNOWN);
    }
  }
}
