package devicecontrol;

/**
 * Which of the four control icons of a live-video control panel are shown. A new state shows all
 * four.
 */
public class DeviceControlState {

    private final boolean firstControlVisible = true;
    private final boolean secondControlVisible = true;
    private final boolean thirdControlVisible = true;
    private final boolean fourthControlVisible = true;

    public boolean isFirstControlVisible() {
        return firstControlVisible;
    }

    public boolean isSecondControlVisible() {
        return secondControlVisible;
    }

    public boolean isThirdControlVisible() {
        return thirdControlVisible;
    }

    public boolean isFourthControlVisible() {
        return fourthControlVisible;
    }
}
