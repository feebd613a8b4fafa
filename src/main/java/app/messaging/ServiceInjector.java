package app.messaging;

import lv.lmt.straume.mobile.service.MobileFirebaseMessagingService;

/**
 * The component contract that the messaging service casts its generated component to when it
 * injects itself.
 */
public interface ServiceInjector {
    void injectMobileFirebaseMessagingService(MobileFirebaseMessagingService mobileFirebaseMessagingService);
}
