package cn.norriza.driver.activity;


import rx.functions.Func1;

/**
 * Maps each Long through resolveFrame. Unlike the static mappers, it needs the activity, so each
 * activity gets its own instance.
 */
final class CameraLongMapper implements Func1 {
    private final CameraActivity activity;

    private CameraLongMapper(CameraActivity activity) {
        this.activity = activity;
    }

    public static Func1 create(CameraActivity activity) {
        return new CameraLongMapper(activity);
    }

    @Override
    public Object call(Object obj) {
        return activity.resolveFrame((Long) obj);
    }
}
