package br.com.solvovia.ifood.utils;

import android.content.Context;
import android.widget.ImageView;

/**
 * The app's wrapper over Universal Image Loader (initialised in IfoodApplication): loads a
 * restaurant or dish image by its address, and a user's Facebook profile picture by Facebook id.
 */
public class ImageLoader {

    static final String FACEBOOK_PICTURE_URL = "https://graph.facebook.com/%s/picture?width=%d&height=%d";

    /**
     * Loads an image into the view. A relative path is resolved against the image base URL of
     * the remote configuration; nothing is loaded for an empty path.
     */
    public static void loadImage(Context context, String path, ImageView view) {
        if (path == null || path.trim().isEmpty()) {
            return;
        }
        String url = path.startsWith("http") ? path : FormatUtils.getImageBaseUrl(context) + path.replaceFirst("^/", "");
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, view);
    }

    public static void load(Context context, String path, ImageView view) {
        loadImage(context, path, view);
    }

    /** Loads the Facebook profile picture of the given user, size pixels square. */
    public static void loadFacebookImage(String facebookId, ImageView view, int size) {
        if (facebookId == null || facebookId.isEmpty()) {
            return;
        }
        com.nostra13.universalimageloader.core.ImageLoader.getInstance()
                .displayImage(String.format(FACEBOOK_PICTURE_URL, facebookId, size, size), view);
    }

    public static void loadFacebookPicture(String facebookId, ImageView view, int size) {
        loadFacebookImage(facebookId, view, size);
    }

    public static void load(String facebookId, ImageView view, int size) {
        loadFacebookImage(facebookId, view, size);
    }
}
