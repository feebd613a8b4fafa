/*
 * Builds SectionUiModelHelper instances for dependency injection from three providers: a content
 * helper, a promotion helper and a ChannelSource. create wraps the providers in a factory. get
 * pulls one value from each provider in that order and hands them to newInstance, which calls the
 * helper's constructor directly.
 */
package lv.lmt.straume.mobile.uimodel.section;

import app.channels.ChannelSource;

import javax.inject.Provider;

import app.promotion.ContentUiModelHelper;
import app.promotion.PromotionUiModelHelper;

public final class SectionUiModelHelper_Factory implements Provider<SectionUiModelHelper> {
  private final Provider<ContentUiModelHelper> contentUiModelHelperProvider;

  private final Provider<PromotionUiModelHelper> promotionUiModelHelperProvider;

  private final Provider<ChannelSource> getAllChannelsUseCaseProvider;

  public SectionUiModelHelper_Factory(
      Provider<ContentUiModelHelper> contentUiModelHelperProvider,
      Provider<PromotionUiModelHelper> promotionUiModelHelperProvider,
      Provider<ChannelSource> getAllChannelsUseCaseProvider) {
    this.contentUiModelHelperProvider = contentUiModelHelperProvider;
    this.promotionUiModelHelperProvider = promotionUiModelHelperProvider;
    this.getAllChannelsUseCaseProvider = getAllChannelsUseCaseProvider;
  }

  @Override
  public SectionUiModelHelper get() {
    // Nothing is cached here. Each get call asks every provider again and returns a new helper, so
    // whether the dependencies are shared depends only on the providers passed to create.
    return newInstance(
        contentUiModelHelperProvider.get(),
        promotionUiModelHelperProvider.get(),
        getAllChannelsUseCaseProvider.get());
  }

  public static SectionUiModelHelper_Factory create(
      Provider<ContentUiModelHelper> contentUiModelHelperProvider,
      Provider<PromotionUiModelHelper> promotionUiModelHelperProvider,
      Provider<ChannelSource> getAllChannelsUseCaseProvider) {
    return new SectionUiModelHelper_Factory(contentUiModelHelperProvider, promotionUiModelHelperProvider, getAllChannelsUseCaseProvider);
  }

  /**
   * Lets the helper be built from ready-made objects without any providers.
   */
  public static SectionUiModelHelper newInstance(ContentUiModelHelper contentUiModelHelper,
      PromotionUiModelHelper promotionUiModelHelper, ChannelSource getAllChannelsUseCase) {
    return new SectionUiModelHelper(contentUiModelHelper, promotionUiModelHelper, getAllChannelsUseCase);
  }
}
