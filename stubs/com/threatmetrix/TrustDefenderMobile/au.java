// Stand-in for ThreatMetrix TrustDefenderMobile's status codes (shrunk name au).
package com.threatmetrix.TrustDefenderMobile;

public enum au {
    THM_OK,
    THM_NotYet
}
