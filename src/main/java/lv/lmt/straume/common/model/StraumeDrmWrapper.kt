/*
 * Mutable holder whose nullable configuration can be replaced after construction.
 */
package lv.lmt.straume.common.model

import drm.license.k_2

data class StraumeDrmWrapper(var drmTodayConfiguration: k_2?)
