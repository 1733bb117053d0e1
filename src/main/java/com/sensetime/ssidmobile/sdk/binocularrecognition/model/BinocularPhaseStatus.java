/*
 * Holds a snapshot of one detection phase: a status code plus optional face boxes from the RGB and
 * near-infrared images, which it renders as a one-line log string. All fields are public and
 * mutable, and either box may be null; toString handles each case separately.
 */
package com.sensetime.ssidmobile.sdk.binocularrecognition.model;

/** 检测过程状态类 */
public class BinocularPhaseStatus {

  /** 检测阶段 */
  public int status;

  /** 人脸框坐标 */
  public Location rgbLocation;
  /** nir人脸框坐标 */
  public Location irLocation;

  public BinocularPhaseStatus(int status, Location rgbLocation, Location irLocation) {
    this.status = status;
    this.rgbLocation = rgbLocation;
    this.irLocation = irLocation;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("PhaseStatus : ");
    builder.append(status);
    builder.append(" ; Location : ");
    // With both boxes null, status 5 gives "PhaseStatus : 5 ; Location : null".
    if (rgbLocation == null && irLocation == null) {
      builder.append("null");
    } else if (irLocation == null) {
      // Reaching here means rgbLocation is non-null, because the both-null case was taken above.
      builder
        .append("rgbleft=")
        .append(rgbLocation.left)
        .append(",")
        .append("rgbtop=")
        .append(rgbLocation.top)
        .append(",")
        .append("rgbright=")
        .append(rgbLocation.right)
        .append(",")
        .append("rgbbottom=")
        .append(rgbLocation.bottom);
    } else {
      if (rgbLocation != null) {
        builder
          .append("rgbleft=")
          .append(rgbLocation.left)
          .append(",")
          .append("rgbtop=")
          .append(rgbLocation.top)
          .append(",")
          .append("rgbright=")
          .append(rgbLocation.right)
          .append(",")
          .append("rgbbottom=")
          .append(rgbLocation.bottom);
      }
      // The IR fields follow the RGB fields with no separator, so two boxes give
      // "...rgbbottom=90irleft=...".
      builder
        .append("irleft=")
        .append(irLocation.left)
        .append(",")
        .append("irtop=")
        .append(irLocation.top)
        .append(",")
        .append("irright=")
        .append(irLocation.right)
        .append(",")
        .append("irbottom=")
        .append(irLocation.bottom);
    }

    return builder.toString();
  }
}
