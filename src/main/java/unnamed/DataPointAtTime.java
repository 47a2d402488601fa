/*
 * Holds a mutable long timestamp and a float sample with value equality. equals uses Float.compare
 * on the sample, so two NaN samples are equal while 0.0 and -0.0 differ. hashCode is the time hash
 * times 31 plus the float hash, which stays consistent with equals.
 */
package unnamed;

public final class DataPointAtTime {
   public long time;
   public float dataPoint;

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DataPointAtTime)) {
         return false;
      } else {
         DataPointAtTime point = (DataPointAtTime)other;
         if (this.time != point.time) {
            return false;
         } else {
            return Float.compare(this.dataPoint, point.dataPoint) == 0;
         }
      }
   }

   @Override
   public final int hashCode() {
      return Float.hashCode(this.dataPoint) + (Long.hashCode(this.time)
         * 31
         + 0);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("DataPointAtTime(time=");
      builder.append(this.time);
      builder.append(", dataPoint=");
      return dk1.appendFloatAndFinish(builder, this.dataPoint, ')');
   }
}
