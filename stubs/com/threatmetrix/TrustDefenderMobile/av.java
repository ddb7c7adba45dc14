// Stand-in for the ThreatMetrix TrustDefenderMobile device profiler (shrunk name av): profiles locally, contacts no server.
package com.threatmetrix.TrustDefenderMobile;

/**
 * Profiler of one organisation; a profile request succeeds once it is configured with a context.
 */
public class av {

    private final String orgId;
    private m config;
    private ProfilingResult result;

    public av(String orgId) {
        this.orgId = orgId;
    }

    /**
     * Configures the profiler.
     */
    public void a(m config) {
        this.config = config;
    }

    /**
     * Profiles the device under the session id.
     */
    public au a(String sessionId) {
        if (config == null || config.context == null || sessionId == null) {
            return au.THM_NotYet;
        }
        result = new ProfilingResult(sessionId);
        return au.THM_OK;
    }

    /**
     * The result of the last profile request.
     */
    public ProfilingResult a() {
        return result;
    }

    public static class ProfilingResult {

        private final String sessionId;

        ProfilingResult(String sessionId) {
            this.sessionId = sessionId;
        }

        /**
         * The profiled session id.
         */
        public String a() {
            return sessionId;
        }
    }
}
