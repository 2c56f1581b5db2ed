package com.zalsavel.byclapping.finder.application.base

import androidx.lifecycle.ViewModel

import utils.StateLiveData

/**
 * Simple base class for view models
 */

open class BaseViewModel : ViewModel() {
    /**
     * Every subclass inherits its own stateFlag, one per instance.
     */
    val stateFlag: StateLiveData<Boolean> = StateLiveData()
}
