package com.torrelia.framwork;

/**
 * Bindable property and variable ids of this module, as the data-binding compiler writes them: _all
 * is 0 (BaseObservable.notifyChange() and LiveData changes report field id 0), the other names are
 * numbered alike in every module's BR (framwork, hubiotmodule, prompttone, scene_mode), so a model
 * notifying one module's id is recognised by a binding of another.
 */
public class BR {
    public static final int _all = 0;
    public static final int activity = 1;
    public static final int dialogContent = 10;
    public static final int dialogData = 11;
    public static final int listener = 21;
    public static final int titleData = 31;
}
