/*
 * Sends a tapped content item from the section grid to the app status view model as a
 * NavigationEvent. Beyond id, type and YouTube stream id, the event also carries the title and a
 * layout taken from the fragment's navigation arguments.
 */
package lv.lmt.straume.mobile.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import lv.lmt.straume.common.api.model.section.Section;
import lv.lmt.straume.common.model.NavigationEvent;
import lv.lmt.straume.mobile.uimodel.ContentUiModel;

public final class SectionGridContentClickHandler extends Lambda implements Function1 {
   public final SectionGridFragment fragment;

   public SectionGridContentClickHandler(SectionGridFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object obj) {
      ContentUiModel contentUiModel = (ContentUiModel) obj;
      if (contentUiModel != null) {
         SectionGridFragment sectionGridFragment = this.fragment;
         // orientation is used as an index into Section.Layout.values(), so 0 picks the first
         // declared layout; a value outside the enum's range throws
         // ArrayIndexOutOfBoundsException.
         sectionGridFragment.getAppStatusViewModel().navigate(new NavigationEvent(contentUiModel.getId(), contentUiModel.getContentType(), contentUiModel.getTitle(), Section.Layout.values()[sectionGridFragment.getNavArgs().orientation], contentUiModel.getYoutubeStreamId(), null));
      }

      return Unit.INSTANCE;
   }
}
