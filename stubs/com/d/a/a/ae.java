// Stand-in for Answers' SearchEvent (shrunk name com.d.a.a.ae).
package com.d.a.a;

public class ae extends AnswersEvent {

    public ae() {
        super("search");
    }

    public ae a(String query) {
        put("query", query);
        return this;
    }

    public ae a(String key, String value) {
        put(key, value);
        return this;
    }
}
