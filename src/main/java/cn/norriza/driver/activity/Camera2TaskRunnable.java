/*
 * Lets a Camera2Activity.Camera2Task be passed wherever a Runnable is expected; each run call
 * invokes the task's execute once.
 */
package cn.norriza.driver.activity;


final class Camera2TaskRunnable implements Runnable {
    private final Camera2Activity.Camera2Task task;

    private Camera2TaskRunnable(Camera2Activity.Camera2Task camera2Task) {
        this.task = camera2Task;
    }

    public static Runnable create(Camera2Activity.Camera2Task camera2Task) {
        return new Camera2TaskRunnable(camera2Task);
    }

    @Override
    public void run() {
        task.execute();
    }
}
