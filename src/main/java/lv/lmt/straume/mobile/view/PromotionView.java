/*
 * Displays one promotion card and routes its clicks. setUiModel binds the model, clears the old
 * click handlers and, by CTA type and visual, wires a PromotionClickListener on the card or on its
 * button, giving it this view and the model. onContentClicked, onPageClicked and
 * onPromotionLinkClicked report to the external CtaClickListener. setHero switches the card
 * between a card background and a gradient over the image. Each bind registers the draw listener
 * and resets impressionReported unless the same model is bound again.
 */
package lv.lmt.straume.mobile.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import app.databinding.PromotionItemBinding;

import java.util.Objects;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.section.CtaType;
import lv.lmt.straume.common.api.model.section.PromotionSection;
import lv.lmt.straume.common.api.model.section.Section;
import lv.lmt.straume.mobile.uimodel.ContentUiModel;
import lv.lmt.straume.mobile.uimodel.section.PromotionItemUiModel;

import app.promotion.CtaClickListener;

import app.ui.views.PromotionClickListener;
import app.ui.views.PromotionDrawListener;

public final class PromotionView extends ConstraintLayout {
   public static final int INITIAL_VALUE = 0;
   public boolean hero;
   public CtaClickListener clickListener;
   /**
    * Stays true only while a model equal to the previous one is rebound; a different model clears
    * it.
    */
   public boolean impressionReported;
   public PromotionItemUiModel uiModel;
   public final PromotionItemBinding binding;
   public final ViewTreeObserver.OnDrawListener onDrawListener;

   // Default-arguments bridge: bit 2 of the mask drops attrs, bit 4 drops defStyleAttr
   public PromotionView(Context context, AttributeSet attrs, int defStyleAttr, int mask) {
      super(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
      LayoutInflater inflater = LayoutInflater.from(context);
      PromotionItemBinding binding = (PromotionItemBinding) DataBindingUtil.inflate(inflater, R.layout.view_promotion, this, true, null);
      this.binding = binding;
      // One draw listener instance is made per view and reused by every setUiModel call.
      this.onDrawListener = new PromotionDrawListener(this);
   }

   public PromotionView(Context context, AttributeSet attrs) {
      // Mask 4 forces defStyleAttr to 0 while keeping attrs.
      this(context, attrs, 0, 4);
   }

   public final void setHero(boolean hero) {
      this.hero = hero;
      PromotionItemBinding binding = this.binding;
      ViewGroup cardLayout = binding.cardLayout;
      Drawable foreground = null;
      Drawable background;
      // A hero card drops the card background and instead gets a gradient foreground over its
      // image. A regular card keeps the background and has no foreground.
      if (!hero) {
         Context context = this.getContext();
         background = context.getDrawable(R.drawable.background_card);
      } else {
         background = null;
      }

      cardLayout.setBackground(background);
      ImageView image = binding.image;
      if (this.hero) {
         Context context = this.getContext();
         foreground = context.getDrawable(R.drawable.movie_details_image_gradient);
      }

      image.setForeground(foreground);
   }

   public final void setUiModel(PromotionItemUiModel uiModel) {
      PromotionItemUiModel previous = this.uiModel;
      this.uiModel = uiModel;
      PromotionItemBinding binding = this.binding;
      binding.setModel(uiModel);
      View root = binding.getRoot();
      // Clearing both listeners and clickability first keeps a rebound view from firing handlers
      // of the previous model. setOnClickListener makes a view clickable again when a branch
      // assigns one.
      root.setOnClickListener(null);
      root.setClickable(false);
      binding.buttonText.setOnClickListener(null);
      binding.buttonText.setClickable(false);
      // With a null model, nothing is clickable after this.
      if (uiModel != null) {
         CtaType ctaType = uiModel.getCtaType();
         // For CONTENT and PROMOTION_LINK, the MEDIUM visual makes the whole card clickable; other
         // visuals make only the button clickable. PAGE uses the button only when button text is
         // present and the visual is not MEDIUM; otherwise it uses the whole card.
         switch (ctaType) {
            case CONTENT:
               if (uiModel.getSectionVisual() == PromotionSection.Visual.MEDIUM) {
                  // Each branch passes its own number from 0 to 5 to PromotionClickListener,
                  // together with this view and the model.
                  root.setOnClickListener(new PromotionClickListener(this, uiModel, 0));
               } else {
                  this.binding.buttonText.setOnClickListener(new PromotionClickListener(this, uiModel, 1));
               }
               break;
            case PAGE: {
               String buttonText = uiModel.getButtonText();
               if (buttonText != null && buttonText.length() != 0
                     && uiModel.getSectionVisual() != PromotionSection.Visual.MEDIUM) {
                  this.binding.buttonText.setOnClickListener(new PromotionClickListener(this, uiModel, 3));
               } else {
                  root.setOnClickListener(new PromotionClickListener(this, uiModel, 2));
               }
               break;
            }
            case PROMOTION_LINK:
               if (uiModel.getSectionVisual() == PromotionSection.Visual.MEDIUM) {
                  root.setOnClickListener(new PromotionClickListener(this, uiModel, 4));
               } else {
                  this.binding.buttonText.setOnClickListener(new PromotionClickListener(this, uiModel, 5));
               }
               break;
            // Any other CTA type leaves both the card and the button unclickable.
            default:
               break;
         }
      }

      // Applies the bindings now, so the bound views reflect the new model right away.
      binding.executePendingBindings();
      this.impressionReported = this.impressionReported && Objects.equals(previous, uiModel);
      this.getViewTreeObserver().addOnDrawListener(this.onDrawListener);
   }

   public final CtaClickListener getClickListener() {
      return this.clickListener;
   }

   public final PromotionItemUiModel getUiModel() {
      return this.uiModel;
   }

   public final void onContentClicked(PromotionItemUiModel uiModel) {
      CtaClickListener listener = this.clickListener;
      if (listener != null) {
         // The promotion click is reported first, and then the content, if any, is opened with the
         // horizontal layout. With no listener set, both steps do nothing.
         listener.onPromotionClicked(uiModel.getId());
      }

      ContentUiModel content = uiModel.getContent();
      if (content != null) {
         CtaClickListener clickListener = this.getClickListener();
         if (clickListener != null) {
            clickListener.onContentClicked(content, Section.Layout.HORIZONTAL);
         }
      }
   }

   public final void onPageClicked(PromotionItemUiModel uiModel) {
      CtaClickListener listener = this.clickListener;
      if (listener != null) {
         // As in onContentClicked, the promotion click is reported before the page click.
         listener.onPromotionClicked(uiModel.getId());
      }

      CtaClickListener pageListener = this.clickListener;
      if (pageListener != null) {
         String ctaId = String.valueOf(uiModel.getCtaId());
         String pageTitle = uiModel.getPageTitle();
         // The CTA id is sent as text via String.valueOf, and a missing page title is sent as an
         // empty string.
         pageListener.onPageClicked(ctaId, pageTitle == null ? "" : pageTitle);
      }
   }

   public final void setClickListener(CtaClickListener clickListener) {
      this.clickListener = clickListener;
   }

   public final void onPromotionLinkClicked(PromotionItemUiModel uiModel) {
      String promotionUrl = uiModel.getPromotionUrl();
      // Without a URL nothing happens, not even the promotion report. With a URL, the link is
      // opened before the promotion click is reported, the reverse of the other two handlers.
      if (promotionUrl != null) {
         CtaClickListener clickListener = this.getClickListener();
         if (clickListener != null) {
            clickListener.onPromotionLinkClicked(promotionUrl);
         }

         CtaClickListener itemListener = this.getClickListener();
         if (itemListener != null) {
            itemListener.onPromotionClicked(uiModel.getId());
         }
      }
   }
}
