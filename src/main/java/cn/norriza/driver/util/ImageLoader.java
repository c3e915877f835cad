package cn.norriza.driver.util;

import android.net.Uri;
import android.text.TextUtils;

import cn.norriza.driver.app.AppConfig;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Loads pictures into Fresco views: load(uri).resize(w, h).into(view).
 */
public class ImageLoader {

    /**
     * A file or http(s) address is used as it is. Any other text is an OSS key of the app's
     * bucket, e.g. the "customer/header/..." head image the server stores.
     */
    public static Request load(String uri) {
        return new Request(uri);
    }

    /**
     * The static map of this point, centred on it with a marker there, at the view's size (its
     * laid-out size, else the screen's width and the layout's height).
     */
    public static void loadMapImage(double longitude, double latitude, SimpleDraweeView view) {
        int width = view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
        int height = view.getHeight() > 0 ? view.getHeight() : view.getLayoutParams().height;
        String point = longitude + "," + latitude;
        load(AppConfig.staticMapUrl + "?center=" + point + "&markers=" + point
                + "&width=" + width + "&height=" + height + "&zoom=15").into(view);
    }

    public static final class Request {
        private final String uri;
        private ResizeOptions resizeOptions;

        private Request(String uri) {
            this.uri = uri;
        }

        /** Decodes the picture at about this size in pixels. */
        public Request resize(int width, int height) {
            resizeOptions = new ResizeOptions(width, height);
            return this;
        }

        /** An empty address leaves the view's placeholder. */
        public void into(SimpleDraweeView view) {
            if (TextUtils.isEmpty(uri)) {
                view.setController(null);
                return;
            }
            ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(toUrl(uri)))
                    .setResizeOptions(resizeOptions);
            view.setController(Fresco.newDraweeControllerBuilder()
                    .setOldController(view.getController())
                    .setImageRequest(request.build())
                    .build());
        }

        private static String toUrl(String uri) {
            if (uri.startsWith("file:") || uri.startsWith("http://") || uri.startsWith("https://")) {
                return uri;
            }
            return AppConfig.ossEndpoint + "/" + AppConfig.appName + "/" + uri;
        }
    }
}
