package com.jalnezo.trainee.RongCloud.Event;

import io.rong.imkit.DefaultExtensionModule;

/**
 * The app's own chat-input extension module, registered by RongCloudEvent in place of the SDK's
 * DefaultExtensionModule. It keeps the default module's behaviour.
 */
public class MyExtensionModule extends DefaultExtensionModule {
}
