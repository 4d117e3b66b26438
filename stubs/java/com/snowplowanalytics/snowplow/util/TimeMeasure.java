/* Stand-in for Snowplow's TimeMeasure (com.snowplowanalytics:snowplow-android-tracker), which no
 * registry serves: an amount of time with its unit. */
package com.snowplowanalytics.snowplow.util;

import java.util.concurrent.TimeUnit;

public class TimeMeasure {
    public final long value;
    public final TimeUnit unit;

    public TimeMeasure(long value, TimeUnit unit) {
        this.value = value;
        this.unit = unit;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TimeMeasure)) {
            return false;
        }
        TimeMeasure other = (TimeMeasure) o;
        return unit.toNanos(value) == other.unit.toNanos(other.value);
    }

    @Override
    public int hashCode() {
        return Long.hashCode(unit.toNanos(value));
    }

    @Override
    public String toString() {
        return value + " " + unit;
    }
}
