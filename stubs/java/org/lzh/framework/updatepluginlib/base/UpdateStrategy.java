/*
 * Stand-in for the update plugin's strategy type (org.lzh.framework.updatepluginlib), a library
 * no registry serves; written from this app's calls (the three methods it overrides).
 */
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

public interface UpdateStrategy {
    /** Whether to ask the user about a newer version. */
    boolean isShowUpdateDialog(Update update);

    /** Asked for by the library's download step; this stand-in hands downloads to the system. */
    boolean isShowDownloadDialog();

    /** Asked for by the library's install step; this stand-in never installs by itself. */
    boolean isAutoInstall();
}
