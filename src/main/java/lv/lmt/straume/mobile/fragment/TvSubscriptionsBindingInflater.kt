/*
 * Wraps the generated TV subscriptions binding's inflate call as a function object and passes
 * every argument through unchanged, for BaseFragment's constructor.
 */
package lv.lmt.straume.mobile.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.TvSubscriptionsBaseBinding as FragmentTvSubscriptionsBinding

internal object TvSubscriptionsBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentTvSubscriptionsBinding by ({ inflater, container, attachToParent ->
        FragmentTvSubscriptionsBinding.inflate(inflater, container, attachToParent)
    })
