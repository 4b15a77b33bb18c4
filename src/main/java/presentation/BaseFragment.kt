/*
 * Base fragment that sets a value on its view depending on an id, and builds a sub-component from
 * its host activity's component.
 */
package presentation

import androidx.fragment.app.Fragment
import app.appcomponent.AppComponent
import k0.u_2

abstract class BaseFragment : Fragment() {

    override fun E(i: Int) {
        // Before the view exists this does nothing. The id 2130772016 passes 0f, and any other id
        // passes 1f.
        getView()?.let { view ->
            if (i == 2130772016) {
                u_2.b_2.l(view, 0.0f)
            } else {
                u_2.b_2.l(view, 1.0f)
            }
        }
    }

    fun createComponentBuilder(): AppComponent.ComponentBuilder.SubComponentBuilder {
        // The host must be a BaseActivity. A different host or a null activity makes this cast
        // throw.
        return (activity as BaseActivity)
            .buildComponent()
            .SubComponentBuilder()
    }
}
