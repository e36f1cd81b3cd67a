// Stand-in for the IM SDK's IExtensionModule: a small working replacement written from this project's callers; a module plugged into the chat input.
package io.rong.imkit;

public interface IExtensionModule {
}
