/*
 * Rx Action1 that forwards each emitted Boolean to RegDriverActivity.updateLicenseNoDivider on the
 * activity passed to create, with no filtering, so the activity sees every value emitted.
 */
package cn.norriza.driver.activity;


import rx.functions.Action1;

final class RegDriverBooleanConsumer implements Action1<Boolean> {
    private final RegDriverActivity activity;

    private RegDriverBooleanConsumer(RegDriverActivity activity) {
        this.activity = activity;
    }

    public static Action1<Boolean> create(RegDriverActivity activity) {
        return new RegDriverBooleanConsumer(activity);
    }

    @Override
    public void call(Boolean hasFocus) {
        // A null emission reaches the activity as null.
        activity.updateLicenseNoDivider(hasFocus);
    }
}
