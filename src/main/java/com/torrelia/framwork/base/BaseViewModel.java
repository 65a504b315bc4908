/*
 * Plain androidx ViewModel subclass with a public no-argument constructor and no state.
 */
package com.torrelia.framwork.base;

import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {

    public BaseViewModel() {
    }

}
