/*
 * Collects InfoDialog settings through chained setters and creates the dialog in show(). The
 * activity is held only through a WeakReference, so the builder does not keep it alive. If the
 * activity has been collected, show() does nothing.
 */
package br.com.solvovia.ifood.presentation.dialog;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class InfoDialogBuilder {
    private CharSequence title;
    /**
     * Resource ids stay 0 until their setter is called.
     */
    private int iconResId = 0;
    private int buttonResId = 0;
    private int messageResId = 0;
    private int themeResId = 0;
    private CharSequence message;
    private CharSequence buttonText;
    private InfoDialogCallback callback;
    private WeakReference<Activity> activityRef;

    public InfoDialogBuilder(Activity activity) {
        activityRef = new WeakReference<Activity>(activity);
    }

    /**
     * Each call creates a new InfoDialog from the values held at that moment and passes the
     * still-referenced activity to showSafely.
     */
    public void show() {
        if (activityRef != null && activityRef.get() != null) {
            InfoDialog dialog = new InfoDialog();
            dialog.setTitle(title);
            dialog.setTitleColor(iconResId);
            dialog.setBackgroundResId(messageResId);
            dialog.setTextColor(buttonResId);
            dialog.setText(message);
            dialog.setButtonText(buttonText);
            dialog.setButtonColor(themeResId);
            dialog.setListener(callback);
            dialog.showSafely(activityRef.get());
        }
    }

    /**
     * Each setter returns this so calls can be chained, e.g. new
     * InfoDialogBuilder(a).setTitle(t).setCallback(c).show().
     */
    public InfoDialogBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public InfoDialogBuilder setIconResId(int iconResId) {
        this.iconResId = iconResId;
        return this;
    }

    public InfoDialogBuilder setMessageResId(int messageResId) {
        this.messageResId = messageResId;
        return this;
    }

    public InfoDialogBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public InfoDialogBuilder setButtonResId(int buttonResId) {
        this.buttonResId = buttonResId;
        return this;
    }

    public InfoDialogBuilder setButtonText(CharSequence buttonText) {
        this.buttonText = buttonText;
        return this;
    }

    public InfoDialogBuilder setCallback(InfoDialogCallback callback) {
        this.callback = callback;
        return this;
    }
}
