package br.com.solvovia.ifood.mechanism;

import android.os.Handler;

import com.miretec.webservice.model.JSONResponse;
import com.miretec.webservice.request.BaseRequest;
import com.miretec.webservice.model.restaurant.Restaurant;

/**
 * Runs menu requests off the main thread and hands each reply, with the restaurant it belongs
 * to, to the listener on the given handler's thread.
 */
public class MenuLoaderThread {

    public interface MenuResponseListener {
        void handleRestaurantMenu(JSONResponse response, Restaurant restaurant);
    }

    private final Handler handler;
    private final MenuResponseListener listener;

    public MenuLoaderThread(Handler handler, MenuResponseListener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    public void requestMenu(final BaseRequest request, final Restaurant restaurant) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final JSONResponse response = request.executeSync();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.handleRestaurantMenu(response, restaurant);
                    }
                });
            }
        }, "MenuLoaderThread").start();
    }
}
