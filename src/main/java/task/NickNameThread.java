package task;

/**
 * A thread that saves a name (a device's or the user's) off the main thread; the naming screens
 * keep one while a save runs.
 */
public class NickNameThread extends Thread {
}
