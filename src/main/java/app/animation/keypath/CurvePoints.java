/*
 * Holds a curve vertex with its incoming and outgoing tangent points; the no-argument form starts
 * all three as fresh zero points.
 */
package app.animation.keypath;

import android.graphics.PointF;

public final class CurvePoints {
  public final PointF vertex;
  public final PointF inTangent;
  public final PointF outTangent;

  public CurvePoints(PointF vertex, PointF inTangent, PointF outTangent) {
    this.vertex = vertex;
    this.inTangent = inTangent;
    this.outTangent = outTangent;
  }

  public CurvePoints() {
    vertex = new PointF();
    inTangent = new PointF();
    outTangent = new PointF();
  }
}
