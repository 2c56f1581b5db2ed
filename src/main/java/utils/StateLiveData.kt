package utils

import androidx.lifecycle.MutableLiveData

/**
 * A state a view model sets and its screen observes.
 */
class StateLiveData<T> : MutableLiveData<T>()
