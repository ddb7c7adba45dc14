// Stand-in for Answers' ContentViewEvent (shrunk name com.d.a.a.t).
package com.d.a.a;

public class t extends AnswersEvent {

    public t() {
        super("contentView");
    }

    /**
     * A null id is kept here; Answers skips a null attribute.
     */
    public t a(String contentId) {
        put("contentId", contentId);
        return this;
    }

    public t b(String contentName) {
        put("contentName", contentName);
        return this;
    }

    public t c(String contentType) {
        put("contentType", contentType);
        return this;
    }
}
