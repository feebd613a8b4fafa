/*
 * Sends a tapped grid item to the fragment's app status view model as a NavigationEvent built from
 * its id, content type and YouTube stream id, leaving the other fields null.
 */
package lv.lmt.straume.mobile.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import lv.lmt.straume.common.model.NavigationEvent;
import lv.lmt.straume.mobile.uimodel.ContentUiModel;

public final class FilteredGridClickHandler extends Lambda implements Function1 {
   public final FilteredGridFragment fragment;

   public FilteredGridClickHandler(FilteredGridFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object obj) {
      ContentUiModel contentUiModel = (ContentUiModel) obj;
      // A null item is ignored, and the Kotlin caller still receives Unit.
      if (contentUiModel != null) {
         this.fragment.getAppStatusViewModel().navigate(new NavigationEvent(contentUiModel.getId(), contentUiModel.getContentType(), null, null, contentUiModel.getYoutubeStreamId(), null));
      }

      return Unit.INSTANCE;
   }
}
