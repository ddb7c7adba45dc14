package br.com.solvovia.ifood.utils;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Classe que instancia o Dialog, mas utilizando WeakReference para evitar memory leak
 */
public class SafeDialog extends com.afollestad.materialdialogs.m {
    private final WeakReference<Context> weakContext;

    public SafeDialog(Context context) {
        super(context);
        weakContext = new WeakReference<>(context);

        WeakMaterialDialog.canShow = (weakContext != null && weakContext.get() != null && !((Activity)weakContext.get()).isFinishing());
    }

    @Override
    public com.afollestad.materialdialogs.h a() {
        super.a();
        return new WeakMaterialDialog(this);
    }

    @Override
    public com.afollestad.materialdialogs.h b() {
        // Nao exibe o dialog se a Activity ja nao existe ou esta finalizando
        if (weakContext == null || weakContext.get() == null || ((Activity)weakContext.get()).isFinishing()) {
            return null;
        }

        return super.b();
    }

}
