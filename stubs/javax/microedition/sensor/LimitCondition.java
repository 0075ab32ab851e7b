/*
 * Stand-in for the Mobile Sensor API (javax.microedition.sensor), which no
 * registry serves: only the members that this project calls.
 */
package javax.microedition.sensor;

public final class LimitCondition implements Condition {
    private final double limit;
    private final String operator;

    public LimitCondition(double limit, String operator) {
        if (operator == null) throw new NullPointerException();
        if (!operator.equals(OP_EQUALS) && !operator.equals(OP_GREATER_THAN)
                && !operator.equals(OP_GREATER_THAN_OR_EQUALS)
                && !operator.equals(OP_LESS_THAN)
                && !operator.equals(OP_LESS_THAN_OR_EQUALS))
            throw new IllegalArgumentException(operator);
        this.limit = limit;
        this.operator = operator;
    }

    public double getLimit() {
        return limit;
    }

    public String getOperator() {
        return operator;
    }

    public boolean isMet(double value) {
        if (operator.equals(OP_EQUALS)) return value == limit;
        if (operator.equals(OP_GREATER_THAN)) return value > limit;
        if (operator.equals(OP_GREATER_THAN_OR_EQUALS)) return value >= limit;
        if (operator.equals(OP_LESS_THAN)) return value < limit;
        return value <= limit;
    }
}
