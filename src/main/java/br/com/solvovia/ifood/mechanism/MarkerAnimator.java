/*
 * Keeps a queue of start actions and at most one running ValueAnimator in current. animateMarker
 * enqueues a route and starts it at once only when nothing is running, and each natural end pops
 * and starts the next route. Each route begins wherever the marker stands when it starts, so
 * consecutive routes chain without a jump. cancel empties the queue and stops the running route;
 * the cancel listener clears current and flags the run, so the end event that follows starts
 * nothing.
 */
package br.com.solvovia.ifood.mechanism;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.e.a.e;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Moves a map marker along the points of a route. Routes handed in while one is running are
 * queued and run one after the other.
 */
public class MarkerAnimator {

    /**
     * Read only when a route starts, so a change affects later routes, not the running one.
     */
    private long duration = 3000L;
    private final LinkedList<Runnable> queue = new LinkedList<>();
    private ValueAnimator current;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isRunning() {
        return current != null;
    }

    public void cancel() {
        queue.clear();
        if (current != null) {
            current.cancel();
        }
    }

    public void animateMarker(final Marker marker, final e route, final LinearLatLngInterpolator interpolator,
                              final AnimationCallback callback) {
        queue.add(new Runnable() {
            @Override
            public void run() {
                // The route's points are read when it starts, not when it is queued.
                start(marker, route.getPoints(), interpolator, callback);
            }
        });
        if (current == null) {
            queue.poll().run();
        }
    }

    private void start(final Marker marker, List<LatLng> routePoints, final LinearLatLngInterpolator interpolator,
                       final AnimationCallback callback) {
        final List<LatLng> points = new ArrayList<>();
        // The marker's own position is point 0, so a route of n points gives n legs.
        points.add(marker.getPosition());
        if (routePoints != null) {
            points.addAll(routePoints);
        }
        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        current = animator;
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The fraction runs over the legs between the points, each leg an equal share.
                float position = animation.getAnimatedFraction() * (points.size() - 1);
                // Clamped so that fraction 1 still lands on the last leg. With 3 points, 1.0 gives
                // position 2, leg 1 and the end point; 0.75 gives position 1.5, halfway along leg
                // 1.
                int leg = Math.min((int) position, points.size() - 2);
                // With no route points the list holds one point, so leg is -1 and the marker stays
                // still for the duration.
                if (leg >= 0) {
                    marker.setPosition(interpolator.interpolate(position - leg, points.get(leg), points.get(leg + 1)));
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                // ValueAnimator calls onAnimationEnd after onAnimationCancel. This flag stops that
                // end from reporting onEnd or starting the next route.
                cancelled = true;
                current = null;
                if (callback != null) {
                    callback.onCancel();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                current = null;
                if (callback != null) {
                    callback.onEnd();
                }
                if (!queue.isEmpty()) {
                    queue.poll().run();
                } else if (callback != null) {
                    callback.onFinish();
                }
            }
        });
        animator.start();
    }
}
