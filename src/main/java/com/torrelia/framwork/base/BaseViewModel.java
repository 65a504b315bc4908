package com.torrelia.framwork.base;

import androidx.lifecycle.x0_2;

/**
 * Common base for view models; it adds nothing to its parent.
 */
public class BaseViewModel extends x0_2 {

    public BaseViewModel() {
    }

}
