/*
 * Stand-in for the update plugin's check callback (org.lzh.framework.updatepluginlib), a library
 * no registry serves; written from this app's calls (exactly the six methods it overrides). All
 * run on the main thread.
 */
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

public interface CheckCallback {
    void onCheckStart();

    /** The request or the parser failed. */
    void onCheckError(Throwable t);

    /** The user closed the update dialog. */
    void onUserCancel();

    /** The parser found a version newer than the installed one. */
    void hasUpdate(Update update);

    /** The parser found nothing, or nothing newer than the installed version. */
    void noUpdate();

    /** Part of the callback type; this stand-in has no "ignore this version" choice. */
    void onCheckIgnore(Update update);
}
