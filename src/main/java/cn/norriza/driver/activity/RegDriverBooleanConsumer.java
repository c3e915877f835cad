package cn.norriza.driver.activity;


import rx.functions.Action1;

/**
 * Forwards each Boolean emission to updateLicenseNoDivider on the held activity.
 */
final class RegDriverBooleanConsumer implements Action1 {
    private final RegDriverActivity activity;

    private RegDriverBooleanConsumer(RegDriverActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(RegDriverActivity activity) {
        return new RegDriverBooleanConsumer(activity);
    }

    @Override
    public void call(Object obj) {
        // A null emission passes the cast and reaches the activity as null.
        activity.updateLicenseNoDivider((Boolean) obj);
    }
}
