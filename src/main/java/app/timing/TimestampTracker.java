/*
 * Keeps the latest timestamp of type 0 and of any other type; applyState compares them to set an
 * error state, and every write holds one lock.
 */
package app.timing;

public class TimestampTracker {
    /**
     * -1 means not recorded; applyState does nothing while either value is -1.
     */
    private volatile long firstTime = -1;
    private volatile long secondTime = -1;
    private volatile int state = 0; // 0: 正常, 2: 错误
    private volatile int firstCount = 0;   // 类型 0 的记录次数
    private volatile int secondCount = 0;  // 其他类型的记录次数
    private final Object lock = new Object();

    // 按类型记录时间戳：0 记为第一个，其余记为第二个
    public void record(int typeId, long timestamp) {
        synchronized (lock) {
            if (typeId == 0) {
                firstTime = timestamp;
                firstCount++;
            } else {
                secondTime = timestamp;
                secondCount++;
            }
        }
    }

    // 清除记录的时间戳
    public void reset() {
        // state is kept, so getState keeps reporting the last result until both times are recorded
        // again.
        synchronized (lock) {
            firstTime = -1;
            secondTime = -1;
        }
    }

    public int getState() {
        return state;
    }

    // 两个时间戳都已记录时，第一个比第二个早超过 100 则置为错误状态
    public void applyState() {
        synchronized (lock) {
            if (firstTime == -1 || secondTime == -1) return;

            // Example: first 1000, second 1200 gives -200, below -100, so state 2; first 1150
            // gives -50, so state 0.
            long difference = firstTime - secondTime;

            if (difference < -100) {
                state = 2; // 错误状态
            } else {
                state = 0; // 正常状态
            }
        }
    }

}
