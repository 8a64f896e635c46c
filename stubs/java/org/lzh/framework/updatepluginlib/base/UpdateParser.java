/*
 * Stand-in for the update plugin's parser type (org.lzh.framework.updatepluginlib), a library no
 * registry serves; written from this app's calls. Called on a fresh worker thread (no Looper) with
 * the body of the update URL; null means no update.
 */
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

public interface UpdateParser {
    Update parse(String response) throws Exception;
}
