package br.com.solvovia.ifood.mechanism;

/**
 * Events of a MarkerAnimator: onEnd after each route, onFinish once every queued route has run,
 * onCancel when the animation is cancelled.
 */
public interface AnimationCallback {

    void onEnd();

    void onCancel();

    void onFinish();
}
