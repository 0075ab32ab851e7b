/*
 * Stand-in for the Mobile Sensor API (javax.microedition.sensor), which no
 * registry serves: only the members that this project calls.
 */
package javax.microedition.sensor;

import java.util.Hashtable;

public final class Unit {
    private static final Hashtable units = new Hashtable();

    private final String symbol;

    private Unit(String symbol) {
        this.symbol = symbol;
    }

    /** The one unit of this symbol. */
    public static synchronized Unit getUnit(String symbol) {
        if (symbol == null) throw new NullPointerException();
        Unit unit = (Unit) units.get(symbol);
        if (unit == null) {
            unit = new Unit(symbol);
            units.put(symbol, unit);
        }
        return unit;
    }

    public String toString() {
        return symbol;
    }
}
