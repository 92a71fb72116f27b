/*
 * Holds which OOBE card is shown, MEMBER or NEWS, starting at MEMBER, in a state flow that the UI
 * reads through type. Creating the view model marks the OOBE as read in the data store. Tab and
 * next actions then emit a card from the view model scope.
 */
package com.zenlano.parklane.login.viewModel

import androidx.lifecycle.viewModelScope
import com.zenlano.parklane.base.BaseViewModel
import com.zenlano.parklane.home.ui.OOBEType
import com.zenlano.parklane.login.repository.LaunchRepository
import com.zenlano.parklane.util.DataStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class OOBEViewModel(
    private val dataStore: DataStore,
    private val repository: LaunchRepository
) : BaseViewModel(dataStore, repository) {

    private val _type = MutableStateFlow(OOBEType.MEMBER)

    init {
        // This runs as soon as the view model is built, so creating it alone marks the OOBE as
        // read.
        viewModelScope.launch {
            dataStore.setReadOOBE(true)
        }
    }

    fun changeTab() {
        viewModelScope.launch {
            // Toggles the card: MEMBER becomes NEWS, and NEWS becomes MEMBER.
            _type.emit(
                if (_type.value == OOBEType.MEMBER) OOBEType.NEWS else OOBEType.MEMBER
            )
        }
    }

    // The Next button of a card shows the other card.
    fun nextNewsEvent() {
        viewModelScope.launch { _type.emit(OOBEType.MEMBER) }
    }

    fun nextMemberEvent() {
        viewModelScope.launch { _type.emit(OOBEType.NEWS) }
    }

    val type: StateFlow<OOBEType> get() = _type.asStateFlow()
}
