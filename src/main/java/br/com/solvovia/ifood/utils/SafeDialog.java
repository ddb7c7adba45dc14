/*
 * Extends the material-dialogs Builder so that show() does nothing once its Activity is gone or
 * finishing, keeping the context only through a weak reference. The constructor records whether
 * showing is possible in a static flag on WeakMaterialDialog, build returns a WeakMaterialDialog
 * made from this builder, and show returns null instead of showing when the Activity is
 * unavailable. The remaining set* methods are fluent aliases over the Builder's own setters, each
 * returning this so calls can be chained.
 */
package br.com.solvovia.ifood.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ListAdapter;

import com.afollestad.materialdialogs.MaterialDialog;

import java.lang.ref.WeakReference;

/**
 * Classe que instancia o Dialog, mas utilizando WeakReference para evitar memory leak
 */
public class SafeDialog extends MaterialDialog.Builder {
    /**
     * Weak, so this builder does not keep a destroyed Activity reachable; get() returns null after
     * it is collected.
     */
    private final WeakReference<Context> weakContext;

    public SafeDialog(Context context) {
        super(context);
        weakContext = new WeakReference<>(context);

        // The context must be an Activity or this cast throws ClassCastException. canShow is
        // static, so it reflects whichever SafeDialog was constructed last, not this one in
        // particular.
        WeakMaterialDialog.canShow = (weakContext != null && weakContext.get() != null && !((Activity)weakContext.get()).isFinishing());
    }

    @Override
    public MaterialDialog build() {
        // The parent's result is not returned; callers get a WeakMaterialDialog built from this
        // builder's settings.
        super.build();
        return new WeakMaterialDialog(this);
    }

    @Override
    public MaterialDialog show() {
        // Nao exibe o dialog se a Activity ja nao existe ou esta finalizando
        if (weakContext == null || weakContext.get() == null || ((Activity)weakContext.get()).isFinishing()) {
            // Callers must handle null here, which means nothing was shown.
            return null;
        }

        return super.show();
    }


    /** Callback of a button that gets this dialog builder. */
    public interface OnClickListener {
        void onClick(SafeDialog dialog);
    }

    // The set* forms below are the names the screens call; each sets the Builder's own field.

    public SafeDialog setTitle(int title) {
        title(title);
        return this;
    }

    public SafeDialog setTitle(CharSequence title) {
        title(title);
        return this;
    }

    public SafeDialog setTitleColor(int color) {
        titleColor(color);
        return this;
    }

    public SafeDialog setMessage(int message) {
        content(message);
        return this;
    }

    public SafeDialog setMessage(CharSequence message) {
        content(message);
        return this;
    }

    public SafeDialog setPositiveButton(int text) {
        positiveText(text);
        return this;
    }

    public SafeDialog setPositiveButton(CharSequence text) {
        positiveText(text);
        return this;
    }

    public SafeDialog setPositiveText(int text) {
        positiveText(text);
        return this;
    }

    public SafeDialog setPositiveText(CharSequence text) {
        positiveText(text);
        return this;
    }

    /**
     * Despite its name, sets the positive button's text, like setPositiveButton and
     * setPositiveText.
     */
    public SafeDialog setButtonText(int text) {
        positiveText(text);
        return this;
    }

    public SafeDialog setNegativeButton(int text) {
        negativeText(text);
        return this;
    }

    public SafeDialog setNegativeButton(CharSequence text) {
        negativeText(text);
        return this;
    }

    public SafeDialog setNegativeText(int text) {
        negativeText(text);
        return this;
    }

    public SafeDialog setNegativeText(CharSequence text) {
        negativeText(text);
        return this;
    }

    public SafeDialog setPositiveColor(int color) {
        positiveColor(color);
        return this;
    }

    public SafeDialog setNegativeColor(int color) {
        negativeColor(color);
        return this;
    }

    public SafeDialog setCancelable(boolean cancelable) {
        cancelable(cancelable);
        return this;
    }

    public SafeDialog setPositiveListener(MaterialDialog.SingleButtonCallback callback) {
        onPositive(callback);
        return this;
    }

    public SafeDialog setNegativeListener(MaterialDialog.SingleButtonCallback callback) {
        onNegative(callback);
        return this;
    }

    /** The positive button's callback. */
    public SafeDialog setCallback(MaterialDialog.SingleButtonCallback callback) {
        // Same call as setPositiveListener, so whichever of the two runs last sets the positive
        // callback.
        onPositive(callback);
        return this;
    }

    public SafeDialog setCallback(final OnClickListener listener) {
        onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                // Passes this builder rather than the shown dialog and fires only for the positive
                // button; a null listener fails only when the button is pressed.
                listener.onClick(SafeDialog.this);
            }
        });
        return this;
    }

    /** One callback for every button; it tells them apart by the DialogAction. */
    public SafeDialog setListener(MaterialDialog.SingleButtonCallback callback) {
        onAny(callback);
        return this;
    }

    public SafeDialog setItems(ListAdapter adapter, MaterialDialog.ListCallback callback) {
        // Shows the adapter's rows as a list; the callback receives the chosen position.
        adapter(adapter, callback);
        return this;
    }
}
