/*
 * Plain mutable record for one locally stored log entry, read and written through its public
 * fields.
 */
package log;

public final class LocalLog {
  public long logId;
  public String appId;
  public long createTime;
  public String type;
  public String subType;
  public String payload;

  @Override
  public final String toString() {
    // The labels differ from the field names: logId prints as id, appId as aid, subType as type2
    // and payload as data.
    return "LocalLog{id=" + this.logId + ", aid=" + this.appId + ", type=\'" + this.type +
        "\', type2=\'" + this.subType + "\', data=\'" + this.payload + "\', " + "createTime=" +
        this.createTime + '}';
  }
}
