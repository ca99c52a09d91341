/*
 * Plain holder for one issue record with an exception code, operation time and tracking number,
 * all Strings; IssueFeatureConverter turns lists of it to and from JSON with Gson.
 */
package cn.jaldavo.scan.db;

public class IssueFeatureBean {

  private String exceptionCode;
  private String operateTime;
  private String trackingNumber;

  public String getExceptionCode() {
    return exceptionCode;
  }

  public String getOperateTime() {
    return operateTime;
  }

  public String getTrackingNumber() {
    return trackingNumber;
  }

  public void setExceptionCode(String exceptionCode) {
    this.exceptionCode = exceptionCode;
  }

  public void setOperateTime(String operateTime) {
    this.operateTime = operateTime;
  }

  public void setTrackingNumber(String trackingNumber) {
    this.trackingNumber = trackingNumber;
  }
}
