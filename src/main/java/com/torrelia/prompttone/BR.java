package com.torrelia.prompttone;

/**
 * Bindable property and variable ids of this module, as the data-binding compiler writes them: _all
 * is 0 (BaseObservable.notifyChange() and LiveData changes report field id 0), the other names are
 * numbered alike in every module's BR (framwork, hubiotmodule, prompttone, scene_mode), so a model
 * notifying one module's id is recognised by a binding of another.
 */
public class BR {
    public static final int _all = 0;
    public static final int adapter = 2;
    public static final int defaultSelect = 8;
    public static final int fragment = 18;
    public static final int handler = 19;
    public static final int item = 20;
    public static final int listener = 21;
    public static final int name = 23;
    public static final int shouldShowIcon = 28;
    public static final int summary = 29;
    public static final int title = 30;
    public static final int toneSetting = 32;
    public static final int toneSettingHandler = 33;
}
