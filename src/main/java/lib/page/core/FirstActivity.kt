/*
 * Activity that only shows the activity_first layout.
 */
package lib.page.core

import android.os.Bundle

class FirstActivity : BaseActivity2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_first)
    }
}
