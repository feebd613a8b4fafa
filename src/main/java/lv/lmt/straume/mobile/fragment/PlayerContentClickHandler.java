/*
 * Handles a tap on a content item in the player controls. If the controls are partly transparent,
 * the tap is passed to the root view as a click. Otherwise the player view model moves on to the
 * tapped item.
 */
package lv.lmt.straume.mobile.fragment;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import lv.lmt.straume.mobile.uimodel.ContentUiModel;
import lv.lmt.straume.mobile.viewmodel.player.PlayerActivityViewModel;


public final class PlayerContentClickHandler extends Lambda implements Function1 {
   public final PlayerControlFragment fragment;

   public PlayerContentClickHandler(PlayerControlFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object obj) {
      ContentUiModel content = (ContentUiModel) obj;
      // While the controls are faded out, a tap only brings them back
      if (this.fragment.getBinding().getRoot().getAlpha() < 1.0F) {
         this.fragment.getBinding().getRoot().performClick();
      } else {
         PlayerActivityViewModel viewModel = this.fragment.getPromotionReferrer();
         // prepareForNextContent runs before onRecommendedClick, so the preparation step always
         // happens before the tapped item is handed to the view model.
         viewModel.prepareForNextContent();
         viewModel.onRecommendedClick(content);
      }

      return Unit.INSTANCE;
   }
}
