package com.torrelia.hubiotmodule;

/**
 * Bindable property and variable ids of this module, as the data-binding compiler writes them: _all
 * is 0 (BaseObservable.notifyChange() and LiveData changes report field id 0), the other names are
 * numbered alike in every module's BR (framwork, hubiotmodule, prompttone, scene_mode), so a model
 * notifying one module's id is recognised by a binding of another.
 */
public class BR {
    public static final int _all = 0;
    public static final int activity = 1;
    public static final int apDirectConnectBean = 3;
    public static final int apModel = 4;
    public static final int apViewModel = 5;
    public static final int context = 6;
    public static final int data = 7;
    public static final int deviceId = 9;
    public static final int downloadStatus = 12;
    public static final int downloadStatusVisible = 13;
    public static final int downloadVisible = 14;
    public static final int eventModel = 15;
    public static final int firmwareUpdata = 16;
    public static final int firmwareVersion = 17;
    public static final int fragment = 18;
    public static final int handler = 19;
    public static final int listener = 21;
    public static final int model = 22;
    public static final int name = 23;
    public static final int presenter = 25;
    public static final int selectStatus = 26;
    public static final int sendLogActivity = 27;
    public static final int viewModel = 34;
    public static final int setting = 35;
}
