// Stand-in for the Answers event base (its shrunk name is never written by the code): holds the event's attributes.
package com.d.a.a;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Named event with attributes.
 */
public abstract class AnswersEvent {

    final String name;
    final Map<String, Object> attributes = new LinkedHashMap<>();

    AnswersEvent(String name) {
        this.name = name;
    }

    void put(String key, Object value) {
        attributes.put(key, value);
    }

    @Override
    public String toString() {
        return name + attributes;
    }
}
