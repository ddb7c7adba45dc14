/*
 * Base for analytics events: subclasses must give category and action, and may override label and
 * value, which default to null.
 */
package br.com.solvovia.ifood.mvp.analytics;

public abstract class TrackingEvent {
    protected abstract String getCategory();
    protected abstract String getAction();
    protected String getLabel() { return null; }
    protected Long getValueObject() { return null; }

    /**
     * Unboxes the optional value, returning 0 when none is set.
     */
    public long getValue() {
        Long value = getValueObject();
        return value != null ? value : 0;
    }
}
