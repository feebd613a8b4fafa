package lv.lmt.straume.mobile.fragment

import app.databinding.ToolbarRecyclerBaseBinding

/** The list layout's empty-state text (empty_page_tv) under the name the notification list uses. */
val ToolbarRecyclerBaseBinding.emptyPageTv get() = emptyText
