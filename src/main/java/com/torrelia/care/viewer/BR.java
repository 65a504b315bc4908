package com.torrelia.care.viewer;

/**
 * Bindable ids of the viewer module. Its binding classes compare against inlined numbers
 * ({@code if (51 == variableId)}, {@code notifyPropertyChanged(51)}, {@code fieldId == 11}), not
 * against fields of this class, and one number stands there for several names; only _all is read
 * by name. _all is 0: BaseObservable.notifyChange() and LiveData changes report field id 0.
 * A model a viewer binding observes must notify the numbers written in that binding's onChange.
 */
public class BR {
    public static final int _all = 0;
}
