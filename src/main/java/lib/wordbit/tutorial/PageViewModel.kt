/*
 * Holds a page index in LiveData for observers, exposing it through a pass-through map; reading
 * the index before any set yields 1.
 */
package lib.wordbit.tutorial

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

class PageViewModel : ViewModel() {

    private val _index = MutableLiveData<Int>()
    val mIndex : LiveData<Int> =  _index.map {
        it
    }


    var index :Int
        get() {
            return _index.value ?: 1
        }
        set( v) {
            _index.value = v
        }


}
