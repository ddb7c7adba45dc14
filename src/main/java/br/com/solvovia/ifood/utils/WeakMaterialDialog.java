package br.com.solvovia.ifood.utils;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The dialog that SafeDialog builds: it is shown only while the activity that SafeDialog was
 * created for is still alive (SafeDialog sets canShow).
 */
public class WeakMaterialDialog extends MaterialDialog {

    static boolean canShow = true;

    protected WeakMaterialDialog(SafeDialog builder) {
        super(builder);
    }

    @Override
    public void show() {
        if (canShow) {
            super.show();
        }
    }
}
