package cn.norriza.driver.activity;

/**
 * Runs scrollToBottom on the PickUpActivity it holds. That activity stays reachable for as long as
 * this runnable is kept.
 */
final class PickUpScrollRunnable implements Runnable {

    private final PickUpActivity pickUpActivity;

    private PickUpScrollRunnable(PickUpActivity pickUpActivity) {
        this.pickUpActivity = pickUpActivity;
    }

    public static Runnable create(PickUpActivity pickUpActivity) {
        return new PickUpScrollRunnable(pickUpActivity);
    }

    @Override
    public void run() {
        this.pickUpActivity.scrollToBottom();
    }
}
