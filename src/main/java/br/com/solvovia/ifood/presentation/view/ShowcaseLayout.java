package br.com.solvovia.ifood.presentation.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

/**
 * Overlay that dims the whole layout except a transparent circle around the target view.
 */
public class ShowcaseLayout extends FrameLayout {

    private Paint paint = new Paint();
    private boolean active = false;
    private int centerY;
    private int centerX;
    //objeto que será destacado
    private View targetView;

    public ShowcaseLayout(Context context) {
        super(context);
        init();
    }

    public ShowcaseLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShowcaseLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // FrameLayout skips onDraw by default; without this, the overlay would never be painted.
        setWillNotDraw(false); //utilizado para indicar se debe desenhar ou não
        // A clickable overlay consumes touches, so the views beneath cannot be tapped while it is
        // shown.
        setClickable(true); //indica se deve tratar os cliques
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (active && targetView != null) {

            int height = getHeight();
            // A new full-size bitmap is allocated on every draw while the overlay is active.
            Bitmap bitmap = Bitmap.createBitmap(getWidth(), height, Bitmap.Config.ARGB_8888);

            Canvas bitmapCanvas = new Canvas(bitmap);
            Paint p = new Paint();
            p.setColor(Color.BLACK); //cor de fundo
            p.setAlpha(200); //transparencia
            bitmapCanvas.drawPaint(p);
            //utilzado para definir a cor do circulo
            paint.setColor(Color.WHITE);
            //utilizado para determinar como a cor será aplicada a imagem
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            // Um antialias suavizar as bordas de uma forma.
            // Ele está focado na qualidade visual sobre o desempenho em si." ~ Android Docs
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            // Using the larger side as the radius makes the circle at least cover the target's
            // longer dimension.
            final int radius = Math.max(targetView.getWidth(), targetView.getHeight());

            //define a forma e o tamanho
            bitmapCanvas.drawCircle(centerX, centerY, radius, paint);

            //desenha o bitmap no canvas principal
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
    }

    /**
     * Utilzado para mostrar o Showcase
     */
    public void show() {
        active = true;
        //Força a chamada do onDraw
        invalidate();
        //inicia um efeito de fade in
        fadeIn();
    }

    /**
     * Utilzado para esconder o Showcase
     */
    public void hide() {
        //inicia um efeito de fade out
        fadeOut();
    }

    /**
     * Utilzado para iniciar um efeito de fade in
     */
    private void fadeIn() {
        //carrega a animação
        final Animation inAnim = AnimationUtils.loadAnimation(getContext(),
                android.R.anim.fade_in);
        //inicia a animação
        startAnimation(inAnim);
        //Listener que monitora quando a animação termina
        inAnim.setAnimationListener(new ShowcaseShowListener(this));
    }

    /**
     * Utilzado para iniciar um efeito de fade out
     */
    private void fadeOut() {
        //carrega a animação
        final Animation outAnim = AnimationUtils.loadAnimation(getContext(),
                android.R.anim.fade_out);

        //inicia a animação
        startAnimation(outAnim);
        //Listener que monitora quando a animação termina
        outAnim.setAnimationListener(new ShowcaseHideListener(this));
    }

    public void setViewTarget(final View view) {
        final int[] location = new int[2];
        view.getLocationInWindow(location);
        // The center is taken in window coordinates, while drawing uses this layout's coordinates;
        // the two only match when this layout starts at the window's origin.
        centerX = location[0] + view.getWidth() / 2;
        // centerY is the target's vertical middle.
        centerY = location[1] + view.getHeight() / 2;
        targetView = view;
    }
}
