/*
 * Configurable information dialog. Callers set title, text, button text, colors and a title
 * background through package-level setters before showing it, and onCreateDialog builds the view
 * from those fields. A null piece is hidden, and a color or image resource of 0 keeps the layout's
 * default. Button clicks go to InfoDialogClickListener, which is given this dialog; without a set
 * callback, a DismissInfoDialogCallback is used.
 */
package br.com.solvovia.ifood.presentation.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alakarte.movel.R;

public class InfoDialog extends BaseDialogFragment {

    private static final String TAG = InfoDialog.class.getSimpleName();

    @Bind(R.id.dialog_info_text)
    protected TextView mInfoText;
    @Bind(R.id.dialog_info_button)
    protected TextView mInfoButton;
    @Bind(R.id.dialog_info_title_container)
    protected FrameLayout mInfoTitleContainer;
    @Bind(R.id.dialog_info_title_background)
    protected ImageView mInfoTitleBackground;
    @Bind(R.id.dialog_info_title)
    protected TextView mInfoTitle;

    InfoDialogCallback listener;
    private CharSequence text;
    /**
     * Color fields hold color resource ids resolved through ContextCompat.getColor; 0 means no
     * override.
     */
    private int textColor = 0;
    private CharSequence buttonText;
    private CharSequence title;
    private int titleColor = 0;
    private int backgroundResId = 0;
    private int buttonColor = 0;
    /**
     * Fallback callback, built with this dialog, used when no listener was set.
     */
    private InfoDialogCallback defaultListener = new DismissInfoDialogCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog mux = new Dialog(getActivity(), R.style.AppTheme_Dialog);

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_info, null);
        ButterKnife.bind(this, view);
        mux.setContentView(view);

        // A null title hides the title text and leaves it empty.
        mInfoTitle.setVisibility(title != null ? View.VISIBLE : View.GONE);
        mInfoTitle.setText(title != null ? title : "");
        if (titleColor != 0) {
            mInfoTitle.setTextColor(ContextCompat.getColor(getActivity(), titleColor));
        }
        // Text and button follow the same rule: null hides the view.
        mInfoText.setVisibility(text != null ? View.VISIBLE : View.GONE);
        mInfoText.setText(text != null ? text : "");
        if (textColor != 0) {
            mInfoText.setTextColor(ContextCompat.getColor(getActivity(), textColor));
        }
        mInfoButton.setVisibility(buttonText != null ? View.VISIBLE : View.GONE);
        mInfoButton.setText(buttonText != null ? buttonText : "");
        if (buttonColor != 0) {
            mInfoButton.setTextColor(ContextCompat.getColor(getActivity(), buttonColor));
        }
        // Decided here, after the setters have run, so a callback set before showing wins over the
        // default.
        if (listener == null) {
            listener = defaultListener;
        }
        mInfoButton.setOnClickListener(new InfoDialogClickListener(this));
        if (backgroundResId != 0) {
            mInfoTitleBackground.setImageResource(backgroundResId);
        }
        // The title area shows if there is a title or a background image. With only an image, the
        // container shows just the image.
        mInfoTitleContainer.setVisibility(title != null || backgroundResId != 0 ? View.VISIBLE : View.GONE);

        return mux;
    }

    /**
     * Shows only for an existing activity that is not finishing; otherwise it does nothing. It
     * uses the activity's fragment manager with the class's simple name as tag.
     */
    void showSafely(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            show(activity.getFragmentManager(), TAG);
        }
    }

    /**
     * These setters only store values, which onCreateDialog reads, so they must be called before
     * the dialog is shown.
     */
    void setListener(InfoDialogCallback listener) {
        this.listener = listener;
    }

    void setButtonText(CharSequence buttonText) {
        this.buttonText = buttonText;
    }

    void setButtonColor(int buttonColor) {
        this.buttonColor = buttonColor;
    }

    void setTitle(CharSequence title) {
        this.title = title;
    }

    void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    void setBackgroundResId(int backgroundResId) {
        this.backgroundResId = backgroundResId;
    }

    void setText(CharSequence text) {
        this.text = text;
    }

    final void setTextColor(int textColor) {
        this.textColor = textColor;
    }

}
