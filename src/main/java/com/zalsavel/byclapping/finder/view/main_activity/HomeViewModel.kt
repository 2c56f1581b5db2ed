/*
 * Holds the selected home tab index as LiveData, starting at HomeActivity.defaultIndex (0).
 */
package com.zalsavel.byclapping.finder.view.main_activity

import androidx.lifecycle.MutableLiveData
import com.zalsavel.byclapping.finder.application.base.BaseViewModel

class HomeViewModel : BaseViewModel() {
    val tabBarItemIndex = MutableLiveData(HomeActivity.defaultIndex)
}
