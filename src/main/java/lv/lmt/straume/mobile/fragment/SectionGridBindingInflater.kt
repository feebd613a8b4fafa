/*
 * Wraps the generated binding's inflate call as a function object, passing the inflater, parent
 * and attach flag through unchanged, for the grid fragment's base class.
 */
package lv.lmt.straume.mobile.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ToolbarListBinding as FragmentSectionGridBinding

internal object SectionGridBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentSectionGridBinding by ({ inflater, container, attachToParent ->
    FragmentSectionGridBinding.inflate(inflater, container, attachToParent)
})
