/*
 * Annotation holding the lowercase string tags that mark a protocol as either a page or a node.
 */
package com.milavan.wireless.sdk.platform.protocol.data.constant;

public @interface ProtocolType {
  /**
   * 用于标记当前协议类型为page
   */
  public static final String PAGE = "page";

  /**
   * 用于标记当前协议类型为node
   */
  public static final String NODE = "node";
}
