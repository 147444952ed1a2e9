/*
 * Stand-in for Google Play services Maps' PatternItem (no Google Play services here): one element of a polyline's
 * stroke pattern: Dash, Gap or Dot.
 */
package com.google.android.gms.maps.model;

public class PatternItem {

    private final int type;
    private final Float length;

    PatternItem(int type, Float length) {
        this.type = type;
        this.length = length;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PatternItem && ((PatternItem) o).type == type
                && (length == null ? ((PatternItem) o).length == null : length.equals(((PatternItem) o).length));
    }

    @Override
    public int hashCode() {
        return type * 31 + (length == null ? 0 : length.hashCode());
    }

    @Override
    public String toString() {
        return "[PatternItem: type=" + type + " length=" + length + "]";
    }
}
