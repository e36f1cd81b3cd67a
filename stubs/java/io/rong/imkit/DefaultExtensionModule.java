// Stand-in for the IM SDK's DefaultExtensionModule: a small working replacement written from this project's callers.
package io.rong.imkit;

public class DefaultExtensionModule implements IExtensionModule {
}
