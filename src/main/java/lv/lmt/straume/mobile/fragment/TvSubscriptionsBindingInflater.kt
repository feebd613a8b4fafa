package lv.lmt.straume.mobile.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import lv.lmt.straume.mobile.databinding.FragmentTvSubscriptionsBinding

/**
 * Passed to BaseFragment as the binding factory. It forwards its arguments unchanged.
 */
internal object TvSubscriptionsBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentTvSubscriptionsBinding by ({ inflater, container, attachToParent ->
        FragmentTvSubscriptionsBinding.inflate(inflater, container, attachToParent)
    })
