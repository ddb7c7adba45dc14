// Stand-in for Localytics' push notification options.
package com.localytics.android;

import android.graphics.Bitmap;

/**
 * Icons of the push notifications.
 */
public class PushNotificationOptions {

    final int smallIcon;
    final Bitmap largeIcon;

    PushNotificationOptions(Builder builder) {
        this.smallIcon = builder.smallIcon;
        this.largeIcon = builder.largeIcon;
    }

    public static class Builder {

        private int smallIcon;
        private Bitmap largeIcon;

        public Builder setSmallIcon(int smallIcon) {
            this.smallIcon = smallIcon;
            return this;
        }

        public Builder setLargeIcon(Bitmap largeIcon) {
            this.largeIcon = largeIcon;
            return this;
        }

        public PushNotificationOptions build() {
            return new PushNotificationOptions(this);
        }
    }
}
