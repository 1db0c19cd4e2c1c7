/*
 * Durations counted in seconds, so DAY is 60 × 60 × 24 = 86400.
 */
package app.time;

 public interface TimeUnits {
     int SECOND = 1;
     int MINUTE = SECOND * 60;
     int HOUR   = MINUTE * 60;
     int DAY    = HOUR   * 24;
}
